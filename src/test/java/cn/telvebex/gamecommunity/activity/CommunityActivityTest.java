/*
 * Robolectric tests that drive CommunityActivity__ as a user would: start builds the activity with
 * an optional DefaultFunctionKey extra, and the helpers tap tabs, pick modules from the popup
 * grid, fling the flip layout and send keys, idling the main looper after each so posted work
 * runs. CommunityServer's request log, read from the mark taken in setUp, counts network calls.
 * The static sStateView map of cached views is cleared before each test so one test's views never
 * satisfy another, and tearDown destroys every activity a test started.
 */
package cn.telvebex.gamecommunity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.telvebex.gamecommunity.db.DBHelper;
import cn.telvebex.gamecommunity.resource.Achievement;
import cn.telvebex.gamecommunity.resource.Feed;
import cn.telvebex.gamecommunity.resource.Leaderboards;
import cn.telvebex.gamecommunity.resource.Module;
import cn.telvebex.gamecommunity.server.CommunityServer;
import cn.telvebex.gamecommunity.utility.ResourcesUtil;
import cn.telvebex.gamecommunity.view.FlipLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
	/**
	 * Every controller started, so tearDown reaches all of them and not only the latest.
	 */
	private final List<ActivityController<CommunityActivity__>> mControllers = new ArrayList<ActivityController<CommunityActivity__>>();
	private ActivityController<CommunityActivity__> mController;
	private CommunityActivity__ mActivity;
	/**
	 * Log size at setUp, so requests counts only this test's lines.
	 */
	private int mLogStart;

	@Before
	public void setUp() {
		// sStateView is static and outlives activities; clearing it keeps cached views from
		// carrying over between tests.
		CommunityActivity__.sStateView.clear();
		// A test that cuts the server off would otherwise leave it unreachable for the next one.
		CommunityServer.setReachable(true);
		mLogStart = CommunityServer.getLog().size();
	}

	@After
	public void tearDown() {
		for (ActivityController<CommunityActivity__> controller : mControllers) {
			// Skips controllers the test already destroyed itself.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}

	private CommunityActivity__ start(String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity__.class);
		if (key != null) {
			intent.putExtra("DefaultFunctionKey", key);
		}
		// setup runs create, start, postCreate, resume and visible, so the activity is fully shown
		// before the checks.
		mController = Robolectric.buildActivity(CommunityActivity__.class, intent).setup();
		mControllers.add(mController);
		mActivity = mController.get();
		// Runs what the activity posted while starting, such as its first loads.
		idle();
		return mActivity;
	}

	private static void idle() {
		// Robolectric's paused main looper runs posted messages only when idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the SDK's worker threads answer, until done. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times 50 ms apart, about five seconds, running posted main-thread work
		// between checks, then fails if the condition still does not hold.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private int requests(String line) {
		List<String> log = CommunityServer.getLog();
		// Counts exact matches only, so "games 4" and "games 5" are separate lines.
		return Collections.frequency(log.subList(mLogStart, log.size()), line);
	}

	private View find(String id) {
		return mActivity.findViewById(ResourcesUtil.getId(id));
	}

	private String title() {
		return ((TextView) find("gcTvTitle")).getText().toString();
	}

	private int screen() {
		return ((FlipLayout) find("gcFlipLayoutMain")).getDisplayedChild();
	}

	private View shownView() {
		// The displayed child of the flip layout is a container whose first child is the module's
		// view; tests compare that with sStateView by identity.
		return ((ViewGroup) ((FlipLayout) find("gcFlipLayoutMain")).getChildAt(screen())).getChildAt(0);
	}

	private static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return items;
	}

	/**
	 * The tab strip is the first child of the menu layout, so a tab's index is its child index.
	 */
	private ViewGroup tabs() {
		return (ViewGroup) ((ViewGroup) find("gcLnlFuncMenu")).getChildAt(0);
	}

	private PopupWindow popup() {
		// The latest popup the application shadow saw, possibly already dismissed; popupShowing
		// checks both.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private boolean popupShowing() {
		return popup() != null && popup().isShowing();
	}

	/** A tap through the window; an open popup gets the outside touch that the window manager hands it. */
	private void touch(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The outside touch goes first, so an open popup can close before the activity gets the
		// tap.
		if (popupShowing()) {
			popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		}
		// Down and up at one point 50 ms apart make a tap rather than a drag or long press.
		mActivity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		mActivity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private void tab(int index) {
		View tab = tabs().getChildAt(index);
		int[] xy = new int[2];
		tab.getLocationInWindow(xy);
		// Taps the tab's centre in window coordinates, the same space the activity's touch events
		// use.
		touch(xy[0] + tab.getWidth() / 2f, xy[1] + tab.getHeight() / 2f);
	}

	private void pick(String key) {
		GridView grid = (GridView) popup().getContentView().findViewById(ResourcesUtil.getId("gcGvMenus"));
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Matches on the Module key; if no cell matches, nothing is clicked.
			if (((Module) grid.getAdapter().getItem(i)).getKey().equals(key)) {
				grid.getChildAt(i).performClick();
			}
		}
		idle();
	}

	/** A quick swipe over the screens: -1 to the left (next screen), 1 to the right. */
	private void fling(int direction) {
		View flip = find("gcFlipLayoutMain");
		int[] xy = new int[2];
		flip.getLocationInWindow(xy);
		// Starts a quarter width from the centre, against the direction, and moves an eighth per
		// step to a quarter past it; e.g. width 800 and direction -1 go from x 600 to 200 over 60
		// ms.
		float x = xy[0] + flip.getWidth() / 2f - direction * flip.getWidth() / 4f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			mActivity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, action, x + direction * i * flip.getWidth() / 8f, xy[1] + flip.getHeight() / 2f, 0));
		}
		idle();
	}

	private void key(int code) {
		// Down then up, the pair a key press sends.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle();
	}

	@Test
	public void opensOnTheDefaultFunction() {
		start(null);
		assertEquals("Feeds", title());
		assertEquals(0, screen());
		assertSame(CommunityActivity__.sStateView.get("USERDYNAMIC"), shownView());
		assertTrue(items((ListView) shownView()).contains("Lily cleared level 12"));

		// A second activity opened straight on GAMEBRAND shows it on screen 0 before it is picked
		// from a menu.
		start("GAMEBRAND");
		assertEquals("Brand Games", title());
		assertEquals(0, screen());
		assertEquals(Collections.singletonList("Star Racer"), items((ListView) shownView()));
		// picked from its menu, the start's view moves to its parent's screen
		tab(2);
		pick("GAMEBRAND");
		assertEquals(2, screen());
		assertSame(CommunityActivity__.sStateView.get("GAMEBRAND"), shownView());
	}

	@Test
	public void leaderboardFetchesItsCategoriesOnceBehindAProgressDialog() throws Exception {
		start("LEADERBOARD");
		// The progress dialog is up right after start, before the worker thread answers.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		await(() -> !ShadowDialog.getLatestDialog().isShowing() && screen() == 0 && shownView() != null);
		assertEquals("Leaderboards", title());
		assertEquals(List.of("High Score", "Longest Run"), items((ListView) shownView()));

		tab(0);
		pick("LEADERBOARD");
		// Picking it again reuses the fetched categories, so the server saw one request in all.
		assertEquals(1, requests("leaderboards"));
		assertSame(CommunityActivity__.sStateView.get("LEADERBOARD_CATEGORY"), shownView());

		((ListView) shownView()).performItemClick(null, 0, 0);
		idle();
		assertEquals(List.of("1. Lily 5000", "2. Tom 3200"), items((ListView) shownView()).subList(0, 2));

		// a category view made before the fetch shows what the fetch brought
		CommunityActivity__.sStateView.clear();
		// Starting on the category view builds it before any fetch; the later pick must fill that
		// same view.
		start("LEADERBOARD_CATEGORY");
		tab(0);
		pick("LEADERBOARD");
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of("High Score", "Longest Run"), items((ListView) shownView()));
	}

	@Test
	public void flingingLoadsEachScreensFirstViewAndTheTabsFollow() {
		start(null);
		// Each left fling moves one screen on, loads that screen's first module view and selects
		// its tab.
		fling(-1);
		assertEquals(1, screen());
		assertEquals("Friends", title());
		assertSame(CommunityActivity__.sStateView.get("FRIEND"), shownView());
		assertTrue(tabs().getChildAt(1).isSelected());

		fling(-1);
		assertEquals(2, screen());
		assertEquals("Recommended", title());
		assertSame(CommunityActivity__.sStateView.get("GAMERECOMMEND"), shownView());

		// Two right flings return to screen 0, moving the selection back from tab 2 to tab 0.
		fling(1);
		fling(1);
		assertEquals(0, screen());
		assertEquals("Feeds", title());
		assertTrue(tabs().getChildAt(0).isSelected());
		assertFalse(tabs().getChildAt(2).isSelected());
	}

	@Test
	public void aTabOpensItsModulesAndAPickedModuleShowsOnItsParentsScreen() {
		start(null);
		// The first tap on tab 2 opens its six-module popup and a second tap on the same tab
		// closes it.
		tab(2);
		assertTrue(popupShowing());
		assertEquals(6, ((GridView) popup().getContentView().findViewById(ResourcesUtil.getId("gcGvMenus"))).getAdapter().getCount());
		tab(2);
		assertFalse(popupShowing());
		tab(2);
		pick("GAMEBRAND");
		assertFalse(popupShowing());
		assertEquals(2, screen());
		assertEquals("Brand Games", title());
		View gameBrand = shownView();

		// Picking the shown module again keeps the same view but loads it again, so there are two
		// "games 4" requests in all.
		tab(2);
		pick("GAMEBRAND");
		assertSame(gameBrand, shownView());
		assertEquals(2, requests("games 4"));

		// GAMESHARE, under tab 0, opens a share chooser dialog instead of a view.
		tab(0);
		pick("GAMESHARE");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(List.of("Weibo", "QQ Zone", "SMS"), items((ListView) shadowOf(dialog).getView()));
	}

	@Test
	public void menuTogglesThePopupAndBackClosesItOrExits() {
		start(null);
		// MENU toggles the popup; BACK first closes an open popup, and only a BACK with nothing
		// open finishes the activity, which also empties sStateView.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(popupShowing());
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(popupShowing());
		key(KeyEvent.KEYCODE_MENU);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(popupShowing());
		assertFalse(mActivity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(mActivity.isFinishing());
		assertTrue(CommunityActivity__.sStateView.isEmpty());
	}

	@Test
	public void submissionsTheServerMissesAreResubmittedOnResume() throws Exception {
		start(null);
		// With the server unreachable, each of the four submits below is kept in the pending table
		// instead.
		CommunityServer.setReachable(false);
		Leaderboards score = new Leaderboards();
		score.setLeaderboardId("2");
		score.setScore("950");
		score.submit(true, null);
		Leaderboards rank = new Leaderboards();
		rank.setLeaderboardId("1");
		// A rank submission without a score; on resubmit it produces both "score 1 null" and "rank
		// 1".
		rank.submit(true, null);
		Feed feed = new Feed();
		feed.setTitle("Beat the boss");
		feed.submit(true, null);
		Achievement achievement = new Achievement();
		achievement.setAchievementId("Boss Slayer");
		achievement.submit(true, null);
		DBHelper db = DBHelper.getHelper(mActivity);
		assertEquals(4, db.getPendingDatas().size());

		CommunityServer.setReachable(true);
		// Resuming sends the pending rows and empties the table at once, while the requests
		// themselves finish on worker threads, hence the wait.
		mController.pause().stop().restart().start().resume();
		assertTrue(db.getPendingDatas().isEmpty());
		await(() -> requests("achievement Boss Slayer") == 1);
		assertEquals(1, requests("score 2 950"));
		assertEquals(1, requests("score 1 null"));
		assertEquals(1, requests("rank 1"));
		assertEquals(1, requests("feed Beat the boss"));
	}

	@Test
	public void theAdvertisementComesAfterThreeSecondsAndNotAfterDestroy() throws Exception {
		start(null);
		// The first activity is kept while a second is started and destroyed; only the live one's
		// advertisement should reach the server.
		ActivityController<CommunityActivity__> shown = mController;
		start(null);
		mController.pause().stop().destroy();
		TextView ad = (TextView) ((ViewGroup) shown.get().findViewById(ResourcesUtil.getId("gcLnlAdvertisement"))).getChildAt(0);
		await(() -> ad.getText().length() > 0);
		// The extra second gives the destroyed activity's timer time to fire, so a count of one
		// shows it did not.
		Thread.sleep(1000);
		assertEquals(1, requests("advertisement"));
	}

	@Test
	public void landscapeKeepsTheScreensViews() {
		start(null);
		fling(-1);
		View friend = shownView();
		View dynamic = CommunityActivity__.sStateView.get("USERDYNAMIC");
		// After the change the same activity is kept rather than recreated, its views stay in
		// place, and the cached USERDYNAMIC view becomes the first child of gcLnlMainInteraction.
		RuntimeEnvironment.setQualifiers("+land");
		mController.configurationChange();
		assertSame(mActivity, mController.get());
		assertEquals(1, screen());
		assertSame(friend, shownView());
		assertSame(dynamic, ((ViewGroup) find("gcLnlMainInteraction")).getChildAt(0));
		assertTrue(tabs().getChildAt(1).isSelected());
		assertEquals("Friends", title());
	}

	@Test
	public void resultsTwoFiveAndTenRefreshTheCurrentView() {
		start(null);
		for (int code : new int[] {2, 5, 10, 3}) {
			// Request code 1 with results 2, 5, 10 and 3; result 3 adds no request.
			shadowOf(mActivity).callOnActivityResult(1, code, null);
		}
		// Once on create, once on resume, and once for each of 2, 5 and 10.
		assertEquals(5, requests("content USERDYNAMIC"));
	}

	@Test
	public void aTouchOnAColumnEdgeResetsTheTapCount() {
		start(null);
		tab(0);
		// The outside touch closes the popup; whether the next tab tap opens it again depends on
		// where the touch landed: at (10, 10) it does not, at a third of the width it does.
		touch(10, 10);
		tab(0);
		assertFalse(popupShowing());

		touch(mActivity.mScreenWidth / 3, 10);
		tab(0);
		assertTrue(popupShowing());
	}

	@Test
	public void changeViewChoosesTheScreenByParentModule() {
		start(null);
		// Each pair is a module key and the flip screen its parent puts it on; ACHIEVEMENT and
		// LEADERBOARD_SCORE both land on screen 0, so the second replaces the first there.
		String[][] cases = {{"USERACCOUNT", "1"}, {"NEWGAME", "2"}, {"ACHIEVEMENT", "0"}, {"LEADERBOARD_SCORE", "0"}};
		for (String[] c : cases) {
			mActivity.changeView(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), screen());
			assertSame(CommunityActivity__.sStateView.get(c[0]), shownView());
		}
		// the view that LEADERBOARD_SCORE replaced on screen 0 lets go of its rows, and has them again when shown
		ListView achievement = (ListView) CommunityActivity__.sStateView.get("ACHIEVEMENT");
		assertNull(achievement.getAdapter());
		mActivity.changeView("ACHIEVEMENT");
		assertFalse(items(achievement).isEmpty());
	}
}
