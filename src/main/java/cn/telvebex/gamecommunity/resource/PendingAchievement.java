/*
 * Pending data of TYPE_ACHIEVEMENT that carries only the achievement id, which DBHelper stores in
 * the achievement_id column.
 */
package cn.telvebex.gamecommunity.resource;

public class PendingAchievement extends PendingData {
	private final String mAchievementId;

	public PendingAchievement(String achievementId) {
		super(TYPE_ACHIEVEMENT);
		mAchievementId = achievementId;
	}

	public String getAchievementId() {
		return mAchievementId;
	}
}
