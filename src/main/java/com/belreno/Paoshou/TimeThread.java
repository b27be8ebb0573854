package com.belreno.Paoshou;

public class TimeThread {
	public int totalSecond;
	public boolean flag;

	public void runThread() {
	}
	// SKELETON
}
