/*
 * Android entry point: onCreate records the activity in the static instance and starts libGDX with
 * MyGdxGame, passing the activity as the game's Context. Purchase codes reach the UI thread
 * through handler, and openUrl opens a link with a view intent.
 */
package com.belreno.yeyueyue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.belreno.Paoshou.GameMainMenu;
import com.belreno.mygdxgame.MyGdxGame;

public class MainActivity extends AndroidApplication {
	public static MainActivity instance;
	/**
	 * The game posts here from the GL thread; each message's what is a purchase code that
	 * GameMainMenu.sendSms handles on the UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			GameMainMenu.sendSms(msg.what);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initialize, so game code reaching MainActivity.instance finds it once the
		// game runs.
		instance = this;
		initialize(new MyGdxGame(this));
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
