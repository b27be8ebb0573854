// Stand-in for the Android host of the community screen (played by Robolectric); see the class comment.
package cn.telvebex.gamecommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.telvebex.gamecommunity.activity.CommunityActivity__;
import cn.telvebex.gamecommunity.db.DBHelper;
import cn.telvebex.gamecommunity.resource.Achievement;
import cn.telvebex.gamecommunity.resource.Feed;
import cn.telvebex.gamecommunity.resource.Leaderboards;
import cn.telvebex.gamecommunity.resource.Module;
import cn.telvebex.gamecommunity.server.CommunityServer;
import cn.telvebex.gamecommunity.utility.ResourcesUtil;
import cn.telvebex.gamecommunity.view.BaseView;
import cn.telvebex.gamecommunity.view.FlipLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * STAND-IN for the Android host of the community screen, played by Robolectric (not a test: its name
 * doesn't end in Test). It starts CommunityActivity__ as the host does, with the DefaultFunctionKey of
 * -Dkey if given, plays the script named by -Dscript (one action a line, # comments) as the device's
 * touches, keys and lifecycle, and prints after each action what the screen shows and what the
 * community server stand-in was asked.
 *   mvn -q test -Dtest=CommunityDriver -Dscript=script.txt [-Dkey=GAMEBRAND]
 * Actions: fling N | tab N | pick KEY | item N | key MENU|BACK | rotate | resume | result CODE | wait SECONDS
 *   | server up|down | submit score ID VALUE | submit rank ID | submit feed TEXT | submit achievement ID
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDriver {
	private ActivityController<CommunityActivity__> mController;
	private boolean mClosed;
	private int mLogShown;
	private Dialog mDialogShown;
	private boolean mDialogShowing;
	private String mAdShown = "";

	@Test
	public void run() throws Exception {
		String key = System.getProperty("key");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity__.class);
		if (key != null && !key.isEmpty()) {
			intent.putExtra("DefaultFunctionKey", key);
		}
		mController = Robolectric.buildActivity(CommunityActivity__.class, intent).setup();
		settle();
		print("start" + (key == null ? "" : " " + key));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			try {
				act(line.split("\\s+", 3));
				// There is one fixed 200 ms sleep, so an answer from a worker thread that takes
				// longer shows only after a later action.
				settle();
				print(line);
			} catch (RuntimeException e) {
				System.out.println("> " + line + "\n  error: " + e.getMessage());
			}
		}
		if (!mClosed) {
			mController.pause().stop().destroy();
		}
	}

	private void act(String[] a) throws Exception {
		String arg = a.length > 1 ? a[1] : "";
		if (a[0].equals("wait")) {
			// Sleeping moves real time but not Robolectric's main-looper clock, so idle() runs
			// only the messages already due. Delayed posts stay queued here, unlike on a device.
			for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000); System.currentTimeMillis() < end; ) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return;
		}
		if (a[0].equals("server")) {
			CommunityServer.setReachable(arg.equals("up"));
			return;
		}
		if (a[0].equals("submit")) {
			submit(arg, a.length > 2 ? a[2] : "");
			return;
		}
		if (mClosed) {
			throw new IllegalStateException("the community is closed");
		}
		CommunityActivity__ activity = mController.get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && !a[0].equals("rotate") && !a[0].equals("resume") && !a[0].equals("result")) {
			// A dialog in front takes the keys, and a touch outside it closes it without reaching the screen.
			if (a[0].equals("key")) {
				int code = arg.equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
				dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			} else {
				// Any fling, tab, pick or item action cancels the dialog, even one that is not
				// cancelable or not set to cancel on an outside touch. A device would leave such a
				// dialog open.
				dialog.cancel();
			}
			return;
		}
		if (a[0].equals("fling")) {
			FlipLayout flip = (FlipLayout) find("gcFlipLayoutMain");
			// The driver makes at most three swipes, so a screen more than three away is not
			// reached and the action ends on whatever screen shows.
			for (int i = 0; i < 3 && flip.getDisplayedChild() != Integer.parseInt(arg); i++) {
				fling(flip, flip.getDisplayedChild() < Integer.parseInt(arg) ? -1 : 1);
				settle();
			}
		} else if (a[0].equals("tab")) {
			tap(((ViewGroup) ((ViewGroup) find("gcLnlFuncMenu")).getChildAt(0)).getChildAt(Integer.parseInt(arg)));
		} else if (a[0].equals("pick")) {
			PopupWindow popup = popup();
			GridView grid = (GridView) popup.getContentView().findViewById(ResourcesUtil.getId("gcGvMenus"));
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (((Module) grid.getAdapter().getItem(i)).getKey().equals(arg)) {
					grid.getChildAt(i - grid.getFirstVisiblePosition()).performClick();
					return;
				}
			}
			throw new IllegalArgumentException(arg + " is not in the popup");
		} else if (a[0].equals("item")) {
			ListView list = (ListView) shown();
			View row = list.getChildAt(Integer.parseInt(arg) - list.getFirstVisiblePosition());
			if (row == null) {
				throw new IllegalArgumentException("the list shows no row " + arg);
			}
			tap(row);
			// A list clicks its row once the pressed state has shown.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
		} else if (a[0].equals("key")) {
			int code = arg.equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			if (activity.isFinishing()) {
				// The driver ends the finishing activity itself, as the system would on a device.
				// After this, every touch, key or lifecycle action throws.
				mController.pause().stop().destroy();
				mClosed = true;
			}
		} else if (a[0].equals("rotate")) {
			boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
			mController.configurationChange();
		} else if (a[0].equals("resume")) {
			mController.pause().stop().restart().start().resume();
		} else if (a[0].equals("result")) {
			// The request code is always 1 and the data null, whatever request the activity
			// started. A device returns the code the activity gave.
			shadowOf(activity).callOnActivityResult(1, Integer.parseInt(arg), null);
		} else {
			throw new IllegalArgumentException("unknown action " + a[0]);
		}
	}

	/** Submits as the game would, on the calling thread. */
	private void submit(String type, String args) {
		String[] v = args.split("\\s+");
		if (type.equals("feed")) {
			Feed feed = new Feed();
			feed.setTitle(args);
			feed.submit(true, null);
		} else if (type.equals("achievement")) {
			Achievement achievement = new Achievement();
			achievement.setAchievementId(args);
			achievement.submit(true, null);
		} else {
			Leaderboards leaderboards = new Leaderboards();
			leaderboards.setLeaderboardId(v[0]);
			leaderboards.setScore(type.equals("score") ? v[1] : null);
			leaderboards.submit(true, null);
		}
	}

	/** Runs what the UI thread has queued, after the SDK's worker threads have had time to answer. */
	private void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View find(String id) {
		return mController.get().findViewById(ResourcesUtil.getId(id));
	}

	/** The view on the screen the flip layout shows. */
	private View shown() {
		FlipLayout flip = (FlipLayout) find("gcFlipLayoutMain");
		return ((ViewGroup) flip.getChildAt(flip.getDisplayedChild())).getChildAt(0);
	}

	private PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A touch outside an open popup reaches it as the window manager hands it on, and closes it. */
	private void touchOutsidePopup() {
		if (popup() != null && popup().isShowing()) {
			long t = SystemClock.uptimeMillis();
			popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		}
	}

	private void tap(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		touchOutsidePopup();
		float x = xy[0] + view.getWidth() / 2f;
		float y = xy[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		mController.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		mController.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A quick horizontal swipe over the view: direction -1 to the left (next screen), 1 to the right. */
	private void fling(View view, int direction) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		touchOutsidePopup();
		float x = xy[0] + view.getWidth() / 2f - direction * view.getWidth() / 4f;
		float y = xy[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			mController.get().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, action, x + direction * i * view.getWidth() / 8f, y, 0));
		}
	}

	private void print(String action) {
		StringBuilder out = new StringBuilder("> " + action + "\n");
		if (mClosed) {
			out.append("  community closed\n");
		} else {
			CommunityActivity__ activity = mController.get();
			FlipLayout flip = (FlipLayout) find("gcFlipLayoutMain");
			ViewGroup tabs = (ViewGroup) ((ViewGroup) find("gcLnlFuncMenu")).getChildAt(0);
			int tab = -1;
			for (int i = 0; i < tabs.getChildCount(); i++) {
				tab = tabs.getChildAt(i).isSelected() ? i : tab;
			}
			View shown = shown();
			String viewKey = "-";
			for (Map.Entry<String, BaseView> entry : CommunityActivity__.sStateView.entrySet()) {
				viewKey = entry.getValue() == shown ? entry.getKey() : viewKey;
			}
			PopupWindow popup = popup();
			List<String> items = new ArrayList<String>();
			if (popup != null && popup.isShowing()) {
				AdapterView<?> grid = (AdapterView<?>) popup.getContentView().findViewById(ResourcesUtil.getId("gcGvMenus"));
				for (int i = 0; i < grid.getAdapter().getCount(); i++) {
					items.add(((Module) grid.getAdapter().getItem(i)).getKey());
				}
			}
			out.append("  title: ").append(((TextView) find("gcTvTitle")).getText()).append(" | screen: ").append(flip.getDisplayedChild())
					.append(" | tab: ").append(tab).append(" | view: ").append(viewKey).append(" | popup: ")
					.append(popup != null && popup.isShowing() ? items : "closed")
					.append(" | orientation: ").append(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait")
					.append(" | pending rows: ").append(DBHelper.getHelper(activity).getPendingDatas().size()).append('\n');
			if (shown instanceof ListView) {
				out.append("  content: ").append(items((ListView) shown)).append('\n');
			}
			TextView adView = (TextView) ((ViewGroup) find("gcLnlAdvertisement")).getChildAt(0);
			String ad = adView == null ? "" : adView.getText().toString();
			if (!ad.equals(mAdShown)) {
				out.append("  advertisement: ").append(ad).append('\n');
				mAdShown = ad;
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && (dialog != mDialogShown || dialog.isShowing() != mDialogShowing)) {
			out.append("  dialog: ").append(dialog instanceof ProgressDialog ? "progress" : "share " + items((ListView) shadowOf((AlertDialog) dialog).getView()))
					.append(dialog.isShowing() ? " (showing)" : " (closed)").append('\n');
			mDialogShown = dialog;
			mDialogShowing = dialog.isShowing();
		}
		List<String> log = CommunityServer.getLog();
		for (; mLogShown < log.size(); mLogShown++) {
			out.append("  server: ").append(log.get(mLogShown)).append('\n');
		}
		System.out.print(out);
	}

	private static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			items.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return items;
	}
}
