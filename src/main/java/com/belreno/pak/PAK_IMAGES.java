package com.belreno.pak;

public class PAK_IMAGES {
	public static String[] FILESNAME = new String[284]; // SKELETON
}
