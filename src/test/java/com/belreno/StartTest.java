/*
 * Drives the game from a cold start through a GameHost: each test runs frames and taps screen
 * points, then checks the logged gameStatus changes, the music and sound flags or the save file.
 * MyGameCanvas keeps its state in statics, and GameHost.start resets them so each test starts from
 * the same state.
 */
package com.belreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belreno.Paoshou.MyGameCanvas;
import com.belreno.driver.GameHost;
import com.belreno.driver.ShadowAndroidGraphics;

/** The start through MainActivity, and each button of the main menu, as a player taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartTest {
	/**
	 * The 150 frames go past frame 112, where the start reaches status 2. The log is then cleared
	 * so that a test sees only its own changes.
	 */
	static GameHost menu() {
		GameHost host = GameHost.start();
		host.frames(150);
		assertEquals(2, MyGameCanvas.gameStatus);
		host.log.clear();
		return host;
	}

	@Test
	public void logoThenStartUpLoadThenMenu() {
		GameHost host = GameHost.start();
		host.frames(150);
		assertEquals(Arrays.asList("frame 71: gameStatus 0 -> 34", "frame 112: gameStatus 34 -> 2"), host.log);
	}

	@Test
	public void helpAndAboutReturnToMenu() {
		GameHost host = menu();
		// The host is at frame 150 and each tap runs two frames, down then up, so this change is
		// logged at frame 152 on the release. The later taps end at frames 154, 156, 158 and 160.
		host.tap(697, 275);
		host.tap(697, 275); // the help screen has no button there
		host.tap(60, 420);
		host.tap(697, 416);
		host.tap(60, 420);
		assertEquals(Arrays.asList("frame 152: gameStatus 2 -> 5", "frame 156: gameStatus 5 -> 2",
				"frame 158: gameStatus 2 -> 6", "frame 160: gameStatus 6 -> 2"), host.log);
	}

	@Test
	public void optionsSwitchMusicAndSoundAndTheSaveKeepsThem() throws Exception {
		GameHost host = menu();
		host.tap(697, 345);
		assertEquals(84, MyGameCanvas.gameStatus);
		host.tap(475, 244);
		host.tap(475, 295);
		assertFalse(MyGameCanvas.waf.isMusicEnabled());
		assertFalse(MyGameCanvas.waf.bSoundEnabled);
		host.tap(490, 132);
		assertEquals(2, MyGameCanvas.gameStatus);
		// the map's back button writes the save
		host.tap(697, 204);
		host.tap(60, 430);
		assertEquals(2, MyGameCanvas.gameStatus);
		File save = new File(host.activity.getFilesDir(), "gamefile.dat");
		try (DataInputStream in = new DataInputStream(new FileInputStream(save))) {
			// Skips to the two ints that must read 0 once music and sound have both been switched
			// off above.
			in.skipBytes(392);
			assertEquals(0, in.readInt());
			assertEquals(0, in.readInt());
		}

		// A second start on the same files directory reads that save, so both options are still
		// off before they are switched back on.
		host = menu();
		assertFalse(MyGameCanvas.waf.isMusicEnabled());
		assertFalse(MyGameCanvas.waf.isSoundEnabled());
		host.tap(697, 345);
		host.tap(419, 244);
		host.tap(419, 295);
		assertTrue(MyGameCanvas.waf.isMusicEnabled());
		assertTrue(MyGameCanvas.waf.bSoundEnabled);
	}

	@Test
	public void moreGamesOpensTheBrowserAndExitEndsTheProgram() {
		GameHost host = menu();
		host.tap(67, 450);
		host.tap(27, 23);
		assertEquals(Arrays.asList("intent: android.intent.action.VIEW http://wapgame.189.cn", "exit: 0"), host.log);
		assertTrue(host.exited);
	}
}
