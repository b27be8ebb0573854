/*
 * Checks GameData's enemy animation tables against how Enemy uses them: after initData loads the
 * tables once, each enemy type's statuses must find a motion row with valid frames and a
 * follow-up, and a hit row that finishes must restart when asked for again. STATUSES lists the
 * statuses to look up per enemy type, and null entries are skipped.
 */
package com.belreno.Paoshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules Enemy.moveRole and drawEnemy rest on, checked on GameData's tables. */
public class DataMotionTest {
	/** Each status the code sets per enemy type (Enemy.getStatus, getEnemyAction; GameEngine's hits). */
	static final int[][] STATUSES = new int[19][];
	static {
		// Types 1, 6 and 9 add statuses 91 and 92 to the five every walking type uses.
		int[] walker = { 9, 21, 10, 11, 8 }, approach = { 9, 21, 10, 11, 8, 91, 92 };
		for (int type = 0; type <= 11; type++) {
			STATUSES[type] = type == 1 || type == 6 || type == 9 ? approach : walker;
		}
		// Type 12 adds its own 93 and 22; types 14 to 18 use shorter lists, and 13 has none.
		STATUSES[12] = new int[] { 9, 21, 10, 11, 8, 93, 22 };
		STATUSES[14] = new int[] { 21, 11, 8 };
		for (int type = 15; type <= 18; type++) {
			STATUSES[type] = new int[] { 9, 11, 8 };
		}
	}

	@BeforeClass
	public static void load() {
		GameData.initData();
	}

	/**
	 * Every status has a row whose frames exist in the type's sheet and whose follow-up has a row
	 * too (19, removal, aside); dying ends in 19, and a boss's dying row is as long as the live
	 * row 8 whose index it goes on with.
	 */
	@Test
	public void everyStatusHasARowWithFramesInItsSheet() {
		for (int type = 0; type < STATUSES.length; type++) {
			if (STATUSES[type] == null) {
				continue; // BOSS_ADD_ENEMY (13) is drawn from image 174, without a table
			}
			Enemy ene = new Enemy();
			ene.initData(type);
			short[][] live = ene.motion;
			for (int status : STATUSES[type]) {
				checkRow(type, status, ene);
			}
			if (type >= Enemy.BOSS_1 && type <= Enemy.BOSS_4) {
				// Setting curStatus to 8 before initData loads the dying table, which is then
				// checked row by row like the live one.
				ene.curStatus = 8;
				ene.initData(type);
				checkRow(type, 8, ene);
				assertTrue(ene.motion[ene.getStatusNum(8, ene.motion)].length
						>= live[ene.getStatusNum(8, live)].length);
			}
		}
	}

	void checkRow(int type, int status, Enemy ene) {
		String what = "type " + type + " status " + status;
		int n = ene.getStatusNum(status, ene.motion);
		assertNotEquals(what, -1, n);
		short[] row = ene.motion[n];
		// Columns 0 and 1 are status and follow-up, so a row needs at least one frame after them.
		assertTrue(what, row.length > 2);
		for (int i = 2; i < row.length; i++) {
			// Frame f is stored at data[f + 2]; each group of four in a frame starts with an index
			// into data[0], read four values at a time, so e.g. index 3 needs data[0] longer than
			// 15.
			assertTrue(what + " frame " + row[i], row[i] + 2 < ene.data.length);
			short[] frame = ene.data[row[i] + 2];
			for (int m = 0; m < frame.length; m += 4) {
				assertTrue(what, frame[m] * 4 + 3 < ene.data[0].length);
			}
		}
		if (status == 8) {
			assertEquals(what, 19, row[1]);
		} else if (row[1] != 19) {
			assertNotEquals(what + " follow-up " + row[1], -1, ene.getStatusNum(row[1], ene.motion));
		}
		if (status == 10 || status == 11) {
			// A 10 or 11 row that named itself as follow-up would repeat forever instead of
			// handing over.
			assertNotEquals(what, status, row[1]);
		}
	}

	/** A hit on the tick its hit row ends asks for 11 again; the row restarts, not overruns. */
	@Test
	public void aRowAskedAgainAsItEndsRestarts() {
		Enemy ene = new Enemy();
		ene.initData(Enemy.Enemy_jiangshi1);
		// Both are set so the first move finds no pending status change and runs the 11 row as it
		// stands.
		ene.curStatus = ene.nextStatus = 11;
		short[] row = ene.motion[ene.getStatusNum(11, ene.motion)];
		// One move per frame runs the row to its end, where the follow-up 21 is requested.
		for (int i = 2; i < row.length; i++) {
			ene.moveRole(ene.motion, 0, false);
		}
		assertEquals(21, ene.nextStatus);
		ene.setStatus(11);
		ene.moveRole(ene.motion, 0, false);
		assertEquals(row[2], ene.curIndex);
	}
}
