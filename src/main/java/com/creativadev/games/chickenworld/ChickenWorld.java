/*
 * Runs as the libGDX application listener: render() is called once per frame, and each call only
 * clears the colour buffer to an opaque light blue.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game in its plainest working form: it keeps the platform's handler and fills the screen with
 * one colour. Its scenes and art are not written.
 */
public class ChickenWorld extends ApplicationAdapter {
	private final IHandler handler;

	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.5f, 0.8f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
