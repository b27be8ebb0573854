/*
 * List view whose rows are the strings that load returns, shown through a new ArrayAdapter on each
 * fetch. The base load asks CommunityServer.getContent for the view's tag, read as a String.
 * Subclasses override load, and often initView, to take their own parameters. initView, refresh
 * and fetchData all run load on the calling thread.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.telvebex.gamecommunity.activity.CommunityActivity__;
import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;
import java.util.List;

/** A content view of the community: it lists what the server has for the key its layout tags it with. */
public class BaseView extends ListView {
	protected CommunityActivity__ mActivity;
	private String mTitleText;

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(CommunityActivity__ activity) {
		mActivity = activity;
	}

	public void initView() {
		fetchData();
	}

	public void setTitleText(String titleText) {
		mTitleText = titleText;
	}

	public String getTitleText() {
		return mTitleText;
	}

	public void refresh() {
		fetchData();
	}

	/** Shows the content the server has now; if it can't be reached, the content shown stays. */
	public void fetchData() {
		try {
			// A fresh adapter replaces the old rows at once; if load throws, setAdapter is skipped
			// and the old rows stay.
			setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, load()));
		} catch (IOException e) {
			// Nothing new to show.
		}
	}

	protected List<String> load() throws IOException {
		return CommunityServer.getContent((String) getTag());
	}

	/** A list has nothing to restart when the screen resumes; refresh follows. */
	public void onResume() {
	}

	/** Lets go of the content; the view stays cached, and refresh loads it again. */
	public void release() {
		// With a null adapter, the list shows no rows until the next fetch.
		setAdapter(null);
	}
}
