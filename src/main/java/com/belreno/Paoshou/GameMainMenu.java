/*
 * Drives the menu-style screens of the game: main menu, help, about, level select, level intro and
 * loading, pause, options, win and lose panels, the robot prompt and the five-page shop, plus the
 * skill buttons used during play. Each draw method queues its images through GameDraw and then
 * calls its matching ctrl_ method, which reads the touch, acts on release and moves the game to
 * another status through setST. Level progress, skill charges, cooldowns and the shop tables in sd
 * live on the instance reached as MyGameCanvas.menu, and most handlers end with saveGame. Items
 * not bought with gold post a Message code to MainActivity's handler instead, and the static
 * sendSms applies codes 0 to 11 once its pay call succeeds.
 */
package com.belreno.Paoshou;

import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameNumber;
import com.belreno.kbz.Tools;
import com.belreno.yeyueyue.MainActivity;

/**
 * The ctrl_ methods share one touch pattern. On justTouched they store the hit index in m_index,
 * which the draw code uses to light the pressed button, and set isPress. On the first frame with
 * no touch they hit-test again at the last reported position and act only on that second result,
 * so the action depends on where the finger was lifted.
 */
public class GameMainMenu extends GameMenuInterface {
	
	/**
	 * Count of weapons equipped for the next round. ctrl_shop zeroes it before resetWap adds one
	 * per equipped weapon, and setWapNum then copies that many entries of iZhuangbei.
	 */
	public int iWapHave;
	/**
	 * Level currently chosen. The win logic keeps it in 0..31, its map is gameRank / 8, and
	 * drawTask indexes its 32-row imgFont table with it.
	 */
	public int gameRank; 
	/**
	 * Map page shown on the level-select screen, 0..3; the level in grid cell k of that page is
	 * mapRank * 8 + k.
	 */
	public int mapRank;
	/**
	 * Pet slots. A slot holding 1 is free, and equipping a pet from shop item i (9..12) stores i -
	 * 7, so 2..5. The equip loop in shopFireLoo only fills slots that hold 1, so slots that start
	 * at 0 stay empty.
	 */
	public int[] iPetNum = {1, 0, 0};
	/**
	 * Next position resetWap writes into iZhuangbei; ctrl_shop sets it back to 0 after each
	 * rebuild.
	 */
	public int iZhuangbeiIndex;
	/**
	 * Static flag that sendSms sets to 1 for code 0. While it is 0 and only levels 0..2 are open,
	 * ctrl_map posts code 0 instead of entering level 2.
	 */
	public static int gankmark = 0;

	/**
	 * Hit indices in MENU_BUTTONS, as ctrl_menu's switch handles them.
	 */
	public static final int Press_option = 0;
	public static final int Press_help = 1;
	public static final int Press_about = 2;	
	public static final int Press_start = 3;	
	public static final int Press_exit = 4;	
	public static final int Press_more = 5;	

	
	public Pet pet;
	
	/**
	 * Index of the button last hit; -1, as set by init and the constructor's initializer, lights
	 * no button.
	 */
	public int m_index = -1;
	/**
	 * True between a touch-down and its release; the release branch of each ctrl_ method runs only
	 * when it is set.
	 */
	boolean isPress = false;
	/**
	 * iShopPiece picks the shop page (0 weapons, 1 pets, 2 robots, 3 attributes, 4 special items)
	 * while shopTab only picks the lit tab. iShopDelay counts frames of the shop tutorial and
	 * iShopStep picks its picture. levelHp counts HP upgrades and iShotColdLevel counts
	 * shot-cooldown upgrades.
	 */
	int shopTab, iShopDelay, iShopStep, iShopPiece, iPageFirstItem, levelHp, iShotColdLevel;
	/**
	 * gameRankOpen is the highest level opened so far. loadNum drives the loading dots in drawTask
	 * and loadIndex counts the 60 loading frames in aniLoad.
	 */
	int gameRankOpen, loadNum, loadIndex;
	/**
	 * bEverFire, bEverPet and bEverJijia hide an overlay image on their shop page once set;
	 * bEverFire is set by sendSms code 8. bPress is ctrl_shopBuy's own press flag, kept apart from
	 * isPress so that ctrl_shop, called on the same frame, still sees the same release.
	 */
	boolean bEverFire, bEverPet, bEverJijia, bFirstJijia, bPress;
	/**
	 * Remaining cooldown ticks per skill slot; setCoolTime sets 300, CoolTime lowers each positive
	 * entry by one per call, and a skill can fire only at 0 or below.
	 */
	public int iCoolTime[] = new int[6];
	/**
	 * Charges per skill slot: 0 heals, 1 is raised when a robot is bought, and 2, 3 and 4 are
	 * spent by the three skill buttons in ctrl_playing.
	 */
	public int iSkillNum[] = new int[6];
	/**
	 * Equipped weapon ids as shop item index + 1, at most one per weapon row, filled by resetWap
	 * and copied into GameEngine.me.wapZhun.
	 */
	public int iZhuangbei[] = new int[3];
	/**
	 * Set by the constructor, so it refers to the most recently built menu.
	 */
	static GameMainMenu me;
	/**
	 * While true, the shop button on the level select opens status 91, the shop tutorial;
	 * ctrl_teachshop clears it when the tutorial ends.
	 */
	boolean bFirstEnterShop = true;
	/**
	 * Source rectangles of button labels in image 1, picked by drawMenuCharact and the pet and
	 * robot pages of drawShop.
	 */
	int[][] buyZi = {
			{ 0, 0, 57, 30, },
			{ 0, 30, 57, 32, },
			{ 0, 62, 57, 32, },
			{ 0, 94, 57, 32, },
			{ 0, 126, 57, 32, }, };
	/**
	 * Image per weapon item 0..8, in the shop and in drawTask.
	 */
	int[] wuqi = { 256, 257, 258, 259, 260, 261, 262, 263, 264 };
	/**
	 * Image ids for special item slots 1..5 on shop page 4; slot 0 is drawn with image 220
	 * instead, so entry 0 is not read there.
	 */
	int[] teshu = { 0, 236, 224, 233, 234, 235 };
	/**
	 * Advanced by ctrl_jihuo, stopping at 2.
	 */
	int iJihuoIndex;
	/**
	 * Shop tables indexed by item: 0..8 weapons in three rows of three, 9..12 pets, 13..16 robots,
	 * 17..19 attributes and 20..25 special items. Attribute levels are kept in iShopLevel[13..15],
	 * and iShopLevel holds 1-based levels, so the price for the next step is
	 * iShopQiang[item][level - 1].
	 */
	public shopData sd;

	public GameMainMenu() {
		me = this;
		sd = new shopData();
	}

	/**
	 * Clears the lit button and any pending press so a release from the previous screen is not
	 * acted on.
	 */
	public void init() {
		m_index = -1;
		isPress = false;
	}

	/**
	 * Fills the screen, draws the menu background and handles the main-menu buttons in the same
	 * frame.
	 */
	public void paint(int x, int y) {
		drawCleanScreen(0xff0000ff);
		drawMenubg(x, y);
		ctrl_menu();
	}

	/**
	 * Acts only in status 2, so the same release cannot trigger a menu button once another screen
	 * is up.
	 */
	void ctrl_menu() {
		if (MyGameCanvas.gameStatus == 2) {
			int x = Gdx.input.getX();
			int y = Gdx.input.getY();
			if (Gdx.input.justTouched()) {
				m_index = getPoint(MENU_BUTTONS, x, y);
				isPress = true;
				out(m_index);
			}

			if (!Gdx.input.isTouched() && isPress) {
				isPress = false;
				m_index = getPoint(MENU_BUTTONS, x, y);
				switch (m_index) {
				case Press_option:
					setST((byte) 84);
					MyGameCanvas.waf.StartWav(23, false);
					break;

				case Press_help:
					setST((byte) 5);
					MyGameCanvas.waf.StartWav(23, false);
					break;

				case Press_about:
					setST((byte) 6);
					MyGameCanvas.waf.StartWav(23, false);
					break;
				// With the tutorial at step 6 and exactly levels 0 and 1 open, Start goes to
				// tutorial status 43 with its pointer at (250, 150); otherwise it goes to level
				// select, status 78.
				case Press_start:
					if (GameEngine.me.teachStep == 6 && MyGameCanvas.menu.gameRankOpen == 1) {
						setST((byte) 43);
						GameEngine.me.teachX = 250;
						GameEngine.me.teachY = 150;
					} else {
						setST((byte) 78);
					}
					MyGameCanvas.waf.StartWav(23, false);
					break;
				case Press_exit:
					// Ends the process at once, with no saveGame call on this path.
					System.exit(0);
					break;
				// Opens a web page through MainActivity.openUrl; unlike the other buttons it plays
				// no click sound.
				case Press_more:
					MainActivity.openUrl(MainActivity.instance, "http://wapgame.189.cn");
					break;
				}
			}
		}
	}

	/**
	 * Help screen: three full-screen layers, then the back button at (5, 390), overdrawn with
	 * image 2 while m_index is 0.
	 */
	void drawHelp() {
		GameDraw.add_Image(176, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 1);
		GameDraw.add_Image(16, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 2);
		GameDraw.add_Image(82, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 2);
		GameDraw.add_Image(3, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
		switch (m_index) {
		case 0:
			GameDraw.add_Image(2, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
			break;
		}
		ctrl_help();

	}

	void ctrl_help() {
		// The one back button; its release returns to the main menu, status 2.
		int[][] buttons = { { 0, 370, 120, 110 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				MyGameCanvas.waf.StartWav(23, false);
				setST((byte) 2);
				break;
			}
		}
	}

	/**
	 * About screen; the same back button and highlight as drawHelp, over a single background.
	 */
	void drawAbout() {
		GameDraw.add_Image(16, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 2);
		GameDraw.add_Image(3, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
		switch (m_index) {
		case 0:
			GameDraw.add_Image(2, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
			break;
		}
		ctrl_about();
	}

	void ctrl_about() {
		int[][] buttons = { { 0, 370, 120, 110 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				MyGameCanvas.waf.StartWav(23, false);
				setST((byte) 2);
				break;
			}
		}
	}

	/**
	 * Level select: four map thumbnails across the top and a 2-by-4 grid of level buttons for the
	 * map in mapRank. A level is open when its number is at most gameRankOpen.
	 */
	public void drawMapChose() {
		int[][] imgCoord = { { 26, 20, 135, 175 }, { 205, 20, 136, 175 },
				{ 410, 20, 135, 175 }, { 598, 20, 136, 175 } };
		int mapImgid[] = { 76, 76, 76, 76 };
		everyBG();
		// The shop icon appears only once gameRankOpen > 0, the same test ctrl_map uses for its
		// shop button.
		if (MyGameCanvas.menu.gameRankOpen > 0) {
			GameEngine.me.drawShopIcon(Tools.setOffX + 65, 350, 30);
		}
		for (int i = 0; i < 4; i++) {
			// Positions 0..3 are drawn from source rectangles 0, 3, 1 and 2; position 1 at x 225
			// lands where i * 195 + 30 would put it.
			if (i==0) {
				GameDraw.add_Image(142, i * 195 + 30 + Tools.setOffX, 10, imgCoord[i],
						0, 0, 2);
			}else if (i == 1) {
				GameDraw.add_Image(142, Tools.setOffX+225, 10, imgCoord[3],
						0, 0, 2);
			}else if (i == 2) {
				GameDraw.add_Image(142, i * 195 + 30 + Tools.setOffX, 10, imgCoord[1],
						0, 0, 2);
			}else if (i == 3) {
				GameDraw.add_Image(142, i * 195 + 30 + Tools.setOffX, 10, imgCoord[2],
						0, 0, 2);
			}
			// Map i is locked while gameRankOpen < i * 8: with gameRankOpen 9, maps 0 and 1 are
			// open and map 2 needs 16.
			if (MyGameCanvas.menu.gameRankOpen < i * 8) {
				GameDraw.add_Image(44, i * 195 + 70 + Tools.setOffX, 80, 0, 0, 60, 61,
						0, 0, 5);
			}
		}

		GameDraw.add_Image(3, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
		switch (MyGameCanvas.menu.mapRank) {
		case 0:
		case 1:
		case 2:
		case 3:
			GameDraw.add_Image(143, MyGameCanvas.menu.mapRank * 195 + 98 + Tools.setOffX, 99, 0, 0,
					147, 192, 2, 0, 2);
			// The selection ring is drawn only when gameRank lies in the shown map. For gameRank
			// 13 on map 1, x is 13 % 4 * 105 + 206 = 311 and y is 13 % 8 / 4 * 95 + 269 = 364, the
			// second row, second column.
			if (MyGameCanvas.menu.gameRank <= 8 * MyGameCanvas.menu.mapRank + 7
					&& MyGameCanvas.menu.gameRank >= 8 * MyGameCanvas.menu.mapRank) {
				GameDraw.add_Image(77, MyGameCanvas.menu.gameRank % 4 * 105
						+ 206 + Tools.setOffX, MyGameCanvas.menu.gameRank % 8 / 4
						* 95 + 269, 0, 0, 92, 92, 0, 0, 5);
			}
			break;
		}

		GameDraw.add_Image(3, Tools.setOffX + 5, 480, 0, 0, 103, 97, 0, 0, 2);
		GameDraw.add_Image(128, Tools.setOffX + 670, 365, 0, 0, 218, 122, 0, 0, 2);
		for (int i = 0; i < 2; i++) {
			for (int n = 0; n < 4; n++) {
				GameDraw.add_Image(mapImgid[MyGameCanvas.menu.mapRank], n * 105
						+ 250 - 42 + Tools.setOffX, i * 95 + 180 + 90, 0, 0, 86, 86,
						0, 0, 2);
				// Level numbers are 1-based within the map: row i, column n shows 1 + i * 4 + n.
				GameNumber.drawNumber(255, 1 + i * 4 + n, n * 105 + 238
						+ Tools.setOffX, i * 95 + 292, 18, 0, 0, 3, 24);
				// A cell is locked when its absolute level mapRank * 8 + i * 4 + n exceeds
				// gameRankOpen.
				if (MyGameCanvas.menu.gameRankOpen < MyGameCanvas.menu.mapRank * 8 + i * 4 + n) {
					GameDraw.add_Image(76, n * 105 + 250 - 42 + Tools.setOffX, i * 95
							+ 180 + 90, 0, 0, 86, 86, 0, 0, 2);
					GameDraw.add_Image(271, n * 105 + 255 - 42 + Tools.setOffX, i * 95
							+ 183 + 90, 0, 0, 71, 76, 0, 0, 3);
				}
			}
		}

		// Indices 12 and 13 are the back and start buttons of ctrl_map's table.
		switch (m_index) {

		case 12:
			GameDraw.add_Image(2, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 2);
			break;
		case 13:
			GameDraw.add_Image(127, Tools.setOffX + 670, 365, 0, 0, 218, 122, 0, 0, 2);
			break;
		}

		ctrl_map();
	}

	/**
	 * Handles the level-select screen only in status 78. Buttons 0..3 pick a map, 4..11 pick a
	 * level in the 2-by-4 grid, 12 goes back, 13 starts and 14 opens the shop.
	 */
	void ctrl_map() {
		if (MyGameCanvas.gameStatus == 78) {
			int[][] buttons = { { 20, 0, 180, 220 }, { 215, 0, 180, 220 },
					{ 410, 0, 180, 220 }, { 605, 0, 180, 220 },
					{ 208, 270, 105, 95 }, { 313, 270, 105, 95 },
					{ 418, 270, 105, 95 }, { 523, 270, 105, 95 },
					{ 208, 365, 105, 95 }, { 313, 365, 105, 95 },
					{ 418, 365, 105, 95 }, { 523, 365, 105, 95 },
					{ 0, 390, 120, 90 }, { 680, 370, 120, 110 },
					{ 15, 280, 100, 110 }, };
			int x = Gdx.input.getX();
			int y = Gdx.input.getY();
			if (Gdx.input.justTouched()) {
				m_index = getPoint(buttons, x, y);
				isPress = true;
				out(m_index);
			}
			if (!Gdx.input.isTouched() && isPress) {
				isPress = false;
				m_index = getPoint(buttons, x, y);
				switch (m_index) {
				case 0:
				case 1:
				case 2:
				case 3:
					// A map opens at every 8 levels: with gameRankOpen 15, 15 / 8 = 1, so maps 0
					// and 1 can be picked.
					if (MyGameCanvas.menu.gameRankOpen / 8 >= m_index)
						MyGameCanvas.menu.mapRank = m_index;
					break;
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					// Grid cell m_index - 4 maps to level mapRank * 8 + m_index - 4; on map 1,
					// button 6 is level 10 and is accepted only if gameRankOpen is at least 10.
					if (MyGameCanvas.menu.gameRankOpen >= MyGameCanvas.menu.mapRank
							* 8 + m_index - 4) {
						MyGameCanvas.menu.gameRank = MyGameCanvas.menu.mapRank
								* 8 + m_index - 4;
						// Level 2, while it is the newest open level and gankmark is 0, posts code
						// 0 instead of opening the intro; sendSms sets gankmark and moves to
						// status 80 when that code is paid.
						if ((m_index==6) && MyGameCanvas.menu.gameRank==2 && MyGameCanvas.menu.gameRankOpen==2 && gankmark==0) {
							Message msg = new Message();
							msg.what = 0;
							MainActivity.instance.handler.sendMessage(msg);
							// This break leaves the switch, so saveGame below still runs.
							break;
						}else {
							MyGameCanvas.waf.StartWav(23, false);
							setST((byte) 80);
						}
					}
					break;
				case 12:
					// Back to the main menu, restarting background track 6.
					MyGameCanvas.waf.StartWav(23, false);
					setST((byte) 2);
					MyGameCanvas.waf.StartBackMusic(6, true);
					break;
				case 13:
					// The start button applies the same level-2 gate to the level already in
					// gameRank.
					if (MyGameCanvas.menu.gameRank==2 && MyGameCanvas.menu.gameRankOpen==2 && gankmark==0) {
						Message msg = new Message();
						msg.what = 0;
						MainActivity.instance.handler.sendMessage(msg);
						
					}else {
						MyGameCanvas.waf.StartWav(23, false);
						setST((byte) 80);
					}
					break;
				case 14:
					// The shop opens only once gameRankOpen > 0; the return skips saveGame.
					if (MyGameCanvas.menu.gameRankOpen > 0) {
						if (bFirstEnterShop) {
							setST((byte) 91);
						} else {
							setST((byte) 82);
						}

						MyGameCanvas.waf.StartBackMusic(5, true);
					} else {
						return;
					}
					break;

				}
				MyGameCanvas.me.saveGame();
			}
		}
	}
	
	/**
	 * Handles the in-play buttons only in status 7: heal, three skills, shop, pause, and a weapon
	 * switch that takes the touch x.
	 */
	public void ctrl_playing() {
		if (MyGameCanvas.gameStatus == 7) {
			int[][] buttons = { { 0, 120, 83, 83 }, { 715, 95, 85, 83 },
					{ 715, 180, 85, 80 }, { 715, 264, 85, 83 },
					{ 485, 0, 70, 80 }, { 730, 0, 85, 85 },
					{ 367, 345, 100, 100 } };

			int x = Gdx.input.getX();
			int y = Gdx.input.getY();
			if (Gdx.input.justTouched()) {
				m_index = getPoint(buttons, x, y);
				isPress = true;
				out(m_index);
			}

			if (!Gdx.input.isTouched() && isPress) {
				isPress = false;
				m_index = getPoint(buttons, x, y);
				switch (m_index) {

				case 0:
					// Healing needs role type 0 and HP below full (iTempHp != iHp); otherwise the
					// return skips saveGame. With no charge or with cooldown running nothing
					// happens.
					if (GameEngine.me.role.type == 0 && GameEngine.me.role.iTempHp != GameEngine.me.role.iHp) {
						if (MyGameCanvas.menu.iCoolTime[0] <= 0) {
							if (MyGameCanvas.menu.iSkillNum[0] > 0) {
								MyGameCanvas.engine.role.iTempHp = MyGameCanvas.engine.role.iHp;
								setCoolTime(0, 300);
								MyGameCanvas.menu.iSkillNum[0]--;
							}
						}
					} else {
						return;
					}
					break;
				case 1:
					if (MyGameCanvas.menu.iCoolTime[2] <= 0) {
						Log.e("devtag", "-------skill");
						// With no charges left the game switches to status 90 and posts code 3;
						// sendSms code 3 adds to iSkillNum[3 - 1] = iSkillNum[2], the charge this
						// button spends, and returns status 90 to play.
						if (MyGameCanvas.menu.iSkillNum[2] <= 0) {
							MyGameCanvas.setST((byte) 90);
							Message msg = new Message();
							msg.what = 3;
							MainActivity.instance.handler.sendMessage(msg);
							break;
						}
						MyGameCanvas.waf.StartWav(17, false);
						// Starts skill type 7 for 160 ticks in the direction the role faces, then
						// spends a charge and sets 300 ticks of cooldown.
						GameEngine.me.iSkillTime = 160;
						GameEngine.me.iSkillType = 7;
						GameEngine.me.iSkillNeg = GameEngine.me.role.iNeg;
						MyGameCanvas.menu.iSkillNum[2]--;
						setCoolTime(2, 300);
					}
					break;
				case 2:
					if (MyGameCanvas.menu.iCoolTime[3] <= 0) {
						// Posts code 4 when empty; sendSms maps it to iSkillNum[3], this button's
						// charge.
						if (MyGameCanvas.menu.iSkillNum[3] <= 0) {
							MyGameCanvas.setST((byte) 90);
							Message msg = new Message();
							msg.what = 4;
							MainActivity.instance.handler.sendMessage(msg);
							break;
						}
						MyGameCanvas.waf.StartWav(17, false);
						// Skill type 8 runs for 110 ticks, shorter than the type 7 skill.
						GameEngine.me.iSkillTime = 110;
						GameEngine.me.iSkillType = 8;
						GameEngine.me.iSkillNeg = GameEngine.me.role.iNeg;
						MyGameCanvas.menu.iSkillNum[3]--;
						setCoolTime(3, 300);
					}
					break;
				case 3:
					if (MyGameCanvas.menu.iCoolTime[4] <= 0) {
						// Posts code 5 when empty; sendSms maps it to iSkillNum[4], this button's
						// charge.
						if (MyGameCanvas.menu.iSkillNum[4] <= 0) {
							MyGameCanvas.setST((byte) 90);
							Message msg = new Message();
							msg.what = 5;
							MainActivity.instance.handler.sendMessage(msg);
							break;
						}
						// Only enemies whose x lies within the visible 800-pixel span starting at
						// Tools.setOffX are frozen, for 240 ticks each. The first pass only looks for
						// bosses, so that one on screen leaves every enemy unfrozen.
						for (int pass = 0; pass < 2; pass++) {
							for (int i = 0; i < GameEngine.me.enemys.size(); i++) {
								Enemy enemy = GameEngine.me.enemys.elementAt(i);
								if (enemy.iEnemyX >= Tools.setOffX
										&& enemy.iEnemyX <= Tools.setOffX + 800) {
									// bosses on screen cancel the freeze entirely
									if (enemy.iEnemyType == 14
											|| enemy.iEnemyType == 15
											|| enemy.iEnemyType == 16
											|| enemy.iEnemyType == 17
											|| enemy.iEnemyType == 18) {
										// Returning here skips the charge, the cooldown and saveGame.
										return;
									}
									if (pass == 1) {
										enemy.iEnemyIceTime = 240;
									}
								}
							}
						}
						// Reached only when no boss was on screen, so the charge and cooldown are
						// taken only when the freeze was applied.
						MyGameCanvas.menu.iSkillNum[4]--;
						setCoolTime(4, 300);
					}
					break;

				case 4:
					// While the game is still on level 0 with nothing else open, the shop button
					// does nothing.
					if (MyGameCanvas.menu.gameRank == 0
							&& MyGameCanvas.menu.gameRankOpen == 0) {
						break;
					} else {
						// Clears queued effects and the engine thread's flag before entering the
						// shop; ctrl_shop sets the flag again and calls runThread when returning
						// to status 7.
						GameEngine.me.effect.EffectV.removeAllElements();
						MyGameCanvas.waf.StartWav(23, false);
						setST((byte) 82);
						MyGameCanvas.engine.th.flag = false;
						MyGameCanvas.waf.StartBackMusic(5, true);
						break;
					}
				case 5:
					MyGameCanvas.waf.StartWav(23, false);
					// Pause panel, status 3; ctrl_stop's resume button sets the thread flag again.
					setST((byte) 3);
					MyGameCanvas.engine.th.flag = false;
					break;

				case 6:
					// The weapon switch gets the raw touch x for GameEngine.changWap to use.
					GameEngine.me.changWap(x);
					break;

				}
				MyGameCanvas.me.saveGame();
			}
		}
	}

	/**
	 * Level intro and loading screen: the level's title text from imgFont, a picture chosen by
	 * level and the equipped weapons. It also adds the back and start buttons in status 80 and the
	 * loading dots in status 81.
	 */
	public void drawTask() {
		everyBG();
		// One source rectangle per level 0..31, indexed by gameRank; several levels reuse the same
		// text strip.
		int[][] imgFont = { { 0, 756, 237, 41 }, { 0, 0, 419, 43 },
				{ 0, 85, 378, 41 }, { 0, 295, 306, 41 }, { 0, 420, 458, 42 },
				{ 0, 714, 231, 42 }, { 0, 43, 460, 42 }, { 0, 169, 237, 42 },
				{ 0, 462, 521, 42 }, { 0, 462, 521, 42 }, { 0, 630, 237, 42 },
				{ 0, 0, 419, 43 }, { 0, 420, 458, 42 }, { 0, 630, 237, 42 },
				{ 0, 43, 460, 42 }, { 0, 546, 232, 41 }, { 0, 336, 237, 42 },
				{ 0, 85, 378, 41 }, { 0, 714, 231, 42 }, { 0, 462, 521, 42 },
				{ 0, 672, 237, 42 }, { 0, 0, 419, 43 }, { 0, 420, 458, 42 },
				{ 0, 462, 521, 42 }, { 0, 127, 473, 42 }, { 0, 588, 231, 42 },
				{ 0, 85, 378, 41 }, { 0, 462, 521, 42 }, { 0, 462, 521, 42 },
				{ 0, 253, 249, 42 }, { 0, 378, 513, 42 }, { 0, 462, 521, 42 } };
		GameDraw.add_Image(37, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 4);
		GameDraw.add_Image(155, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 4);
		GameDraw.add_Image(157, Tools.setOffX + 400, 120,
				imgFont[MyGameCanvas.menu.gameRank], 2, 0, 4);
		GameDraw.add_ImageScale(156, Tools.setOffX + 420, 160, 0, 0, 180, 32, 2, 0, 4, 1.1F, 1.1F);
		// Picks the intro picture by level; levels not listed use image 45.
		switch (MyGameCanvas.menu.gameRank) {
		case 1:
		case 11:
		case 21:
			GameDraw.add_Image(65, Tools.setOffX + 590, 320, 0, 0, 256, 160, 2, 0, 220);
			break;
		case 2:
		case 17:
		case 26:
			GameDraw.add_Image(6, Tools.setOffX + 590, 310, 0, 0, 256, 160, 2, 0, 220);
			break;
		case 4:
		case 12:
		case 22:
			GameDraw.add_Image(283, Tools.setOffX + 590, 300, 0, 0, 256, 160, 2, 0, 220);
			break;
		case 6:
		case 14:
		case 24:
		case 30:
			GameDraw.add_Image(173, Tools.setOffX + 590, 320, 0, 0, 256, 128, 2, 0, 220);
			break;
		case 8:
		case 19:
		case 31:
			GameDraw.add_Image(19, Tools.setOffX + 590, 315, 0, 0, 194, 164, 2, 0, 220);
			break;
		default:
			GameDraw.add_Image(45, Tools.setOffX + 590, 315, 0, 0, 256, 160, 2, 0, 220);
			break;
		}
		// wapZhun holds item index + 1, so wuqi[wapZhun[k] - 1] is the image of the weapon in slot
		// k.
		switch (GameEngine.me.iWapHave) {
		case 1:
			GameDraw.add_ImageScale(wuqi[GameEngine.me.wapZhun[0] - 1], Tools.setOffX + 132, 310,
					0, 0, 95, 64, 2, 0, 220, 1.1F, 1.1F);
			break;
		case 2:
			for (int i = 0; i < 2; i++) {
				GameDraw.add_Image(wuqi[GameEngine.me.wapZhun[i] - 1], i * 80 + 132 + Tools.setOffX,
						310, 0, 0, 95, 64, 2, 0, 220);
			}
			break;
		case 3:
			for (int i = 0; i < 3; i++) {
				GameDraw.add_ImageScale(wuqi[GameEngine.me.wapZhun[2] - 1], Tools.setOffX + 303, 310,
						0, 0, 95, 64, 2, 0, 220, 1.2F, 1.2F);
				GameDraw.add_ImageScale(wuqi[GameEngine.me.wapZhun[0] - 1], Tools.setOffX + 128, 310,
						0, 0, 95, 64, 2, 0, 220, 1.2F, 1.2F);
				GameDraw.add_ImageScale(wuqi[GameEngine.me.wapZhun[1] - 1], Tools.setOffX + 208, 310,
						0, 0, 95, 64, 2, 0, 220, 1.2F, 1.2F);
				Log.e("devtag", "---------" + (GameEngine.me.wapZhun[2] - 1));
			}
			break;
		}
		switch (MyGameCanvas.gameStatus) {
		case 80:
			// Status 80 draws the back button and the start button, lit by m_index 0 and 1, and
			// returns after ctrl_introduce.
			GameDraw.add_Image(3, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 4);
			GameDraw.add_Image(130, Tools.setOffX + 600, 365, 0, 0, 218, 122, 0, 0, 4);
			GameDraw.add_Image(3, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 4);
			switch (m_index) {
			case 0:
				GameDraw.add_Image(2, Tools.setOffX + 5, 390, 0, 0, 103, 97, 0, 0, 4);
				break;
			case 1:
				GameDraw.add_Image(129, Tools.setOffX + 600, 365, 0, 0, 218, 122, 0, 0, 4);
				break;
			}
			ctrl_introduce();
			return;
		case 81:
			GameDraw.add_Image(137, Tools.setOffX + 295, 410, 0, 0, 164, 37, 0, 0, 4);
			// Dots appear as loadNum passes 5, 15 and 25 and all clear when it passes 35, since
			// the reset lets it count up again; aniLoad raises it by one per frame.
			if (loadNum > 5) {
				GameDraw.add_Image(137, Tools.setOffX + 460, 430, 165, 19, 12, 16, 0, 0, 4);
			}
			if (loadNum > 15) {
				GameDraw.add_Image(137, Tools.setOffX + 475, 430, 165, 19, 12, 16, 0, 0, 4);
			}
			if (loadNum > 25) {
				GameDraw.add_Image(137, Tools.setOffX + 490, 430, 165, 19, 12, 16, 0, 0, 4);
			}
			if (loadNum > 35) {
				loadNum = 0;
			}
			break;
		}
		// ctrl_introduce acts only in status 80, so the loading screen takes no touches.
		ctrl_introduce();
	}
	
	/**
	 * Draws a label from image 1 at (x, y) shifted by setOffX. drawShop picks type 0 for an item
	 * never bought, 2 when it can still level up, 3 at max level, and 1, 4 or 5 for the right
	 * button when the item is equipped, bought but not equipped, or not bought.
	 */
	public void drawMenuCharact(int x, int y, int type) {
		switch (type) {
		case 0:
			System.err.println("x+3:"+(x + 3)+"    "+(y+2));
			GameDraw.add_Image(1, x + 3+Tools.setOffX, y+2, buyZi[0], 0, 0, 51);
			break;
		case 1:
			GameDraw.add_Image(1, x + 3 + 2+Tools.setOffX, y - 2, buyZi[3], 0, 0, 51);
			break;
		case 2:
			GameDraw.add_Image(1, x + 3+Tools.setOffX, y, buyZi[2], 0, 0, 51);
			break;
		case 3:
			GameDraw.add_Image(1, x + 3+Tools.setOffX, y, 0, 93 + 33, 58, 32, 0, 0, 51);
			break;
		case 4:
			GameDraw.add_Image(1, x + 3 + 2+Tools.setOffX, y, buyZi[1], 0, 0, 51);
			break;
		case 5:
			GameDraw.add_Image(1, x + 2 + 3 + 2+Tools.setOffX, y + 2, 54, 33, 52, 27, 0,
					0, 51);
			break;
		}
	}

	/**
	 * Pause panel with four rows; the row in m_index is redrawn from the lit strip at y 12 or 13
	 * of image 240.
	 */
	public void drawStop() {
		GameDraw.add_Image(5, Tools.setOffX + 400, 240, 0, 0, 267, 327, 2, 0, 300);
		GameDraw.add_Image(240, Tools.setOffX + 336, 123, 19, 71, 134, 30, 0, 0, 300);
		GameDraw.add_Image(240, Tools.setOffX + 349, 185, 215, 71, 110, 30, 0, 0, 300);
		GameDraw.add_Image(240, Tools.setOffX + 348, 244, 388, 71, 110, 30, 0, 0, 300);
		GameDraw.add_Image(240, Tools.setOffX + 359, 324, 532, 72, 85, 29, 0, 0, 300);
		switch (m_index) {
		case 0:
			GameDraw.add_Image(240, Tools.setOffX + 336, 123, 19, 12, 135, 31, 0, 0, 300);
			break;
		case 1:
			GameDraw.add_Image(240, Tools.setOffX + 349, 185, 214, 12, 112, 31, 0, 0, 300);
			break;
		case 2:
			GameDraw.add_Image(240, Tools.setOffX + 348, 244, 387, 13, 112, 31, 0, 0, 300);
			break;
		case 3:
			GameDraw.add_Image(240, Tools.setOffX + 357, 324, 532, 13, 85, 30, 0, 0, 300);
			break;
		}
		ctrl_stop();
	}
	
	/**
	 * Robot prompt image; ctrl_jijia handles its two buttons.
	 */
	void drawJijiaTishi() {
		GameDraw.add_Image(122, Tools.setOffX + 400, 240, 0, 0, 457, 266, 2, 0, 300);
		ctrl_jijia();
	}

	/**
	 * Options panel; the music and sound rows each light one of the two toggles, at x 408 when on
	 * and x 465 when off.
	 */
	public void drawOption() {
		GameDraw.add_Image(4, Tools.setOffX + 400, 240, 0, 0, 259, 281, 2, 0, 300);
		if (MyGameCanvas.waf.isMusicEnabled()) {
			GameDraw.add_Image(240, Tools.setOffX + 408, 231, 706, 13, 27, 27, 0, 0, 300);
			GameDraw.add_Image(240, Tools.setOffX + 465, 231, 754, 74, 27, 27, 0, 0, 300);
		} else {
			GameDraw.add_Image(240, Tools.setOffX + 408, 231, 706, 74, 27, 27, 0, 0, 300);
			GameDraw.add_Image(240, Tools.setOffX + 465, 231, 754, 13, 28, 28, 0, 0, 300);
		}
		if (MyGameCanvas.waf.isSoundEnabled()) {
			GameDraw.add_Image(240, Tools.setOffX + 408, 283, 706, 13, 27, 27, 0, 0, 300);
			GameDraw.add_Image(240, Tools.setOffX + 465, 283, 754, 74, 27, 27, 0, 0, 300);
		} else {
			GameDraw.add_Image(240, Tools.setOffX + 408, 283, 706, 74, 27, 27, 0, 0, 300);
			GameDraw.add_Image(240, Tools.setOffX + 465, 283, 754, 13, 28, 28, 0, 0, 300);
		}
		ctrl_option();
	}

	void drawJihuo() {
	}

	void numRoll() {
	}

	/**
	 * Win panel. Clearing the thread flag here is repeated every frame while it is shown.
	 */
	void drawOver() {
		MyGameCanvas.engine.th.flag = false;
		GameDraw.add_Image(171, Tools.setOffX + 108, 51, 0, 0, 638, 405, 0, 0, 300);
		GameDraw.add_Image(25, Tools.setOffX + 269, 357, 0, 0, 138, 60, 0, 0, 300);
		GameDraw.add_Image(146, Tools.setOffX + 454, 356, 0, 0, 138, 60, 0, 0, 300);
		// the totals count up with gameTime until they reach their final values
		GameNumber.drawNumber(254,
				MyGameCanvas.gameTime / 3 >= GameEngine.me.iShot ? GameEngine.me.iShot
						: MyGameCanvas.gameTime / 3,
				Tools.setOffX + 438, 184, 18, 0, 0, 300, 22);
		GameNumber.drawNumber(254,
				MyGameCanvas.gameTime * 5 >= GameEngine.me.iRankScore ? GameEngine.me.iRankScore
						: MyGameCanvas.gameTime * 5,
				Tools.setOffX + 437, 230, 18, 0, 0, 300, 22);
		// Gold counts 10 per tick of gameTime: at gameTime 20 it shows 200, and once 200 reaches
		// an iRankGold of 150 it shows 150.
		GameNumber.drawNumber(255,
				MyGameCanvas.gameTime * 10 >= GameEngine.me.iRankGold ? GameEngine.me.iRankGold
						: MyGameCanvas.gameTime * 10,
				Tools.setOffX + 437, 275, 18, 0, 0, 300, 24);
		GameNumber.drawNumber(255,
				MyGameCanvas.gameTime * 4 >= GameEngine.me.iRankReward ? GameEngine.me.iRankReward
						: MyGameCanvas.gameTime * 4,
				Tools.setOffX + 437, 321, 18, 0, 0, 300, 24);
		ctrl_win();
	}

	/**
	 * Lose panel with two main buttons and four shortcut strips, each handled by ctrl_lose by
	 * index.
	 */
	void drawLose() {
		MyGameCanvas.engine.th.flag = false;
		GameDraw.add_Image(139, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 300);
		GameDraw.add_Image(136, Tools.setOffX + 465 + 7, 162, 15, 11, 68, 21, 0, 0, 300);
		GameDraw.add_Image(136, Tools.setOffX + 465 + 7, 207, 15, 11, 68, 21, 0, 0, 300);
		GameDraw.add_Image(136, Tools.setOffX + 465 + 7, 253, 15, 50, 68, 21, 0, 0, 300);
		GameDraw.add_Image(136, Tools.setOffX + 465 + 7, 298, 15, 50, 68, 21, 0, 0, 300);
		GameDraw.add_Image(25, Tools.setOffX + 269, 343, 0, 0, 138, 60, 0, 0, 454);
		GameDraw.add_Image(159, Tools.setOffX + 482, 344, 0, 0, 138, 60, 0, 0, 300);
		switch (m_index) {
		case 0:
			GameDraw.add_Image(26, Tools.setOffX + 269, 343, 0, 0, 138, 60, 0, 0, 300);
			break;
		case 1:
			GameDraw.add_Image(160, Tools.setOffX + 482, 344, 0, 0, 138, 60, 0, 0, 300);
			break;
		}
		ctrl_lose();
	}
		
	/**
	 * Robot prompt buttons: 0 summons the equipped robot for 2000 gold, 1 closes. Both go back to
	 * status 7 first and then saveGame.
	 */
	void ctrl_jijia() {
		int[][] buttons = { { 190, 290, 125, 80 }, { 490, 290, 125, 80 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}

		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				setST((byte) 7);
				if (GameEngine.me.iGold >= 2000) {
					// The robot type is the equipped robot item minus 3: item 15 gives type 12. If
					// more than one of 13..16 were marked, the last one wins.
					for (int i = 13; i < 17; i++) {
						if ((MyGameCanvas.menu.sd.iShopEquip[i]) == 1) {
							GameEngine.me.role.iJijiaType = i-3;
						}
					}
					GameEngine.me.iGold -= 2000;
					bFirstJijia = true;
					// The robot starts at the role's x and y -100 before bZhaohuan is set.
					GameEngine.me.setRobotXY(GameEngine.me.role.x, -100);
					GameEngine.me.role.bZhaohuan = true;
					GameEngine.me.role.bJiqiren = false;
					GameEngine.me.role.bOnlyOne = true;
					
				} else {
					// Not enough gold shows the notice effect, while the state still returns to
					// play.
					GameEngine.me.effect.addEffect(Tools.setOffX + 400,
							240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
				}
				break;
			case 1:
				setST((byte) 7);
				break;
			}
			MyGameCanvas.me.saveGame();
		}
	}
	
	/**
	 * Pause buttons: 0 posts code 14, 1 restarts the level through loading status 81, 2 resumes
	 * play and 3 opens options. This handler has no saveGame call.
	 */
	void ctrl_stop() {
		int[][] buttons = { { 295, 125, 196, 55 }, { 295, 180, 196, 50 },
				{ 295, 232, 196, 50 }, { 295, 285, 196, 60 }, };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}

		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);

			switch (m_index) {
			case 0: {
				MyGameCanvas.waf.StartWav(23, false);
				Message msg = new Message();
				msg.what = 14;
				MainActivity.instance.handler.sendMessage(msg);
				break;
			}
			case 1:
				MyGameCanvas.waf.StartWav(23, false);
				setST((byte) 81);
				MyGameCanvas.engine.th.flag = false;
				MyGameCanvas.waf.StopBackMusic();
				break;
			case 2:
				MyGameCanvas.waf.StartWav(23, false);
				setST((byte) 7);
				MyGameCanvas.engine.th.flag = true;
				// Resuming needs both the flag and runThread, the same pair used when leaving the
				// shop back to play.
				MyGameCanvas.engine.th.runThread();
				break;
			case 3:
				MyGameCanvas.waf.StartWav(23, false);
				// Options remember where they were opened from: ctrl_option's close button returns
				// to MyGameCanvas.lastStatus.
				setST((byte) 84);
				break;
			}
		}
	}

	/**
	 * Tutorial taps anywhere on screen. Step 1 needs two taps before play starts with step 2;
	 * steps 3, 5 and 6 only count taps in touchIndex for the engine to read.
	 */
	void ctrl_teach() {
		int[][] buttons = { { 0, 0, 800, 480 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				switch (GameEngine.me.teachStep) {
				case 1:
					GameEngine.me.touchIndex++;
					// After the second tap the counter is cleared for the next step and the engine
					// thread is started in status 7.
					if (GameEngine.me.touchIndex >= 2) {
						GameEngine.me.teachStep = 2;
						GameEngine.me.touchIndex = 0;
						GameEngine.me.th.flag = true;
						GameEngine.me.th.runThread();
						setST((byte) 7);
					}
					break;
				case 3:
				case 6:
					GameEngine.me.touchIndex++;
					break;
				case 5:
					GameEngine.me.touchIndex++;
					break;
				}
				break;
			}
			MyGameCanvas.me.saveGame();
		}
	}

	/**
	 * Option buttons: 0 and 2 turn music on and off, 1 and 3 turn sound on and off, and 4 closes
	 * to lastStatus.
	 */
	void ctrl_option() {
		int[][] buttons = { { 405, 230, 28, 28 }, { 405, 281, 28, 28 },
				{ 462, 230, 28, 28 }, { 462, 281, 28, 28 }, { 472, 115, 38, 35 }, };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				MyGameCanvas.waf.enableMusic();
				// The click is played only if sound is on, since music was enabled without
				// touching sound.
				if (MyGameCanvas.waf.bSoundEnabled) {
					MyGameCanvas.waf.StartWav(23, false);
				}
				// Turning music on from the main menu restarts track 6; from elsewhere
				// MyGameCanvas.playMusic picks the track.
				switch (MyGameCanvas.lastStatus) {
				case 2:
					MyGameCanvas.waf.StartBackMusic(6, true);
					break;
				default:
					MyGameCanvas.me.playMusic();
					break;
				}

				break;

			case 1:
				MyGameCanvas.waf.enableSound();
				MyGameCanvas.waf.StartWav(23, false);
				break;

			case 2:
				MyGameCanvas.waf.disableMusic();
				break;

			case 3:
				MyGameCanvas.waf.disableSound();
				break;

			case 4:
				MyGameCanvas.waf.StartWav(23, false);
				setST(MyGameCanvas.lastStatus);
				break;
			}
		}
	}

	/**
	 * Win buttons: 0 advances to the next level and returns to the main menu, 1 posts code 13 and
	 * goes straight to level select, or to the tutorial in status 43.
	 */
	void ctrl_win() {
		int[][] buttons = { { 268, 355, 135, 62 },
				{ 452, 356, 135, 62 },
		};
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {

			case 0:
				// Winning the newest level opens the next: with gameRank 7 and gameRankOpen 7,
				// both become 8, and since 8 is a multiple of 8 the level select opens on map 1.
				MyGameCanvas.menu.gameRank++;
				if (MyGameCanvas.menu.gameRankOpen < MyGameCanvas.menu.gameRank) {
					MyGameCanvas.menu.gameRankOpen++;
				}
				// Whenever gameRankOpen is 8, 16 or 24 after that step, mapRank shows the map that
				// holds it, so winning an earlier level again leaves mapRank there.
				if (MyGameCanvas.menu.gameRankOpen == 8 || MyGameCanvas.menu.gameRankOpen == 16
						|| MyGameCanvas.menu.gameRankOpen == 24) {
					MyGameCanvas.menu.mapRank = MyGameCanvas.menu.gameRankOpen / 8;
				}
				// Past the last level, the chosen level wraps to 0 while gameRankOpen stays at 31,
				// the top level.
				if (MyGameCanvas.menu.gameRankOpen >= 32) {
					MyGameCanvas.menu.gameRank = 0;
					MyGameCanvas.menu.gameRankOpen = 31;
				}
				setST((byte) 2);
				MyGameCanvas.waf.StartBackMusic(6, true);
				break;
			case 1: {
				Message msg = new Message();
				msg.what = 13;
				MainActivity.instance.handler.sendMessage(msg);
				
				MyGameCanvas.menu.gameRank++;
				if (MyGameCanvas.menu.gameRankOpen < MyGameCanvas.menu.gameRank) {
					MyGameCanvas.menu.gameRankOpen++;
				}
				if (MyGameCanvas.menu.gameRankOpen == 8 || MyGameCanvas.menu.gameRankOpen == 16
						|| MyGameCanvas.menu.gameRankOpen == 24) {
					MyGameCanvas.menu.mapRank = MyGameCanvas.menu.gameRankOpen / 8;
				}
				if (MyGameCanvas.menu.gameRankOpen >= 32) {
					MyGameCanvas.menu.gameRank = 0;
					MyGameCanvas.menu.gameRankOpen = 31;
					setST((byte) 2);
					MyGameCanvas.waf.StartBackMusic(6, true);
				} 
				// After the clamp gameRankOpen is at most 31, so this branch runs every time and
				// its setST is the one that holds.
				if (MyGameCanvas.menu.gameRankOpen <= 31) {
					if (GameEngine.me.teachStep == 6) {
						GameEngine.me.teachX = 250;
						GameEngine.me.teachY = 150;
						setST((byte) 43);
					} else {
						setST((byte) 78);
					}
					
					MyGameCanvas.waf.StartBackMusic(6, true);
				}

				break;
			}
			}
			MyGameCanvas.me.saveGame();
		}
	}

	/**
	 * Lose buttons: 0 main menu, 1 retry through loading status 81, 2 the weapon shop page, 4 the
	 * attribute page, while 3 and 5 post codes 3 and 12.
	 */
	void ctrl_lose() {
		int[][] buttons = { { 268, 345, 134, 59 }, { 454, 344, 133, 59 },
				{ 465, 243, 89, 42 }, { 465, 152, 88, 42 },
				{ 465, 197, 89, 42 }, { 465, 288, 88, 42 }, };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {

			case 0:
				setST((byte) 2);
				MyGameCanvas.waf.StartBackMusic(6, true);
				break;
			case 1:
				setST((byte) 81);
				MyGameCanvas.waf.StopBackMusic();
				break;
			case 2:
				// Page 0 is weapons and page 3 attributes; shopTab is set to match so the right
				// tab is lit.
				iShopPiece = 0;
				shopTab = 0;
				setST((byte) 82);
				break;
			case 3: {
				Message msg = new Message();
				msg.what = 3;
				MainActivity.instance.handler.sendMessage(msg);
				break;
			}
			case 4:
				iShopPiece = 3;
				shopTab = 1;
				setST((byte) 82);
				break;
			
			case 5: {
				Message msg1 = new Message();
				msg1.what = 12;
				MainActivity.instance.handler.sendMessage(msg1);
				break;
			}
			}
			// Effects are cleared on every release here, whichever button was hit.
			GameEngine.me.effect.EffectV.removeAllElements();
		}
	}

	/**
	 * Button 0 raises iJihuoIndex to at most 2; button 1 has no case.
	 */
	void ctrl_jihuo() {
		int[][] buttons = { { 660, 400, 90, 90 }, { 294, 400, 214, 80 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}

		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {

			case 0:
				if (iJihuoIndex <= 1) {
					iJihuoIndex++;
				}
				break;
			}
		}
	}

	/**
	 * Shop tutorial taps. Taps before 40 frames are ignored, a tap after 40 shows the second
	 * picture, and a tap after 70 ends the tutorial, opens the real shop and saves.
	 */
	void ctrl_teachshop() {
		int[][] buttons = { { 0, 0, 800, 480 } };
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		if (Gdx.input.justTouched()) {
			m_index = getPoint(buttons, x, y);
			isPress = true;
			out(m_index);
		}
		if (!Gdx.input.isTouched() && isPress) {
			isPress = false;
			m_index = getPoint(buttons, x, y);
			switch (m_index) {
			case 0:
				// At iShopDelay 75 both tests pass on one tap, so the second picture is skipped
				// and the shop opens at once.
				if (iShopDelay >= 40) {
					iShopStep = 1;
				}

				if (iShopDelay >= 70) {
					iShopStep = 2;
					bFirstEnterShop = false;
					iShopDelay = 0;

					setST((byte) 82);
					MyGameCanvas.me.saveGame();
				}
				break;
			}
		}
	}

	/**
	 * Called once per loading frame. loadIndex runs 1..59 into initGame, and on the 60th call it
	 * is reset before the call, so initGame gets 0 as status becomes 83.
	 */
	public void aniLoad() {
		loadNum++;
		loadIndex++;
		if (loadIndex >= 60) {
			setST((byte) 83);
			loadIndex = 0;
			loadNum = 0;
		}
		MyGameCanvas.engine.initGame(loadIndex);

	}
	
	/**
	 * Intro buttons in status 80: back to level select, or start, which clears loaded images and
	 * goes to loading status 81 with music stopped.
	 */
	void ctrl_introduce() {
		if (MyGameCanvas.gameStatus == 80) {
			int[][] buttons = { { 0, 370, 120, 110 }, { 600, 400, 200, 80 } };
			int x = Gdx.input.getX();
			int y = Gdx.input.getY();

			if (Gdx.input.justTouched()) {
				m_index = getPoint(buttons, x, y);
				isPress = true;
				out(m_index);
			}

			if (!Gdx.input.isTouched() && isPress) {
				isPress = false;
				m_index = getPoint(buttons, x, y);
				switch (m_index) {
				case 0:
					MyGameCanvas.waf.StartWav(23, false);
					setST((byte) 78);
					break;
				case 1:
					MyGameCanvas.waf.StartWav(23, false);
					Tools.removeAllImage();
					setST((byte) 81);
					MyGameCanvas.waf.StopBackMusic();
					break;

				}
			}
		}
	}

	/**
	 * Counts frames for ctrl_teachshop's time gates and shows picture 177 or 178 for the current
	 * step.
	 */
	void drawShopTea() {
		iShopDelay++;
		switch (iShopStep) {
		case 0:
			GameDraw.add_Image(177, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 150);
			break;
		case 1:
			GameDraw.add_Image(178, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 150);
			break;
		}
		ctrl_teachshop();
	}
	
	/**
	 * Shop screen: background, three tabs, gold, then the page in iShopPiece. It calls
	 * ctrl_shopBuy before ctrl_shop and saves every frame.
	 */
	public void drawShop() {

		// Name label rectangles for the nine weapons, in item order.
		int[][] name_shop = { { 7, 10, 68, 25 }, { 75, 11, 69, 26 },
				{ 145, 11, 69, 25 }, { 8, 38, 66, 26 }, { 75, 38, 68, 25 },
				{ 147, 40, 71, 24 }, { 7, 71, 67, 23 }, { 76, 71, 67, 23 },
				{ 148, 71, 66, 23 }, };
		int[][] name_shuxing = { { 1, 63, 80, 25 }, { 3, 90, 90, 25 },
				{ 3, 118, 91, 25 } };
		int[][] shopZi = { { 0, 0, 64, 32 }, { 0, 101, 64, 34 },
				{ 0, 135, 64, 36 } };
		int[][] shopZi2 = { { 0, 0, 64, 32 }, { 0, 101, 64, 34 },
				{ 0, 135, 64, 36 } };
		int[] shuxing = { 221, 222, 223 };
		// Description text per weapon, shown in the right panel for the chosen item.
		int[][] wenzi1Font = { { 44, 395, 132, 54 }, { 37, 464, 147, 56 },
				{ 44, 534, 133, 55 }, { 37, 9, 142, 21 }, { 40, 45, 141, 54 },
				{ 44, 114, 134, 55 }, { 44, 184, 133, 55 }, { 45, 255, 132, 54 },
				{ 44, 324, 133, 55 } };

		int[][] wenzi4Font = { { 43, 10, 134, 54 }, { 44, 80, 134, 54 },
				{ 43, 149, 135, 55 } };
		int[][] wenzi5Font = { { 0, 0, 0, 0 }, { 51, 604, 118, 55 },
				{ 43, 255, 135, 124 }, { 51, 149, 119, 90 },
				{ 43, 395, 134, 89 }, { 43, 500, 135, 89 } };
		// Stat text per weapon and level: gun[item][level - 1]. Rows have two to four entries,
		// matching how far each weapon can level.
		int[][][] gun = {
				{ { 369, 143, 90, 31 }, { 369, 176, 90, 30 }, { 369, 209, 90, 31 } },
				{ { 5, 236, 88, 31 }, { 5, 268, 88, 30 }, { 5, 298, 88, 30 },
						{ 5, 328, 88, 29 } },
				{ { 103, 237, 90, 30 }, { 103, 268, 90, 30 }, { 103, 298, 90, 30 }, { 103, 328, 90, 30 } },
				{ { 3, 0, 82, 29 }, { 3, 33, 87, 30 }, { 3, 67, 87, 30 } },
				{ { 108, 1, 86, 31 }, { 108, 33, 86, 30 }, { 108, 65, 86, 30 } },
				{ { 197, 2, 88, 30 }, { 198, 34, 87, 30 } },
				{ { 295, 1, 87, 31 }, { 295, 34, 86, 30 } },
				{ { 3, 99, 87, 34 }, { 3, 132, 87, 30 }, { 3, 164, 96, 30 } },
				{ { 108, 98, 87, 31 }, { 107, 130, 95, 31 }, { 107, 163, 96, 30 } } };
		int[][] pet = { { 214, 77, 146, 33 }, { 373, 72, 113, 60 },
				{ 2, 194, 186, 30 }, { 385, 5, 91, 55 } };
		int[][] jijiaData = { { 240, 113, 89, 30 }, { 240, 145, 87, 31 }, { 240, 179, 87, 30 }, { 240, 211, 96, 31 } };
		int[][] petName = { { 6, 102, 63, 27 }, { 75, 102, 65, 27 },
				{ 145, 102, 65, 27 }, { 213, 102, 66, 27 } };
		int[][] jijiaName = { { 5, 135, 66, 19 }, { 75, 135, 65, 19 },
				{ 143, 135, 66, 19 }, { 213, 135, 70, 19 } };

		everyBG();

		GameDraw.add_Image(176, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 50);

		// shopTab only tracks which of the three tabs is lit. iShopPiece picks the page: tab 0
		// shows page 0, tab 1 page 3, tab 2 page 4.
		if (shopTab == 1 || shopTab == 2) {
			GameDraw.add_Image(181, Tools.setOffX + 2, 75, 0, 0, 568, 367, 0, 0, 50);
		} else {
			GameDraw.add_Image(179, Tools.setOffX + 2, 75, 0, 0, 568, 367, 0, 0, 50);
		}

		GameDraw.add_Image(180, Tools.setOffX + 572, 87, 0, 0, 225, 352, 0, 0, 50);
		GameDraw.add_Image(164, Tools.setOffX + 0, 0, 0, 0, 800, 61, 0, 0, 50);
		for (int i = 0; i < 3; i++) {
			if (shopTab == i) {
				GameDraw.add_Image(166, i * 136 + 7 + Tools.setOffX, 0, 0, 0, 183, 82, 0, 0, 51);
				GameDraw.add_Image(241, i * 135 + 46 + Tools.setOffX, 20, shopZi2[i], 0, 0, 51);
			} else {
				GameDraw.add_Image(165, i * 136 + 7 + Tools.setOffX, 0, 0, 0, 150, 65, 0, 0, 50);
				GameDraw.add_Image(242, i * 135 + 46 + Tools.setOffX, 20, shopZi[i], 0, 0, 50);
			}
		}
		GameDraw.add_Image(132, Tools.setOffX + 595, 327, 0, 0, 212, 121, 0, 0, 50);
		GameDraw.add_Image(267, Tools.setOffX + 581, 75, 0, 0, 212, 121, 0, 0, 50);
		GameDraw.add_Image(106, Tools.setOffX + 29, 383, 0, 0, 229, 39, 0, 0, 50);

		// Current gold with a coin icon just left of it.
		GameNumber.drawNumber(227, GameEngine.me.iGold, Tools.setOffX + 155, 394, 16, -6, 0, 100, 14);
		GameDraw.add_Image(269, Tools.setOffX + 125, 394, 7, 4, 15, 15, 0, 0, 100);
		
		switch (iShopPiece) {
		case 0:
			// Left column: one box per weapon row, showing the level of the equipped weapon of
			// that row.
			for (int i = 0; i < 3; i++) {
				GameDraw.add_Image(266, Tools.setOffX + 26, i * 89 + 114, 4, 3, 119, 88, 0,
						0, 50);

				for (int o = 0; o < 3; o++) {
					if ((sd.iShopEquip[i * 3 + o]) == 1) {
						GameNumber.drawNumber(141,
								sd.iShopLevel[i * 3 + o],
								Tools.setOffX + 100, i * 108 + 85, 11, 0,
								0, 50, 16);
					}
				}
			}

			for (int i = 0; i < 3; i++) {
				for (int o = 0; o < 3; o++) {
					GameDraw.add_Image(266, o * 127 + 165 + Tools.setOffX, i * 89 + 114,
							4, 3, 119, 88, 0, 0, 50);
							
					GameDraw.add_Image(169, o * 128 + 169 + Tools.setOffX, i * 90 + 117,
							name_shop[i * 3 + o], 0, 0, 60);
					// Price tags show the cost of the next level, iShopQiang[item][level - 1], and
					// are hidden at max level. Item 8 is drawn in the second loop below.
					if ((i * 3 + o) != 8
							&& (sd.iShopLevel[i * 3 + o]) != sd.iShopQiang[i * 3 + o].length) {

						GameDraw.add_Image(269, o * 128 + 172 + Tools.setOffX, i * 89 + 177,
								0, 0, 84, 27, 0, 0, 50);

						GameNumber.drawNumber(227,
								sd.iShopQiang[i * 3 + o][sd.iShopLevel[i
										* 3 + o] - 1], o * 130 + 188 + Tools.setOffX,
								i * 89 + 180, 16, -6, 0, 100, 14);
					}
					// For the chosen weapon: a frame, its description and stats, then the two
					// buttons chosen from iShopEverBuy, iShopEquip and whether the level has
					// reached iShopAttack's length.
					if (sd.iShopChose[i * 3 + o] == 1) {
						GameDraw.add_Image(275, o * 127 + 165 + Tools.setOffX, i * 89 + 114,
								4, 3, 120, 89, 0, 0, 51);
						GameDraw.add_Image(250, Tools.setOffX + 690, 200,
								wenzi1Font[i * 3 + o], 2, 0, 50);
						GameDraw.add_Image(175, Tools.setOffX + 680, 276,
								gun[i * 3 + o][sd.iShopLevel[i * 3
										+ o] - 1], 2, 0, 50);

						if (sd.iShopEverBuy[i * 3 + o] == 1) {
							if (sd.iShopLevel[i * 3 + o] >= sd.iShopAttack[i * 3
									+ o].length) {
								drawMenuCharact(609, 323, 3);
							} else {
								drawMenuCharact(609, 323, 2);
							}
						} else {
							drawMenuCharact(609, 323, 0);
						}
						if ((sd.iShopEquip[i * 3 + o]) == 1) {
							drawMenuCharact(710, 323, 1);
						} else {
							if (sd.iShopEverBuy[i * 3 + o] != 1) {
								drawMenuCharact(710, 323, 5);
							} else {
								drawMenuCharact(710, 323, 4);
							}
						
						
					}
					}
					// Equipped weapons are shown in their row's left box with a marker.
					if (sd.iShopEquip[i * 3 + o] == 1) {
						GameDraw.add_Image(wuqi[i * 3 + o], Tools.setOffX + 40,
								i * 88 + 139, 0, 0, 92, 64, 0, 0, 50);

						GameDraw.add_Image(280, Tools.setOffX + 81, i * 86 + 113, 0,
								0, 64, 64, 0, 0, 50);
					}

				}

			}
			for (int i = 0; i < 2; i++) {
				GameDraw.add_Image(73, i * 105 + 587 + Tools.setOffX, 317, 0, 44, 112,
						44, 0, 0, 50);
			}

			for (int i = 0; i < 3; i++) {
				

				for (int o = 0; o < 3; o++) {
					

					// Item 8 always shows a price tag, even at max level.
					if ((i * 3 + o) == 8) {
						GameDraw.add_Image(269, o * 128 + 172 + Tools.setOffX, i * 89 + 179,
								0, 0, 84, 27, 0, 0, 50);
						GameNumber.drawNumber(227, sd.iShopQiang[i
								* 3 + o][sd.iShopLevel[i * 3 + o] - 1], o
								* 130 + 188 + Tools.setOffX, i * 89 + 180, 16, -6,
								0, 100, 14);
					}
					GameDraw.add_Image(wuqi[i * 3 + o], o * 128 + 180 + Tools.setOffX, i
							* 82 + 133, 0, 0, 93, 55, 0, 0, 50);
					GameNumber.drawNumber(140,
							sd.iShopLevel[i * 3 + o], o * 128 + 258
									+ Tools.setOffX, i * 89 + 118, 10, 0, 0, 50, 14);
				}

			}
			// Until bEverFire is set, image 46 covers the area where getPoint_shopFire's button 11
			// sits.
			if (!bEverFire) {
				GameDraw.add_Image(46, 268+Tools.setOffX, 385, 3, 179, 110, 74, 0, 0, 52);
			}
			break;
		// Pet page, items 9..12: a price until bought, level, name, and for the chosen pet a
		// frame, stats, buy and equip buttons with a mark when done.
		case 1:
			for (int i = 0; i < 4; i++) {
				if (sd.iShopEverBuy[i + 9] != 1) {
					GameDraw.add_Image(269, i * 110 + 64 + Tools.setOffX, 290, 0, 0, 84,
							27, 0, 0, 50);
					GameNumber.drawNumber(227, sd.iShopQiang[i + 9][sd.iShopLevel[i + 9] - 1],
							i * 110 + 88 + Tools.setOffX, 293, 17, -2, 0, 100, 50);
				}
				GameNumber.drawNumber(140, sd.iShopLevel[i + 9], Tools.setOffX + 205 + i
						* 110 - 100, 162, 8, 0, 0, 50, 12);
				GameDraw.add_Image(167, i * 111 + 82 + Tools.setOffX, 250, petName[i], 0, 0, 60);

				if (sd.iShopChose[i + 9] == 1) {
					GameDraw.add_Image(97, i * 110 + 172 + Tools.setOffX - 100, 152, 0, 0,
							128, 188, 0, 0, 51);

					GameDraw.add_Image(175, Tools.setOffX + 670, 240, pet[i], 2, 0,
							50);
					GameDraw.add_Image(1, Tools.setOffX + 587, 317, buyZi[0], 0, 0,
							51);
					GameDraw.add_Image(1, Tools.setOffX + 692, 317, buyZi[1], 0, 0,
							51);
					if (sd.iShopEverBuy[i + 9] == 1) {
						GameDraw.add_Image(72, Tools.setOffX + 620, 290, 0, 85, 112, 45,
								0, 0, 51);
					}

					if (sd.iShopEquip[i + 9] == 1) {
						GameDraw.add_Image(72, Tools.setOffX + 620, 345, 0, 85, 112, 45,
								0, 0, 51);
					}
					for (int q = 0; q < 2; q++) {
						GameDraw.add_Image(72, Tools.setOffX + 620, q * 55 + 290, 0, 45,
								112, 43, 0, 0, 50);
					}
				}

			}
			if (!bEverPet) {
				GameDraw.add_Image(46, 354+Tools.setOffX, 378, 4, 4, 106, 72, 0, 0, 52);
			}
			break;
		// Robot page, items 13..16. The price is always iShopQiang[item][0], since robots have no
		// levels.
		case 2:
			for (int i = 0; i < 4; i++) {
				if ((sd.iShopEverBuy[i + 13]) != 1) {
					GameDraw.add_Image(269, i * 129 + 40 + Tools.setOffX, 305, 0, 0, 84,
							27, 0, 0, 50);
					GameNumber.drawNumber(227, sd.iShopQiang[i + 13][0], i
							* 128 + 67 + Tools.setOffX, 308, 17, -2, 0, 100, 50);
				}
				GameDraw.add_Image(167, i * 129 + 60 + Tools.setOffX, 270, jijiaName[i],
						0, 0, 50);

				if (sd.iShopChose[i + 13] == 1) {
					GameDraw.add_Image(274, i * 128 + 30 + Tools.setOffX, 145, 0, 0, 128,
							156, 0, 0, 51);
					GameDraw.add_Image(175, Tools.setOffX + 675, 240,
							jijiaData[i], 2, 0, 50);
					GameDraw.add_Image(1, Tools.setOffX + 650, 328, buyZi[0], 0, 0,
							51);
					
					if ((sd.iShopEverBuy[i + 13]) == 1) {
						GameDraw.add_Image(72, Tools.setOffX + 620, 320, 0, 85, 112, 45,
								0, 0, 51);
						GameDraw.add_Image(280, i * 128 + 90 + Tools.setOffX, 135, 0, 0, 65,
								58, 0, 0, 51);
					}

				}

			}
			GameDraw.add_Image(72, Tools.setOffX + 620, 320, 0, 45, 112, 43, 0, 0, 50);
			if (!bEverJijia) {
				GameDraw.add_Image(46, 331+Tools.setOffX, 351, 2, 91, 111, 77, 0, 0, 52);
			}
			break;
		// Attribute page, items 17..19, with levels stored at 13..15. HP, speed and shot cooldown
		// go up by the upgrade in shopFireLo or by sendSms codes 9..11.
		case 3:

			for (int i = 0; i < 3; i++) {
				GameDraw.add_Image(13, i * 131 + 22 + Tools.setOffX, 130, 2, 3, 132, 177,
						0, 0, 50);

				if (i == 0) {
					GameDraw.add_Image(shuxing[i], i * 121 + 55 + Tools.setOffX, 148,
							0, 0, 77, 101, 0, 0, 50);
				}
				if (i == 1) {
					GameDraw.add_Image(shuxing[i], i * 121 + 55 + Tools.setOffX, 148,
							0, 0, 108, 116, 0, 0, 50);
				}
				if (i == 2) {
					GameDraw.add_Image(shuxing[i], i * 121 + 55 + Tools.setOffX, 148,
							0, 0, 124, 152, 0, 0, 50);
				}

				GameDraw.add_Image(226, i * 130 + 45 + Tools.setOffX, 257, 0, 0, 87,
						30, 0, 0, 50);
				// With a price row of 4 and level 2, the tag shows iShopQiang[item][1]; at level 4
				// it is hidden.
				if (sd.iShopLevel[i + 13] < sd.iShopQiang[i + 17].length) {
					GameDraw.add_Image(270, i * 132 + 45 + Tools.setOffX, 308, 5, 3,
							87, 42, 0, 0, 50);
					GameNumber.drawNumber(227, sd.iShopQiang[i + 17][sd.iShopLevel[i + 13] - 1],
							i * 132 + 64 + Tools.setOffX, 317, 16, -6, 0, 100, 14);
				}

				GameDraw.add_Image(168, i * 130 + 55 + Tools.setOffX, 264, name_shuxing[i],
						0, 0, 60);
				GameNumber.drawNumber(140, sd.iShopLevel[i + 13],
						i * 132 + 50 + Tools.setOffX, 136, 10, 0, 0, 50, 14);
				Log.e("devtag", "----------" + sd.iShopLevel[14]);
				if (sd.iShopChose[i + 17] == 1) {
					GameDraw.add_Image(225, i * 131 + 23 + Tools.setOffX, 131, 0, 0, 128,
							169, 0, 0, 51);
					GameDraw.add_Image(251, Tools.setOffX + 690, 200,
							wenzi4Font[i], 2, 0, 50);
					if ((sd.iShopEverBuy[i + 17]) == 1) {
						if (sd.iShopLevel[i + 13] >= sd.iShopQiang[i + 17].length) {
							GameDraw.add_Image(1, Tools.setOffX + 602, 322, 0, 126, 58,
									32, 0, 0, 51);
							GameDraw.add_Image(1, Tools.setOffX + 707, 322, 0, 159, 57,
									32, 0, 0, 51);
						} else {
							GameDraw.add_Image(1, Tools.setOffX + 602, 322, buyZi[2], 0, 0, 51);
							GameDraw.add_Image(1, Tools.setOffX + 707, 320, 0, 159, 57,
									32, 0, 0, 51);
						}
					} else {
						GameDraw.add_Image(1, Tools.setOffX + 602, 324, buyZi[0], 0, 0, 51);
						GameDraw.add_Image(1, Tools.setOffX + 707, 322, 0, 159, 57,
								32, 0, 0, 51);
					}
				}

			}
			GameDraw.add_Image(73, Tools.setOffX + 587, 317, 11, 45, 88, 45, 0, 0, 50);
			GameDraw.add_Image(73, Tools.setOffX + 692, 317, 11, 45, 88, 45, 0, 0, 50);
			break;
		// Special page, items 20..25 in two rows of three. Slot 0 has its own picture, and slots
		// 2..5 show the charge count they refill.
		case 4:
			for (int i = 0; i < 2; i++) {
				for (int o = 0; o < 3; o++) {
					if (i==0 && o==0) {
						GameDraw.add_Image(220, 68+Tools.setOffX, 116, 4, 8, 103, 127, 0, 0, 50);
					}else if(i*3+o>0){
					if ((i*3+o)==1 && GameEngine.me.bDoubleGold) {
						GameDraw.add_Image(teshu[i * 3 + o], o * 160 + 72 + Tools.setOffX, i * 138
								+ 114, 12, 7, 102, 125, 0, 0, 50);
					}else {
						GameDraw.add_Image(teshu[i * 3 + o], o * 160 + 72 + Tools.setOffX, i * 138
								+ 114, 12, 7, 102, 125, 0, 0, 50);
					if ((i*3+o)>=2) {
						// Slot k shows iSkillNum[0] for k 2 and iSkillNum[k - 1] otherwise: slot 3
						// shows iSkillNum[2], the charge sendSms code 3 refills.
						GameNumber.drawNumber(229, MyGameCanvas.menu.iSkillNum[i*3+o==2?0:i*3+o-1], o * 159
								+ 80 + Tools.setOffX, i * 144 + 114, 15, -2, 0, 100,
								18);
					}
					}
					if (sd.iShopChose[i * 3 + 20 + o] == 1) {
						GameDraw.add_Image(252, Tools.setOffX + 690, 230,
								wenzi5Font[i * 3 + o], 2, 0, 50);
						GameDraw.add_Image(272, o * 160 + 66 + Tools.setOffX, i * 140
								+ 109, 10, 6, 105, 124, 0, 0, 51);
					} 
					}
				
				}
			}
			GameDraw.add_Image(73, Tools.setOffX + 630, 320, 11, 45, 88, 45, 0, 0, 50);
			GameDraw.add_Image(1, Tools.setOffX + 645, 328, 0, 0, 57, 30, 0, 0, 50);
			break;
		}

		// ctrl_shopBuy must run while status is still 82, before ctrl_shop can leave the shop on
		// the same release.
		ctrl_shopBuy();
		ctrl_shop();

		MyGameCanvas.me.saveGame();
	}

	/**
	 * Shop tabs and exit. Tab 0 opens page 0, tab 1 page 3, tab 2 page 4, and button 3 leaves to
	 * the screen in lastStatus.
	 */
	void ctrl_shop() {
		if (MyGameCanvas.gameStatus == 82) {
			int[][] buttons = { { 7, 0, 166, 80 }, { 143, 0, 156, 80 },
					{ 279, 0, 156, 80 }, { 585, 360, 232, 80 } };
			int x = Gdx.input.getX();
			int y = Gdx.input.getY();

			if (Gdx.input.justTouched()) {
				m_index = getPoint(buttons, x, y);
				isPress = true;
				out(m_index);
			}

			if (!Gdx.input.isTouched() && isPress) {
				isPress = false;
				m_index = getPoint(buttons, x, y);
				switch (m_index) {
				case 0:
					iShopPiece = m_index;
					shopTab = 0;
					MyGameCanvas.waf.StartWav(23, false);
					break;
				case 1:
					iShopPiece = 3;
					shopTab = 1;
					MyGameCanvas.waf.StartWav(23, false);
					break;
				case 2:
					iShopPiece = 4;
					shopTab = 2;
					MyGameCanvas.waf.StartWav(23, false);
					break;
				case 3:
					switch (MyGameCanvas.lastStatus) {
					// Leaving to play rebuilds the weapon slots, respawns the pet at the role's x,
					// restarts the engine thread and music, and shows a floating number if any HP
					// upgrade was bought.
					case 7:
						MyGameCanvas.waf.StartWav(23, false);
						// Both counters must be zero first, since resetWap and setWapNum only add
						// to them.
						iWapHave = 0;
						GameEngine.me.iWapHave = 0;
						resetWap();
						setWapNum(iZhuangbei, iWapHave);
						iZhuangbeiIndex = 0;
						GameEngine.me.pets.removeAllElements();
						GameEngine.me.addPet(GameEngine.me.role.x);
						setST((byte) 7);
						MyGameCanvas.engine.th.flag = true;
						MyGameCanvas.engine.th.runThread();
						MyGameCanvas.me.playMusic();
						if (levelHp > 0) {
							GameEngine.me.effect.addEffect(GameEngine.me.role.x - 10, GameEngine.me.role.y - 50,
									GameEffect.EFFECT_PIAOSHUZI, 0, 100, 0);
						}
						break;
					// From level select or the shop tutorial, the shop returns to level select
					// after rebuilding the weapon slots.
					case 78:
					case 91:
						iWapHave = 0;
						GameEngine.me.iWapHave = 0;
						resetWap();
						setWapNum(iZhuangbei, iWapHave);
						iZhuangbeiIndex = 0;
						setST((byte) 78);
						MyGameCanvas.waf.StartBackMusic(6, false);
						break;
					case 86:
						iWapHave = 0;
						GameEngine.me.iWapHave = 0;
						resetWap();
						setWapNum(iZhuangbei, iWapHave);
						iZhuangbeiIndex = 0;
						setST((byte) 86);
						break;
					}
					// Cleared on every exit path, whichever status was restored.
					Tools.removeAllImage();
					break;
				}

			}
		}
	}

	/**
	 * Purchase and selection taps on the current page, acted on at release. Each page has its own
	 * hit table, and -1 means no hit.
	 */
	void ctrl_shopBuy() {
		if (MyGameCanvas.gameStatus == 82) {
			int x = Gdx.input.getX();
			int y = Gdx.input.getY();
			if (Gdx.input.justTouched()) {
				bPress = true;
			}

			if (!Gdx.input.isTouched() && bPress) {
				bPress = false;
				switch (iShopPiece) {

				case 0:
					switch (getPoint_shopFire(x, y)) {
					case -1:
						break;
					case 9:
						// Button 9 buys or upgrades the chosen weapon, 10 equips or unequips it,
						// and 11 posts code 8 while the page is locked.
						shopFireLo(0, 9, x, y);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					case 10:
						shopFireLoo(0, 9, 0);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					case 11:
						if (!bEverFire) {
							Message msg = new Message();
							msg.what = 8;
							MainActivity.instance.handler.sendMessage(msg);
						}
						break;
					default:
						setWhChose(getPoint_shopFire(x, y), 0, 0);
						break;
					}
					break;
				case 1:
					switch (getPoint_shopFriend(x, y)) {
					case -1:
						break;
					case 4:
					case 5:
					case 6:
						// Slot buttons 4..6 free pet slots 0..2, but only a slot holding an
						// equipped pet (value 2..5) is freed.
						if (iPetNum[getPoint_shopFriend(x, y)-4]>=1) {
							if (iPetNum[getPoint_shopFriend(x, y)-4]>1) {
								everCanclePet(getPoint_shopFriend(x, y)-4);
							}
						}
						break;
					case 7:
						shopFireLo(9, 13, x, y);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					case 8:
						shopFireLoo(9, 13, 1);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					case 9:
						break;
					default:
						// Pets 0..3 map to items 9..12, and setWhChose clears choices through item
						// 12.
						setWhChose(getPoint_shopFriend(x, y) + 9, 9, 4);
						break;
					}
					break;
				case 2:
					// Robot page: 4 buys the chosen robot and, on success, equips it; any other
					// hit goes to setWhChose.
					switch (getPoint_shopMac(x, y)) {
					case -1:
						break;
					case 4:
						shopFireLo(13, 17, x, y);
						break;
					case 5:
						if (!bEverJijia) {
							setWhChose(getPoint_shopMac(x, y) + 13, 13, 8);
						}
						break;
					default:
						setWhChose(getPoint_shopMac(x, y) + 13, 13, 8);
						break;
					}
					
					break;

				case 3:
					switch (getPoint_shopShuxing(x, y)) {
					case -1:
						break;

					case 3:
						shopFireLo(17, 20, x, y);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					case 4:
						// Posts code 9, 10 or 11 for the chosen attribute if it is not yet at max
						// level; sendSms applies the matching upgrade.
						for (int i = 0; i < 3; i++) {
							if (sd.iShopChose[i + 17] == 1 && sd.iShopLevel[i + 13] < sd.iShopQiang[i + 17].length) {
								Message msg = new Message();
								msg.what = i + 9;
								MainActivity.instance.handler.sendMessage(msg);
							}
						}
						break;
					default:
						setWhChose(getPoint_shopShuxing(x, y) + 17, 17, 11);
						break;
					}
					break;
				case 4:
					switch (getPoint_shopTeshu(x, y)) {
					case -1:
						break;
					case 6:
						shopFireLo(20, 26, x, y);
						MyGameCanvas.waf.StartWav(23, false);
						break;
					default:
						// Slot 0 cannot be chosen, nor slot 1 once double gold is owned; any other
						// slot is marked and the rest of 20..25 cleared.
						if ((GameEngine.me.bDoubleGold && getPoint_shopTeshu(x, y) == 1) || getPoint_shopTeshu(x, y) == 0) {
						}else {
							
							sd.iShopChose[getPoint_shopTeshu(x, y) + 20] = 1;
							for (int i = 20; i < getPoint_shopTeshu(x, y) + 20; i++) {
								sd.iShopChose[i] = 0;
							}
							for (int i = getPoint_shopTeshu(x, y) + 21; i < 26; i++) {
								sd.iShopChose[i] = 0;
							}
						}
						break;
					}
					break;
				}
			}
		}
	}

	/**
	 * Hits 0..8 are the weapon cells in item order, 9 and 10 the two buttons of the right panel,
	 * 11 the locked-page overlay.
	 */
	int getPoint_shopFire(int x, int y) {
		int[][] buttons = { { 165, 114, 119, 89 }, { 293, 114, 118, 89 },
				{ 420, 114, 119, 89 }, { 165, 203, 119, 89 },
				{ 292, 203, 119, 89 }, { 420, 203, 119, 89 },
				{ 165, 292, 119, 89 }, { 292, 292, 120, 89 },
				{ 420, 292, 119, 89 }, { 587, 317, 86, 47 },
				{ 692, 317, 88, 48 }, { 250, 390, 190, 90 }, };
		return getPoint(buttons, x, y);
	}

	/**
	 * Hits 0..3 are pets, 4..6 pet slots, 7 buy, 8 equip, 9 the overlay.
	 */
	int getPoint_shopFriend(int x, int y) {
		int[][] buttons = {

		{ 75, 155, 110, 128 }, { 185, 155, 110, 128 },

		{ 295, 155, 110, 128 }, { 405, 155, 110, 128 },

		{ 244, 321, 78, 70 }, { 324, 321, 78, 70 }, { 404, 321, 78, 70 }, { 610, 280, 130, 52
		}, { 610, 333, 130, 52 }, { 370, 395, 190, 85 }
				};
		return getPoint(buttons, x, y);
	}

	/**
	 * Hits 0..3 are robots, 4 the buy button, 5 the overlay.
	 */
	int getPoint_shopMac(int x, int y) {
		int[][] buttons = {

		{ 35, 150, 124, 152 }, { 163, 150, 124, 152 }, {
			291, 150, 124, 152}, { 419, 150, 124, 152 },

			{ 610, 310, 130, 72 }
			, {350, 340, 190, 130
				}
				};
		return getPoint(buttons, x, y);
	}

	/**
	 * Hits 0..2 are attributes, 3 and 4 the two buttons.
	 */
	int getPoint_shopShuxing(int x, int y) {
		int[][] buttons = { { 19, 128, 135, 179 }, { 154, 130, 135, 179 }, { 289, 129, 135, 179 },

				{ 580, 310, 130, 60

				}, {
					688, 310, 130, 60
				} };
		return getPoint(buttons, x, y);
	}

	/**
	 * Hits 0..5 are special slots, 6 the buy button.
	 */
	int getPoint_shopTeshu(int x, int y) {
		int[][] buttons = {

				{ 70, 125, 106, 114 }, { 230, 125, 106, 114 }, { 390, 125, 106, 114 },

				{ 70, 257, 106, 114 }, { 230, 257, 106, 114 }, { 390, 257, 106, 114 },

				{ 610, 310, 132, 72
				} };
		return getPoint(buttons, x, y);
	}

	/**
	 * Buys or upgrades the chosen item in [start, end). An item never bought is bought for its
	 * first price, or for page 4 and item 8 by posting a code. An item already bought on pages 0
	 * and 3 is raised one level if gold allows.
	 */
	void shopFireLo(int start, int end, int x, int y) {
		for (int i = start; i < end; i++) {
			if ((sd.iShopChose[i] == 1)) {
				if (sd.iShopEverBuy[i] == 0) {
					
					MyGameCanvas.waf.StartWav(24, false);
					switch (iShopPiece) {
					case 0:
						// Item 8 is never sold for gold; code 1 is posted, and sendSms sets
						// iShopEverBuy[8].
						if (i == 8) {
							if (sd.iShopEverBuy[8] != 1) {
								Message msg = new Message();
								msg.what = 1;
								MainActivity.instance.handler.sendMessage(msg);
							}
						} else {
							if (GameEngine.me.iGold >= sd.iShopQiang[i][0]) {
								GameEngine.me.iGold -= sd.iShopQiang[i][0];
								sd.iShopEverBuy[i] = 1;
							} else {
								MyGameCanvas.waf.StartWav(25, false);
								GameEngine.me.effect.addEffect(Tools.setOffX + 400,
										240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
							}
						}
						break;
					case 1:
						if (GameEngine.me.iGold >= sd.iShopQiang[i][0]) {
							GameEngine.me.iGold -= sd.iShopQiang[i][0];
							sd.iShopEverBuy[i] = 1;
						} else {
							MyGameCanvas.waf.StartWav(25, false);
							GameEngine.me.effect.addEffect(Tools.setOffX + 400,
									240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
						}
						break;

					// A robot bought with gold is equipped at once and adds a charge to
					// iSkillNum[1].
					case 2:
						if (GameEngine.me.iGold >= sd.iShopQiang[i][0]) {
							GameEngine.me.iGold -= sd.iShopQiang[i][0];
							iSkillNum[1] += 1;
							sd.iShopEquip[i] = 1;
							GameEngine.me.role.bJiqiren = true;
							sd.iShopEverBuy[i] = 1;
						} else {
							MyGameCanvas.waf.StartWav(25, false);
							GameEngine.me.effect.addEffect(Tools.setOffX + 400,
									240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
						}
						break;
					case 3:
						if (GameEngine.me.iGold >= sd.iShopQiang[i][0]) {
							GameEngine.me.iGold -= sd.iShopQiang[i][0];
							sd.iShopEverBuy[i] = 1;
						} else {
							MyGameCanvas.waf.StartWav(25, false);
							GameEngine.me.effect.addEffect(Tools.setOffX + 400,
									240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
						}
						break;
					case 4:
						switch (i) {
						// Special items map to codes: 21 posts 7 (double gold, skipped once
						// owned), 22 posts 2 and 23..25 post 3..5; item 20 posts nothing.
						case 21:
							if (!GameEngine.me.bDoubleGold) {
								Message msg = new Message();
								msg.what = 7;
								MainActivity.instance.handler.sendMessage(msg);
							}
							break;
						case 22:
							Message msg2 = new Message();
							msg2.what = 2;
							MainActivity.instance.handler.sendMessage(msg2);
							break;
						case 23:
							Message msg3 = new Message();
							msg3.what = 3;
							MainActivity.instance.handler.sendMessage(msg3);
							break;
						case 24:
							Message msg4 = new Message();
							msg4.what = 4;
							MainActivity.instance.handler.sendMessage(msg4);
							break;
						case 25:
							Message msg5 = new Message();
							msg5.what = 5;
							MainActivity.instance.handler.sendMessage(msg5);
							break;
						}
						break;
					

					}
					// For branches that post a code the flag is still 0 here, so the success
					// effect shows only after a purchase with gold.
					if ((sd.iShopEverBuy[i]) == 1) {
						GameEngine.me.effect.addEffect(Tools.setOffX + 400,
								240, iShopPiece == 2 ? GameEffect.EFFECT_SUCCESS_EQUIP : GameEffect.EFFECT_SUCCESS_BUY, 0, 500, 0);
					}

				} else if (iShopPiece != 1 && iShopPiece != 2 && iShopPiece != 4) {
					// attribute items (17..19) keep their levels at 13..15
					if ((sd.iShopLevel[i-(start >= 17 ? 4 : 0)]) < sd.iShopQiang[i].length) {
						// Example: an item at level 1 with prices {100, 250, 400} costs 100 and
						// goes to level 2; at level 3 the length test fails and the max-level
						// effect shows.
						if (GameEngine.me.iGold >= sd.iShopQiang[i][sd.iShopLevel[i-(start >= 17 ? 4 : 0)] - 1]) {
							GameEngine.me.iGold -= sd.iShopQiang[i][sd.iShopLevel[i-(start >= 17 ? 4 : 0)] - 1];
							sd.iShopLevel[i-(start >= 17 ? 4 : 0)] += 1;
							if (iShopPiece == 3) {
								switch (i-(start >= 17 ? 4 : 0)) {
								case 13:
									GameEngine.me.role.iHp += 5;
									GameEngine.me.role.iTempHp = GameEngine.me.role.iHp;
									levelHp++;
									break;
								case 14:
									GameEngine.me.role.roleSpeed++;
									break;
								case 15:
									iShotColdLevel++;
									break;
								}

							}
							GameEngine.me.effect.addEffect(Tools.setOffX + 400,
									240, GameEffect.EFFECT_SUCCESS_LEVELUP, 0, 500, 0);
						} else {
							GameEngine.me.effect.addEffect(Tools.setOffX + 400,
									240, GameEffect.EFFECT_GOLD_NOTENOUTH, 0, 500, 0);
						}
					} else {
						GameEngine.me.effect.addEffect(Tools.setOffX + 400,
								240, GameEffect.EFFECT_LEVEL_MAX, 0, 500, 0);
					}
				}
			}
		}
	}

	/**
	 * Equips from the chosen item. Type 0 toggles a weapon, keeping one per row of three. Type 1
	 * puts a bought pet into the first free slot. Type 2 toggles one item in [start, end), keeping
	 * it the only one equipped.
	 */
	void shopFireLoo(int start, int end, int type) {
		switch (type) {
		case 0:
			for (int o = 0; o < 3; o++) {
				for (int i = 0; i < 3; i++) {
					if (sd.iShopChose[o * 3 + i] == 1) {
						if (sd.iShopEverBuy[o * 3 + i] == 1) {
							if (sd.iShopEquip[o * 3 + i] == 0) {
								sd.iShopEquip[o * 3 + i] = 1;
								GameEngine.me.effect.addEffect(Tools.setOffX + 400, 240,
										GameEffect.EFFECT_SUCCESS_EQUIP, 0, 500, 0);
								// Equipping weapon o * 3 + i unequips the other two of its row, so
								// item 4 clears 3 and 5.
								for (int p = o * 3; p < o * 3 + 3; p++) {
									if (p != o * 3 + i) {
										sd.iShopEquip[p] = 0;
									}
								}

							} else {
								sd.iShopEquip[o * 3 + i] = 0;
								GameEngine.me.effect.addEffect(Tools.setOffX + 400, 240,
										GameEffect.EFFECT_CANCLE_EQUIP, 0, 500, 0);
							}
						}

					}
				}
			}
			break;
			
			
		case 1:
			for (int i = start; i < end; i++) {
				if (sd.iShopChose[i] == 1) {
					if (sd.iShopEverBuy[i] == 1
							&& (sd.iShopEquip[i] == 0)) {
						// Slot j becomes item i - 7; item 11 stores 4, and everCanclePet later
						// clears iShopEquip[4 + 7]. The return stops after the first free slot.
						for (int j = 0; j < 3; j++) {
							if (iPetNum[j] == 1) {
								iPetNum[j] = i - 7;
								sd.iShopEquip[i] = 1;
								GameEngine.me.effect.addEffect(Tools.setOffX + 400,
										240, GameEffect.EFFECT_SUCCESS_EQUIP, 0, 500, 0);
								for (int o = start; o < end; o++) {
									if (o != i) {
										sd.iShopEquip[o] = 0;
									}
								}
								return;
							}
						}
					}

				}
			}
			break;
			
			
		// Same toggle as type 0, over one range instead of per row.
		case 2:for (int i = start; i < end; i++) {
			if (sd.iShopChose[i] == 1) {
				if (sd.iShopEverBuy[i] == 1) {
					if ((sd.iShopEquip[i] == 0)) {
						sd.iShopEquip[i] = 1;
						GameEngine.me.effect.addEffect(Tools.setOffX + 400,
								240, GameEffect.EFFECT_SUCCESS_EQUIP, 0, 500, 0);
						for (int p = start; p < end; p++) {
							if (p != i) {
								sd.iShopEquip[p] = 0;
							}
						}

					} else {
						sd.iShopEquip[i] = 0;
						GameEngine.me.effect.addEffect(Tools.setOffX + 400, 240,
								GameEffect.EFFECT_CANCLE_EQUIP, 0, 500, 0);
					}
				}

			}
		}
		break;
		}

	}

	/**
	 * Unequips the pet in slot num, whose item is iPetNum[num] + 7, and marks the slot free with
	 * 1.
	 */
	void everCanclePet(int num) {
		
			sd.iShopEquip[iPetNum[num] + 7] = 0;
			iPetNum[num] = 1;
	}



	/**
	 * Returns 0 for page 0 and 9 for page 1; on other pages it returns the value stored last.
	 */
	int getPageFirstItem() {
		switch (iShopPiece) {
		case 0:
			iPageFirstItem = 0;
			break;
		case 1:
			iPageFirstItem = 9;
			break;
		}
		return iPageFirstItem;
	}
	
	/**
	 * Shared backdrop of four layers, drawn first by the level select, level intro and shop
	 * screens.
	 */
	public void everyBG(){
		GameDraw.add_Image(43, Tools.setOffX + 0, 0, 0, 0, 800, 261, 0, 0, 2);
		GameDraw.add_Image(43, Tools.setOffX + 0, 40, 0, 266, 800, 246, 0, 0, 2);
		GameDraw.add_Image(34, Tools.setOffX + 0, 70, 0, 0, 800, 420, 0, 0, 2);
		GameDraw.add_Image(78, Tools.setOffX + 0, 0, 0, 0, 800, 480, 0, 0, 2);
	}
	
	/**
	 * One cooldown tick for each skill slot, never going below 0.
	 */
	public void CoolTime() {
		for (int i = 0; i < 6; i++) {
			if (iCoolTime[i]>0) {
				iCoolTime[i]--;
			}
		}
	}
	
	/**
	 * Writes through MyGameCanvas.menu, so it sets that instance's cooldown whatever instance it
	 * is called on.
	 */
	public void setCoolTime(int num, int time) {
		MyGameCanvas.menu.iCoolTime[num] = time;
	}
	
	/**
	 * Marks item num as chosen and clears the others from first to 9 + extra - 1. The calls give
	 * ranges 0..8, 9..12, 13..16 and 17..19: choosing attribute 1 sets item 18 and clears 17 and
	 * 19.
	 */
	void setWhChose(int num, int first, int extra) {
		sd.iShopChose[num] = 1;
		for (int i = first; i < num ; i++) {
			sd.iShopChose[i] = 0;
		}
		for (int i = num+1 ; i < 9+extra; i++) {
			sd.iShopChose[i] = 0;
		}
		
		// On the robot page, choosing a robot already bought also equips it and unequips the other
		// robots, 13..16.
		if (iShopPiece==2 ) {
			if ((sd.iShopEverBuy[num]) == 1) {
				GameEngine.me.role.bJiqiren = true;
				sd.iShopEquip[num] = 1;
				GameEngine.me.effect.addEffect(Tools.setOffX + 400, 240, GameEffect.EFFECT_SUCCESS_EQUIP,
						0, 500, 0);
				for (int q1 = 13; q1 < num; q1++) {
					sd.iShopEquip[q1] = 0;
				}
				for (int q1 = num + 1; q1 < 17; q1++) {
					sd.iShopEquip[q1] = 0;
				}

			}
		}
	}
	
	/**
	 * Writes id i + 1 for each equipped weapon. With weapons 1 and 4 equipped and the index at 0,
	 * iZhuangbei becomes {2, 5, ...} and iWapHave 2. An index outside 1..2 writes slot 0.
	 */
	public void resetWap() {
		for (int i = 0; i < 9; i++) {
			if ((MyGameCanvas.menu.sd.iShopEquip[i]) == 1) {
				MyGameCanvas.menu.iZhuangbei[MyGameCanvas.menu.iZhuangbeiIndex == 1 || MyGameCanvas.menu.iZhuangbeiIndex == 2 ? MyGameCanvas.menu.iZhuangbeiIndex : 0] = i + 1;
				MyGameCanvas.menu.iZhuangbeiIndex += 1;
				MyGameCanvas.menu.iWapHave = MyGameCanvas.menu.iWapHave + 1;
			}
		}
	}

	/**
	 * Copies the first num weapon ids into the engine and adds one to its iWapHave per copy; data
	 * is not read, the ids come from MyGameCanvas.menu.iZhuangbei.
	 */
	public void setWapNum(int[] data, int num) {
		for (int i = 0; i < num; i++) {
			GameEngine.me.wapZhun[i] =  MyGameCanvas.menu.iZhuangbei[i];
			GameEngine.me.iWapHave += 1;
		}
	}
	
	/**
	 * Receives each handler code the game posts and asks billing for it. Paid grants what the code
	 * stands for and saves; unpaid grants nothing. A game left waiting in state 90 (codes 3..6)
	 * resumes play either way.
	 */
	public static void sendSms(int sendIndex) {
		GameMainMenu menu = MyGameCanvas.menu;
		// Grants happen only when pay returns true, and saveGame runs only then.
		if (com.belreno.billing.SmsBilling.pay(sendIndex)) {
			switch (sendIndex) {
			case 0:
				// Records the level-2 gate as passed and opens the intro of the chosen level,
				// status 80.
				gankmark = 1;
				MyGameCanvas.setST((byte) 80);
				break;
			case 1:
				menu.sd.iShopEverBuy[8] = 1;
				break;
			case 2:
				menu.iSkillNum[0]++;
				break;
			case 3:
			case 4:
			case 5:
				// Codes 3..5 refill iSkillNum[2..4], the charges spent by in-play buttons 1..3 and
				// shown in special slots 3..5.
				menu.iSkillNum[sendIndex - 1]++;
				break;
			case 6:
				GameEngine.me.role.iTempHp = GameEngine.me.role.iHp;
				break;
			case 7:
				GameEngine.me.bDoubleGold = true;
				break;
			case 8:
				menu.bEverFire = true;
				break;
			case 9:
				// Codes 9..11 give the same gains as the gold upgrades in shopFireLo for levels
				// 13, 14 and 15.
				menu.sd.iShopLevel[13]++;
				GameEngine.me.role.iHp += 5;
				GameEngine.me.role.iTempHp = GameEngine.me.role.iHp;
				menu.levelHp++;
				break;
			case 10:
				menu.sd.iShopLevel[14]++;
				GameEngine.me.role.roleSpeed++;
				break;
			case 11:
				menu.sd.iShopLevel[15]++;
				menu.iShotColdLevel++;
				break;
			}
			MyGameCanvas.me.saveGame();
		}
		// A game paused in status 90 by an empty skill button is resumed whether or not the
		// payment went through.
		if (MyGameCanvas.gameStatus == 90) {
			MyGameCanvas.setST((byte) 7);
			MyGameCanvas.engine.th.flag = true;
			MyGameCanvas.engine.th.runThread();
		}
	}

}
