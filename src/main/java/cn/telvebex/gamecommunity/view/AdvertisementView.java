/*
 * Text view that shows the advertisement string from CommunityServer. initView must run before
 * fetchAdvertisement or close, because it creates the main-thread handler that both use. The
 * server call runs on whichever thread calls fetchAdvertisement, and the text is posted to the
 * main thread. close sets a flag and drops posted updates, so a closed view is not changed.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;

/** The advertisement banner. */
public class AdvertisementView extends TextView {
	private Handler mUiHandler;
	/**
	 * Volatile because it is shared between the fetching thread and the main thread.
	 */
	private volatile boolean mClosed;

	public AdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView() {
		mUiHandler = new Handler(Looper.getMainLooper());
	}

	/** Asks the server for an advertisement on the calling thread, and shows it on the UI thread. */
	public void fetchAdvertisement() {
		if (mClosed) {
			return;
		}
		try {
			final String advertisement = CommunityServer.getAdvertisement();
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again here, because close may happen between the post and the run.
					if (!mClosed) {
						setText(advertisement);
					}
				}
			});
		} catch (IOException e) {
			// The last advertisement stays.
		}
	}

	public void close() {
		mClosed = true;
		mUiHandler.removeCallbacksAndMessages(null);
	}
}
