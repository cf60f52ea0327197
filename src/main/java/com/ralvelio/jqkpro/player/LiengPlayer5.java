/*
 * Seat view built on ABSUser and laid out by the seat index pos, for seats 0 to 4. initCardHand
 * builds cardHand, places it per seat and adds a hidden arrcardOther row beside it, so initPlayer
 * only hides lbl_SoBai and bkg_sobai. Each seat 0 card gets a LiengInput listener. Final scores
 * come from LiengStage5.tinhDiemInt, are kept as text in diemLieng and shown as atlas images in
 * place of the inherited label.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.inputcard.LiengInput;

public class LiengPlayer5 extends ABSUser {
    public Image img_diem;

    public LiengPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        // Starts on region "10diem" and stays hidden until setDiem swaps in the region for the
        // real score.
        img_diem = new Image(ResourceManager.shared().atlasTuanTu.findRegion("10diem"));
        addActor(img_diem);
        img_diem.setOrigin(Align.center);
        if (pos != 0) {
            img_diem.setScale(0.5f);
        }
        img_diem.setScale(0.7f);
        img_diem.setVisible(false);
        setPosDiem();
    }

    @Override
    protected void initCardHand() {
        // Seat 0 gets a 1.5 scaled row at (250, -100) with one LiengInput per card. Other seats
        // get a row with the third flag set, placed per seat below.
        if (pos == 0) {
            cardHand = new ArrayCard(0, 180, false, 3, false, true, casinoStage.screen.game);
            arrcardOther = new ArrayCard(0, 180, false, 3, false, true, casinoStage.screen.game);
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).addListener(new LiengInput(cardHand, cardHand.getCardbyPos(i)));
            }
            cardHand.setTypeCard(0, 180, false);
            cardHand.setPosition(250, -100);
            cardHand.setScale(1.5f);
        } else {
            cardHand = new ArrayCard(0, 110, true, 3, false, false, casinoStage.screen.game);
            arrcardOther = new ArrayCard(0, 160, false, 3, false, false, casinoStage.screen.game);
            cardHand.setTypeCard(0, 180, true);
            switch (pos) {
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
        }
        // arrcardOther is built in both branches, so it is placed and added once here, 50 units
        // right of cardHand. For example, seat 1 at (-120, -30) gives (-70, -30).
        arrcardOther.setVisible(false);
        arrcardOther.setPosition(cardHand.getX() + 50, cardHand.getY());
        addActor(arrcardOther);
    }

    @Override
    public void resetData() {
        super.resetData();
        hideDiem();
        if (arrcardOther != null) {
            arrcardOther.removeAllCard();
            arrcardOther.setVisible(false);
        }
    }

    @Override
    public void setPosition(int i) {
        super.setPosition(i);
        // Chip x is the horizontal center of cardHand. Seat 0 puts the chip 50 above the avatar,
        // seats 1 and 4 put it 20 below, and seats 2 and 3 put it 40 below.
        switch (i) {
            case 0: {
                chip.setPosition(cardHand.getX(Align.center), img_Avatar.getY() + 50);
                break;
            }
            case 1: {
                chip.setPosition(cardHand.getX(Align.center), img_Avatar.getY() - 20);
                break;
            }
            case 2: {
                chip.setPosition(cardHand.getX(Align.center), img_Avatar.getY() - 40);
                break;
            }
            case 3: {
                chip.setPosition(cardHand.getX(Align.center), img_Avatar.getY() - 40);
                break;
            }
            case 4: {
                chip.setPosition(cardHand.getX(Align.center), img_Avatar.getY() - 20);
                break;
            }
            default:
                break;
        }
        // Cached chip spot, refreshed even for an unlisted seat, where the chip keeps its previous
        // position.
        xChip = chip.getX();
        yChip = chip.getY();
    }

    public void setPosDiem() {
        // Seat 0 sits at (190, -80). Seats up to 2 go left at x -170, and seats 3 and above go
        // right at x 50, both at y -40.
        if (pos == 0) {
            img_diem.setPosition(190, -80);
        } else if (pos <= 2) {
            img_diem.setPosition(-170, -40);
        } else {
            img_diem.setPosition(50, -40);
        }
    }

    @Override
    protected void initPlayer() {
        // Card positions are already set in initCardHand, so nothing is moved here.
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
    }

    @Override
    public void setDiem(int diem) {
        super.setDiem(diem);
        // The region name is the score followed by "diem", for example 9 gives "9diem"; the image
        // replaces lbl_sodiem.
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
    public void setCardHandInFinishGame(int[] ketQua) {
        // When the name differs from BaseInfo mainInfo.nick, ketQua becomes this seat's hand and
        // is scored. Otherwise ketQua is ignored and the score comes from the cards already in
        // cardHand via getArrayCardAllTrue. Either way diemLieng and the shown image carry the
        // same value.
        if (!getName().equals(BaseInfo.gI().mainInfo.nick)) {
            super.setCardHandInFinishGame(ketQua);
            diemLieng = LiengStage5.tinhDiemInt(ketQua) + "";
            setDiem(LiengStage5.tinhDiemInt(ketQua));
        } else {
            diemLieng = LiengStage5.tinhDiemInt(cardHand.getArrayCardAllTrue()) + "";
            setDiem(LiengStage5.tinhDiemInt(cardHand.getArrayCardAllTrue()));
        }
    }

    @Override
    public void setCardHandBaCayOtherPlayer(int[] card, boolean isDearling, boolean inone, boolean isFlipCard, int pos) {
        // Feeds the same deal into arrcardOther so the extra row matches cardHand.
        super.setCardHandBaCayOtherPlayer(card, isDearling, inone, isFlipCard, pos);
        arrcardOther.setArrCardBaCayOtherPlayer(card, isDearling, inone, isFlipCard, pos);
    }
}
