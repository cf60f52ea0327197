/*
 * Stage that hosts the bau cua minigame: a draggable group holds the table and a money animation,
 * and the on* methods read server messages field by field and push the values into the table's
 * components. Clicking or starting a drag inside the group routes input to this stage and sets
 * Res.MINIGAME_POSITION to 3. Each reader must consume fields in exactly the order the server
 * writes them; on an IOException the trace is printed and the remaining fields are skipped,
 * keeping whatever was already applied.
 */
package com.ralvelio.jqkpro.stagegame.baucua;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.dialog.baucua.object.HistoryBauCua;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;
import java.util.ArrayList;

public class BauCuaStage extends GameStage {

    private BauCuaTable bauCuaTable;
    /**
     * Container moved by dragging; the table and moneyFly are both inside it, so they move
     * together.
     */
    public Group group;
    public MoneyFly moneyFly;

    public BauCuaStage(MainScreen screen, Viewport loadview) {
        super(screen, loadview);
        initStage();
    }

    private void initStage() {
        group = new Group();
        addActor(group);

        bauCuaTable = new BauCuaTable(this) ;
        group.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.setInput(BauCuaStage.this);
                Res.MINIGAME_POSITION = 3;
            }
        });
        // The drag listener sits on the background image only, so touches that land on buttons or
        // other table children do not move the table.
        bauCuaTable.table.addListener(new DragListener(){

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                screen.setInput(BauCuaStage.this);
                Res.MINIGAME_POSITION = 3;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // x and y are relative to the table image, which shares the table group's size, so
                // this shifts the group until the table's center is under the pointer; for
                // example, an 800x400 table dragged at local (500,260) moves by (100,60).
                group.moveBy(x - bauCuaTable.getWidth() / 2f, y - bauCuaTable.getHeight() / 2f);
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
        group.addActor(bauCuaTable);


        moneyFly = new MoneyFly();
        group.addActor(moneyFly);
        moneyFly.setScale(3f);
        // Align value 1 is center, so moneyFly starts centered horizontally at the table's middle.
        moneyFly.setPosition(bauCuaTable.getX(1) - moneyFly.getWidth() / 2f , bauCuaTable.getY(1));
    }

    public void setMoneyBetOdd(long[] moneyBetOdd) {
        bauCuaTable.bauCuaBet.setMoneyBetOdds(moneyBetOdd);
    }

    public void onJoinGame(Message message) {
        bauCuaTable.bauCuaHistoryAll.setVisible(false);
        bauCuaTable.bauCuaBetType.resetLabelColor();
        bauCuaTable.bauCuaBetType.resetAllBet(0f);
        bauCuaTable.bauCuaNoti.setText("Xin Mời Đặt Cược");

        // Reads a boolean, then the remaining countdown, then six interleaved pairs of longs: the
        // player's own bet and everyone else's bet for each of the six slots.
        try {
            boolean notifycuoc = message.reader().readBoolean();
            int time = message.reader().readInt();
            bauCuaTable.timeCountDown.setCountDown(time);
            long[] ourBet = new long[6];
            long[] anotherBet = new long[6];
            for (int i= 0 ; i< 6; i++) {
                ourBet[i] = message.reader().readLong();
                anotherBet[i] = message.reader().readLong();
            }
            bauCuaTable.bauCuaBetType.setOurBet(ourBet);
            bauCuaTable.bauCuaBetType.setAnotherBet(anotherBet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onCuocBauCua(Message message) {
        try {
            String nick = message.reader().readUTF();
            long[] ourBet = new long[6];
            long[] anotherBet = new long[6];
            for (int i= 0 ; i< 6; i++) {
                ourBet[i] = message.reader().readLong();
                anotherBet[i] = message.reader().readLong();
            }

            // When the bet came from this player, both totals are replaced and success is shown;
            // another player's bet updates only the others' totals.
            if (BaseInfo.gI().mainInfo.nick.equals(nick)) {
                bauCuaTable.bauCuaNoti.setText("Cược Thành Công!");
                bauCuaTable.bauCuaBetType.setOurBet(ourBet);
                bauCuaTable.bauCuaBetType.setAnotherBet(anotherBet);
            } else {
                bauCuaTable.bauCuaBetType.setAnotherBet(anotherBet);
            }
            bauCuaTable.bauCuaBetType.resetLabelColor();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onGameOver(Message message) {
        try {
            BaseInfo.gI().xocdia();
            // The three dice values are read and animated first, then two ints are passed to
            // setTiLeFromServer; the history overlay is hidden so the roll stays visible.
            int result_1 = message.reader().readInt();
            int result_2 = message.reader().readInt();
            int result_3 = message.reader().readInt();
            bauCuaTable.bauCuaDiceController.startRollaDice(new int[] {result_1,result_2,result_3});

            int cuaNhan = message.reader().readInt();
            int tileNhan = message.reader().readInt();
            System.out.println("Cua nhan: " + cuaNhan);
            System.out.println("Ti le: " + tileNhan);
            bauCuaTable.bauCuaBetType.setTiLeFromServer(cuaNhan, tileNhan);
            bauCuaTable.bauCuaHistoryAll.setVisible(false);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setTimeCountDown(int time) {
        // Under 10 seconds betting is closed: 9 shows the wait notice and calls resetAllBet(3.4f),
        // while 10 still shows the betting prompt.
        if (time < 10) {
            bauCuaTable.bauCuaNoti.setText("Xin Chờ!");
            bauCuaTable.bauCuaBetType.resetAllBet(3.4f);
        } else
            bauCuaTable.bauCuaNoti.setText("Xin Mời Đặt Cược");
        bauCuaTable.timeCountDown.setCountDown(time);
    }

    public void onUpdateMoney(Message message) {
        try {
            int roomId = message.reader().readByte();
            final long newMoney = message.reader().readLong();
            long moneyEarn = 0;
            // Room 0 compares against money and any other room against chip; the difference is
            // taken before the stored value is overwritten, so an old 1000 and a new 1500 fly
            // +500, and a loss flies a negative amount.
            if (roomId == 0) {
                moneyEarn = newMoney - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = newMoney;
            } else {
                moneyEarn = newMoney - BaseInfo.gI().mainInfo.chip;
                BaseInfo.gI().mainInfo.chip = newMoney;
            }

            setMoneyFly(moneyEarn);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setMoneyFly(long money) {
        // Launches from the table center minus the full moneyFly width, half a width further left
        // than its resting position.
        moneyFly.onFly(bauCuaTable.getX(1) - moneyFly.getWidth(), bauCuaTable.getY(1), money);
    }

    public void onGetHistoryAll(final ArrayList<HistoryBauCua> historyBauCuaAll) {
        // The 4.5 second delay lets the 1.55 second dice reveal finish before the history overlay
        // covers the board; the list is shown as it stands when the delay ends.
        addAction(Actions.delay(4.5f,Actions.run(new Runnable() {
            @Override
            public void run() {
                bauCuaTable.bauCuaHistoryAll.onShowHistoryAll(historyBauCuaAll);
            }
        })));

    }

    public void resetTable() {
        // One zero-filled array is passed to both setters, clearing the player's totals and the
        // others' totals.
        long[] ourBet = new long[6];
        for (int i = 0; i < 6; i++) {
            ourBet[i] = 0;
        }
        bauCuaTable.bauCuaBetType.setOurBet(ourBet);
        bauCuaTable.bauCuaBetType.setAnotherBet(ourBet);
    }

}
