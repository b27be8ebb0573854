/*
 * Builds 35 sound names once when the class loads: indexes below TRACK are sound0 to sound27, the
 * rest music0 to music6, so e.g. index 30 is music2.
 */
package com.belreno.pak;

/**
 * Sound names; SoundPlayerUtil loads music/<name>.ogg for each. WavFast plays effect i from slot i
 * and background track i from slot TRACK + i.
 */
public class PAK_MUSIC {
	public static final int TRACK = 28;
	public static String[] FILESNAME = new String[TRACK + 7];

	static {
		for (int i = 0; i < FILESNAME.length; i++) {
			FILESNAME[i] = i < TRACK ? "sound" + i : "music" + (i - TRACK);
		}
	}
}
