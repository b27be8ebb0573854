/*
 * Names 284 images by index, img0 to img283, built once when the class loads.
 */
package com.belreno.pak;

/** Image names by index; Tools loads image/<name>.png from the assets. */
public class PAK_IMAGES {
	public static String[] FILESNAME = new String[284];

	static {
		for (int i = 0; i < FILESNAME.length; i++) {
			FILESNAME[i] = "img" + i;
		}
	}
}
