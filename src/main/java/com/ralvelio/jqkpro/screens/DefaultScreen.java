/*
 * Base screen for a 960x540 world: one camera centred on the world is shared by a letterboxing
 * viewport (viewport2) and a stretching viewport (viewport). Each frame, render clears the screen
 * and then calls update before draw, so subclasses put logic in update and rendering in draw.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvelio.jqkpro.MainGame;

public abstract class DefaultScreen implements Screen {
	public MainGame game;
	public OrthographicCamera camera;
	public Viewport viewport2;
	public Viewport viewport;

	public DefaultScreen(MainGame game) {
		this.game = game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 960.0F, 540.0F);
		camera.position.set(480.0F, 270.0F, 0);
		camera.update();
		viewport2 = new FitViewport(960.0F, 540.0F, camera);
		viewport = new StretchViewport(960.0F, 540.0F, camera);
	}

	@Override
	public void resize(int width, int height) {
		camera.update();
		viewport2.setWorldSize(960.0F, 540.0F);
		viewport2.update(width, height, false);
		viewport.setWorldSize(960.0F, 540.0F);
		// Both viewports drive the same camera, and this stretched update runs last and recentres
		// it at (480, 270), so its settings are what the camera keeps.
		viewport.update(width, height, true);
	}

	@Override
	public void render(float delta) {
		try {
			// getGL30 returns null without GL ES 3.0, and the resulting exception drops into the
			// GL20 clear below.
			Gdx.graphics.getGL30().glClearColor(0, 0, 0, 0);
			Gdx.graphics.getGL30().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		} catch (Exception e) {
			// GL30 unavailable, fall back to GL20
			try {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			} catch (Exception e1) {}

		}
		update(delta);
		draw(delta);
	}

	protected void update(float delta) {}

	protected abstract void draw(float delta);
}
