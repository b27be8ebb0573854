/*
 * Keeps a list of short-lived on-screen effects, each an int array, and moves every one forward by
 * one step each time drawEffect is called. The addEffect methods add an entry whose slot 2 is a
 * counter starting at zero and whose slot 3 is one of the type constants. drawEffect walks the
 * list, queues images or digits through GameDraw and GameNumber, and advances each entry's counter
 * or position. It removes an entry when its frame table runs out, its count or fade limit is
 * reached, or it arrives at its target. Lifetimes are counted in calls, so drawEffect is meant to
 * run once per frame; some cases also write shared state elsewhere (animation data, game state,
 * the menu's levelHp).
 */
package com.belreno.Paoshou;

import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameNumber;
import com.belreno.kbz.Tools;

import java.util.Vector;

public class GameEffect {
	/**
	 * Live effect entries, laid out as 0 x, 1 y, 2 per-entry call counter, 3 type code, then slots
	 * 4 to 6 used by type: the floating-number types draw the value in slot 5, and the flying gold
	 * and time types read their target x (before Tools.setOffX is added) from slot 4 and their
	 * target y from slot 6.
	 */
	Vector<int[]> EffectV = new Vector<int[]>();
	/**
	 * Each constant is a value for slot 3 of an entry and selects its case in drawEffect.
	 */
	public static final byte EFFECT_SHOT1 = 1;// 子弹特效
	public static final byte EFFECT_SHOT2 = 2;
	public static final byte EFFECT_SHOT3 = 3;
	public static final byte EFFECT_SHOT4 = 4;
	public static final byte EFFECT_SHOT5 = 5;
	public static final byte EFFECT_SHOT6 = 6;
	public static final byte EFFECT_DAO1 = 7;// 刀特效
	public static final byte EFFECT_DAO2 = 8;
	public static final byte EFFECT_DAO3 = 9;
	public static final byte EFFECT_BAOJI = 10;// 暴击
	public static final byte EFFECT_ENEMYDEAD = 11; // 敌人死亡
	public static final byte EFFECT_SKILL_DAODAN = 12;// 导弹特效
	public static final byte EFFECT_TISHI = 20;// 提示
	public static final byte EFFECT_BATTACK = 21;
	public static final byte EFFECT_SUCCESS_BUY = 22;// 购买成功
	public static final byte EFFECT_SUCCESS_EQUIP = 23;// 装备成功
	public static final byte EFFECT_CANCLE_EQUIP = 24;// 卸下完成
	public static final byte EFFECT_GOLD_NOTENOUTH = 25;// 金币不够
	public static final byte EFFECT_JIANGSHI_DEAD = 26;// 僵尸死亡
	public static final byte EFFECT_PROTECT_DEAD = 27;// 守护死亡，之后游戏结束

	public static final byte EFFECT_ROLE = 28;// 角色飘字
	public static final byte EFFECT_ROLE_BAOJI=29;//暴击
	public static final byte EFFECT_ENEMY=30;//攻击
	public static final byte EFFECT_LEVEL_MAX=31;//等级最大
	public static final byte EFFECT_RUN_GOLD=32;//金币
	public static final byte EFFECT_RUN_TIME=33;//时光
	public static final byte EFFECT_PIAOSHUZI= 34;//飘数字
	public static final byte EFFECT_SUCCESS_LEVELUP= 35;//升级成功
	
	/**
	 * The alpha and scale of the EFFECT_ROLE, EFFECT_ROLE_BAOJI or EFFECT_ENEMY entry being drawn,
	 * worked out from that entry's own frame counter, so each number fades at its own pace.
	 */
	int imageAlpha =255 ;
	float scale=1f;
	
	

	/**
	 * Slots 4 to 6 are zero, so a flying gold or time entry added this way would head for
	 * (Tools.setOffX, 0) and a floating number would show 0.
	 */
	public void addEffect(int x, int y, byte type) {
		EffectV.addElement(new int[] { x, y, 0, type, 0, 0, 0 });
	}

	/**
	 * Slots 4 to 6 take the arguments as given; drawEffect reads them per type as described on
	 * EffectV, e.g. the layer argument is the number shown by EFFECT_ROLE.
	 */
	public void addEffect(int x, int y, byte type, int isMirror, int layer, int color) {
		EffectV.addElement(new int[] { x, y, 0, type, isMirror, layer, color });
	}

	/**
	 * Builds a nine-slot entry with scale and alpha appended in slots 7 and 8; the first seven
	 * slots match the other overload.
	 */
	public void addEffect1(int x, int y, byte type, int isMirror, int layer, int color,
			int scale, int alpha) {
		EffectV.addElement(new int[] { x, y, 0, type, isMirror, layer, color, scale, alpha });
	}

	public void drawEffect() {

		// Walks from the end, so removing entry i only shifts entries already visited and none is
		// skipped in this pass.
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			int[] effect = EffectV.elementAt(i);
			int[] temp;
			// A type code with no matching case is neither drawn nor removed.
			switch (effect[3]) {
			case EFFECT_SHOT1:
				temp = new int[] { 182, 183, 184, 185, 186, 187 };
				// Each frame is listed twice, so each image shows for two calls; with twelve steps
				// the entry is removed on the twelfth call, right after frame 5 is drawn.
				int[] attackIndex1 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex1[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex1.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SHOT2:
				temp = new int[] { 188, 189, 190, 191, 192 };
				int[] attackIndex2 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
				GameDraw.add_Image(temp[attackIndex2[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex2.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SHOT3:
				temp = new int[] { 193, 194, 195, 196, 197, 198 };
				int[] attackIndex3 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex3[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex3.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SHOT4:
				temp = new int[] { 199, 200, 201, 202, 203, 204 };
				int[] attackIndex4 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex4[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex4.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SHOT5:
				temp = new int[] { 199, 200, 201, 202, 203, 204 };
				int[] attackIndex5 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex5[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex5.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SHOT6:
				temp = new int[] { 205, 206, 207, 208, 209, 210 };
				int[] attackIndex6 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex6[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex6.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_DAO1:
				temp = new int[] { 49, 50, 51 };
				// Same two-calls-per-frame pattern with three frames, six calls in all.
				int[] attackIndex7 = { 0, 0, 1, 1, 2, 2 };
				GameDraw.add_Image(temp[attackIndex7[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex7.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_DAO2:
				temp = new int[] { 52, 53, 54, 55, 56, 57 };
				int[] attackIndex8 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5 };
				GameDraw.add_Image(temp[attackIndex8[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex8.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_DAO3:
				temp = new int[] { 58, 59, 60, 61, 62 };
				int[] attackIndex9 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
				GameDraw.add_Image(temp[attackIndex9[effect[2]]], effect[0],
						effect[1], 0, 0, 175, 175, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex9.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_BAOJI:
				temp = new int[] { 8, 9, 10, 11, 12 };
				int[] attackIndex10 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
				// Draws a 350 by 290 source region, where the shot and blade cases use 175 by 175.
				GameDraw.add_Image(temp[attackIndex10[effect[2]]], effect[0],
						effect[1], 0, 0, 350, 290, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] == attackIndex10.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_BATTACK:
				// Each row is a source rectangle within image 15 as x, y, width, height; the five
				// cells sit side by side along the top, each starting where the last ends
				// (0+109=109, 109+91=200, and so on).
				int[][] frame3 = new int[][] { new int[] { 0, 0, 109, 109 },
						new int[] { 109, 0, 91, 109 },
						new int[] { 200, 0, 101, 109 },
						new int[] { 301, 0, 105, 109 },
						new int[] { 406, 0, 106, 109 }, };
				// Seven calls per cell, so the entry lasts 35 calls.
				int[] attackIndex13 = { 0, 0, 0, 0, 0, 0, 0,
						1, 1, 1, 1, 1, 1, 1,
						2, 2, 2, 2, 2, 2, 2,
						3, 3, 3, 3, 3, 3, 3,
						4, 4, 4, 4, 4, 4, 4 };
				GameDraw.add_Image(15, effect[0], effect[1],
						frame3[attackIndex13[effect[2]]], 0x2, 0, 40);
				effect[2]++;
				if (effect[2] == attackIndex13.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SUCCESS_LEVELUP:

				GameDraw.add_Image(232, effect[0],
						effect[1], 0, 0, 240, 108, 0x2, 0, 500);
				GameDraw.add_Image(170, effect[0],
						effect[1] - 5, 0, 5, 180,46, 0x2, 0, 500);
				effect[2]++;
				// No frame table here; the fixed count keeps this entry for 20 calls, while the
				// purchase, equip and level-max messages below stay for 30.
				if (effect[2] >= 20) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SKILL_DAODAN:
				temp = new int[] { 211, 212, 213, 214, 215, 216, 217 };
				// Seven frames at two calls each, 14 calls in all.
				int[] attackIndex12 = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
						5, 5, 6, 6 };
				GameDraw.add_Image(temp[attackIndex12[effect[2]]], effect[0],
						effect[1], 0, 0, 256, 256, 0x2, 0, 100);
				effect[2]++;
				if (effect[2] == attackIndex12.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SUCCESS_BUY:
				// Image 232 is drawn twice: first its 0,0,240,108 region, then another region of
				// the same image 5 px higher; that second region is the only thing that differs
				// among this case and the next three.
				GameDraw.add_Image(232, effect[0], effect[1], 0, 0, 240, 108,
						0x2, 0, 500);
				GameDraw.add_Image(232, effect[0], effect[1] - 5, 241, 49, 173,
						44, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] >= 30) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_SUCCESS_EQUIP:
				GameDraw.add_Image(232, effect[0], effect[1], 0, 0, 240, 108,
						0x2, 0, 500);
				GameDraw.add_Image(232, effect[0], effect[1] - 5, 241, 4, 177,
						44, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] >= 30) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_CANCLE_EQUIP:
				GameDraw.add_Image(232, effect[0], effect[1], 0, 0, 240, 108,
						0x2, 0, 500);
				GameDraw.add_Image(232, effect[0], effect[1] - 5, 0, 270, 194,
						41, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] >= 30) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_GOLD_NOTENOUTH:
				GameDraw.add_Image(232, effect[0], effect[1], 0, 0, 240, 108,
						0x2, 0, 500);
				GameDraw.add_Image(232, effect[0], effect[1] - 5, 0, 227, 162,
						42, 0x2, 0, 500);
				effect[2]++;
				if (effect[2] >= 30) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_JIANGSHI_DEAD:
				// Overwrites the shared enemy data on GameEngine.me.ene before drawing, replacing
				// whatever that field held.
				GameEngine.me.ene.data = GameData.data_xiaoguaisi;
				// Frames 0 to 5 show for five calls each (30 calls), then frame 6 holds for 32
				// more, so the entry is removed after 62 calls.
				int[] attackIndex131 = { 
						0, 0, 0, 0, 0,
						1, 1, 1, 1, 1,
						2, 2, 2, 2, 2,
						3, 3, 3, 3, 3,
						4, 4, 4, 4, 4,
						5, 5, 5, 5, 5,
						6, 6, 6, 6, 6, 6, 6, 6,
						6, 6, 6, 6, 6, 6, 6, 6,
						6, 6, 6, 6, 6, 6, 6, 6,
						6, 6, 6, 6, 6, 6, 6, 6,

						};
				GameDraw.renderAnimPic2(
						268,
						attackIndex131[effect[2]],
						effect[0], effect[1],
						GameEngine.me.ene.data, false,29);

				effect[2]++;
				if (effect[2] == attackIndex131.length) {
					EffectV.removeElementAt(i);
				}
				break;
			case EFFECT_PROTECT_DEAD:
				// Replaces the shared enemy data with the role-vehicle data for the whole
				// sequence.
				GameEngine.me.ene.data = GameData.data_renwuche;

				// Frames 2 and 3 alternate twice, then 4 to 7 follow, three calls each: 24 calls
				// in all.
				int[] attackIndex154 = { 
						2, 2, 2, 3, 3, 3, 
						2, 2, 2, 3, 3, 3,
						4, 4, 4, 5, 5, 5,
						6, 6, 6, 7, 7, 7,
						
						};
				GameDraw.renderAnimPic2(
						154,
						attackIndex154[effect[2]],
						effect[0], effect[1],
						GameEngine.me.ene.data, false,50);

				effect[2]++;
				if (effect[2] == attackIndex154.length) {
					EffectV.removeElementAt(i);
					// The state change comes only after the last frame has been drawn, so the
					// whole sequence plays first.
					MyGameCanvas.setST((byte) 86);
				}
				break;
			case EFFECT_ROLE:
				// The counter is bumped inside the scale line, so the drawn alpha and scale both
				// come from the value before the increment; the later -=4 and +=0.02 give the
				// values the removal test checks.
				imageAlpha = 255 - 4 * effect[2];
				scale = 1 + 0.02f * effect[2]++;
				GameNumber.drawNumberScaleAlpha(151, effect[5], effect[0], effect[1],
						18, 0, 0,
						500,27, 0, scale, scale, imageAlpha);
				effect[1]-=2;			
				// For each entry, alpha falls 255 → 151 after 26 calls and to 147 on the 27th,
				// which removes it. By then it has risen 54 px and its scale has grown by 0.02 per
				// call.
				imageAlpha-=4;
				scale+=0.02;
				if(imageAlpha<=150){
					EffectV.removeElementAt(i);	
					imageAlpha=255;
					scale=1F;
				}
				break;
			case EFFECT_ROLE_BAOJI:
				// Same timing and removal as EFFECT_ROLE; only the digit image 7 and the sizes
				// passed differ.
				imageAlpha = 255 - 4 * effect[2];
				scale = 1 + 0.02f * effect[2]++;
				GameNumber.drawNumberScaleAlpha(7, effect[5], effect[0], effect[1],
						27, 0, 0,
						500,42, 0, scale, scale, imageAlpha);
				effect[1]-=2;			
				imageAlpha-=4;
				scale+=0.02;
				if(imageAlpha<=150){
					EffectV.removeElementAt(i);	
					imageAlpha=255;
					scale=1F;
				}
				break;
			case EFFECT_ENEMY:
				/***伤害数字飞*/
				imageAlpha = 255 - 4 * effect[2];
				// Same timing as EFFECT_ROLE, using digit image 74.
				scale = 1 + 0.02f * effect[2]++;
				GameNumber.drawNumberScaleAlpha(74, effect[5], effect[0], effect[1],
						16, 0, 0,
						500,25, 0, scale, scale, imageAlpha);
				effect[1]-=2;			
				imageAlpha-=4;
				scale+=0.02;
				if(imageAlpha<=150){
					EffectV.removeElementAt(i);	
					imageAlpha=255;
					scale=1F;
				}
				break;
			case EFFECT_LEVEL_MAX:
				/***等级最高*/
				GameDraw.add_Image(232,effect[0],effect[1],0, 0, 240, 108, 0x2, 0, 500);
				GameDraw.add_Image(135,effect[0],effect[1]-5,0, 0, 180, 45, 0x2, 0, 500);
				effect[2]++;
				if(effect[2]>=30){
					EffectV.removeElementAt(i);	
				}
				 break;
			case EFFECT_RUN_GOLD:
				/***金币飞向目标点***/
				GameEngine.me.role.data=GameData.data_gold;
				// Eight steps, each held four calls by the /4, repeating every 32 calls; step 6
				// shows frame 2 again.
				int[] att_gold = new int[]{
						0, 1, 2, 3, 4, 5, 2, 6,
						};
				GameDraw.renderAnimPic2(125,
						att_gold[(effect[2]++/4)%8],
						effect[0], effect[1], GameEngine.me.role.data,true,110);
				 // The target x is slot 4 plus the current Tools.setOffX, so the target follows
				 // that offset on every call.
				 float dis=(float)Math.sqrt((effect[0]-(Tools.setOffX+effect[4]))*(effect[0]-(Tools.setOffX+effect[4]))+
					 		(effect[1]-effect[6])*(effect[1]-effect[6]));
					 // The entry is removed instead of moved once the point lies within radius 15
					 // of the target.
					 if(!GameEngine.bInCircle(effect[0],effect[1],effect[4]+Tools.setOffX,effect[6],15))
					 {
						// Moves about 30 px along the line to the target, truncated toward zero by
						// the cast; e.g. with setOffX 0, from (0,0) toward (300,400) dis is 500
						// and the step is (18,24).
						effect[0]+=(int)(((effect[4]+Tools.setOffX)-effect[0])*30/dis);
						effect[1]+=(int)((effect[6]-effect[1])*30/dis);
					 }else{
						EffectV.removeElementAt(i);
					 }
				 break;
			case EFFECT_RUN_TIME:
				/***时光飞向目标点***/
				GameDraw.add_Image(134,effect[0],effect[1],0, 0, 115, 63, 0x2, 0, 510);
				float dist=(float)Math.sqrt((effect[0]-(Tools.setOffX+effect[4]))*(effect[0]-(Tools.setOffX+effect[4]))+
					 		(effect[1]-effect[6])*(effect[1]-effect[6]));
					 // Same movement as the gold case, with a wider arrival radius of 35.
					 if(!GameEngine.bInCircle(effect[0],effect[1],effect[4]+Tools.setOffX,effect[6],35))
					 {
						effect[0]+=(int)(((effect[4]+Tools.setOffX)-effect[0])*30/dist);
						effect[1]+=(int)((effect[6]-effect[1])*30/dist);
					 }else{
						EffectV.removeElementAt(i);
					 }
				break;
			case EFFECT_PIAOSHUZI:
				// Ignores the counter: the entry rises 5 px per call and is removed once y is 100
				// or less, e.g. starting at y 300 it lasts 40 calls.
				GameDraw.add_Image(148,effect[0]-20,effect[1], 20*15, 0, 30, 32, 0x0, 0, 150);
				// Shows five times the menu's levelHp, read again on each call rather than stored
				// in the entry.
				GameNumber.drawNumber(148,
						MyGameCanvas.menu.levelHp*5, effect[0], effect[1],
						30, -3, 0,100, 150);
				effect[1]-=5;
				if(effect[1]<=100){
					EffectV.removeElementAt(i);
					// levelHp is zeroed only when the entry ends, so the value stays on screen
					// until then.
					MyGameCanvas.menu.levelHp=0;
				}
				break;

			}
		}
	}
}
