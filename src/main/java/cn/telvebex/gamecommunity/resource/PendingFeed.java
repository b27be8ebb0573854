/*
 * Pending data of TYPE_FEED holding a feed's five values. DBHelper writes them to the content,
 * image_url, music_url, video_url and category_id columns and reads them back in that order.
 */
package cn.telvebex.gamecommunity.resource;

public class PendingFeed extends PendingData {
	/**
	 * Holds the feed's title, as Feed.submit passes it.
	 */
	private final String mContent;
	private final String mImageUrl;
	private final String mMusicUrl;
	private final String mVideoUrl;
	private final String mCategoryId;

	public PendingFeed(String content, String imageUrl, String musicUrl, String videoUrl, String categoryId) {
		super(TYPE_FEED);
		mContent = content;
		mImageUrl = imageUrl;
		mMusicUrl = musicUrl;
		mVideoUrl = videoUrl;
		mCategoryId = categoryId;
	}

	public String getContent() {
		return mContent;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getMusicUrl() {
		return mMusicUrl;
	}

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public String getCategoryId() {
		return mCategoryId;
	}
}
