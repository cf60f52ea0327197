/*
 * Runs the mini-poker table: five reels, a spin button, a balance display, an auto toggle, a bet
 * selector and hand-type and big-win badges. Pressing spin only sends the chosen bet type to the
 * server. The server's result arrives through PokerMiniStage.onResult as startSpinCard. That
 * method deducts the bet locally, starts the reels one after another, and after a delay shows the
 * hand type and applies the money the stage cached. isStart is static and shared across instances,
 * and PokerMiniStage checks it to block room changes and history during a spin.
 */
package com.ralvelio.jqkpro.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class PokerMiniTable extends Group {
    private Image tbl_game;
    private PokerMiniCard card_01;
    private PokerMiniCard card_02;
    private PokerMiniCard card_03;
    private PokerMiniCard card_04;
    private PokerMiniCard card_05;
    private PokerMiniStage pokerMiniStage;
    private MyButton btn_start;
    private PokerMiniMoney pokerMiniMoney;
    private MyButton btn_auto;
    private Label lblPhien;
    public boolean isAuto = false;
    public PokerMiniBet pokerMiniBet;
    /**
     * Static so PokerMiniStage can read it through the class; true from startSpinCard until the
     * reveal runs.
     */
    public static boolean isStart = false;
    private Image typeCard;
    /**
     * The pending auto-spin delay, kept so that toggling auto can remove it before it fires.
     */
    private Action autoSpinAction;

    public Image img_bigWin;

    public PokerMiniTable(PokerMiniStage stage) {
        this.pokerMiniStage = stage;
        init();
    }

    private void init() {
        tbl_game = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        addActor(tbl_game);
        tbl_game.setTouchable(Touchable.disabled);
        setSize(tbl_game.getWidth(), tbl_game.getHeight());

        card_01 = new PokerMiniCard();
        card_02 = new PokerMiniCard();
        card_03 = new PokerMiniCard();
        card_04 = new PokerMiniCard();
        card_05 = new PokerMiniCard();

        addActor(card_01);
        addActor(card_02);
        addActor(card_03);
        addActor(card_04);
        addActor(card_05);

        // Five reels in a row, 10 px apart, starting at x = 130.
        card_01.setPosition(130, getHeight() / 2 - card_01.getHeight() + 40);
        card_02.setPosition(card_01.getX(Align.right) + 10, card_01.getY());
        card_03.setPosition(card_02.getX(Align.right) + 10, card_01.getY());
        card_04.setPosition(card_03.getX(Align.right) + 10, card_01.getY());
        card_05.setPosition(card_04.getX(Align.right) + 10, card_01.getY());

        btn_start = new MyButton("pk_mini_spin") {
            @Override
            public void precessClicked() {
                // Only requests a spin; the reels start when the result reaches startSpinCard.
                SendData.onStartPokerMini(pokerMiniBet.typeSelected);
            }
        };
        addActor(btn_start);
        btn_start.setPosition(getWidth() - btn_start.getWidth() / 2 - 5,
                getHeight() / 2);

        // Moves the button behind every other child, so the table image is drawn over any overlap.
        btn_start.toBack();

        pokerMiniMoney = new PokerMiniMoney();
        addActor(pokerMiniMoney);
        pokerMiniMoney.setPosition(130, card_01.getY(Align.top) + 20);

        btn_auto = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("pk_mini_button1"),
                FontManager.getInstance().font_notoSans12, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Cancels any pending auto spin whichever way the toggle goes.
                PokerMiniTable.this.removeAction(autoSpinAction);
                autoSpinAction = null;
                isAuto = !isAuto;
                if (isAuto) {
                    btn_auto.setNewImage("pk_mini_button2");
                    // Turning auto on spins at once unless a spin is running; the button stays
                    // disabled until the reveal.
                    if (!btn_start.getdisable()) {
                        btn_start.precessClicked();
                    }
                } else {
                    btn_auto.setNewImage("pk_mini_button1");
                }
            }
        };
        btn_auto.setFontScale(1.1f);
        addActor(btn_auto);
        btn_auto.setPosition(pokerMiniMoney.getX(Align.right) + 10, pokerMiniMoney.getY());

        lblPhien = new Label("#" + 6969, ResourceManager.shared().lblStyleTahoma16);
        lblPhien.setSize(getWidth(), lblPhien.getPrefHeight());
        lblPhien.setAlignment(Align.center);

        lblPhien.setY(card_02.getY() - 20);

        initTypeCard();
        pokerMiniBet = new PokerMiniBet(3);
        pokerMiniBet.setPosition(getWidth() / 2 - 100, 20);
        addActor(pokerMiniBet);

        img_bigWin = new Image(ResourceManager.shared().atlasTuanTu.findRegion("pk_bigwin"));
        img_bigWin.setOrigin(Align.center);
        addActor(img_bigWin);
        img_bigWin.setPosition(getX(Align.center), getY(Align.center), Align.center);
        img_bigWin.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.5f),
                Actions.scaleTo(1.0f,1.0f,0.5f))));
        img_bigWin.setVisible(false);

    }

    private void initTypeCard() {
        // Starts with region [0][0] and stays hidden until a result is revealed.
        typeCard = new Image(ResourceManager.shared().typecardRegions[0][0]);
        typeCard.setOrigin(Align.center);
        typeCard.setPosition(getWidth() / 2 - typeCard.getWidth() / 2,
                getHeight() / 2 - typeCard.getHeight());
        addActor(typeCard);
        typeCard.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.5f),
                Actions.scaleTo(1.0f, 1.0f, 0.5f))));

        typeCard.setVisible(false);
    }

    /**
     * Reels start at 0, 0.5, 1.0, 1.5 and 2.0 s; the reveal runs 3 s after the last reel starts,
     * about 5 s in.
     */
    public void startSpinCard(int cardId01, int cardId02, int cardId03, int cardId04, int cardId05, int typeCardResult) {

        // Deducts the bet from the shown balance right away; for example, 10000 with a bet of 100
        // shows 9900 until the reveal replaces it with the server's figure.
        pokerMiniMoney.setMoney(pokerMiniMoney.currentMoney - pokerMiniBet.odds_Selected);
        btn_start.addAction(Actions.rotateTo(-30f, 0.5f));
        typeCard.setVisible(false);
        img_bigWin.setVisible(false);
        // Disabling blocks manual presses and auto re-triggers until the reveal re-enables it.
        btn_start.setDisabled(true);
        isStart = true;
        addAction(Actions.sequence(Actions.delay(0, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card_01.spinCardById(cardId01);
                    }
                })),
                Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card_02.spinCardById(cardId02);
                    }
                })),
                Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card_03.spinCardById(cardId03);
                    }
                })),
                Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card_04.spinCardById(cardId04);
                    }
                })),
                Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card_05.spinCardById(cardId05);
                    }
                })),
                Actions.delay(3f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setTypeCard(typeCardResult);
                                btn_start.addAction(Actions.rotateTo(0f, 0.3f));
                                btn_start.setDisabled(false);
                                // Uses the amounts updatePlayerMoney stored on the stage, so those
                                // must arrive before this runs.
                                onFlyMoneyWon(pokerMiniStage.moneyWon);
                                setPlayerMoney(pokerMiniStage.moneyCurrent);
                                pokerMiniStage.screen.menu.updateMoney();
                                isStart = false;
                                // Result types above 5 also show the pulsing big-win badge.
                                if (typeCardResult > 5) {
                                    img_bigWin.setVisible(true);
                                }
                                if (isAuto) {
                                    // In auto mode the next press happens 3 s after the reveal;
                                    // the action is kept so toggling auto can cancel it.
                                    autoSpinAction = Actions.delay(3, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            autoSpinAction = null;
                                            // Checks again, since the button may have been
                                            // disabled during the 3 s wait.
                                            if (!btn_start.getdisable()) {
                                                btn_start.precessClicked();
                                            }
                                        }
                                    }));
                                    addAction(autoSpinAction);
                                }
                            }
                        })
                )
        ));
    }

    public void setPlayerMoney(long money) {
        pokerMiniMoney.setMoney(money);
    }

    public void onFlyMoneyWon(long money) {
        // The win sound plays only for a positive amount; the fly effect runs for any amount,
        // including zero.
        if (money > 0) {
            BaseInfo.gI().wintaisiu();
        }
        pokerMiniStage.setMoneyFly(money);
    }


    private void setTypeCard(int type) {
        // type must be a valid first index of typecardRegions or this throws.
        typeCard.setDrawable(new TextureRegionDrawable(new TextureRegion(ResourceManager.shared().typecardRegions[type][0])));
        typeCard.setVisible(true);
    }

    /**
     * Hides the hand badge and rotates the spin button upright and re-enables it; isStart and the
     * big-win badge keep their current state.
     */
    public void resetTable() {
        typeCard.setVisible(false);
        btn_start.addAction(Actions.rotateTo(0f, 0.5f));
        btn_start.setDisabled(false);
    }
}
