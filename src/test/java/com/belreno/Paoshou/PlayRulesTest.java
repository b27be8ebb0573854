/*
 * Checks the level's rules by calling game objects directly rather than tapping: PlayTest.play
 * reaches a level, PlayTest.quiet empties it, then bullets, enemies, items, effects and the end
 * check are driven by hand. fire() builds one BulletManager and steps it until it leaves
 * role.shot, so each shot's damage is complete before the next assertion. enemy() places an enemy
 * relative to the hero and adds it to the engine's list. All state lives in MyGameCanvas's static
 * engine and menu, so each level test begins with a fresh play(0).
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belreno.driver.ShadowAndroidGraphics;

/** The rules a level rests on: damage and crits both ways, waves, items, goals, the clock, the mech. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlayRulesTest {
	/** Fires one shot of type at the role's height from x until it is spent. */
	static void fire(GameRole r, int x, int type, int critRate, int critDmg, int attack) {
		// The shot starts 35 above the role's y. The loop ends only when moveShot takes the bullet
		// out of shot, on a hit or when it is spent.
		BulletManager b = new BulletManager(x, r.y - 35, type, 1, 0, critRate, critDmg, attack, 0, 0, 1);
		r.shot.add(b);
		while (r.shot.contains(b)) {
			b.moveShot();
		}
	}

	static Enemy enemy(GameEngine e, int dx, int type) {
		// dx ahead of the hero and 5 above his y, added to enemys, which is the list shots search.
		Enemy ene = new Enemy(e.role.x + dx, e.role.y - 5, type, true);
		e.enemys.add(ene);
		return ene;
	}

	@Test
	public void hisShotsDealAttackOrCritAsTheSweepsDo() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		GameRole r = e.role;
		Enemy ene = enemy(e, 150, 3); // 22 HP at rank 0
		// Attack 10 and no crit rate: 22 - 10 = 12.
		fire(r, r.x, 1, 0, 40, 10);
		assertEquals(12, ene.iEnemyHp);
		// Crit rate 101 with crit damage 0 still deals the plain 5: 12 - 5 = 7.
		fire(r, r.x, 1, 101, 0, 5); // no crit damage, no crit
		assertEquals(7, ene.iEnemyHp);
		ene.curStatus = 91; // a fifth in status 91
		// A hit of 10 takes 2 in status 91: 7 - 2 = 5.
		fire(r, r.x, 1, 0, 0, 10);
		assertEquals(5, ene.iEnemyHp);
		ene.curStatus = 21;
		// With the pet's bStrength set, attack 10 takes 14: 100 - 14 = 86.
		e.pet.bStrength = true;
		ene.iEnemyHp = 100;
		fire(r, r.x, 1, 0, 0, 10);
		assertEquals(86, ene.iEnemyHp);
		// A crit of attack 10 with crit damage 40 and strength takes 40: 86 - 40 = 46, and sets
		// nextStatus 11; shot type 2 at attack 50 then sets 8.
		fire(r, r.x, 1, 101, 40, 10);
		assertEquals(46, ene.iEnemyHp);
		assertEquals(11, ene.nextStatus);
		fire(r, r.x, 2, 0, 0, 50);
		assertEquals(8, ene.nextStatus);
		e.enemys.clear();
		// A type 15 wall 200 ahead with a type 14 ball at the shot's height 100 ahead, in its
		// path.
		Enemy wall = enemy(e, 200, 15), ball = new Enemy(r.x + 100, r.y - 35, 14, false);
		e.enemys.add(ball);
		fire(r, r.x, 1, 0, 0, 50); // the ball (a point box) stops a shot unhurt
		assertEquals(9, wall.nextStatus);
		assertEquals(0, ball.iEnemyHp);
		e.enemys.remove(ball);
		// With bBarrier set the shot reaches the wall (status 8 instead of 9) and the flag is
		// spent.
		e.bBarrier = true;
		fire(r, r.x, 1, 0, 0, 50);
		assertEquals(8, wall.nextStatus);
		assertFalse(e.bBarrier);
		e.enemys.clear();
		Enemy far = enemy(e, 400, 3);
		// An enemy 400 ahead is not reached, so it keeps its 22.
		fire(r, r.x, 1, 0, 0, 10); // out of the gun's reach
		assertEquals(22, far.iEnemyHp);
		Enemy boss = enemy(e, 100, 13); // 750 HP at rank 0
		e.pet.bStrength = false;
		// Strength off: 100 * 0.3 = 30, and 750 - 30 = 720.
		fire(r, r.x, 4, 0, 0, 100); // the wall boss takes 0.3 of a mech shot
		assertEquals(720, boss.iEnemyHp);
	}

	@Test
	public void airStrikesBlastAroundWhereTheyLandAndStrike8LeavesPoisonFog() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		GameRole r = e.role;
		Enemy near = enemy(e, 300, 3), far = enemy(e, 600, 3);
		// A type 8 shot 250 ahead with attack 30; two role.move() calls resolve it and empty shot.
		r.addBullet(r.x + 250, r.y - 40, 8, 1, 0, 0, 0, 30, 0, 0, 1);
		r.move();
		r.move();
		assertEquals(0, r.shot.size());
		assertTrue(near.iEnemyHp <= 0);
		// 600 ahead is outside the blast, so that enemy keeps its 22.
		assertEquals(22, far.iEnemyHp);
		assertTrue(e.iSkillFogTime > 0);
		// An enemy added after the blast, 310 ahead, gets 100 fog time on the next move; the far
		// one gets none.
		Enemy late = enemy(e, 310, 3);
		r.move();
		assertEquals(100, late.iEnemyFogTime);
		assertEquals(0, far.iEnemyFogTime);
	}

	@Test
	public void enemyShotsHurtTheHeroHisMechOrTheGuardedNpcUnlessShielded() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		GameRole r = e.role;
		// Shot type 106 from 200 behind with attack 3 takes 3 off the hero, leaving 17.
		fire(r, r.x - 200, 106, 0, 0, 3);
		assertEquals(17, r.iTempHp);
		// A pet with buff 6 for 50 ticks in pets: the same shot leaves iTempHp at 17.
		Pet shield = new Pet(r.x, 335, 1, false);
		shield.iBuffType = 6;
		shield.iBuffTime = 50;
		e.pets.add(shield);
		fire(r, r.x - 200, 106, 0, 0, 3);
		assertEquals(17, r.iTempHp);
		e.pets.clear();
		// In type 10, as after boarding the mech, type 105 with attack 4 takes from iRobotHp (10 -
		// 4 = 6), not from iTempHp.
		r.type = 10;
		r.iRobotHp = 10;
		fire(r, r.x - 200, 105, 0, 0, 4);
		assertEquals(6, r.iRobotHp);
		assertEquals(17, r.iTempHp);
		// With bProtectNpc on and an NPC of 20 HP between the shooter and the hero, type 107 hits
		// the NPC (20 - 2 = 18) and leaves the mech alone.
		e.bProtectNpc = true;
		e.setNpc(r.x - 100, r.y - 50, 0, 20);
		fire(r, r.x - 200, 107, 0, 0, 2);
		assertEquals(18, e.iProtectHp);
		assertEquals(6, r.iRobotHp);
	}

	@Test
	public void theMechIsBoardedOnlyOnceLandedAndWithinReachAndIsLeftWhenSpent() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		GameRole r = e.role;
		// The mech drops from y -100, 200 ahead; ten rounds of robotFall and everGetIn land it at
		// the hero's y - 55 while he is too far to board.
		e.setRobotXY(r.x + 200, -100);
		r.bZhaohuan = true;
		for (int i = 0; i < 10; i++) {
			e.robotFall();
			r.everGetIn();
		}
		assertEquals(r.y - 55, e.iRobotY);
		assertEquals(0, r.type); // landed out of reach
		// 150 closer puts him within reach: type 10, 10 mech HP and bZhaohuan cleared.
		r.x += 150;
		r.everGetIn();
		assertEquals(10, r.type);
		assertEquals(10, r.iRobotHp);
		assertFalse(r.bZhaohuan);
		// A negative iRobotHp ends the mech on the next move, and he is left in status 9.
		r.iRobotHp = -2;
		r.move();
		assertEquals(0, r.type);
		assertEquals(9, r.curStatus);
		// With iJijiaType 13 the same boarding gives 60 mech HP, so the starting HP follows that
		// field.
		r.iJijiaType = 13;
		r.bZhaohuan = true;
		r.everGetIn();
		assertEquals(60, r.iRobotHp);
	}

	@Test
	public void wavesAdvanceWhenTheFieldIsClearAndItemsArePickedUpOrExpire() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		// Wave index past the first row of enemyData and game time 0; addEnemy advances iWave only
		// once the field is empty.
		e.iWaveIndex = e.eneData.enemyData[0].length;
		e.iGameTime = 0;
		e.enemys.add(new Enemy(0, 330, 0, false));
		e.addEnemy();
		assertEquals(0, e.iWave); // enemies left and the wave's time not up
		e.enemys.clear();
		e.addEnemy();
		assertEquals(1, e.iWave);
		int gold = e.iGold;
		e.iTems.clear();
		// GOLD2 and TIME lie at his feet and GOLD1 500 away; two iTemHit calls take both near
		// items, add 40 gold together and cut iShotWaste[0] from 12 to 7.
		e.addItem(e.role.x, e.role.y - 40, GameEngine.ITEM_GOLD2, 200, 0, 0);
		e.addItem(e.role.x + 500, e.role.y - 40, GameEngine.ITEM_GOLD1, 200, 0, 0);
		e.iShotWaste[0] = 12;
		e.addItem(e.role.x, e.role.y - 16, GameEngine.ITEM_TIME, 200, 0, 0);
		e.iTemHit();
		e.iTemHit();
		assertEquals(gold + 40, e.iGold);
		assertEquals(7, e.iShotWaste[0]);
		assertEquals(1, e.iTems.size());
		// 200 more calls let the far item's 200 lifetime run out; gold is unchanged, so it expired
		// without being collected.
		for (int i = 0; i < 200; i++) {
			e.iTemHit();
		}
		assertEquals(0, e.iTems.size());
		assertEquals(gold + 40, e.iGold);
	}

	@Test
	public void damageNumbersFadeEachAtItsOwnPace() {
		PlayTest.play(0);
		GameEffect fx = PlayTest.quiet().effect;
		fx.EffectV.clear();
		// An EFFECT_ENEMY and an EFFECT_ROLE; both are still there after 26 draws and both are
		// gone after the 27th.
		fx.addEffect(100, 200, GameEffect.EFFECT_ENEMY, 0, 3, 0);
		fx.addEffect(150, 200, GameEffect.EFFECT_ROLE, 0, 12, 0);
		for (int i = 0; i < 26; i++) {
			fx.drawEffect();
		}
		assertEquals(2, fx.EffectV.size());
		fx.drawEffect();
		assertEquals(0, fx.EffectV.size());
	}

	/**
	 * Sets rank and remaining seconds, puts the game in play and returns the status goToWin
	 * leaves: 7 still playing, 87 won, 86 lost.
	 */
	static int end(GameEngine e, int rank, int seconds) {
		MyGameCanvas.menu.gameRank = rank;
		e.th.totalSecond = seconds;
		MyGameCanvas.gameStatus = 7;
		e.goToWin();
		return MyGameCanvas.gameStatus;
	}

	@Test
	public void eachRankGroupWinsOnItsGoalAndLosesOnTheClock() {
		PlayTest.play(0);
		GameEngine e = PlayTest.quiet();
		// Clock stopped so totalSecond stays as end() sets it.
		e.th.flag = false;
		// Goal of 30 for rank 0: 29 keeps playing and 30 wins, but with 0 seconds left the same
		// count loses.
		e.iGameTypeNum = 30;
		e.iShot = 29;
		assertEquals(7, end(e, 0, 10));
		e.iShot = 30;
		assertEquals(87, end(e, 0, 10));
		assertEquals(86, end(e, 0, 0));
		assertEquals(7, end(e, 1, 10));
		// role.x 3950 meets the goal of ranks 11 and 21; with 0 seconds rank 21 still loses.
		e.role.x = 3950;
		assertEquals(87, end(e, 11, 10));
		assertEquals(86, end(e, 21, 0));
		// An NPC at 3950 meets ranks 2 and 17. Rank 4 keeps playing, and ranks 12 and 14 win when
		// the clock reaches 0.
		e.setNpc(3950, 285, 0, 5);
		assertEquals(87, end(e, 2, 10));
		assertEquals(86, end(e, 17, 0));
		assertEquals(7, end(e, 4, 10));
		assertEquals(87, end(e, 12, 0));
		// With iProtectHp 0, rank 22 loses even with time left.
		e.iProtectHp = 0;
		assertEquals(86, end(e, 22, 10));
		assertEquals(7, end(e, 6, 10));
		assertEquals(87, end(e, 14, 0));
		assertEquals(86, end(e, 8, 0));
		// iShitouHp above 0 keeps rank 9 playing; at 0, rank 23 wins.
		e.ene.iShitouHp = 10;
		assertEquals(7, end(e, 9, 10));
		e.ene.iShitouHp = 0;
		assertEquals(87, end(e, 23, 10));
		assertEquals(86, end(e, 27, 0));
		MyGameCanvas.menu.gameRank = 19; // the wall boss falls
		MyGameCanvas.gameStatus = 7;
		// A type 13 enemy in status 8 ends the level on the next EnmyMove.
		enemy(e, 500, 13).curStatus = 8;
		e.EnmyMove();
		assertEquals(87, MyGameCanvas.gameStatus);
	}

	@Test
	public void theCountdownTakesASecondPerSecondWhileRunningWithOneTicker() throws Exception {
		// Two runThread calls in a row still count one second per second: after 2.5 s, 5 becomes
		// 3. With flag false the count holds; started again from 1, it stops at 0.
		TimeThread th = new TimeThread();
		th.totalSecond = 5;
		th.flag = true;
		th.runThread();
		th.runThread();
		Thread.sleep(2500);
		assertEquals(3, th.totalSecond);
		th.flag = false;
		Thread.sleep(1200);
		assertEquals(3, th.totalSecond);
		th.totalSecond = 1;
		th.flag = true;
		th.runThread();
		Thread.sleep(2500);
		assertEquals(0, th.totalSecond);
	}
}
