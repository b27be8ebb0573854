/*
 * Connects libGDX's lifecycle to the game: create builds the batch, the sound player and the
 * canvas in that order, resize records the surface size and its scale against an 800x480 layout,
 * and every frame render hands the batch to the canvas's paint.
 */
package com.belreno.mygdxgame;

import java.io.IOException;

import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belreno.Paoshou.MyGameCanvas;
import com.belreno.Paoshou.WavFast;

/**
 * The libGDX listener: the game draws in an 800x480 layout that the batch stretches over the
 * surface, and touches are divided by zoomX/zoomY to get back to it.
 */
public class MyGdxGame extends ApplicationAdapter {
	public static float zoomX = 1, zoomY = 1;
	public static int VMWidth = 800, VMHeight = 480;
	Context context;
	SpriteBatch batch;
	MyGameCanvas canvas;

	public MyGdxGame(Context context) {
		this.context = context;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		// A fixed 800x480 projection lets all drawing use layout units whatever the surface size.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 800, 480);
		MyGameCanvas.waf = new WavFast();
		canvas = new MyGameCanvas(context);
	}

	@Override
	public void resize(int width, int height) {
		VMWidth = width;
		VMHeight = height;
		// E.g. a 1200x720 surface gives a zoom of 1.5 on both axes.
		zoomX = width / 800f;
		zoomY = height / 480f;
	}

	@Override
	public void render() {
		try {
			canvas.paint(batch);
		} catch (IOException e) {
			// An IOException from paint is printed and the rest of that frame is dropped; the next
			// render tries again.
			e.printStackTrace();
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
