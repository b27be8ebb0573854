/*
 * Wraps SoundPlayerUtil's Sound slots. Effects play at their own slot index, and music plays at
 * PAK_MUSIC.TRACK + idx. curMusic keeps the open track so it can be closed. The two flags gate
 * only the start of playback.
 */
package com.belreno.Paoshou;

import com.badlogic.gdx.audio.Sound;
import com.belreno.kbz.SoundPlayerUtil;
import com.belreno.pak.PAK_MUSIC;

/**
 * The game's sound manager: effects and one background track at a time, each switched on or off
 * by the player (the save keeps both flags). It plays through SoundPlayerUtil's loaded sounds.
 */
public class WavFast {
	/** Equal to isSoundEnabled(). */
	public boolean bSoundEnabled = true;
	boolean bMusicEnabled = true;
	int curMusic = -1;

	public WavFast() {
		// The instance is discarded; only SoundPlayerUtil's static slots are used afterwards.
		new SoundPlayerUtil();
	}

	static void play(int slot, boolean loop) {
		Sound s = SoundPlayerUtil.music[slot];
		if (loop) {
			s.loop();
		} else {
			s.play();
		}
	}

	public void StartWav(int idx, boolean loop) {
		if (bSoundEnabled) {
			play(idx, loop);
		}
	}

	/** Stops the current track and starts track idx, which plays only while music is on. */
	public void StartBackMusic(int idx, boolean loop) {
		StopBackMusic();
		// curMusic is recorded even while music is off, so a later stop still closes that slot.
		curMusic = PAK_MUSIC.TRACK + idx;
		if (bMusicEnabled) {
			play(curMusic, loop);
		}
	}

	public void StopBackMusic() {
		// -1 marks that no track is open.
		if (curMusic >= 0) {
			SoundPlayerUtil.closemusic(curMusic);
			curMusic = -1;
		}
	}

	/** Callers restart a track themselves after this. */
	public void enableMusic() {
		bMusicEnabled = true;
	}

	public void disableMusic() {
		bMusicEnabled = false;
		StopBackMusic();
	}

	public void enableSound() {
		bSoundEnabled = true;
	}

	public void disableSound() {
		// Effects already playing are not stopped.
		bSoundEnabled = false;
	}

	public boolean isMusicEnabled() {
		return bMusicEnabled;
	}

	public boolean isSoundEnabled() {
		return bSoundEnabled;
	}
}
