/*
 * Draws one row of help info: a background chosen by row parity, a hand name, a sample five-card
 * hand in an ArrayCardResult, and three money labels filled by setQuy. The constructor must run
 * initLabel before init, because init writes the hand name into typeCard. It runs initPosition
 * last, because that step lays out the tab and card row that init creates. Each row's card ids, Mo
 * flags and hand name are fixed by its type number, from 0 to 8.
 */
package com.ralvelio.jqkpro.stagegame.pokermini.component;

import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class HelpComponent extends Group {
    private Image tab;
    private ArrayCardResult arrayCardResult;
    private Label quy_1, quy_2, quy_3, typeCard;

    public HelpComponent(int type) {
        initLabel();
        init(type);
        initPosition();
    }

    /**
     * Labels start with placeholder text and all sit at y 0; they get their x only in
     * initPosition.
     */
    private void initLabel() {
        quy_1 = new Label("1xx", ResourceManager.shared().lblStyleTahoma18);
        quy_2 = new Label("2xx", ResourceManager.shared().lblStyleTahoma18);
        quy_3 = new Label("3xx", ResourceManager.shared().lblStyleTahoma18);
        typeCard = new Label("Lan Hoa", ResourceManager.shared().lblStyleTahoma18);
        quy_1.setAlignment(Align.center);
        quy_2.setAlignment(Align.center);
        quy_3.setAlignment(Align.center);
        typeCard.setAlignment(Align.center);
        quy_1.setSize(100, 30);
        quy_2.setSize(100, 30);
        quy_3.setSize(100, 30);
        typeCard.setSize(130, 35);
        addActor(quy_1);
        addActor(quy_2);
        addActor(quy_3);
        addActor(typeCard);
    }

    /**
     * Even types use the poker_mini_tab region and odd types the poker_mini_tab_black one, so
     * consecutive rows alternate backgrounds; the switch then picks the sample card ids, their Mo
     * flags and the hand name for that type.
     */
    private void init(int type) {
        if (type % 2 == 0) {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab"));
        } else {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab_black"));
        }
        switch (type) {
            case 0:
                arrayCardResult = new ArrayCardResult(23, 10, 20, 30, 40);
                arrayCardResult.setCardMo(false, false, true, true, true);
                typeCard.setText("Đôi J hoặc Q K A");
                break;
            case 1:
                arrayCardResult = new ArrayCardResult(23, 10, 20, 33, 40);
                arrayCardResult.setCardMo(false, false, false, false, true);
                typeCard.setText("Thú");
                break;
            case 2:
                arrayCardResult = new ArrayCardResult(23, 10, 23, 30, 40);
                arrayCardResult.setCardMo(false, false, false, true, true);
                typeCard.setText("Sám Cô");
                break;
            case 3:
                arrayCardResult = new ArrayCardResult(0, 14, 28, 42, 43);
                arrayCardResult.setCardMo(false, false, false, false, false);
                typeCard.setText("Sảnh");
                break;
            case 4:
                arrayCardResult = new ArrayCardResult(40, 42, 44, 46, 47);
                typeCard.setText("Thùng");
                break;
            case 5:
                arrayCardResult = new ArrayCardResult(0, 13, 26, 30, 43);
                typeCard.setText("Cù Lũ");
                break;
            case 6:
                arrayCardResult = new ArrayCardResult(0, 13, 26, 39, 40);
                arrayCardResult.setCardMo(false, false, false, false, true);
                typeCard.setText("Tứ Quý");
                break;
            case 7:
                arrayCardResult = new ArrayCardResult(39, 40, 41, 42, 43);
                arrayCardResult.setCardMo(false, false, false, false, false);
                typeCard.setText("Thùng Phá Sảnh");
                break;
            case 8:
                arrayCardResult = new ArrayCardResult(6, 7, 8, 9, 10);
                typeCard.setText("Thùng Sảnh J");
                break;
            default:
                break;
        }
        // The group takes the tab's size, and toBack moves the tab beneath the labels that
        // initLabel already added, so they draw over it.
        setSize(tab.getWidth(), tab.getHeight());
        addActor(tab);
        tab.toBack();
        addActor(arrayCardResult);
    }

    /**
     * Positions chain off each right edge (getX(16)): typeCard moves to 20 with its right edge at
     * 150, the card row goes to 170 and ends at 312, then quy_1 sits at 372, quy_2 at 492 and
     * quy_3 at 612; the tab shifts 5 left.
     */
    private void initPosition() {
        tab.setX(tab.getX() - 5);
        typeCard.setX(typeCard.getX() + 20);
        arrayCardResult.setX(typeCard.getX(16) + 20);
        quy_1.setX(arrayCardResult.getX(16) + 60);
        quy_2.setX(quy_1.getX(16) + 20);
        quy_3.setX(quy_2.getX(16) + 20);

    }

    /**
     * Each value goes through BaseInfo.formatMoney, and the empty-string concatenation turns the
     * result into the label text.
     */
    public void setQuy(int q1, int q2, int q3) {
        quy_1.setText("" + BaseInfo.formatMoney(q1));
        quy_2.setText("" + BaseInfo.formatMoney(q2));
        quy_3.setText("" + BaseInfo.formatMoney(q3));

    }

}
