/*
 * Holds the player's shop state: flags per item for equipped, bought and chosen, plus levels.
 * Alongside it are fixed per-level tables. An item at level L reads column L - 1 of iShopAttack,
 * iShopBaoji and iShopQiang. Worked: weapon 1 at level 2 does 58 damage with a 14% critical
 * chance.
 */
package com.belreno.Paoshou;

/**
 * The shop's tables. Items 0..8 are the weapons in three rows of three, 9..12 pets, 13..16 mechs,
 * 17..19 attributes and 20..25 specials. iShopLevel keeps weapon levels at 0..8, pet levels at
 * 9..12 and attribute levels (HP, speed, fire cooldown) at 13..15. Every level starts at 1 and is
 * read as [level - 1].
 */
public class shopData {
	/**
	 * The flag arrays cover all 26 items, but iShopLevel has only 16 slots, indexed as the class
	 * comment maps them.
	 */
	public int[] iShopEquip = new int[26], iShopEverBuy = new int[26], iShopLevel = new int[16], iShopChose = new int[26];
	/**
	 * Damage per weapon level, one row per weapon 0..8, as long as the weapon's price list.
	 */
	public int[][] iShopAttack = {
			{ 30, 36, 42 },
			{ 50, 58, 66, 75 },
			{ 65, 74, 84, 95 },
			{ 18, 22, 26 },
			{ 75, 90, 105 },
			{ 100, 125 },
			{ 60, 75 },
			{ 110, 125, 140 },
			{ 130, 150, 170 } };
	/**
	 * Critical hit chance in percent per weapon level.
	 */
	public int[][] iShopBaoji = {
			{ 10, 12, 15 },
			{ 12, 14, 16, 18 },
			{ 12, 14, 16, 18 },
			{ 8, 10, 12 },
			{ 10, 12, 14 },
			{ 10, 13 },
			{ 15, 20 },
			{ 15, 18, 21 },
			{ 18, 21, 24 } };
	/**
	 * Price lists of items 0..19: [0] buys the item and [L - 1] raises level L to L + 1, so the
	 * length is the level cap. Weapon 8 is bought through purchase code 1, not with gold. Weapon rows are no longer than drawShop's level images (gun).
	 * Pets and mechs are only bought. Attributes 17..19 take their levels from 13..15.
	 */
	public int[][] iShopQiang = {
			{ 500, 800, 1200 },
			{ 1500, 2000, 2500, 3000 },
			{ 3000, 3500, 4000, 4500 },
			{ 500, 800, 1200 },
			{ 2000, 2500, 3000 },
			{ 4000, 4500 },
			{ 3500, 4000 },
			{ 6000, 6500, 7000 },
			{ 3000, 4000, 5000 },
			{ 2000 }, { 3000 }, { 4000 }, { 5000 },
			{ 5000 }, { 8000 }, { 12000 }, { 15000 },
			{ 300, 500, 800, 1200, 1600 },
			{ 500, 1000, 1500 },
			{ 400, 800, 1200, 1600 } };

	public shopData() {
		// Every level starts at 1, so index L - 1 starts at column 0.
		for (int i = 0; i < iShopLevel.length; i++) {
			iShopLevel[i] = 1;
		}
		// Weapons 0 and 3 are the engine's starting loadout (GameEngine.wapZhun {1, 4, 0}).
		iShopEverBuy[0] = iShopEverBuy[3] = 1;
		iShopEquip[0] = iShopEquip[3] = 1;
	}
}
