package com.belreno.Paoshou;

import android.content.Context;

public class PackageTools {
	public PackageTools(Context con) {
	}

	public int GetNextInt() {
		return 0;
	}
	// SKELETON
}
