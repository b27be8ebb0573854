/*
 * Static helpers over the draw queue and touch areas: one queues a view-sized filled rectangle,
 * the other tests a point against a table of rectangles in row order.
 */
package com.belreno.kbz;

public class GameFunction {
	/** Fills the whole view with color beneath everything else queued this frame. */
	public static void drawCleanScreen(int color) {
		// Placed at the camera offset, since queued positions are world coordinates and the view
		// starts there.
		GameDraw.add_Rect(Tools.setOffX, Tools.setOffY, Tools.SCREEN_WIDTH, Tools.SCREEN_HEIGHT, true, 0, color, 0);
	}

	/** Index of the first {x, y, w, h} row holding the point (edges are outside), else -1. */
	public static int getPoint(int[][] rects, int x, int y) {
		for (int i = 0; i < rects.length; i++) {
			if (GameRocker.IsInRect(x, y, rects[i][0], rects[i][1], rects[i][2], rects[i][3])) {
				return i;
			}
		}
		return -1;
	}
}
