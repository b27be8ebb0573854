package com.belreno.kbz;

public class GameNumber {
	public static void drawNumber(int img, int value, int x, int y, int cellW, int spacing, int anchor, int drawLevel, int cellH) {
		// SKELETON
	}

	public static void drawNumberScaleAlpha(int img, int value, int x, int y, int cellW, int spacing, int anchor, int drawLevel, int cellH, int trans, float scaleX, float scaleY, int alpha) {
		// SKELETON
	}
}
