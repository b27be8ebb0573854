/*
 * Immutable id and name of one leaderboard. getLeaderboards turns each two-string row from
 * CommunityServer.getLeaderboards into one of these, with index 0 as the id and index 1 as the
 * name, and returns the list under KEY_CATEGORIES.
 */
package cn.telvebex.gamecommunity.resource;

import cn.telvebex.gamecommunity.callback.IExecuteResult;
import cn.telvebex.gamecommunity.callback.ResultCode;
import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A leaderboard of the game. */
public class LeaderboardCategory {
	/** The key of the fetched list in the result's data. */
	public static final String KEY_CATEGORIES = "categories";
	private final String mLeaderboardId;
	private final String mName;

	public LeaderboardCategory(String leaderboardId, String name) {
		mLeaderboardId = leaderboardId;
		mName = name;
	}

	public String getLeaderboardId() {
		return mLeaderboardId;
	}

	public String getName() {
		return mName;
	}

	/** Fetches the game's leaderboards on a worker thread; the result comes on that thread. */
	public static void getLeaderboards(final IExecuteResult result) {
		// Each call starts a new thread, so a caller that touches views in the callback must move
		// to the UI thread itself.
		new Thread() {
			@Override
			public void run() {
				try {
					// The list is complete before the callback runs, so a failure partway through
					// reports FAILED with the exception's message and no partial data.
					List<LeaderboardCategory> categories = new ArrayList<LeaderboardCategory>();
					for (String[] leaderboard : CommunityServer.getLeaderboards()) {
						categories.add(new LeaderboardCategory(leaderboard[0], leaderboard[1]));
					}
					Map<String, Object> data = new HashMap<String, Object>();
					data.put(KEY_CATEGORIES, categories);
					// result must not be null, because it is called without a check.
					result.onExecuted(ResultCode.SUCCESS, null, data);
				} catch (IOException e) {
					result.onExecuted(ResultCode.FAILED, e.getMessage(), null);
				}
			}
		}.start();
	}
}
