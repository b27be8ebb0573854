/*
 * Base for menu screens. It forwards clearing, exits and state changes to the static helpers of
 * GameFunction and MyGameCanvas. It draws the main menu from two parallel tables: MENU_BUTTONS
 * rectangles {x, y, w, h} and MENU_WORDS. Their indices must stay aligned with each other and with
 * the menu's m_index.
 */
package com.belreno.Paoshou;

import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameFunction;
import com.belreno.mygdxgame.MyGdxGame;

/** What every menu screen shares: clearing, the main menu's picture, touch hit tests, state changes. */
public abstract class GameMenuInterface {
	/** The main menu's buttons, in GameMainMenu.ctrl_menu's row order, and their words. */
	static final int[][] MENU_BUTTONS = { { 595, 316, 205, 58 }, { 595, 246, 205, 58 }, { 596, 388, 204, 57 },
			{ 594, 174, 206, 60 }, { 0, 0, 54, 46 }, { 0, 420, 135, 60 } };
	static final String[] MENU_WORDS = { "OPTIONS", "HELP", "ABOUT", "START", "EXIT", "MORE" };

	public void drawCleanScreen(int color) {
		GameFunction.drawCleanScreen(color);
	}

	/**
	 * The main menu screen at camera (x, y): its background and six buttons, the one in m_index
	 * lit. Drawn as plain shapes and words, since no image of it is named.
	 */
	public void drawMenubg(int x, int y) {
		GameDraw.add_Rect(x, y, 800, 480, true, 0, 0x1b2a4a, 1);
		for (int i = 0; i < MENU_BUTTONS.length; i++) {
			int[] r = MENU_BUTTONS[i];
			// Reads MyGameCanvas.menu, so that menu must exist before this screen is drawn.
			boolean lit = i == MyGameCanvas.menu.m_index;
			GameDraw.add_Rect(x + r[0], y + r[1], r[2], r[3], true, 0, lit ? 0xffc040 : 0x3c6fa8, 2);
			GameDraw.add_Rect(x + r[0], y + r[1], r[2], r[3], false, 0, 0xffffff, 2);
			// Each word is centred on its button: for START, at (594 + 103, 174 + 30) from the
			// camera.
			GameDraw.add_String2(MENU_WORDS[i], x + r[0] + r[2] / 2, y + r[1] + r[3] / 2, 2, lit ? 0x000000 : 0xffffff, 3);
		}
	}

	/** As GameFunction.getPoint, for a raw touch point, scaled to the 800x480 layout. */
	public int getPoint(int[][] rects, int x, int y) {
		// Dividing by the zoom maps screen pixels back to layout pixels; with zoomX 1.5, a touch
		// at x 900 tests as x 600.
		return GameFunction.getPoint(rects, (int) (x / MyGdxGame.zoomX), (int) (y / MyGdxGame.zoomY));
	}

	public void out(int i) {
		MyGameCanvas.out(i);
	}

	public void setST(byte st) {
		MyGameCanvas.setST(st);
	}
}
