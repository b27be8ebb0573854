/*
 * A background thread counts down a shared total. Both fields are volatile, so changes made by the
 * game thread reach the ticker.
 */
package com.belreno.Paoshou;

/**
 * The level countdown: one daemon ticker takes a second off totalSecond for every second that
 * flag is set. runThread starts it the first time and does nothing after, so every resume may
 * call it.
 */
public class TimeThread {
	public volatile int totalSecond;
	public volatile boolean flag;
	Thread ticker;

	public synchronized void runThread() {
		if (ticker == null) {
			ticker = new Thread(this::tick, "TimeThread");
			ticker.setDaemon(true);
			ticker.start();
		}
	}

	/**
	 * Counts running time in tenths, so a pause keeps the part of a second already run.
	 */
	void tick() {
		int tenths = 0;
		while (true) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			// Tenths advance only while flag is set. For example, after a pause at 7 tenths, only
			// 3 more running tenths take off the next second.
			if (flag && ++tenths >= 10) {
				tenths = 0;
				// The count stops at 0 and never goes negative.
				if (totalSecond > 0) {
					totalSecond--;
				}
			}
		}
	}
}
