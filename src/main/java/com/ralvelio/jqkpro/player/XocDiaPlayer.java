/*
 * Shows a seat at a table of up to nine places as just an avatar, name, money and an invite
 * button, with no cards. It fully replaces the base player's info, exit and position logic without
 * calling super. It turns the ready, turn, card-count and chip hooks into no-ops. Text updates go
 * through Gdx.app.postRunnable so the labels change on the render thread.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.utils.HttpImage;

public class XocDiaPlayer extends ABSUser {

    public XocDiaPlayer(CasinoStage casinoStage, int pos) {
        // The arguments go to the superclass in stage-then-seat order, which is a different base
        // constructor from the one XitoPlayer calls.
        super(casinoStage, pos);
    }

    @Override
    public void CreateInfoPlayer(final PlayerInfo pl) {
        setEnablePlayer(true);
        // If the avatar lookup throws, for example on an index out of range, the trace is printed
        // and name, money and master state are still set below.
        try {
            if (pl.idAvata != 0) {
                // Built-in avatars use 1-based ids: idAvata 3 shows avatars[2], and 0 means a link
                // or the default avatar.
                img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[pl.idAvata - 1]));
            } else {
                if (!pl.link_avatar.equals("")) {
                    isUpdate_Avatar = true;
                    new HttpImage(img_Avatar, pl.link_avatar);
                } else {
                    isUpdate_Avatar = true;
                    img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayname = pl.displayname;
        name = pl.nick;
        // Names longer than 8 characters are cut: a 12-character name shows its first 9 characters
        // followed by "...".
        if (!pl.displayname.equals("")) {
            if (pl.displayname.length() > 8) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname.substring(0, 9) + "...");
                    }
                });
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname);
                    }
                });
            }
        } else {
            if (pl.nick.length() <= 8) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.nick);
                    }
                });
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.nick.substring(0, 9) + "...");
                    }
                });
            }
        }
        // The runnable reads the folowMoney field when it runs, not the value at this moment, so a
        // later update made before it runs is the one shown.
        folowMoney = pl.folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText("" + BaseInfo.formatMoney(folowMoney));
            }
        });
        setMaster(pl.isMaster);
        serverPos = pl.posServer;
    }

    /**
     * Does nothing for this seat type, and neither do the ready, turn, card-count and chip
     * overrides below, because none of them calls its base version.
     */
    public void sub_act(float delta) {

    }

    @Override
    public void setReady(boolean isReady) {

    }

    @Override
    public void setReady2(boolean isReady) {

    }

    @Override
    public void setTurn(boolean isTurn, int time) {

    }

    @Override
    public void setEnablePlayer(boolean isEnable) {
        img_KhungAvatar.setVisible(isEnable);
        img_Avatar.setVisible(isEnable);
        lbl_Name.setVisible(isEnable);
        lbl_money.setVisible(isEnable);
        bg_name.setVisible(isEnable);
        bg_money.setVisible(isEnable);
        // The invite button is shown exactly when the seat's player elements are hidden, so an
        // empty seat offers an invite.
        btn_Invite.setVisible(!isEnable);
    }

    @Override
    public void setExit() {
        // The money label text is left as it was; only the names are cleared, and the name label
        // is cleared on the render thread.
        setEnablePlayer(false);
        displayname = "";
        name = "";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_Name.setText("");
            }
        });
    }

    @Override
    public void setPosition(int pos) {
        // Seat numbers 0 to 8 select an entry of the stage's positionPlayer table; any other value
        // leaves the actor where it is but still runs the child layout below.
        switch (pos){
            case 0:setPosition(casinoStage.positionPlayer[0].x,casinoStage.positionPlayer[0].y);break;
            case 1:setPosition(casinoStage.positionPlayer[1].x,casinoStage.positionPlayer[1].y);break;
            case 2:setPosition(casinoStage.positionPlayer[2].x,casinoStage.positionPlayer[2].y);break;
            case 3:setPosition(casinoStage.positionPlayer[3].x,casinoStage.positionPlayer[3].y);break;
            case 4:setPosition(casinoStage.positionPlayer[4].x,casinoStage.positionPlayer[4].y);break;
            case 5:setPosition(casinoStage.positionPlayer[5].x,casinoStage.positionPlayer[5].y);break;
            case 6:setPosition(casinoStage.positionPlayer[6].x,casinoStage.positionPlayer[6].y);break;
            case 7:setPosition(casinoStage.positionPlayer[7].x,casinoStage.positionPlayer[7].y);break;
            case 8:setPosition(casinoStage.positionPlayer[8].x,casinoStage.positionPlayer[8].y);break;
        }
        // Children are placed relative to the actor's origin, and each line reads positions set by
        // the lines above it, so their order matters: the frame first, then the avatar centred
        // inside it, then bg_name 5 px below the avatar, bg_money 1 px below bg_name, and both
        // labels on bg_name's centre line.
        img_KhungAvatar.setPosition(-img_KhungAvatar.getWidth() / 2 + 15, -img_KhungAvatar.getHeight() / 2 - 10);
        img_Avatar.setPosition(img_KhungAvatar.getX() + img_KhungAvatar.getWidth() / 2 - img_Avatar.getWidth() / 2 - 2,
                img_KhungAvatar.getY() + img_KhungAvatar.getHeight() / 2 - img_Avatar.getHeight() / 2 - 1);
        btn_Invite.setPosition(-btn_Invite.getWidth() / 2, -btn_Invite.getHeight() / 2);
        img_Master.setPosition(img_KhungAvatar.getWidth() / 2 - img_Master.getWidth() / 2,
                img_KhungAvatar.getHeight() / 2 - img_Master.getHeight() / 2 - 20);
        img_Xoay.setPosition(-img_Xoay.getWidth() / 2, -img_Xoay.getHeight() / 2);
        bg_name.setPosition(img_Avatar.getX(1) - bg_name.getWidth() / 2, img_Avatar.getY() - bg_name.getHeight() - 5);
        bg_money.setPosition(bg_name.getX(), bg_name.getY() - bg_money.getHeight() - 1);
        lbl_Name.setPosition(bg_name.getX(1) - lbl_Name.getWidth() / 2, bg_name.getY() + 30);
        lbl_money.setPosition(bg_name.getX(1) - lbl_money.getWidth() / 2, bg_name.getY() + 5);
    }

    @Override
    public void setSobai(int soBai) {
    }

    @Override
    public void setSoChip(long money) {

    }
}
