/*
 * Holds one shared instance that keeps the application context. ResourcesUtil uses it for resource
 * lookups, and savePendingData uses it to open the database. init must run first, and
 * BaseActivity.onCreate does so.
 */
package cn.telvebex.gamecommunity.api;

import android.content.Context;

import cn.telvebex.gamecommunity.db.DBHelper;
import cn.telvebex.gamecommunity.resource.PendingData;

/** The community SDK's state: the app it runs in, and whether data that fails to go out is kept. */
public class GameCommunityMain {
	private static GameCommunityMain sInstance;
	private Context mContext;
	private boolean mNeedSavePendingData = true;

	public static synchronized GameCommunityMain getInstance() {
		if (sInstance == null) {
			sInstance = new GameCommunityMain();
		}
		return sInstance;
	}

	public void init(Context context) {
		// The application context is kept, so the singleton does not hold on to an activity.
		mContext = context.getApplicationContext();
	}

	public Context getContext() {
		return mContext;
	}

	public void setNeedSavePendingData(boolean needSavePendingData) {
		mNeedSavePendingData = needSavePendingData;
	}

	/** Keeps data that the server did not take, to be submitted again when the community resumes. */
	public void savePendingData(boolean savePending, PendingData data) {
		// Data is stored only when both flags are true: the caller's per-submit choice and the
		// global switch, which starts true and is changed by setNeedSavePendingData.
		if (savePending && mNeedSavePendingData) {
			DBHelper.getHelper(mContext).insertPendingData(data);
		}
	}
}
