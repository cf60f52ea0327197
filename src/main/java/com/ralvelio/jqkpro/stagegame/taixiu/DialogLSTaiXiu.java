/*
 * Dialog whose content is a GroupLichSuTaiXiu created in initGroup. Each public method casts
 * groupDialog to that type and forwards its arguments, so every call relies on initGroup having
 * assigned it. The only conversion is in setPhien, and setKetQua forwards to a method named
 * ketqua.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogLSTaiXiu extends BaseDialog {

	public DialogLSTaiXiu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupLichSuTaiXiu(mainGame,this);

	}
	
	public void removeAll() {
		((GroupLichSuTaiXiu) groupDialog).removeAll();
	}
	
	public void addInfoTAI(InfoLSTaiXiu infoTai, int bkg) {
		((GroupLichSuTaiXiu) groupDialog).addInfoTAI(infoTai, bkg);
	}
	public void addInfoXIU(InfoLSTaiXiu infoXiu, int bkg) {
		((GroupLichSuTaiXiu) groupDialog).addInfoXIU(infoXiu, bkg);
	}
	
	public void setKetQua(int x, int y, int z) {
		((GroupLichSuTaiXiu) groupDialog).ketqua(x,y,z);
	}
	
	/**
	 * The number is turned into its decimal string by concatenation with "".
	 */
	public void setPhien(int phien) {
		((GroupLichSuTaiXiu) groupDialog).setPhien("" + phien);
	}
	public void addInfoDATE(String date){
		((GroupLichSuTaiXiu)groupDialog).addInfoDATE(date);
	}
	public void setHeight(int tai ,int xiu){
		((GroupLichSuTaiXiu)groupDialog).setHeight(tai, xiu);
	}

	public void setTONG_HOAN(long tongDatTai, long tongHoanTai,
			long tongDatXiu, long tongHoanXiu) {
		((GroupLichSuTaiXiu)groupDialog).setTONG_HOAN(tongDatTai,tongHoanTai,tongDatXiu,tongHoanXiu);
		
	}
}
