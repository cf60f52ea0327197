package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;

import java.io.IOException;

/**
 * The notice in the middle of the table at the end of a game; it stays until ChanStage fades it
 * out when the next game is started or readied.
 */
public class ChanToast extends Group {
    private final Label lblThongBao;

    public ChanToast() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_noti"));
        bkg.setSize(500, 90);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setPosition(480 - getWidth() / 2, 270 + 80);
        setTouchable(Touchable.disabled);
        lblThongBao = new Label("", ResourceManager.shared().lblStyleTahoma20);
        lblThongBao.setAlignment(Align.center);
        // Wraps within the width less the 10 px margin on each side.
        lblThongBao.setWrap(true);
        lblThongBao.setSize(getWidth() - 20, getHeight());
        lblThongBao.setX(10);
        addActor(lblThongBao);
        setVisible(false);
    }

    /**
     * -12: the text of the notice.
     */
    public void onShowGameOver(Message message) {
        try {
            lblThongBao.setText(message.reader().readUTF());
            // Stops a fade still running from the last notice and restores full alpha; without
            // both the new notice could fade out or show faint.
            clearActions();
            getColor().a = 1;
            setVisible(true);
            // Drawn above actors added to the parent after it.
            toFront();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
