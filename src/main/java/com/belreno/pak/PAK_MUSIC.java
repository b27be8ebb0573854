package com.belreno.pak;

public class PAK_MUSIC {
	public static String[] FILESNAME = new String[35]; // SKELETON
}
