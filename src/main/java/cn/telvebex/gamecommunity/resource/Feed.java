/*
 * Collects a post's title, media URLs and category id through setters; submit then sends them in
 * one CommunityServer.submitFeed call. If that call throws an IOException, the same five values
 * become a PendingFeed and go to GameCommunityMain, and the callback, if any, gets FAILED.
 */
package cn.telvebex.gamecommunity.resource;

import cn.telvebex.gamecommunity.api.GameCommunityMain;
import cn.telvebex.gamecommunity.callback.IExecuteResult;
import cn.telvebex.gamecommunity.callback.ResultCode;
import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;

/** A post of the player to the community's feeds. */
public class Feed {
	private String mTitle;
	private String mPicUrl;
	private String mMusicUrl;
	private String mVideoUrl;
	private String mNativeCategoryId;

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setPicUrl(String picUrl) {
		mPicUrl = picUrl;
	}

	public void setMusicUrl(String musicUrl) {
		mMusicUrl = musicUrl;
	}

	public void setVideoUrl(String videoUrl) {
		mVideoUrl = videoUrl;
	}

	public void setNativeCategoryId(String nativeCategoryId) {
		mNativeCategoryId = nativeCategoryId;
	}

	/** Submits on the calling thread; with savePending, a feed the server can't take is kept as pending data. */
	public void submit(boolean savePending, IExecuteResult result) {
		int status = ResultCode.SUCCESS;
		try {
			// Fields that were never set are passed as null.
			CommunityServer.submitFeed(mTitle, mPicUrl, mMusicUrl, mVideoUrl, mNativeCategoryId);
		} catch (IOException e) {
			status = ResultCode.FAILED;
			// The title becomes the pending feed's content and is stored in the content column.
			GameCommunityMain.getInstance().savePendingData(savePending,
					new PendingFeed(mTitle, mPicUrl, mMusicUrl, mVideoUrl, mNativeCategoryId));
		}
		if (result != null) {
			result.onExecuted(status, null, null);
		}
	}
}
