/*
 * Builds a draggable game panel with two betting sides, named tai and xiu as they stand, and keeps
 * it in step with server messages. The panel shows the per-side totals, the player's own stakes,
 * player counts, the round number, two countdowns, a dice shaker, a result view and a history
 * strip. Each handler reads its fields from message.reader() in a fixed order that must match what
 * the server writes, then updates labels and the stake fields. resetData clears all per-round
 * state, and onjoinTaiXiu and onAutostartTaixiu call it before reading, so only values from the
 * new message survive. tiendatTai and tiendatXiu, filled by onCuocTaiXiu, decide in actionThang
 * whether the win effect runs.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TaiXiuStage extends GameStage{
    /**
     * Side picked by the last bet-slot click: 1 after bg1 and 2 after bg2. It starts at 1.
     */
    public int chon = 1;
    /**
     * Pending bet amount and its text. Both return to 0 and "" on every slot click and in
     * resetData.
     */
    public long tiendat = 0;
    /**
     * The local player's own stake on each side, as reported by onCuocTaiXiu. actionThang calls
     * wintaisiu only when the winning side's value is above 0.
     */
    public long tiendatTai = 0;
    public long tiendatXiu = 0;

    /**
     * Running totals for each side. onCuocTaiXiu sets them per bet and onGameoverTaixiu sets them
     * from the final figures.
     */
    public long tongTienTai = 0;
    public long tongTienXiu = 0;

    public String strTiendat = "";
    public Group group;
    Image table;
    Image bgCountdown;
    private XocXucXac xocXucXac;
    private CountDown countDown;
    public KetQuaTaiXiu ketQuaTaiXiu;
    public GroupSoDiem groupSoDiem;

    private ChonMucCuoc chonMucCuoc;
    public LichSuTaiXiu lichSuTaiXiu;
    private MyButton btnHelp,btnInfo;

    private MyButton btn_select_room;
    private MyButton btn_close;
    public static DecimalFormat formatmoney = new DecimalFormat("###.#K");
    /**
     * Zero and negative amounts both print "0", so -500 shows "0". Only positive amounts go
     * through BaseInfo.formatMoney.
     */
    public static String formatMoney(long num) {
        if(num <= 0) {
            return "0";
        }
        return BaseInfo.formatMoney(num);
    }

    /**
     * Actors are added to the group in drawing order, so later ones draw on top. The table stays
     * at the group origin, and every other position is derived from it.
     */
    public TaiXiuStage(MainScreen screen) {
        super(screen);

        chon = 1;
        group = new Group();
        table = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bantaixiu"));
        group.addActor(table);
        bgCountdown = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_bgTime"));
        group.addActor(bgCountdown);
        // Align value 1 is Align.center, so getX(1) and getY(1) give the table's center, and the
        // final argument centers bgCountdown on that point.
        bgCountdown.setPosition(table.getX(1),table.getY(1),1);
        xocXucXac = new XocXucXac(this);
        group.addActor(xocXucXac);
        xocXucXac.setPosition(bgCountdown.getX(1),bgCountdown.getY(1),1);
        // Returns the shaker to its idle state before any round. resetData makes the same finish
        // call.
        xocXucXac.finish();
        xocXucXac.xucxac1.startAnimation();
        countDown = new CountDown(bgCountdown.getWidth(),bgCountdown.getHeight(),ResourceManager.shared().lblStyleArial18);
        countDown.setScale(3f);
        // The countdown is scaled by 3 and placed 90 units left of and below the background's
        // center, after taking off half its own size.
        countDown.setPosition(bgCountdown.getX(1) - countDown.getWidth()/2 - 90,bgCountdown.getY(1) - countDown.getHeight()/2 - 90,1);
        group.addActor(countDown);

        ketQuaTaiXiu = new KetQuaTaiXiu();
        ketQuaTaiXiu.setPosition(bgCountdown.getX() + 5,bgCountdown.getY() + 5);
        ketQuaTaiXiu.setVisible(false);
        group.addActor(ketQuaTaiXiu);

        groupSoDiem = new GroupSoDiem();
        groupSoDiem.setVisible(false);
        group.addActor(groupSoDiem);
        // The score group is centered horizontally on the table and sits 20 units below the top
        // edge of bgCountdown, because align 2 is the top.
        groupSoDiem.setPosition(table.getX() + table.getWidth()/2 - groupSoDiem.getWidth()/2,bgCountdown.getY(2) - 20);

        chonMucCuoc = new ChonMucCuoc(this);
        chonMucCuoc.setVisible(false);
        group.addActor(chonMucCuoc);

        lichSuTaiXiu = new LichSuTaiXiu(screen);
        group.addActor(lichSuTaiXiu);
        lichSuTaiXiu.setPosition(table.getX() + table.getWidth()/2 - lichSuTaiXiu.getWidth()/2,table.getY() + 10);

        // This reads the history strip's position, so it must run after the strip is placed. The
        // bet chooser lands 50 units below it.
        chonMucCuoc.setPosition(lichSuTaiXiu.getX(),lichSuTaiXiu.getY() - chonMucCuoc.getHeight() - 50);

        btnHelp = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("helptaixiu")) {
            @Override
            public void precessClicked() {
                screen.dialogHuongDanTaiXiu.onShow();
            }
        };

        group.addActor(btnHelp);

        btnInfo = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("infotaixiu")) {
            @Override
            public void precessClicked() {
                screen.dialogInfoTaiXiu.onShow();
            }
        };
        group.addActor(btnInfo);

        // Help sits at the fixed y of 230. Info is stacked directly under it using Help's bottom
        // edge (align 4).
        btnHelp.setPosition(table.getX() + btnHelp.getWidth()/2 - 5, 230);
        btnInfo.setPosition(table.getX() + btnInfo.getWidth()/2 - 5, btnHelp.getY(4) - btnInfo.getHeight());

        // initBan derives every position from table and bgCountdown, so it has to run after both
        // are placed.
        initBan();
        addActor(group);

        // Dragging the table moves the whole panel
        group.addListener(new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);

            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // Drag coordinates are local to the group, and the table sits at the origin.
                // Moving by the offset from the table's center therefore re-centers the table
                // under the pointer. With a 600×400 table, a drag at (350,220) moves the panel by
                // (50,20).
                group.moveBy((x - table.getWidth() / 2), (y - table.getHeight() / 2));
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

        // Added last, so the flying amount draws above the rest of the panel. Touch is disabled so
        // it never blocks clicks.
        moneyFly = new MoneyFly();
        moneyFly.setTouchable(Touchable.disabled);
        group.addActor(moneyFly);
        moneyFly.setScale(2.5f);

        // The panel starts hidden. btn_close toggles the visibility of this same group.
        group.setVisible(false);
        group.setPosition(100,150);
    }

    /**
     * Builds the side images, spinners, labels, bet slots and room buttons. Every position is
     * derived from table, bgCountdown or actors created earlier in this method.
     */
    protected void initBan() {
        img_Xoay_TAI = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        img_Xoay_TAI.setTouchable(Touchable.disabled);
        img_Xoay_TAI.setOrigin(Align.center);
        group.addActor(img_Xoay_TAI);

        img_Xoay_XIU = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        img_Xoay_XIU.setTouchable(Touchable.disabled);
        img_Xoay_XIU.setOrigin(Align.center);


        // 3600 degrees over 30 seconds is 120 degrees per second, repeated forever. Both spinners
        // stay hidden until actionThang shows the winner's.
        img_Xoay_TAI.addAction(Actions.forever(Actions.rotateBy(3600,30)));
        img_Xoay_XIU.addAction(Actions.forever(Actions.rotateBy(3600,30)));

        img_Xoay_XIU.setVisible(false);
        img_Xoay_TAI.setVisible(false);
        group.addActor(img_Xoay_TAI);
        group.addActor(img_Xoay_XIU);

        tai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("tai"));
        tai.setTouchable(Touchable.disabled);
        tai.setOrigin(Align.center);
        group.addActor(tai);
        tai.setPosition(table.getX() + 90, table.getY(1) + 15);

        img_Xoay_TAI.setPosition(tai.getX() + tai.getWidth()/2 - img_Xoay_TAI.getWidth()/2, tai.getY() + tai.getHeight()/2 - img_Xoay_TAI.getHeight()/2);

        xiu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xiu"));
        xiu.setTouchable(Touchable.disabled);
        group.addActor(xiu);
        xiu.setOrigin(Align.center);
        // align 16 is the right edge, so xiu sits 100 units in from the table's right side. It
        // shares tai's y, while tai sits 90 units in from the left.
        xiu.setPosition(table.getX(16) - xiu.getWidth() - 100, tai.getY());

        img_Xoay_XIU.setPosition(xiu.getX() + xiu.getWidth()/2 - img_Xoay_XIU.getWidth()/2, xiu.getY() + xiu.getHeight()/2 - img_Xoay_XIU.getHeight()/2);

        vipFree = new VipFree();
        vipFree.setPosition(table.getX(16) - vipFree.getWidth() - 100, table.getY(2) - 10);
        group.addActor(vipFree);
        // toBack places it behind every other child, the table included.
        vipFree.toBack();

        Image icon1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_player"));
        icon1.setTouchable(Touchable.disabled);
        icon1.setPosition(tai.getX(1) - 30, tai.getY(1) - icon1.getHeight() - 35);
        group.addActor(icon1);

        Image icon2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_player"));
        icon2.setTouchable(Touchable.disabled);
        icon2.setPosition(xiu.getX(1), icon1.getY());
        group.addActor(icon2);

        // The starting text is overwritten by resetData and onjoinTaiXiu before it is read.
        lblPlayerTai = new Label("(12345)",ResourceManager.shared().lblStyleArial18);
        lblPlayerTai.setFontScale(1.1f);
        lblPlayerTai.setTouchable(Touchable.disabled);
        lblPlayerTai.setAlignment(Align.left);
        lblPlayerTai.setPosition(icon1.getX(16) + 10, icon1.getY());
        group.addActor(lblPlayerTai);

        lblPlayerXiu = new Label("(54321)",ResourceManager.shared().lblStyleArial18);
        lblPlayerXiu.setFontScale(1.1f);
        lblPlayerXiu.setTouchable(Touchable.disabled);
        // The width of 5 together with right alignment ends the text just left of icon2. Longer
        // counts grow leftward.
        lblPlayerXiu.setWidth(5);
        lblPlayerXiu.setAlignment(Align.right);
        lblPlayerXiu.setPosition(icon2.getX() - 10 - lblPlayerXiu.getWidth(), icon2.getY());
        group.addActor(lblPlayerXiu);

        lblPhien = new Label("(#12345)",ResourceManager.shared().lblStyle_TaiXiu12);
        lblPhien.setTouchable(Touchable.disabled);
        lblPhien.setAlignment(Align.left);
        lblPhien.setPosition(icon1.getX(16) + 200, table.getY(2) - 40);
        group.addActor(lblPhien);

        Image bg1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_cuoc"));
        bg1.setWidth(bg1.getWidth() + 15);
        bg1.setPosition(bgCountdown.getX() - bg1.getWidth() - 30, table.getY() + 80);
        // Picks side 1 and opens the amount chooser. It blanks this side's bet label, shows "0" on
        // the other and clears the pending amount, so a new entry starts empty. bg2 mirrors this
        // for side 2.
        bg1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                chonMucCuoc.setVisible(true);
                chon = 1;
                lblDatTai.setText("");
                lblDatXiu.setText("0");
                tiendat = 0;
                strTiendat = "";
                super.clicked(event, x, y);
            }
        });
        group.addActor(bg1);

        Image bg2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_cuoc"));
        bg2.setPosition(bgCountdown.getX(16) + 5,bg1.getY());
        // bg2 copies bg1's width, which was widened by 15 units, so both slots match.
        bg2.setWidth(bg1.getWidth());
        bg2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                chonMucCuoc.setVisible(true);
                chon = 2;
                lblDatTai.setText("0");
                lblDatXiu.setText("");
                tiendat = 0;
                strTiendat = "";
                super.clicked(event, x, y);
            }
        });
        group.addActor(bg2);

        lblTotalMoneyTai =new Label(""+ BaseInfo.formatMoney(0),ResourceManager.shared().lblStyleArial18);
        lblTotalMoneyTai.setFontScale(1.2f);
        lblTotalMoneyTai.setTouchable(Touchable.disabled);
        lblTotalMoneyTai.setSize(bg1.getWidth(),bg1.getHeight());
        lblTotalMoneyTai.setAlignment(Align.center);
        // align 2 is the top, so each total label sits directly above its slot.
        lblTotalMoneyTai.setPosition(bg1.getX(),bg1.getY(2));
        group.addActor(lblTotalMoneyTai);

        lblTotalMoneyXiu = new Label(""+ BaseInfo.formatMoney(0),ResourceManager.shared().lblStyleArial18);
        lblTotalMoneyXiu.setFontScale(1.2f);
        lblTotalMoneyXiu.setTouchable(Touchable.disabled);
        lblTotalMoneyXiu.setSize(bg1.getWidth(),bg1.getHeight());
        lblTotalMoneyXiu.setAlignment(Align.center);
        lblTotalMoneyXiu.setPosition(bg2.getX(),bg2.getY(2));
        group.addActor(lblTotalMoneyXiu);

        lblDatTai = new Label("0",ResourceManager.shared().lblStyleArial18);
        lblDatTai.setColor(Color.YELLOW);
        lblDatTai.setFontScale(1.1f);
        lblDatTai.setTouchable(Touchable.disabled);
        lblDatTai.setSize(bg1.getWidth(),bg1.getHeight());
        lblDatTai.setAlignment(Align.center);
        lblDatTai.setPosition(bg1.getX(1),bg1.getY(1) - 5,1);
        group.addActor(lblDatTai);

        lblDatXiu = new Label("0",ResourceManager.shared().lblStyleArial18);
        lblDatXiu.setFontScale(1.1f);
        lblDatXiu.setColor(Color.YELLOW);
        lblDatXiu.setTouchable(Touchable.disabled);
        lblDatXiu.setSize(lblDatTai.getWidth(),lblDatTai.getHeight());
        lblDatXiu.setAlignment(Align.center);
        lblDatXiu.setPosition(bg2.getX(1),bg2.getY(1) - 5,1);
        group.addActor(lblDatXiu);

        lblMoneyTai = new Label("0",ResourceManager.shared().lblStyleArial18);
        lblMoneyTai.setTouchable(Touchable.disabled);
        lblMoneyTai.setSize(lblDatTai.getWidth(),lblDatTai.getHeight());
        lblMoneyTai.setAlignment(Align.center);
        // The own-stake label sits one label height under the bet label, overlapping it by 10
        // units.
        lblMoneyTai.setPosition(lblDatTai.getX(),lblDatTai.getY() - lblDatTai.getHeight() + 10);
        group.addActor(lblMoneyTai);

        lblMoneyXiu = new Label("0",ResourceManager.shared().lblStyleArial18);
        lblMoneyXiu.setTouchable(Touchable.disabled);
        lblMoneyXiu.setSize(lblDatXiu.getWidth(),lblDatXiu.getHeight());
        lblMoneyXiu.setAlignment(Align.center);
        lblMoneyXiu.setPosition(lblDatXiu.getX(),lblDatXiu.getY() - lblDatXiu.getHeight() + 10);
        group.addActor(lblMoneyXiu);

        btn_select_room = new MyButton("vip_taixiu"){
            @Override
            public void precessClicked() {
                // Switching rooms leaves the current one before joining the other: room 1 goes to
                // room 0 and room 0 to room 1.
                SendData.onExitTaiXiu();
                SendData.onjoinTaiXiu(BaseInfo.gI().roomIdTaiXiu == 1 ? 0 : 1);
            }
        };

        btn_close = new MyButton("close_mini") {
            @Override
            public void precessClicked() {
                // Toggles the panel through the screen's reference to this stage. The button only
                // takes input while the panel is shown, so in practice a click hides it and tells
                // the server the player left.
                screen.taiXiuStage.group.setVisible(!screen.taiXiuStage.group.isVisible());
                SendData.onExitTaiXiu();
            }
        };
        group.addActor(btn_close);

        group.addActor(btn_select_room);
        // Places the room button two button widths (less 70) in from the right edge and 10 units
        // under the top. btn_close goes 100 units in from the right, just below it.
        btn_select_room.setPosition(table.getX(16) - (btn_select_room.getWidth())*2+70,table.getY(2) - btn_select_room.getHeight() - 10);
        btn_close.setPosition(table.getX(16) - 100, btn_select_room.getY() - btn_close.getHeight() + 5);
    }

    Image tai;
    Image xiu;

    Image img_Xoay_TAI;
    Image img_Xoay_XIU;

    public Label lblDatTai;
    public Label lblDatXiu;
    private Label lblMoneyTai;
    private Label lblMoneyXiu;
    private Label lblTotalMoneyTai;
    private Label lblTotalMoneyXiu;
    private Label lblPlayerTai;
    private Label lblPlayerXiu;
    private Label lblPhien;
    public VipFree vipFree;

    /**
     * A group that takes its size from the "vip_taixiu" region. Its click listener only calls the
     * default handler.
     */
    private class VipFree extends  Group{
        Image vip;
        public VipFree() {
            vip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("vip_taixiu"));
            vip.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }
            });
            setSize(vip.getWidth(),vip.getHeight());
        }
    }

    /**
     * Reads, in order: a playing flag, a time, four longs (the two side totals, then the two own
     * stakes), a history count with one byte and one int per entry, two player counts and the
     * round number. Any change on the server side shifts every later field.
     */
    public void onjoinTaiXiu(Message message){
        try{
            // Clears the previous state first, so anything this message does not set shows zero.
            resetData();
            boolean isPlaying = message.reader().readBoolean();
            int time = message.reader().readInt();
            // A positive time while playing drives the main countdown. Otherwise it drives the
            // score group's countdown with the score hidden. A time of zero or less clears both
            // countdowns and hides the group.
            if(time > 0) {
                if (isPlaying) {
                    countDown.setCountDown(time);
                } else {
                    groupSoDiem.setVisible(true);
                    groupSoDiem.sodiem.setVisible(false);
                    groupSoDiem.countDown.setCountDown(time);
                }
            } else {
                countDown.setCountDown(0);
                groupSoDiem.setVisible(false);
                groupSoDiem.sodiem.setVisible(false);
                groupSoDiem.countDown.setCountDown(0);
            }

            // Room 0 shows the "vip_taixiu" image on the switch button and any other room shows
            // "free_taixiu".
            if(BaseInfo.gI().roomIdTaiXiu == 0) {
                btn_select_room.changeImage("vip_taixiu");
            } else {
                btn_select_room.changeImage("free_taixiu");
            }

            lblTotalMoneyTai.setText(""+formatMoney(message.reader().readLong()));
            lblTotalMoneyXiu.setText(""+formatMoney(message.reader().readLong()));
            // Only the own-stake labels change here. tiendatTai and tiendatXiu stay at 0 from
            // resetData until onCuocTaiXiu reports a bet.
            lblMoneyTai.setText(""+formatMoney(message.reader().readLong()));
            lblMoneyXiu.setText(""+formatMoney(message.reader().readLong()));

            // Hidden only after the four amounts are read. If a read throws first, the wait dialog
            // stays up.
            screen.dialogWaitting.onHide();

            int size = message.reader().readInt();

            // The history is emptied and its index set to -1 before the entries are replayed
            // through update in message order.
            lichSuTaiXiu.reset_lichSu();
            lichSuTaiXiu.index = -1;
            for (int i = 0; i < size; i++) {
                int valueTX = (int)message.reader().readByte();
                int phien_ss = message.reader().readInt();
                lichSuTaiXiu.update(valueTX,phien_ss);
            }
            // Clears stale rows from the info dialog when joining.
            screen.dialogInfoTaiXiu.removeAll();
            int number_tai = message.reader().readInt();
            int number_xiu = message.reader().readInt();

            lblPlayerTai.setText("("+number_tai+")");
            lblPlayerXiu.setText("("+number_xiu+")");

            int phien = message.reader().readInt();
            lblPhien.setText("#"+phien);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * The countdown comes as a signed byte, so it is at most 127. The score group is shown with
     * the score text hidden while it counts.
     */
    public void onTimestartTaixiu(Message message)
    {
        try{
            groupSoDiem.setVisible(true);
            groupSoDiem.sodiem.setVisible(false);
            groupSoDiem.countDown.setCountDown(message.reader().readByte());
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Starts a new round by clearing state, then reads a byte countdown and an int round number.
     * The score and result views are hidden until game over.
     */
    public void onAutostartTaixiu(Message message){
        try{
            resetData();
            countDown.setCountDown(message.reader().readByte());
            int phien = message.reader().readInt();

            groupSoDiem.setVisible(false);
            ketQuaTaiXiu.setVisible(false);
            lblPhien.setText("#"+phien);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Reads a user id, three dice values, the winning side, the round number and the two final
     * totals. The side and round go to the shaker.
     */
    public void onGameoverTaixiu(Message message) {
        try{
            int userId = message.reader().readInt();

            int kq1 = message.reader().readInt();
            int kq2 = message.reader().readInt();
            int kq3 = message.reader().readInt();

            int taihayxiu = message.reader().readInt();
            int phien_nb = message.reader().readInt();

            tongTienTai = message.reader().readLong();
            tongTienXiu = message.reader().readLong();

            lblTotalMoneyTai.setText(formatMoney(tongTienTai));
            lblTotalMoneyXiu.setText(formatMoney(tongTienXiu));

            xocXucXac.xoc(taihayxiu, phien_nb);

            // The text is the sum of the three dice, so 3, 5 and 6 give "14 Điểm". The score
            // group's visibility is left unchanged here.
            groupSoDiem.sodiem.setText((kq1 + kq2 + kq3) +" Điểm");
            ketQuaTaiXiu.ketqua(kq1,kq2,kq3);

            lblPhien.setText("#"+phien_nb);

            BaseInfo.gI().xocdia();

        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Side 1 is tai and any other value is xiu. Earlier pulses are cleared first and alpha and
     * scale are restored, so repeated calls don't stack effects.
     */
    public void actionThang(int cua){
        tai.clearActions();
        xiu.clearActions();
        tai.getColor().a = 1f;
        tai.setScale(1f);
        xiu.getColor().a = 1f;
        xiu.setScale(1f);

        // Only the winner's spinner is made visible. The other spinner keeps whatever visibility
        // it had, which resetData sets to hidden.
        if(cua == 1){
            img_Xoay_TAI.setVisible(true);
            if(tiendatTai > 0) {
                BaseInfo.gI().wintaisiu();
            }
            // Scale 1→0.85→1 runs in parallel with alpha 1→0.5→1, a 0.2 s cycle that repeats until
            // resetData or the next actionThang clears it.
            tai.addAction(Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(0.85f,0.85f,0.1f),Actions.scaleTo(1f,1f,0.1f)),Actions.sequence(Actions.alpha(0.5f,0.1f),Actions.alpha(1f,0.1f)))));
        }
        else {
            img_Xoay_XIU.setVisible(true);
            if(tiendatXiu > 0) {
                BaseInfo.gI().wintaisiu();
            }
            xiu.addAction(Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(0.85f,0.85f,0.1f),Actions.scaleTo(1f,1f,0.1f)),Actions.sequence(Actions.alpha(0.5f,0.1f),Actions.alpha(1f,0.1f)))));

        }

    }

    /**
     * Returns labels, stakes, totals, countdowns, the result view, the shaker, spinners and pulses
     * to their idle state, and closes the help dialog. Any exception is only printed, so a failure
     * part-way leaves the later steps undone.
     */
    public void resetData() {
        try {
            lblPlayerTai.setText("(0)");
            lblPlayerXiu.setText("(0)");

            lblTotalMoneyTai.setText("0");
            lblTotalMoneyXiu.setText("0");
            lblMoneyTai.setText("0");
            lblMoneyXiu.setText("0");
            lblDatTai.setText("0");
            lblDatXiu.setText("0");

            tiendat = 0;
            strTiendat = "";
            tiendatTai = 0;
            tiendatXiu = 0;

            tongTienTai = 0;
            tongTienXiu = 0;

            countDown.setCountDown(0);

            groupSoDiem.setVisible(false);
            groupSoDiem.countDown.setCountDown(0);

            ketQuaTaiXiu.setVisible(false);
            xocXucXac.finish();
            tai.clearActions();
            xiu.clearActions();
            img_Xoay_TAI.setVisible(false);
            img_Xoay_XIU.setVisible(false);
            tai.getColor().a = 1f;
            tai.setScale(1f);
            xiu.getColor().a = 1f;
            xiu.setScale(1f);

            screen.dialogHuongDanTaiXiu.onHide();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads a nick, the side total, the player's own stake, a byte side (1 is tai, anything else
     * xiu) and the player count for that side. The own stake is stored only when the nick matches
     * the logged-in player.
     */
    public void onCuocTaiXiu(Message message) {
        try{
            String nick = message.reader().readUTF();

            long money = message.reader().readLong();
            long my_money = message.reader().readLong();
            byte cua = message.reader().readByte();
            int number_people = message.reader().readInt();

            if(nick.equals(BaseInfo.gI().mainInfo.nick)) {

                if(cua == 1){
                    tiendatTai = my_money;
                    lblMoneyTai.setText(formatMoney(tiendatTai));
                    lblPlayerTai.setText("("+number_people+")");
                } else {
                    tiendatXiu = my_money;

                    lblMoneyXiu.setText(formatMoney(tiendatXiu));
                    lblPlayerXiu.setText("("+number_people+")");
                }
            }

            // The side total and player count update for every bet, including the player's own.
            // For example, a bet on side 2 with money 50000 sets tongTienXiu to 50000.
            if(cua == 1){
                tongTienTai = money;

                lblTotalMoneyTai.setText(formatMoney(tongTienTai));
                lblPlayerTai.setText("("+number_people+")");
            } else {
                tongTienXiu = money;

                lblTotalMoneyXiu.setText(formatMoney(tongTienXiu));
                lblPlayerXiu.setText("("+number_people+")");
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * moneyFly starts at a fixed point, (170,150), in the group's coordinates.
     */
    private MoneyFly moneyFly;
    private float moneyFly_y = 150;
    private float moneyFly_x = 170;
    /**
     * Type 0 updates the main balance and any other type updates chip. The amount flown is
     * the difference from the stored balance, e.g. 1,500 after 1,000 flies +500, and it can be
     * negative.
     */
    public void onupdatemoneyTaiXiu(Message message){
        try{
            int type = message.reader().readByte();
            System.out.println("type = " + type);
            long money = message.reader().readLong();
            System.out.println("money = " + money);
            System.out.println("BaseInfo.gI().mainInfo.money = " + BaseInfo.gI().mainInfo.money);
            long moneyWon;
            if(type == 0) {
                moneyWon = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyWon = money - BaseInfo.gI().mainInfo.chip;
                BaseInfo.gI().mainInfo.chip = money;
            }

            // The stored balance has already been replaced above, so the next update's difference
            // is measured from this message's value.
            moneyFly.onFly(moneyFly_x, moneyFly_y,moneyWon);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the records parsed by the last info message.
     */
    private InfoTaiXiu[] infoTaiXiu;

    public void oninfoTaiXiu(Message message){
        try{
            screen.dialogInfoTaiXiu.removeAll();
            // The count is a short. Math.max turns a negative count into an empty array, so -1
            // reads no records.
            int sizee = message.reader().readShort();
            System.out.println("sizee = " + sizee);
            infoTaiXiu = new InfoTaiXiu[Math.max(0, sizee)];
            for (int i = 0; i < infoTaiXiu.length; i++) {
                infoTaiXiu[i] = new InfoTaiXiu();
                // Each record is a UTF time, a byte side, a byte result and three longs, in that
                // order. Rows reach the dialog as they are read, so a failed read leaves only the
                // earlier rows.
                infoTaiXiu[i].time = message.reader().readUTF();
                infoTaiXiu[i].cua_dat = message.reader().readByte();
                infoTaiXiu[i].ketqua = message.reader().readByte();
                infoTaiXiu[i].moneyCuoc = message.reader().readLong();
                System.out.println("infoTaiXiu[i].moneyCuoc = " + infoTaiXiu[i].moneyCuoc);
                infoTaiXiu[i].moneyTralai = message.reader().readLong();
                infoTaiXiu[i].moneyAn = message.reader().readLong();
                screen.dialogInfoTaiXiu.addInfo(infoTaiXiu[i], infoTaiXiu[i].ketqua);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    static int _PHIEN = 0;
    /**
     * The three dice bytes come first. When the first is 0 or less, nothing else is read and the
     * dialog is not shown.
     */
    public void oninfoLSTheoPhienTaiXiu(Message message){
        try{
            System.out.println("chay vao day......");
            boolean isNewPhien = false;
            int[] kq = new int[3];
            for (int i = 0; i < 3; i++) {
                kq[i] = message.reader().readByte();
                System.out.println("kq = " + kq[i]);
            }
            if(kq[0] > 0) {
                // After the date come four longs: bet and refund for tai, then bet and refund for
                // xiu. Then come two lists, each a count followed by entries of time, name, stake
                // and refund.
                String date = message.reader().readUTF();

                long tongDatTai = message.reader().readLong();
                long tongHoanTai = message.reader().readLong();
                long tongDatXiu = message.reader().readLong();
                long tongHoanXiu = message.reader().readLong();

                int sizee_Tai = message.reader().readInt();

                List<InfoLSTaiXiu> infoLSTai = new ArrayList<InfoLSTaiXiu>();
                // The dialog is emptied before the lists are read, so a read failure leaves it
                // empty rather than mixed.
                screen.dialogLSTaiXiu.removeAll();
                for (int i = 0; i < sizee_Tai; i++) {
                    InfoLSTaiXiu info = new InfoLSTaiXiu();
                    info.time = message.reader().readUTF();
                    info.name = message.reader().readUTF();
                    info.muccuoc = message.reader().readLong();
                    info.tralai = message.reader().readLong();
                    infoLSTai.add(info);

                }
                int sizee_Xiu = message.reader().readInt();

                List<InfoLSTaiXiu> infoLSXiu = new ArrayList<InfoLSTaiXiu>();
                for (int i = 0; i < sizee_Xiu; i++) {
                    InfoLSTaiXiu info = new InfoLSTaiXiu();
                    info.time = message.reader().readUTF();
                    info.name = message.reader().readUTF();
                    info.muccuoc = message.reader().readLong();
                    info.tralai = message.reader().readLong();
                    infoLSXiu.add(info);
                }
                // Both lists are fully read before the dialog is filled. The order is date, dice,
                // rows, totals, height from the two row counts, round, then show.
                screen.dialogLSTaiXiu.addInfoDATE(date);
                screen.dialogLSTaiXiu.setKetQua(kq[0], kq[1], kq[2]);
                for (int i = 0; i < infoLSTai.size(); i++) {
                    screen.dialogLSTaiXiu.addInfoTAI(infoLSTai.get(i), i);
                }
                for (int j = 0; j < infoLSXiu.size(); j++) {
                    screen.dialogLSTaiXiu.addInfoXIU(infoLSXiu.get(j), j);
                }
                screen.dialogLSTaiXiu.setTONG_HOAN(tongDatTai, tongHoanTai, tongDatXiu, tongHoanXiu);
                screen.dialogLSTaiXiu.setHeight(infoLSTai.size(), infoLSXiu.size());
                // isNewPhien stays false in this method, so setPhien receives _PHIEN.
                if(isNewPhien) {
                    screen.dialogLSTaiXiu.setPhien(_PHIEN - 1);
                } else {
                    screen.dialogLSTaiXiu.setPhien(_PHIEN);
                }

                screen.dialogLSTaiXiu.onShow();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
