/*
 * Posts each purchase code to MainActivity's handler as the game would and records which of the
 * game's figures moved. figures() snapshots status, gold, skill charges, HP, shop levels and flags
 * from MyGameCanvas into an ordered map. post() takes a snapshot, sends the message, drains the
 * main Looper so the handler runs at once, then lists every figure whose value changed as
 * "name+delta". SmsBilling.answerPaidInTest decides whether billing answers paid, and the @After
 * hook sets it back to unpaid so no test leaks a paid answer into the next.
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.os.Looper;
import android.os.Message;

import com.belreno.billing.SmsBilling;
import com.belreno.driver.GameHost;
import com.belreno.driver.ShadowAndroidGraphics;
import com.belreno.yeyueyue.MainActivity;

/** Purchase codes 0-14 as the game posts them to MainActivity's handler, refused and paid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PurchaseTest {
	@After
	public void unpaid() {
		SmsBilling.answerPaidInTest(false);
	}

	/** The first level in play (7), its tutorial's first taps done. */
	static GameHost play() {
		GameHost host = GameHost.start();
		host.frames(150);
		host.tap(697, 204);
		host.tap(260, 317);
		host.tap(700, 440);
		// 162 frames of load and walk-in, then two centre taps that pass the tutorial's first
		// steps.
		host.frames(162);
		host.tap(400, 240);
		host.tap(400, 240);
		assertEquals(7, MyGameCanvas.gameStatus);
		return host;
	}

	@Test
	public void skillWithNoChargesAsksAndPlayGoesOnWhenRefused() {
		GameHost host = play();
		// A skill with no charge, refused: play resumes with the clock running and no charge
		// given.
		host.tap(757, 136);
		assertEquals(7, MyGameCanvas.gameStatus);
		assertTrue(MyGameCanvas.engine.th.flag);
		assertEquals(0, MyGameCanvas.menu.iSkillNum[2]);
	}

	@Test
	public void gatedLevelStaysClosedUnpaidAndOpensPaid() {
		GameHost host = GameHost.start();
		host.frames(150);
		MyGameCanvas.menu.gameRankOpen = 2;
		host.tap(697, 204);
		// With two levels open, the gated level's tap stays on the map (78) with gankmark 0. Paid,
		// the same tap opens the intro (80) and sets gankmark 1.
		host.tap(470, 318);
		assertEquals(78, MyGameCanvas.gameStatus);
		assertEquals(0, GameMainMenu.gankmark);
		SmsBilling.answerPaidInTest(true);
		host.tap(470, 318);
		assertEquals(80, MyGameCanvas.gameStatus);
		assertEquals(1, GameMainMenu.gankmark);
	}

	static Map<String, Integer> figures() {
		GameMainMenu m = MyGameCanvas.menu;
		GameEngine e = MyGameCanvas.engine;
		Map<String, Integer> f = new LinkedHashMap<>();
		// Cast to int so every figure fits the one map type.
		f.put("status", (int) MyGameCanvas.gameStatus);
		f.put("gold", e.iGold);
		f.put("buy8", m.sd.iShopEverBuy[8]);
		for (int i : new int[] { 0, 1, 2, 3, 4 })
			f.put("skill" + i, m.iSkillNum[i]);
		f.put("tempHp", e.role.iTempHp);
		f.put("hp", e.role.iHp);
		f.put("doubleGold", e.bDoubleGold ? 1 : 0);
		f.put("everFire", m.bEverFire ? 1 : 0);
		for (int i = 13; i < 16; i++)
			f.put("level" + i, m.sd.iShopLevel[i]);
		f.put("levelHp", m.levelHp);
		f.put("speed", e.role.roleSpeed);
		f.put("coldLevel", m.iShotColdLevel);
		f.put("gankmark", GameMainMenu.gankmark);
		return f;
	}

	/** Posts code as the game does, from play or, for codes 3-6, from the wait in 90; what changed. */
	static String post(int code) {
		Map<String, Integer> before = figures();
		// Codes 3 to 6 are posted from the wait state 90 with the clock stopped, so th.flag being
		// true afterwards shows the handler resumed it.
		if (code >= 3 && code <= 6) {
			MyGameCanvas.setST((byte) 90);
			MyGameCanvas.engine.th.flag = false;
		}
		Message msg = new Message();
		msg.what = code;
		MainActivity.instance.handler.sendMessage(msg);
		// idle() runs the posted message before the figures are read again.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyGameCanvas.engine.th.flag);
		String changed = "";
		for (Map.Entry<String, Integer> a : figures().entrySet()) {
			// Only differences are reported, with "+" then the signed delta, so a loss of 2000
			// gold reads "gold+-2000".
			int d = a.getValue() - before.get(a.getKey());
			if (d != 0)
				changed += " " + a.getKey() + "+" + d;
		}
		return changed.trim();
	}

	@Test
	public void everyCodeUnpaidGrantsNothingAndPlayGoesOn() {
		play();
		for (int code = 0; code <= 14; code++) {
			// The code is the assertion's message, so a failure names it.
			assertEquals("code " + code, "", post(code));
		}
	}

	@Test
	public void everyCodePaidGrantsItsItemAndIsSaved() {
		play();
		SmsBilling.answerPaidInTest(true);
		GameEngine e = MyGameCanvas.engine;
		// iTempHp 1 so the refill of code 6 shows as hp - 1.
		e.role.iTempHp = 1;
		int hp = e.role.iHp;
		// grants[i] is the expected change for code i: nothing for 0, 12, 13 and 14; code 9 raises
		// tempHp and hp by 5 with level 13 and levelHp.
		String[] grants = { "", "buy8+1", "skill0+1", "skill2+1", "skill3+1", "skill4+1", "tempHp+" + (hp - 1),
				"doubleGold+1", "everFire+1", "tempHp+5 hp+5 level13+1 levelHp+1", "level14+1 speed+1",
				"level15+1 coldLevel+1", "", "", "" };
		for (int code = 1; code <= 14; code++) {
			assertEquals("code " + code, grants[code], post(code));
		}
		Map<String, Integer> granted = figures();
		// A second start reads the save; tempHp, gold, status and gankmark are not in the kept
		// list.
		GameHost.start().frames(150);
		Map<String, Integer> loaded = figures();
		for (String kept : new String[] { "buy8", "skill0", "skill2", "skill3", "skill4", "hp", "doubleGold",
				"everFire", "level13", "level14", "level15", "speed", "coldLevel" })
			assertEquals(kept, granted.get(kept), loaded.get(kept));
	}
}
