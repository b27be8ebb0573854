package com.belreno.Paoshou;

import android.content.Context;

public class DataFast {
	public DataFast(Context con, PackageTools pps) {
	}

	public int fileLength(String name) {
		return 0;
	}

	public void ReadFrom(String name) {
	}
	// SKELETON
}
