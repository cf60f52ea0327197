/*
 * Hosts the mini-poker game as one draggable group holding the table, a money-fly effect and the
 * close, room, help and history buttons. Spins are driven by the server. updatePlayerMoney stores
 * the won and current amounts, and onResult starts the reels. The table reads those stored amounts
 * only when the spin ends, so they must be set before then. onJoinPokerMini switches between room
 * 0 (real money) and other rooms (chips), swapping the balance and the bet levels.
 */
package com.ralvelio.jqkpro.stagegame.pokermini;

import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

public class PokerMiniStage extends GameStage {
    /**
     * Every widget lives in this group so a drag moves them together.
     */
    public Group group = new Group();
    public MyButton btn_close, btn_select_room, btn_help, btn_history;
    public PokerMiniTable pokerMiniTable;
    public MoneyFly moneyFly;

    /**
     * Cached from the server; PokerMiniTable reads both when a spin's reveal finishes.
     */
    public long moneyWon, moneyCurrent;

    public PokerMiniStage(MainScreen screen) {
        super(screen);
        addActor(group);
        initGroup();
    }

    private void initGroup() {
        pokerMiniTable = new PokerMiniTable(this);
        group.addActor(pokerMiniTable);

        group.addListener(new DragListener() {

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                // Routes input to this stage and records this game in Res.MINIGAME_POSITION.
                screen.setInput(PokerMiniStage.this);
                Res.MINIGAME_POSITION = 2;
            }


            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);

                // x and y are local to the group, so subtracting half the table size keeps the
                // pointer at the table's centre; a pointer at (400, 300) on an 800×600 table moves
                // by (0, 0).
                group.moveBy(x - pokerMiniTable.getWidth() / 2,
                        y - pokerMiniTable.getHeight() / 2);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                super.dragStop(event, x, y, pointer);
            }
        });

        moneyFly = new MoneyFly();
        group.addActor(moneyFly);
        // Starts just left of the table's centre at three times scale.
        moneyFly.setPosition(pokerMiniTable.getX(Align.center) - moneyFly.getWidth(), pokerMiniTable.getY(Align.center));
        moneyFly.setScale(3.0f);


        btn_close = new MyButton("close_mini") {
            @Override
            public void precessClicked() {
                SendData.onExitPokerMini();
            }
        };
        group.addActor(btn_close);


        btn_select_room = new MyButton("vip_taixiu") {
            @Override
            public void precessClicked() {
                // The room may only change between spins: room 1 goes to room 0 and room 0 to room 1.
                if (!PokerMiniTable.isStart) {
                    SendData.onJoinPokerMini(BaseInfo.gI().roomIdPokerMini == 1 ? 0 : 1);
                } else {
                    screen.dialogThongBao.onShow("Vui lòng chờ lượt quay kết thúc.");
                }


            }
        };

        group.addActor(btn_select_room);
        // getX(16) and getY(2) are the table's right and top edges (Align.right and Align.top), so
        // this button sits above the table near its top-right corner.
        btn_select_room.setPosition(pokerMiniTable.getX(16) - btn_select_room.getWidth() * 2 + 70,
                pokerMiniTable.getY(2) - btn_select_room.getHeight() - 10);

        // Placed 100 px left of the table's right edge, directly below the room button and
        // overlapping it by 5 px.
        btn_close.setPosition(pokerMiniTable.getX(16) - 100, btn_select_room.getY() - btn_close.getHeight() + 5);

        btn_help = new MyButton("helptaixiu") {
            @Override
            public void precessClicked() {
                screen.dialogHelperPoker.onShowGroup();
            }
        };


        btn_history = new MyButton("infotaixiu") {
            @Override
            public void precessClicked() {
                // Like the room switch, history is only requested while no spin is running.
                if (!PokerMiniTable.isStart) {
                    SendData.onGetHistoryPokerMini(BaseInfo.gI().roomIdPokerMini);
                } else {
                    screen.dialogThongBao.onShow("Vui lòng chờ lượt quay kết thúc.");
                }
            }
        };


        group.addActor(btn_help);
        group.addActor(btn_history);

        // Help sits at a fixed height of 230; history is stacked right below it using help's
        // bottom edge (Align.bottom = 4).
        btn_help.setPosition(pokerMiniTable.getX() + btn_help.getWidth() / 2 - 5,
                230);

        btn_history.setPosition(pokerMiniTable.getX() + btn_history.getWidth() / 2 - 5,
                btn_help.getY(4) - btn_history.getHeight());


    }

    /**
     * cards must hold at least five ids, one per reel in order; typeCard is the hand-type index
     * shown at the end.
     */
    public void onResult(int[] cards, int typeCard) {
        pokerMiniTable.startSpinCard(cards[0], cards[1], cards[2], cards[3], cards[4], typeCard);
    }

    /**
     * Only stores the values; nothing is shown until the spin sequence reads them.
     */
    public void updatePlayerMoney(long wonMoney, long currentMoney) {
        moneyCurrent = currentMoney;
        moneyWon = wonMoney;
    }

    public void setMoneyFly(long money) {
        // Flies from 60 px further left and 50 px higher than the effect's resting position.
        moneyFly.onFly(pokerMiniTable.getX(Align.center) - moneyFly.getWidth() - 60,
                pokerMiniTable.getY(Align.center) + 50, money);
    }

    /**
     * Room 0 uses the real balance and the base bet levels. Other rooms use chip and multiply
     * each level by tile_tien_chip, so a base of 100 with a ratio of 10 becomes 1000.
     */
    public void onJoinPokerMini(int roomID) {
        // Stored globally so the room toggle and history request read the current room.
        BaseInfo.gI().roomIdPokerMini = roomID;
        if (BaseInfo.gI().roomIdPokerMini == 0) {
            btn_select_room.changeImage("vip_taixiu");
            pokerMiniTable.setPlayerMoney(BaseInfo.gI().mainInfo.money);
            // The base levels are applied through setMoneyBetOdds, which also reselects the first
            // level.
            screen.pokerMiniStage.setMoneyBetOdds(BaseInfo.gI().tile_bet_1,
                    BaseInfo.gI().tile_bet_2,
                    BaseInfo.gI().tile_bet_3);
        } else {
            btn_select_room.changeImage("free_taixiu");
            pokerMiniTable.setPlayerMoney(BaseInfo.gI().mainInfo.chip);
            screen.pokerMiniStage.setMoneyBetOdds(BaseInfo.gI().tile_bet_1 * BaseInfo.gI().tile_tien_chip,
                    BaseInfo.gI().tile_bet_2 * BaseInfo.gI().tile_tien_chip,
                    BaseInfo.gI().tile_bet_3 * BaseInfo.gI().tile_tien_chip);
        }
    }

    public void resetPokerMini() {
        pokerMiniTable.resetTable();
    }

    /**
     * Exactly three levels, matching the three buttons PokerMiniTable creates.
     */
    public void setMoneyBetOdds(long betOdds_1, long betOdds_2, long betOdds_3) {
        pokerMiniTable.pokerMiniBet.setMoneyBetOdds(new long[]{betOdds_1, betOdds_2, betOdds_3});
    }
}
