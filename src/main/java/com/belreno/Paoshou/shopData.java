package com.belreno.Paoshou;

public class shopData {
	public int[] iShopEquip = new int[26], iShopEverBuy = new int[26], iShopLevel = new int[16], iShopChose = new int[26];
	public int[][] iShopAttack, iShopBaoji, iShopQiang;
	// SKELETON
}
