package com.belreno.mygdxgame;

import com.badlogic.gdx.InputAdapter;

/**
 * The input processor GameRocker keeps. The game polls Gdx.input each frame instead, so this one
 * is not registered and leaves every event to the poll.
 */
public class MyInput extends InputAdapter {
}
