/*
 * Selects a fixed table of enemy type codes for the level number found in
 * MyGameCanvas.menu.gameRank and stores it in the public enemyData field. Fifteen int codes, 0 to
 * 14, name the regular kinds and the boss kinds, and initData maps each level from 0 to 31 to a
 * jagged array built only from those codes. Callers must set gameRank before calling initData and
 * read enemyData afterwards. Each call replaces the whole table with newly allocated arrays, and a
 * level number outside 0 to 31 leaves the previous table in place.
 */
package com.belreno.Paoshou;

/**
 * Each instance keeps its own table in enemyData, while the codes are static and shared by all
 * instances. The table stays null until initData runs with a level number from 0 to 31.
 */
public class enemyData {

	/**
	 * Regular codes run from 0 to 8 with no gaps, and the number in each name is one more than its
	 * code, so Enemy_jiangshi9 stores 8. The tables below use only these names and never raw
	 * numbers, so renumbering changes every level at once, but all fifteen codes must stay
	 * distinct.
	 */
	public final static int Enemy_jiangshi1 = 0;
	public final static int Enemy_jiangshi2 = 1;
	public final static int Enemy_jiangshi3 = 2;
	public final static int Enemy_jiangshi4 = 3;
	public final static int Enemy_jiangshi5 = 4;
	public final static int Enemy_jiangshi6 = 5;
	public final static int Enemy_jiangshi7 = 6;
	public final static int Enemy_jiangshi8 = 7;
	public final static int Enemy_jiangshi9 = 8;
	
	/**
	 * Boss codes carry on from 9, straight after the last regular code, so any value of 9 or more
	 * in a table is one of these six. BOSS_1 to BOSS_4 stand eight above their number, so BOSS_4
	 * is 12.
	 */
	public final static int BOSS_1 = 9;
	public final static int BOSS_2 = 10;
	public final static int BOSS_3 = 11;
	public final static int BOSS_4 = 12;
	/**
	 * Used only in levels 8, 19 and 31, each time as the sole entry of the first row.
	 */
	public final static int BOSS_ADD_ENEMY = 13;
	/**
	 * The highest code. It appears only in levels 1, 11 and 21, each time alone in the first row.
	 */
	public final static int BOSS_QIU = 14;
		

	// one row per wave of the current level, holding the enemy types of that wave
	public int[][] enemyData;

	/**
	 * Takes no arguments and reads the level through the static chain MyGameCanvas.menu, so menu
	 * must be non-null when this runs or the field read throws NullPointerException. Every call
	 * builds new arrays from literals. Edits made to enemyData's rows during play therefore last
	 * only until the next call, which restores the listed values.
	 */
	void initData() {
		// gameRank is read once, on entry. There is no default branch: a value below 0 or above 31
		// matches no case, nothing is assigned, and enemyData keeps the table from the previous
		// call, or stays null if there was none.
		switch (MyGameCanvas.menu.gameRank) {
		case 0:// 第一关
			// Level 0 uses only code 0, in six rows of 6, 6, 5, 6, 5 and 2 entries, 30 in total.
			enemyData = new int[][] {
					{ Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1,	Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1 }, // 第一波
					{ Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1,	Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1 }, // 第2波
					{ Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1,	Enemy_jiangshi1, Enemy_jiangshi1 },
					{ Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1,	Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1 },
					{ Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1,	Enemy_jiangshi1, Enemy_jiangshi1 },
					{ Enemy_jiangshi1, Enemy_jiangshi1 },

			};
			// Every case ends with break. Removing one would let control fall into the next case,
			// which would overwrite enemyData with the following level's table.
			break;
		case 1:
			// Seventeen rows. The first holds only BOSS_QIU. The next seven hold 5, 4, 4, 4, 1, 4
			// and 4 entries, and the last nine hold 5 each. Every entry apart from the boss is
			// code 0, 71 of them in all.
			enemyData = new int[][]{
					{BOSS_QIU},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1}, 
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1}, 
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1}, 
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1}, 
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
				};
			break;
		case 2:
			// Seventeen rows of 4 or 5 entries, all code 0, for 82 entries in total. This is the
			// last level to use only code 0.
			enemyData = new int[][]{				
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},					
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1, Enemy_jiangshi1},
				};
			break;
		case 3:
			// The only code here is 8, in seven rows holding 38 entries. The trailing comma in the
			// first row adds no element, so its length is 6, as its inline count says.
			enemyData = new int[][]{
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9, Enemy_jiangshi9, },//6
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9 },//5
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,			Enemy_jiangshi9 },//6
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,			Enemy_jiangshi9 },//6
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9 }, //5
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9 }, //5
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9 }, //5
				};
			break;			
		case 4:
			// Mixes codes 0 and 8 in eight rows of 3, 3, 3, 3, 4, 2, 2 and 4 entries. A trailing
			// comma, as in {Enemy_jiangshi1,Enemy_jiangshi1,Enemy_jiangshi9,}, is legal in a Java
			// array initializer and adds no element, so that row has length 3, not 4.
			enemyData = new int[][]{
					{Enemy_jiangshi1,Enemy_jiangshi1,Enemy_jiangshi9,},
					{Enemy_jiangshi9,Enemy_jiangshi1,Enemy_jiangshi9, },
					
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi9,},
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi1,},
					{Enemy_jiangshi9,Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi1,},
					{Enemy_jiangshi1,Enemy_jiangshi9,},
					{Enemy_jiangshi1,Enemy_jiangshi1,},
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi1,Enemy_jiangshi9, },
				};
			break;
		case 5:
			// Three single-entry rows, each holding BOSS_1 (9). This is the first level with no
			// regular code at all.
			enemyData = new int[][]{
					{BOSS_1},
					{BOSS_1},
					{BOSS_1},
				};
			break;
		case 6:
			// Has the same eight row lengths as level 4, with code 3 (Enemy_jiangshi4) put in
			// place of some of its code 0 entries. For example, row 1 changes from {0, 0, 8} to
			// {0, 3, 8}.
			enemyData = new int[][]{
					{Enemy_jiangshi1,Enemy_jiangshi4,Enemy_jiangshi9,},
					{Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi9, },
					
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi9,},
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi4,},
					{Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi1,},
					{Enemy_jiangshi4,Enemy_jiangshi9,},
					{Enemy_jiangshi1,Enemy_jiangshi1,},
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi1,Enemy_jiangshi9,},
				};
			break;
		case 7:
			// Again eight rows of 3, 3, 3, 3, 4, 2, 2 and 4 entries, now drawn from codes 0, 3 and
			// 8.
			enemyData = new int[][]{
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi9,},
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi9, },
					
					{Enemy_jiangshi1,Enemy_jiangshi4,Enemy_jiangshi9,},
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi4,},
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi9},
					{Enemy_jiangshi4,Enemy_jiangshi1,},
					{Enemy_jiangshi1,Enemy_jiangshi4,},
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi9},
				};
			break;
		case 8:
			// Twenty-one rows of one entry each. BOSS_ADD_ENEMY comes first, BOSS_1 sits in rows
			// 2, 7, 16 and 21 counting from 1, code 3 sits in rows 13, 18 and 20, and every other
			// row holds code 8.
			enemyData = new int[][]{
					{BOSS_ADD_ENEMY},
					{BOSS_1},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					
					{BOSS_1},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					
					{Enemy_jiangshi4},
					{Enemy_jiangshi9},
					{Enemy_jiangshi9},
					{BOSS_1},
					{Enemy_jiangshi9},
					{Enemy_jiangshi4},
					{Enemy_jiangshi9},
					{Enemy_jiangshi4},
					{BOSS_1},
				};
			break;
		case 9:
			// Ten rows of 2 to 5 entries. This is the first level to use codes 1, 2 and 6. Code 6
			// (Enemy_jiangshi7) does not appear again until level 26.
			enemyData = new int[][]{
					{Enemy_jiangshi1,Enemy_jiangshi7},
					{Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi4, Enemy_jiangshi4, },
					
					{Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4,},
					{Enemy_jiangshi1,Enemy_jiangshi4,},
					{Enemy_jiangshi2,Enemy_jiangshi9},
					{Enemy_jiangshi2,Enemy_jiangshi2},
					{Enemy_jiangshi2,Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi1,},
					{Enemy_jiangshi2,Enemy_jiangshi2},
					{Enemy_jiangshi1,Enemy_jiangshi1},
					{Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi9,},
				};
			break;
		case 10:
			// Eight rows of six entries followed by {Enemy_jiangshi2, Enemy_jiangshi3}, which
			// gives 8 × 6 + 2 = 50 entries. Only codes 0 to 3 occur.
			enemyData = new int[][]{
					{Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi1,Enemy_jiangshi4,Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi1,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi1,Enemy_jiangshi1,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi1},
					{Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
				};
			break;
		case 11:
			// Twenty-seven rows. BOSS_QIU opens, and every later row holds one or two entries. The
			// pair {Enemy_jiangshi2, Enemy_jiangshi3} fills 16 of those rows.
			enemyData = new int[][]{
					{BOSS_QIU},
					{Enemy_jiangshi4},
					{Enemy_jiangshi1,Enemy_jiangshi9,},
					{Enemy_jiangshi9,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi4,Enemy_jiangshi1,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi4},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi1,Enemy_jiangshi1,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi4,Enemy_jiangshi3},
					{Enemy_jiangshi4,Enemy_jiangshi1,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi4,Enemy_jiangshi1,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi1,Enemy_jiangshi1,},
				};
			break;
		case 12:
			// Twelve rows. Row 2 puts BOSS_1 between two code 0 entries, which shows that a row
			// may mix boss and regular codes. Row 9 is the longest, with six entries.
			enemyData = new int[][]{
					{Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi9,},
					{Enemy_jiangshi1,BOSS_1,Enemy_jiangshi1, },
					{Enemy_jiangshi1,Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi1,Enemy_jiangshi9,Enemy_jiangshi1,Enemy_jiangshi9, },
					{Enemy_jiangshi9,Enemy_jiangshi4, Enemy_jiangshi2,Enemy_jiangshi1, },
					{Enemy_jiangshi2,Enemy_jiangshi3},
					{Enemy_jiangshi4,Enemy_jiangshi1},
					{Enemy_jiangshi1,Enemy_jiangshi4,Enemy_jiangshi1, Enemy_jiangshi9,},
					{Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3,},//6
					{Enemy_jiangshi1,Enemy_jiangshi9},
					{Enemy_jiangshi9,},
					{Enemy_jiangshi2,Enemy_jiangshi3},
				};
			break;
		case 13:
			// Thirteen rows of codes 0, 1, 2, 3 and 8. The level ends with a row holding only
			// BOSS_1.
			enemyData = new int[][] {
					{Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi3, }, //第一波
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi4, }, 
					{Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi9, }, 
					{Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi2, Enemy_jiangshi4,Enemy_jiangshi3, }, 
					
					{Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi2,Enemy_jiangshi3, }, 
					{ Enemy_jiangshi9,Enemy_jiangshi3, Enemy_jiangshi1, },
					{ Enemy_jiangshi3,Enemy_jiangshi9, },
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi2, }, 
					{ Enemy_jiangshi2,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi4, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi4,Enemy_jiangshi3, Enemy_jiangshi9 }, 
					{ BOSS_1 }, 

			};
			break;
		case 14:
			// Eight rows. The first and last each pair BOSS_1 with a regular code. This is the
			// first level to use code 7 (Enemy_jiangshi8), which appears in row 2 and in the last
			// row.
			enemyData = new int[][] {
					{BOSS_1, Enemy_jiangshi9}, 
					{Enemy_jiangshi9, Enemy_jiangshi8, Enemy_jiangshi9, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi9 },
					{Enemy_jiangshi1, Enemy_jiangshi9, Enemy_jiangshi1 }, 
					
					{Enemy_jiangshi9, Enemy_jiangshi1 }, 
					{Enemy_jiangshi1, Enemy_jiangshi9 },
					{Enemy_jiangshi1, Enemy_jiangshi1 }, 
					
					{Enemy_jiangshi1, Enemy_jiangshi9, Enemy_jiangshi1, Enemy_jiangshi9, }, 

					{BOSS_1, Enemy_jiangshi8 },

			};
			break;
		case 15:
			// Five rows written on one line, using only BOSS_1 and code 7. The last two rows hold
			// the same pair in opposite orders.
			enemyData = new int[][] {
					{BOSS_1}, //第一波
					{Enemy_jiangshi8},{Enemy_jiangshi8},{Enemy_jiangshi8, BOSS_1},{BOSS_1, Enemy_jiangshi8} 

			};
			break;
		case 16:
			// Fifteen rows with no boss codes and no code 0. Every entry is code 1, 2, 3 or 8.
			enemyData = new int[][] {
					{Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi9,Enemy_jiangshi3, }, //第一波
					{Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi4, }, 
					{Enemy_jiangshi2,Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4, }, 
					{Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi3, Enemy_jiangshi4,Enemy_jiangshi3, }, 
					
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi4, }, 
					{ Enemy_jiangshi3,Enemy_jiangshi3, Enemy_jiangshi4, },
					{ Enemy_jiangshi4,Enemy_jiangshi3, },
					{ Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi2, }, 
					{ Enemy_jiangshi2,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi4,Enemy_jiangshi2, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi4, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4, }, 
					{ Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi4 }, 

			};
			break;
		case 17:
			// Eleven rows. This is the first level with code 4 (Enemy_jiangshi5). Every entry is
			// code 2 or 4, except a single code 3 in row 3.
			enemyData = new int[][] {
					{Enemy_jiangshi5,Enemy_jiangshi5 },
					{Enemy_jiangshi3,Enemy_jiangshi5 },
					
					{Enemy_jiangshi5,Enemy_jiangshi4, Enemy_jiangshi3, },
					{Enemy_jiangshi5,Enemy_jiangshi5, Enemy_jiangshi3, }, 
					{Enemy_jiangshi3,Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi3 }, 
					
					{Enemy_jiangshi3,Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi5,},
					{Enemy_jiangshi5,Enemy_jiangshi5,Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi5},
					{Enemy_jiangshi3,Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi3,}, 
					{Enemy_jiangshi3,Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi5}, 
					{Enemy_jiangshi5,Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi5 }, 
					{Enemy_jiangshi5,Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi5 }, 

			};
			break;
		case 18:
			// Three single-boss rows holding BOSS_2, BOSS_4 and BOSS_2. This is the first use of
			// codes 10 and 12.
			enemyData = new int[][] {
					{BOSS_2}, 
					{BOSS_4},
					{BOSS_2},

			};
			break;
		case 19:
			// Thirteen rows opened by BOSS_ADD_ENEMY. BOSS_2 ends row 2, and BOSS_1 sits inside
			// rows 9 and 10 among regular codes.
			enemyData = new int[][] {
					{BOSS_ADD_ENEMY}, 
					{Enemy_jiangshi5,Enemy_jiangshi3, BOSS_2 }, 
					{Enemy_jiangshi2, Enemy_jiangshi3, Enemy_jiangshi4}, 
					{Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi5},
					{Enemy_jiangshi4, Enemy_jiangshi5, Enemy_jiangshi1, },
					{Enemy_jiangshi4, Enemy_jiangshi8, Enemy_jiangshi9, Enemy_jiangshi4},
					{Enemy_jiangshi5,Enemy_jiangshi5, },
					{Enemy_jiangshi1, Enemy_jiangshi9, },
					{Enemy_jiangshi5, BOSS_1, Enemy_jiangshi9, Enemy_jiangshi9},
					{Enemy_jiangshi1, BOSS_1, Enemy_jiangshi1},
					{Enemy_jiangshi1, Enemy_jiangshi2, Enemy_jiangshi3},
					{Enemy_jiangshi1, Enemy_jiangshi9, Enemy_jiangshi1, Enemy_jiangshi9},
					{Enemy_jiangshi9, Enemy_jiangshi2, Enemy_jiangshi2, Enemy_jiangshi1},

			};
			break;
		case 20:
			// Twenty-five rows with no boss codes. The first row, {2, 1, 2, 2}, is the same as the
			// first row of level 13.
			enemyData = new int[][] {
					{Enemy_jiangshi3,Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi3, }, //第一波
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi5,Enemy_jiangshi2,Enemy_jiangshi4, }, 
					{Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi9, }, 
					{Enemy_jiangshi2,Enemy_jiangshi5,Enemy_jiangshi9,Enemy_jiangshi2, Enemy_jiangshi4,Enemy_jiangshi3, }, 
					
					{Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi2,Enemy_jiangshi3, }, 
					{ Enemy_jiangshi9,Enemy_jiangshi3, Enemy_jiangshi1, },
					{ Enemy_jiangshi3,Enemy_jiangshi5, },
					{ Enemy_jiangshi3,Enemy_jiangshi5,Enemy_jiangshi9,Enemy_jiangshi3, }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi5,Enemy_jiangshi2, Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi5,Enemy_jiangshi5,Enemy_jiangshi3, Enemy_jiangshi4 }, 
					{ Enemy_jiangshi4,Enemy_jiangshi5,Enemy_jiangshi9, Enemy_jiangshi3,Enemy_jiangshi5,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi4,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi4,Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi2 }, 
					{ Enemy_jiangshi5,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi4, Enemy_jiangshi2, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi4, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4, }, 
					{ Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi5, Enemy_jiangshi2,Enemy_jiangshi3, Enemy_jiangshi3}, 
					{ Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi2,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi9 }, 

			};
			break;
		case 21:
			// Eighteen rows opened by BOSS_QIU. The last five rows repeat the five before them
			// entry for entry. Each literal row is its own array, so changing one copy does not
			// change the other.
			enemyData = new int[][] {
					{BOSS_QIU},
					{Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi2, Enemy_jiangshi4},
					{Enemy_jiangshi2, Enemy_jiangshi5, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi9},
					
					{Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi9, Enemy_jiangshi5, Enemy_jiangshi3},
					{Enemy_jiangshi5, Enemy_jiangshi9, Enemy_jiangshi5, Enemy_jiangshi3},
					
					{Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi1}, 
					{Enemy_jiangshi3, Enemy_jiangshi9},
					
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi1},
					{Enemy_jiangshi2, Enemy_jiangshi3, },
					{Enemy_jiangshi3, Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi3, }, 
					{Enemy_jiangshi1, Enemy_jiangshi9, Enemy_jiangshi1, Enemy_jiangshi4, Enemy_jiangshi9},
					{Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi1, Enemy_jiangshi3, Enemy_jiangshi1},
					
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi1}, 
					{Enemy_jiangshi2, Enemy_jiangshi3, },
					{Enemy_jiangshi3, Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi3, }, 
					{Enemy_jiangshi1, Enemy_jiangshi9, Enemy_jiangshi1, Enemy_jiangshi4, Enemy_jiangshi9},
					{Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi1, Enemy_jiangshi3, Enemy_jiangshi1},
				};
			break;
		case 22:
			// Eleven rows. This is the first level with code 5 (Enemy_jiangshi6). Row 2 sets
			// BOSS_2 between two code 0 entries, the same layout as row 2 of level 12 with BOSS_1.
			enemyData = new int[][] {
					{Enemy_jiangshi6,Enemy_jiangshi9,Enemy_jiangshi9, }, //第一波
					{Enemy_jiangshi1,BOSS_2,Enemy_jiangshi1, },
					{Enemy_jiangshi1,Enemy_jiangshi2, Enemy_jiangshi6},
					{Enemy_jiangshi4,Enemy_jiangshi9,Enemy_jiangshi2, Enemy_jiangshi6},

					{Enemy_jiangshi6,Enemy_jiangshi2,Enemy_jiangshi2,Enemy_jiangshi3, },
					{Enemy_jiangshi5,Enemy_jiangshi4},
					{Enemy_jiangshi6, Enemy_jiangshi6},
					{Enemy_jiangshi4, Enemy_jiangshi2, Enemy_jiangshi3,Enemy_jiangshi9 },
					{Enemy_jiangshi3,Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi6, Enemy_jiangshi2, Enemy_jiangshi6 },
					{Enemy_jiangshi3,Enemy_jiangshi9},
					{Enemy_jiangshi2,Enemy_jiangshi6},

				};
			break;
		case 23:
			// Thirteen rows. This is the first use of BOSS_3 (11), which stands alone in row 1.
			// The rows after it hold two to four regular codes each.
			enemyData = new int[][] {
					{BOSS_3}, 
					{Enemy_jiangshi6, Enemy_jiangshi5},
					{Enemy_jiangshi2, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi5},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi9, Enemy_jiangshi4},
					{Enemy_jiangshi5,Enemy_jiangshi5, },
					{Enemy_jiangshi3, Enemy_jiangshi2, },
					{Enemy_jiangshi5, Enemy_jiangshi2, Enemy_jiangshi9, Enemy_jiangshi9},
					{Enemy_jiangshi2, Enemy_jiangshi3, Enemy_jiangshi2},
					{Enemy_jiangshi3, Enemy_jiangshi2, Enemy_jiangshi3},
					{Enemy_jiangshi2, Enemy_jiangshi6, Enemy_jiangshi2, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi2, Enemy_jiangshi6, Enemy_jiangshi5},

				};
			break;
		case 24:
			// Twenty-five rows with the same row lengths as level 20. Several of the codes are
			// swapped, mostly for code 5. For example, row 2 becomes {5, 4, 5, 1, 3} where level
			// 20 has {3, 8, 4, 1, 3}.
			enemyData = new int[][] {
					{Enemy_jiangshi6,Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi3, }, //第一波
					{Enemy_jiangshi6,Enemy_jiangshi5,Enemy_jiangshi6,Enemy_jiangshi2,Enemy_jiangshi4, }, 
					{Enemy_jiangshi2,Enemy_jiangshi6,Enemy_jiangshi6,Enemy_jiangshi3,Enemy_jiangshi9, }, 
					{Enemy_jiangshi2,Enemy_jiangshi6,Enemy_jiangshi9,Enemy_jiangshi2, Enemy_jiangshi5,Enemy_jiangshi3, }, 
					
					{Enemy_jiangshi3,Enemy_jiangshi6,Enemy_jiangshi2,Enemy_jiangshi3, }, 
					{ Enemy_jiangshi9,Enemy_jiangshi3, Enemy_jiangshi1, },
					{ Enemy_jiangshi3,Enemy_jiangshi5, },
					{ Enemy_jiangshi3,Enemy_jiangshi5,Enemy_jiangshi9,Enemy_jiangshi4, }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi5,Enemy_jiangshi6,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi5,Enemy_jiangshi6,Enemy_jiangshi3, Enemy_jiangshi4 }, 
					{ Enemy_jiangshi4,Enemy_jiangshi5,Enemy_jiangshi9, Enemy_jiangshi6,Enemy_jiangshi5,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi6,Enemy_jiangshi9,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi5,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi6,Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi2 }, 
					{ Enemy_jiangshi5,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi6,Enemy_jiangshi3 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi5, Enemy_jiangshi2, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi6,Enemy_jiangshi3,Enemy_jiangshi9,Enemy_jiangshi4, Enemy_jiangshi9 }, 
					{ Enemy_jiangshi3,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4, }, 
					{ Enemy_jiangshi2,Enemy_jiangshi6,Enemy_jiangshi4,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2,Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi2,Enemy_jiangshi3,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi5, Enemy_jiangshi2,Enemy_jiangshi3, Enemy_jiangshi3}, 
					{ Enemy_jiangshi4,Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi2,Enemy_jiangshi4 }, 
					{ Enemy_jiangshi2, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi9 }, 

			};
			break;
		case 25:
			// Seven rows. Each holds a single code except the last, {BOSS_3, BOSS_2, BOSS_1},
			// which lists three boss codes together. The only regular code is 7.
			enemyData = new int[][] {
					{BOSS_1},
					{BOSS_2},
					{Enemy_jiangshi8},
					{BOSS_1},
					{Enemy_jiangshi8},
					{BOSS_4},
					{BOSS_3, BOSS_2, BOSS_1},
				};
			break;
		case 26:
			// Eleven rows. BOSS_2 is in row 3 and BOSS_1 in rows 7 and 11. The last four rows
			// repeat rows 4 to 7 exactly.
			enemyData = new int[][] {
					{Enemy_jiangshi5, Enemy_jiangshi4},
					{Enemy_jiangshi3, Enemy_jiangshi7},
					{Enemy_jiangshi5, BOSS_2,Enemy_jiangshi3},
					{Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi8, Enemy_jiangshi5, Enemy_jiangshi6},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi5,},
					{Enemy_jiangshi5,BOSS_1, Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi5, },
					{Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi8, Enemy_jiangshi5, Enemy_jiangshi6},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi5,},
					{Enemy_jiangshi5,BOSS_1, Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi5, },
				};
			break;
		case 27:
			// Thirteen rows opened by BOSS_3 alone. Code 6 (Enemy_jiangshi7) is the most frequent
			// entry, appearing twelve times.
			enemyData = new int[][] {
					{BOSS_3}, 
					{Enemy_jiangshi6, Enemy_jiangshi7},
					{Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi5},
					{Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi7},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi9, Enemy_jiangshi7},
					{Enemy_jiangshi5,Enemy_jiangshi5, },
					{Enemy_jiangshi7, Enemy_jiangshi7, },
					{Enemy_jiangshi6, Enemy_jiangshi7, Enemy_jiangshi7, Enemy_jiangshi6},
					{Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi7},
					{Enemy_jiangshi3, Enemy_jiangshi7, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi5, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi6, Enemy_jiangshi5},

				};
			break;
		case 28:
			// Eight rows opened by BOSS_4 alone. The last row holds eight regular codes.
			enemyData = new int[][] {
					{BOSS_4}, 
					{Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi6, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi7},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi9, Enemy_jiangshi7},
					{Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi7, Enemy_jiangshi7, },
					{Enemy_jiangshi6, Enemy_jiangshi7, Enemy_jiangshi7, Enemy_jiangshi6},
					{Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi7, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi3, Enemy_jiangshi6, Enemy_jiangshi5},

				};
			break;
		case 29:
			// Thirty-two rows with no boss codes. The first row has nine entries, the longest row
			// of any level. The comment line that marks the second section adds no row. Much of
			// that section reuses rows from the first section, with a few entries changed.
			enemyData = new int[][] {
					{Enemy_jiangshi7, Enemy_jiangshi6, Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi4},
					{Enemy_jiangshi6, Enemy_jiangshi7, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi9},
					{Enemy_jiangshi7, Enemy_jiangshi6, Enemy_jiangshi9, Enemy_jiangshi5, Enemy_jiangshi4, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi3},
					{Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi6},

					{Enemy_jiangshi7, Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi9, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi5, Enemy_jiangshi7, Enemy_jiangshi4},
					{Enemy_jiangshi7, Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi7},

					{Enemy_jiangshi7, Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi6, Enemy_jiangshi6, Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi7},
					{Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi6},
					{Enemy_jiangshi5, Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi6},
					{Enemy_jiangshi3, Enemy_jiangshi9, Enemy_jiangshi4, Enemy_jiangshi6, Enemy_jiangshi9},
					{Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi9, Enemy_jiangshi4, Enemy_jiangshi9},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi7, Enemy_jiangshi7, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi4},

//第二部分
					{Enemy_jiangshi7, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi5, Enemy_jiangshi7, Enemy_jiangshi3, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi4},

					{Enemy_jiangshi6, Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi9},
					{Enemy_jiangshi6, Enemy_jiangshi7, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi9},
					{Enemy_jiangshi7, Enemy_jiangshi6, Enemy_jiangshi9, Enemy_jiangshi5, Enemy_jiangshi4, Enemy_jiangshi3},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi3},
					{Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi6},

					{Enemy_jiangshi7, Enemy_jiangshi6, Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi9, Enemy_jiangshi6},
					{Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi5, Enemy_jiangshi7, Enemy_jiangshi4},
					{Enemy_jiangshi7, Enemy_jiangshi5, Enemy_jiangshi5, Enemy_jiangshi3, Enemy_jiangshi7},

					{Enemy_jiangshi7, Enemy_jiangshi5, Enemy_jiangshi6, Enemy_jiangshi3, Enemy_jiangshi5, Enemy_jiangshi3},
					{Enemy_jiangshi4, Enemy_jiangshi9, Enemy_jiangshi3, Enemy_jiangshi4},
					{Enemy_jiangshi6, Enemy_jiangshi6, Enemy_jiangshi4, Enemy_jiangshi7, Enemy_jiangshi7},
					{Enemy_jiangshi4, Enemy_jiangshi3, Enemy_jiangshi4, Enemy_jiangshi2},

				};
			break;
		case 30:
			// Ten rows made only of boss codes and code 7. Row 7 holds all four of BOSS_1 to
			// BOSS_4 at once.
			enemyData = new int[][] {
					{BOSS_1},
					{BOSS_2},
					{Enemy_jiangshi8},
					{BOSS_1},
					{BOSS_3},
					{BOSS_2},
					{BOSS_3, BOSS_4, BOSS_2, BOSS_1},
					{BOSS_2},
					{Enemy_jiangshi8},
					{BOSS_1},
				};
			break;
		case 31:
			// Five rows opened by BOSS_ADD_ENEMY. Row 3 holds all four numbered boss codes, and
			// row 4 lists BOSS_2 twice, so a row can repeat the same boss code.
			enemyData = new int[][] {
					{BOSS_ADD_ENEMY},
					{BOSS_1, BOSS_2, Enemy_jiangshi8},
					{BOSS_1, BOSS_3, BOSS_4, BOSS_2},
					{BOSS_3, BOSS_2, BOSS_4, BOSS_1, BOSS_2},
					{Enemy_jiangshi8, BOSS_1},
					
				};
			// Ends the last case. If a case is added below, this break keeps level 31 from falling
			// into it and having its table overwritten.
			break;

		}
	}

}
