/*
 * Builds one seat's player view for a card game where each player holds up to five cards: the seat
 * index picks how the hand is built, laid out and whether its cards take touch input.
 * Server-driven calls then update the seat. setLoaiBai briefly shows a hand-type image, setRank
 * plays win or loss feedback, and the reset, exit and info methods hide that image again. The
 * image actor sp_typeCard is shared by these methods, and its animations run on the render thread
 * through Gdx.app.postRunnable.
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
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.stagegame.inputcard.XitoInput;

public class XitoPlayer extends ABSUser {

    public XitoPlayer(int pos,final CasinoStage casinoStage) {
        super(pos,casinoStage);
        // Starts from row 0 of the hand-type regions and stays hidden until setLoaiBai picks a
        // real row; it cannot be touched, so it never blocks taps on the cards under it.
        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0][0]);
        sp_typeCard.setTouchable(Touchable.disabled);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
    }

    @Override
    protected void initCardHand() {
        // Only seat 0 gets an input listener on each card, and its hand uses 200 instead of 150
        // and true as its sixth flag; the cast needs the stage to be a XiToStage, or it throws
        // ClassCastException.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 200, false, 5, false, true,casinoStage.screen.game);
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).addListener(new XitoInput((XiToStage) casinoStage,cardHand,cardHand.getCardbyPos(i)));
            }
        } else {
            cardHand = new ArrayCard(1, 150, false, 5, false, false,casinoStage.screen.game);
        }
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // These counters are hidden for every seat in this game, right after the superclass has
        // set them up.
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        // Seats 1 and 2 put the hand to the left of the avatar (x -105) and seats 3 and 4 to the
        // right (x 100), with y differing by seat; any seat above 4 keeps the default layout.
        switch (pos) {
            case 0:
                cardHand.setTypeCard(0, 150, false);
                cardHand.setPosition(150, -30);
                break;
            case 1:
                cardHand.setTypeCard(0, 100, true);
                cardHand.setPosition(-105, -30);
                break;
            case 2:
                cardHand.setTypeCard(0, 100, true);
                cardHand.setPosition(-105, -42);
                break;
            case 3:
                cardHand.setTypeCard(0, 100, true);
                cardHand.setPosition(100, -42);
                break;
            case 4:
                cardHand.setTypeCard(0, 100, true);
                cardHand.setPosition(100, -30);
                break;
            default:
                break;
        }
    }

    @Override
    public void setRank(final int rank) {
        // Pending animations are cleared on the render thread, so they are removed in order with
        // work already posted there.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                sp_typeCard.clearActions();
            }
        });
        sp_typeCard.setPosition(0, -25);
        // Ranks 1 and 5 show img_Xoay and play the win sound, and ranks 0, 2, 3 and 4 play the
        // loss sound; sound plays only for seat 0, and any other rank changes nothing beyond the
        // position.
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
            default:
                break;
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // The null check covers calls that arrive before the constructor body has assigned
        // sp_typeCard, which happens only after super(...) returns; the same holds in the three
        // methods below.
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setExit() {
        super.setExit();
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo pl) {
        super.CreateInfoPlayer(pl);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setVisibleRank(boolean isVi) {
        super.setVisibleRank(isVi);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
        ani_thang.setVisible(false);
    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        // Only types 0 to 8 are used as a row of typecardRegions; any other value runs just the
        // superclass logic.
        if (type >= 0 && type <= 8) {
            final int typeFN = type;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Clearing first stops the hide step of an earlier sequence from hiding this
                    // new image early.
                    sp_typeCard.clearActions();
                    sp_typeCard.setVisible(true);

                    TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN][0]);
                    sp_typeCard.setDrawable(textDraw);

                    // The image takes its region's natural size, then is centred on the hand's
                    // horizontal centre (getX(1) reads the centre) at y -50.
                    sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
                    sp_typeCard.setPosition(cardHand.getX(1) - sp_typeCard.getWidth() / 2, -50);
                    // The image moves to the spot it already holds for 0.5 s, then waits 1.5 s, so
                    // it stays on screen about 2 seconds before hiding itself.
                    sp_typeCard.addAction(Actions.sequence(Actions.moveTo(sp_typeCard.getX(), -50, 0.5f), Actions.delay(1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            sp_typeCard.setVisible(false);
                        }
                    })));
                }
            });
        }
    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        // After the superclass records the card, the card value is also added to this seat's own
        // cardHand, with the isTouch flag passed through.
        addToCard(cardHand, card, true, isTouch,false);
    }
}
