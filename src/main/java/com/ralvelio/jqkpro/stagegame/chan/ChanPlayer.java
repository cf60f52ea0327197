package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.utils.HttpImage;

/**
 * A Chan seat. ABSUser's Chan constructor builds no hand, chip, card count, win badge or action
 * badge, so the methods that would show them are overridden here to leave them out.
 */
public class ChanPlayer extends ABSUser {

    public ChanPlayer(int pos, ChanStage stage, boolean isChan) {
        super(pos, stage, isChan);
    }

    /**
     * Runs inside ABSUser's constructor before casinoStage is set, so the rows are handed this
     * seat.
     */
    @Override
    protected void initCardHandChan() {
        // Spacing 0 and scale 1, where the table rows use 14 and 0.6.
        cardChan = new ArrayCardChan(true, 0, 1);
        // Only the local seat holds cards: its fan opens right of the action buttons, turning
        // about a point below the table's bottom edge.
        cardChan.setPosition(580, -154);
        chanDanhBai = new ChanDanhBai(this);
        chanAnBai = new ChanAnBai(this);
    }

    @Override
    public void CreateInfoPlayer(final PlayerInfo pl) {
        setEnablePlayer(true);
        gender = pl.gender;
        try {
            // Avatar ids count from 1 and 0 means none: idAvata 3 uses avatars[2].
            if (pl.idAvata != 0) {
                img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[pl.idAvata - 1]));
            } else if (!pl.link_avatar.equals("")) {
                isUpdate_Avatar = true;
                new HttpImage(img_Avatar, pl.link_avatar);
            } else {
                isUpdate_Avatar = true;
                img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayname = pl.displayname;
        name = pl.nick;
        // As in ABSUser: the display name, else the nick; past 7 characters, 8 and "...".
        final String ten = pl.displayname.equals("") ? pl.nick : pl.displayname;
        // postRunnable sets the label on the rendering thread at the next frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_Name.setText(ten.length() > 7 ? ten.substring(0, 8) + "..." : ten);
            }
        });
        folowMoney = pl.folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // folowMoney is read when the runnable runs, so a later change before the next
                // frame is what shows.
                lbl_money.setText("" + BaseInfo.formatMoney(folowMoney));
            }
        });
        setMaster(pl.isMaster);
        setReady(pl.isReady);
        serverPos = pl.posServer;
        isSit = true;
        // The seat is taken but plays only from the next game on.
        isPlaying = false;
    }

    @Override
    public void setExit() {
        setEnablePlayer(false);
        displayname = "";
        // Empty names also keep ChanFinished from matching this seat to a winner's nick.
        name = "";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_Name.setText("");
                lbl_sodiem.setText("");
            }
        });
        resetData();
        isPlaying = false;
        setMaster(false);
        setReady(false);
        // With no owner the seat cannot hold the turn.
        isTurn = false;
    }

    @Override
    public void resetData() {
        setVisibleDuoi(false, false, false);
        isAllCardMo = false;
        infoDaocuUser.setVisible(false);
        lbl_sansang.setVisible(false);
        lbl_sodiem.setVisible(false);
        img_Xoay.setVisible(false);
    }

    /**
     * Chan shows the result in ChanToast and ChanFinished, not on the seat.
     */
    @Override
    public void setRank(int rank) {
    }

    // The Chan seat has no chip and no card-count badge.
    @Override
    public void setSoChip(long money) {
    }

    @Override
    public void setMoneyChip(long money) {
    }

    @Override
    public void setSobai(int soBai) {
    }

    @Override
    public void flyMoney() {
    }
}
