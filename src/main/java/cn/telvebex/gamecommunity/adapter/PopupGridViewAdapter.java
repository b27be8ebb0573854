/*
 * Backs a grid of Module entries, one text cell each, showing the module's name. A tap passes that
 * module's key to CommunityActivity__.changeView. getView reads the list and the click calls the
 * activity, so setItems and setActivity must both be called before cells are shown or tapped.
 */
package cn.telvebex.gamecommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvebex.gamecommunity.activity.CommunityActivity__;
import cn.telvebex.gamecommunity.resource.Module;

import java.util.List;

/** The modules of a menu; a tapped one is shown by the activity. */
public class PopupGridViewAdapter extends BaseAdapter {
	private final Context mContext;
	private List<Module> mItems;
	private CommunityActivity__ mActivity;

	public PopupGridViewAdapter(Context context) {
		mContext = context;
	}

	public void setItems(List<Module> items) {
		mItems = items;
	}

	public void setActivity(CommunityActivity__ activity) {
		mActivity = activity;
	}

	@Override
	public int getCount() {
		// With no list set, the grid is empty instead of failing.
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Module getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is used as it is; only its text and click listener are replaced for the
		// new position.
		TextView cell = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		// Final, so the click listener keeps the module of this position.
		final Module module = getItem(position);
		cell.setText(module.getName());
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.changeView(module.getKey());
			}
		});
		return cell;
	}
}
