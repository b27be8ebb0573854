package com.belreno.yeyueyue;

import android.content.Context;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class MainActivity extends AndroidApplication {
	public static MainActivity instance;
	public Handler handler;

	public static void openUrl(Context context, String url) {
		// SKELETON
	}
}
