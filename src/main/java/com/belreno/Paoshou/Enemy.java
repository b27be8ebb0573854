/*
 * Defines an on-screen enemy that steers itself once per tick. Each enemy is a zombie, boss,
 * rolling ball, breakable obstacle or summoner. The constructor picks sprite data by type, sets HP
 * and attack from the type and the menu's game rank, then picks a starting status. Each tick, move
 * refreshes sprite data, counts down timers and advances the animation and position. It then lets
 * getEnemyAction pick the next status and fire bullets or deal damage, applies knockback and ticks
 * poison damage. drawEnemy renders the body with its shadow, boss bar, poison and ice overlays,
 * reading shared state from GameEngine.me and MyGameCanvas.
 */
package com.belreno.Paoshou;

import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameInterface;
import com.belreno.kbz.GameRandom;

/**
 * Animation state (index, curIndex, curStatus, nextStatus, data, motion, z) and
 * setStatus/getStatusNum come from GameInterface; the status numbers used here key rows of the
 * motion table.
 */
public class Enemy extends GameInterface {
	public int iEnemyX, iEnemyY;
	public int iEnemyType;// 怪物类型：小僵尸1，中僵尸2，大僵尸3,怪物蝙蝠4，大嘴花5，BOSS6，火瓶怪7 自爆僵尸8，BOSS1的9，BOSS2的10，BOSS3的11
							// BOSS4的12
							// BOSS15 小怪13
	public int iEnemyHp;// 敌人的血量
	public int iEnemyAttack;// 敌人的攻击力
	/**
	 * Refilled by getSpeed on every moveRole call, so writes from elsewhere last at most one tick.
	 */
	int iEnemySpeed;
	/**
	 * Unscaled base HP, set only for Enemy_jiangshi7, BOSS_3 and BOSS_4 before the rank multiplier
	 * is applied, so at ranks 0–2 a BOSS_3 holds 375 HP but iBossHp of 750.
	 */
	public int iBossHp;
	/**
	 * drawElite reads this field from GameEngine.me.ene, not from the enemy being drawn.
	 */
	public int iShitouHp;
	/**
	 * Multiplier from getHpScale; getEnemyData applies it after the per-type HP is chosen.
	 */
	float fHpScal;
	public boolean bTrans;// 转向，true = 左边
	int iStraightTime;// 倒计时，大于0时按当前朝向直行
	/**
	 * Type codes 0–8 are ordinary enemies and index the first entries of eneImg in drawEnemy.
	 */
	public final static int Enemy_jiangshi1 = 0, Enemy_jiangshi2 = 1,
			Enemy_jiangshi3 = 2, Enemy_jiangshi4 = 3, Enemy_jiangshi5 = 4,
			Enemy_jiangshi6 = 5, Enemy_jiangshi7 = 6, Enemy_jiangshi8 = 7,
			Enemy_jiangshi9 = 8;
	public final static int BOSS_1 = 9, BOSS_2 = 10, BOSS_3 = 11, BOSS_4 = 12,BOSS_ADD_ENEMY=13;
	public final static int BOSS_QIU=14;//扔草球的boss
	/**
	 * Obstacle types share one sprite sheet, skip the shadow and pulse in size when setScaleTime
	 * arms iEnemyDelay.
	 */
	public final static int Barrier_REDTANK=15,Barrier_GREENTANK=16,Barrier_AIRPLANE=17,Barrier_BONE=18;//障碍物
	public int iCarHp;public int iHouseHp;
	/**
	 * Also used as a status value: drawEnemy draws nothing while curStatus equals 19, and
	 * obstacles stop setting bBarrier in it.
	 */
	public final static int Enemy_Dead=19;//死亡效果
	/**
	 * Ticks left before the next attack; move counts it down and setCool rearms it.
	 */
	public int iEnemyCoolTime;// 攻击cooltime
	/**
	 * Counted down once per drawEnemy call for obstacles and BOSS_ADD_ENEMY to drive the size
	 * pulse.
	 */
	int iEnemyDelay;
	boolean bFirstGold;
	boolean bAttackMove;//攻击是否后移
	int iAniDelay;
	/**
	 * While above zero, EnemyMove, the ranged and boss branches and the default melee branch do
	 * nothing, and drawIce shows the ice overlay.
	 */
	int iEnemyIceTime;//敌人被冰的时间
	/**
	 * Poison countdown: releaseHp deals damage when it is a multiple of 24, and drawDutou shows
	 * the overlay.
	 */
	int iEnemyFogTime;//敌人毒的时间
	float iEneScale = 1f;
	/**
	 * Loads no sprite data and picks no status; every field keeps its Java default until set.
	 */
	public Enemy() {
		;
	}

	/**
	 * Order matters: setEneType must set iEnemyType before getEnemyData, because getHpScale reads
	 * it, and getStatus runs last to pick the starting status.
	 */
	public Enemy(int x, int y, int type, boolean bTrans) {
		iEnemyX = x;
		iEnemyY = y;
		this.bTrans = bTrans;
		setEneType(type);
		getEnemyData();
		getStatus();
	}

	/**
	 * Resetting index restarts the animation from the first frame of the new type's sheet.
	 */
	void setEneType(int type) {// 初始化该敌人的动画动作
		iEnemyType = type;
		index = 0;
		initData(type);
	}

	/**
	 * move calls this on every tick, so the boss death sheet takes over as soon as curStatus
	 * becomes 8, and data is restored after drawDutou swaps it. Types with no case, such as
	 * BOSS_ADD_ENEMY, keep whatever data and motion they already held.
	 */
	void initData(int type) {// 通过类型区分图片以及motion
		switch (type) {
		case Enemy_jiangshi1:
			data = GameData.data_jiangshi1;
			motion = GameData.motion_jiangshi1;
			break;
		case Enemy_jiangshi2:
			data = GameData.data_jiangshi2;
			motion = GameData.motion_jiangshi2;
			break;
		case Enemy_jiangshi3:
			data = GameData.data_jiangshi3;
			motion = GameData.motion_jiangshi3;
			break;
		case Enemy_jiangshi4:
			data = GameData.data_jiangshi4;
			motion = GameData.motion_jiangshi4;
			break;
		case Enemy_jiangshi5:
			data = GameData.data_jiangshi5;
			motion = GameData.motion_jiangshi5;
			break;
		case Enemy_jiangshi6:
			data = GameData.data_jiangshi6;
			motion = GameData.motion_jiangshi6;
			break;
		case Enemy_jiangshi7:
			data = GameData.data_jiangshi7;
			motion = GameData.motion_jiangshi7;
			break;
		case Enemy_jiangshi8:
			data = GameData.data_jiangshi8;
			motion = GameData.motion_jiangshi8;
			break;
		case Enemy_jiangshi9:
			data = GameData.data_jiangshi9;
			motion = GameData.motion_jiangshi9;
			break;
		case BOSS_1:
			if (curStatus == 8) {
				data = GameData.data_boss15si;
				motion = GameData.motion_boss1si;
			} else {
				data = GameData.data_boss14;
				motion = GameData.motion_boss1;
			}
			break;
		case BOSS_2:
			if (curStatus == 8) {
				data = GameData.data_boss15si;
				motion = GameData.motion_boss2si;
			} else {
				data = GameData.data_boss3;
				motion = GameData.motion_boss2;
			}
			break;
		case BOSS_3:
			if (curStatus == 8) {
				data = GameData.data_boss15si;
				motion = GameData.motion_boss3si;
			} else {
				data = GameData.data_boss14;
				motion = GameData.motion_boss3;
			}
			break;
		case BOSS_4:
			if (curStatus == 8) {
				data = GameData.data_boss15si;
				motion = GameData.motion_boss4si;
			} else {
				data = GameData.data_boss5;
				motion = GameData.motion_boss4;
			}
			break;
		// The ball has one sheet, with no separate death variant.
		case BOSS_QIU:
			data = GameData.data_qiugun;
			motion = GameData.motion_qiu;
			break;
		case Barrier_REDTANK:
			data = GameData.data_pohuaiwu;
			motion = GameData.motion_redtank;
			break;
		case Barrier_GREENTANK:
			data = GameData.data_pohuaiwu;
			motion = GameData.motion_greentank;
			break;
		case Barrier_AIRPLANE:
			data = GameData.data_pohuaiwu;
			motion = GameData.motion_airplane;
			break;
		case Barrier_BONE:
			data = GameData.data_pohuaiwu;
			motion = GameData.motion_bone;
			break;
		case Enemy_Dead:
			data = GameData.data_xiaoguaisi;
			motion = GameData.motion_xiaoguaisi;
			break;
		}
	}

	/**
	 * Types with no case, such as BOSS_QIU and Enemy_Dead, keep HP 0 on a new instance, and only
	 * the listed types set iEnemyAttack.
	 */
	void getEnemyData() {// 根据怪物的类型给与怪物相应的血量和攻击力
		getHpScale();
		switch (iEnemyType) {
		case Enemy_jiangshi1:
			iEnemyHp = 30;
			iEnemyAttack = 1;
			break;
		case Enemy_jiangshi2:
			iEnemyHp = 35;
			iEnemyAttack = 1;
			break;
		case Enemy_jiangshi3:
			iEnemyHp = 40;
			iEnemyAttack = 1;
			break;
		case Enemy_jiangshi4:
			iEnemyHp = 45;
			iEnemyAttack = 1;
			break;
		case Enemy_jiangshi5:
			iEnemyHp = 50;
			iEnemyAttack = 2;
			break;
		case Enemy_jiangshi6:
			iEnemyHp = 55;
			iEnemyAttack = 2;
			break;
		case Enemy_jiangshi7:
			iEnemyHp = 800;
			iBossHp = iEnemyHp;
			iEnemyAttack = 2;
			break;
		case Enemy_jiangshi8:
			iEnemyHp = 65;
			iEnemyAttack = 2;
			break;
		case Enemy_jiangshi9:
			iEnemyHp = 20;
			// A quarter of the player's current iHp, truncated: iHp 30 gives 7.
			iEnemyAttack = (int) (GameEngine.me.role.iHp * 0.25f);
			break;
		case BOSS_1:
			iEnemyHp = 450;
			iEnemyAttack = 2;
			break;
		case BOSS_2:
			iEnemyHp = 600;
			iEnemyAttack = 0;
			break;
		case BOSS_3:
			iEnemyHp = 750;
			iBossHp = iEnemyHp;
			iEnemyAttack = 2;
			break;
		case BOSS_4:
			iEnemyHp = 900;
			iBossHp = iEnemyHp;
			iEnemyAttack = 2;
			break;
		case BOSS_ADD_ENEMY:
			iEnemyHp = 1500;
			// No attack value is set, so it stays at its default of 0.
			break;
		case Barrier_REDTANK:
			iEnemyHp = 80;
			break;
		case Barrier_GREENTANK:
			iEnemyHp = 80;
			break;
		case Barrier_AIRPLANE:
			// The ternary promotes to double: at rank 15 or below this is 75, and at rank 10 the
			// scale of 1.3 later makes it 97.
			iEnemyHp = (int)(150*(MyGameCanvas.menu.gameRank>15?1:0.5));
			break;
		case Barrier_BONE:
			iEnemyHp = (int)(150*(MyGameCanvas.menu.gameRank>15?1:0.5));
			break;
		}
		// The compound assignment truncates back to int: Enemy_jiangshi2 at rank 20 gives 35 × 1.5
		// = 52.5, stored as 52.
		iEnemyHp *= fHpScal;
	}

	/**
	 * Empty cases fall through, so ranks 0–2 share 0.5, ranks 3–5 share 1, and so on. Any rank not
	 * listed, including a negative one, lands in default.
	 */
	void getHpScale() {
		switch (MyGameCanvas.menu.gameRank) {
		case 0:
			;
		case 1:
			;
		case 2:
			fHpScal = 0.5f;
			break;
		case 3:
			;
		case 4:
			;
		case 5:
			fHpScal = 1f;
			break;
		case 6:
			;
		case 7:
			;
		case 8:
			;
		case 9:
			;
		case 10:
			;
		case 11:
			;
		case 12:
			;
		case 13:
			;
		case 14:
			;
		case 15:
			// Enemy_jiangshi7 and types 9–13 (the four bosses and BOSS_ADD_ENEMY) keep scale 1
			// from rank 6 up, while every other type gets the raised multiplier.
			if (iEnemyType != Enemy_jiangshi7&&(iEnemyType<BOSS_1||iEnemyType>BOSS_ADD_ENEMY)) {
				fHpScal = 1.3f;
			} else {
				fHpScal = 1;
			}
			break;
		case 16:
			;
		case 17:
			;
		case 18:
			;
		case 19:
			;
		case 20:
			;
		case 21:
			;
		case 22:
			;
		case 23:
			if (iEnemyType != Enemy_jiangshi7&&(iEnemyType<BOSS_1||iEnemyType>BOSS_ADD_ENEMY)) {
				fHpScal = 1.5f;
			} else {
				fHpScal = 1;
			}
			break;
		default:
			if (iEnemyType != Enemy_jiangshi7&&(iEnemyType<BOSS_1||iEnemyType>BOSS_ADD_ENEMY)) {
				fHpScal = 1.7f;
			} else {
				fHpScal = 1;
			}
			break;
		}
	}

	/**
	 * Enemy_jiangshi2, Enemy_jiangshi7 and BOSS_1 start in status 91, which later turns into 92
	 * near the target. BOSS_ADD_ENEMY and the obstacles start in 9, and everything else starts
	 * walking in 21.
	 */
	void getStatus() {
		switch (iEnemyType) {
		case Enemy_jiangshi2:
			;
		case Enemy_jiangshi7:
			;
		case BOSS_1:
			// curStatus is written directly as well as via setStatus, so initData and drawing
			// already see the starting status before the first move.
			curStatus = 91;
			setStatus(91);
			break;
		case BOSS_ADD_ENEMY:
			;
		case Barrier_REDTANK:
			;
		case Barrier_GREENTANK:
			;
		case Barrier_AIRPLANE:
			;
		case Barrier_BONE:
			;
			curStatus = 9;
			setStatus(9);
			break;
		default:
			curStatus = 21;
			setStatus(21);
		}

	}

	/**
	 * One tick of enemy logic. x is the player's x position, and bJingxiang selects which
	 * direction of travel is allowed to update the facing in EnemyMove.
	 */
	public void move(int x, boolean bJingxiang) {// x=角色x的位置
		// Reloads data and motion every tick, which undoes the data swap made by drawDutou and
		// picks the boss death sheet once status 8 is active.
		initData(iEnemyType);
		// All four countdowns stop at zero and never go negative here.
		if (iEnemyFogTime > 0) {
			iEnemyFogTime--;
		}
		if (iEnemyIceTime > 0) {
			iEnemyIceTime--;
		}
		if (iEnemyCoolTime > 0) {
			iEnemyCoolTime--;
		}
		if (iStraightTime > 0) {
			iStraightTime--;
		}
		sx = 0;
		sy = 0;
		// A pending status change restarts its animation at frame 0 before moveRole reads the
		// motion row.
		if (nextStatus != curStatus) {
			index = 0;
			curStatus = nextStatus;
		}
		// Movement and animation run before getEnemyAction, so a status chosen this tick takes
		// effect on the next tick through the nextStatus check above.
		moveRole(motion, x, bJingxiang);
		getEnemyAction();
		everAttackMove();
		releaseHp();
	}

	/**
	 * If getStatusNum returns -1, the current status has no motion row, and the enemy neither
	 * animates nor moves this tick.
	 */
	public void moveRole(short[][] motion, int x, boolean bJingxiang) {
		int n = getStatusNum(curStatus, motion);
		if (n != -1) {
			// Each motion row holds two status codes and then the frame numbers, so frame data
			// starts at offset 2.
			curIndex = motion[n][index + 2];
			getSpeed();
			switch (curStatus) {
			// Status 21 falls through to 91, and both walk horizontally at iEnemySpeed.
			case 21:
				;
			case 91:
				EnemyMove(iEnemySpeed, 0, x, bJingxiang);
				break;
			// Status 22 rises 2 px per tick and 93 descends 2 px per tick; BOSS_4 uses these to
			// line up vertically with the player.
			case 22:
				iEnemyY -= 2;
				break;
			case 93:
				iEnemyY += 2;
				break;
			}
			index++;
			// A row of length L has L-2 frames. After the last one, a row whose two codes are
			// equal loops, and any other row switches to its second code. For example, a row {10,
			// 9, a, b, c} plays a, b, c and then calls setStatus(9).
			if (index == motion[n].length - 2) {
				if (motion[n][0] == motion[n][1]) {
					index = 0;
				} else {
					index = 0;
					setStatus(motion[n][1]);
				}
			}
		}
	}

	/**
	 * BOSS_1 to BOSS_3 walk at 2 px per tick and the ball rolls at 4; all others, BOSS_4 included,
	 * walk at 3.
	 */
	void getSpeed() {
		switch (iEnemyType) {
		case BOSS_1:
			;
		case BOSS_2:
			;
		case BOSS_3:
			iEnemySpeed = 2;
			break;
		case BOSS_QIU:
			iEnemySpeed = 4;
			break;
		default:
			iEnemySpeed = 3;
			break;
		}
	}

	/**
	 * Only speedX is used for movement here.
	 */
	void EnemyMove(int speedX, int speedY, int x, boolean bJingxiang) {// 怪物移动
		if (iEnemyIceTime <= 0) {
			if (GameEngine.me.bProtectNpc) {
				// The y term is zero, so len is just the absolute horizontal distance to the
				// protected NPC.
				int len = (int) Math.sqrt(0 + (iEnemyX - GameEngine.me.iProtectX)
						* (iEnemyX - GameEngine.me.iProtectX));
				// At len 0 the enemy stays put, which also keeps the division below from dividing
				// by zero.
				if (len != 0) {
					if (iStraightTime > 0) {
						iEnemyX += (!bTrans ? 1 : -1) * speedX;
						// On the last tick of a forced straight walk, the enemy is turned to face
						// right again.
						if (iStraightTime <= 1) {
							if (bTrans) {
								bTrans = false;
							}
						}

					} else {
						// Integer division gives a step toward the NPC. With speed 3 and a
						// distance of 100, the step is 300/100 = 3, and at a distance of 2 it is
						// 6/2 = 3, which carries it past the NPC.
						iEnemyX -= speedX * (iEnemyX - GameEngine.me.iProtectX)
								/ len;
					}
				}
			} else {
				switch (iEnemyType) {
				// The summoner never moves, and the ball rolls right without limit.
				case BOSS_ADD_ENEMY:
					break;
				case BOSS_QIU:
					iEnemyX += speedX;
					break;
				default:
					if (iStraightTime > 0) {
						iEnemyX += (!bTrans ? 1 : -1) * speedX;
					} else {
						// Facing is changed only in one direction per mode: with bJingxiang set,
						// moving right turns the enemy to face right, and otherwise moving left
						// turns it to face left.
						if (iEnemyX < x) {// 右移
							if (bJingxiang) {
								bTrans = false;
								iEnemyX += speedX;
							} else {
								iEnemyX += speedX;
							}

						} else {// 向左移
							if (bJingxiang) {
								iEnemyX -= speedX;
							} else {
								bTrans = true;
								iEnemyX -= speedX;
							}

						}
					}

					break;
				}
			}
		}
	}

	/**
	 * Chooses the next status from distance and cooldown and performs the attack. Cases fall
	 * through intentionally, and a break inside a nested if leaves the inner status switch.
	 */
	void getEnemyAction() {
		switch (iEnemyType) {
		case Enemy_jiangshi4:
			;
		case Enemy_jiangshi5:
			// Types 3 and 4 are ranged: they shoot a single bullet (106 for type 3, 107 for type
			// 4) from 35 px above their feet. The trigger range is 200 px from the protected NPC
			// in escort mode, or 300 px from the player otherwise.
			if(iEnemyIceTime <= 0)
			{
			if (GameEngine.me.bProtectNpc) {
				switch (curStatus) {
				case 9:
					;
				case 21:
					// Inside range while cooling, a walking enemy stops to status 9. Once the
					// cooldown reaches zero it enters status 10, fires and rearms a 100-tick
					// cooldown.
					if (Math.abs(iEnemyX - GameEngine.me.iProtectX) <= 200) {
						if (iEnemyCoolTime > 0) {
							if (curStatus == 21) {
								setStatus(9);
							}
						} else {
							// Bullet angle is 180 when facing left and 0 otherwise, and damage is
							// iEnemyAttack plus 1 when the roll of GameRandom.result(0, 10) is at
							// most 1.
							setStatus(10);
							GameEngine.me.role
									.addBullet(
											iEnemyX,
											(iEnemyY - 35),
											(iEnemyType ==Enemy_jiangshi4 ? 106 : 107),
											0,
											10,
											0,
											0,
											iEnemyAttack
													+ ((GameRandom.result(
															0, 10) <= 1) ? 1
															: 0), 0,
											(bTrans ? 180 : 0),
											bTrans ? -1 : 1);
							setCool(100);
						}
					} else {
						// Leaving range sends a waiting enemy back to walking.
						if (curStatus == 9) {
							setStatus(21);
						}
					}
				default:
					break;
				}
			} else {
				switch (curStatus) {
				case 9:
					;
				case 21:
					if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 300) {
						if (iEnemyCoolTime > 0) {
							if (curStatus == 21) {
								setStatus(9);
							}
						} else {
							setStatus(10);
							GameEngine.me.role
									.addBullet(
											iEnemyX,
											(iEnemyY - 35),
											(iEnemyType ==Enemy_jiangshi4 ? 106 : 107),
											0,
											10,
											0,
											0,
											iEnemyAttack
													+ ((GameRandom.result(
															0, 10) <= 1) ? 1
															: 0), 0,
											(bTrans ? 180 : 0),
											bTrans ? -1 : 1);
							setCool(100);
						}
					} else {
						if (curStatus == 9) {
							setStatus(21);
						}
					}
				default:
					break;
				}
			}
			}
			break;
		case BOSS_ADD_ENEMY:
			;
		case Barrier_REDTANK:
			;
		case Barrier_GREENTANK:
			;
		case Barrier_AIRPLANE:
			;
		case Barrier_BONE:
			// Obstacles and the summoner only affect bBarrier while alive. With role.iNeg equal to
			// 1, it is set when the obstacle is at most 90 px to the right of the player, or
			// anywhere to its left, and it is left unchanged otherwise. Any other iNeg clears it.
			if (curStatus != 8 && curStatus != 19) {
				if (GameEngine.me.role.iNeg == 1) {
					if (iEnemyX - GameEngine.me.role.x <= 90) {
						GameEngine.me.bBarrier = true;
					}
				} else {
					GameEngine.me.bBarrier = false;
				}
			}
			break;
		// BOSS_2 shoots a three-bullet fan instead of meleeing.
		case BOSS_2:
			if(iEnemyIceTime <= 0)
			{
			// Roll shared by the three bullets this tick: 0 adds 1 damage, 1 adds 2 and any other
			// value adds nothing, giving 2, 3 or 4.
			int random = GameRandom.result(0, 5);
			switch (curStatus) {
			case 9:
				if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 250) {
					if (iEnemyCoolTime <= 0) {
						// With the player too far behind the facing side, the boss walks straight
						// for 60 ticks instead of firing. For example, facing left with role.x
						// 500, iEnemyX 480 and an iRectCol offset of 10 gives 500 + 50 − 480 + 10
						// = 80 > 0, so it repositions.
						if (GameEngine.me.role.x + 50 - iEnemyX
								+ GameEngine.me.iRectCol[iEnemyType][0] > 0 && bTrans) {
							setStatus(21);
							iStraightTime = 60;
							break;
						}
						if (GameEngine.me.role.x
								- 60
								- iEnemyX
								+ GameEngine.me.iRectCol[iEnemyType][0]
								- GameEngine.me.iRectCol[iEnemyType][2] < 0
								&& (!bTrans)) {
							setStatus(21);
							iStraightTime = 60;
							break;
						}
						// Bullet type 105 at angles 175/180/185 from 65 px left, or 5/0/−5 from 78
						// px right, all 32 px above the boss's y.
						setStatus(10);
						if (bTrans) {
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 175, -1);
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 180, -1);
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 185, -1);
						} else {
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 5, 1);
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 0, 1);
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, -5, 1);
						}
						setCool(100);
					}
				} else {
					setStatus(21);
				}
				break;
			// A forced straight walk must finish before the boss re-checks range, so the 60-tick
			// walk set above is never cut short.
			case 21:
				if (iStraightTime <= 0) {
					if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 250) {
						if (iEnemyCoolTime > 0) {
							setStatus(9);
							break;
						}
						setStatus(10);
						if (bTrans) {
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 175, -1);
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 180, -1);
							GameEngine.me.role
									.addBullet(
											iEnemyX - 65,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 185, -1);
						} else {
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 5, 1);
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, 0, 1);
							GameEngine.me.role
									.addBullet(
											iEnemyX + 78,
											iEnemyY - 32,
											105,
											0,
											13,
											0,
											0,
											2
													+ ((random <= 1) ? (random == 0 ? 1
															: 2)
															: 0), 0, -5, 1);
						}
						setCool(100);
						break;
					}
					if (curStatus == 9) {
						setStatus(21);
					}
				}
				break;
			default:
				break;
			}
			}
			break;
		// BOSS_4 first descends in status 93 until it is near the player's height, and only then
		// fires. Status 22 lifts it back up.
		case BOSS_4:
			if(iEnemyIceTime <= 0)
			{
			int random = GameRandom.result(0, 5);
			switch (curStatus) {
			case 9:
				if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 250) {
					if (iEnemyCoolTime <= 0) {
						if (GameEngine.me.role.x + 50 - iEnemyX
								+ GameEngine.me.iRectCol[iEnemyType][0] > 0 && bTrans) {
							setStatus(21);
							iStraightTime = 60;
							break;
						}
						if (GameEngine.me.role.x
								- 60
								- iEnemyX
								+ GameEngine.me.iRectCol[iEnemyType][0]
								- GameEngine.me.iRectCol[iEnemyType][2] < 0
								&& (!bTrans)) {
							setStatus(21);
							iStraightTime = 60;
							break;
						}
						// The cooldown is set only when the bullets leave in status 93, so a
						// cooled boss near the player starts a new dive from status 9 or 21.
						setStatus(93);
					}
				} else {
					setStatus(21);
				}
				break;
			case 21:
				if (iStraightTime <= 0) {
					if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 250) {
						if (iEnemyCoolTime > 0) {
							setStatus(9);
						} else {
							setStatus(93);
						}
						break;
					}
					if (curStatus == 9) {
						setStatus(21);
					}
				}
				break;
			// For a player at y 400, rising stops below 330, and a dive fires once the boss passes
			// 365.
			case 22:
				if (iEnemyY < GameEngine.me.role.y - 70) {
					setStatus(9);
				}
				break;
			// Bullet type 104 fans out from 20 px left or 48 px right of the boss at its current
			// height.
			case 93:
				if (iEnemyY > GameEngine.me.role.y - 70 + 35) {
					setStatus(10);
					if (bTrans) {
						GameEngine.me.role
								.addBullet(
										iEnemyX - 20,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, 175, -1);
						GameEngine.me.role
								.addBullet(
										iEnemyX - 20,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, 180, -1);
						GameEngine.me.role
								.addBullet(
										iEnemyX - 20,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, 185, -1);
					} else {
						GameEngine.me.role
								.addBullet(
										iEnemyX + 48,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, 5, 1);
						GameEngine.me.role
								.addBullet(
										iEnemyX + 48,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, 0, 1);
						GameEngine.me.role
								.addBullet(
										iEnemyX + 48,
										iEnemyY,
										104,
										0,
										13,
										0,
										0,
										2
												+ ((random <= 1) ? (random == 0 ? 1
														: 2)
														: 0), 0, -5, 1);
					}
					setCool(100);
				}
				break;
			default:
				break;
			}
			}
			break;
		// The ball acts only while walking and within 90 px. It then enters status 8 and spawns a
		// fresh ball 400 px left of and 45 px above the player.
		case BOSS_QIU:
			if (Math.abs(iEnemyX - GameEngine.me.role.x) <= 90) {
				switch (curStatus) {
				case 21:
					setStatus(8);
					// A player with a non-zero role.type loses all robot HP at once, and a new
					// ball always follows.
					if (GameEngine.me.role.type != 0) {
						GameEngine.me.role.iRobotHp =0;
						GameEngine.me.enemys.addElement(new Enemy(
								(GameEngine.me.role.x - 400),
								(GameEngine.me.role.y - 45), BOSS_QIU, false));
					} else {
						// Integer division: with iHp 30 the player loses 7 at rank 1 and 15 at
						// other ranks. A new ball spawns only if the player survives.
						GameEngine.me.role.iTempHp -= (GameEngine.me.role.iHp / (MyGameCanvas.menu.gameRank ==1?4:2));
						if(GameEngine.me.role.iTempHp>0)
						{
						GameEngine.me.effect.addEffect(GameEngine.me.role.x, (GameEngine.me.role.y -40),
								GameEffect.EFFECT_BATTACK, 0, 100, 0);
						GameEngine.me.enemys.addElement(new Enemy(
								(GameEngine.me.role.x - 400),
								(GameEngine.me.role.y - 45), BOSS_QIU, false));
						}
					}
					break;
				default:
					break;
				}
			}
			break;
		// Default melee for every remaining type. A frozen enemy does nothing, and in escort mode
		// the target is the protected NPC within 100 px horizontally.
		default:
			if(iEnemyIceTime > 0 )
			{
				break;
			}
			// Same 0/1/2 bonus roll as BOSS_2, but only BOSS_1 and BOSS_3 use it. Enemy_jiangshi9
			// gets no bonus, and every other type gets +1 on its own GameRandom.result(0, 10) roll
			// of at most 1.
			int random = GameRandom.result(0, 5);
			if (GameEngine.me.bProtectNpc) {
				switch (curStatus) {
				case 9:
					if (Math.abs(iEnemyX - GameEngine.me.iProtectX) <= 100) {
						if (iEnemyCoolTime <= 0) {
							setStatus(10);
							MyGameCanvas.waf.StartWav(3,false);
							if(iEnemyType ==BOSS_1||iEnemyType ==BOSS_3)
							{
								attackHp(iEnemyAttack+((random <= 1) ? (random == 0 ? 1:2):0));	
							}else
							{
								attackHp(iEnemyAttack+(((iEnemyType ==Enemy_jiangshi9) ? 0:((GameRandom.result(0, 10) <= 1) ? 1:0))));
							}
							setCool(100);
						}
					} else {
						// Out of reach, a waiting enemy walks straight along its facing for 20
						// ticks before steering again.
						setStatus(21);
						iStraightTime = 20;
					}
					break;
				case 21:
					if (Math.abs(iEnemyX - GameEngine.me.iProtectX) <= 100) {
						if (iEnemyCoolTime > 0) {
							setStatus(9);
						} else {
							setStatus(10);
							if(iEnemyType ==Enemy_jiangshi9)
							{
								MyGameCanvas.waf.StartWav(21,false);
							}else
							{
								MyGameCanvas.waf.StartWav(3,false);
							}
							if(iEnemyType ==BOSS_1||iEnemyType ==BOSS_3)
							{
								attackHp(iEnemyAttack+((random <= 1) ? (random == 0 ? 1:2):0));	
							}else
							{
								attackHp(iEnemyAttack+(((iEnemyType ==Enemy_jiangshi9) ? 0:((GameRandom.result(0, 10) <= 1) ? 1:0))));
							}
							setCool(100);
						}
					} else {
						// Only the three types that start in status 91 return to it, and only when
						// the player is at least 200 px away.
						if (iEnemyType ==Enemy_jiangshi2 || iEnemyType ==BOSS_1
								|| iEnemyType ==Enemy_jiangshi7) {
							if (Math.abs(iEnemyX - GameEngine.me.role.x) >= 200) {
								setStatus(91);
							}
						}
					}
					break;
				// Within 160 px, status 91 changes to 92 and sets a short 30-tick cooldown.
				case 91:
					if (Math.abs(iEnemyX - GameEngine.me.iProtectX) <= 160) {
						setStatus(92);
						setCool(30);
					}
					break;
				default:
					break;
				}
			} else {
				switch (curStatus) {
				case 9:
					// The player box is 70×100 with its top-left at (x−40, y−100). The enemy's box
					// comes from its iRectCol row, shifted 20 px toward its facing and 30 px
					// narrower.
					if (GameEngine.rectTorectCol(GameEngine.me.role.x - 40,
							GameEngine.me.role.y - 100, 70, 100, iEnemyX
									- GameEngine.me.iRectCol[iEnemyType][0]
									+ (bTrans ? -20 : 20), iEnemyY
									- GameEngine.me.iRectCol[iEnemyType][1],
							GameEngine.me.iRectCol[iEnemyType][2] - 30,
							GameEngine.me.iRectCol[iEnemyType][3])) {
						if (iEnemyCoolTime <= 0) {
							setStatus(10);
							MyGameCanvas.waf.StartWav(3,false);
							if(iEnemyType ==BOSS_1||iEnemyType ==BOSS_3)
							{
								attackHp(iEnemyAttack+((random <= 1) ? (random == 0 ? 1:2):0));	
							}else
							{
								attackHp(iEnemyAttack+(((iEnemyType ==Enemy_jiangshi9) ? 0:((GameRandom.result(0, 10) <= 1) ? 1:0))));
							}
							setCool(100);
						}
					} else {
						setStatus(21);
						iStraightTime = 20;
					}
					break;
				case 21:
					if (GameEngine.rectTorectCol(GameEngine.me.role.x - 40,
							GameEngine.me.role.y - 100, 70, 100, iEnemyX
									- GameEngine.me.iRectCol[iEnemyType][0]
									+ (bTrans ? -20 : 20), iEnemyY
									- GameEngine.me.iRectCol[iEnemyType][1],
							GameEngine.me.iRectCol[iEnemyType][2] - 30,
							GameEngine.me.iRectCol[iEnemyType][3])) {
						if (iEnemyCoolTime > 0) {
							setStatus(9);
						} else {
							setStatus(10);
							if(iEnemyType ==Enemy_jiangshi9)
							{
								MyGameCanvas.waf.StartWav(21,false);
							}else
							{
								MyGameCanvas.waf.StartWav(3,false);
							}
							if(iEnemyType ==BOSS_1||iEnemyType ==BOSS_3)
							{
								attackHp(iEnemyAttack+((random <= 1) ? (random == 0 ? 1:2):0));	
							}else
							{
								attackHp(iEnemyAttack+(((iEnemyType ==Enemy_jiangshi9) ? 0:((GameRandom.result(0, 10) <= 1) ? 1:0))));
							}
							setCool(100);
						}
					} else {
						if (iEnemyType ==Enemy_jiangshi2 || iEnemyType ==BOSS_1
								|| iEnemyType ==Enemy_jiangshi7) {
							if (Math.abs(iEnemyX - GameEngine.me.role.x) >= 200) {
								setStatus(91);
							}
						}
					}
					break;
				case 91:
					// Status 91 measures from the horizontal centre of the enemy's iRectCol box: x
					// − rect[0] + rect[2]/2.
					if (Math.abs(GameEngine.me.role.x - (iEnemyX
							- GameEngine.me.iRectCol[iEnemyType][0]
							+ GameEngine.me.iRectCol[iEnemyType][2] / 2)) <= 160) {
						setStatus(92);
						setCool(30);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Cooldown is counted in ticks of move.
	 */
	void setCool(int cool) {
		iEnemyCoolTime = cool;
	}

	/**
	 * Applies a one-time 20 px push against the facing direction, then clears the flag so it runs
	 * only once per setting.
	 */
	void everAttackMove() {
		if (bAttackMove) {
			if (!bTrans) {
				iEnemyX -= 20;
			} else {
				iEnemyX += 20;
			}
			bAttackMove = false;
		}
	}

	/**
	 * Does nothing once the player's iTempHp is zero or below. In escort mode the NPC takes the
	 * damage instead of the player.
	 */
	void attackHp(int atk) {
		if (GameEngine.me.bProtectNpc) {
			if(GameEngine.me.role.iTempHp > 0)
			{
			GameEngine.me.iProtectHp -= atk;
			// A car NPC also gets iProtectDelay set to 30.
			if (GameEngine.me.iProtectType == GameEngine.NPC_CAR) {
				GameEngine.me.iProtectDelay = 30;
			}
			GameEngine.me.setNpcScaleTime(7);
			GameEngine.me.effect.addEffect(GameEngine.me.iProtectX, GameEngine.me.role.y-40, GameEffect.EFFECT_BATTACK, 0, 100, 0);
			}
		} else {
			if(GameEngine.me.role.iTempHp > 0)
			{
				for(int i=0;i<GameEngine.me.pets.size();i++)//判断此时是否有防护罩
				{
					Pet temppet=GameEngine.me.pets.elementAt(i);
					// An active shield buff on any pet cancels the whole hit, including its
					// effects.
					if(temppet.iBuffType==Pet.BUFF_SHIELD&&temppet.iBuffTime>0)
					{
						return;
					}
				}
			// role.type 0 loses iTempHp and plays sound 11, while any other type loses iRobotHp
			// silently.
			if(GameEngine.me.role.type == 0)
			{
				GameEngine.me.role.iTempHp -= atk;
				MyGameCanvas.waf.StartWav(11,false);
			}else
			{
				GameEngine.me.role.iRobotHp -=atk;
			}
			GameEngine.me.effect.addEffect(GameEngine.me.role.x,
					GameEngine.me.role.y - 40, GameEffect.EFFECT_BATTACK, 0, 100, 0);
			// Second effect, jittered by up to 20 px each way, with its value argument drawn from
			// GameRandom.result(atk, atk + 1).
			GameEngine.me.effect.addEffect(GameEngine.me.role.x+GameRandom.result(-20, 20),
					GameEngine.me.role.y - 60+GameRandom.result(-20, 20), GameEffect.EFFECT_ENEMY, 0,
					GameRandom.result(atk,atk+1), 0);
			}
		}

	}

	/**
	 * Draws nothing in status 19. Otherwise it draws the shadow and elite bar first, then the
	 * body, then the poison and ice overlays.
	 */
	public void drawEnemy() {
		if(curStatus != Enemy_Dead){
		// Indexed by type code for types 0–14. BOSS_2, BOSS_4, the obstacles and the summoner use
		// their own image ids below.
		int[] eneImg = { 107, 108, 109, 110, 111, 112, 113, 114,
				115, 21, 22, 21, 23,19,152 };
		drawShdow();
		drawElite();
		switch (iEnemyType) {
		case BOSS_2:
			if(curStatus == 8)
			{
				GameDraw.renderAnimPic2(20, curIndex, iEnemyX, iEnemyY+z+20, data, bTrans, 30);
			}else
			{
				// While attacking, the BOSS_2 sprite is shifted 30 px toward its facing.
				if(curStatus == 10)
				{
					GameDraw.renderAnimPic2(22, curIndex, iEnemyX+(bTrans?-30:30), iEnemyY+z, data, bTrans, 30);
				}else
				{
				GameDraw.renderAnimPic2(22, curIndex, iEnemyX, iEnemyY+z, data, bTrans, 30);
				}
			}
			break;
		case BOSS_4:
			if(curStatus == 8)
			{
				GameDraw.renderAnimPic2(20, curIndex, iEnemyX, iEnemyY+z+20, data, bTrans, 30);
			}else
			{
				if(curStatus == 10)
				{
					GameDraw.renderAnimPic2(23, curIndex, iEnemyX, iEnemyY+z, data, bTrans, 30);
				}else
				{
					GameDraw.renderAnimPic2(23, curIndex, iEnemyX, iEnemyY+z, data, bTrans, 30);
				}
			}
			break;
		case BOSS_QIU:
			GameDraw.renderAnimPic2(eneImg[iEnemyType], curIndex, iEnemyX, iEnemyY+z, data, true, 30);
			break;
		case Barrier_REDTANK:
			;
		case Barrier_GREENTANK:
			;
		case Barrier_AIRPLANE:
			;
		case Barrier_BONE:
			// With setScaleTime(10), delays 9–5 grow the scale to 1.45 and delays 4–1 shrink it to
			// 1.09. At 0 it snaps back to 1, and the counter keeps falling below zero afterwards.
			iEnemyDelay--;
			if(iEnemyDelay>=5)
			{
				iEneScale +=0.09f;
			}else if(iEnemyDelay>0)
			{
				iEneScale -=0.09f;
			}else
			{
				iEneScale=1f;
			}
			GameDraw.renderAnimPic33(150, curIndex, iEnemyX, iEnemyY+z, data, false, 30,iEneScale,iEneScale);
			break;
		case BOSS_ADD_ENEMY:
			// Four source rectangles in image 174 hold the summoner's stages.
			int[][] boss_rect = new int[4][];
			boss_rect[0] = new int[] { 0, 0, 254, 215 };
			boss_rect[1] = new int[] { 254, 0, 252, 215 };
			boss_rect[2] = new int[] { 508, 0, 240, 215 };
			boss_rect[3] = new int[] { 754, 0, 244, 215 };
			iEnemyDelay--;
			if(iEnemyDelay>=5)
			{
				iEneScale +=0.06f;
			}else if(iEnemyDelay>0)
			{
				iEneScale -=0.06f;
			}else
			{
				iEneScale=1f;
			}
			// The frame follows HP: right after construction, 1500 HP picks the second frame, and
			// the 750 HP it has at ranks 0–2 picks the third. At zero HP the last frame is drawn
			// without scaling.
			if (iEnemyHp >= 2000) {
				GameDraw.add_ImageScale(174, iEnemyX, iEnemyY, boss_rect[0], 3, 0, 30,iEneScale,iEneScale);
			} else if (iEnemyHp >= 1000) {
				GameDraw.add_ImageScale(174, iEnemyX, iEnemyY, boss_rect[1], 3, 0, 30,iEneScale,iEneScale);
			} else if (iEnemyHp > 0) {
				GameDraw.add_ImageScale(174, iEnemyX, iEnemyY, boss_rect[2], 3, 0, 30,iEneScale,iEneScale);
			} else {
				GameDraw.add_Image(174, iEnemyX, iEnemyY, boss_rect[3], 3, 0,
						30);
			}
			break;
		default:
			// BOSS_1 to BOSS_4 switch to death image 20 in status 8, though BOSS_2 and BOSS_4 are
			// drawn by their own cases above.
			if(iEnemyType >=BOSS_1&&iEnemyType <= BOSS_4&&curStatus == 8)
			{
				GameDraw.renderAnimPic2(20, curIndex, iEnemyX, iEnemyY+z, data, bTrans, 30);
			}else
			{
			GameDraw.renderAnimPic2(eneImg[iEnemyType], curIndex, iEnemyX, iEnemyY+z, data, bTrans, 30);
			}
			break;
		}
		drawDutou();
		drawIce(); 
		}
	}
	public void drawDeadEff()
	{
		if(nextStatus!=8)
		{
			
		}
	}
	/**
	 * Skipped for the ball, the obstacles, the summoner and BOSS_4, and also hidden in statuses 91
	 * and 92.
	 */
	void drawShdow() {
		if (iEnemyType != BOSS_QIU && iEnemyType != Barrier_REDTANK&&iEnemyType != Barrier_GREENTANK
				&&iEnemyType != Barrier_AIRPLANE&&iEnemyType != Barrier_BONE&&iEnemyType!=BOSS_ADD_ENEMY
				&&iEnemyType!=BOSS_4) {
			if (curStatus != 91 && curStatus != 92) {
				GameDraw.add_Image(279, iEnemyX - 30,
						iEnemyY - 15, 0, 0, 68, 26, 0, 0, 30);
			}
		}
	}
	/**
	 * Only on ranks 9, 23, 27 and 28, for the four bosses and Enemy_jiangshi7, outside statuses 91
	 * and 92.
	 */
	void drawElite() {
		if (curStatus != 91 && curStatus != 92) {
			switch (iEnemyType) {
			case BOSS_1:
				;
			case BOSS_2:
				;
			case BOSS_3:
				;
			case BOSS_4:
				;
			case Enemy_jiangshi7: {
				if (MyGameCanvas.menu.gameRank == 9
						|| MyGameCanvas.menu.gameRank == 23
						|| MyGameCanvas.menu.gameRank == 27
						|| MyGameCanvas.menu.gameRank == 28) {
					int[] temp = new int[] { 116, 117, 118, 119 };
					// The icon steps to its next image every 4 game ticks and cycles through four
					// images.
					int type = temp[(MyGameCanvas.gameTime / 4) % 4];
					GameDraw.add_Image(type, iEnemyX - 40, iEnemyY - 250, 0, 0,
							64, 64, 0, 0, 31);
					GameDraw.add_Image(277, iEnemyX - 61, iEnemyY - 170, 0, 0,
							107, 20, 0, 0, 31);
					// The fill width scales the engine's current enemy's iShitouHp against
					// GameEngine.me.iBossHp over 104 px: 400 of 800 gives 52 px.
					GameDraw.add_Image(24, iEnemyX - 57, iEnemyY - 166, 0, 0,
							(GameEngine.me.ene.iShitouHp*104/GameEngine.me.iBossHp), 16, 0, 0, 31);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Overwrites data with the poison sheet while drawing; the next move restores it through
	 * initData.
	 */
	void drawDutou() {
		if (iEnemyFogTime > 0 && curStatus != 8) {
			data = GameData.data_dutou;
			int frame = new int[] { 0, 1, 2, 3, 4, 5 }[(MyGameCanvas.gameTime / 3) % 6];
			GameDraw.renderAnimPic2(66, frame, iEnemyX + (bTrans ? -7:15), iEnemyY+z-70, data,
					false, 32);
		}
	}

	void releaseHp() {
		// Damage lands when the countdown, already decremented in move, is a multiple of 24.
		// Starting from 120, that happens at 96, 72, 48 and 24, for 20 HP in all.
		if (iEnemyFogTime > 0 &&curStatus != 8&&iEnemyFogTime%24==0) {
			iEnemyHp -= 5;
			// getSpecialAttack is given a newly built Enemy of the same type, position and facing,
			// not this instance.
			GameEngine.me.getSpecialAttack(5, iEnemyType, new Enemy(iEnemyX, iEnemyY, iEnemyType,bTrans), 0);
			if(iEnemyHp <= 0)
			{
				setStatus(8);
			}
		}
	}

	/**
	 * The overlay cycles six frames, changing every 3 game ticks, and is drawn as a 200×200 image
	 * starting 100 px left of the enemy.
	 */
	void drawIce() {
		if (iEnemyIceTime > 0&&curStatus != 8) {
			int frame = new int[] { 0, 1, 2, 3, 4, 5 }[(MyGameCanvas.gameTime / 3) % 6];
			GameDraw.add_Image(new int[] { 99, 100, 101, 102, 103, 104 }[frame],
					iEnemyX - 100, iEnemyY-140, 0, 0, 200, 200, 0, 0, 32);
		}
	}
	/**
	 * Rearms the size pulse only once the previous one has run down, so repeated hits do not
	 * restart it midway.
	 */
	void setScaleTime(int time)
	{
		if(iEnemyDelay<=0)
		{iEnemyDelay =time;}
	}
}
