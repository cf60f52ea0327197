/*
 * Wraps GroupRutTien. onShow hands the group the minimum and maximum amounts, a type, the table,
 * room and game ids, and trongban, then shows the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogRutTien extends BaseDialog {
    public DialogRutTien(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupRutTien(mainGame, this);
    }

    public void onShow(long tienMin, long tienMax, int type, int idTable, int roomID, int gameID, int trongban) {
        ((GroupRutTien) groupDialog).show(tienMin, tienMax, type, idTable, roomID, gameID, trongban);
        onShow();
    }
}
