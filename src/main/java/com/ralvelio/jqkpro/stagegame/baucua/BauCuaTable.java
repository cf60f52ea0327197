/*
 * Builds the bau cua board as one group: the background image sets the group's size, a square
 * board holds the centered dice controller and the history overlay, and bet chips, bet types,
 * countdown, notice and six buttons sit around it. Most positions are computed from actors placed
 * earlier, so the build order matters. Each button's click either sends a request through SendData
 * using BaseInfo.gI().roomIdBauCua or opens the help dialog through the owning stage's screen.
 */
package com.ralvelio.jqkpro.stagegame.baucua;

import com.badlogic.gdx.graphics.Color;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaBet;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaBetType;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaHistoryAll;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaNoti;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaTimeCountDown;
import com.ralvelio.jqkpro.statics.Res;

public class BauCuaTable extends Group {

    public Image table;
    public Image table_square;
    public BauCuaDiceController bauCuaDiceController;

    private BauCuaStage bauCuaStage;
    public MyButton btn_reset;
    public MyButton btn_start;
    public MyButton btn_exit;
    public MyButton btn_select_room;
    public MyButton btn_history;
    public MyButton btn_help;

    public BauCuaBetType bauCuaBetType;
    public BauCuaTimeCountDown timeCountDown;
    public BauCuaNoti bauCuaNoti;

    public BauCuaBet bauCuaBet;
    public BauCuaHistoryAll bauCuaHistoryAll;

    public BauCuaTable(BauCuaStage _bauCuaStage) {
        bauCuaStage = _bauCuaStage;
        initTable();
    }

    private void initTable() {
        table = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        addActor(table);
        // The size must be set here, before initButton, because btn_start is placed from
        // getWidth().
        setSize(table.getWidth(),table.getHeight());

        table_square = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_table"));
        addActor(table_square);
        table_square.setPosition(100,table.getY() + 80);

        bauCuaDiceController = new BauCuaDiceController(this);
        addActor(bauCuaDiceController);
        // Align 1 centers the dice controller on the square's center point.
        bauCuaDiceController.setPosition(table_square.getX(1),table_square.getY(1),1);

        bauCuaBet = new BauCuaBet(5);
        addActor(bauCuaBet);
        bauCuaBet.setPosition(300,10);

        bauCuaBetType = new BauCuaBetType(bauCuaBet,this);
        addActor(bauCuaBetType);
        // Bet types get the chip row and this table, and sit 30 units to the right of the chip
        // row.
        bauCuaBetType.setPosition(bauCuaBet.getX() + 30, 200);

        timeCountDown = new BauCuaTimeCountDown(0, 0, ResourceManager.shared().lblStyleArial18);
        addActor(timeCountDown);
        // Align 2 is top: the countdown is centered over the square, shifted 10 to the right and
        // placed 35 below the table's top edge.
        timeCountDown.setPosition(table_square.getX(1) - timeCountDown.getWidth() / 2f + 10, table.getY(2) - 35);


        bauCuaNoti = new BauCuaNoti();
        addActor(bauCuaNoti);
        bauCuaNoti.setPosition(100,20);

        bauCuaHistoryAll = new BauCuaHistoryAll();
        // The history overlay shares the square's bottom-left corner; it is added after the dice
        // controller, so it draws over it.
        bauCuaHistoryAll.setPosition(table_square.getX(),table_square.getY());
        addActor(bauCuaHistoryAll);
        initButton();
    }

    private void initButton() {
        btn_reset = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_huycuoc"), FontManager.getInstance().font_notoSans14, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Cancelling bets re-joins the current room rather than clearing anything locally.
                SendData.onJoinBauCua(BaseInfo.gI().roomIdBauCua);
            }
        };

        btn_start = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_xacnhan"), FontManager.getInstance().font_notoSans14, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends the current list of the player's bets to the server.
                SendData.onStartBauCua(bauCuaBetType.getListOurBet());
            }
        };

        btn_exit = new MyButton("close_mini") {
            @Override
            public void precessClicked() {

                SendData.onExitBauCua();
            }
        };

        btn_select_room = new MyButton("vip_taixiu") {
            @Override
            public void precessClicked() {
                // Room 1 goes to room 0 and room 0 to room 1.
                SendData.onJoinBauCua(BaseInfo.gI().roomIdBauCua == 1 ? 0 : 1);
            }
        };

        btn_history = new MyButton("infotaixiu") {
            @Override
            public void precessClicked() {
                SendData.onHistoryBauCua(BaseInfo.gI().roomIdBauCua);
            }
        };

        btn_help = new MyButton("helptaixiu") {
            @Override
            public void precessClicked() {
                bauCuaStage.screen.dialogHuongDanTaiXiu.onShowWithText(Res.BAUCUA_HELP, "HƯỚNG DẪN");
            }
        };
        // Buttons are added last, so they draw above every other child.
        addActor(btn_reset);
        addActor(btn_start);
        addActor(btn_exit);
        addActor(btn_select_room);
        addActor(btn_history);
        addActor(btn_help);

        // The start button overhangs the right edge by a third of its width: with a table 800 wide
        // and a button 120 wide, x is 720 and the button ends at 840.
        btn_start.setPosition(getWidth() - btn_start.getWidth() / 1.5f, 150);
        // Reset sits 5 units above the start button's top edge.
        btn_reset.setPosition(btn_start.getX(), btn_start.getY(2) + 5);
        // Align 16 is right and 2 is top: the room button is measured back from the table's right
        // edge and placed 10 units below its top.
        btn_select_room.setPosition(table.getX(16) - btn_select_room.getWidth() * 2 + 70, table.getY(2) - btn_select_room.getHeight() - 10);
        // Exit sits just under the room button, overlapping it by 5 units.
        btn_exit.setPosition(table.getX(16) - 100, btn_select_room.getY() - btn_exit.getHeight() + 5);
        btn_help.setPosition(table.getX() + btn_help.getWidth() / 2f - 5, 230);
        // Align 4 is bottom, so history is stacked directly beneath help.
        btn_history.setPosition(table.getX() + btn_history.getWidth() / 2f - 5, btn_help.getY(4) - btn_history.getHeight());
    }


}
