package com.belreno.kbz;

public class GameFunction {
	public static void drawCleanScreen(int color) {
		// SKELETON
	}

	public static int getPoint(int[][] rects, int x, int y) {
		return -1; // SKELETON
	}
}
