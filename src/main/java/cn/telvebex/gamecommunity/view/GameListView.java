/*
 * BaseView whose rows come from CommunityServer.getGames for a list type instead of from the tag.
 * The no-argument initView loads nothing. initView(listType) stores the type before loading, so
 * load and every later refresh use it.
 */
package cn.telvebex.gamecommunity.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.telvebex.gamecommunity.server.CommunityServer;

import java.io.IOException;
import java.util.List;

/** A list of games of one type: 2 friends', 3 most loved, 4 brand, 5 new, 6 guessed, 7 recommended. */
public class GameListView extends BaseView {
	private int mListType;

	public GameListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The content comes with the list type. */
	@Override
	public void initView() {
	}

	public void initView(int listType) {
		mListType = listType;
		fetchData();
	}

	@Override
	protected List<String> load() throws IOException {
		return CommunityServer.getGames(mListType);
	}
}
