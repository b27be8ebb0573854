/*
 * BaseView that lists the names of the activity's leaderboard categories. A tap switches the
 * activity to the LEADERBOARD_SCORE view and has the cached ScoreView load the tapped leaderboard
 * from the top. setActivity must come before initView, since both load and the click read
 * mActivity.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.telvebex.gamecommunity.activity.CommunityActivity__;
import cn.telvebex.gamecommunity.resource.LeaderboardCategory;

import java.util.ArrayList;
import java.util.List;

/** The game's leaderboards; a tap shows the scores of one. */
public class LeaderboardView extends BaseView {
	public LeaderboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The content comes with the categories. */
	@Override
	public void initView() {
	}

	/** The list shown is the activity's, read at each load: its fetch swaps in a new one. */
	public void initView(List<LeaderboardCategory> categories) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The view is switched first. Then the ScoreView kept under the same key in
				// sStateView gets rank 0 and the id at the tapped position; rows are built in
				// getCategories order, so that position picks the same category.
				mActivity.changeView("LEADERBOARD_SCORE");
				((ScoreView) CommunityActivity__.sStateView.get("LEADERBOARD_SCORE")).initView(0, mActivity.getCategories().get(position).getLeaderboardId());
			}
		});
		fetchData();
	}

	@Override
	protected List<String> load() {
		List<String> names = new ArrayList<String>();
		for (LeaderboardCategory category : mActivity.getCategories()) {
			names.add(category.getName());
		}
		return names;
	}
}
