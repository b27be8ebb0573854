/*
 * A three-screen community activity: a FlipLayout holds the interaction, personal and game panes,
 * and a bottom FuncMenuView switches between them and opens a popup grid of modules read from the
 * database for that screen. Content views are built by key in getMainContentView and cached in the
 * static sStateView map, while mCurrentViewKey records which key each screen index shows, so
 * onResume, fetchData and onActivityResult can reach the visible view. changeView is the common
 * route for swapping content: it picks the screen from the key's parent module, replaces that
 * pane's child, moves the flipper and releases the view it displaced. onCreate runs initControl
 * before initPopup and initData, because those use the menu bar, panes and flipper; a timer
 * fetches advertisements and each resume resubmits pending data stored in the database.
 */
package cn.telvebex.gamecommunity.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.telvebex.gamecommunity.adapter.PopupGridViewAdapter;
import cn.telvebex.gamecommunity.api.GameCommunityMain;
import cn.telvebex.gamecommunity.callback.IExecuteResult;
import cn.telvebex.gamecommunity.callback.ResultCode;
import cn.telvebex.gamecommunity.db.DBHelper;
import cn.telvebex.gamecommunity.resource.Achievement;
import cn.telvebex.gamecommunity.resource.Category;
import cn.telvebex.gamecommunity.resource.Feed;
import cn.telvebex.gamecommunity.resource.LeaderboardCategory;
import cn.telvebex.gamecommunity.resource.Leaderboards;
import cn.telvebex.gamecommunity.resource.Module;
import cn.telvebex.gamecommunity.resource.PendingAchievement;
import cn.telvebex.gamecommunity.resource.PendingData;
import cn.telvebex.gamecommunity.resource.PendingFeed;
import cn.telvebex.gamecommunity.resource.PendingLeaderboards;
import cn.telvebex.gamecommunity.utility.ResourcesUtil;
import cn.telvebex.gamecommunity.view.AdvertisementView;
import cn.telvebex.gamecommunity.view.BaseView;
import cn.telvebex.gamecommunity.view.FlipLayout;
import cn.telvebex.gamecommunity.view.FlipLayout.FlingChangedListener;
import cn.telvebex.gamecommunity.view.FuncMenuView;
import cn.telvebex.gamecommunity.view.GameListView;
import cn.telvebex.gamecommunity.view.LeaderboardView;
import cn.telvebex.gamecommunity.view.ScoreView;
import cn.telvebex.gamecommunity.view.ShareCategoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityActivity__ extends BaseActivity {
	/** 分类缓存 */
	public static HashMap<String, Category> sCategory = new HashMap<String, Category>();
	/**
	 * Views by function key, static so they outlive one activity instance; getMainContentView adds
	 * each new view, changeView reuses and refreshes a cached one, and release empties the map.
	 */
	public static HashMap<String, BaseView> sStateView = new HashMap<String, BaseView>();
	/**
	 * Parity counter for the popup toggle: odd values show it. It returns to 0 when another
	 * screen's button is pressed, when the popup is dismissed by key or changeView, or when a
	 * touch falls outside the three bands in dispatchTouchEvent.
	 */
	private int mButtonClickCount = 0;
	/**
	 * Screen index of the last popup request; changeView also sets it to the screen before a
	 * switch, so it can tell whether the screen moved.
	 */
	private int mLastScreen = 0;
	private int mCurrentScreen = 0;
	private Timer mTimerFetchAd;
	
	private FuncMenuView mMenuBarView;
	private PopupWindow mPopupWindow;
	private PopupGridViewAdapter mAdapter;
	private List<Module> mModules;
	private LayoutInflater mInflater;
	private FlipLayout mFliperLayout;
	private LinearLayout mMainContentInteraction;
	private LinearLayout mMainContentUser;
	private LinearLayout mMainContentGame;
	private LinearLayout mBottomLayout;
	private String mDefaultFunctionKey = "USERDYNAMIC";
	private AdvertisementView mViewAd;
	/**
	 * Screen index (0 to 2) to the key of the view in that screen's pane; an index with no entry
	 * gives null, and sStateView.get(null) then also returns null.
	 */
	private Map<Integer,String> mCurrentViewKey = new HashMap<Integer,String>();
	/**
	 * Set to the menu bar height in initPopup and used as the bottom offset in showAtLocation, so
	 * the popup sits just above the menu bar.
	 */
	private int mPopupWindowTop = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayout("gc_activity_community_main"));

		// 加载管理器，控制布局加载
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		initTitle(null, 1);

		// 读取默认功能
		if (getIntent() != null) {
			// getStringExtra gives null when the extra is absent; TextUtils.isEmpty treats null
			// and "" alike, so both fall back to "USERDYNAMIC".
			mDefaultFunctionKey = getIntent().getStringExtra("DefaultFunctionKey");
			mDefaultFunctionKey = TextUtils.isEmpty(mDefaultFunctionKey) ? "USERDYNAMIC" : mDefaultFunctionKey;
		}

		// 初始化分类列表
		initCategory();

		// 初始化控件
		initControl();

		// 初始化 mPopView
		initPopup();
		// 初始化广告
		initADView();
		// 初始化视图
		initData();
	}

	/**
	 * Maps a function key to a layout and title resource and builds a fresh view. Any unknown key
	 * yields null and is neither cached nor titled. As a side effect the activity title changes
	 * and the view is cached, replacing any earlier view under the same key. Example: "FRIENDGAME"
	 * inflates gc_view_game_list and calls initView(2) on it.
	 */
	private View getMainContentView(String viewKey) {
		BaseView view = null;
		if ("USERDYNAMIC".equals(viewKey)) {
			view = getBaseView("gc_view_dynamic", "gc_title_itr_dynamic");
		} else if ("GAMECIRCLE".equals(viewKey)) {
			view = getBaseView("gc_view_topic", "gc_title_itr_topic");
		} else if ("ACHIEVEMENT".equals(viewKey)) {
			view = getBaseView("gc_view_achievement", "gc_title_itr_achievement");
		} else if ("CHALLENGER".equals(viewKey)) {
			view = getBaseView("gc_view_challenge", "gc_title_itr_challenge");
		} else if ("LEADERBOARD_CATEGORY".equals(viewKey)) { // 排行榜
			view = getBaseView("gc_view_leaderboard", "gc_title_itr_leaderboard");
			LeaderboardView leaderboardView = (LeaderboardView) view;
			// Uses whatever categories mCategories holds; getLeaderboardCategory fills the list
			// before it switches to this key.
			leaderboardView.initView(getCategories());
		} else if ("LEADERBOARD_SCORE".equals(viewKey)) {
			view = getBaseView("gc_view_score", "gc_title_itr_leaderboard");
			ScoreView scoreView = (ScoreView) view;
			scoreView.initView(0,"0");
		} else if ("MESSAGE".equals(viewKey)) {
			view = getBaseView("gc_view_message", "gc_title_user_message");
		} else if ("USERGAME".equals(viewKey)) {
			view = getBaseView("gc_view_user_game", "gc_title_user_game");
		} else if ("FRIEND".equals(viewKey)) {
			view = getBaseView("gc_view_user_friend", "gc_title_user_friend");
		} else if ("GAMEMASTER".equals(viewKey)) {
			view = getBaseView("gc_view_master", "gc_title_user_master");
		} else if ("USERMEDAL".equals(viewKey)) {
			view = getBaseView("gc_view_medal", "gc_title_user_medal");
		} else if ("USERACCOUNT".equals(viewKey)) {
			view = getBaseView("gc_view_profile", "gc_title_user_profile");
		} else if ("GAMEBRAND".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_brand");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(4);
		} else if ("FRIENDGAME".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_friend");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(2);
		} else if ("GUESSUSERLOVE".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_guess");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(6);
		} else if ("USERLOVE".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_lovest");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(3);
		} else if ("NEWGAME".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_newest");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(5);
		} else if ("GAMERECOMMEND".equals(viewKey)) {
			view = getBaseView("gc_view_game_list", "gc_title_game_typical");
			GameListView gameListView = (GameListView) view;
			gameListView.initView(7);
		}

		if (view != null) {
			// Inflating with a null root drops the layout's own root parameters, so the view is
			// given MATCH_PARENT in both directions here.
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			setTitleText(view.getTitleText());
			sStateView.put(viewKey,view);
		}
		return view;
	}

	/**
	 * The cast needs each named layout to have a BaseView subclass at its root. The activity is
	 * attached before initView runs, and the title string is resolved by resource name.
	 */
	private BaseView getBaseView(String resNameOfLayout,String resNameOfTitle){
		BaseView view = (BaseView) mInflater.inflate(ResourcesUtil.getLayout(resNameOfLayout),null);
		view.setActivity(this);
		view.initView();
		view.setTitleText(getString(ResourcesUtil.getString(resNameOfTitle)));
		return view;
	}
	
	
	/** 弹出 pop */
	private void popupWindow(int postion) {
		// 改变 popupWindow 内容
		changePopupView(postion);
		// Pressing a different screen's button restarts the count, so the first press there always
		// shows the popup.
		if (mLastScreen != postion) {
			mButtonClickCount = 0;
		}
		// Example on one button: first press makes the count 1 and shows the popup; the popup is
		// outside-touchable, so that second press dismisses it and the count becomes 2, which does
		// not reopen it; a third press shows it again.
		if (++mButtonClickCount%2 == 1) {
			mPopupWindow.showAtLocation(mMenuBarView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mPopupWindowTop);
			mMenuBarView.changeBackground(postion);
		}
		mLastScreen = postion;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Splits the screen into three bands of mScreenWidth/3. A touch strictly inside a band
		// passes through unchanged; any other x resets the popup count. Example: width 720 gives
		// bands of 240, and x = 240 fails both "x < 240" and "x > 240", so the count resets.
		int width = mScreenWidth/3;
		for (int i = 0; i < 3; i++) {
			if (ev.getX()>i*width&&ev.getX()<(i+1)*width) {
				return super.dispatchTouchEvent(ev);
			}
		}
		mButtonClickCount = 0;
		return super.dispatchTouchEvent(ev);
	}
	
	private void initControl() {
		mMainContentInteraction = (LinearLayout) findViewById(ResourcesUtil.getId("gcLnlMainInteraction"));
		mMainContentUser = (LinearLayout) findViewById(ResourcesUtil.getId("gcLnlMainPersonal"));
		mMainContentGame = (LinearLayout) findViewById(ResourcesUtil.getId("gcLnlMainGame"));
		mFliperLayout = (FlipLayout) findViewById(ResourcesUtil.getId("gcFlipLayoutMain"));
		mFliperLayout.setOnFlingChangedListener(new FlingChangedListener() {
			
			@Override
			public void onFlingChangedListener(int index) {
				// Keeps the current index, menu highlight and title in step with a swipe;
				// changeRootView also fills a pane on its first visit.
				mCurrentScreen = index;
				mMenuBarView.changeBackground(index);
				changeRootView(index);
			}
		});
		// 底部菜单View
		mMenuBarView = (FuncMenuView) mInflater.inflate(ResourcesUtil.getLayout("gc_view_func_menu"),null);
		mMenuBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		mMenuBarView.initView();
		mMenuBarView.setFlipLayout(mFliperLayout);
		mMenuBarView.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The menu bar posts the pressed screen index in msg.what.
				popupWindow(msg.what);
			}
		});
		mBottomLayout = (LinearLayout) findViewById(ResourcesUtil.getId("gcLnlFuncMenu"));
		// initControl also runs from onUIResetedWhenLandscape, where it looks up the panes and
		// flipper again and adds a new menu bar.
		mBottomLayout.addView(mMenuBarView);
	}
	
	/** 初始化广告View */
	public void initADView() {
		mViewAd = (AdvertisementView) mInflater.inflate(ResourcesUtil.getLayout("gc_view_advertisement"),null,true);
		mTimerFetchAd = new Timer();
		mViewAd.initView();
		LinearLayout lnlAdvertisement = (LinearLayout) findViewById(ResourcesUtil.getId("gcLnlAdvertisement"));
		lnlAdvertisement.addView(mViewAd);
		// 延迟 3 秒后每 2 分钟获取一次广告
		mTimerFetchAd.schedule(new TimerTask() {
			@Override
			public void run() {
				mViewAd.fetchAdvertisement();
			}
		},3000, 2 * 60 * 1000);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 初始化默认视图
		if ("LEADERBOARD".equals(mDefaultFunctionKey)) {
			// This path may load categories asynchronously and records no key for screen 0 here;
			// changeView stores the key once the view is shown.
			getLeaderboardCategory();
		} else {
			mMainContentInteraction.addView(getMainContentView(mDefaultFunctionKey));
			mCurrentViewKey.put(0,mDefaultFunctionKey);
		}
		mFliperLayout.setToScreen(0);
	}

	/** 从本地数据库加载分类列表 */
	private void initCategory() {
		// Cleared first because the static map keeps entries from earlier activity instances.
		sCategory.clear();
		// 以分类的键（子分类为父分类键加子分类键）为key，值为分类
		List<Category> mDatas = DBHelper.getHelper(this).getCategories();
		// Top-level categories (parent id "0") are stored under their own key, children under
		// parent key plus child key: a child "B" under parent "A" is stored as "AB". The inner
		// scan is quadratic in the number of categories, and each category whose id matches the
		// parent id adds an entry.
		for (Category category : mDatas) {
			// 顶级分类
			if ("0".equals(category.getParentId())) {
				sCategory.put(category.getKey(),category);
			} else {
				for (Category item : mDatas) {
					if (item.getCategoryId().equals(category.getParentId())) {
						sCategory.put(item.getKey()+category.getKey(),category);
					}
				}
			}
		}
	}

	/** 初始化 popupWindow */
	private void initPopup() {
		// 1 加载pop布局
		View mPopView = mInflater.inflate(ResourcesUtil.getLayout("gc_popup_menu"),null);
		GridView mGridView = (GridView) mPopView.findViewById(ResourcesUtil.getId("gcGvMenus"));
		// 2 初始化gridview
		mAdapter = new PopupGridViewAdapter(this);
		// mModules is not loaded yet at this point; changePopupView sets the adapter's items
		// before each display.
		mAdapter.setItems(mModules);
		mAdapter.setActivity(this);
		mGridView.setAdapter(mAdapter);
		// 3 popWindows
		mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		mPopupWindow.setOutsideTouchable(true);
		// Overrides the focusable flag passed to the constructor; a non-focusable popup leaves key
		// events with the activity, so onKeyDown still sees MENU and BACK while it is open.
		mPopupWindow.setFocusable(false);
		mPopupWindow.setClippingEnabled(false);
		// A transparent background, together with setOutsideTouchable, lets a touch outside the
		// popup dismiss it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch reach the popup content normally.
				return false;
			}
		});
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (null != mMenuBarView) {
					// Restores the highlight of the screen actually shown, undoing the highlight
					// popupWindow set for the pressed button.
					mMenuBarView.changeBackground(mCurrentScreen);
				}
			}
		});
		mPopupWindowTop = getResources().getDimensionPixelSize(ResourcesUtil.getDimen("gc_bottom_menu_bar_view_height"));
	}
	
	/**
	 * Screens 0, 1 and 2 load the INTERACTION, USERHOME and STROLL module groups; any other
	 * position leaves the list and adapter as they were.
	 */
	private void changePopupView(int position) {
		if (position == 0) {
			mModules = DBHelper.getHelper(this).getModules("INTERACTION");
		} else if (position == 1) {
			mModules = DBHelper.getHelper(this).getModules("USERHOME");
		} else if (position == 2) {
			mModules = DBHelper.getHelper(this).getModules("STROLL");
		} else {
			return;
		}
		mAdapter.setItems(mModules);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * On a pane's first visit, fills it with a default: USERDYNAMIC, FRIEND, or the first STROLL
	 * module whose showOrder is at most 1. If no module qualifies, the game pane stays empty and
	 * no key is recorded. Otherwise only the title is restored from the cached view of the
	 * recorded key.
	 */
	private void changeRootView(int position) {
		switch (position) {
		case 0:
			if (mMainContentInteraction.getChildCount() == 0) {
				mCurrentViewKey.put(0,"USERDYNAMIC");
				mMainContentInteraction.addView(getMainContentView("USERDYNAMIC"));
			} else {
				setTitleText(sStateView.get(mCurrentViewKey.get(position)).getTitleText());
			}
			break;
		case 1:
			if (mMainContentUser.getChildCount() == 0) {
				mCurrentViewKey.put(1,"FRIEND");
				mMainContentUser.addView(getMainContentView("FRIEND"));
			} else {
				setTitleText(sStateView.get(mCurrentViewKey.get(position)).getTitleText());
			}
			break;
		case 2:
			if (mMainContentGame.getChildCount() == 0) {
				mModules = DBHelper.getHelper(this).getModules("STROLL");
				// 显示第一个排序不大于 1 的模块
				for (Module module : mModules) {
					if (module.getShowOrder() > 1) {
						continue;
					}
					mCurrentViewKey.put(2,module.getKey());
					mMainContentGame.addView(getMainContentView(module.getKey()));
					break;
				}
			} else {
				setTitleText(sStateView.get(mCurrentViewKey.get(position)).getTitleText());
			}
			break;
		}
	}

	/**
	 * Switches the content shown for a module key and is called from the popup adapter as well as
	 * within this class.
	 */
	public void changeView(String key) {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mButtonClickCount = 0;
		}
		// Sharing opens as a dialog and never enters a pane, so screens and recorded keys stay as
		// they were.
		if ("GAMESHARE".equals(key)) {
			ShareCategoryView shareCategoryView = new ShareCategoryView(this);
			shareCategoryView.initView();
			shareCategoryView.initData(getCurrentGameId());
			shareCategoryView.showAsDialog(this);
			return;
		}
		
		if ("LEADERBOARD".equals(key)) {
			getLeaderboardCategory();
			return;
		}
		
		// The parent module decides the pane: none or INTERACTION goes to screen 0, USERHOME to 1,
		// everything else to 2.
		Module parentModule = DBHelper.getHelper(this).getParentModule(key);
		BaseView view = sStateView.get(key);
		if (view == null) {
			view = (BaseView) getMainContentView(key);
		} else {
			view.refresh();
		}
		setTitleText(view.getTitleText());
		// Saves the screen before the switch so the comparison below can tell whether the flipper
		// must move.
		mLastScreen = mCurrentScreen;
		// A cached view may still stand on another screen (the start puts any key on screen 0).
		if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
		if (parentModule == null || "INTERACTION".equals(parentModule.getKey())) {
			mCurrentScreen = 0;
			mMainContentInteraction.removeAllViews();
			mMainContentInteraction.addView(view);
		} else if ("USERHOME".equals(parentModule.getKey())) {
			mCurrentScreen = 1;
			mMainContentUser.removeAllViews();
			mMainContentUser.addView(view);
		} else {
			mCurrentScreen = 2;
			mMainContentGame.removeAllViews();
			mMainContentGame.addView(view);
		}
		// Both branches record the key; the flip layout only moves when the screen actually
		// changed. The key it replaces is kept for the release below.
		String lastKey = mCurrentViewKey.get(mLastScreen);
		if (mLastScreen != mCurrentScreen) {
			mCurrentViewKey.put(mCurrentScreen,key);
			mFliperLayout.setToScreen(mCurrentScreen);
		} else {
			mCurrentViewKey.put(mCurrentScreen,key);
		}

		// Releases the displaced view only when it left the same pane under a different key.
		// Example: screen 1 shows FRIEND and "MESSAGE" (parent USERHOME) arrives: both screens are
		// 1, lastKey is FRIEND, so FRIEND is released. When the screen changes, the old pane keeps
		// its view and nothing is released. A released view stays in sStateView and is refreshed
		// if chosen again.
		view = sStateView.get(lastKey);
		if (view != null && !"GAMESHARE".equals(key) && mLastScreen == mCurrentScreen && !key.equals(lastKey)) {
			view.release();
		}
	}

	/** 获取排行榜分类 */
	private void getLeaderboardCategory() {
		// Categories are requested only while the list is empty; later calls switch directly. The
		// callback's work is posted to the UI thread because it touches dialogs and views; on
		// failure the dialog closes and the content stays unchanged.
		if (getCategories().isEmpty()) {
			showProgressDialog();
			LeaderboardCategory.getLeaderboards(new IExecuteResult() {
				@Override
				public void onExecuted(final int status, String message, Map<String, Object> data) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							if (status == ResultCode.SUCCESS) {
								setCategories((List<LeaderboardCategory>) data.get(LeaderboardCategory.KEY_CATEGORIES));
								changeView("LEADERBOARD_CATEGORY");// 切换至排行榜分类界面
							}
						}
					});
				}
			});
		} else {
			changeView("LEADERBOARD_CATEGORY");// 切换至排行榜分类界面
		}
	}

	public void fetchData() {
		// Does nothing when the current screen has no recorded key or cached view.
		String key = mCurrentViewKey.get(mCurrentScreen);
		if (sStateView.get(key) != null) {
			sStateView.get(key).fetchData();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume refreshes the visible view and then tries to resubmit any pending data.
		String key = mCurrentViewKey.get(mCurrentScreen);
		BaseView view = sStateView.get(key);
		if (view != null) {
			view.onResume();
			view.refresh();
		}
		commitPendingDatas();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GameCommunityMain.getInstance().setNeedSavePendingData(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling after cancel makes a repeated call do nothing.
		if (mTimerFetchAd != null) {
			mTimerFetchAd.cancel();
			mTimerFetchAd = null;
		}
		if (mViewAd != null) {
			mViewAd.close();
			mViewAd = null;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these result codes refresh the visible view; every other result is ignored here.
		if (resultCode==10||resultCode==5||resultCode==2) {
			String key = mCurrentViewKey.get(mCurrentScreen);
			if (sStateView.get(key) != null) {
				sStateView.get(key).refresh();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MENU and BACK are always consumed; MENU toggles the popup for the current screen, and
		// BACK closes an open popup before it exits.
		boolean rtn = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				mButtonClickCount = 0;
			} else {
				popupWindow(mCurrentScreen);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				mButtonClickCount = 0;
			} else {
				BaseActivity.exit();
			}
			break;
		default:
			rtn = super.onKeyDown(keyCode, event);
			break;
		}
		return rtn;
	}

	@Override
	protected void onUIResetedWhenLandscape() {
		super.onUIResetedWhenLandscape();
		// Each pane's view is detached before initControl and reattached after, since a view can
		// have only one parent; views already built therefore survive the layout reset.
		View interaction = mMainContentInteraction.getChildAt(0);
		View user = mMainContentUser.getChildAt(0);
		View game = mMainContentGame.getChildAt(0);
		mMainContentInteraction.removeAllViews();
		mMainContentUser.removeAllViews();
		mMainContentGame.removeAllViews();
		initControl();
		if (interaction != null) {
			mMainContentInteraction.addView(interaction);
		}
		if (user != null) {
			mMainContentUser.addView(user);
		}
		if (game != null) {
			mMainContentGame.addView(game);
		}
		mMenuBarView.changeBackground(mCurrentScreen);
		mFliperLayout.setToScreen(mCurrentScreen);
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mButtonClickCount = 0;
			// The count was just set to 0 and mLastScreen equals the argument, so popupWindow
			// raises it to 1 and shows the popup again.
			popupWindow(mLastScreen);
		}
	}
	
	@Override
	protected void onUIResetedWhenPortrait() {
		super.onUIResetedWhenPortrait();
	}

    @Override
    public void release() {
    	sCategory.clear();
		sStateView.clear();
		mCurrentViewKey.clear();
		mCategories.clear();
		BaseView view = (BaseView) mMainContentInteraction.getChildAt(0);
		if (view != null) {
			mMainContentInteraction.removeAllViews();
			view.release();
		}
		view = (BaseView) mMainContentUser.getChildAt(0);
		if (view != null) {
			mMainContentUser.removeAllViews();
			view.release();
		}	
		view = (BaseView) mMainContentGame.getChildAt(0);
		if (view != null) {
			mMainContentGame.removeAllViews();
			view.release();
		}
    }
    
	/** 排行榜分类 */
    private List<LeaderboardCategory> mCategories = new ArrayList<LeaderboardCategory>();

	public void setCategories(List<LeaderboardCategory> categories) {
		this.mCategories = categories;
	}

	public List<LeaderboardCategory> getCategories() {
		return mCategories;
	}

	/** 提交之前未提交成功、保存在数据库中的数据 */
	private void commitPendingDatas() {
		final List<PendingData> pendingDatas = DBHelper.getHelper(this).getPendingDatas();
		if (pendingDatas != null && !pendingDatas.isEmpty()) {
			// 首次全部删除，出了问题状态不可挽回
			DBHelper.getHelper(this).deletePendingDatas();
			new Thread() {
				@Override
				public void run() {
					for (PendingData pendingData : pendingDatas) {
						if (pendingData.getDataType() == PendingData.TYPE_FEED) {
							PendingFeed pendingFeed = (PendingFeed) pendingData;
							// 构建Feed对象
							Feed feed = new Feed();
							feed.setTitle(pendingFeed.getContent());
							feed.setPicUrl(pendingFeed.getImageUrl());
							feed.setMusicUrl(pendingFeed.getMusicUrl());
							feed.setVideoUrl(pendingFeed.getVideoUrl());
							feed.setNativeCategoryId(pendingFeed.getCategoryId());
							feed.submit(true,null);
						} else if (pendingData.getDataType() == PendingData.TYPE_SCORE) {
							PendingLeaderboards pendingScore = (PendingLeaderboards) pendingData;
							Leaderboards leaderboards = new Leaderboards();
							leaderboards.setScore(String.valueOf(pendingScore.getScore()));
							leaderboards.setLeaderboardId(pendingScore.getLeaderboardId());
							leaderboards.submit(true,null);
						} else if (pendingData.getDataType() == PendingData.TYPE_RANK) {
							PendingLeaderboards pendingRank = (PendingLeaderboards) pendingData;
							Leaderboards  leaderboards= new Leaderboards();
							leaderboards.setLeaderboardId(pendingRank.getLeaderboardId());
							leaderboards.submit(true,null);
							Leaderboards.getLeaderboardsRank(pendingRank.getLeaderboardId(),null);
						} else if (pendingData.getDataType() == PendingData.TYPE_ACHIEVEMENT) {
							PendingAchievement pendingMedal = (PendingAchievement) pendingData;
							Achievement achievement = new Achievement();
							achievement.setAchievementId(pendingMedal.getAchievementId());
							achievement.submit(true,null);
						}
					}
				}
			}.start();
		}
	}

}
