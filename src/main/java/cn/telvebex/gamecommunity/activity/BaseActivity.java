/*
 * Every community screen adds itself to a static list on create and leaves it on destroy, so
 * exit() can release and finish all open screens at once. onCreate also hands the app to
 * GameCommunityMain, which ResourcesUtil reads when initTitle or showProgressDialog look up
 * resources by name. setContentView remembers the layout, and initTitle remembers the title text
 * and gravity. With these, onConfigurationChanged can rebuild the landscape layout and then call
 * the subclass hook onUIResetedWhenLandscape.
 */
package cn.telvebex.gamecommunity.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import cn.telvebex.gamecommunity.api.GameCommunityMain;
import cn.telvebex.gamecommunity.utility.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

/** Base of the community's screens: the title bar, the progress dialog, the orientation hooks and exit. */
public class BaseActivity extends Activity {
	/** The community's screens that are open, closed together by exit(). */
	private static final List<BaseActivity> sActivities = new ArrayList<BaseActivity>();
	/**
	 * Width in pixels, read on create and read again on each configuration change, because a
	 * rotation changes it.
	 */
	protected int mScreenWidth;
	private int mLayoutResId;
	private TextView mTitleView;
	/**
	 * Kept even while no title view is bound, so a rebuilt layout gets the latest text.
	 */
	private String mTitleText;
	private int mTitleGravity;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any ResourcesUtil call, since those calls read the context set here.
		GameCommunityMain.getInstance().init(this);
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		sActivities.add(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Kept so that a rotation to landscape can inflate the same layout again.
		mLayoutResId = layoutResID;
	}

	/** Binds the layout's title bar; a null title keeps the text it has. */
	protected void initTitle(String title, int gravity) {
		mTitleView = (TextView) findViewById(ResourcesUtil.getId("gcTvTitle"));
		mTitleGravity = gravity;
		mTitleView.setGravity(gravity);
		if (title != null) {
			setTitleText(title);
		}
	}

	protected void setTitleText(String title) {
		mTitleText = title;
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	protected void showProgressDialog() {
		// The dialog's text is the host app's string resource named gc_loading, found by name
		// through ResourcesUtil.
		mProgressDialog = ProgressDialog.show(this, null, getString(ResourcesUtil.getString("gc_loading")));
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/** The game that hosts the community is this app. */
	protected String getCurrentGameId() {
		return getPackageName();
	}

	/** Frees what a screen keeps; the base keeps nothing. */
	public void release() {
	}

	/** Closes the community: every open screen is released and finished. */
	public static void exit() {
		// Loops over a copy, so changes to sActivities during the loop cannot disturb the
		// iteration.
		for (BaseActivity activity : new ArrayList<BaseActivity>(sActivities)) {
			activity.release();
			activity.finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The layout is set again for the landscape resources, and the screen then puts its views back.
			setContentView(mLayoutResId);
			// The new layout has a fresh title view, so it is bound again with the remembered text
			// and gravity.
			initTitle(mTitleText, mTitleGravity);
			onUIResetedWhenLandscape();
		} else {
			// Portrait keeps the views it has; only the subclass hook runs.
			onUIResetedWhenPortrait();
		}
	}

	protected void onUIResetedWhenLandscape() {
	}

	protected void onUIResetedWhenPortrait() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removed here so that exit() reaches only screens that are not yet destroyed.
		sActivities.remove(this);
	}
}
