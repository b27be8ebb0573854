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

	public static void initData() {
		// SKELETON
	}
}
