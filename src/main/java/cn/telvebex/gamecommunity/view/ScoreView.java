/*
 * BaseView that numbers one leaderboard's scores from CommunityServer.getScores, skipping the
 * first mFromRank entries. initView(fromRank, leaderboardId) sets both values before loading, and
 * refresh reuses them.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The scores of one leaderboard, best first, from a rank on (0 = the top). */
public class ScoreView extends BaseView {
	private int mFromRank;
	private String mLeaderboardId;

	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The content comes with the leaderboard. */
	@Override
	public void initView() {
	}

	public void initView(int fromRank, String leaderboardId) {
		mFromRank = fromRank;
		mLeaderboardId = leaderboardId;
		fetchData();
	}

	@Override
	protected List<String> load() throws IOException {
		List<String> scores = CommunityServer.getScores(mLeaderboardId);
		List<String> rows = new ArrayList<String>();
		for (int i = mFromRank; i < scores.size(); i++) {
			// Numbers are one-based positions in the full list, so with fromRank 2 the first row
			// is the third score, shown as "3. ".
			rows.add((i + 1) + ". " + scores.get(i));
		}
		return rows;
	}
}
