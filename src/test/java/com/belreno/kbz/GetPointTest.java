/*
 * Checks getPoint on rows of x, y, width and height: the touch is divided by MyGdxGame.zoomX and
 * zoomY, the first row holding the point wins, and a point in no row gives -1.
 */
package com.belreno.kbz;

import static org.junit.Assert.assertEquals;

import com.belreno.Paoshou.GameMenuInterface;
import com.belreno.mygdxgame.MyGdxGame;

import org.junit.Test;

public class GetPointTest {
	@Test
	public void scalesTheTouchToTheLayoutAndTakesTheFirstRowHoldingIt() {
		GameMenuInterface menu = new GameMenuInterface() {
		};
		int[][] rows = { { 0, 0, 54, 46 }, { 0, 420, 135, 60 }, { 0, 0, 800, 480 } };
		MyGdxGame.zoomX = 2;
		MyGdxGame.zoomY = 1.5f;
		try {
			assertEquals(0, menu.getPoint(rows, 20, 30));
			// 200 / 2 = 100 and 675 / 1.5 = 450 miss row 0 and fall in row 1.
			assertEquals(1, menu.getPoint(rows, 200, 675));
			assertEquals(2, menu.getPoint(rows, 400, 300));
			assertEquals("an edge is outside", -1, menu.getPoint(new int[][] { rows[0] }, 108, 30));
			assertEquals(-1, menu.getPoint(rows, 1700, 30));
		} finally {
			MyGdxGame.zoomX = MyGdxGame.zoomY = 1;
		}
	}
}
