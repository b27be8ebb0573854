/*
 * Sends a score, given as a string, to one leaderboard on the calling thread. When submitScore
 * throws an IOException, the entry is kept as a PendingLeaderboards. It is TYPE_SCORE with the
 * parsed score, or TYPE_RANK with score 0 when no score was set. getLeaderboardsRank asks for the
 * player's rank and returns it in the result map.
 */
package cn.telvebex.gamecommunity.resource;

import cn.telvebex.gamecommunity.api.GameCommunityMain;
import cn.telvebex.gamecommunity.callback.IExecuteResult;
import cn.telvebex.gamecommunity.callback.ResultCode;
import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The player's entry in a leaderboard: a score, or with no score a place in it. */
public class Leaderboards {
	private String mLeaderboardId;
	private String mScore;

	public void setLeaderboardId(String leaderboardId) {
		mLeaderboardId = leaderboardId;
	}

	public void setScore(String score) {
		mScore = score;
	}

	/** Submits on the calling thread; with savePending, an entry the server can't take is kept as pending data. */
	public void submit(boolean savePending, IExecuteResult result) {
		int status = ResultCode.SUCCESS;
		try {
			CommunityServer.submitScore(mLeaderboardId, mScore);
		} catch (IOException e) {
			status = ResultCode.FAILED;
			// For example, the score "1200" is kept as TYPE_SCORE with 1200, and a null score as
			// TYPE_RANK with 0. A score that is set must parse as a long.
			GameCommunityMain.getInstance().savePendingData(savePending, mScore == null
					? new PendingLeaderboards(PendingData.TYPE_RANK, mLeaderboardId, 0)
					: new PendingLeaderboards(PendingData.TYPE_SCORE, mLeaderboardId, Long.parseLong(mScore)));
		}
		if (result != null) {
			result.onExecuted(status, null, null);
		}
	}

	/** Asks on the calling thread for the player's rank in a leaderboard, given as "rank" (0: not ranked). */
	public static void getLeaderboardsRank(String leaderboardId, IExecuteResult result) {
		int status = ResultCode.SUCCESS;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// On failure the map stays empty, so data.get("rank") is null and the status is
			// FAILED; the map passed to the callback is never null.
			data.put("rank", CommunityServer.getRank(leaderboardId));
		} catch (IOException e) {
			status = ResultCode.FAILED;
		}
		if (result != null) {
			result.onExecuted(status, null, data);
		}
	}
}
