/*
 * Base of the pending kinds. The TYPE_ constants are the data_type values in pending_data, and
 * DBHelper maps each back to its subclass: 1 is a feed, 2 and 3 are leaderboard entries, and 4 is
 * an achievement.
 */
package cn.telvebex.gamecommunity.resource;

/** Data that the server did not take, kept to be submitted again. */
public class PendingData {
	public static final int TYPE_FEED = 1;
	public static final int TYPE_SCORE = 2;
	public static final int TYPE_RANK = 3;
	public static final int TYPE_ACHIEVEMENT = 4;
	private final int mDataType;

	public PendingData(int dataType) {
		mDataType = dataType;
	}

	public int getDataType() {
		return mDataType;
	}
}
