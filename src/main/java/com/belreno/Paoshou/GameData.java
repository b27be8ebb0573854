/*
 * Builds the static sprite and motion tables that enemy, object and pet drawing read; initData
 * must run before any field is used, since all are null until then. A sheet has a module row, an
 * ignored box row, then one row per frame of [module, 0, dx, dy]. A motion table has rows of
 * [status, follow-up status, frame indices...], and those frame indices pick sheet rows. All body
 * sheets take their frames from BODY, so a frame number means the same pose on every enemy.
 * Several motion fields share one array object, so editing a row changes every type that shares
 * it.
 */
package com.belreno.Paoshou;

public class GameData {
	public static short[][] data_boss14;
	public static short[][] data_boss15si;
	public static short[][] data_boss3;
	public static short[][] data_boss5;
	public static short[][] data_dutou;
	public static short[][] data_gold;
	public static short[][] data_jiangshi1;
	public static short[][] data_jiangshi2;
	public static short[][] data_jiangshi3;
	public static short[][] data_jiangshi4;
	public static short[][] data_jiangshi5;
	public static short[][] data_jiangshi6;
	public static short[][] data_jiangshi7;
	public static short[][] data_jiangshi8;
	public static short[][] data_jiangshi9;
	public static short[][] data_pohuaiwu;
	public static short[][] data_qiugun;
	public static short[][] data_renwuche;
	public static short[][] data_shop;
	public static short[][] data_xiaoguaisi;
	public static short[][] motion_airplane;
	public static short[][] motion_bone;
	public static short[][] motion_boss1;
	public static short[][] motion_boss1si;
	public static short[][] motion_boss2;
	public static short[][] motion_boss2si;
	public static short[][] motion_boss3;
	public static short[][] motion_boss3si;
	public static short[][] motion_boss4;
	public static short[][] motion_boss4si;
	public static short[][] motion_greentank;
	public static short[][] motion_jiangshi1;
	public static short[][] motion_jiangshi2;
	public static short[][] motion_jiangshi3;
	public static short[][] motion_jiangshi4;
	public static short[][] motion_jiangshi5;
	public static short[][] motion_jiangshi6;
	public static short[][] motion_jiangshi7;
	public static short[][] motion_jiangshi8;
	public static short[][] motion_jiangshi9;
	public static short[][] motion_qiu;
	public static short[][] motion_redtank;
	public static short[][] motion_xiaoguaisi;
	/**
	 * The pets' sheet (image 153): module k-1 is pet kind k, and frames 3(k-1)..3(k-1)+2 show it
	 * standing, stepping and striking.
	 */
	public static short[][] data_pet;

	/**
	 * Shifts (dx, dy) of the frames of a body sheet: 0 stand, 1 step, 2 strike, 3 recoil, 4 and 5
	 * sinking while dying, 6 raised (the approach of statuses 91 and 92).
	 */
	static final int[][] BODY = { { 0, 0 }, { 0, -4 }, { 10, 0 }, { -8, 0 }, { 0, 30 }, { 0, 60 }, { 0, -30 } };

	/** Dying (8) ends in 19, which GameEngine.EnmyMove takes out of the list. */
	static final short[] DYING = { 8, 19, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
	/** The approach in 91 (taking a fifth of the damage), then 92 lands and stands. */
	static final short[] APPROACH = { 91, 91, 6, 6, 6, 6, 1, 1 }, LANDING = { 92, 9, 0, 0, 0, 0 };

	/**
	 * The art is placeholder: a sheet is one module, the whole image, so an image needs exactly
	 * the module's size. A body is drawn over the collision box GameEngine.iRectCol gives its
	 * enemy type, from its foot point.
	 */
	public static void initData() {
		// Worked frame: frame 1 (step) of this sheet draws the 70x75 module at (-25, -70 - 4) =
		// (-25, -74) from the foot point.
		data_jiangshi1 = sheet(70, 75, -25, -70, BODY);
		data_jiangshi2 = sheet(80, 105, -40, -100, BODY);
		data_jiangshi3 = sheet(80, 105, -30, -100, BODY);
		data_jiangshi4 = sheet(70, 85, -30, -80, BODY);
		data_jiangshi5 = sheet(80, 95, -35, -90, BODY);
		data_jiangshi6 = sheet(120, 95, -55, -90, BODY);
		data_jiangshi7 = sheet(95, 135, -35, -130, BODY);
		data_jiangshi8 = sheet(145, 115, -65, -110, BODY);
		data_jiangshi9 = sheet(95, 85, -40, -85, BODY);
		data_boss14 = sheet(120, 140, -50, -105, BODY);
		data_boss3 = sheet(100, 125, -60, -90, BODY);
		data_boss5 = sheet(90, 110, -70, -120, BODY);
		// Image 20 also shows the live boss sheet on the first tick of dying, so it is as large
		// as the largest of them.
		data_boss15si = sheet(120, 140, -50, -105, BODY);
		data_qiugun = sheet(90, 90, -45, -45, BODY);
		data_pohuaiwu = sheet(100, 100, -50, -100, BODY);
		data_xiaoguaisi = sheet(80, 80, -40, -80, BODY);
		// Seven frames, because Enemy.drawEnemy may run twice between moves and then draws a body
		// frame (up to 6) from this sheet.
		data_dutou = sheet(40, 40, -20, -20, new int[7][2]);
		// The coin lies inside the 57x58 box iTemHit tests, drawn mirrored 50 px below it.
		data_gold = sheet(40, 40, -48, -41, new int[7][2]);
		data_renwuche = sheet(160, 80, -80, -30, new int[8][2]);
		data_shop = sheet(90, 90, -45, -45, new int[][] { { 0, 0 }, { 0, -3 }, { 0, -6 } });
		// Row 0 holds four 48x48 modules side by side at x = 0, 48, 96, 144. Row 1 is empty, and
		// rows 2..13 are three frames for each of the four kinds.
		data_pet = new short[14][];
		data_pet[0] = new short[16];
		data_pet[1] = new short[0];
		for (int k = 0; k < 4; k++) {
			data_pet[0][k * 4] = (short) (k * 48);
			data_pet[0][k * 4 + 2] = 48;
			data_pet[0][k * 4 + 3] = 48;
			for (int f = 0; f < 3; f++) {
				// Frame f of kind k uses module k: standing at (-24, -48), stepping 4 px higher at
				// (-24, -52), striking 8 px forward at (-16, -48).
				data_pet[k * 3 + f + 2] = new short[] { (short) k, 0, (short) (f == 2 ? -16 : -24), (short) (f == 1 ? -52 : -48) };
			}
		}

		// With body(9, 21), an attack returns to idle and a hit goes on to walking.
		motion_jiangshi1 = body(9, 21);
		motion_jiangshi2 = body(9, 21, APPROACH, LANDING);
		motion_jiangshi3 = body(9, 21);
		motion_jiangshi4 = body(9, 21);
		motion_jiangshi5 = body(9, 21);
		motion_jiangshi6 = body(9, 21);
		motion_jiangshi7 = body(9, 21, APPROACH, LANDING);
		motion_jiangshi8 = body(9, 21);
		motion_jiangshi9 = body(9, 21);
		motion_boss1 = body(9, 21, APPROACH, LANDING);
		motion_boss2 = body(9, 21);
		motion_boss3 = body(9, 21);
		// BOSS_4 descends in 93 until it fires (10), then rises in 22 back to its height.
		motion_boss4 = body(22, 22, new short[] { 93, 93, 0, 0, 1, 1 }, new short[] { 22, 22, 1, 1, 0, 0 });
		// A boss's dying row has the length of its live one, whose index it goes on with.
		motion_boss1si = new short[][] { DYING };
		// All four bosses alias one row array, and that row is the same DYING object the body
		// tables hold. A change to any of them reaches every enemy.
		motion_boss2si = motion_boss1si;
		motion_boss3si = motion_boss1si;
		motion_boss4si = motion_boss1si;
		motion_qiu = body(9, 21);
		// Barriers stand (9); a hit shakes them and returns to standing.
		motion_redtank = new short[][] { { 9, 9, 0 }, { 11, 9, 3, 3, 3, 0, 0, 0 }, DYING };
		// The four barrier types share one table object, rows included.
		motion_greentank = motion_redtank;
		motion_airplane = motion_redtank;
		motion_bone = motion_redtank;
		motion_xiaoguaisi = body(9, 21);
	}

	/**
	 * Motion rows [status, follow-up, frames...] of an enemy: idle 9 and walk 21 loop, attack 10
	 * and hit 11 go on to their follow-ups, dying 8 ends in 19; more holds the type's own rows.
	 */
	static short[][] body(int afterAttack, int afterHit, short[]... more) {
		// The five common rows come first, then the extra rows in the order given. For example,
		// body(9, 21, APPROACH, LANDING) yields seven rows, with 91 at index 5 and 92 at index 6.
		short[][] rows = new short[5 + more.length][];
		// Idle shows 6 ticks of the stand frame, then 6 of the step frame, and loops because its
		// status equals its follow-up.
		rows[0] = new short[] { 9, 9, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
		rows[1] = new short[] { 21, 21, 0, 0, 0, 0, 1, 1, 1, 1 };
		// Attack holds the strike frame for 8 ticks, then stands for 2 ticks before switching to
		// afterAttack.
		rows[2] = new short[] { 10, (short) afterAttack, 2, 2, 2, 2, 2, 2, 2, 2, 0, 0 };
		rows[3] = new short[] { 11, (short) afterHit, 3, 3, 3, 3, 3, 3 };
		rows[4] = DYING;
		System.arraycopy(more, 0, rows, 5, more.length);
		return rows;
	}

	/**
	 * A sheet of one w x h module (row 0); row 1, the boxes, is not read; frame i (row i+2) draws
	 * the module at (dx, dy) from the sprite's point, moved by shifts[i].
	 */
	static short[][] sheet(int w, int h, int dx, int dy, int[][] shifts) {
		// Two header rows plus one row per shift; the shop's three shifts give five rows.
		short[][] sheet = new short[shifts.length + 2][];
		sheet[0] = new short[] { 0, 0, (short) w, (short) h };
		sheet[1] = new short[0];
		for (int i = 0; i < shifts.length; i++) {
			// The sums are cast to short, so dx plus a shift must stay within the short range.
			sheet[i + 2] = new short[] { 0, 0, (short) (dx + shifts[i][0]), (short) (dy + shifts[i][1]) };
		}
		return sheet;
	}
}
