/*
 * Checks that progress reaches gamefile.dat and comes back from it. The first test buys and equips
 * a weapon, changes the tutorial step and the sound, and leaves the shop so it saves. It then
 * starts a new GameHost and compares gold, the shop arrays, the unlocked rank, teachStep, the
 * first-shop flag and the sound. The second shows a level load reading the save: gold altered
 * during the load returns to the saved 7000.
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belreno.driver.GameHost;
import com.belreno.driver.ShadowAndroidGraphics;

/** gamefile.dat: written by the game, read by the next start and by each level load. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SaveTest {
	@Test
	public void secondStartShowsTheFirstStartsProgress() {
		GameHost host = ShopTest.shop();
		ShopTest.chooseWeapon(host, 1);
		host.tap(ShopTest.BUY_X, ShopTest.BUY_Y);
		host.tap(ShopTest.BUY_X, ShopTest.BUY_Y);
		host.tap(ShopTest.EQUIP_X, ShopTest.EQUIP_Y);
		MyGameCanvas.engine.teachStep = 6;
		MyGameCanvas.waf.disableSound();
		host.tap(650, 420); // back to the map, which the shop saved
		// The save is exactly 400 bytes.
		assertEquals(400, new File(host.activity.getFilesDir(), "gamefile.dat").length());
		shopData sd = MyGameCanvas.menu.sd;
		// sd and gold are read before the second start so they can be compared with what it loads.
		int gold = MyGameCanvas.engine.iGold;

		GameHost.start().frames(150);
		assertEquals(gold, MyGameCanvas.engine.iGold);
		assertArrayEquals(sd.iShopLevel, MyGameCanvas.menu.sd.iShopLevel);
		assertArrayEquals(sd.iShopEquip, MyGameCanvas.menu.sd.iShopEquip);
		assertArrayEquals(sd.iShopEverBuy, MyGameCanvas.menu.sd.iShopEverBuy);
		assertEquals(1, MyGameCanvas.menu.gameRankOpen);
		assertEquals(6, MyGameCanvas.engine.teachStep);
		assertFalse(MyGameCanvas.menu.bFirstEnterShop);
		assertFalse(MyGameCanvas.waf.isSoundEnabled());
	}

	@Test
	public void levelLoadReadsTheSaveAgain() {
		GameHost host = GameHost.start();
		host.frames(150);
		host.tap(697, 204);
		host.tap(260, 317); // the map saves 7000 gold
		host.tap(700, 440);
		// Still loading (81) when gold is set to 1; 12 frames later the load has read 7000 back.
		assertEquals(81, MyGameCanvas.gameStatus);
		MyGameCanvas.engine.iGold = 1;
		host.frames(12);
		assertEquals(7000, MyGameCanvas.engine.iGold);
	}
}
