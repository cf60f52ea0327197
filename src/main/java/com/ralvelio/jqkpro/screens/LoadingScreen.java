/*
 * Splash screen that fills a progress bar from the asset manager's progress, with a spinning star
 * riding the bar's end and a cycling logo, all drawn by one stage on the stretched viewport. Each
 * update eases the shown percent toward real progress. Once every queued asset has loaded, it
 * starts the connection and hands the assets to ResourceManager, doing each only once. After that
 * it checks every frame until the network reports connected, then builds and switches to
 * MainScreen.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;

public class LoadingScreen extends DefaultScreen {

	float percent = 0;
	NinePatch m_loadNine;
	public static Image m_loaded, m_loadBar, load_star;
	Label lblWaiting;
	boolean isConnect = false, isLoad = false;
	/**
	 * Field initializers run after super(game), so the inherited viewport already exists here.
	 */
	private Stage stage = new Stage(viewport);
	Image bkg;
	private Image load_1, load_2, load_3, load_xoay;
	private Group img;

	public LoadingScreen(final MainGame game) {
		super(game);
		BaseInfo.gI().game = game;
		final Texture bg = new Texture(Gdx.files.internal("data/loading.png"));
		bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bkg = new Image(bg);
		bkg.setSize(960, 540);

		BitmapFont fontarial18 = new BitmapFont(Gdx.files.internal("font/fonttahoma/tahoma18.fnt"));
		fontarial18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Label.LabelStyle style = new Label.LabelStyle(fontarial18, com.badlogic.gdx.graphics.Color.WHITE);

		Texture loadbar = new Texture(Gdx.files.internal("data/m_loadBar.png"));
		loadbar.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		m_loadBar = new Image(loadbar);
		m_loadBar.setWidth(500);
		m_loadBar.setHeight(m_loadBar.getHeight() + 2);
		// Centres the 500-wide bar on the 960-wide background: 480 - 250 = 230, at height 100.
		m_loadBar.setPosition(bkg.getX(Align.center) - m_loadBar.getWidth() / 2, 100);

		Texture m_loadedT = new Texture(Gdx.files.internal("data/m_loaded.png"));
		m_loadedT.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		m_loaded = new Image(m_loadedT);
		// Starts empty; update widens it as loading progresses.
		m_loaded.setWidth(0);
		// Inset 2 px from the bar's left edge and centred vertically on it.
		m_loaded.setPosition(m_loadBar.getX() + 2, m_loadBar.getY(Align.center) - m_loaded.getHeight() / 2);

		stage.addActor(bkg);
		stage.addActor(m_loadBar);

		load_star = new Image(new Texture(Gdx.files.internal("data/load_star.png")));
		load_star.setOrigin(load_star.getWidth() / 2, load_star.getHeight() / 2);
		load_star.setPosition(m_loaded.getX() - 20, m_loaded.getY() - 10);
		// 3600 degrees over 10 seconds is one turn per second.
		load_star.addAction(Actions.forever(Actions.rotateBy(360 * 10, 10)));

		lblWaiting = new Label("", style);
		lblWaiting.setColor(com.badlogic.gdx.graphics.Color.valueOf("04c290"));
		lblWaiting.setWidth(500);
		lblWaiting.setPosition(load_star.getX() - 150, load_star.getY() - 5);
		lblWaiting.setAlignment(Align.center);

		Texture load1 = new Texture(Gdx.files.internal("data/logo.png"));
		load1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture load2 = new Texture(Gdx.files.internal("data/logo.png"));
		load2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture load3 = new Texture(Gdx.files.internal("data/logo.png"));
		load3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		load_1 = new Image(load1);
		load_2 = new Image(load2);
		load_3 = new Image(load3);

		// All three logos share one centred position, so only the visible one shows.
		load_1.setPosition(bg.getWidth() / 2 - load1.getWidth() / 2, 185);
		load_2.setPosition(bg.getWidth() / 2 - load1.getWidth() / 2, 185);
		load_3.setPosition(bg.getWidth() / 2 - load1.getWidth() / 2, 185);
		load_xoay = new Image(new Texture(Gdx.files.internal("data/light_xoay.png")));
		load_xoay.setOrigin(load_xoay.getWidth() / 2, load_xoay.getHeight() / 2);
		load_xoay.setPosition(bg.getWidth() / 2 - load_xoay.getWidth() / 2, 110);
		load_xoay.addAction(Actions.forever(Actions.rotateBy(360, 10)));
		stage.addActor(m_loaded);
		img = new Group();
		img.addActor(load_1);
		img.addActor(load_2);
		img.addActor(load_3);
		load_1.setVisible(true);
		load_2.setVisible(false);
		load_3.setVisible(false);
		// cycle which logo image is visible
		img.addAction(Actions.forever(Actions.sequence(Actions.delay(0.8f, Actions.run(new Runnable() {
			@Override
			public void run() {
				load_1.setVisible(true);
				load_2.setVisible(false);
				load_3.setVisible(false);
			}
		})), Actions.delay(0.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				load_1.setVisible(false);
				load_2.setVisible(true);
				load_3.setVisible(false);
			}
		})), Actions.delay(0.3f, Actions.run(new Runnable() {
			@Override
			public void run() {
				load_1.setVisible(false);
				load_2.setVisible(false);
				load_3.setVisible(true);
			}
		})))));

		// Added after the bar fill, so the logo and then the label draw on top of it.
		stage.addActor(img);
		stage.addActor(lblWaiting);
	}

	@Override
	public void dispose() {

	}

	@Override
	protected void update(float delta) {
		super.update(delta);
		// Without an argument, act uses the frame delta capped at 1/30 s.
		stage.act();
		// Moves 10% of the remaining gap each frame: from 0 toward progress 1 it goes 0.1, then
		// 0.19, then 0.271.
		percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);
		// Snaps to 0.99 past 0.93, so the bar never draws fully full.
		if (percent > 0.93) {
			percent = (float) 0.99;

		}
		lblWaiting.setText(("Loading..."));
		// The fill only grows past 5%. At 0.5 it is 250 px wide and the star sits 20 px left of
		// its right edge.
		if (percent > 0.05) {
			m_loaded.setWidth(m_loadBar.getWidth() * percent);
			load_star.setX(m_loaded.getX(Align.right) - 20);
		}

		// update loads one step per call and returns true only when every queued asset is loaded,
		// so it must keep running each frame.
		if (game.manager.update()) {
			// The flags keep the connect and the resource handoff to one run, while the connected
			// check below repeats each frame.
			if (!isConnect) {
				NetworkUtil.GI().connect(null);
				game.listernerServer.initConnect();
				isConnect = true;
			}
			if (!isLoad) {
				ResourceManager.shared().getResource(game.manager);
				isLoad = true;
			}

			// Only once the connection is up are the main screen built and shown.
			if (NetworkUtil.GI().connected) {
				game.ui.getRegID();
				game.ui.onGetPhoneCSKH();
				game.mainScreen = new MainScreen(game);
				game.setScreen(game.mainScreen);

			}
		}
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	@Override
	protected void draw(float delta) {
		// The stage draws every actor it holds.
		stage.draw();
		stage.getBatch().begin();

		stage.getBatch().end();
	}

}
