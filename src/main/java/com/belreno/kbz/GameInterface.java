/*
 * Holds one sprite's animation state; setStatus only records a request in nextStatus for the
 * owner's move to apply, and getStatusNum finds the motion row whose first column is a status by
 * scanning rows in order.
 */
package com.belreno.kbz;

/**
 * Status and animation state of a sprite. data is its sheet and motion its rows of
 * {status, follow-up status, frame, frame, ...}.
 */
public class GameInterface {
	public short[][] data;
	public short[][] motion;
	public int index;
	public int curIndex;
	public int curStatus;
	public int nextStatus;
	public int sx, sy, z;

	/** Asks for a status; the owner's move applies it to curStatus and restarts index. */
	public void setStatus(int s) {
		nextStatus = s;
	}

	/** The row of motion for status, else -1 (also when there is no table). */
	public int getStatusNum(int status, short[][] motion) {
		if (motion != null) {
			for (int n = 0; n < motion.length; n++) {
				// Column 0 is the status; if two rows share one, the earlier row wins.
				if (motion[n][0] == status) {
					return n;
				}
			}
		}
		return -1;
	}
}
