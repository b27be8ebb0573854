/*
 * Plays levels through GameHost's taps, touches and frames, as a player would, and checks the game
 * status, the hero and the engine after each step. menu() starts the host and sets the tutorial
 * step and the unlocked levels. play() adds the taps into a level and 140 frames of load and
 * walk-in, and quiet() then empties the field and pushes iGameTime far ahead so no wave disturbs a
 * check. statuses() turns the host's log of status changes into a comma list such as "2 -> 78,78
 * -> 80", which several tests compare whole. The other test classes reuse play and quiet.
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
import com.belreno.kbz.Tools;

/** Playing a level through MainActivity, as a player taps it: one test per job. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlayTest {
	/** The menu, with the tutorial behind him (teachStep) and levels up to open unlocked. */
	static GameHost menu(int teachStep, int open) {
		GameHost h = GameHost.start();
		h.frames(150);
		MyGameCanvas.engine.teachStep = teachStep;
		MyGameCanvas.menu.gameRankOpen = open;
		// gankmark 1 is the value a paid gate leaves in PurchaseTest, so gated levels open here
		// without billing.
		GameMainMenu.gankmark = 1;
		// The log is cleared so statuses() shows only what the test's own taps cause.
		h.log.clear();
		return h;
	}

	/** Play (7) of level rank, after the map chooser, the intro, the load and the walk-in. */
	static GameHost play(int rank) {
		GameHost h = menu(8, 31);
		MyGameCanvas.menu.gameRank = rank;
		h.tap(697, 204);
		h.tap(740, 425);
		h.tap(700, 440);
		// 140 frames cover the load and the walk-in; the assertion fails if they do not end in 7.
		h.frames(140);
		assertEquals(7, MyGameCanvas.gameStatus);
		return h;
	}

	/** Play with no enemy on the field and none to come. */
	static GameEngine quiet() {
		GameEngine e = MyGameCanvas.engine;
		e.enemys.clear();
		// 1 << 20 = 1048576, so no wave is due while the test runs.
		e.iGameTime = 1 << 20;
		return e;
	}

	static String statuses(GameHost h) {
		// Strips the "frame N: gameStatus " prefix from each log line, leaving "old -> new".
		return String.join(",", h.log).replaceAll("frame \\d+: gameStatus ", "");
	}

	@Test
	public void mapChooserRefusesLockedLevelsAndOpensTheIntroLoadAndWalkIn() {
		GameHost h = menu(0, 0);
		h.tap(697, 204);
		h.tap(365, 317); // level 1 is locked
		h.tap(305, 110); // so is map 1
		// Both locked taps leave mapRank at 0.
		assertEquals(0, MyGameCanvas.menu.mapRank);
		h.tap(60, 435);
		h.tap(697, 204);
		h.tap(260, 317);
		h.tap(60, 425); // back from the intro
		h.tap(260, 317);
		h.tap(700, 440);
		h.frames(70);
		GameRole r = MyGameCanvas.engine.role;
		// After 70 frames he is still walking in (status 21) short of x 357; 80 frames later he
		// has reached it.
		assertEquals(21, r.curStatus);
		assertTrue(r.x < 357);
		h.frames(80);
		assertTrue(r.x >= 357);
		// Map (78) to menu and back, intro (80) and back to the map, then load through 81 and 83,
		// ending in 43; teachStep has moved from 0 to 1.
		assertEquals("2 -> 78,78 -> 2,2 -> 78,78 -> 80,80 -> 78,78 -> 80,80 -> 81,81 -> 83,83 -> 43", statuses(h));
		assertEquals(1, MyGameCanvas.engine.teachStep);
	}

	@Test
	public void tutorialHandsOverHealPetGunAndMech() {
		GameHost h = menu(0, 0);
		h.tap(697, 204);
		h.tap(260, 317);
		h.tap(700, 440);
		h.frames(140);
		// Two taps at the screen's centre step the tutorial on; the clock then runs.
		h.tap(400, 240);
		h.tap(400, 240);
		GameEngine e = MyGameCanvas.engine;
		assertEquals(7, MyGameCanvas.gameStatus);
		assertTrue(e.th.flag);
		h.down(0, 230, 390); // walk right to the HP item at 700
		h.frames(80);
		h.up(0);
		assertEquals(3, e.teachStep);
		int heals = MyGameCanvas.menu.iSkillNum[0];
		h.tap(400, 240);
		h.tap(400, 240);
		h.frames(12);
		assertEquals(heals + 1, MyGameCanvas.menu.iSkillNum[0]);
		// Setting iShot to 15 is enough for the next frame to move teachStep to 5.
		e.iShot = 15; // halfway: the pet
		h.frames(1);
		assertEquals(5, e.teachStep);
		h.tap(400, 240);
		h.tap(400, 240);
		h.frames(12);
		assertEquals(1, e.pets.size());
		// 30 kills and 145 frames end the level.
		e.iShot = 30;
		h.frames(145);
		h.tap(520, 387); // the next level, after the gun and the mech
		h.tap(400, 240);
		h.tap(400, 240);
		h.frames(12);
		assertEquals(7, e.teachStep);
		// The tutorial leaves weapon 7 in the third slot and shop item 6 equipped.
		assertEquals(7, e.wapZhun[2]);
		assertEquals(1, MyGameCanvas.menu.sd.iShopEquip[6]);
		h.tap(740, 425);
		h.tap(700, 440);
		h.frames(140);
		h.frames(12);
		assertEquals(10, e.role.type); // the mech fell at his feet
		// Each 7 -> 43 -> 7 is one tutorial stop inside the level; the win then passes through 87
		// and 85 to the map and the next load.
		assertEquals("2 -> 78,78 -> 80,80 -> 81,81 -> 83,83 -> 43,43 -> 7,7 -> 43,43 -> 7,7 -> 43,43 -> 7,7 -> 87,"
				+ "87 -> 85,85 -> 43,43 -> 78,78 -> 80,80 -> 81,81 -> 83,83 -> 7", statuses(h));
	}

	@Test
	public void steeringWalksHimBothWaysAndTheCameraFollows() {
		GameHost h = play(0);
		GameRole r = quiet().role;
		int x = r.x;
		h.down(0, 230, 390);
		h.frames(40);
		// iNeg is 1 while held at 230 and -1 once the touch moves to 110; the camera offset
		// Tools.setOffX has left 0.
		assertEquals(1, r.iNeg);
		assertTrue(r.x >= x + 150);
		assertTrue(Tools.setOffX > 0);
		h.move(0, 110, 390);
		h.frames(20);
		assertEquals(-1, r.iNeg);
		x = r.x;
		h.frames(10);
		assertTrue(r.x < x);
		// After release and 2 frames he stands still in status 9.
		h.up(0);
		h.frames(2);
		x = r.x;
		h.frames(10);
		assertEquals(x, r.x);
		assertEquals(9, r.curStatus);
	}

	@Test
	public void meleeAndGunsFireWhenTheWeaponAllowsAndAmmoRefills() {
		GameHost h = play(0);
		GameEngine e = quiet();
		// Each tap's effect is checked before any frame passes, so the status is the one the tap
		// itself sets.
		h.tap(672, 352);
		assertEquals(87, e.role.curStatus);
		h.frames(20);
		h.tap(618, 423);
		assertEquals(62, e.role.curStatus);
		assertEquals(1, e.role.shot.size());
		// One gun shot counts 1 in iShotWaste[0]; 40 frames later it is back at 0 and the shot is
		// gone.
		assertEquals(1, e.iShotWaste[0]);
		e.wapZhun[2] = 0; // nothing in the third slot: its button does nothing
		h.frames(20);
		h.tap(729, 423);
		assertEquals(9, e.role.curStatus);
		h.frames(40);
		assertEquals(0, e.role.shot.size());
		assertEquals(0, e.iShotWaste[0]);
		e.wapZhun[2] = 9; // gun 9 refills every tick from cold level 6 on
		e.iShotWaste[5] = 10;
		MyGameCanvas.menu.iShotColdLevel = 6;
		// With gun 9 in slot 2 and cold level 6, iShotWaste[5] drops within 5 frames.
		h.frames(5);
		assertTrue(e.iShotWaste[5] < 10);
	}

	@Test
	public void enemiesComeAndHurtHimAndHisShotsKillThemForGold() {
		GameHost h = play(0);
		GameEngine e = MyGameCanvas.engine;
		h.frames(60);
		assertTrue(e.enemys.size() > 2); // the two barriers and the first wave
		quiet();
		GameRole r = e.role;
		// An enemy 30 ahead hurts him within 3 frames.
		e.enemys.add(new Enemy(r.x + 30, r.y - 5, 0, false));
		h.frames(3);
		assertTrue(r.iTempHp < r.iHp);
		e.enemys.clear();
		// One 150 ahead dies to one shot within 40 frames and is counted in iShot.
		e.enemys.add(new Enemy(r.x + 150, r.y - 5, 0, true));
		int gold = e.iGold;
		h.tap(618, 423);
		h.frames(40);
		assertEquals(1, e.iShot);
		assertEquals(0, e.enemys.size());
		h.down(0, 230, 390); // to the gold it dropped
		h.frames(40);
		h.up(0);
		h.frames(2);
		// At least 20 gold from what it dropped.
		assertTrue(e.iGold >= gold + 20);
	}

	@Test
	public void skillsHealStrikeAndFreezeSpendingChargesAndCooldowns() {
		GameHost h = play(0);
		GameEngine e = quiet();
		GameMainMenu m = MyGameCanvas.menu;
		// One charge each of skills 0, 2, 3 and 4. Skill 0 heals to full, spends its charge and
		// starts a cooldown above 290.
		m.iSkillNum[0] = m.iSkillNum[2] = m.iSkillNum[3] = m.iSkillNum[4] = 1;
		e.role.iTempHp = 5;
		h.tap(40, 160);
		assertEquals(e.role.iHp, e.role.iTempHp);
		assertEquals(0, m.iSkillNum[0]);
		assertTrue(m.iCoolTime[0] > 290);
		Enemy ene = new Enemy(e.role.x + 300, e.role.y - 5, 3, true);
		Enemy ball = new Enemy(e.role.x + 200, e.role.y - 45, 14, false);
		e.enemys.add(ene);
		e.enemys.add(ball);
		h.tap(757, 305); // a boss on screen: nothing is frozen and no charge is spent
		assertEquals(0, ene.iEnemyIceTime);
		assertEquals(1, m.iSkillNum[4]);
		e.enemys.remove(ball);
		h.tap(757, 305);
		// With the ball gone the freeze takes: more than 230 ticks of ice.
		assertTrue(ene.iEnemyIceTime > 230);
		h.tap(757, 136);
		h.frames(12);
		assertTrue(e.role.shot.size() >= 2); // the first volley of air strike 7
		h.frames(80);
		h.tap(757, 220);
		h.frames(50);
		assertTrue(e.iSkillFogTime > 0); // air strike 8 leaves its fog
		// The three strike and freeze charges are all spent.
		assertEquals(0, m.iSkillNum[2] + m.iSkillNum[3] + m.iSkillNum[4]);
		h.frames(300);
		h.tap(757, 136); // no charge left: the offer, which the unpaid answer closes
		assertEquals(90, MyGameCanvas.lastStatus);
	}

	@Test
	public void hisMechFallsHeBoardsItFightsAndStepsOutWhenItIsSpent() {
		GameHost h = play(0);
		GameEngine e = quiet();
		GameRole r = e.role;
		// bJiqiren set so the tap at 40,240 calls the mech; it lands and he boards it within 12
		// frames.
		r.bJiqiren = true;
		h.tap(40, 240);
		assertTrue(r.bZhaohuan);
		h.frames(12);
		assertEquals(10, r.type);
		assertEquals(10, r.iRobotHp);
		e.enemys.add(new Enemy(r.x + 60, r.y - 5, 2, true));
		h.tap(672, 352);
		// Melee from the mech gives status 10 and hurts the enemy 60 ahead below its 20.
		assertEquals(10, r.curStatus);
		assertTrue(e.enemys.get(0).iEnemyHp < 20);
		r.iRobotHp = 0;
		// iRobotHp 0 ends the mech on the next frame.
		h.frames(1);
		assertEquals(0, r.type);
		h.frames(70);
		h.tap(40, 240); // used this level: the offer for 2000 gold
		assertEquals(89, MyGameCanvas.gameStatus);
		int gold = e.iGold;
		// Paying at 250,330 returns to play, takes 2000 gold and calls the mech again.
		h.tap(250, 330);
		assertEquals(7, MyGameCanvas.gameStatus);
		assertEquals(gold - 2000, e.iGold);
		assertTrue(r.bZhaohuan);
	}

	@Test
	public void escortAndBossLevelsKeepTheirTargets() {
		GameHost h = play(2);
		GameEngine e = quiet();
		// Delay zeroed so the car moves at once: 20 in 10 frames.
		e.iProtectDelay = 0;
		int car = e.iProtectX;
		h.frames(10);
		assertEquals(car + 20, e.iProtectX);
		h = play(9);
		e = quiet();
		// On rank 9, a shot at an enemy of type 6 lowers ene.iShitouHp.
		e.enemys.add(new Enemy(e.role.x + 150, e.role.y - 5, 6, true));
		int boss = e.ene.iShitouHp;
		h.tap(618, 423);
		h.frames(10);
		assertTrue(e.ene.iShitouHp < boss);
	}

	@Test
	public void aClearedLevelShowsTheResultAndOpensTheNext() {
		GameHost h = menu(8, 0);
		h.tap(697, 204);
		h.tap(260, 317);
		h.tap(700, 440);
		h.frames(140);
		GameEngine e = MyGameCanvas.engine;
		int gold = e.iGold;
		// 30 kills and 145 frames win; the tap back to the map pays 300 gold, selects rank 1 and
		// opens it.
		e.iShot = 30;
		h.frames(145);
		h.tap(520, 387);
		assertEquals("2 -> 78,78 -> 80,80 -> 81,81 -> 83,83 -> 7,7 -> 87,87 -> 85,85 -> 78", statuses(h));
		assertEquals(gold + 300, e.iGold);
		assertEquals(1, MyGameCanvas.menu.gameRank);
		assertEquals(1, MyGameCanvas.menu.gameRankOpen);
		// winning level 3 again and again, with level 8 open, keeps the map chooser on map 1
		MyGameCanvas.menu.gameRankOpen = 8;
		// Each round sets rank 2 and status 85, then taps; after four rounds the map shows with
		// mapRank 1.
		for (int i = 0; i < 4; i++) {
			MyGameCanvas.menu.gameRank = 2;
			MyGameCanvas.setST((byte) 85);
			h.tap(520, 387);
		}
		assertEquals(78, MyGameCanvas.gameStatus);
		assertEquals(1, MyGameCanvas.menu.mapRank);
	}

	@Test
	public void timeUpOrDeathLosesAndRetryReloads() {
		GameHost h = play(0);
		GameEngine e = MyGameCanvas.engine;
		h.log.clear();
		// totalSecond 0 loses within 2 frames; the tap at 520,373 retries and reloads through 81
		// and 83. Then iTempHp 0 loses again, leaving him in status 19.
		e.th.totalSecond = 0;
		h.frames(2);
		h.tap(520, 373);
		h.frames(140);
		e.role.iTempHp = 0;
		h.frames(40);
		assertEquals("7 -> 86,86 -> 81,81 -> 83,83 -> 7,7 -> 86", statuses(h));
		assertEquals(19, e.role.curStatus);
	}

	@Test
	public void pauseStopsTheClockAndResumes() {
		GameHost h = play(0);
		GameEngine e = MyGameCanvas.engine;
		// The tap at 765,40 gives status 3 and stops the clock; the tap at 393,257 resumes both.
		h.tap(765, 40);
		assertEquals(3, MyGameCanvas.gameStatus);
		assertFalse(e.th.flag);
		h.tap(393, 257);
		assertEquals(7, MyGameCanvas.gameStatus);
		assertTrue(e.th.flag);
	}

	@Test
	public void aTenthOfHisHpStopsTheGameWithMessage6() {
		GameHost h = play(0);
		// One frame at iTempHp 2 is enough to raise message 6, which bEverAppear then records.
		MyGameCanvas.engine.role.iTempHp = 2;
		h.frames(1);
		// the unpaid answer to message 6 resumes play at once
		assertEquals(90, MyGameCanvas.lastStatus);
		assertTrue(MyGameCanvas.engine.bEverAppear);
	}
}
