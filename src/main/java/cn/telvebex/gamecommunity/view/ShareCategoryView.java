/*
 * List of the targets a game can be shared to, built in code and shown inside an AlertDialog
 * titled with the gc_title_share string. initView must come before initData, which adds the
 * results of CommunityServer.getShareTargets to the adapter on the calling thread.
 */
package cn.telvebex.gamecommunity.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.telvebex.gamecommunity.server.CommunityServer;
import cn.telvebex.gamecommunity.utility.ResourcesUtil;

import java.io.IOException;

/** The places a game can be shared to, shown as a dialog. */
public class ShareCategoryView extends ListView {
	private ArrayAdapter<String> mAdapter;

	public ShareCategoryView(Context context) {
		super(context);
	}

	public void initView() {
		mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		setAdapter(mAdapter);
	}

	public void initData(String gameId) {
		try {
			// addAll appends, so calling initData twice lists the targets twice.
			mAdapter.addAll(CommunityServer.getShareTargets(gameId));
		} catch (IOException e) {
			// The dialog stays empty.
		}
	}

	public void showAsDialog(Activity activity) {
		// ResourcesUtil.getString gives a resource id, which setTitle(int) resolves to the text.
		new AlertDialog.Builder(activity).setTitle(ResourcesUtil.getString("gc_title_share")).setView(this).show();
	}
}
