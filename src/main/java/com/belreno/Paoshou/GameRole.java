package com.belreno.Paoshou;

import java.util.Vector;

import com.belreno.kbz.GameInterface;

public class GameRole extends GameInterface {
	public int x, y, iMapX, iMapY, iNeg, type, iHp, iTempHp, iRobotHp, roleSpeed;
	public int iJijiaType;
	public boolean bJiqiren, bZhaohuan, bOnlyOne, bEverMoving, isLeft, roleTrans;
	public Vector<BulletManager> shot = new Vector<BulletManager>();

	public GameRole(GameEngine engine) {
	}

	public void init(int type) {
	}

	public void move() {
	}

	public void paint() {
	}

	public void ctrl() {
	}

	public void everGetIn() {
	}

	public void drawRobotFall() {
	}

	public void drawFog() {
	}

	public void everUp(int y) {
	}

	public void getWhiDir(float knobX, int centerX) {
	}

	public void addBullet(int x, int y, int type, int neg, int speed, int critRate, int critDmg, int attack, int spreadIdx, int angle, int dir) {
	}
	// SKELETON
}
