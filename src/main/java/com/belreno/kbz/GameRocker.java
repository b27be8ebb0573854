/*
 * Runs an on-screen joystick and three fire buttons, polling libGDX pointers 0 and 1 each frame.
 * ctrl() scales touches by the MyGdxGame zoom factors. Touches inside a button circle go to
 * getFinger to fire, and other touches go to getShoubing to move the knob and steer
 * GameEngine.me.role. All state is static, so initGameRocker must set the centre and radii before
 * drawGameRocker or ctrl runs.
 */
package com.belreno.kbz;

import com.badlogic.gdx.Gdx;
import com.belreno.Paoshou.GameEngine;
import com.belreno.Paoshou.MyGameCanvas;
import com.belreno.mygdxgame.MyGdxGame;
import com.belreno.mygdxgame.MyInput;

public class GameRocker {
	/**
	 * True while pointer 0 steers the joystick; pointer 1 is then limited to the buttons, and
	 * otherwise pointer 1 steers.
	 */
	static boolean bControl;
	static int RockerCircleX;// 起始时大圆的圆心坐标
	static int RockerCircleY;
	static int RockerCircleR;// 摇杆背景的半径
	public static boolean bAttackChose;

	// 只将大圆中心坐标定为固定值，小圆的圆心坐标随时变化
	static final int startX = 170;
	static final int startY = 390;
	static float SmallRockerCircleX;// 摇杆位置小圆X坐标
	static float SmallRockerCircleY;// 摇杆位置小圆Y坐标
	static float SmallRockerCircleR;// 摇杆小球的半径
	/**
	 * getSpeed overwrites and returns this one array on every call, so any caller holding it sees
	 * the latest values.
	 */
	public static int[] speedXY = new int[2];
	static final int speedMax = 8;
	static int posX = 0, posY = 0;
	static int posX1 = 0, posY1 = 0;

	static MyInput myInput;

	public final static int DAO = 0;
	public final static int DUANQIANG = 1;
	public final static int CHANGQIANG = 2;

	public GameRocker() {
		myInput = new MyInput();
	}

	// 摇杆位置初始化
	public static void initGameRocker() {
		RockerCircleX = startX;
		RockerCircleY = startY;
		RockerCircleR = 100;
		myInput = new MyInput();
		SmallRockerCircleX = startX;
		SmallRockerCircleY = startY;
		SmallRockerCircleR = 32;
	}

	// 绘制摇杆
	public static void drawGameRocker() {
		// The base stays at the fixed start point while the knob follows SmallRockerCircleX/Y, and
		// both are shifted horizontally by Tools.setOffX.
		GameDraw.add_Image(218, startX + 1 + Tools.setOffX, startY, 0, 0, 174,
				174, 2, 0, 220);
		GameDraw.add_Image(219, (int) SmallRockerCircleX + Tools.setOffX,
				(int) SmallRockerCircleY, 0, 0, 61, 61, 2, 0, 220);
	}

	public static int[] getSpeed(double angel) {
		// Values are truncated toward zero: an angel of π/4 gives 8 × 0.707 ≈ 5.66, so both
		// components become 5.
		speedXY[1] = (int) (Math.sin(angel) * speedMax);
		speedXY[0] = (int) (Math.cos(angel) * speedMax);
		return speedXY;
	}

	/**
	 * acos alone only gives 0..π, so the sign comes from whether the second point lies above the
	 * first, which puts negative angles upward on screen. For example, a centre of (170, 390) and
	 * a touch at (170, 290) give cos 0 and rad π/2, and the result is −π/2.
	 */
	public static double getRad(float px1, float py1, float px2, float py2) {
		// 得到两点X的距离
		float x = px2 - px1;
		// 得到两点Y的距离
		float y = py1 - py2;
		// 算出斜边长
		float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		// 得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=角度余弦值）
		float cosAngle = x / xie;
		// 通过反余弦定理获取到其角度的弧度
		float rad = (float) Math.acos(cosAngle);
		// 注意：当触屏的位置Y坐标<摇杆的Y坐标我们要取反值
		if (py2 < py1) {
			rad = -rad;
		}
		return rad;
	}

	public static void getXY(float centerX, float centerY, float R, double rad) {
		// sin is added to y here, so a negative rad moves the knob up the screen, matching the
		// sign that getRad produces.
		SmallRockerCircleX = (float) (R * Math.cos(rad)) + centerX;
		SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
	}

	/**
	 * 方向盘的整个控制方式
	 */
	public static void ctrl() {
		// In these states the method returns before reading any input, so the knob, bControl and
		// bAttackChose all keep their previous values.
		if (GameEngine.me.role.curStatus == 8
				|| GameEngine.me.role.curStatus == 19
				|| MyGameCanvas.gameStatus == 85
				|| MyGameCanvas.gameStatus == 86) {
			return;
		}

		posX = 0;
		posY = 0;
		posX1 = 0;
		posY1 = 0;

		if (Gdx.input.isTouched(0)) {
			posX = (int) (Gdx.input.getX(0) / MyGdxGame.zoomX);
			posY = (int) (Gdx.input.getY(0) / MyGdxGame.zoomY);

			// Buttons are circles of radius 40 that need wapZhun to reach 1, 4 or 7. An early
			// return here also skips the bAttackChose update at the end.
			if (bInCircle(posX, posY, 672, 352, 40)) {
				if (GameEngine.me.wapZhun[DAO] < 1) {
					return;
				}
				getFinger(posX, posY, DAO);
				bControl = false;
			} else if (bInCircle(posX, posY, 618, 423, 40)) {
				if (GameEngine.me.wapZhun[DUANQIANG] < 4) {
					return;
				}
				getFinger(posX, posY, DUANQIANG);
				bControl = false;
			} else if (bInCircle(posX, posY, 729, 423, 40)) {
				if (GameEngine.me.wapZhun[CHANGQIANG] < 7) {
					return;
				}
				getFinger(posX, posY, CHANGQIANG);
				bControl = false;
			} else {
				bControl = true;
				getShoubing(posX, posY);
			}
		} else if (bControl) {
			SmallRockerCircleX = startX;
			SmallRockerCircleY = startY;
			if (GameEngine.me.role.curStatus != 9) {
				GameEngine.me.role.setStatus(9);
			}
			bControl = false;
		}

		if (Gdx.input.isTouched(1)) {

			posX1 = (int) (Gdx.input.getX(1) / MyGdxGame.zoomX);// 获取触屏的点的坐标x
			posY1 = (int) (Gdx.input.getY(1) / MyGdxGame.zoomY);// 获取触屏的点的坐标y

			// While pointer 0 steers, pointer 1 can only fire, and a touch from it outside the
			// buttons is ignored.
			if (bControl) {
				if (bInCircle(posX1, posY1, 672, 352, 40)) {
					if (GameEngine.me.wapZhun[DAO] < 1) {
						return;
					}
					getFinger(posX1, posY1, DAO);
				} else if (bInCircle(posX1, posY1, 618, 423, 40)) {
					if (GameEngine.me.wapZhun[DUANQIANG] < 4) {
						return;
					}
					getFinger(posX1, posY1, DUANQIANG);
				} else if (bInCircle(posX1, posY1, 729, 423, 40)) {
					if (GameEngine.me.wapZhun[CHANGQIANG] < 7) {
						return;
					}
					getFinger(posX1, posY1, CHANGQIANG);
				}
			} else {
				getShoubing(posX1, posY1);
			}
		} else if (!bControl) {
			SmallRockerCircleX = startX;
			SmallRockerCircleY = startY;
			if (GameEngine.me.role.curStatus == 21) {
				GameEngine.me.role.setStatus(9);
			}
		}

		// 攻击相关状态(68~73)
		if (GameEngine.me.role.curStatus == 68
				|| GameEngine.me.role.curStatus == 69
				|| GameEngine.me.role.curStatus == 70
				|| GameEngine.me.role.curStatus == 71
				|| GameEngine.me.role.curStatus == 72
				|| GameEngine.me.role.curStatus == 73) {
			bAttackChose = true;
		} else {
			bAttackChose = false;
		}
	}

	/**
	 * 人物操作shoubing
	 * 
	 * @param x
	 * @param y
	 */
	static void getShoubing(int x, int y) {
		// Beyond radius 100 the knob snaps back, unless the touch lies in x 301..479 by x 1..499
		// (y 301..479, x 1..499), where only everUp(y) runs. Inside the radius the knob follows
		// the finger and the facing comes from its x relative to the centre.
		if (Math.sqrt(Math.pow(RockerCircleX - x, 2)
				+ Math.pow(RockerCircleY - y, 2)) >= RockerCircleR) {
			if (!IsInRect(x, y, 0, 300, 500, 180)) {
				SmallRockerCircleX = startX;
				SmallRockerCircleY = startY;
				if (GameEngine.me.role.curStatus != 9) {
					GameEngine.me.role.setStatus(9);
				}
			} else {
				GameEngine.me.role.everUp(y);
			}
		} else {
			SmallRockerCircleX = x;
			SmallRockerCircleY = y;
			GameEngine.me.role.getWhiDir(SmallRockerCircleX, RockerCircleX);
			getRad(startX, startY, x, y);
			GameEngine.me.role.everUp(y);
		}
	}

	static void getFinger(int x, int y) {

	}

	public static void getFinger(float x, float y, int type) {
		// The wapZhun[CHANGQIANG] >= 7 test only limits CHANGQIANG. The callers' thresholds keep
		// wapZhun[type] - 1 from going negative.
		if ((GameEngine.me.wapZhun[CHANGQIANG] >= 7 || type != CHANGQIANG)
				&& MyGameCanvas.menu.sd.iShopEquip[GameEngine.me.wapZhun[type] - 1] == 1) {
			GameEngine.me.addBullet(type);
		}
	}

	public static void getShoubing(float x, float y, int pointer) {
		// Uses the same radius test as the int version, but has no rectangle fallback and makes no
		// everUp call.
		if (Math.sqrt(Math.pow(RockerCircleX - x, 2)
				+ Math.pow(RockerCircleY - y, 2)) >= RockerCircleR) {
			SmallRockerCircleX = startX;
			SmallRockerCircleY = startY;
			if (GameEngine.me.role.curStatus != 9) {
				GameEngine.me.role.setStatus(9);
			}
		} else {
			SmallRockerCircleX = x;
			SmallRockerCircleY = y;
			GameEngine.me.role.getWhiDir(SmallRockerCircleX, RockerCircleX);
			getRad(startX, startY, x, y);
		}
	}

	static void getWhiAction(int x, int y) {
		if (IsInRect(x, y, 580, 325, 100, 100)) {
			getFinger(x, y);
		} else {
			getShoubing(x, y);
		}
	}

	/** 是否在矩形范围内 */
	public static boolean IsInRect(final int x, final int y, final int sx,
			final int sy, final int w, final int h) {
		// Bounds are strict, so a point with x equal to sx or to sx + w counts as outside.
		if (x > sx && x < sx + w) {
			if (y > sy && y < sy + h) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	static boolean bInCircle(int x, int y, int cirX, int cirY, int r) {
		// Squared distances avoid a sqrt, and a point on the edge counts as inside: (672, 392)
		// against centre (672, 352) with r 40 gives 1600 ≤ 1600, which is true.
		if ((x - cirX) * (x - cirX) + (y - cirY) * (y - cirY) <= r * r) {
			return true;
		} else {
			return false;
		}
	}

}
