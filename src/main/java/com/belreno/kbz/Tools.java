/*
 * Keeps a per-frame draw queue as parallel arrays indexed by slot, plus a lazily loaded texture
 * cache, and renders the queue through a libGDX Batch. initTools must run first to size the
 * arrays; entries are then written into slots whose numbers are listed in drawObj and counted by
 * max_obj. drawAll sorts that list by drawLevel, draws each entry by its type code after shifting
 * it by its anchor and flipping it into the batch's bottom-up space, and then resets the counters
 * for the next frame.
 */
package com.belreno.kbz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.belreno.mygdxgame.MyGdxGame;

import java.util.Arrays;

/**
 * The draw queue that GameDraw fills one slot at a time, and the image store. Queued positions are
 * world coordinates (HUD calls add setOffX); images are stored with y counted up from the bottom of
 * the screen, everything else with y counted down from the top.
 */
public class Tools {
	public static int setOffX, setOffY;
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/**
	 * MAX is the array capacity; max_obj counts entries listed in drawObj, and both initTools and
	 * drawAll set it and curIndex back to 0.
	 */
	public static int MAX, curIndex, max_obj;
	/**
	 * drawObj[k] is the slot of the k-th queued entry, so queue order and slot numbers can differ.
	 */
	public static int[] drawObj;
	/**
	 * Chooses how drawAll renders a slot: 1 rectangle, 2 circle, 3 line, 4 text, 5 image, 8
	 * clipped image region; any other code draws nothing.
	 */
	public static byte[] type;
	/**
	 * Meanings shift by type: a circle's radius is w, a line's end point is (w, h), text height is
	 * rw, and a clipped region's top-left and size are (w, h) and (rw, rh).
	 */
	public static int[] x, y, w, h, rw, rh, clipX, clipY, clipW, clipH, anchor, color, drawLevel, imgIndex, trans, alpha;
	public static float[] rota, scaleX, scaleY;
	public static boolean[] isFill;
	public static String[] str;

	static String[] files;
	static Texture[] images;
	static Texture white;
	static BitmapFont font;
	/**
	 * The default font's line height, used as the base when scaling text to rw pixels.
	 */
	static float fontSize;
	static GlyphLayout layout;
	/**
	 * One shared Color that argb overwrites and returns, so each result holds only until the next
	 * argb call.
	 */
	static final Color tint = new Color();
	/**
	 * trans codes as renderAnimPic2 leaves them: 1 mirror, 2 flip, 3 rot180, 4 rot270, 5 mirror
	 * then rot90, 6 mirror then rot270, 7 rot90 (clockwise on screen, so negative in libGDX).
	 */
	static final float[] TRANS_DEG = { 0, 0, 0, 180, 90, -90, 90, -90 };
	/**
	 * Indexed by the same trans code; code 2's vertical flip is not in this table and is passed to
	 * the batch as t == 2.
	 */
	static final boolean[] TRANS_MIRROR = { false, true, false, false, false, true, true, false };

	/**
	 * Must run before anything is queued or drawn: every per-slot array gets max entries, so each
	 * slot index must stay below max, and no image is loaded yet.
	 */
	public static void initTools(int width, int height, int max, String[] files) {
		SCREEN_WIDTH = width;
		SCREEN_HEIGHT = height;
		MAX = max;
		Tools.files = files;
		images = new Texture[files.length];
		drawObj = new int[max];
		type = new byte[max];
		x = new int[max];
		y = new int[max];
		w = new int[max];
		h = new int[max];
		rw = new int[max];
		rh = new int[max];
		clipX = new int[max];
		clipY = new int[max];
		clipW = new int[max];
		clipH = new int[max];
		anchor = new int[max];
		color = new int[max];
		drawLevel = new int[max];
		imgIndex = new int[max];
		trans = new int[max];
		alpha = new int[max];
		rota = new float[max];
		scaleX = new float[max];
		scaleY = new float[max];
		isFill = new boolean[max];
		str = new String[max];
		curIndex = max_obj = 0;
	}

	/** Loads image/<name>.png from the assets the first time, then keeps it. */
	public static Texture getImage(int idx) {
		// Creating a Texture needs the GL context, so the first call for an index has to come from
		// the render thread; idx must lie within files.
		if (images[idx] == null) {
			images[idx] = new Texture(Gdx.files.internal("image/" + files[idx] + ".png"));
		}
		return images[idx];
	}

	/**
	 * Moves x from the anchor point to the left edge: anchors 2, 3 and 4 are centred (x - w/2), 5,
	 * 6 and 8 right-aligned (x - w), any other left-aligned; e.g. anchor 6, w 40 at x 100 starts
	 * at 60.
	 */
	static int shiftX(int anchor, int w) {
		switch (anchor) {
		case 2:
		case 3:
		case 4:
			return -w / 2;
		case 5:
		case 6:
		case 8:
			return -w;
		default:
			return 0;
		}
	}

	/**
	 * Moves y to the top edge in y-down space: anchors 1, 3 and 6 are bottom-aligned (y - h), 2, 7
	 * and 8 centred (y - h/2), any other top-aligned, so anchor 2 centres on both axes.
	 */
	static int shiftY(int anchor, int h) {
		switch (anchor) {
		case 1:
		case 3:
		case 6:
			return -h;
		case 2:
		case 7:
		case 8:
			return -h / 2;
		default:
			return 0;
		}
	}

	/** Whether the box, placed by its anchor, meets the 800x480 view at (setOffX, setOffY). */
	public static boolean isDraw(int x, int y, int w, int h, int anchor) {
		x += shiftX(anchor, w);
		y += shiftY(anchor, h);
		// Comparisons are strict, so a box that only touches the view's edge counts as off screen;
		// e.g. x -20, w 20 with setOffX 0 gives x + w = 0, which is not drawn.
		return x < setOffX + SCREEN_WIDTH && x + w > setOffX && y < setOffY + SCREEN_HEIGHT
				&& y + h > setOffY;
	}

	/**
	 * Disposes every loaded texture and clears its slot, so the next getImage for it reloads from
	 * the assets.
	 */
	public static void removeAllImage() {
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				images[i].dispose();
				images[i] = null;
			}
		}
	}

	/** A J2ME-style 0xAARRGGBB colour; an alpha byte of 0 means opaque 0xRRGGBB, and -1 is white. */
	static Color argb(int c) {
		// The unsigned shift keeps the top byte in 0 to 255 even for negative ints; e.g.
		// 0x80FF0000 gives red at alpha 128/255.
		int a = c >>> 24;
		return tint.set((c >> 16 & 0xff) / 255f, (c >> 8 & 0xff) / 255f, (c & 0xff) / 255f, a == 0 ? 1 : a / 255f);
	}

	/** A w x h box whose top-left is (x, y), y counted down from the top of the view. */
	static void box(Batch batch, float x, float y, float w, float h) {
		// Flips y into the batch's bottom-up space: the bottom edge is SCREEN_HEIGHT minus the top
		// minus h; e.g. top 0, h 10 at height 480 covers 470 to 480.
		batch.draw(white, x - setOffX, SCREEN_HEIGHT - (y - setOffY) - h, w, h);
	}

	/**
	 * Stretches the white texel to the segment's length, one pixel thick, rotated about its left
	 * middle; y1 - y2 in atan2 accounts for y pointing down in the queue, so a segment going down
	 * the screen gets a negative angle.
	 */
	static void line(Batch batch, float x1, float y1, float x2, float y2) {
		batch.draw(white, x1 - setOffX, SCREEN_HEIGHT - (y1 - setOffY), 0, 0.5f,
				(float) Math.hypot(x2 - x1, y2 - y1), 1, 1, 1,
				(float) Math.toDegrees(Math.atan2(y1 - y2, x2 - x1)), 0, 0, 1, 1, false, false);
	}

	/**
	 * Draws every queued entry, lowest drawLevel first and in queue order within a level, relative
	 * to the camera, then empties the queue for the next frame.
	 */
	public static void drawAll(Batch batch) {
		// The 1x1 white texture behind rectangles, circles and lines is built on the first draw,
		// when the GL context exists; the Pixmap is only needed while building it.
		if (white == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(Color.WHITE);
			p.fill();
			white = new Texture(p);
			p.dispose();
		}
		long[] order = new long[max_obj];
		for (int k = 0; k < max_obj; k++) {
			// The level fills the high 32 bits and the queue position k the low bits, so one sort
			// orders by level and keeps queue order within a level; e.g. level 2 entry 5 sorts
			// after level 1 entry 9, and negative levels come first.
			order[k] = (long) drawLevel[drawObj[k]] << 32 | k;
		}
		Arrays.sort(order);
		batch.begin();
		for (long o : order) {
			// The int cast keeps only the low 32 bits, which are k.
			int i = drawObj[(int) o];
			switch (type[i]) {
			case 1: {
				batch.setColor(argb(color[i]));
				int bx = x[i] + shiftX(anchor[i], w[i]), by = y[i] + shiftY(anchor[i], h[i]);
				// The outline is four one-pixel edges inside the box, so w and h include the
				// border.
				if (isFill[i]) {
					box(batch, bx, by, w[i], h[i]);
				} else {
					box(batch, bx, by, w[i], 1);
					box(batch, bx, by + h[i] - 1, w[i], 1);
					box(batch, bx, by, 1, h[i]);
					box(batch, bx + w[i] - 1, by, 1, h[i]);
				}
				break;
			}
			case 2: {
				batch.setColor(argb(color[i]));
				int r = w[i];
				// A circle of radius w about (x, y) drawn as 2r one-pixel rows, each as wide as
				// the chord through the row's middle; e.g. r 5, d 0 gives half = sqrt(25 - 0.25),
				// about 4.97, and a radius of 0 or less draws nothing.
				for (int d = -r; d < r; d++) {
					float half = (float) Math.sqrt(r * r - (d + 0.5f) * (d + 0.5f));
					if (isFill[i]) {
						box(batch, x[i] - half, y[i] + d, 2 * half, 1);
					} else {
						box(batch, x[i] - half, y[i] + d, 1, 1);
						box(batch, x[i] + half - 1, y[i] + d, 1, 1);
					}
				}
				break;
			}
			case 3:
				batch.setColor(argb(color[i]));
				line(batch, x[i], y[i], w[i], h[i]);
				break;
			case 4: {
				// The default font and layout are made on first use of text.
				if (font == null) {
					font = new BitmapFont();
					fontSize = font.getLineHeight();
					layout = new GlyphLayout();
				}
				// Scales the font so a line is rw pixels high; e.g. rw 30 over a 15-pixel default
				// line gives scale 2.
				font.getData().setScale(rw[i] / fontSize);
				font.setColor(argb(color[i]));
				layout.setText(font, str[i]);
				// BitmapFont.draw takes the top of the text as y, so the anchor-shifted top is
				// flipped without subtracting the height.
				font.draw(batch, layout, x[i] + shiftX(anchor[i], (int) layout.width) - setOffX,
						SCREEN_HEIGHT - (y[i] + shiftY(anchor[i], (int) layout.height) - setOffY));
				break;
			}
			case 5: {
				// color -1 (no tint) is white; alpha 0..255 fades the image
				argb(color[i]).a = alpha[i] / 255f;
				batch.setColor(tint);
				int t = trans[i];
				// Unlike the other types, y is used as stored, counted up from the bottom, setOffY
				// is added and no anchor shift applies; the image turns and scales about its clip
				// region's centre, with rota added to the trans angle.
				batch.draw(getImage(imgIndex[i]), x[i] - setOffX, y[i] + setOffY, clipW[i] / 2f, clipH[i] / 2f,
						clipW[i], clipH[i], scaleX[i], scaleY[i], rota[i] + TRANS_DEG[t],
						clipX[i], clipY[i], clipW[i], clipH[i], TRANS_MIRROR[t], t == 2);
				break;
			}
			case 8: {
				// The region (w, h, rw, rh) of the image, seen only inside the view rectangle
				// (clipX, clipY, clipW, clipH).
				batch.flush();
				Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
				// The scissor works in framebuffer pixels with y up, so the view rectangle is
				// flipped as in box and scaled by MyGdxGame's zoom; e.g. zoomX 1.5 turns clipW 100
				// into 150 pixels.
				Gdx.gl.glScissor((int) ((clipX[i] - setOffX) * MyGdxGame.zoomX),
						(int) ((SCREEN_HEIGHT - (clipY[i] - setOffY) - clipH[i]) * MyGdxGame.zoomY),
						(int) (clipW[i] * MyGdxGame.zoomX), (int) (clipH[i] * MyGdxGame.zoomY));
				batch.setColor(Color.WHITE);
				int t = trans[i];
				batch.draw(getImage(imgIndex[i]), x[i] + shiftX(anchor[i], rw[i]) - setOffX,
						SCREEN_HEIGHT - (y[i] + shiftY(anchor[i], rh[i]) - setOffY) - rh[i], rw[i] / 2f, rh[i] / 2f,
						rw[i], rh[i], 1, 1, TRANS_DEG[t], w[i], h[i], rw[i], rh[i], TRANS_MIRROR[t], t == 2);
				batch.flush();
				Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
				break;
			}
			}
		}
		// Leaves the batch untinted for whatever uses it next.
		batch.setColor(Color.WHITE);
		batch.end();
		// Empties the queue; the slot arrays are not cleared here and are reused next frame.
		curIndex = max_obj = 0;
	}
}
