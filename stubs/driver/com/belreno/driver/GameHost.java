// Stand-in for the device that hosts the game: it starts MainActivity under Robolectric with the
// GL ES probe stand-in and the no-op renderer, runs frames as libGDX's GL thread would
// (onSurfaceChanged once at 800x480, then onDrawFrame), dispatches touches to the GL view and
// records what the game does: each change of MyGameCanvas.gameStatus, each intent it starts and a
// System.exit, which it traps.
package com.belreno.driver;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.belreno.Paoshou.GameEngine;
import com.belreno.Paoshou.GameMainMenu;
import com.belreno.Paoshou.MyGameCanvas;
import com.belreno.kbz.Tools;
import com.belreno.yeyueyue.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class GameHost {
	public final List<String> log = new ArrayList<>();
	public final MainActivity activity;
	public int frame;
	public boolean exited;
	/** Wall time a frame takes, as on a device at 60 frames a second; 0 runs frames back to back. */
	public long frameMillis;
	int status;
	final TreeMap<Integer, float[]> fingers = new TreeMap<>();
	long downTime;

	/** Thrown in place of System.exit while a frame runs. */
	static class Exit extends SecurityException {
		final int code;

		Exit(int code) {
			this.code = code;
		}
	}

	static volatile boolean inFrame;

	public static GameHost start() {
		if (!(System.getSecurityManager() instanceof ExitTrap))
			System.setSecurityManager(new ExitTrap());
		// A fresh process: the statics that the start reads before it sets them
		MyGameCanvas.gameStatus = 0;
		MyGameCanvas.lastStatus = 34;
		MyGameCanvas.gameTime = 0;
		MyGameCanvas.index = 0;
		MyGameCanvas.m_index = 0;
		MyGameCanvas.isPress = false;
		GameEngine.gameRank = 0;
		GameMainMenu.gankmark = 0;
		Tools.setOffX = Tools.setOffY = 0;
		return new GameHost(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	GameHost(MainActivity activity) {
		this.activity = activity;
		Gdx.graphics.setGL20(NoGL.gl20);
		graphics().onSurfaceChanged(NoGL.gl10, 800, 480);
		status = MyGameCanvas.gameStatus;
	}

	AndroidGraphics graphics() {
		return (AndroidGraphics) Gdx.graphics;
	}

	public void frames(int n) {
		for (int i = 0; i < n && !exited; i++) {
			long due = System.currentTimeMillis() + frameMillis;
			frame++;
			inFrame = true;
			try {
				graphics().onDrawFrame(NoGL.gl10);
			} catch (Exit e) {
				exited = true;
				log("exit: " + e.code);
			} finally {
				inFrame = false;
			}
			// On a device the UI thread runs beside the GL thread. Here, work queued on the main
			// looper runs only at this point, between frames.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (MyGameCanvas.gameStatus != status)
				log("frame " + frame + ": gameStatus " + status + " -> " + (status = MyGameCanvas.gameStatus));
			for (Intent it; (it = Shadows.shadowOf(activity).getNextStartedActivity()) != null;)
				log("intent: " + it.getAction() + " " + it.getData());
			for (long left; (left = due - System.currentTimeMillis()) > 0;) {
				try {
					Thread.sleep(left);
				} catch (InterruptedException ex) {
					return;
				}
			}
		}
	}

	void log(String line) {
		System.out.println(line);
		log.add(line);
	}

	public void tap(int x, int y) {
		down(0, x, y);
		// A tap holds the finger down for exactly one frame, whether frameMillis is 16 or 0.
		frames(1);
		up(0);
		frames(1);
	}

	public void down(int finger, int x, int y) {
		if (fingers.isEmpty())
			downTime = SystemClock.uptimeMillis();
		fingers.put(finger, new float[] { x, y });
		send(fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, finger);
	}

	public void move(int finger, int x, int y) {
		fingers.put(finger, new float[] { x, y });
		send(MotionEvent.ACTION_MOVE, finger);
	}

	public void up(int finger) {
		if (!fingers.containsKey(finger))
			return;
		send(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, finger);
		fingers.remove(finger);
	}

	/** One event holding every finger down, the acting one named by its pointer index. */
	void send(int action, int finger) {
		int n = fingers.size(), k = 0, index = 0;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int id : fingers.keySet()) {
			if (id == finger)
				index = k;
			props[k] = new MotionEvent.PointerProperties();
			props[k].id = id;
			props[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[k] = new MotionEvent.PointerCoords();
			coords[k].x = fingers.get(id)[0];
			coords[k].y = fingers.get(id)[1];
			coords[k].pressure = coords[k].size = 1;
			k++;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
			action |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The device id and the source are 0 here, whereas a device's touch events name their
		// input device and the touchscreen source.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		graphics().getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
		case "frames":
			frames(Integer.parseInt(a[1]));
			break;
		case "tap":
			tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
			break;
		case "down":
			down(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
			break;
		case "move":
			move(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
			break;
		case "up":
			up(Integer.parseInt(a[1]));
			break;
		case "":
			break;
		default:
			if (!a[0].startsWith("#"))
				throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	public String figures() {
		GameEngine e = MyGameCanvas.engine;
		return "gameStatus " + MyGameCanvas.gameStatus + ", gold " + e.iGold + ", gameRank " + MyGameCanvas.menu.gameRank
				+ ", gameRankOpen " + field(MyGameCanvas.menu, "gameRankOpen") + ", hero HP " + e.role.iTempHp + "/" + e.role.iHp
				+ ", save " + new File(activity.getFilesDir(), "gamefile.dat").length() + " bytes";
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Lets everything through but a System.exit from a frame, which it turns into Exit. */
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			if (inFrame)
				throw new Exit(status);
		}
	}
}
