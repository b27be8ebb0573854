package com.belreno.Paoshou;

public class WavFast {
	public boolean bSoundEnabled;

	public void StartWav(int idx, boolean loop) {
	}

	public void StartBackMusic(int idx, boolean loop) {
	}

	public void StopBackMusic() {
	}

	public void enableMusic() {
	}

	public void disableMusic() {
	}

	public void enableSound() {
	}

	public void disableSound() {
	}

	public boolean isMusicEnabled() {
		return true;
	}

	public boolean isSoundEnabled() {
		return true;
	}
	// SKELETON
}
