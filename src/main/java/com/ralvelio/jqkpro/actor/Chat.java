/*
 * Builds a slide-up chat panel as a scene2d group: a background frame, close and send buttons, a
 * text field wired to the shared on-screen keyboard, and two tabs (a smiley grid and canned
 * phrases) that share one area and a triangle marker. Every send path goes through
 * SendData.onSendMsgChat and then onHide. The constructor must create btnSmile, btnMess and focus
 * before initSmile and initMessage, and both panes before enableSmile, because enableSmile uses
 * all of them. onShow and onHide toggle isShow and animate the group between y -10 and y -400.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.component.MyTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

import java.util.HashMap;

public class Chat extends Group {
    private MainGame mainGame;
    private Image bkg;
    private MyButton btnClose, btnSend, btnSmile, btnMess;
    private MyTextField txtChat;
    private Image focus;
    private ScrollPane scrollPaneSmileys, scrollPaneMessage;
    /**
     * Atlas region names for the smiley buttons; entry i pairs with smileys[i], and both arrays
     * hold 28 entries, so initSmile can index them with one counter.
     */
    private String smileName[] = {"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8","a9", "a10", "a11", "a12",
            "a13","a14", "a15", "a16", "a17", "a18","a19", "a20", "a21", "a22","a23", "a24", "a25", "a26",
            "a27","a28",};
    /**
     * Codes that initSmile sends through SendData.onSendMsgChat; entry i is the code for region
     * smileName[i].
     */
    public static String smileys[] = {":(", ";)", ":D", ";;)", ">:D<", ":-/", ":x", ":-O", "X(",
            ":>", ":-S", "#:-S", ">:)", ":(|", ":))", ":|", "/:)",
            "=;", "8-|", ":-&", ":-$", "[-(", "(:|", "=P~", ":-?", "=D>",
            "@-)", ":-<",};

    /**
     * Maps each smiley code to its atlas region name, the same pairing as smileys and smileName.
     * It is filled once in the static block, so a new smiley must be added here and in both
     * arrays.
     */
    public static final HashMap<String, String> emoticons = new HashMap<String, String>();

    static {
        emoticons.put(":(" ,"a1");
        emoticons.put( ";)","a2");
        emoticons.put( ":D","a3");
        emoticons.put( ";;)","a4");
        emoticons.put( ">:D<","a5");
        emoticons.put( ":-/","a6");
        emoticons.put( ":x","a7");
        emoticons.put( ":-O","a8");
        emoticons.put( "X(","a9");
        emoticons.put( ":>","a10");
        emoticons.put( ":-S","a11");
        emoticons.put( "#:-S","a12");
        emoticons.put( ">:)","a13");
        emoticons.put( ":(|","a14");
        emoticons.put( ":))","a15");
        emoticons.put( ":|","a16");
        emoticons.put( "/:)","a17");
        emoticons.put( "=;","a18");
        emoticons.put( "8-|","a19");
        emoticons.put( ":-&","a20");

        emoticons.put( ":-$","a21");
        emoticons.put( "[-(","a22");
        emoticons.put( "(:|","a23");
        emoticons.put( "=P~","a24");
        emoticons.put( ":-?","a25");
        emoticons.put( "=D>","a26");
        emoticons.put( "@-)","a27");
        emoticons.put( ":-<","a28");


    }

    public Chat( MainGame game){
        mainGame=game;
        // The background region fixes the panel size, and every button position below is computed
        // from getWidth and getHeight, so setSize must run first.
        bkg = new Image(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("khung_chat")));
        bkg.setPosition(0, 0);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());

        btnClose = new MyButton("close") {
            @Override
            public void precessClicked() {
                onHide();

            }
        };
        addActor(btnClose);
        // Pins the close button to the top-right corner of the panel.
        btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight()- btnClose.getHeight());

        btnSend = new MyButton("",ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
                Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
               // Empty text sends nothing, but the panel and the keyboard still close.
               if(txtChat.getText().length()>0) {
                   SendData.onSendMsgChat(txtChat.getText().toString());
                   txtChat.setText("");
               }
                onHide();
                mainGame.mainScreen.keyboard.onHide();
            }
        };
        // Send sits 30 units left of close and 13 units below the top edge.
        btnSend.setPosition(btnClose.getX()-btnSend.getWidth()-30,
                getHeight()- btnSend.getHeight()-13);
        addActor(btnSend);

        btnSmile = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("Button_Emition")) {
            @Override
            public void precessClicked() {
                enableSmile(true);
            }
        };
        // BaseInfo.screenX is subtracted here, shifting the smiley tab left by that offset;
        // btnMess and the text field are laid out rightward from this x, so they shift with it.
        btnSmile.setPosition(btnSend.getWidth()/6 + 10f - BaseInfo.screenX, getHeight()-btnSmile.getHeight()-22);
        addActor(btnSmile);

        btnMess = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("chat")) {
            @Override
            public void precessClicked() {
                enableSmile(false);
            }
        };
        btnMess.setPosition(btnSmile.getX()+btnSmile.getWidth()+15,getHeight()-btnMess.getHeight()-25);
        addActor(btnMess);

        txtChat = new MyTextField("",
                ResourceManager.shared().txtStyleChat);
        // The field width fills what remains of a 960-unit row after the tab buttons, the send
        // button and 100 units of padding.
        txtChat.setWidth(960 - btnMess.getX()-btnMess.getWidth()-btnSend.getWidth()-100);
        txtChat.setHeight(56);
        txtChat.setPosition(btnMess.getX()+btnMess.getWidth()+10,getHeight()- txtChat.getHeight()-14);
        txtChat.setMessageText("  Nội dung chat");
        txtChat.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtChat,false,"Nội dung chat");
                // The keyboard's dismiss callback repeats the send step only when Res.onClickDone
                // is set, so dismissing the keyboard any other way keeps the typed text and leaves
                // the panel open.
                mainGame.mainScreen.keyboard.onShow("Send",true, Chat.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if(Res.onClickDone) {
                            if(txtChat.getText().length()>0 ) {
                                SendData.onSendMsgChat(txtChat.getText().toString());
                                txtChat.setText("");
                            }
                            onHide();

                        }
                    }
                });
            }
        });
        addActor(txtChat);

        focus = new Image(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Tam_giac")));

        // focus starts under btnMess, matching the enableSmile(false) call at the end of the
        // constructor.
        focus.setPosition(btnMess.getX() + btnMess.getWidth() / 2 - focus.getWidth() / 2,
                btnMess.getY() - focus.getHeight());
        addActor(focus);

        // These must run after btnSmile, btnMess and focus exist and before enableSmile, which
        // toggles both panes.
        initSmile();
        initMessage();

        enableSmile(false);
    }

    private void initSmile () {
        Table table = new Table();
        table.align(Align.topLeft);
        // A new row starts at i = 0, 10 and 20, so the 28 smileys lay out as rows of 10, 10 and 8.
        for (int i = 0; i < smileys.length; i++) {
            final Group group = new Group();
            if (i % 10 == 0) {
                table.row();
            }
            // k is a final copy of the loop index for the anonymous click handler.
            final int k = i;
            final MyButton smiles = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion(smileName[i])) {
                @Override
                public void precessClicked() {
                    SendData.onSendMsgChat(smileys[k]);
                    onHide();
                }
            };
            // Each smiley is drawn at 1.5 times its region size; the wrapping group adds 30 units
            // so the table cells leave spacing between buttons.
            smiles.setSize(smiles.getWidth()*1.5f,smiles.getHeight()*1.5f);
            group.addActor(smiles);

            group.setSize(smiles.getWidth()+30f,smiles.getHeight()+30f);
            table.add(group);
        }
        scrollPaneSmileys = new ScrollPane(table);
        scrollPaneSmileys.setSize(910, getHeight() - 90);
        scrollPaneSmileys.setPosition(50, 12);
        // Horizontal scrolling is disabled and vertical scrolling stays enabled.
        scrollPaneSmileys.setScrollingDisabled(true, false);
        scrollPaneSmileys.setVisible(false);
        addActor(scrollPaneSmileys);
    }

    public void initMessage() {
        final String sms[] = {"Đánh nhanh lên!", "Bắt đầu đi", "Sẵn sàng đi",
                "Chết mày nè!", "Ảo vl","Đen quá..:(", "Chơi nhỏ chán quá!",
                "Mày hả bưởi...:D", "Tất tay đi nào!", "Đánh hay ghê!",
                "Mạng yếu quá!", "Cho đánh với nào!"};
        this.mainGame.removeActor(scrollPaneMessage);
        Table table = new Table();
        table.align(Align.topLeft);
        for (int i = 0; i < sms.length; i++) {
            // Three phrases per row, so the 12 phrases form 4 rows.
            if (i % 3 == 0) {
                table.row();
            }
            final Group group = new Group();
            final String message = sms[i];
            final MyButton btnMessage = new MyButton(message, ResourceManager.shared().atlasTuanTu.findRegion("chat-bg2"), Color.WHITE) {
                @Override
                public void precessClicked() {
                    SendData.onSendMsgChat(message);
                    onHide();
                }
            };
            group.addActor(btnMessage);
            group.setSize(btnMessage.getWidth()+10,btnMessage.getHeight()+10);
            table.add(group);
        }
        scrollPaneMessage = new ScrollPane(table);
        scrollPaneMessage.setSize(910, getHeight() - 90);
        scrollPaneMessage.setPosition(100, 12);
        scrollPaneMessage.setScrollingDisabled(true, false);
        // Added after scrollPaneSmileys, so it draws above it, though enableSmile keeps only one
        // of the two visible.
        addActor(scrollPaneMessage);
        scrollPaneMessage.setVisible(false);
    }

    /**
     * Switches tabs: moves the focus marker under the chosen button and shows exactly one of the
     * two panes.
     */
    private void enableSmile(boolean enable) {
        if (enable) {
            focus.setPosition(btnSmile.getX() + btnSmile.getWidth() / 2 - focus.getWidth() / 2,
                    btnSmile.getY() - focus.getHeight());
            scrollPaneSmileys.setVisible(true);
            scrollPaneMessage.setVisible(false);
        } else {
            focus.setPosition(btnMess.getX() + btnMess.getWidth() / 2 - focus.getWidth() / 2,
                    btnMess.getY()- focus.getHeight());
            scrollPaneMessage.setVisible(true);
            scrollPaneSmileys.setVisible(false);
        }
    }

    /**
     * Set in onShow's posted runnable and cleared in onHide; it stops the slide-in from replaying
     * while the panel is already shown.
     */
    public boolean isShow=false;
    /**
     * nameText, typeNumber and scrListener are not read here; only enableSmile is used, to pick
     * the starting tab.
     */
    public void onShow(String nameText, boolean typeNumber, boolean enableSmile, ChildScrListener scrListener){
        setX(-8);
        // The slide-in is deferred to the next frame and runs only if the UI reports the keyboard
        // as shown; otherwise this call does nothing beyond setX(-8).
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if(mainGame.ui!=null&&mainGame.ui.isShowKeyBoard()) {
                    if (!isShow) {
                        toFront();
                        // clearActions drops an unfinished onHide slide so it cannot hide the
                        // panel after it reappears.
                        clearActions();
                        setPosition(getX(),-400);
                        setVisible(true);
                        addAction(Actions.sequence( Actions.moveTo(getX(), -10, .2f)));
                        isShow = true;
                        enableSmile(enableSmile);
                    }
                }
            }
        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void onHide(){
        // Slides down to y -400 over 0.2 s, then a one-shot action hides the group. isShow is
        // cleared at once, before the animation ends, so onShow can restart the slide-in
        // mid-animation.
        addAction(Actions.sequence( Actions.moveTo(getX(), -400, .2f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        setVisible(false);
                        return true;
                    }

                }));
        isShow=false;
    }
    /**
     * Adds the panel to the stage at the origin only when the keyboard is shown, the same check
     * onShow uses.
     */
    public void onAddStage(Stage stage){
        setPosition(0,0);
        if(mainGame.ui!=null&&mainGame.ui.isShowKeyBoard()) stage.addActor(this);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
