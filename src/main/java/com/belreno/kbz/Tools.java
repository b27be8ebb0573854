package com.belreno.kbz;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Tools {
	public static int setOffX, setOffY;
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static int MAX, curIndex, max_obj;
	public static int[] drawObj;
	public static byte[] type;
	public static int[] x, y, w, h, rw, rh, clipX, clipY, clipW, clipH, anchor, color, drawLevel, imgIndex, trans, alpha;
	public static float[] rota, scaleX, scaleY;
	public static boolean[] isFill;
	public static String[] str;

	public static void initTools(int width, int height, int max, String[] files) {
		// SKELETON
	}

	public static Texture getImage(int idx) {
		return null; // SKELETON
	}

	public static boolean isDraw(int x, int y, int w, int h, int anchor) {
		return true; // SKELETON
	}

	public static void removeAllImage() {
		// SKELETON
	}

	public static void drawAll(SpriteBatch batch) {
		// SKELETON
	}
}
