/*
 * Immutable leaderboard id and score, stored in the leaderboard_id and score columns. The data
 * type is passed in because one class serves both TYPE_SCORE and TYPE_RANK.
 */
package cn.telvebex.gamecommunity.resource;

/** A pending score (TYPE_SCORE), or a pending place in a leaderboard (TYPE_RANK, score unused). */
public class PendingLeaderboards extends PendingData {
	private final String mLeaderboardId;
	private final long mScore;

	public PendingLeaderboards(int dataType, String leaderboardId, long score) {
		super(dataType);
		mLeaderboardId = leaderboardId;
		mScore = score;
	}

	public String getLeaderboardId() {
		return mLeaderboardId;
	}

	public long getScore() {
		return mScore;
	}
}
