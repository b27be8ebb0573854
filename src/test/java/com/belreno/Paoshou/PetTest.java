/*
 * Drives a level through GameHost under Robolectric, with the shop's pet slots set before the
 * start, and checks what the resulting pets do. play() taps from the menu to the map, a level and
 * its load, then steps single frames until gameStatus reaches 7, so both tests begin from the same
 * engine state held in MyGameCanvas's static fields. The first test runs whole frames and watches
 * an enemy die and the shield rise. The second calls Pet.move and Enemy.attackHp directly to
 * compare the hero's HP with the shield off and on.
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belreno.driver.GameHost;
import com.belreno.driver.ShadowAndroidGraphics;

/** Pets equipped in the shop slots come into a level, follow the hero and fight. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PetTest {
	/**
	 * Set by play() and kept so the test can go on stepping frames on the same host afterwards.
	 */
	GameHost host;

	/** Level 0 with a walker (kind 1) and a flyer (kind 3), past the tutorial, to play (7). */
	GameEngine play() {
		host = GameHost.start();
		host.frames(150);
		// The slots and teachStep are set after the menu frames and before the first tap, so the
		// level loaded below sees them.
		MyGameCanvas.menu.iPetNum = new int[] { 2, 4, 1 };
		MyGameCanvas.engine.teachStep = 8;
		host.tap(697, 204); // start -> map
		host.tap(260, 318); // level 0 -> intro
		host.tap(700, 440); // start -> load, walk-in
		// Steps one frame at a time, at most 400, and stops once status 7 is reached, so a slow
		// load fails the assertion below instead of hanging.
		for (int i = 0; i < 400 && MyGameCanvas.gameStatus != 7; i++) {
			host.frames(1);
		}
		assertEquals(7, MyGameCanvas.gameStatus);
		return MyGameCanvas.engine;
	}

	@Test
	public void petsWalkInFollowAndFight() {
		GameEngine e = play();
		assertEquals(2, e.pets.size());
		Pet walker = e.pets.elementAt(0), flyer = e.pets.elementAt(1);
		// The two pets keep different fixed heights, 335 and 220, which tells walker from flyer.
		assertEquals(335, walker.iPetY);
		assertEquals(220, flyer.iPetY);
		// they walked in with the hero and stand behind him
		assertTrue(Math.abs(e.role.x - 70 - walker.iPetX) <= 10);
		assertTrue(Math.abs(e.role.x - 130 - flyer.iPetX) <= 10);

		// Only the enemy added here is on the field, so the kill count can rise by exactly one.
		e.enemys.removeAllElements();
		e.iGameTime = 100000; // no wave comes meanwhile
		Enemy ene = new Enemy(e.role.x + 250, e.role.y - 5, Enemy.Enemy_jiangshi1, true);
		e.enemys.addElement(ene);
		int shots = e.iShot;
		// At most 300 frames; the loop ends as soon as the enemy leaves the vector.
		for (int i = 0; i < 300 && e.enemys.contains(ene); i++) {
			host.frames(1);
		}
		// bitten to death, counted and taken away
		assertFalse(e.enemys.contains(ene));
		assertEquals(shots + 1, e.iShot);
		// the flyer saw it coming and raised its shield
		assertTrue(flyer.iBuffTime > 0 && flyer.iPetCoolTime > 0);
	}

	/** While a pet's shield (buff 6) lasts, an enemy's blow leaves the hero whole. */
	@Test
	public void theShieldTakesTheBlows() {
		GameEngine e = play();
		Pet flyer = e.pets.elementAt(1);
		Enemy ene = new Enemy(e.role.x + 30, e.role.y - 5, Enemy.Enemy_jiangshi1, true);
		int hp = e.role.iTempHp;
		// With the buff cleared, a blow of 2 takes 2 off iTempHp, the baseline for the shielded
		// blow.
		flyer.iBuffTime = 0;
		ene.attackHp(2);
		assertEquals(hp - 2, e.role.iTempHp);
		e.enemys.addElement(ene);
		// The enemy is already in enemys and the cool time is zero when move() runs, so the flyer
		// can raise its shield at once.
		flyer.iPetCoolTime = 0;
		flyer.move();
		assertEquals(200, flyer.iBuffTime);
		ene.attackHp(2);
		// Still hp - 2: the second blow changed nothing while iBuffTime was 200.
		assertEquals(hp - 2, e.role.iTempHp);
	}
}
