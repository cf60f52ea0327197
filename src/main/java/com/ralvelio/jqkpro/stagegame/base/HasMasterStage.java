/*
 * Casino stage that adds a start button, created hidden. Clicking it checks the seats and either
 * sends the start request at once or first asks for confirmation. disableAllBtnTable hides the
 * button again.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;

public class HasMasterStage extends CasinoStage {
	public MyButton btn_batdau;

	public HasMasterStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void addButton() {
		super.addButton();
		btn_batdau = new MyButton("Bắt đầu",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				Color.WHITE) {
			@Override
			public void precessClicked() {
				// StartGame
				boolean ask = false;
				// Seat 0 is skipped; a seat counts as waiting when its name is non-empty and it is
				// not ready.
				for (int i = 1; i < players.length; i++) {
					if (players[i].getName().length() > 0
							&& !players[i].isReady()) {
						ask = true;
						break;
					}
				}
				if (!ask) {
					SendData.onStartGame();
					for (int i = 0; i < nUsers; i++) {
						players[i].setVisibleRank(false);
					}

				} else {
					screen.dialogConfirm.onShow(
							"Còn người chưa sẵn sàng.\nBạn có muốn bắt đầu không?",
							"", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									// Res.onClickOk is read after the dialog closes, so the game
									// starts only when the dialog was confirmed.
									if (Res.onClickOk)	{
									SendData.onStartGame();
									for (int i = 0; i < nUsers; i++) {
										players[i].setVisibleRank(false);
									}
								}
								}
							});
				}

			}
		};
		// Created hidden, so it appears only once other code sets it visible.
		btn_batdau.setVisible(false);
		addActor(btn_batdau);

	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_batdau.setVisible(false);
	}
}
