package com.belreno.mygdxgame;

import com.badlogic.gdx.InputAdapter;

public class MyInput extends InputAdapter {
	// SKELETON
}
