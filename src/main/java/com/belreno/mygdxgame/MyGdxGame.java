package com.belreno.mygdxgame;

import com.badlogic.gdx.ApplicationAdapter;

public class MyGdxGame extends ApplicationAdapter {
	public static float zoomX = 1, zoomY = 1;
	public static int VMWidth = 800, VMHeight = 480;
	// SKELETON
}
