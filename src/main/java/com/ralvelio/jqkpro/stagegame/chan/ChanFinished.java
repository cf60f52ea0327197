/*
 * Shows the winning hand at the end of a game: onShowBaiU reads message -13, lays its cards in a
 * centred row, titles the panel with the winner's name and shows it, and reset empties the row and
 * hides the panel again.
 */
package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;

import java.io.IOException;

/**
 * The end-of-game panel that shows the hand of the player who won (ù).
 */
public class ChanFinished extends Group {
    /**
     * Less than CardChan.W, so each card overlaps the one before it.
     */
    private static final float SPACE = 30;

    private final Label lblTitle;
    private final Group cards;

    public ChanFinished() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_noti"));
        bkg.setSize(700, 200);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setPosition(480 - getWidth() / 2, 270 - getHeight() / 2);
        setTouchable(Touchable.disabled);
        lblTitle = new Label("", ResourceManager.shared().lblStyleTahoma22);
        lblTitle.setAlignment(Align.center);
        lblTitle.setSize(getWidth(), 30);
        lblTitle.setPosition(0, getHeight() - 40);
        addActor(lblTitle);
        cards = new Group();
        addActor(cards);
        setVisible(false);
    }

    public void reset() {
        cards.clearChildren();
        setVisible(false);
    }

    /**
     * -13: the winner's nick, a byte count, then that many card ids (the winning hand).
     */
    public void onShowBaiU(Message message, ABSUser[] players) {
        try {
            String nick = message.reader().readUTF();
            int size = message.reader().readByte();
            // Clears the row first, so a repeated -13 replaces the hand instead of adding to it.
            cards.clearChildren();
            for (int i = 0; i < size; i++) {
                CardChan card = new CardChan();
                card.setId(message.reader().readByte());
                card.setPosition(i * SPACE, 0);
                cards.addActor(card);
            }
            // The row is (size - 1) * SPACE + W wide; for 10 cards, 9 * 30 + 36 = 306, so x = 350
            // - 153 = 197.
            cards.setPosition(getWidth() / 2 - ((size - 1) * SPACE + CardChan.W) / 2, 20);
            String name = nick;
            // A seat with this nick and a display name gives that name; otherwise the nick is
            // shown.
            for (ABSUser player : players) {
                if (player.getName().equals(nick) && !player.displayname.equals("")) {
                    name = player.displayname;
                }
            }
            lblTitle.setText(name + " ù");
            setVisible(true);
            // Brings the panel in front of any actors added to its parent after it.
            toFront();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
