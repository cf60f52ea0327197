/*
 * Dialog whose content, created in initGroup, is a GroupHuongDanTaiXiu; onShowWithText passes the
 * text and title to that group before showing, so the cast depends on initGroup's type.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogHuongDanTaiXiu extends BaseDialog{

	public DialogHuongDanTaiXiu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHuongDanTaiXiu(mainGame,this);
		
	}
	
	public void onShowWithText(String text, String titleDialog) {
		((GroupHuongDanTaiXiu) groupDialog).onShowWithText(text, titleDialog);
		onShow();
	}

}
