/*
 * Drives one player's seat in a phom card game: it builds a hand row and three meld rows, places
 * them around the avatar frame by seat index 0–3, and animates dealing, eating and re-sorting
 * cards. The card_win array holds up to three eaten card ids, with -1 marking an empty slot.
 * getEatCard compacts that array, and addToCard and processXepBai pass the result back to
 * ArrayCard when they re-lay the hand. posPhomEat holds where meld rows sit while eaten cards are
 * shown; posCardPhomha holds the layout captured at init, used when melds are revealed. The other
 * methods rely on the arrays and particle effects that initPlayer creates.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.inputcard.PhomInput;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

public class PhomPlayer extends ABSUser {
    private Vector2[] posCardPhomha;
    private Vector2[] posPhomEat;

    public PhomPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);



    }

    /**
     * Seat 0 gets a 530-wide hand scaled 1.3; every other seat gets a 270-wide hand scaled 0.8.
     */
    @Override
    protected void initCardHand() {
        if (pos == 0) {
            cardHand = new ArrayCard(1, 530, false, 13,  false, true,casinoStage.screen.game);
            cardHand.setScale(1.3f);
        } else {
            cardHand = new ArrayCard(2, 270, true, 13, false, false,casinoStage.screen.game);
            cardHand.setScale(0.8f);
        }
    }

    /**
     * Creates the meld rows, eaten-card slots and particle effects, then positions everything for
     * the seat. It must run before resetData, onEatCard or setCardPhom, which index these arrays
     * without null checks.
     */
    @Override
    protected void initPlayer() {
        super.initPlayer();
        posCardPhomha = new Vector2[3];
        posPhomEat = new Vector2[3];
        for (int i = 0; i < 3; i++) {
            posCardPhomha[i] = new Vector2();
            posPhomEat[i] = new Vector2();
        }
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        bkg_sobai.addAction(Actions.alpha(0));
        cardPhom = new ArrayCard[3];
        card_win = new int[3];
        for (int i = 0; i < card_win.length; i++) {
            card_win[i] = -1;
        }
        // The cast applies only to getWidth, so the rest is integer math: a frame 101 wide gives
        // 303 / 2 = 151, minus 50 = 101.
        int wPhom = (int) img_KhungAvatar.getWidth() * 3 / 2 - 50;
        for (int i = 0; i < 3; i++) {
            cardPhom[i] = new ArrayCard(0, wPhom, true,  9, false, false,casinoStage.screen.game);
            // Default vertical stacking of the three rows; seats 0–3 overwrite it in the switch
            // below.
            cardPhom[i].setPosition(-img_KhungAvatar.getWidth() / 2, Card._H() * 2 / 5f - 20 - i * (Card._H() * 2 / 5f - 10));
            cardPhom[i].setScale(0.9f);
            addActor(cardPhom[i]);
            cardPhom[i].toBack();
        }
        // A seat outside 0–3 keeps the default row positions and leaves posPhomEat at (0,0), where
        // resetData and onEatCard will then move the rows.
        switch (pos) {
            case 0:
                cardHand.setPosition(img_KhungAvatar.getWidth() / 2 + Card._W() / 6f + 70, -Card._W() - 5);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    // Only seat 0 gets touch input, and only on cards already in the hand at this
                    // point. The cast needs the stage to be a PhomStage.
                    cardHand.getCardbyPos(i).addListener(new PhomInput((PhomStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
                for (int i = 0; i < 3; i++) {
                    // Rows sit wPhom + 30 apart; with wPhom 100 the x offsets from the frame's
                    // left half are 110, 240 and 370.
                    cardPhom[i].setPosition(-img_KhungAvatar.getWidth() / 2 + ((wPhom + 30) * i) + 110, img_KhungAvatar.getHeight() / 4 + 15 );
                    cardPhom[i].setTypeCard(1, wPhom, true);
                    posPhomEat[i].x=-img_KhungAvatar.getWidth() / 2 + i*Card._W();
                    posPhomEat[i].y=img_KhungAvatar.getHeight() / 4+10;
                }
                break;
            case 1:
                for (int i = 0; i < 3; i++) {
                    // Offset by BaseInfo.screenX here and subtracted for seat 3, so these rows
                    // start outside the normal layout.
                    cardPhom[i].setPosition(img_KhungAvatar.getWidth() / 2 - ((wPhom + 30) * i) - 25 + BaseInfo.screenX, img_KhungAvatar.getHeight() / 4);
                    cardPhom[i].setTypeCard(2, wPhom, true);
                    posPhomEat[i].x=img_KhungAvatar.getWidth() / 2 - Card._W() - i*Card._W();
                    posPhomEat[i].y=img_KhungAvatar.getHeight() / 4;
                }
                cardHand.setPosition((-img_KhungAvatar.getWidth() / 2) - Card._W() * 4 / 3+10,  -35);
                cardHand.setTypeCard(2, 250, false);
                break;
            case 2:
                cardHand.setPosition((-img_KhungAvatar.getWidth() / 2) - Card._W() * 4 / 3+15, -Card._W() / 2+30);
                cardHand.setTypeCard(2, 250, false);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setPosition(img_KhungAvatar.getWidth() / 2 + 30, Card._H() * 2 / 5f - i * 0.8f * Card._H() - 5);
                    cardPhom[i].setTypeCard(1, wPhom, true);
                    posPhomEat[i].x=img_KhungAvatar.getWidth() / 2 +30;
                    posPhomEat[i].y=Card._H() * 2 / 5f - i * 0.8f * Card._H()-5;
                }
                break;
            case 3:
                cardHand.setPosition(img_KhungAvatar.getWidth() / 2 + 30, -35);
                cardHand.setTypeCard(1, 250, false);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setPosition(-img_KhungAvatar.getWidth() / 2 + ((wPhom + 30) * i) - BaseInfo.screenX, img_KhungAvatar.getHeight() / 4 + 15 );
                    cardPhom[i].setTypeCard(1, wPhom, true);
                    posPhomEat[i].x=-img_KhungAvatar.getWidth() / 2 + i*Card._W();
                    posPhomEat[i].y=img_KhungAvatar.getHeight() / 4;
                }
                break;

        }
        // Captured after the switch so setCardPhom can return the rows to their seat layout after
        // eating has moved them to posPhomEat.
        for (int i = 0; i < cardPhom.length; i++) {
            posCardPhomha[i].x = cardPhom[i].getX();
            posCardPhomha[i].y = cardPhom[i].getY();
        }

        // All six effects load the same file. The first three step diagonally from 40 left of the
        // player; the last three step from the player's origin. getX/getY are read once here, so
        // later moves of the player do not move the effects.
        particleEffects = new ParticleEffect[6];
        for (int i = 0; i < particleEffects.length; i++) {
            ParticleEffect tmp = new ParticleEffect();
            tmp.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[i] = tmp;
        }
        for (int i = 0; i < 3; i++) {
            particleEffects[i].setPosition(getX() - 40 + i * Card._W() / 2f, getY() + i * Card._H() / 2f);
        }
        for (int i = 3; i < 6; i++) {
            particleEffects[i].setPosition(getX() + (i - 3) * Card._W() / 2f, getY() + (i - 3) * Card._H() / 2f);

        }

    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        if (getName().equals(BaseInfo.gI().mainInfo.nick))
            addToCard(cardHand, card, true, isTouch, true);
        else addToCard(cardHand, card, true, isTouch, false);
    }

    @Override
    public void resetData() {
        super.resetData();
        for (int i = 0; i < 3; i++) {
            cardPhom[i].setAllMo(false);
            cardPhom[i].removeAllCard();
            cardPhom[i].setPosition(posPhomEat[i].x,posPhomEat[i].y);
        }
        for (int i = 0; i < card_win.length; i++) {
            card_win[i] = -1;
        }
        allCardPhom = null;

    }

    @Override
    public void onEatCard(int card) {
        super.onEatCard(card);
        for (int i = 0; i < card_win.length; i++) {
            if (card_win[i] == -1) {
                card_win[i] =  card;
                if (pos != 0 ) {
                    addToCard(cardPhom[i], card, true, false, false);
                } else
                    addToCard(cardPhom[i], card, false, false, false);
                cardPhom[i].setPosition(posPhomEat[i].x,posPhomEat[i].y);
                break;
            }
        }
    }

    @Override
    public int[] getEatCard() {
        int k = 0;
        for (int i = 0; i < card_win.length; i++) {
            if (card_win[i] != -1) {
                k++;
            }
        }
        int[] temp = new int[k];
        k = 0;
        for (int i = 0; i < card_win.length; i++) {
            if (card_win[i] != -1) {
                temp[k] = card_win[i];
                k++;
            }
        }
        return temp;
    }

    @Override
    public void setCardPhom(int[] phom) {
        try {
            super.setCardPhom(phom);
            allCardPhom = phom;
            int[][] cardPhom = RTL.getPhom3(phom, null);
            for (int i = 0; i < cardPhom.length; i++) {
                if (cardPhom[i].length >= 6) {
                }
            }
            for (int i = 0; i < 3; i++) {
                this.cardPhom[i].removeAllCard();
            }
            for (int i = 0; i < cardPhom.length; i++) {
                this.cardPhom[i].setArrCard(cardPhom[i]);
                this.cardPhom[i].setPosition(posCardPhomha[i].x, posCardPhomha[i].y);
            }
            if (phom.length >= 3) {
                particleStart = true;
                for (int i = 0; i < particleEffects.length; i++) {
                    particleEffects[i].start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCardPhom(int[] phom) {
        super.addCardPhom(phom);
    }


    ParticleEffect[] particleEffects;
    public boolean particleStart;


    /**
     * Particle effects are drawn after the player's own actors. The timer adds each frame's delta
     * and wraps to zero once it exceeds 1.5 seconds.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        particleStart = true;
        if (particleStart) {
            stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
            if (stateTimeParticleStart > 1.5f) {
                stateTimeParticleStart = 0;
                particleStart = false;
            }
            for (int i = 0; i < particleEffects.length; i++) {
                particleEffects[i].draw(batch, Gdx.app.getGraphics().getDeltaTime());
            }
        }
    }

    float stateTimeParticleStart;

    @Override
    public int[] getAllCardPhom() {
        return allCardPhom == null ? new int[]{} : allCardPhom;
    }


    @Override
    public void addToCard(final ArrayCard arrC, final int idCard, boolean isDearling, boolean isTouch, boolean isSort) {
        try {
            arrC.addCard(idCard);
        }catch (Exception e1){
        }
        if (isDearling) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    BaseInfo.gI().startchiabaiAudio();
                    Card card = arrC.getCardbyID(idCard);
                    if (card == null) {
                        try {
                            card = arrC.getCardbyPos(arrC.getSize() - 1);
                        } catch (Exception e) {
                            card = arrC.getCardbyPos(1);
                            e.printStackTrace();
                        }
                    }
                    card.setVisible(true);
                    card.clearActions();
                    float xEnd = card.getX();
                    float yEnd = card.getY();
                    // deal the card from the middle of the screen
                    card.setPosition(480 - card.getWidth() / 2-arrC.getParent().getX(), 270 - card.getHeight() / 2-arrC.getParent().getY());
                    card.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, Res.speedCard), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Once the move ends, the whole row is re-laid out with the current
                            // eaten cards, so they keep their place among the others.
                            arrC.reAddAllCard(getEatCard());
                        }
                    })));
                }
            });
        } else {
            arrC.getCardbyID(idCard).setVisible(true);
        }

    }

    /**
     * Animates a re-sort in four steps: record each card's current spot, apply the new order, read
     * the new spots, then snap each card back and move it to its new spot. Ids missing from the
     * hand get (0,0) and are not animated.
     */
    public void processXepBai(final int[] cards) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Vector2[] posOld = new Vector2[cards.length];
                Vector2[] posNew = new Vector2[cards.length];
                // Actions are cleared first so a running move does not skew the old positions that
                // are read next.
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearActions();
                }
                for (int i = 0; i < cards.length; i++) {
                    if (cardHand.getCardbyID(cards[i]) != null)
                        posOld[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                    else posOld[i] = new Vector2(0, 0);
                }
                // Only seat 0 passes the eaten cards into the layout.
                if (pos == 0)
                    cardHand.setArrCard(cards,getEatCard(), false, false,  false);
                else cardHand.setArrCard(cards, false, false,  false);
                for (int i = 0; i < cards.length; i++) {
                    if (cardHand.getCardbyID(cards[i]) != null)
                        posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                    else posNew[i] = new Vector2(0, 0);
                }

                for (int i = 0; i < cards.length; i++) {
                    if (cardHand.getCardbyID(cards[i]) != null) {
                        cardHand.getCardbyID(cards[i]).setPosition(posOld[i].x, posOld[i].y);
                        cardHand.getCardbyID(cards[i]).addAction(Actions.moveTo(posNew[i].x, posNew[i].y, Res.speedCard));
                    }
                }
            }
        });


    }

    @Override
    public void setCardHandInFinishGame(final int[] cards) {
        // This move happens immediately, while the card layout waits for the render thread.
        lbl_sodiem.setPosition(lbl_Name.getX() + 15, lbl_Name.getY() + 30);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isSit) {
                    Vector2[] posNew = new Vector2[cards.length];
                    for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                        cardHand.getCardbyPos(i).clearActions();
                    }
                    cardHand.setArrCard(cards, false, false,  false);
                    lbl_SoBai.setVisible(false);
                    bkg_sobai.setVisible(false);
                    for (int i = 0; i < cards.length; i++) {
                        if (cardHand.getCardbyID(cards[i]) != null)
                            posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                        else posNew[i] = new Vector2(0, 0);
                    }

                    for (int i = 0; i < cards.length; i++) {
                        if (cardHand.getCardbyID(cards[i]) != null) {
                            cardHand.getCardbyID(cards[i]).setPosition(0, 0);
                            cardHand.getCardbyID(cards[i]).addAction(Actions.moveTo(posNew[i].x, posNew[i].y, 0.3f));
                        }
                    }
                }
            }
        });

    }

}
