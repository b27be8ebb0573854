package com.belreno.kbz;

public class GameInterface {
	public short[][] data;
	public short[][] motion;
	public int index;
	public int curIndex;
	public int curStatus;
	public int nextStatus;
	public int sx, sy, z;

	public void setStatus(int s) {
		// SKELETON
	}

	public int getStatusNum(int status, short[][] motion) {
		return -1; // SKELETON
	}
}
