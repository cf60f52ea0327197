/*
 * Drives one seat in a two-card poker-style game: it builds a small hand row, deals cards into it,
 * and shows a hand-type image when setLoaiBai gets a type from 0 to 8. setRank plays win or lose
 * audio for the local seat (seat 0) and shows img_Xoay for ranks 1 and 5. Reset, exit, new player
 * info and rank visibility changes all hide the hand-type image.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

public class PokerPlayer5 extends ABSUser {

    /**
     * sp_typeCard is assigned only after super returns, which is why the overrides below check it
     * for null. imgUpbo is attached to the dialog stage instead of this group.
     */
    public PokerPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);


        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0][1]);
        sp_typeCard.setTouchable(Touchable.disabled);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);

        casinoStage.screen.stageDialog.addActor(imgUpbo);
    }

    @Override
    protected void initCardHand() {
        if (pos == 0) {
            cardHand = new ArrayCard(0, 120, false, 2, false,false,casinoStage.screen.game);
            cardHand.setScale(1.2f);
        } else {
            cardHand = new ArrayCard(0, 100, true, 2, false,false,casinoStage.screen.game);
        }
    }

    @Override
    public void setPosition(int pos) {
        super.setPosition(pos);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        img_Master.setVisible(false);
    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand( card, isTouch);
        addToCard(cardHand, card, true, isTouch, false);
    }

    @Override
    public void setRank(int rank) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                sp_typeCard.clearActions();
            }
        });
        sp_typeCard.setPosition(60, -25);

        switch (rank) {
            case 0:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 1:
                img_Xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
            case 2:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 3:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 4:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 5:
                img_Xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
        }

    }

    @Override
    public void resetData() {
        super.resetData();
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);

    }

    @Override
    public void setExit() {
        super.setExit();
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo pl) {
        super.CreateInfoPlayer(pl);
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
    }

    @Override
    public void setVisibleRank(boolean isVi) {
        super.setVisibleRank(isVi);
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
        ani_thang.setVisible(false);

    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        if (type >= 0 && type <= 8) {
            // The type is copied into a final local for the anonymous Runnable to capture.
            final int typeFN = type;

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    sp_typeCard.clearActions();
                    sp_typeCard.setVisible(true);
                    TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN][0]);
                    sp_typeCard.setDrawable(textDraw);
                    sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
                    sp_typeCard.setPosition(80, -50);
                    sp_typeCard.addAction(Actions.sequence(Actions.moveTo(sp_typeCard.getX(), -50, 2.0f), Actions.delay(1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            sp_typeCard.setVisible(false);
                        }
                    })));
                }
            });

        }
    }


}
