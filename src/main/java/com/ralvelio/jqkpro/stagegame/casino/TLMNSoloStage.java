/*
 * Two-seat variant of TLMNStage for a head-to-head game. initPlayer builds both seats itself
 * without calling super.initPlayer. The seats sit in opposite corners, pushed out by
 * BaseInfo.screenX.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.player.TLMNSoloPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;

public class TLMNSoloStage extends TLMNStage {

	public TLMNSoloStage(MainScreen screen) {
		super(screen);

	}

	@Override
	protected void initPlayer() {

		nUsers = 2;

		initPos();
		initGhe();
		table.setY(table.getY() + 20);
		players = new TLMNSoloPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new TLMNSoloPlayer(i, this);

			addActor(players[i]);
		}
	}

	@Override
	public void initPos() {
		positionPlayer[0] = new Vector2(58 - BaseInfo.screenX, 109);
		positionPlayer[1] = new Vector2(465 + BaseInfo.screenX, 450);
	}

	@Override
	public void openStage() {
		// Fades the stage to full opacity over 0.2 seconds.
		addAction(Actions.alpha(1f, 0.2f));
	}

}
