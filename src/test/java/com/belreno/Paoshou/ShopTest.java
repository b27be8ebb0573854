/*
 * Taps through the shop at status 82 and checks shopData and the engine after each purchase.
 * shop() unlocks the first level, enters the shop from the map, passes status 91 and its tutorial
 * tap. chooseWeapon maps an index onto the 3x3 weapon grid, and SaveTest reuses it along with the
 * buy and equip coordinates. Paid billing is turned on only where a special needs it and reset
 * after each test.
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belreno.billing.SmsBilling;
import com.belreno.driver.GameHost;
import com.belreno.driver.ShadowAndroidGraphics;

/** The shop (82) as a player taps it: tabs, choosing, buying, upgrading, equipping and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ShopTest {
	/**
	 * Buy and equip button positions on the weapon page.
	 */
	static final int BUY_X = 620, BUY_Y = 340, EQUIP_X = 730, EQUIP_Y = 340;

	@After
	public void unpaid() {
		SmsBilling.answerPaidInTest(false);
	}

	/** The shop entered from the map, its tutorial tapped away, on the weapon page. */
	static GameHost shop() {
		GameHost host = GameHost.start();
		host.frames(150);
		MyGameCanvas.menu.gameRankOpen = 1; // the first level is won
		host.tap(697, 204);
		host.tap(60, 330);
		assertEquals(91, MyGameCanvas.gameStatus);
		host.frames(70);
		host.tap(400, 240);
		assertEquals(82, MyGameCanvas.gameStatus);
		return host;
	}

	static shopData sd() {
		return MyGameCanvas.menu.sd;
	}

	/** Taps weapon k of the 3x3 grid. */
	static void chooseWeapon(GameHost host, int k) {
		// Columns 127 apart from x 220, rows 89 apart from y 150: k = 7 is column 1, row 2, tapped
		// at 347,328.
		host.tap(220 + k % 3 * 127, 150 + k / 3 * 89);
	}

	@Test
	public void tabsBuyEquipAndBackRebuildTheLoadout() {
		GameHost host = shop();
		host.tap(220, 40);
		// Tabs at y 40: x 220 gives page 3, x 350 page 4 and x 80 page 0.
		assertEquals(3, MyGameCanvas.menu.iShopPiece);
		host.tap(350, 40);
		assertEquals(4, MyGameCanvas.menu.iShopPiece);
		// the heal special posts code 2, which billing answers paid here
		SmsBilling.answerPaidInTest(true);
		host.tap(443, 182);
		host.tap(676, 346);
		assertEquals(1, MyGameCanvas.menu.iSkillNum[0]);
		host.tap(80, 40);
		assertEquals(0, MyGameCanvas.menu.iShopPiece);
		chooseWeapon(host, 1);
		host.tap(BUY_X, BUY_Y);
		// Weapon 1 costs 1500 of the starting 7000.
		assertEquals(7000 - 1500, MyGameCanvas.engine.iGold);
		assertEquals(1, sd().iShopEverBuy[1]);
		host.tap(EQUIP_X, EQUIP_Y);
		host.tap(650, 420);
		assertEquals(78, MyGameCanvas.gameStatus);
		// Leaving rebuilds the loadout: two weapons, 2 and 4 in the first slots.
		assertEquals(2, MyGameCanvas.engine.iWapHave);
		assertEquals(Arrays.asList(2, 4), Arrays.asList(MyGameCanvas.engine.wapZhun[0], MyGameCanvas.engine.wapZhun[1]));
		// later visits skip the tutorial
		host.tap(60, 330);
		assertEquals(82, MyGameCanvas.gameStatus);
	}

	@Test
	public void upgradesLevelByLevelUpToTheCapAndShortOfGoldKeepsTheGold() {
		GameHost host = shop();
		chooseWeapon(host, 0);
		for (int i = 0; i < 3; i++) {
			host.tap(BUY_X, BUY_Y);
		}
		// owned from the start: raised 1 -> 3 for 500 and 800; the third tap is at the cap
		assertEquals(3, sd().iShopLevel[0]);
		assertEquals(7000 - 1300, MyGameCanvas.engine.iGold);

		// the HP attribute, whose level lives at 13: bought for 300, raised for 300
		int hp = MyGameCanvas.engine.role.iHp;
		host.tap(220, 40);
		host.tap(80, 200);
		host.tap(640, 340);
		host.tap(640, 340);
		assertEquals(2, sd().iShopLevel[13]);
		// 7000 - 1300 - 300 - 300 = 5100, and the two HP levels give 5 more HP.
		assertEquals(5100, MyGameCanvas.engine.iGold);
		assertEquals(hp + 5, MyGameCanvas.engine.role.iHp);

		host.tap(80, 40);
		chooseWeapon(host, 7);
		host.tap(BUY_X, BUY_Y);
		// Weapon 7 stays unbought and gold holds at 5100.
		assertEquals(0, sd().iShopEverBuy[7]);
		assertEquals(5100, MyGameCanvas.engine.iGold);
	}

	@Test
	public void equippingKeepsOneWeaponPerRowAndTappingAgainUnequips() {
		GameHost host = shop();
		chooseWeapon(host, 2);
		host.tap(BUY_X, BUY_Y);
		host.tap(EQUIP_X, EQUIP_Y);
		// Buying 2 and equipping it puts 1 at index 2 beside the already equipped 3; a second tap
		// clears index 2 alone.
		assertArrayEquals(new int[] { 0, 0, 1, 1, 0, 0, 0, 0, 0 }, Arrays.copyOf(sd().iShopEquip, 9));
		host.tap(EQUIP_X, EQUIP_Y);
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0, 0, 0, 0 }, Arrays.copyOf(sd().iShopEquip, 9));
		// an item not owned is not equipped
		chooseWeapon(host, 4);
		host.tap(EQUIP_X, EQUIP_Y);
		assertEquals(0, sd().iShopEquip[4]);
	}

	@Test
	public void backReturnsToPlayAndToTheLoseScreen() {
		GameHost host = PurchaseTest.play();
		MyGameCanvas.menu.gameRankOpen = 1;
		// From play, the tap at 520,40 opens the shop, and back returns to play with the clock
		// running; entered from 86, back returns to 86.
		host.tap(520, 40);
		assertEquals(82, MyGameCanvas.gameStatus);
		host.tap(650, 420);
		assertEquals(7, MyGameCanvas.gameStatus);
		assertTrue(MyGameCanvas.engine.th.flag);
		MyGameCanvas.setST((byte) 86); // the hero has fallen
		host.tap(510, 264);
		assertEquals(82, MyGameCanvas.gameStatus);
		host.tap(650, 420);
		assertEquals(86, MyGameCanvas.gameStatus);
	}
}
