/*
 * Queues each character of an int's decimal text as its own image cell from a digit sheet, left to
 * right, either plain or scaled and faded. Both paths share the character-to-cell mapping and
 * differ only in how the step between digits is computed.
 */
package com.belreno.kbz;

/**
 * Numbers drawn from a digit sheet: cell i (cellW wide, cellH high, from the sheet's left edge)
 * holds digit i, and cell 10 the sheet's extra sign, used here for a minus.
 */
public class GameNumber {
	static int cell(char c) {
		// Digits map to cells 0 to 9 by their offset from '0', and the '-' of a negative value to
		// cell 10; e.g. -25 draws cells 10, 2 and 5.
		return c == '-' ? 10 : c - '0';
	}

	/** x is the left edge of the first digit; each next digit is cellW + spacing further right. */
	public static void drawNumber(int img, int value, int x, int y, int cellW, int spacing, int anchor, int drawLevel, int cellH) {
		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			GameDraw.add_Image(img, x + i * (cellW + spacing), y, cell(s.charAt(i)) * cellW, 0, cellW, cellH,
					anchor, 0, drawLevel);
		}
	}

	/** As drawNumber, each digit scaled about its centre and faded; the step grows with scaleX. */
	public static void drawNumberScaleAlpha(int img, int value, int x, int y, int cellW, int spacing, int anchor, int drawLevel, int cellH, int trans, float scaleX, float scaleY, int alpha) {
		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			// The step is multiplied out, scaled, then truncated; e.g. cellW 20, spacing 2 and
			// scaleX 1.5 put digit 2 at x + 66.
			GameDraw.add_ImageAlpha(img, x + (int) (i * (cellW + spacing) * scaleX), y, cell(s.charAt(i)) * cellW, 0,
					cellW, cellH, anchor, trans, drawLevel, scaleX, scaleY, alpha);
		}
	}
}
