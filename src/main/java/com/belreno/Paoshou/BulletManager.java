package com.belreno.Paoshou;

public class BulletManager {
	public void moveShot() {
	}
	// SKELETON
}
