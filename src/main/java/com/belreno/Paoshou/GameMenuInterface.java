package com.belreno.Paoshou;

public abstract class GameMenuInterface {
	public void drawCleanScreen(int color) {
	}

	public void drawMenubg(int x, int y) {
	}

	public int getPoint(int[][] rects, int x, int y) {
		return -1;
	}

	public void out(int i) {
	}

	public void setST(byte st) {
	}
	// SKELETON
}
