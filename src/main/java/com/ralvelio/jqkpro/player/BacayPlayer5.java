/*
 * Seat view built on ABSUser and laid out by the seat index pos, handling seats 0 to 4.
 * initCardHand builds the card rows, then initPlayer moves them into place and adds the extra row
 * for seat 0, so it must run after initCardHand. Seat 0 gets two rows, cardHand and cardHand3Cay,
 * joined card by card through BacayInput; other seats get a hidden arrcardOther row that mirrors
 * each deal. Scores show as atlas images in place of the inherited label, and setRank drives the
 * win or loss sound and the img_Xoay flash.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.inputcard.BacayInput;

public class BacayPlayer5 extends ABSUser {
    public Image img_diem;

    public BacayPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        // Starts on region "10diem" and stays hidden until setDiem swaps in the region for the
        // actual score.
        img_diem = new Image(ResourceManager.shared().atlasTuanTu.findRegion("10diem"));
        addActor(img_diem);
        img_diem.setOrigin(Align.center);
        // setOrigin above makes this 0.6 scale shrink the image around its center.
        if (pos != 0) {
            img_diem.setScale(0.6f);
        }
        img_diem.setVisible(false);
        setPosDiem();
    }

    @Override
    protected void initCardHand() {
        // Listener i ties card i of cardHand to card i of cardHand3Cay, so both rows must exist
        // before the loop; cardHand3Cay is only added as a child later, in initPlayer.
        if (pos == 0) {
            cardHand = new ArrayCard(0, 120, false, 3, false, true, casinoStage.screen.game);
            cardHand3Cay = new ArrayCard(0, 120, false, 3, false, false, casinoStage.screen.game);
            cardHand3Cay.setTypeCard(0, 80, false);
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).addListener(new BacayInput(cardHand, cardHand.getCardbyPos(i), cardHand3Cay, cardHand3Cay.getCardbyPos(i), this));
            }

            cardHand.setTypeCard(0, 80, false);
            cardHand.setScale(1.5f);

            cardHand3Cay.setScale(1.5f);
        } else {
            // Other seats get a hidden arrcardOther row, added as a child here, which
            // setCardHandBaCayOtherPlayer fills alongside cardHand.
            cardHand = new ArrayCard(0, 160, false, 3, false, false, casinoStage.screen.game);
            cardHand.setTypeCard(0, 100, true);
            arrcardOther = new ArrayCard(0, 160, false, 3, false, false, casinoStage.screen.game);
            addActor(arrcardOther);
            arrcardOther.setVisible(false);
        }
        // initPlayer overwrites this position for seats 0 to 4, so only other seat values keep it.
        cardHand.setPosition(-Card._W() / 2.0f - 8, -48);
    }

    @Override
    public void resetData() {
        super.resetData();
        hideDiem();
        // This class creates arrcardOther only for seats other than 0, hence the null check.
        if (arrcardOther != null) {
            arrcardOther.removeAllCard();
            arrcardOther.setVisible(false);
        }
    }

    /**
     * Seats 1 and 2 put the score image on the left at x -170, while seats 3, 4 and any other
     * value put it at x 50; seat 0 sits at 190.
     */
    public void setPosDiem() {
        if (pos == 0) {
            img_diem.setPosition(190, -80);
        } else if (pos == 1) {
            img_diem.setPosition(-170, -40);
        } else if (pos == 2) {
            img_diem.setPosition(-170, -60);
        } else if (pos == 3) {
            img_diem.setPosition(50, -60);
        } else {
            img_diem.setPosition(50, -40);
        }
    }

    @Override
    protected void initPlayer() {
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        // Repositions rows built by initCardHand. Seat 0 also resizes both rows with
        // setTypeCard(0, 180, false) and keeps cardHand3Cay exactly over cardHand.
        switch (pos) {
            case 0: {
                addActor(cardHand3Cay);
                lbl_SoBai.setVisible(false);
                bkg_sobai.setVisible(false);
                cardHand.setTypeCard(0, 180, false);
                cardHand.setPosition(250, -80);
                cardHand3Cay.setTypeCard(0, 180, false);
                cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());
                break;
            }
            case 1: {
                cardHand.setPosition(-120, -30);
                break;
            }
            case 2: {
                cardHand.setPosition(-120, -42);
                break;
            }
            case 3: {
                cardHand.setPosition(120, -42);
                break;
            }
            case 4: {
                cardHand.setPosition(120, -30);
                break;
            }
            default:
                break;
        }
        // arrcardOther sits 50 units right of cardHand. For example, seat 3 with cardHand at (120,
        // -42) puts it at (170, -42).
        if (arrcardOther != null)
            arrcardOther.setPosition(cardHand.getX() + 50, cardHand.getY());
    }

    @Override
    public void setRank(int rank) {
        // Ranks 0 and 2 to 4 play the loss sound for seat 0 and call setAllMo(true). Rank 1 shows
        // img_Xoay, plays the win sound and calls setAllMo(false). Rank 5 does the same but leaves
        // the cards as they are, and any other rank changes nothing.
        switch (rank) {
            case 0: {
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                cardHand.setAllMo(true);
                break;
            }
            case 1: {
                img_Xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                cardHand.setAllMo(false);
                break;
            }
            case 2:
            case 3:
            case 4: {
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                cardHand.setAllMo(true);
                break;
            }
            case 5: {
                img_Xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
            }

            default:
                break;
        }
        // Every call, whatever the rank, queues a hide of img_Xoay after a 10 second delay.
        img_Xoay.addAction(Actions.sequence(Actions.delay(10f), Actions.run(new Runnable() {

            @Override
            public void run() {
                img_Xoay.setVisible(false);
            }
        })));
    }

    @Override
    public void setDiem(int diem) {
        super.setDiem(diem);
        // For example, a score of 7 gives region "7diem", so the atlas needs a region for each
        // value passed; lbl_sodiem is hidden in favour of the image.
        String txt_diem = diem + "diem";
        img_diem.setDrawable(new TextureRegionDrawable(new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion(txt_diem))));
        img_diem.setVisible(true);
        lbl_sodiem.setVisible(false);
    }

    @Override
    public void hideDiem() {
        super.hideDiem();
        img_diem.setVisible(false);
    }

    @Override
    public void setPosition(int i) {
        super.setPosition(i);
        // Chip x is the horizontal center of cardHand, since 1 is Align.center for getX. Chip y
        // sits below the avatar: 80 for seat 0, 40 for seats 2 and 3, and 20 for seats 1 and 4.
        switch (i) {
            case 0: {
                chip.setPosition(cardHand.getX(1), img_Avatar.getY() - 80);
                break;
            }
            case 1: {
                chip.setPosition(cardHand.getX(1), img_Avatar.getY() - 20);
                break;
            }
            case 2: {
                chip.setPosition(cardHand.getX(1), img_Avatar.getY() - 40);
                break;
            }
            case 3: {
                chip.setPosition(cardHand.getX(1), img_Avatar.getY() - 40);
                break;
            }
            case 4: {
                chip.setPosition(cardHand.getX(1), img_Avatar.getY() - 20);
                break;
            }
            default:
                break;
        }
        // xChip and yChip cache the chip spot. They are refreshed even for an unlisted seat, where
        // the chip keeps its previous position.
        xChip = chip.getX();
        yChip = chip.getY();
    }

    @Override
    public void setReady(boolean isVisible) {
        img_Ready.setVisible(isVisible);
        isReady = isVisible;
        // setInfo runs only when becoming ready; clearing ready just hides img_Ready and resets
        // isReady.
        if (isVisible) {
            setInfo(!isVisible, isVisible, false, 0);
        }
    }

    @Override
    public void setCardHandBaCayOtherPlayer(int[] card, boolean isDearling, boolean inone, boolean isFlipCard, int pos) {
        super.setCardHandBaCayOtherPlayer(card, isDearling, inone, isFlipCard, pos);
        // Feeds the same deal into arrcardOther so the extra row matches cardHand.
        arrcardOther.setArrCardBaCayOtherPlayer(card, isDearling, inone, isFlipCard, pos);
    }
}
