/*
 * Runs one level of a side-scrolling shooter: it sets up the level by rank, advances every actor
 * each update, queues the frame's images, and handles weapon fire, damage, enemy waves, pickups,
 * the tutorial and the win and loss checks. The constructor stores the instance in the static me
 * and builds the role, pet, template enemy, enemy data and effects, but the actor lists stay null
 * until initGame(4) creates them, so that step must run before any step that adds to them (12, 18,
 * 20). runGame calls the update steps in a fixed order and drawGame queues images through
 * GameDraw. Nearly all state lives in fields shared between these methods and in the static
 * MyGameCanvas.menu.
 */
package com.belreno.Paoshou;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameMapTile;
import com.belreno.kbz.GameNumber;
import com.belreno.kbz.GameRandom;
import com.belreno.kbz.GameRocker;
import com.belreno.kbz.Tools;
import com.belreno.yeyueyue.MainActivity;

import java.io.IOException;
import java.util.Vector;

public class GameEngine {
	/**
	 * Static handle to the most recently built engine; robotTeach and addBomb reach the role
	 * through it.
	 */
	public static GameEngine me;
	/**
	 * Largest number of pixels the camera moves in one AdjustSrceen call when the actor is far
	 * from the screen centre.
	 */
	public static final byte SCEEN_MOVE = 40;
	public TimeThread th;
	public static int gameRank = 0;
	public GameRole role;
	Pet pet;
	public BulletManager bullet;
	public Vector<BulletManager> roleShot;
	public Vector<Pet> pets;
	Enemy ene;
	enemyData eneData;
	public GameEffect effect;
	public Vector<Enemy> enemys;
	/**
	 * Magazine size per gun index (weapon number minus 4); shotCold divides shotTime by it to get
	 * the refill period, e.g. 900 / 30 = 30 ticks for gun index 0.
	 */
	int[] shotMax = {30, 45, 40, 40, 30, 240};
	int[] shotTime = {900,840,900,960,780,480};
	/**
	 * Rounds spent per gun index, kept between 0 and shotMax; created by getAttackBox, refilled by
	 * shotCold and by the time pickup.
	 */
	int[] iShotWaste;
	int iGunLength[];
	/**
	 * Weapon number per slot: slot 0 holds melee weapons 1-3, slot 1 guns 4-6 and slot 2 guns 7-9,
	 * so a gun's ammo index is its weapon number minus 4.
	 */
	public int[] wapZhun = {1, 4, 0};
	/**
	 * changWap cycles iWapIndex below the iWapHave count; getCDMusic picks its sound from
	 * iWapIndex.
	 */
	public int iWapHave = 2, iWapIndex = 0;
	/**
	 * Size factor of the escorted car or house, pulsed by drawNPC while scaleTime runs.
	 */
	float iProtectScale = 1;
	int iBossHp;
	/**
	 * Second last seen by drawPlayTime; a drop in th.totalSecond below it marks the frame the
	 * clock ticked.
	 */
	int timeMe = 0;
	float teachScale = 1; 
	int teachX;
	int teachY;
	int touchIndex;
	boolean bProFir;
	boolean bEverAppear;
	boolean bHaveSpecialMask;
	boolean bBarrier;
	boolean bProtectNpc;
	boolean bDoubleGold;
	boolean bNpcAttack;
	int iProtectType;
	int iProtectX;
	int iProtectY;
	int iProtectDelay;
	int iProtectHp;
	int iClearIndex;
	int iShot;
	int iCDTime;
	int iColdTime;
	/**
	 * Starting gold; loadGame overwrites it with the saved value.
	 */
	public int iGold = 7000;
	public int iRankScore;
	int iSkillTime;
	int iRankReward;
	int iRankGold;
	int tempBaojiLv;
	int iOutX;
	int iOutY;
	int iTempDIr;
	int teachStep;
	int time;
	int shakeTime;
	int shakeDis;
	int iGameTime;
	int iWaveLength;
	int iWave;
	int iWaveIndex;
	int iWaveLastTime;
	public int mapWidth;
	int mapHeight;
	int iSkillType;
	int iSkillNeg;
	int iSkillFogTime;
	int iSkillFogX , iSkillFogY, iSkillHurtTime;
	int iGameTypeNum;
	int iGameType;
	int iSpecialX, iSpecialY, iSpecialType;
	int iRobotX;
	int iRobotY;
	int iRobotDelay;
	int tempAttack;
	int tempBaoji;
	/**
	 * Hit box per enemy type as {left offset, top offset, width, height}; addExcBullet places it
	 * at enemy x minus the first value and enemy y minus the second.
	 */
	public int[][] iRectCol;
	/**
	 * Hit box per attack type 0-7, in the same layout but relative to the role, refilled by
	 * getRect before each instant attack.
	 */
	int[][] iRoleRect = new int[8][4];
	/**
	 * Dropped pickups, each an int[13]: x, y, type, delay, one spare value and an age counter in
	 * slot 5.
	 */
	Vector<int[]> iTems = new Vector<int[]>();
	/**
	 * Values for iProtectType; the ITEM_ constants below are values for slot 2 of an iTems entry.
	 */
	public static final int NPC_CAR = 1;
	public static final int NPC_HOUSE = 2;
	public static final int SPECIAL_BALL = 0;
	public static final int ITEM_GOLD1 = 3;
	public static final int ITEM_GOLD2 = 4;
	public static final int ITEM_GOLD3 = 5;
	public static final int ITEM_TIME = 6;
	public static final int ITEM_HP = 7;
	/**
	 * Created only by init(6).
	 */
	GameMapTile map;
	/**
	 * Sets me before building the role and pet so that they can be handed this engine; the lists
	 * stay null until initGame(4).
	 */
	public GameEngine()
	{
		me = this;
		th = new TimeThread();
		bullet = new BulletManager();
		role = new GameRole(this);
		pet = new Pet(this);
		ene = new Enemy();
		eneData = new enemyData();
		effect = new GameEffect();
 	}
	/**
	 * Case 6 has no break and falls into default, which only breaks.
	 */
	void init(int type)
	{
		switch (type) {
		case 4:
			GameRocker.initGameRocker();
			break;
		case 6:
			map = new GameMapTile();
		default:
			break;
		}
	}
	/**
	 * Runs one numbered setup step; the caller chooses the order. Step 4 must precede 12, 18 and
	 * 20, which add to the new lists, and step 21 must precede 22, because getGameTishi copies
	 * iProtectHp, set by everHaveNpc, as the full value of the escort gauge.
	 */
	public void initGame(int type)
	{
		switch (type) {
		case 2:
			role.init(role.type);
			break;
		case 4:
			roleShot = new Vector<BulletManager>();
			enemys = new Vector<Enemy>();
			pets = new Vector<Pet>();
			effect.EffectV = new Vector<>();
			role.shot = new Vector<>();
			iTems = new Vector<int[]>();
			break;
		case 5:
			getEveryLength();
			break;
		case 6:		
			getEveryTime();
			break;
		case 10:
			loadBitMap();
			break;
		case 11:
			try {
				MyGameCanvas.loadGame();
			} catch (IOException e) {
				e.printStackTrace();
			}		
			break;
		case 12:
			addPet(-50);
			break;
		case 15:
			eneData.initData();
			break;
		case 16:
			getAttackBox();
			break;
		case 17:
			initData();
			break;
		case 18:
			if (teachStep <= 3) {
				// While the tutorial is at step 3 or earlier, drops a health pickup at x 700;
				// iTemHit turns touching it into tutorial step 3.
				addItem(700,role.y-25,ITEM_HP,200,0,0);
			}		
			break;
		case 19:
			everGetMask();
			break;
		case 20:
			addBarrierEnemy();
			break;
		case 21:
			everHaveNpc();
			break;
		case 22:
			getGameTishi();
			break;
		default:
			break;
		}
	}
	/**
	 * One game update. The camera follows the role position from the previous update because
	 * AdjustSrceen runs before role.move, enemies are spawned before anything moves, and goToWin
	 * runs after pickups so gold collected this update is counted.
	 */
	public void runGame()
	{		
		// Counter that shotCold tests with a modulus to pace ammo refill.
		iColdTime++;
		AdjustSrceen(role.x,role.y,false);
		shotCold();
		addEnemy();	
		MyGameCanvas.menu.CoolTime();
		EnmyMove();
		petMove();
		role.move();
		moveNPC(2);
		screenShake();
		BulletMove();
		getCDMusic();
		robotFall();		
		iTemHit();	
		goToWin();
		effect.drawEffect();
		role.everGetIn();		
		addBomb(iSkillType);
		everGoTeach();
		robotTeach();
		everAppear();
		MyGameCanvas.menu.ctrl_playing();
		role.ctrl();

	}
	/**
	 * Queues the frame in this order, ending with the HUD from drawDeco.
	 */
	public void drawGame()
	{
		drawBackG();
		role.paint();
		drawPet();
		drawNPC();	
		drawEnemy();
		drawBarrier();
		drawSkill();
		drawPlayTime();
		drawWap();
		role.drawRobotFall();
		role.drawFog();
		drawLanguage();
		GameRocker.drawGameRocker();
		drawDeco();
	}

	/**
	 * Victory banner: iClearIndex grows by one per call and each 20 calls advance one stage, e.g.
	 * index 45 gives stage 2. Stages 0 and 1 share the first image, and at stage 7 (the 140th
	 * call) the state becomes 85, music 4 starts and the counter resets.
	 */
	void drawClear() {
		iClearIndex++;
		switch (iClearIndex / 20) {
		case 0:
		case 1:
			GameDraw.add_Image(38, Tools.setOffX + 400, 240, 0, 0, 210, 132, 2, 0, 400);
			break;
		case 2:
			GameDraw.add_Image(39, Tools.setOffX + 400, 240, 367, 0, 93, 128, 2, 0, 400);
			break;
		case 3:
			GameDraw.add_Image(39, Tools.setOffX + 400, 240, 270, 0, 97, 128, 2, 0, 400);
			break;
		case 4:
			GameDraw.add_Image(39, Tools.setOffX + 400, 240, 170, 0, 95, 128, 2, 0, 400);
			break;
		case 5:
			GameDraw.add_Image(39, Tools.setOffX + 400, 240, 70, 0, 105, 128, 2, 0, 400);
			break;
		case 6:
			GameDraw.add_Image(39, Tools.setOffX + 400, 240, 0, 0, 70, 128, 2, 0, 400);
			break;
		case 7:
			MyGameCanvas.setST((byte) 85);
			MyGameCanvas.waf.StartBackMusic(4, false);
			iClearIndex = 0;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hint images, only while the game state is 7, chosen by rank.
	 */
	void drawLanguage() {
		if (MyGameCanvas.gameStatus == 7) {
			switch (MyGameCanvas.menu.gameRank) {
			case 1:case 11:case 21:
				// gameTime % 12 <= 5 shows the hint for 6 of every 12 ticks, so it blinks.
				if (MyGameCanvas.gameTime%12 <= 5) {
					GameDraw.add_Image(81, role.x + 50, role.y - 32, 124, 182, 132, 54, 0, 0, 30);
				}	
				break;
			case 2:case 17:case 26:
				if (MyGameCanvas.gameTime%80 <= 40) {
					GameDraw.add_Image(81, iProtectX + 20, iProtectY - 200, 0,
							0, 196, 144, 0, 0, 30);
				}			
				break;
			case 4:case 12:case 22:
				if (MyGameCanvas.gameTime%12 <= 5) {
					// Once the role is beyond x 1000 during a visible phase, bProFir latches true
					// and this hint never shows again until initData clears it.
					if (!bProFir&&role.x <=1000) {
						GameDraw.add_Image(81, role.x + 50, role.y - 32, 124, 182, 132, 54, 0, 0, 30);
					}else {
						bProFir = true;
					}
				}
				if (MyGameCanvas.gameTime%80 <= 40) {
					GameDraw.add_Image(81, 1150, role.y - 240, 0,
							0, 196, 144, 0, 0, 100);
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * gameRank / 8 picks one of four background pairs: ranks 0-7 use set 0, 8-15 set 1, 16-23 set
	 * 2, 24-31 set 3; loadBitMap preloads by the same grouping.
	 */
	void drawBackG() {
		switch (MyGameCanvas.menu.gameRank / 8) {
		case 0:
			GameDraw.drawFullScreenBG(40, role.iMapX, role.iMapY + 0, 0, 0, 800,
					354, 0, 20);
			GameDraw.drawFullScreenBG(31, role.iMapX, role.iMapY + 0, 0, 0, 800,
					480, 1, 20);
			break;
		case 1:
			GameDraw.drawFullScreenBG(41, role.iMapX, role.iMapY + 0, 0, 0, 800,
					354, 1, 20);
			GameDraw.drawFullScreenBG(32, role.iMapX, role.iMapY + 0, 0, 0, 800,
					480, 2, 20);
			break;
		case 2:
			GameDraw.drawFullScreenBG(33, role.iMapX, role.iMapY, 0, 0, 800,
					354, 0, 21);
			GameDraw.drawFullScreenBG(42, role.iMapX, role.iMapY, 0, 0, 800,
					480, 2, 20);

			break;
		case 3:
			GameDraw.drawFullScreenBG(43, role.iMapX, role.iMapY, 0, 0, 800,
					354, 1, 20);
			GameDraw.drawFullScreenBG(34, role.iMapX, role.iMapY, 0, 0, 800,
					480, 2, 20);
			break;
		default:
			break;
		}

	}

	/**
	 * Draws the HUD: health bar and numbers, gold, and the objective panel chosen by iGameType.
	 */
	void drawDeco(){
		GameDraw.add_Image(238, Tools.setOffX + 0, 0, 0,
				0, 800, 34, 0, 0, 100);
		GameDraw.add_Image(87, Tools.setOffX + 0, 0, 0,
				0, 162, 61, 0, 0, 100);
		if (role.type == 0) {
			// Bar width is 100 * hp / max hp with negative hp read as 0, e.g. 30 of 120 gives 25
			// pixels.
			GameDraw.add_Image(88, Tools.setOffX + 53, 29,
					0, 0, 100 * (role.iTempHp>0?role.iTempHp:0) / role.iHp, 16,
					0, 0, 100);

			GameNumber.drawNumber(278, role.iTempHp>0?role.iTempHp:0, Tools.setOffX + 70, 32, 13, -3, 0, 100,16);
			GameDraw.add_Image(278, Tools.setOffX + 100, 32, 130, 0, 14, 16, 0, 0, 100);
			GameNumber.drawNumber(278, role.iHp, Tools.setOffX + 120, 32, 13, -3,0, 100,16);
		} else {
			GameDraw.add_Image(88, Tools.setOffX + 51, 29, 0, 0,
					103, 16, 0, 0, 100);

			GameNumber.drawNumber(278, role.iRobotHp, Tools.setOffX + 70, 32,
					13, -3,  0, 100,16);
			GameDraw.add_Image(278, Tools.setOffX + 100, 32, 130, 0, 14, 16,
					0, 0, 100);
			// In robot form the maximum shown is (type - 9) * 10, e.g. 20 for type 11, and 60 for
			// type 13.
			GameNumber.drawNumber(278, role.type == 13?60:(role.type - 9) * 10, Tools.setOffX + 120, 32, 13,
					-3, 0, 100,16);
		}
		GameDraw.add_Image(162, Tools.setOffX + 503, 11, 5, 2,
				68, 45, 0, 0, 100);
		GameDraw.add_Image(163, Tools.setOffX + 619, 11, 3, 6,
				125, 35, 0, 0, 100);
		GameDraw.add_Image(269, Tools.setOffX + 632, 18, 7, 4, 18,
				17, 0, 0, 100);
		GameNumber.drawNumber(227, iGold, Tools.setOffX + 659, 19, 16, -6, 0, 100,14);
		GameDraw.add_Image(245, Tools.setOffX + 749, 10, 0, 0, 51, 51,
				0, 0, 100);
		
		// iGameType comes from getGameTishi: -1 no panel, 0 kill count iShot of iGameTypeNum, 1
		// the car, 2 the house, 3 the stone worth 1500, and 4-7 a boss whose full value is
		// iBossHp.
		switch (iGameType) {
		case -1:
			break;
		case 0:
			GameDraw.add_Image(14, Tools.setOffX + 180, 13, 0, 96, 128
					,45, 0, 0, 100);
			GameNumber.drawNumber(158, iGameTypeNum, Tools.setOffX + 215, 33, 13,0, 0,  
					100,17);
			GameNumber.drawNumber(47, iShot, Tools.setOffX + 270 - 10 - 10, 33, 13,0
					, 0, 100,17);		
			break;
		case 1:
			GameDraw.add_Image(14, Tools.setOffX + 180, 13, 0, 48, 128
					, 48, 0, 0, 100);
			// Gauge width is current over full escort health times 86, e.g. 10 of 20 gives 43
			// pixels; ene.iCarHp is that full value.
			GameDraw.add_Image(14, Tools.setOffX + 213 - 11 - 1, 29, 1, 194, iProtectHp * 86 / ene.iCarHp
					, 23, 0, 0, 100);
			GameDraw.add_Image(277, iProtectX - 61, iProtectY - 88, 0, 0, 107, 20, 0, 0, 99);
			GameDraw.add_Image(281, iProtectX - 58, iProtectY - 85, 0, 0, iProtectHp * 104 / ene.iCarHp, 16, 0, 0, 99);
			break;
		case 2:
			GameDraw.add_Image(14, Tools.setOffX + 180, 13, 0, 0, 128
					, 47, 0, 0, 100);
			GameDraw.add_Image(14, Tools.setOffX + 213 - 11 - 1, 29, 1, 194, iProtectHp * 86 / ene.iHouseHp
					, 23, 0, 0, 100);
			GameDraw.add_Image(277, iProtectX - 50, iProtectY - 88, 0, 0, 107, 20, 0, 0, 99);
			GameDraw.add_Image(281, iProtectX - 49, iProtectY - 85, 0, 0, iProtectHp * 104 / ene.iHouseHp, 16, 0, 0, 99);
			break;
		case 3:
			GameDraw.add_Image(14, Tools.setOffX + 180, 13, 0, 142, 128
					, 46, 0, 0, 100);
			// 1500 matches the value getGameTishi gives iShitouHp for panel type 3.
			GameDraw.add_Image(14, Tools.setOffX + 213 - 11 - 1, 29, 1, 194, ene.iShitouHp * 86 / 1500
					, 23, 0, 0, 100);
			break;
		case 4: case 5: case 6: case 7:
			GameDraw.add_Image(89, Tools.setOffX + 180, 23, 0, 0, 126
					, 42, 0, 0, 100);
			GameDraw.add_Image(90, Tools.setOffX + 223, 39, 0, 0, ene.iShitouHp * 70 / iBossHp
					, 71, 0, 0, 100);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Repoints role.data to the shop frames; drawSpecialNpc, drawNPC and drawBarrier also use
	 * role.data as a scratch slot, so anything drawing the role must set its own data first.
	 */
	void drawShopIcon(int posX, int posY, int type) {
		role.data = GameData.data_shop;
		int[] motion = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2,1,1,1,1,1};
		// gameTime % 16 walks the first 16 entries: five ticks each of frames 0, 1 and 2, then one
		// tick of frame 1.
		GameDraw.renderAnimPic2(161, motion[MyGameCanvas.gameTime%16], posX, posY,
				role.data, false, type);
	}
	/**
	 * Skill buttons: each swaps to its greyed image when its count in iSkillNum is 0 or less.
	 */
	void drawSkill() {
		if (MyGameCanvas.menu.iSkillNum[0] <= 0) {
			GameDraw.add_Image(71, Tools.setOffX+2, 128, 0, 0, 67, 66, 0, 0, 100);
			GameDraw.add_Image(244, Tools.setOffX+2, 128, 0, 0, 67, 66, 0, 0, 100);
		} else {
			GameDraw.add_Image(70, Tools.setOffX+2, 128, 0, 0, 67, 66, 0, 0, 100);
			GameDraw.add_Image(243, Tools.setOffX+2, 128, 0, 0, 67, 66, 0, 0, 100);
		}
		GameNumber.drawNumber(229,MyGameCanvas.menu.iSkillNum[0],Tools.setOffX+55,175,15,-3,0,100,18);
		if (MyGameCanvas.menu.iSkillNum[2] <= 0) {
			GameDraw.add_Image(92, Tools.setOffX+732, 114, 0, 0, 53,
					55, 0, 0, 100);
			GameDraw.add_Image(71, Tools.setOffX+727, 108, 0, 0, 67, 66, 0, 0, 100);
			} else {
				GameDraw.add_Image(91, Tools.setOffX+730, 112, 0, 0, 53,
					55, 0, 0, 100);
				GameDraw.add_Image(70, Tools.setOffX+727, 108, 0, 0, 67, 66, 0, 0, 100);
		}
		GameNumber.drawNumber(229,MyGameCanvas.menu.iSkillNum[2],Tools.setOffX+770,150,15,-3,0,100,18);
		if (MyGameCanvas.menu.iSkillNum[3] <= 0) {
			GameDraw.add_Image(69, Tools.setOffX+728, 173, 0, 0, 53,
					55, 0, 0, 100);
			GameDraw.add_Image(71, Tools.setOffX+727, 173, 0, 0, 67, 66, 0, 0, 100);
		} else {
			GameDraw.add_Image(68, Tools.setOffX+728, 173, 0, 0, 53,
					55, 0, 0, 100);
			GameDraw.add_Image(70, Tools.setOffX+727, 173, 0, 0, 67, 66, 0, 0, 100);
		}
		GameNumber.drawNumber(229,MyGameCanvas.menu.iSkillNum[3],Tools.setOffX+770,220,15,-3,0,100,18);
		if (MyGameCanvas.menu.iSkillNum[4] <= 0) {
			GameDraw.add_Image(71, Tools.setOffX+727, 241, 0, 0, 67, 66, 0, 0, 100);
			GameDraw.add_Image(18, Tools.setOffX+727, 241, 0, 0, 67, 66, 0, 0, 100);
		} else {
			GameDraw.add_Image(70, Tools.setOffX+727, 241, 0, 0, 67, 66, 0, 0, 100);
			GameDraw.add_Image(17, Tools.setOffX+727, 241, 0, 0, 67, 66, 0, 0, 100);
		}
		GameNumber.drawNumber(229,MyGameCanvas.menu.iSkillNum[4],Tools.setOffX+770,291,15,-3,0,100,18);
		// The cooldown shade is iCoolTime / 5 pixels tall, e.g. 150 gives 30, and only appears
		// while the skill still has uses; slot 1 uses its cooldown unscaled and ungated.
		if (MyGameCanvas.menu.iCoolTime[0] > 0&&MyGameCanvas.menu.iSkillNum[0]>0) {
			GameDraw.add_Image(244,Tools.setOffX+12,131,66,3,63,MyGameCanvas.menu.iCoolTime[0]/5,0,0,100);
		}
		if (MyGameCanvas.menu.iCoolTime[1] > 0) {
			GameDraw.add_Image(239,Tools.setOffX+9,208,63,63,63,MyGameCanvas.menu.iCoolTime[1],0,0,100);
		}
		if (MyGameCanvas.menu.iCoolTime[2] > 0&&MyGameCanvas.menu.iSkillNum[2]>0) {
			GameDraw.add_Image(92,Tools.setOffX+732,114,0,0,53,MyGameCanvas.menu.iCoolTime[2]/5,0,0,100);
		}
		if (MyGameCanvas.menu.iCoolTime[3] > 0&&MyGameCanvas.menu.iSkillNum[3]>0) {
			GameDraw.add_Image(69,Tools.setOffX+728,173,0,0,53,MyGameCanvas.menu.iCoolTime[3]/5,0,0,100);
		}
		if (MyGameCanvas.menu.iCoolTime[4] > 0&&MyGameCanvas.menu.iSkillNum[4]>0) {
			GameDraw.add_Image(18,Tools.setOffX+727,241,0,0,67,MyGameCanvas.menu.iCoolTime[4]/5,0,0,100);
		}
	}
	void drawRock() {
		GameDraw.add_Image(218, 90, 300, 0, 0, 163, 160, 0, 0, 120);
		GameDraw.add_Image(219, 140, 340, 0, 0, 61, 61, 0, 0, 120);
	}
	/**
	 * Shows the countdown th.totalSecond as minutes and seconds, putting the first cell of the
	 * digit strip before any single-digit field so each field takes two places.
	 */
	void drawPlayTime() {
		GameDraw.add_Image(231, Tools.setOffX + 320, 5, 0, 0, 154, 64, 0, 0, 100);
		// Seeds timeMe on the first call so that the comparison below has a previous second to
		// use.
		if (timeMe == 0) {
			timeMe = th.totalSecond;
		}
		// the colon blinks off on the frame the second changes
		GameDraw.add_ImageAlpha(228, Tools.setOffX + 389, 34, 250, 19, 18, 25, 0, 0,
				100, 1, 1, timeMe > th.totalSecond ? 0 : 255);
		timeMe = th.totalSecond;
		// For 75 seconds the minutes field is 1, drawn after a pad cell, and the seconds field is
		// 75 - 60 = 15.
		if (th.totalSecond / 60 > 0) {
			if (th.totalSecond / 60 < 10) {
			GameDraw.add_Image(228, Tools.setOffX + 335, 18, 0, 0, 28, 37, 0, 0, 1000);
			GameNumber.drawNumber(228, th.totalSecond
					/ 60, Tools.setOffX + 360, 18, 25,0, 0, 1000, 37);}
			else {GameNumber.drawNumber(228, th.totalSecond
					/ 60, Tools.setOffX + 335, 18, 25, 0, 0, 1000, 37);}
			if (th.totalSecond-th.totalSecond/60*60 < 10) {
			GameDraw.add_Image(228, Tools.setOffX + 400, 18, 0, 0, 28, 37, 0, 0, 1000);
			GameNumber.drawNumber(228,th.totalSecond-th.totalSecond/60*60 , Tools.setOffX + 425, 18, 25, 0, 0,
					1000, 37); }
			else {GameNumber.drawNumber(228, th.totalSecond-th.totalSecond/60*60, Tools.setOffX + 400, 18, 25, 0, 0,1000, 37);
		}} else {
			// Under a minute, two pad cells fill the minutes field.
			GameDraw.add_Image(228, Tools.setOffX + 335, 18, 0, 0, 28, 37, 0, 0, 1000);
			GameDraw.add_Image(228, Tools.setOffX + 363, 18, 0, 0, 28, 37, 0, 0, 1000);
			if (th.totalSecond < 10) {
				GameDraw.add_Image(228, Tools.setOffX + 398, 18, 0, 0, 28, 37, 0, 0, 1000);
				GameNumber.drawNumber(228,th.totalSecond , Tools.setOffX + 423, 18, 25, 0, 0,
						1000, 37); } else {
			GameNumber.drawNumber(228,th.totalSecond , Tools.setOffX + 398, 18, 25, 0, 0,
					1000, 37); }
		}
	}

	/**
	 * Advances iWapIndex and wraps it below iWapHave: with iWapHave 2 it goes 0, 1, 0, with 1 it
	 * stays 0, and other counts leave it unchanged.
	 */
	public void changWap(int type) {
		switch (iWapHave + 1) {
		case 2:
			iWapIndex++;
			if (iWapIndex >= 1) {
				iWapIndex = 0;
			}
			break;
		case 3:
			iWapIndex++;
			if (iWapIndex >= 2) {
				iWapIndex = 0;
			}
			break;
		case 4:
			iWapIndex++;
			if (iWapIndex >= 3) {
				iWapIndex = 0;
			}
			break;
		default:
			break;
		}

	}
	public void drawWap() {
		// Source rectangle per weapon number minus 1, for weapons 1-9.
		int wapFont[][] = {{157,0,80,80},{157,84,80,80}, {157,169,80,80},{77,169,80,80},{77,84,80,80}, 
		{77,0,80,80},{0,84,80,80},{0,170,80,80},{0,0,80,80}};
				switch (wapZhun[0]) {
				case 1:
				case 2:case 3:
					// A slot's icon is drawn only when the shop marks that weapon as equipped.
					if (MyGameCanvas.menu.sd.iShopEquip[wapZhun[0] - 1] == 1) {
						GameDraw.add_Image(249, Tools.setOffX + 632, 312, wapFont[wapZhun[0]-1], 0, 0, 220);
					}
					break;
				default:
					break;
				}
				switch (wapZhun[1]) {
				case 4:
				case 5:case 6:
					if (MyGameCanvas.menu.sd.iShopEquip[wapZhun[1]
							- 1] == 1) {
						GameDraw.add_Image(249, Tools.setOffX + 578, 383, wapFont[wapZhun[1]-1], 0, 0, 220);
						// ammo gauge
						GameDraw.add_Image(133, Tools.setOffX + 615, 511 - iShotWaste[wapZhun[1] - 4] * 61 / shotMax[wapZhun[1] - 4] , 0, 61 - iShotWaste[wapZhun[1] - 4] * 61 / shotMax[wapZhun[1] - 4] , 61, 61, 3, 0, 220);
					}
					break;
				default:
					break;
				}
				switch (wapZhun[2]) {
				case 7:
				case 8:case 9:
					if (MyGameCanvas.menu.sd.iShopEquip[wapZhun[2]
							- 1] == 1) {
						GameDraw.add_Image(249, Tools.setOffX + 689, 383, wapFont[wapZhun[2]-1], 0, 0, 220);
						// Slot 2 weapons 7-9 use ammo indices 3-5.
						GameDraw.add_Image(133, Tools.setOffX + 723, 511 - iShotWaste[wapZhun[2] - 4] * 61 / shotMax[wapZhun[2] - 4], 0, 61 - iShotWaste[wapZhun[2] - 4] * 61 / shotMax[wapZhun[2] - 4], 61, 61, 3, 0, 220);
					}
					break;
				default:
					break;
				}
			
	}

	
	/**
	 * Squared-distance test including the edge: centre (0,0), point (3,4), radius 5 gives 25 <=
	 * 25, so true.
	 */
	public static boolean bInCircle(int x0,int y0,int x,int y,int r) {
		if ((x0-x)*(x0-x)+(y0-y)*(y0-y)<=r*r) {
			return true;
		}
		return false;	
	}

	/**
	 * Level size used by AdjustSrceen's clamp: 4000 wide for ranks whose goal lies at x 3950, 2000
	 * for the rest.
	 */
	void getEveryLength() {
		switch (MyGameCanvas.menu.gameRank) {
		case 1:case 11:case 21:
			mapWidth = 4000;
			mapHeight = 480;
			break;
		case 2:case 17:case 26:
			mapWidth = 4000;
			mapHeight = 480;
			break;
		default:
			mapWidth = 2000;
			mapHeight = 480;
			break;
		}
	}

	void getEveryTime() {

		// One time limit in seconds per rank 0-31, e.g. rank 0 gets 90; any other rank throws
		// ArrayIndexOutOfBoundsException.
		th.totalSecond = new int[] { 90, 60, 90, 160, 30, 280, 30, 90, 120,
				300, 120, 60, 60, 180, 30, 320, 240, 110,160,320, 180,
				60,60,200,60,360 ,180,180,180,360,90,240}[MyGameCanvas.menu.gameRank];
	}

	/**
	 * Resets per-level state before play; iGameType returns to -1 until getGameTishi sets it.
	 */
	void initData() {
		Tools.setOffX = 0;
		bEverAppear = false;
		MyGameCanvas.menu.levelHp = 0;
	iColdTime = 0;
	bBarrier = false;
	iRankGold = 0;
	iRankReward = 0;
	iWaveLastTime = 0;
	bProFir = false;
	iProtectScale = 1;
	scaleTime = 0;
		iRankScore = 0;
		iGameType = -1;
		bProtectNpc = false;
		iProtectDelay = 0;
		iClearIndex = 0;
		role.iMapX = 0;
		role.iMapY = 0;
		role.iNeg = 1;
		iSkillNeg = 1;
		role.roleTrans = false;
		iWave = 0;
		iWaveIndex = 0;
		iGameTime = 0;
		time = 0;
		shakeTime = 0;
		MyGameCanvas.gameTime = 0;
		iShot = 0;
		pet.bPetTrans = false;
		pet.iPetCoolTime = 0;
		pet.iBuffTime = 0;
		GameRocker.bAttackChose = false;
		iCDTime = 0;
		iSkillTime = 0;
		role.bZhaohuan = false;
		role.bOnlyOne = false;
		role.type = 0;
		iRobotX = 0;
		iRobotY = 0;
		iRobotDelay = 0;
		// Clears all six cooldowns, including slot 5, the shared fire delay.
		for (int i = 0; i < 6; i++) {
			MyGameCanvas.menu.iCoolTime[i] = 0;
		}
		// an equipped robot (shop slots 13-16) decides the robot type
		for (int i = 13; i < 17; i++) {
			// A later equipped slot overwrites an earlier one, and i - 3 yields types 10-13, the
			// cases of addRobotBullet; with slots 13 and 15 equipped the type is 12.
			if (MyGameCanvas.menu.sd.iShopEquip[i] == 1) {
				role.bJiqiren = true;
				role.iJijiaType = i - 3;
			}			
		}
	
	}

	/**
	 * Preloads the background pair for gameRank / 8, matching drawBackG, then images used in every
	 * level.
	 */
	void loadBitMap() {
		switch (MyGameCanvas.menu.gameRank / 8) {
		case 0:
			Tools.getImage(40);
			Tools.getImage(31);
			Tools.getImage(107);
			Tools.getImage(115);
			Tools.getImage(19);
			break;
		case 1:
			Tools.getImage(41);
			Tools.getImage(32);
			Tools.getImage(107);
			Tools.getImage(108);
			Tools.getImage(109);
			Tools.getImage(114);
			Tools.getImage(115);
			break;
		case 2:
			Tools.getImage(42);
			Tools.getImage(33);
			break;
		case 3:
			Tools.getImage(43);
			Tools.getImage(34);
			break;
		default:
			break;
		}
		Tools.getImage(239);
		Tools.getImage(245);
		Tools.getImage(150);
		Tools.getImage(246);
		Tools.getImage(268);
		Tools.getImage(249);
		Tools.getImage(218);
		Tools.getImage(219);
		Tools.getImage(161);
		Tools.getImage(162);
		Tools.getImage(163);
		Tools.getImage(269);
		Tools.getImage(270);
	}


	/**
	 * Adds pets only when none exist. The loop stops at the first of the three slots below 2, so
	 * slots {2, 0, 4} add one pet; values 2-3 stand at y 335 and 4-5 at y 220, the kind is the
	 * value minus 1, and x is addX plus a random -80 to 80.
	 */
	void addPet(int addX) {
		if (pets.size() <= 0){
			for (int i = 0; i < 3 && MyGameCanvas.menu.iPetNum[i] >= 2; i++) {
				switch (MyGameCanvas.menu.iPetNum[i]) {
				case 2:case 3:
					pets.addElement(new Pet(
							addX+GameRandom.result(-80, 80), 335, MyGameCanvas.menu.iPetNum[i] - 1
							, role.iNeg != 1));
					break;
				case 4:case 5:
					pets.addElement(new Pet(
							addX+GameRandom.result(-80, 80), 220, MyGameCanvas.menu.iPetNum[i] - 1
							, role.iNeg != 1));
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Builds the per-enemy-type hit boxes, empty ammo counters for six guns, and iGunLength, whose
	 * values equal the lengths getWhiShot passes to setGunTime.
	 */
	void getAttackBox() {
		iRectCol = new int[][] {{25,70,70,75},{40,100,80,105},{30,100,80,105},{30,80,70,85},{35,90,80,95}
				,{55,90,120,95}, {35,130,95,135},{65,110,145,115},{40,85,95,85},{40,105,80,140}
				,{60,90,100,125},{50,90,120,125},{70,120,90,110},{40,200,120,210},{0,0,0,0}
				,{50,100,100,100},{50,100,100,100},{50,100,100,100},{50,100,100,100}};
		iShotWaste = new int[6];
		iGunLength = new int[] {150,217,240,264,230,230};
	}

	void evetGetBoss() {
		switch (MyGameCanvas.menu.gameRank) {
		default:
			break;
		}
	}

	/**
	 * iWaveLength is how many ticks addEnemy waits after a wave is fully spawned before forcing
	 * the next: 450 for ranks 5, 15, 18 and 25, otherwise 180.
	 */
	void everGetMask() {
		switch (MyGameCanvas.menu.gameRank) {
		case 5:case 15:case 18:case 25:
			iWaveLength = 450;
			break;
		case 8:case 31:
			iWaveLength = 180;
			break;
		default:
			iWaveLength = 180;
			break;
		}
	}

	/**
	 * Spawns one type 14 enemy 500 pixels left of the role and clears the flag, so each setting of
	 * bHaveSpecialMask yields one spawn.
	 */
	void addSpecialNpc() {
		if (bHaveSpecialMask) {
			enemys.addElement(new Enemy(role.x - 500,
					role.y - 5, 14, false));
			bHaveSpecialMask = false;
		}
	}
	
	void drawSpecialNpc() {
		if (bHaveSpecialMask) {
			switch (iSpecialType) {
			case SPECIAL_BALL:
				role.data = GameData.data_xiaoguaisi;
				role.motion  = GameData.motion_xiaoguaisi;
				// Borrows the role's current frame index for the animation.
				GameDraw.renderAnimPic2(152, role.curIndex, iSpecialX, iSpecialY, role.data, false, 50);				
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Opening walk: a role in status 9 is switched to 21 each call until x 357, then stops in
	 * status 9 and starts music. On the very first level start (teachStep 0) it opens the tutorial
	 * in state 43; otherwise it starts the timer thread and enters play state 7.
	 */
	void scripeLo() {
		if (role.curStatus == 9) {
			role.setStatus(21);
		}
		if (role.x >= 357) {
			role.setStatus(9);
			MyGameCanvas.me.playMusic();
			if (teachStep == 0) {				
				teachStep = 1;
				MyGameCanvas.setST((byte) 43);
			}else {
				th.flag = true;
				th.runThread();
				MyGameCanvas.setST((byte) 7);
			}					
		}	
	}
	/**
	 * Tutorial cards. Once touchIndex reaches 2, each call shrinks the card by 0.1 and slides it,
	 * so it disappears after about ten calls and the step's reward is granted.
	 */
	void drawTeach() {
		switch (teachStep) {
		case 1:
			GameDraw.add_Image(121, Tools.setOffX , 0, 0, 0,  800
					, 480, 0, 0, 300);
			break;
		case 3:
				GameDraw.add_ImageScale(120, Tools.setOffX + teachX, teachY, 4, 3, 
						289, 186, 0, 0, 300, teachScale, teachScale);
			if(touchIndex>=2){
				teachScale = (float) (teachScale - 0.1);
				teachX += 15;
				teachY -= 22;
				if (teachScale <= 0) {
					// Step 3 grants one use of skill 0 and resumes play with the timer running.
					MyGameCanvas.menu.iSkillNum[0]++;
					teachStep = 4;
					touchIndex = 0;
					teachScale = 1;
					th.flag = true;
					th.runThread();
					MyGameCanvas.setST((byte) 7);
				}
			}	
			break;
		case 5:
			if(touchIndex>=2){
				teachScale = (float) (teachScale - 0.1);
				teachX += 15;
				teachY -= 22;
				if (teachScale <= 0) {
					teachStep = 6;
					touchIndex = 0;
					// Step 5 draws no card; it grants pet slot 9, sets pet slot 0 to 2 and places
					// a pet 50 pixels behind the role.
					MyGameCanvas.menu.sd.iShopEverBuy[9] = 1;
					MyGameCanvas.menu.sd.iShopEquip[9] = 1;
					MyGameCanvas.menu.iPetNum[0] = 2;
					pets.addElement(new Pet(
							role.x - 50, 335, MyGameCanvas.menu.iPetNum[0] - 1
							, role.iNeg != 1));
					teachScale = 1;
					th.flag = true;
					th.runThread();
					MyGameCanvas.setST((byte) 7);
				}
			}
			break;
		case 6:
			GameDraw.add_ImageScale(265, Tools.setOffX + teachX, teachY, 9, 107, 288, 190, 0, 0, 300, teachScale, teachScale);
			if(touchIndex>=2){
				teachScale = (float) (teachScale - 0.1);
				teachX -= 36;
				teachY += 13;
				if (teachScale<=0) {
					// Step 6 grants gun 7 into slot 2, robot slot 13 with robot type 10 and one
					// use of skill 1, then moves to step 7 and state 78.
					MyGameCanvas.menu.sd.iShopEverBuy[6] = 1;
					MyGameCanvas.menu.sd.iShopEquip[6] = 1;
					iWapHave = 3;
					wapZhun[2] = 7;
					teachStep = 7;
					MyGameCanvas.menu.sd.iShopEverBuy[13] = 1;
					MyGameCanvas.menu.sd.iShopEquip[13] = 1;
					MyGameCanvas.menu.iSkillNum[1] = 1;
					role.iJijiaType = 10;
					touchIndex = 0;
					teachScale = 1;
					MyGameCanvas.setST((byte) 78);					
				}			
			}
			break;
		default:
			break;
		}
		// Runs on every call, whichever step is shown.
		MyGameCanvas.menu.ctrl_teach();
	}
	/**
	 * At step 7 of rank 1 only, summons the robot once: it starts above the role at y -100 for
	 * robotFall to drop, and step 8 keeps this from repeating.
	 */
	void robotTeach() {
		if (teachStep == 7&&MyGameCanvas.menu.gameRank==1) {
			role.bOnlyOne = false;
			role.bJiqiren = true;
			MyGameCanvas.waf.StartWav(15, false);
			me.setRobotXY(me.role.x, -100);
			me.role.bZhaohuan = true;
			me.role.bJiqiren = false;
			me.role.bOnlyOne = true;
			teachStep = 8;
		}
	}
	/**
	 * Only step 4 acts.
	 */
	void everGoTeach() {
		switch (teachStep) {
		case 4:
			// halfway to the first level's goal the tutorial hands over the pet (step 5)
			if (iShot >= iGameTypeNum / 2) {
				teachStep = 5;
				// Clears th.flag, the same flag the resume paths set to true before
				// th.runThread().
				th.flag = false;
				MyGameCanvas.setST((byte) 43);
			}
			return;
		default:
			return;
		}
	}
	

	/**
	 * bEverMoving is true unless the role is in status 9 or 74.
	 */
	void everAction() {
		if (role.curStatus != 9 && role.curStatus != 74) {
			role.bEverMoving = true;
		}else {
			role.bEverMoving = false;
		}
	}



	/**
	 * Camera follow: within 40 pixels of the screen centre (x 400) the offset snaps to the actor,
	 * otherwise it steps 40 toward it. From offset 0 with the actor at 1000 it moves to 40; it is
	 * then clamped to 0 through mapWidth - 800, e.g. at most 1200 on a 2000-wide map.
	 */
	public void AdjustSrceen(int iActorX, int iActorY, boolean bFollow) {
		int centerX = 400 ;
		if (Math.abs(iActorX - (Tools.setOffX + centerX)) <= SCEEN_MOVE) {
			Tools.setOffX = iActorX - centerX;
		} else {
			if ((iActorX) - Tools.setOffX > centerX) {
				Tools.setOffX += SCEEN_MOVE;
			}
			if ((iActorX) - Tools.setOffX < centerX) {
				Tools.setOffX -= SCEEN_MOVE;
			}
		}
		Tools.setOffX = (short) Math.max(Tools.setOffX, 0);
		Tools.setOffX = (short) Math.min(Tools.setOffX, mapWidth - 800);
		Tools.setOffY = (short) Math.min(Tools.setOffY, mapHeight - 320);
		Tools.setOffY = (short) Math.max(Tools.setOffY, 0);
	}
	/**
	 * While shakeTime lasts, the map's y shifts by shakeDis, added for three ticks and subtracted
	 * for three, in play state 7 only; it is reset to 0 when the shake ends.
	 */
	public void screenShake() {
		if (shakeTime > 0) {
			shakeTime--;
			time++;
			if (MyGameCanvas.gameStatus == 7) {
				role.iMapY = ((time  % 6 >= 3) ?  (short)(role.iMapY - shakeDis):(short)(role.iMapY + shakeDis));
			}
			if (shakeTime <= 0) {
				role.iMapY = 0;
			}
		}
	}
	/**
	 * Starting a shake replaces any shake still running.
	 */
	void setShake(int time, int dis) {
		shakeTime = time;
		shakeDis = dis;
	}

	/**
	 * Fires from a slot when the shared fire delay iCoolTime[5] has run out.
	 */
	public void addBullet(int slot) {
		if (MyGameCanvas.menu.iCoolTime[5] <= 0) {
			// melee weapons (1-3) always fire, guns need enough ammo left
			if (wapZhun[slot] - 1 <= 2||iShotWaste[wapZhun[slot] - 4] 
					<= shotMax[wapZhun[slot] - 4] - (wapZhun[slot] <= 5 ? wapZhun[slot]==4?1:3 : 5)) {
			// Animation status per weapon number minus 1: the first row applies while the role is
			// in status 9, the second in status 21.
			int[][] status = { { 87, 88, 89, 62, 63, 67, 66, 65, 64 },
					{ 87, 88, 89, 68, 69, 73, 72, 71, 70 },
					{ 87, 88, 89, 81, 82, 85, 85, 84, 83 } };
			switch (role.type) {
			case 0:
				switch (role.curStatus) {
				case 9:
					role.setStatus(status[0][wapZhun[slot]- 1]);
					break;
				case 21:
					role.setStatus(status[1][wapZhun[slot]- 1]);
					break;
				default:
					break;
				}
				// getWhiShot maps the chosen status back to a gun index or a melee strike.
				getWhiShot(role.nextStatus);
				break;
			default:
				// Any other role type is a robot, whose attack comes from addRobotBullet.
				switch (role.curStatus) {
				case 9:
					role.setStatus(10);
					break;
				case 21:
					role.setStatus(94);
					break;  
				default:
					break;
				}			
				addRobotBullet();
				break;
			}
		}
		}
	}
	
	/**
	 * While the fire delay is exactly 4 and iCDTime is in the first 30 of each 200 ticks, plays
	 * sound 13 or 14 depending on iWapIndex.
	 */
	void getCDMusic() {
		iCDTime++;
		if (MyGameCanvas.menu.iCoolTime[5] == 4) {
			if (iCDTime%200 >= 0&&iCDTime%200 < 30) {
				if (iWapIndex == 1) {
					MyGameCanvas.waf.StartWav(13, false);
				}else if (iWapIndex == 2) {
					MyGameCanvas.waf.StartWav(14, false);
				}
			}
		}
	}
	/**
	 * Each gun has one status per animation row, e.g. 62, 68 and 81 all mean gun index 0 (weapon
	 * 4), and the length passed matches iGunLength.
	 */
	public void getWhiShot(int status) {
		if (status == 62||status == 68||status == 81) {
			setGunTime(0, 150);
		}else if (status == 63||status == 69||status == 82) {
			setGunTime(1, 217);
		}else if (status == 67||status == 73||status == 85) {
			setGunTime(2, 240);
		}else if (status == 64||status == 70||status == 83) {
			setGunTime(5, 230);
		}else if (status == 65||status == 71||status == 84) {
			setGunTime(4, 230);
		}else if (status == 66||status == 72||status == 85) {
			setGunTime(3, 264);
		}else if (status == 87) {
			 addExcBullet(ShineShine);
			 setShake(10, 2);
			 MyGameCanvas.menu.setCoolTime(5, 15);
			 MyGameCanvas.waf.StartWav(1, false);
		}else if (status == 88) {
			 addExcBullet(CaseName);
			 setShake(10, 2);
			 MyGameCanvas.menu.setCoolTime(5, 15);
			 MyGameCanvas.waf.StartWav(1, false);
		}else if (status == 89) {
			 addExcBullet(QingQing);
			 setShake(10, 2);
			 MyGameCanvas.menu.setCoolTime(5, 15);
			 MyGameCanvas.waf.StartWav(1, false);
		}
	}
	
	/**
	 * Robot attack by iJijiaType: 10 and 13 strike instantly through addExcBullet, 11 fires three
	 * shots and 12 five, each with its own fire delay and sound.
	 */
	void addRobotBullet() {
		switch (role.iJijiaType) {
		case 10:
			setShake(10,2);
			MyGameCanvas.waf.StartWav(1, false);
			addExcBullet(LiuShi);
			MyGameCanvas.menu.setCoolTime(5,15);
			break;
		case 11:
		  // The three calls differ only in the pair before the direction sign (0/0, 1/8, -1/-8).
		  role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
				  -50), role.y - 10, 4,role.iNeg , 0, 30, 36, 21, 0, 0,
				  role.iNeg == 1 ?1 : -1);
		  role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
				  -50), role.y - 10, 4,role.iNeg , 0, 30, 36, 21, 1, 8,
				  role.iNeg == 1 ?1 : -1);
		  role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
				  -50), role.y - 10, 4,role.iNeg , 0, 30, 36, 20, -1, -8,
				  role.iNeg == 1 ?1 : -1);
		  setShake(10,2);
		  MyGameCanvas.menu.setCoolTime(5,25);
		  MyGameCanvas.waf.StartWav(10, false);
			break;
		case 12:
			role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
					  -10), role.y - 10, 5,role.iNeg , 0, 27, 30, 17, 0, 0,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
					  -10), role.y - 10, 5,role.iNeg , 0, 27, 30, 17, 1, 8,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
					  -10), role.y - 10, 5,role.iNeg , 0, 27, 30, 17, 2, 16,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
					  -10), role.y - 10, 5,role.iNeg , 0, 27, 30, 17, -1, -8,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
		 		   role.x + (role.iNeg == 1 ? 50 :
					  -10), role.y - 10, 5,role.iNeg , 0, 27, 30, 17, -2, -16,
					  role.iNeg == 1 ?1 : -1);
			  setShake(10,2);
			  MyGameCanvas.menu.setCoolTime(5,18);
			  MyGameCanvas.waf.StartWav(6, false);
			break;
		case 13:
			addExcBullet(LongFeiDi);
			  setShake(10,2);
			  MyGameCanvas.menu.setCoolTime(5,18);
			  MyGameCanvas.waf.StartWav(8, false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills iRoleRect[attType] and the damage values for one instant attack. Facing right (iNeg 1)
	 * the box starts at role.x; facing left it is shifted back by about its width, e.g. Lei spans
	 * role.x - 450 to role.x + 20. tempAttack is the normal damage, tempBaojiLv the threshold
	 * addExcBullet's random roll must stay under for a critical hit, and tempBaoji the critical
	 * damage.
	 */
	int[][] getRect(int attType) {
		switch (attType) {
		case Lei:
			if (role.iNeg == 1) {
				iRoleRect[attType] = new int[] { 0,100,470,100 };
			}else {
				iRoleRect[attType] = new int[] { 450,100,470,100 };
			}			
			// Shop values are read at level minus 1, so the shop level must be at least 1.
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[7][MyGameCanvas.menu.sd.iShopLevel[7]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[7][MyGameCanvas.menu.sd.iShopLevel[7]-1];
			tempBaoji = GameRandom.result(226, 235);
			break;
		case JiLu:
			if (role.iNeg == 1) {
				iRoleRect[attType] = new int[] { 0,100,700,100 };
			}else {
				iRoleRect[attType] = new int[] { 680,100,700,100 };
			}
			
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[8][MyGameCanvas.menu.sd.iShopLevel[8]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[8][MyGameCanvas.menu.sd.iShopLevel[8]-1];
			tempBaoji = GameRandom.result(266, 274);
			break;
		case JiangShi:
			if (role.iNeg == 1) {
				iRoleRect[attType] = new int[] { 0,100,260,100 };
			}else {
				iRoleRect[attType] = new int[] { 240,100,260,100 };
			}
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[6][MyGameCanvas.menu.sd.iShopLevel[6]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[6][MyGameCanvas.menu.sd.iShopLevel[6]-1];
			tempBaoji = GameRandom.result(120, 130);
			break;
		case ShineShine:
			iRoleRect[attType] = new int[] { 70,100,120,100 };
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[0][MyGameCanvas.menu.sd.iShopLevel[0]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[0][MyGameCanvas.menu.sd.iShopLevel[0]-1];
			tempBaoji = GameRandom.result(60, 70);
			break;
		case CaseName:
			iRoleRect[attType] = new int[] { 70,100,120,100 };
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[1][MyGameCanvas.menu.sd.iShopLevel[1]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[1][MyGameCanvas.menu.sd.iShopLevel[1]-1];
			tempBaoji = GameRandom.result(104, 117);
			break;
		case QingQing:
			iRoleRect[attType] = new int[] { 70,100,120,100 };
			tempAttack = MyGameCanvas.menu.sd.iShopAttack[2][MyGameCanvas.menu.sd.iShopLevel[2]-1];
			tempBaojiLv = MyGameCanvas.menu.sd.iShopBaoji[2][MyGameCanvas.menu.sd.iShopLevel[2]-1];
			tempBaoji = GameRandom.result(130, 140);
			break;
		case LiuShi:
			iRoleRect[attType] = new int[] { 100,50,200,150};
			tempAttack = 43;
			tempBaojiLv = 29;
			tempBaoji = GameRandom.result(81, 89);
			break;
		case LongFeiDi:
			if (role.iNeg == 1) {
				iRoleRect[attType] = new int[] { 0,100,260,100 };
			}else {
				iRoleRect[attType] = new int[] { 240,100,260,100 };
			}
			tempAttack = 150;
			tempBaojiLv = 26;
			tempBaoji = 263;
			break;
		default:
			break;
		}
		return iRoleRect;
	}

	/**
	 * Projectile guns for ammo indices 0-2: index 0 fires one shot, 1 fires three each carrying a
	 * third of the shop attack, and 2 fires five each carrying a fifth, both rounded down, e.g. 50
	 * / 3 = 16.
	 */
	void addEBullet(int attType) {
		switch (attType) {
		case 0:
		    role.addBullet(role.x + (role.iNeg == 1 ? 65 :
				  -40), role.y - 35, 1,role.iNeg , 0, MyGameCanvas.menu.sd.iShopBaoji[3][MyGameCanvas.menu.sd.iShopLevel[3]-1],
				  GameRandom.result(36, 45), MyGameCanvas.menu.sd.iShopAttack[3][MyGameCanvas.menu.sd.iShopLevel[3]-1], 0, 0,
				  role.iNeg == 1 ?1:-1);
			break;
		case 1:
		    role.addBullet(role.x + (role.iNeg == 1 ? 60 :
				  -40), role.y - 35, 2,role.iNeg , 0, MyGameCanvas.menu.sd.iShopBaoji[4][MyGameCanvas.menu.sd.iShopLevel[4]-1]
				  ,
				 GameRandom.result(160, 171) / 3, MyGameCanvas.menu.sd.iShopAttack[4][MyGameCanvas.menu.sd.iShopLevel[4]-1] / 3, 0, 0,
				  role.iNeg == 1 ?1 : -1);
			role.addBullet(
					   role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 35, 2,role.iNeg , 0, MyGameCanvas.menu.sd.iShopBaoji[4][MyGameCanvas.menu.sd.iShopLevel[4]-1]
					  ,
					  GameRandom.result(160, 171) / 3, MyGameCanvas.menu.sd.iShopAttack[4][MyGameCanvas.menu.sd.iShopLevel[4]-1] / 3, 1, 8,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 35, 2,role.iNeg , 0, MyGameCanvas.menu.sd.iShopBaoji[4][MyGameCanvas.menu.sd.iShopLevel[4]-1]
					  ,
					  GameRandom.result(160, 171) / 3, MyGameCanvas.menu.sd.iShopAttack[4][MyGameCanvas.menu.sd.iShopLevel[4]-1] / 3, -1, -8,
					  role.iNeg == 1 ?1 : -1);
			break;
		case 2:
		    role.addBullet(role.x + (role.iNeg == 1 ? 60 :
				  -40), role.y - 37, 3,role.iNeg , 0,  MyGameCanvas.menu.sd.iShopBaoji[5][MyGameCanvas.menu.sd.iShopLevel[5]-1]
				  , 0, MyGameCanvas.menu.sd.iShopAttack[5][MyGameCanvas.menu.sd.iShopLevel[5]-1] / 5, 0, 0,
				  role.iNeg == 1 ?1 : -1);
			role.addBullet(
					   role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 37, 3,role.iNeg , 0,  MyGameCanvas.menu.sd.iShopBaoji[5][MyGameCanvas.menu.sd.iShopLevel[5]-1]
					  , 0, MyGameCanvas.menu.sd.iShopAttack[5][MyGameCanvas.menu.sd.iShopLevel[5]-1] / 5,1, 8,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
					   role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 37, 3,role.iNeg , 0,  MyGameCanvas.menu.sd.iShopBaoji[5][MyGameCanvas.menu.sd.iShopLevel[5]-1]
					  , 0, MyGameCanvas.menu.sd.iShopAttack[5][MyGameCanvas.menu.sd.iShopLevel[5]-1] / 5,
					  2, 16,
					  role.iNeg == 1 ?1 : -1);
			role.addBullet(
					   role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 37, 3,role.iNeg , 0,  MyGameCanvas.menu.sd.iShopBaoji[5][MyGameCanvas.menu.sd.iShopLevel[5]-1]
					  , 0, MyGameCanvas.menu.sd.iShopAttack[5][MyGameCanvas.menu.sd.iShopLevel[5]-1] / 5, -1,
					  -8, role.iNeg == 1 ?1 : -1);
			role.addBullet(
					   role.x + (role.iNeg == 1 ? 60 :
					  -40), role.y - 37, 3,role.iNeg , 0,  MyGameCanvas.menu.sd.iShopBaoji[5][MyGameCanvas.menu.sd.iShopLevel[5]-1]
					  , 0, MyGameCanvas.menu.sd.iShopAttack[5][MyGameCanvas.menu.sd.iShopLevel[5]-1] / 5, -2,
					  -16, role.iNeg == 1 ?1 : -1);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Attack type codes: they index iRoleRect and the effect table in addExcBullet.
	 */
	final byte Lei = 0, JiLu = 1, JiangShi = 2, ShineShine = 3, CaseName = 4, QingQing = 5,
			LiuShi = 6, LongFeiDi = 7;

	/**
	 * Instant area attack: builds the attack box with getRect, then checks every enemy's box from
	 * iRectCol against it.
	 */
	void addExcBullet(int attType) {
		byte[] motion = new byte[] { 4, 5, 6, 7, 8, 9,9, 6 };
		getRect(attType);
		for (int j = 0; j < enemys.size(); j++) {
			Enemy ene = enemys.elementAt(j);
			if(rectTorectCol(ene.iEnemyX - iRectCol[ene.iEnemyType][0],
					ene.iEnemyY - iRectCol[ene.iEnemyType][1], 
					iRectCol[ene.iEnemyType][2], iRectCol[ene.iEnemyType][3],
					role.x - iRoleRect[attType][0], role.y - iRoleRect[attType][1], iRoleRect[attType][2], 
					iRoleRect[attType][3])){
				// Meeting a type 14 enemy ends the whole sweep, so enemies later in the list are
				// not hit by this attack.
				if (ene.iEnemyType == 14) {
					return;
				}
				if (ene.iEnemyHp > 0) {	
					// critical hit
					if (GameRandom.result(0, 100) <= tempBaojiLv - 1) {
	
							if (ene.iEnemyType == 13 && (attType == LiuShi || attType ==LongFeiDi)) {
								// Enemies in status 91 take a fifth and type 13 takes 0.3 of
								// LiuShi or LongFeiDi damage, e.g. a 50 critical on a status 91
								// enemy removes 10.
								ene.iEnemyHp -= (ene.curStatus == 91 ? 0.2 : 1) * (0.3 * tempBaoji);
							}else {
								ene.iEnemyHp -= (ene.curStatus == 91 ? 0.2 : 1) * tempBaoji;
								}															
						// The objective damage gets the unreduced amount; getSpecialAttack applies
						// its own factors.
						getSpecialAttack(tempBaoji, ene.iEnemyType,ene,attType);	
					
						if (ene.iEnemyType != 1&&ene.curStatus != 91) {
							ene.setStatus(11);
						}			
						effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY - 10,
								GameEffect.EFFECT_ROLE_BAOJI, 0, GameRandom
										.result((int) ((ene.curStatus == 91 ? 0.2 : 1) * tempBaoji) - 5,
												(int) ((ene.curStatus == 91 ? 0.2 : 1) * tempBaoji) + 5), 0);
						effect.addEffect(ene.iEnemyX - 20, ene.iEnemyY - 60,
								GameEffect.EFFECT_BAOJI, 0, 80, 0);					
					} else {
						if (ene.iEnemyType == 13 && (attType == LiuShi || attType ==LongFeiDi)) {
							// pet.bStrength adds 4 to normal hits only, not to criticals.
							ene.iEnemyHp -= (ene.curStatus == 91 ? 0.2 : 1) * (0.3 * (tempAttack + (pet.bStrength ? 4 : 0)));
						}else {
							ene.iEnemyHp -= (ene.curStatus == 91 ? 0.2 : 1) * (tempAttack + (pet.bStrength ? 4 : 0));
							}					
						getSpecialAttack(tempAttack + (pet.bStrength ? 4 : 0), ene.iEnemyType,ene,attType);
						effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY - 10,
								GameEffect.EFFECT_ROLE, 0, GameRandom
										.result((int) ((ene.curStatus == 91 ? 0.2 : 1) * tempAttack) - 5, 
												(int) ((ene.curStatus == 91 ? 0.2 : 1) * tempAttack) + 5), 0);
						effect.addEffect(ene.iEnemyX + 20, ene.iEnemyY + 30 - 40, motion[attType], 0, 80, 0);
					}
					MyGameCanvas.waf.StartWav(12, false);
					// Types 15-18 are barriers: they flash, and destroying one clears bBarrier.
					if (ene.iEnemyType == 15||ene.iEnemyType == 16
							||ene.iEnemyType == 17||ene.iEnemyType == 18) {
						if (ene.curStatus != 11) {
							ene.setStatus(11);
							}
						ene.setScaleTime(9);
						if (ene.iEnemyHp <= 0) {
							bBarrier = false;
							ene.setStatus(8);
							MyGameCanvas.waf.StartWav(16, false);
						}
					}else {
					// Types below 9, except 6, react by moving to attack.
					if (ene.iEnemyType != 6 && ene.iEnemyType < 9) {
						ene.bAttackMove = true;
						}
					   if (ene.iEnemyHp <= 0) {
						ene.setStatus(8);
						MyGameCanvas.waf.StartWav(16, false);
						effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY + 30 - 10, GameEffect.EFFECT_JIANGSHI_DEAD, 0, 100, 0);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Spends a gun's cost, capped at shotMax, fires it, sets the fire delay and plays its sound;
	 * indices 0-2 launch projectiles and 3-5 strike instantly. The shake after the switch is set
	 * whether or not a round was fired.
	 */
	void setGunTime(int gunIndex, int Length) {		
		switch (gunIndex) {
		case 0:
			if (iShotWaste[0] < shotMax[0]) {
				iShotWaste[0] = iShotWaste[0] + 1;
				if (iShotWaste[0] >= shotMax[0]) {
					iShotWaste[0] = shotMax[0];
				}
				addEBullet(0);
				MyGameCanvas.menu.setCoolTime(5, 10);
				MyGameCanvas.waf.StartWav(7, false);
				
			}
			break;
		case 1:
			if (iShotWaste[1] < shotMax[1]) {
				iShotWaste[1] = iShotWaste[1] + 3;
				if (iShotWaste[1] >= shotMax[1]) {
					iShotWaste[1] = shotMax[1];
				}
				addEBullet(1);
				MyGameCanvas.menu.setCoolTime(5, 25);
				MyGameCanvas.waf.StartWav(10, false);
			}	
			break;
		case 2:
			if (iShotWaste[2] < shotMax[2]) {
				addEBullet(2);
				iShotWaste[2] = iShotWaste[2] + 5;
				if (iShotWaste[2] >= shotMax[2]) {
					iShotWaste[2] = shotMax[2];
				}
				MyGameCanvas.menu.setCoolTime(5, 18);
				MyGameCanvas.waf.StartWav(6, false);

			}
			break;
		case 3:		
			if (iShotWaste[3] < shotMax[3]) {
				addExcBullet(JiangShi);
				iShotWaste[3] = iShotWaste[3] + 5;
				if (iShotWaste[3] >= shotMax[3]) {
					iShotWaste[3] = shotMax[3];
				}
				MyGameCanvas.menu.setCoolTime(5, 18);
				MyGameCanvas.waf.StartWav(8, false);
			}
			break;
		case 4:
			if (iShotWaste[4] < shotMax[4]) {
				addExcBullet(Lei);
				iShotWaste[4] = iShotWaste[4] + 5;
				if (iShotWaste[4] >= shotMax[4]) {
					iShotWaste[4] = shotMax[4];
				}
				MyGameCanvas.menu.setCoolTime(5, 35);
				MyGameCanvas.waf.StartWav(4, false);
			}
			break;
		case 5:
			if (iShotWaste[5] < shotMax[5]) {
				addExcBullet(JiLu);
				iShotWaste[5] = iShotWaste[5] + 5;
				if (iShotWaste[5] >= shotMax[5]) {
					iShotWaste[5] = shotMax[5];
				}
				MyGameCanvas.menu.setCoolTime(5, 35);
				MyGameCanvas.waf.StartWav(4, false);
			}
			break;
		default:
			break;
		}
		setShake(10, 2);
	}

	/**
	 * Moves each shot manager; nothing is removed here.
	 */
	public void BulletMove() {
		if (roleShot != null) {
			BulletManager bullet;
			for (int i = 0; i < roleShot.size(); i++) {
				bullet = roleShot.elementAt(i);
				bullet.moveShot();
			}
		}
	}
	public void drawBullet() {

		if (roleShot != null) {
			BulletManager bullet;
			for (int i = 0; i < roleShot.size(); i++) {
				bullet = roleShot.elementAt(i);
			}
		}
	}
	
	public void drawPet() {

		if (pets != null) {
			Pet pet;
			for (int i = 0; i < pets.size(); i++) {
				pet = pets.elementAt(i);
				pet.drawPet();

			}
		}
	}
	
	public void petMove() {
		if (pets.size() != 0) {
			Pet pet;
			for (int i = 0; i < pets.size(); i++) {
				pet = pets.elementAt(i);
				pet.move();
			}
		}
	}
	
	public void drawEnemy() {
		if (enemys != null) {
			Enemy ene;
			for (int i = 0; i < enemys.size(); i++) {
				ene = enemys.elementAt(i);
				ene.drawEnemy();   
			}
		}
	}
	/**
	 * Updates enemies and pays for deaths once each, using bFirstGold as the paid mark. Status 8
	 * triggers rewards and status 19 removes the enemy, with i-- so the next one is not skipped.
	 */
	public void EnmyMove() {
		if (enemys != null) {
			Enemy ene;
			for (int i = 0; i < enemys.size(); i++) {
				ene = enemys.elementAt(i);
				if (ene.curStatus == 8) {
					switch (ene.iEnemyType) {
					// Type 13 is the level boss: a gold drop, 1500 added to iRankReward (doubled
					// with bDoubleGold), payment into iGold, state 87 and every enemy set to die.
					// goToWin skips its own payout once the state is 87, so this path pays only
					// here.
					case 13:
						if (!ene.bFirstGold) {	
							addItem(ene.iEnemyX + GameRandom.result(-30, 30), ene.iEnemyY - 25 + GameRandom.result(0, 10), ITEM_GOLD3, 200, 0, 0);
							bBarrier = false;
							ene.bFirstGold = true;
							iRankReward += 1500;
							iRankReward = (bDoubleGold?2:1) * iRankReward;							
							iGold += iRankReward;
							MyGameCanvas.setST((byte) 87);
							for (int q = 0; q < enemys.size(); q++) {
								enemys.elementAt(q).nextStatus = 8;
							}
						}
						break;
					case 14:
					case 15:case 16:case 17:case 18:						
						break;
					default:
						if (!ene.bFirstGold) {				
							// Ordinary kills count toward iShot and score 10; types 0-3 drop small
							// gold, 4-8 medium and higher types large.
							iShot++;
							iRankScore += 10;
							if (ene.iEnemyType <= 3) {
								addItem(ene.iEnemyX + GameRandom.result(-30, 30), role.y - 40, ITEM_GOLD1, 200, 0, 0);
							}else if (ene.iEnemyType <= 8){
								addItem(ene.iEnemyX + GameRandom.result(-30, 30), role.y - 40, ITEM_GOLD2, 200, 0, 0);
							}else {
								addItem(ene.iEnemyX + GameRandom.result(-30, 30), role.y - 40, ITEM_GOLD3, 200, 0, 0);
							}
							// A result of 9 or less from the roll also drops a time pickup.
							if (GameRandom.result(0, 100) <= 9) {
								addItem(ene.iEnemyX + GameRandom.result(-30, 30), role.y - 16, ITEM_TIME, 200, 0, 0);
								}
							ene.bFirstGold = true;
							}	
						break;
					}
				}	
				if (ene.curStatus == 19) {
					enemys.removeElementAt(i--);
					continue;
				}
				ene.move(role.x,ene.bTrans);   
			}
		}
	}

	/**
	 * Wave spawner, paused in state 87. iGameTime counts the gap between spawns and each wave is a
	 * list of enemy types in eneData.enemyData.
	 */
	void addEnemy() {
		if (MyGameCanvas.gameStatus != 87) {
			if (iGameTime>0) {
				iGameTime--;
			}
			// Ticks since the current wave was fully spawned, compared with iWaveLength.
			if (iWaveIndex >= eneData.enemyData[iWave].length) {
				iWaveLastTime++;
			}
			if (iGameTime == 0) {
				// the current wave has been fully spawned
				if (iWaveIndex >= eneData.enemyData[iWave].length) {
					// After the last wave nothing more is spawned.
					if (iWave != eneData.enemyData.length - 1) {
						// Ranks 1, 11 and 21 advance as soon as a wave is spawned; the others wait
						// until no enemies remain, until iWaveLength ticks have passed, or, in
						// ranks 8, 19 and 31, skip waiting during waves 0 and 1.
						if (MyGameCanvas.menu.gameRank != 1 && MyGameCanvas.menu.gameRank != 11
								&& MyGameCanvas.menu.gameRank != 21) {
							if (enemys.size() == 0 || (MyGameCanvas.menu.gameRank == 8
									|| MyGameCanvas.menu.gameRank == 19 
									|| MyGameCanvas.menu.gameRank == 31) && iWave <= 1
									|| iWaveLastTime >= iWaveLength) {
								iWaveIndex = 0;
								iWaveLastTime = 0;
								if (iWave < eneData.enemyData.length - 1) {
									iWave++;
									}
								}
						} else {
							iWaveIndex = 0;
							if (iWave < eneData.enemyData.length - 1) {
								iWave++;
							}
						}
					}
				} else {
					// 0 spawns facing one way, 1 the other; another value adds nothing but still
					// advances the index. getOutXY may override the choice.
					iTempDIr = GameRandom.result(0, 2);

					getOutXY(eneData.enemyData[iWave][iWaveIndex]);
					switch (iTempDIr) {
					case 0:
						enemys.addElement(new Enemy(iOutX, iOutY,
								eneData.enemyData[iWave][iWaveIndex], false));
						break;
					case 1:
						enemys.addElement(new Enemy(iOutX, iOutY,
								eneData.enemyData[iWave][iWaveIndex], true));
						break;
					default:
						break;
					}
					iWaveIndex++;
					// 25 ticks between spawns, so a wave of five types takes 100 ticks after its
					// first spawn.
					iGameTime = 25;
				}

			}
		}

	}

	/**
	 * Spawn position for an enemy type. Y is an offset from the role's ground line per type; type
	 * 13 keeps the previous iOutY except in ranks 8, 19 and 31. X is normally 400 pixels off the
	 * role's side; near the left end (role.x < 400) right-side spawns come 800 ahead, and far
	 * along the map left-side spawns come 800 behind.
	 */
	void getOutXY(int type) {
		switch (type) {
		case 5:
			iOutY = role.y - 10;
			break;
		case 9:
		case 11:
			iOutY = role.y - 40;
			break;
		case 10:
			iOutY = role.y - 35;
			break;
		case 12:
			iOutY = role.y - 70;
			break;
		case 13:
			break;
		case 14:
			iOutY = role.y -45;
			break;		
		default:
			iOutY = role.y -5;
			break;
		}

		switch (MyGameCanvas.menu.gameRank ) {
		case 1:case 11:case 21:
			// In ranks 1, 11 and 21 only type 14 comes from behind; all others come from ahead.
			if (eneData.enemyData[iWave][iWaveIndex] == 14) {
				iTempDIr = 0;
			}else {
				iTempDIr = 1;
			}
			switch (iTempDIr) {
			case 0:
				iOutX = role.x - 400;
				break;
			case 1:
				if (role.x<400) {
					iOutX = role.x + 800;
				}else {
					iOutX = role.x + 400;
				}
				break;
			default:
				break;
			}
			break;
		case 2:case 17:case 26:
			switch (iTempDIr) {
			case 0:
				if (role.x < 2800) {
					iOutX = role.x - 400;
				}else {
					iOutX = role.x - 800;
				}
				break;
			case 1:
				if (role.x<400) {
					iOutX = role.x + 800;
				}else {
					iOutX = role.x + 400;
				}
				break;
			default:
				break;
			}
			break;
		case 4:case 12:case 22:
			switch (iTempDIr) {
			case 0:
				iOutX = role.x - 400;
				break;
			case 1:
				// Ranks 4, 12 and 22 play on a 2000-wide map, so right-side spawns come from its
				// far end.
				iOutX = 2000;
				break;
			default:
				break;
			}
			break;
		case 8:case 19:case 31:
			// Ranks 8, 19 and 31 use fixed positions: the type 13 boss at x 1860, everything else
			// at x 1800.
			if (type == 13) {
				iTempDIr = 0;
				iOutX = 1860;
				iOutY = role.y + 10;
			}else {
				iTempDIr = 1;
				iOutX = 1800;
			}
			break;
		default:
			switch (iTempDIr) {
			case 0:
				if (role.x < 1600) {
					iOutX = role.x - 400;
				}else {
					iOutX = role.x - 800;
				}
				break;
			case 1:
				if (role.x<400) {
					iOutX = role.x + 800;
				}else {
					iOutX = role.x + 400;
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Checks the level's end condition by rank, then settles the result. It sets state 86 when
	 * time runs out, or when the protected house is lost, and state 87 when the goal is met.
	 */
	void goToWin() {
		if (MyGameCanvas.gameStatus != 87) {
			switch (MyGameCanvas.menu.gameRank) {
			case 0:case 3:case 5:case 7:case 10:case 13:
			case 15:case 16:case 18:case 20:case 25:case 29:
				if (th.totalSecond <= 0) {
					MyGameCanvas.setST((byte) 86);
				}else {	
					// Kill-count ranks win at iShot >= iGameTypeNum, with a fixed reward from
					// getReward.
					if (iShot >= iGameTypeNum) {
						getReward(MyGameCanvas.menu.gameRank);
						MyGameCanvas.setST((byte) 87);
						
					}	}
				break;
			case 1:case 11:case 21:
				if (th.totalSecond > 0) {
					// Ranks 1, 11 and 21 are won by reaching x 3950 before time runs out; the
					// escort ranks by the car reaching x 3950 with health left.
					if (role.x >= 3950) {
						iRankReward += 300;
						MyGameCanvas.setST((byte) 87);
					}
				}else {
					MyGameCanvas.setST((byte) 86);
				}			
				break;
			case 2:case 17:case 26:
				if (th.totalSecond > 0) {
					if (iProtectHp > 0 && iProtectX >= 3950) {
						iRankReward += 300;
						MyGameCanvas.setST((byte) 87);
					}
				}else {
					MyGameCanvas.setST((byte) 86);
				}			
				break;
			case 4:case 12:case 22:
				if (th.totalSecond <= 0 && iProtectHp > 0) {
					iRankReward += 300;
					MyGameCanvas.setST((byte) 87);
				}else if (iProtectHp <= 0) {
					MyGameCanvas.setST((byte) 86);
				}
				break;
			case 6:case 14:
				// Survival ranks are won by being alive when time runs out.
				if (th.totalSecond <= 0&&role.iTempHp>0) {
					iRankReward += 500;
					MyGameCanvas.setST((byte) 87);
				}				
				break;
			case 8:case 19:case 31:
				// Ranks 8, 19 and 31 only end here on time; their win comes from EnmyMove when the
				// boss dies.
				if (th.totalSecond <= 0) {
					MyGameCanvas.setST((byte) 86);
				}
				break;			
			case 9:case 23:case 27:case 28:
				if (th.totalSecond <= 0) {
					MyGameCanvas.setST((byte) 86);
				}else {
					// Boss ranks are won when the objective health in ene.iShitouHp reaches 0.
					if (ene.iShitouHp <= 0) {
						iRankReward += 1000;
						MyGameCanvas.setST((byte) 87);
					}
				}
				break;
			case 24:
				if (th.totalSecond <= 0&&role.iTempHp>0) {
					iRankReward += 500;
					MyGameCanvas.setST((byte) 87);
				}	
				break;			
			case 30:
				if (th.totalSecond <= 0&&role.iTempHp>0) {
					iRankReward += 500;
					MyGameCanvas.setST((byte) 87);
				}	
				break;
			default:
				break;
			}
			// On a win: stops the timer flag, doubles the reward with bDoubleGold, adds it to gold
			// and makes every enemy die; e.g. rank 3's 500 becomes 1000.
			if (MyGameCanvas.gameStatus == 87) {
				th.flag = false;
				iRankReward = (bDoubleGold?2:1) * iRankReward;
				iGold += iRankReward;
				for (int q = 0; q < enemys.size(); q++) {
					enemys.elementAt(q).nextStatus = 8;
				}
			}
			if (MyGameCanvas.gameStatus == 86) {
				effect.EffectV.removeAllElements();
			}
		}
	}
	/**
	 * Sets rather than adds, so ranks not listed keep whatever iRankReward already holds.
	 */
	void getReward(int rank) {
		switch (rank) {
		case 0:case 7:case 10:case 13:case 16:case 20:case 29:
			iRankReward  = 300;
			break;
		case 3:
			iRankReward  = 500;
			break;
		case 5:case 15:case 18:case 25:
			iRankReward  = 1000;
			break;		
		default:
			break;
		}
	}
	void setRobotXY(int x, int y) {
		iRobotX = x;
		iRobotY = y;
	}
	/**
	 * Drops the summoned robot: y = 5 * delay², i.e. 5, 20, 45..., replacing the start height on
	 * the first step. With role.y 335 it stops at 280 on step 8 (320 clamped) and shakes for 30
	 * ticks.
	 */
	void robotFall() {
		if (role.bZhaohuan) {
			if (iRobotY < role.y - 55) {
				iRobotDelay++;
				iRobotY = iRobotDelay * 5 *  iRobotDelay;
				if (iRobotY >= role.y - 55) {
					iRobotY = role.y - 55;
					setShake(30, 2);
				}
			}
		}
	}
	/**
	 * Skill bombardment of a given bullet type, called each update. iSkillTime counts down, and
	 * volleys fall while it is above 0 and a multiple of 50, so a start of 200 gives volleys at
	 * 150, 100 and 50. iSkillNeg picks which side of the role they land on.
	 */
	void addBomb(int type) {
		if (iSkillTime > 0) {
			iSkillTime--;
		}
		// drop a volley every 50 ticks while the skill lasts
		if (iSkillTime > 0 && iSkillTime % 50 == 0) {
			int count;
			int[] dis = { -150, -75, 0, 75, 150 };
			switch (type) {
			case 103:
				// Type 103 drops a count from GameRandom.result(4, 6) near role.x - 200; other
				// types a count from GameRandom.result(2, 5), offset 300 to either side.
				count = GameRandom.result(4, 6);
				if (iSkillNeg == 1) {
					for (int i = 0; i < count; i++) {
						me.role.addBullet(me.role.x - 200 + dis[GameRandom.result(0, 5)], -50  - GameRandom.result(-100, 100), type, 1,
								0, 0, 0, 30, 0,0, 1);
					}
				}else {
					for (int i = 0; i < count; i++) {
						me.role.addBullet(me.role.x - 200 + dis[GameRandom.result(0, 5)], role.y - 100 - GameRandom.result(-50, 50), type, -1,
								0, 0, 0, 30, 0,0, -1);
					}
				}
				break;
			default:	
				count = GameRandom.result(2, 5);
				if (iSkillNeg == 1) {
					for (int i = 0; i < count; i++) {
						me.role.addBullet(me.role.x  -390 + dis[GameRandom.result(0, 5)] + 90, GameRandom.result(-100, 100) - 50, type, 1,
								0, 0, 0, 30, 0,0, 1);
					}
				}else {
					for (int i = 0; i < count; i++) {
						me.role.addBullet(me.role.x  + 390 + dis[GameRandom.result(0, 5)] - 90, GameRandom.result(-100, 100) - 50, type, -1,
								0, 0, 0, 30, 0,0, -1);
					}
				}
				break;
			}
		}
	}
	/**
	 * Takes one extra tick off a running skill.
	 */
	void reSetSkillTime() {
		if (iSkillTime > 0) {
			iSkillTime--;
		}
	}

	/**
	 * The refill period is shotTime/shotMax - iShotColdLevel/3 ticks, in integer maths, and at
	 * least 1. For gun 4 with cold level 6 that is 900/30 - 2 = 28, so one spent round is restored
	 * every 28 ticks; gun 9 (480/240 = 2) refills every tick from cold level 6 on.
	 * Only slots 1 and 2 are checked, because slot 0 holds melee weapons 1-3, which use no ammo.
	 */
	void shotCold() {
		// equipped guns slowly regain spent ammo
		for (int i = 1; i < 3; i++) {
			if (wapZhun[i] - 4 >= 0) {
				if (iShotWaste[wapZhun[i] - 4] > 0) {
					// Math.abs folds a negative difference back up, e.g. gun index 5 at cold level
					// 9 gives |2 - 3| = 1.
					if (iColdTime % Math.max(1, Math.abs((shotTime[wapZhun[i] - 4] / shotMax[wapZhun[i] - 4]
							- (MyGameCanvas.menu.iShotColdLevel / 3)))) == 0) {
						iShotWaste[wapZhun[i] - 4]--;
					}
				}
			}
		}	
	}
	
	/**
	 * Sets the objective for the rank: iGameType selects the panel and the rules getSpecialAttack
	 * uses, and iGameTypeNum the kill target. Ranks not listed get -1, no panel.
	 */
	void getGameTishi() {
		switch (MyGameCanvas.menu.gameRank) {
		case 0:
			iGameTypeNum = 30;
			iGameType = 0;		
			break;
		case 2:case 17:case 26:
			iGameType = 1;
			// Copies the escort's health, set by everHaveNpc, as the gauge's full value.
			ene.iCarHp = iProtectHp;
			break;	
		case 3:
			iGameTypeNum = 38;
			iGameType = 0;
			break;
		case 4:case 12:case 22:
			iGameType = 2;
			ene.iHouseHp = iProtectHp;
			break;
		case 5:
			iGameTypeNum = 3;
			iGameType = 0;
			break;
		case 7:
			iGameTypeNum = 24;
			iGameType = 0;
			break;
		case 8:case 19:case 31:
			ene.iShitouHp = 1500;
			iGameType = 3;
			break;
		case 9:
			iGameTypeNum = 20;
			iGameType = 4;
			ene.iShitouHp = 800;
			// iBossHp keeps the starting value so drawDeco can scale the bar as iShitouHp falls.
			iBossHp = 800;
			break;
		case 10:
			iGameTypeNum = 50;
			iGameType = 0;
			break;
		case 13:
			iGameTypeNum = 50;
			iGameType = 0;
			break;
		case 15:
			iGameTypeNum = 6;
			iGameType = 0;
			break;
		case 16:
			iGameTypeNum = 60;
			iGameType = 0;
			break;
		case 18:
			iGameTypeNum = 3;
			iGameType = 0;
			break;
		case 20:
			iGameTypeNum = 90;
			iGameType = 0;
			break;
		case 23:
			iGameTypeNum = 38;
			iGameType = 5;
			ene.iShitouHp = 750;
			iBossHp = 750;
			break;
		case 25:
			iGameTypeNum = 9;
			iGameType = 0;
			break;
		case 27:
			iGameTypeNum = 38;
			iGameType = 6;
			ene.iShitouHp = 750;
			iBossHp = 750;
			break;
		case 28:
			iGameTypeNum = 38;
			iGameType = 7;
			ene.iShitouHp = 900;
			iBossHp = 900;
			break;
		case 29:
			iGameTypeNum = 120;
			iGameType = 0;
			break;
		default:
			iGameType = -1;
			break;
		}
	}
	
	/**
	 * The parameter target is the enemy that was hit; this.ene is the engine's own shared Enemy.
	 * Its iShitouHp holds the objective or boss health shown by drawDeco and checked by goToWin.
	 * Damage is routed there only for the monster type that matches iGameType.
	 */
	void getSpecialAttack(int att, int monType,Enemy target,int attType) {
		switch (iGameType) {
		case 3:
			if (monType == 13) {
				// These four attacks pass on only 30%, e.g. 100 becomes 30.
				if (attType == LiuShi || attType == LongFeiDi || attType == CaseName || attType == QingQing) {
					this.ene.iShitouHp -= att * 0.3;
				}else {
					this.ene.iShitouHp -= att;
				}				
				target.setScaleTime(9);
			}
			break;
		case 4:
			if (monType == 6) {
				this.ene.iShitouHp -= (target.curStatus == 91 ? 0.2 : 1) * att;
			}			
			break;
		case 5:
			if (monType == 11) {
				this.ene.iShitouHp -= (target.curStatus == 91 ? 0.2 : 1) * att;
			}
			break;
		case 6:
			if (monType == 11) {
				this.ene.iShitouHp -= (target.curStatus == 91 ? 0.2 : 1) * att;
			}
			break;
		case 7:
			if (monType == 12) {
				this.ene.iShitouHp -= (target.curStatus == 91 ? 0.2 : 1) * att;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Fires at most once per level, since only initData clears bEverAppear: at or below a tenth of
	 * max health, e.g. 30 of 300, it pauses the timer, enters state 90 and sends message 6 to the
	 * activity's handler.
	 */
	void everAppear() {
		if (!bEverAppear) {
			// once per game, when the hero drops to a tenth of his health
			if (role.iTempHp <= role.iHp/10 && role.iTempHp > 0) {
				bEverAppear = true;
				th.flag = false;
				MyGameCanvas.setST((byte) 90);
				Message msg = new Message();
				msg.what = 6;
				MainActivity.instance.handler.sendMessage(msg);
			}
		}
	}
	/**
	 * Escort ranks place a car at x 20 or a house at x 1200, each with 20 health and no start
	 * delay.
	 */
	void everHaveNpc() {
		switch (MyGameCanvas.menu.gameRank) {
		case 2:case 17:case 26:
			bProtectNpc = true;
			iProtectType = NPC_CAR;
			setNpc(20, role.y - 50, 0, 20);
			break;
		case 4:case 12:case 22:
			bProtectNpc = true;
			iProtectType = NPC_HOUSE;
			setNpc(1200, role.y - 90, 0, 20);
			break;
		default:
			break;
		}
	}
	/**
	 * The car advances speed pixels per update once iProtectDelay has run out; from x 20 at speed
	 * 2 it needs 1965 updates to reach 3950. The house never moves.
	 */
	void moveNPC(int speed) {
		if (bProtectNpc) {
			switch (iProtectType) {
			case NPC_CAR:
				if (iProtectDelay > 0) {
					iProtectDelay--;
				}else {
					iProtectX += speed;
				}
				break;
			default:
				break;
		}	
			// The car's wreck effect is added on every update while its health stays at 0 or
			// below.
			if (iProtectHp <= 0) {
				if (iProtectType == NPC_CAR) {
					effect.addEffect(iProtectX, iProtectY, GameEffect.EFFECT_PROTECT_DEAD, 0, 100, 0);
				}				
			}
		}
	}
	/**
	 * Draws the escort. scaleTime drops by one per call: the size grows by 0.08 while scaleTime >=
	 * 4, shrinks while it is 1-3 and resets to 1 after, so a pulse of 9 grows five times to 1.4,
	 * shrinks three times and then snaps back.
	 */
	void drawNPC() {
		if (bProtectNpc) {
			switch (iProtectType) {
			case NPC_CAR:
				role.data = GameData.data_renwuche;
				int[] motion = new int[] { 0,1,2 };
				int[] img = {27,28,29,30};
				scaleTime--;
				if (scaleTime >= 4) {
					iProtectScale += 0.08f;
				}else if(scaleTime > 0){
					iProtectScale -= 0.08f;
				}else {
					iProtectScale = 1;
				}
				GameDraw.renderAnimPic33(154, motion[MyGameCanvas.gameTime/3%3],
						iProtectX, iProtectY, role.data, false, 29, iProtectScale, iProtectScale);
				// Goal marker at x 3950, the finish line goToWin checks.
				GameDraw.add_Image(img[MyGameCanvas.gameTime/3%4], 3950,
						role.y - 20, 0,0, 63,
						 63, 2, 0, 30);
				break;
			case NPC_HOUSE:
				int[] img2 = {83,84,85,86};
				scaleTime--;
				if (scaleTime >= 4) {
					iProtectScale += 0.08f;
				}else if(scaleTime > 0){
					iProtectScale -= 0.08f;
				}else {
					iProtectScale = 1;
				}
				// the house looks more damaged as its health drops
				if (iProtectHp >= 20) {
					GameDraw.add_ImageScale(img2[0], 1200,
							role.y - 90 + role.iMapY, 0,0, 353,155, 2, 0
							,30, iProtectScale, iProtectScale);
				}else if (iProtectHp >= 15) {
					GameDraw.add_ImageScale(img2[1], 1200,
							role.y - 90 + role.iMapY, 0,0, 353,155, 2, 0
							,30, iProtectScale, iProtectScale);
				}else if (iProtectHp >= 5) {
					GameDraw.add_ImageScale(img2[2], 1200,
							role.y - 90 + role.iMapY, 0,0, 353,155, 2, 0
							,30, iProtectScale, iProtectScale);
				}else {
					GameDraw.add_ImageScale(img2[3], 1200,
							role.y - 90 + role.iMapY, 0,0, 353,155, 2, 0
							,30, iProtectScale, iProtectScale);
				}
				break;
			default:
				break;
			}
		}
	}
	void setNpc(int x, int y, int delay, int hp) {
		iProtectX = x;
		iProtectY = y;
		iProtectDelay = delay;
		iProtectHp = hp;
	}
	/**
	 * Pulse counter for the escort; it keeps falling below 0 between pulses, and initData resets
	 * it.
	 */
	int scaleTime;
	/**
	 * Ignores new pulses until the running one has ended.
	 */
	void setNpcScaleTime(int time) {
		if (scaleTime <= 0) {
			scaleTime = time;
		}	
	}
	/**
	 * Outside the house ranks, places two barrier enemies of types from GameRandom.result(15, 19),
	 * 600 or 900 pixels apart from a random start at 800-1000.
	 */
	void addBarrierEnemy() {
		if (MyGameCanvas.menu.gameRank != 4
				&& MyGameCanvas.menu.gameRank != 12
				&& MyGameCanvas.menu.gameRank != 22) {
			int tempX = GameRandom.result(800, 1000);
			switch (MyGameCanvas.menu.gameRank) {
			case 8:case 19:case 31:
				for (int i = 0; i < 2; i++) {
					enemys.addElement(new Enemy(i * 600 + tempX,
							role.y - 5, GameRandom.result(15, 19), false));
					// Statuses are set by list index, which are the new barriers only if the list
					// was empty, as right after initGame(4).
					enemys.elementAt(i).setStatus(9);
				}
				break;
			default:
				for (int i = 0; i < 2; i++) {
					enemys.addElement(new Enemy(i * 900 + tempX,
							role.y - 5, GameRandom.result(15, 19), false));
					enemys.elementAt(i).setStatus(9);
				}
				break;
			}
		}	
	}
	void addBarrier() {
		// Adds a type 0 item at x 1200-1500.
		addItem(GameRandom.result(400, 700) + 800, role.y - 5, 0, 200, 0, 0);
	}
	/**
	 * Draws pickups; gold animates from its age, four ticks per frame over eight frames.
	 */
	void drawBarrier() {
		for (int i = 0; i < iTems.size(); i++) {
			int[] temp = iTems.elementAt(i);
			switch (temp[2]) {
			case ITEM_GOLD1:
			case ITEM_GOLD2:
			case ITEM_GOLD3:	
				int[] motion = new int[] { 0,1,2,3,4,5,2,6 };
				this.role.data = GameData.data_gold;
				GameDraw.renderAnimPic2(125, motion[temp[5]/4%8],
						temp[0], temp[1] + 50, role.data, true, 110);
				break;
			case ITEM_TIME:
				GameDraw.add_Image(134, temp[0], temp[1], 0, 0, 115, 63, 2, 0, 110);
				break;
			case ITEM_HP:
				GameDraw.add_Image(149, temp[0], temp[1], 0, 0, 63, 63, 2, 0, 29);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Ages and collects pickups; i-- after each removal keeps the loop from skipping the next
	 * entry. The role's grab box is 90 by 150, starting 70 pixels left of role.x when iNeg is 1.
	 */
	void iTemHit() {
		if (iTems.size() != 0) {
			for (int i = 0; i < iTems.size(); i++) {
				int[] temp = iTems.elementAt(i);			
				switch (temp[2]) {
				case ITEM_GOLD1:
				case ITEM_GOLD2:
				case ITEM_GOLD3:
					temp[5]++;
					// Gold and time pickups vanish at age 200; this break leaves the switch, not
					// the loop.
					if (temp[5]>=200) {
						iTems.removeElementAt(i--);
						break;
					}	
					if (rectTorectCol(role.x + (role.iNeg == 1 ? -70 : 0),
							role.y - 70, 90, 150, temp[0], temp[1],
							57, 58)) {
						// Gold pays 20, 40 or 400 into both the level total and the overall total.
						if (temp[2] == ITEM_GOLD1) {
							iRankGold += 20;
							iGold += 20;
						}else if (temp[2] == ITEM_GOLD2) {
							iRankGold += 40;
							iGold += 40;
						}else {
							iRankGold += 400;
							iGold += 400;
						}
						effect.addEffect(temp[0], temp[1] + 80, GameEffect.EFFECT_RUN_GOLD, 580, 29, 55);
						iTems.removeElementAt(i--);
						MyGameCanvas.waf.StartWav(27, false);
					}
					break;
				case ITEM_TIME:
					temp[5]++;
					if (temp[5]>=200) {
						iTems.removeElementAt(i--);
						break;
					}
					if (rectTorectCol(role.x + (role.iNeg == 1 ? -70 : 0),
							role.y - 70, 90, 150, temp[0] - 30, temp[1] - 30,
							60, 60)) {
						// refills some ammo of the equipped guns
						for (int q = 1; q < 3; q++) {
							if (wapZhun[q] - 4 >= 0) {
								if (iShotWaste[wapZhun[q] - 4] > 0) {
									iShotWaste[wapZhun[q] - 4] -= 5;
									if (iShotWaste[wapZhun[q] - 4] < 0) {
										iShotWaste[wapZhun[q] - 4] = 0;
									}
								}
							}
						}
						effect.addEffect(temp[0], temp[1], GameEffect.EFFECT_RUN_TIME, 700, 29, 410);
						iTems.removeElementAt(i--);
					}
					break;
				case ITEM_HP:
					if (rectTorectCol(role.x + (role.iNeg == 1 ? -70 : 0),
							role.y - 70, 90, 150, temp[0] - 30, temp[1] - 39,
							55, 78)) {
						// The health pickup opens tutorial step 3 with its card at (250, 150) and
						// pauses the timer.
						iTems.removeElementAt(i--);	
						MyGameCanvas.setST((byte) 43);
						teachStep = 3;
						teachX = 250;
						teachY = 150;
						th.flag = false;
					}
					break;
				default:
					break;
				}
			}
		}
	}
	public void addItem(int x, int y, int typeId, int delay, int i0, int i1) {
		// Only slots 0-5 are filled; age (slot 5) starts from i1.
		int temp[] = new int[13];
		temp[0] = x;
		temp[1] = y;
		temp[2] = typeId;
		temp[3] = delay;
		temp[4] = i0;
		temp[5] = i1;
		iTems.addElement(temp);
	}

	/**
	 * Overlap test with strict bounds, so boxes that only touch do not collide: (0,0,10,10) and
	 * (10,0,5,5) give 10 < 10, false.
	 */
	public static final boolean rectTorectCol(int sx, int sy, int sw, int sh, int dx, int dy, int dw,
			int dh) {
		return (sx < dx + dw && dx < sx + sw && sy < dy + dh && dy < sy + sh);
	}
	/**
	 * Saves the slot 3 equip flag and gold to libGDX Preferences; flush writes them out.
	 */
	void saveGame() {
		Preferences prefs = Gdx.app.getPreferences("My Preferences");
		prefs.putInteger("shopEquip", MyGameCanvas.menu.sd.iShopEquip[3]);
		prefs.putInteger("iGold", iGold);
		prefs.flush();
	}

	/**
	 * libGDX returns 0 for keys never saved, so a first load sets the gold to 0.
	 */
	public void loadGame() {
		Preferences prefs = Gdx.app.getPreferences("My Preferences");
    	MyGameCanvas.menu.sd.iShopEquip[3] = prefs.getInteger("shopEquip");
    	iGold = prefs.getInteger("iGold");
    	prefs.getBoolean("bPet");
	}
	/**
	 * Angle in degrees from point 1 to point 2, with screen y growing downward, so a target below
	 * gives angles above 180. From (0,0) to (10,10): len 14, cos 0.714, acos 44 degrees, result
	 * 316. Identical points give 0/0, a NaN that fails every test and lands on the y-equal branch,
	 * returning 0.
	 */
	public int setDir(int x1, int y1, int x2, int y2) {
		int iJd = 0;
		int len = (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		float cosLen = (float) (x2 - x1) / len;
		if (cosLen == 0) {
			if (y2 - y1 >= 0) {
				iJd = 270;
			}else {
				iJd = 90;
			}
		}else if (cosLen < 0) {
			if (y2 - y1 == 0) {
				iJd = 180;
			}else if (y2 - y1 > 0){
				iJd = 180 + (int)(Math.acos(Math.abs(cosLen)) * 180 / (float) Math.PI);
			}else {
				iJd = 180 - (int)(Math.acos(Math.abs(cosLen)) * 180 / (float) Math.PI);
			}			
		}else {
			if (y2 - y1 == 0) {
				iJd = 0;
			}else if (y2 - y1 > 0){
				iJd = 360 - (int)(Math.acos(Math.abs(cosLen)) * 180 / (float) Math.PI);
			}else {
				iJd = (int)(Math.acos(Math.abs(cosLen)) * 180 / (float) Math.PI);
			}
		}
		return iJd;
	}
}
