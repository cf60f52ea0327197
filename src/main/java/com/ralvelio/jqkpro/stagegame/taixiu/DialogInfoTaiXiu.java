/*
 * Dialog whose content group is a GroupInfoTaiXiu created in initGroup; removeAll and addInfo cast
 * groupDialog to that type and forward their arguments unchanged.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogInfoTaiXiu extends BaseDialog {

	public DialogInfoTaiXiu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupInfoTaiXiu(mainGame, this);
	}
	
	public void removeAll() {
		((GroupInfoTaiXiu) groupDialog).removeAll();
	}
	
	public void addInfo(InfoTaiXiu infoTaiXiu, int bkg) {
		((GroupInfoTaiXiu) groupDialog).addInfo(infoTaiXiu, bkg);
	}
}
