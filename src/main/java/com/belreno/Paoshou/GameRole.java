/*
 * Runs the hero each tick. move steps the motion row for curStatus, walks and clamps x, advances
 * bullets and spreads the poison fog. paint draws him, his bullets and the mech button, and ctrl
 * turns a tap into a mech call. type swaps between the hero and mech tables, so both move and
 * paint call loadData first. A status set through nextStatus takes effect at the next move and
 * restarts index. Hero HP lives in iTempHp and mech HP in iRobotHp; when the mech's HP runs out he
 * drops back to type 0.
 */
package com.belreno.Paoshou;

import java.util.Vector;

import com.badlogic.gdx.Gdx;
import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameFunction;
import com.belreno.kbz.GameInterface;
import com.belreno.kbz.GameRocker;
import com.belreno.kbz.Tools;
import com.belreno.mygdxgame.MyGdxGame;

/**
 * The hero (type 0) and, once he has boarded it, his mech (type = iJijiaType, 10..13). x is his
 * world x and y the ground line under his feet. The sheets are image 246 (hero) and 153 (mech);
 * their tables are kept here in the GameData format.
 */
public class GameRole extends GameInterface {
	/**
	 * iHp is the hero's full HP, copied into iTempHp by init; roleSpeed is the pixels walked per
	 * tick.
	 */
	public int x, y, iMapX, iMapY, iNeg, type, iHp = 20, iTempHp, iRobotHp, roleSpeed = 5;
	public int iJijiaType = 10;
	/**
	 * As callJijia and everGetIn use them: bJiqiren means a mech is owned, bZhaohuan that one is
	 * falling, and bOnlyOne that one has already been called.
	 */
	public boolean bJiqiren, bZhaohuan, bOnlyOne, bEverMoving, isLeft, roleTrans;
	public Vector<BulletManager> shot = new Vector<BulletManager>();
	GameEngine engine;
	/**
	 * The mech button: image 239 at (9,208); a press started on it acts on release.
	 */
	static final int[][] JIJIA_BUTTON = { { 9, 208, 63, 63 } };
	/**
	 * Set only when the touch began on the button, so a drag onto it from elsewhere does not call
	 * the mech.
	 */
	boolean bPressJijia;

	/**
	 * Modules: stand, walk, fire, melee, fallen. Frames 0 stand, 1-2 walk, 3 fire, 4 melee, 5 fallen.
	 */
	static final short[][] data_role = {
			{ 0, 0, 60, 100, 60, 0, 60, 100, 120, 0, 80, 100, 0, 100, 100, 100, 100, 100, 100, 40 }, {},
			{ 0, 0, -30, -100 }, { 1, 0, -30, -100 }, { 1, 0, -30, -102 }, { 2, 0, -30, -100 },
			{ 3, 0, -40, -100 }, { 4, 0, -50, -40 } };
	/**
	 * [status, follow-up, frames...]: 9 idle, 21 walk, 62-67 and 81-85 fire standing, 68-73 fire
	 * walking, 87-89 melee, 74 a pause, 8 dying, 19 dead.
	 */
	static final short[][] motion_role = {
			{ 9, 9, 0 }, { 21, 21, 1, 1, 1, 1, 2, 2, 2, 2 },
			{ 62, 9, 3, 3, 3, 3, 3, 3 }, { 63, 9, 3, 3, 3, 3, 3, 3 }, { 64, 9, 3, 3, 3, 3, 3, 3 },
			{ 65, 9, 3, 3, 3, 3, 3, 3 }, { 66, 9, 3, 3, 3, 3, 3, 3 }, { 67, 9, 3, 3, 3, 3, 3, 3 },
			{ 68, 21, 3, 3, 3, 3, 3, 3 }, { 69, 21, 3, 3, 3, 3, 3, 3 }, { 70, 21, 3, 3, 3, 3, 3, 3 },
			{ 71, 21, 3, 3, 3, 3, 3, 3 }, { 72, 21, 3, 3, 3, 3, 3, 3 }, { 73, 21, 3, 3, 3, 3, 3, 3 },
			{ 81, 9, 3, 3, 3, 3, 3, 3 }, { 82, 9, 3, 3, 3, 3, 3, 3 }, { 83, 9, 3, 3, 3, 3, 3, 3 },
			{ 84, 9, 3, 3, 3, 3, 3, 3 }, { 85, 9, 3, 3, 3, 3, 3, 3 },
			{ 87, 9, 4, 4, 4, 4, 4, 4, 4, 4 }, { 88, 9, 4, 4, 4, 4, 4, 4, 4, 4 }, { 89, 9, 4, 4, 4, 4, 4, 4, 4, 4 },
			{ 74, 9, 0, 0, 0, 0, 0, 0 },
			{ 8, 19, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 19, 19, 5 } };
	/**
	 * Mech modules and frames: 0 stand, 1 walk, 2 attack.
	 */
	static final short[][] data_jijia = {
			{ 0, 0, 110, 120, 110, 0, 110, 120, 0, 120, 140, 120 }, {},
			{ 0, 0, -55, -120 }, { 1, 0, -55, -120 }, { 2, 0, -55, -120 } };
	/**
	 * Mech statuses: 9 idle, 21 walk, 10 attack standing, 94 attack walking, 74 a pause.
	 */
	static final short[][] motion_jijia = {
			{ 9, 9, 0 }, { 21, 21, 1, 1, 1, 1, 0, 0, 0, 0 }, { 10, 9, 2, 2, 2, 2, 2, 2 },
			{ 94, 21, 2, 2, 2, 2, 2, 2 }, { 74, 9, 0, 0, 0, 0, 0, 0 } };

	public GameRole(GameEngine engine) {
		this.engine = engine;
	}

	/**
	 * Readies him for a level: at the left end of the ground line, facing right, full HP, idle, with
	 * no shot or fog left from the last one.
	 */
	public void init(int type) {
		// Reinitialises him for a new level start.
		this.type = type;
		x = 50;
		y = 335;
		iNeg = 1;
		isLeft = false;
		iTempHp = iHp;
		iRobotHp = 0;
		// Setting both fields keeps the next move from treating this as a status change.
		curStatus = nextStatus = 9;
		index = 0;
		// A new vector drops any bullets still in flight.
		shot = new Vector<BulletManager>();
		engine.iSkillFogTime = 0;
	}

	void loadData() {
		data = type == 0 ? data_role : data_jijia;
		motion = type == 0 ? motion_role : motion_jijia;
	}

	public void move() {
		// Runs first, because type may have changed since the last tick.
		loadData();
		if (type != 0 && iRobotHp <= 0) {
			// the spent mech throws him out on foot
			type = 0;
			iRobotHp = 0;
			nextStatus = curStatus = 9;
			index = 0;
			// The eject effect is placed 60 px above his feet.
			engine.effect.addEffect(x, y - 60, GameEffect.EFFECT_BATTACK, 0, 100, 0);
			loadData();
		}
		// Only on foot. The status check keeps dying from restarting each tick while HP stays at
		// or below 0.
		if (type == 0 && iTempHp <= 0 && curStatus != 8 && curStatus != 19) {
			setStatus(8);
		}
		if (nextStatus != curStatus) {
			index = 0;
			curStatus = nextStatus;
		}
		int n = getStatusNum(curStatus, motion);
		if (n != -1) {
			// Guards against an index left past the end of the current row.
			if (index >= motion[n].length - 2) {
				index = 0;
			}
			curIndex = motion[n][index + 2];
			index++;
			// Worked: the walk row has 8 frames, so after the 8th tick index is 8; since 21 equals
			// its follow-up, it loops to 0. A fire row such as 62 instead ends in setStatus(9).
			if (index == motion[n].length - 2) {
				if (motion[n][0] == motion[n][1]) {
					index = 0;
				} else {
					setStatus(motion[n][1]);
				}
			}
		}
		// walking, also while firing on the move; a live barrier ahead stops him
		if ((curStatus == 21 || curStatus >= 68 && curStatus <= 73 || curStatus == 94)
				&& !(engine.bBarrier && iNeg == 1)) {
			x += iNeg == 1 ? roleSpeed : -roleSpeed;
			// Keeps him 40 px inside each end of the map.
			x = Math.max(40, Math.min(x, engine.mapWidth - 40));
		}
		// Death during play (state 7) moves the game to state 86.
		if (curStatus == 19 && MyGameCanvas.gameStatus == 7) {
			MyGameCanvas.setST((byte) 86);
		}
		// Walks from the end, so if moveShot removes the current shot, the ones still to visit do
		// not shift.
		for (int i = shot.size() - 1; i >= 0; i--) {
			shot.elementAt(i).moveShot();
		}
		// the poison fog left by air strike 8 poisons the enemies standing in it
		if (engine.iSkillFogTime > 0) {
			engine.iSkillFogTime--;
			for (int i = 0; i < engine.enemys.size(); i++) {
				Enemy ene = engine.enemys.elementAt(i);
				// An enemy within 150 px of the fog's x is poisoned for 100 ticks, but only when
				// alive and not already poisoned, so staying in the fog does not restart the
				// count.
				if (Math.abs(ene.iEnemyX - engine.iSkillFogX) <= 150 && ene.iEnemyFogTime <= 0
						&& ene.iEnemyHp > 0 && ene.curStatus != 8) {
					ene.iEnemyFogTime = 100;
				}
			}
		}
	}

	public void paint() {
		loadData();
		// Mirrored when he faces left.
		GameDraw.renderAnimPic2(type == 0 ? 246 : 153, curIndex, x, y, data, iNeg != 1, 31);
		for (int i = 0; i < shot.size(); i++) {
			shot.elementAt(i).drawShot();
		}
		// The mech button is hidden in state 83.
		if (MyGameCanvas.gameStatus != 83) {
			GameDraw.add_Image(239, Tools.setOffX + 9, 208, 0, 0, 63, 63, 0, 0, 99);
		}
	}

	/**
	 * Reads the joystick and the fire buttons, then the mech button.
	 */
	public void ctrl() {
		GameRocker.ctrl();
		int tx = (int) (Gdx.input.getX() / MyGdxGame.zoomX);
		int ty = (int) (Gdx.input.getY() / MyGdxGame.zoomY);
		// Layout coordinates are taken before the checks, because on release libGDX still reports
		// the last touch point. A press that began on the button calls the mech only if it is also
		// lifted over the button.
		if (Gdx.input.justTouched()) {
			bPressJijia = GameFunction.getPoint(JIJIA_BUTTON, tx, ty) == 0;
		} else if (!Gdx.input.isTouched() && bPressJijia) {
			bPressJijia = false;
			if (GameFunction.getPoint(JIJIA_BUTTON, tx, ty) == 0) {
				callJijia();
			}
		}
	}

	/**
	 * On foot and with no mech on its way: an owned mech not yet used this level drops from the
	 * sky; otherwise the offer to buy one opens (state 89).
	 */
	void callJijia() {
		// Nothing happens outside play, while in the mech, while one is falling, or while cooldown
		// slot 1 runs.
		if (MyGameCanvas.gameStatus != 7 || type != 0 || bZhaohuan || MyGameCanvas.menu.iCoolTime[1] > 0) {
			return;
		}
		// The else branch covers both owning no mech and having used it already; either way the
		// purchase state 89 opens.
		if (bJiqiren && !bOnlyOne) {
			MyGameCanvas.waf.StartWav(15, false);
			engine.setRobotXY(x, -100);
			bZhaohuan = true;
			bJiqiren = false;
			bOnlyOne = true;
			// Starts a 63-tick cooldown in slot 1, the same slot checked above.
			MyGameCanvas.menu.setCoolTime(1, 63);
		} else {
			MyGameCanvas.setST((byte) 89);
		}
	}

	/**
	 * A landed mech within reach takes him in, with the HP the HUD shows as its maximum.
	 */
	public void everGetIn() {
		// Boarding needs the falling mech to come within 55 px of his ground line and within 60 px
		// of him horizontally.
		if (bZhaohuan && type == 0 && curStatus != 8 && curStatus != 19
				&& engine.iRobotY >= y - 55 && Math.abs(x - engine.iRobotX) <= 60) {
			bZhaohuan = false;
			type = iJijiaType;
			// Worked: type 10 gets 10 HP, 11 gets 20, 12 gets 30, and 13 gets 60.
			iRobotHp = type == 13 ? 60 : (type - 9) * 10;
			// He snaps to the mech's x.
			x = engine.iRobotX;
			nextStatus = curStatus = 9;
			index = 0;
		}
	}

	public void drawRobotFall() {
		if (bZhaohuan) {
			// The falling mech is drawn with the stand frame, 55 px below iRobotY.
			GameDraw.renderAnimPic2(153, 0, engine.iRobotX, engine.iRobotY + 55, data_jijia, false, 31);
		}
	}

	public void drawFog() {
		if (engine.iSkillFogTime > 0) {
			// Alpha stays at 200 until the last 50 ticks, then fades out: 4 per tick.
			GameDraw.add_ImageAlpha(67, engine.iSkillFogX, engine.iSkillFogY, 0, 0, 300, 120, 2, 0, 32, 1, 1,
					Math.min(200, engine.iSkillFogTime * 4));
		}
	}

	/**
	 * Steering keeps him walking.
	 */
	public void everUp(int y) {
		// Only idle turns into walking; firing and other statuses are kept.
		if (curStatus == 9) {
			setStatus(21);
		}
	}

	/**
	 * Faces the side of the stick's centre that the knob is on.
	 */
	public void getWhiDir(float knobX, int centerX) {
		// A knob exactly on the centre leaves his facing unchanged.
		if (knobX > centerX) {
			iNeg = 1;
		} else if (knobX < centerX) {
			iNeg = -1;
		}
		isLeft = iNeg != 1;
	}

	public void addBullet(int x, int y, int type, int neg, int speed, int critRate, int critDmg, int attack, int spreadIdx, int angle, int dir) {
		shot.addElement(new BulletManager(x, y, type, neg, speed, critRate, critDmg, attack, spreadIdx, angle, dir));
	}
}
