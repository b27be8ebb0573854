/*
 * Sends one achievement id to CommunityServer on the calling thread and reports SUCCESS or FAILED
 * to an optional callback. On an IOException, the id is wrapped in a PendingAchievement and handed
 * to GameCommunityMain, which decides whether to store it.
 */
package cn.telvebex.gamecommunity.resource;

import cn.telvebex.gamecommunity.api.GameCommunityMain;
import cn.telvebex.gamecommunity.callback.IExecuteResult;
import cn.telvebex.gamecommunity.callback.ResultCode;
import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;

/** An achievement the player has reached. */
public class Achievement {
	private String mAchievementId;

	public void setAchievementId(String achievementId) {
		mAchievementId = achievementId;
	}

	/** Submits on the calling thread; with savePending, an achievement the server can't take is kept as pending data. */
	public void submit(boolean savePending, IExecuteResult result) {
		int status = ResultCode.SUCCESS;
		try {
			CommunityServer.submitAchievement(mAchievementId);
		} catch (IOException e) {
			status = ResultCode.FAILED;
			GameCommunityMain.getInstance().savePendingData(savePending, new PendingAchievement(mAchievementId));
		}
		// The status is reported only after any pending data has been handed over.
		if (result != null) {
			result.onExecuted(status, null, null);
		}
	}
}
