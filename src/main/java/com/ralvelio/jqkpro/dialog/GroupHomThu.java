/*
 * Builds a panel that switches between a scrolling list of messages and a scrolling list of
 * events, with two tab buttons choosing which list is shown. initGroup lays out the background,
 * title, close button and both tabs. show stores the lists and calls createScollPane, which each
 * tab also calls with its own list and null for the other. createScollPane rebuilds every row each
 * time, disables the tab of the list being shown, and shows a centred notice instead of a scroll
 * pane when that list is empty. initGroup must run before show or createScollPane, since both use
 * bkg and the tab buttons.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupHomThu extends BaseGroup {
    private MyButton btnClose;
    private Image bkg;
    private MyButton btn_event, btn_message;
    private ScrollPane scrollPane;
    /**
     * Notice shown in place of the scroll pane when the selected list is empty; a new label is
     * made on each rebuild.
     */
    private Label lblNotificationt;
    /**
     * Lists passed to show; the tab handlers read the BaseInfo lists directly instead of these
     * fields.
     */
    private ArrayList<MessInfo> homThu;
    private ArrayList<EventInfo> events;

    public GroupHomThu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        // The panel takes its size from the background image, so the centred origin below is the
        // image centre for scaling and rotation.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bkg);

        Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        bg.setPosition(25, 60);
        addActor(bg);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        addActor(btnClose);

        Label title = new Label("HÒM THƯ", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        title.setTouchable(Touchable.disabled);
        title.setWidth(bkg.getWidth());
        title.setAlignment(Align.center);
        title.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 50);
        addActor(title);

        // X is the background's right edge minus half the button width minus 30; Y sits below the
        // title by its preferred height plus 40.
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2 - 30,
                bkg.getY(Align.top) - title.getPrefHeight() - 40);

        btn_event = new MyButton("EVENT", ResourceManager.shared().atlasTuanTu.findRegion("btn_default"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Passing null for messages means only the events branch of createScollPane runs.
                createScollPane(null, BaseInfo.gI().allEvent);
            }
        };
        btn_event.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));
        btn_event.setPosition(bkg.getX() + 90, getHeight() - btn_event.getHeight() - 125);
        addActor(btn_event);

        btn_message = new MyButton("TIN NHẮN", ResourceManager.shared().atlasTuanTu.findRegion("btn_default"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                createScollPane(BaseInfo.gI().allMess, null);
            }
        };
        btn_message.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));
        btn_message.setPosition(btn_event.getX() + btn_event.getWidth() + 5,
                btn_event.getY());
        addActor(btn_message);
    }

    public void show(ArrayList<MessInfo> homThu, ArrayList<EventInfo> events) {
        this.homThu = homThu;
        this.events = events;
        createScollPane(this.homThu, this.events);
    }

    /**
     * When both lists are non-null, as show may pass, both branches run in order. The events
     * branch then sets the final tab state, and the fields end up referencing its actors. When
     * both are null, nothing is built.
     */
    public void createScollPane(ArrayList<MessInfo> homThu, ArrayList<EventInfo> events) {
        // The previous scroll pane and notice are handed to mainGame.removeActor before
        // rebuilding; on the first call both fields are still null.
        mainGame.removeActor(scrollPane);
        mainGame.removeActor(lblNotificationt);

        if (homThu != null) {
            // The message tab is disabled while messages are shown, so only the event tab can be
            // pressed.
            btn_message.setDisabled(true, true);
            btn_event.setDisabled(false, true);
            if (homThu.size() == 0) {
                lblNotificationt = new Label("Bạn không còn thư nào.", ResourceManager.shared().lblStyleTahoma18);
                lblNotificationt.setColor(Color.WHITE);
                lblNotificationt.setAlignment(Align.center);
                lblNotificationt.setWidth(bkg.getWidth());
                // The notice spans the background width with centred text, at half the
                // background's height.
                lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);
                addActor(lblNotificationt);
            } else {
                Table table = new Table();
                // Top-left alignment keeps a short list starting at the top of the pane instead of
                // centred.
                table.align(Align.top | Align.left);
                for (int i = 0; i < homThu.size(); i++) {
                    // A new row before each cell gives every message its own line.
                    table.row();
                    Group group = new Group();
                    final MessInfo message = homThu.get(i);

                    MyButton bkgRow = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("tinhan-bg")) {
                        @Override
                        public void precessClicked() {
                            // Sends the read request with the message id, then opens the reading
                            // dialog; message.isread is not changed here.
                            SendData.onReadMessage(message.id);
                            mainGame.mainScreen.dialogDocThu.onShow(message);
                        }
                    };
                    bkgRow.setWidth(720);
                    // Rows are 720 wide and shifted 15 to the right inside their group.
                    bkgRow.setX(bkgRow.getX() + 15);
                    group.addActor(bkgRow);
                    Image iconMessage;
                    // An isread of 0 picks icon_thu_dong and any other value picks icon_thu_mo;
                    // the event branch maps unread to the same icon_thu_dong.
                    if (message.isread == 0) {
                        iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_thu_dong"));
                    } else {
                        iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_thu_mo"));
                    }
                    // The icon is a child of the row button, so its position is local to the row
                    // and vertically centres it.
                    bkgRow.addActor(iconMessage);
                    iconMessage.setPosition(5, bkgRow.getHeight() / 2 - iconMessage.getHeight() / 2);
                    // guiLuc must have at least 10 characters, otherwise substring throws and the
                    // rebuild stops partway.
                    Label lblTime = new Label("Lúc: " + message.guiLuc.substring(0, 10), ResourceManager.shared().lblStyleTahoma18);
                    lblTime.setColor(Color.WHITE);
                    group.addActor(lblTime);
                    lblTime.setPosition(iconMessage.getX() + iconMessage.getWidth() + 30, 10);
                    // Labels sit on the group above the row button; disabling touch lets clicks
                    // fall through to the row.
                    lblTime.setTouchable(Touchable.disabled);

                    Label lblFrom = new Label("Từ:  " + message.guitu, ResourceManager.shared().lblStyleTahoma18);
                    lblFrom.setColor(Color.WHITE);
                    group.addActor(lblFrom);
                    lblFrom.setPosition(250, 10);
                    lblFrom.setTouchable(Touchable.disabled);

                    String noidung;
                    // Text longer than 15 characters is cut to its first 15 plus "....". For
                    // example, a 20-character text shows 15 characters and four dots, while a
                    // 15-character text is shown whole.
                    if (message.noiDung.length() > 15) {
                        noidung = (message.noiDung.substring(0, 15)) + "....";
                    } else noidung = message.noiDung;

                    Label lblContent = new Label(noidung, ResourceManager.shared().lblStyleTahoma18);
                    lblContent.setColor(Color.WHITE);
                    group.addActor(lblContent);
                    lblContent.setPosition(380, 10);
                    lblContent.setTouchable(Touchable.disabled);

                    final MyButton btnDelete = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("icon_remove_mail")) {
                        @Override
                        public void precessClicked() {
                            //allow to delete message
                            dialog.onHide();
                            // The dialog is hidden first, so a cancelled confirmation leaves it
                            // hidden. On OK, a delete request is sent, the message is removed from
                            // BaseInfo's list and the panel reopens with the updated list.
                            mainGame.mainScreen.dialogConfirm.onShow("Bạn  muốn xóa tin nhắn này?", "", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {
                                    if (Res.onClickOk) {
                                        SendData.onDelMessage(message.id);
                                        BaseInfo.gI().allMess.remove(message);
                                        mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
                                    }
                                }
                            });
                        }
                    };
                    group.addActor(btnDelete);
                    // The button is enlarged by 15 in each direction before positioning. Its x is
                    // therefore 720 minus the enlarged width minus 80, measured from the row's
                    // local origin.
                    btnDelete.setSize(btnDelete.getWidth() + 15, btnDelete.getHeight() + 15);
                    btnDelete.setPosition(bkgRow.getWidth() - btnDelete.getWidth() - 80, bkgRow.getHeight() / 2 - btnDelete.getHeight() / 2);

                    // Group is not a layout widget, so the table uses this size as the cell size;
                    // the extra 1 in height separates the rows.
                    group.setSize(bkg.getWidth() - 2, bkgRow.getHeight() + 1);
                    table.add(group);
                }
                scrollPane = new ScrollPane(table);
                // Only vertical scrolling is allowed.
                scrollPane.setScrollingDisabled(true, false);
                scrollPane.setSize(655, 320);
                scrollPane.setPosition(64, 86);
                addActor(scrollPane);
            }
        }
        if (events != null) {
            // The mirror of the message branch: the event tab is disabled and the message tab
            // enabled.
            btn_message.setDisabled(false, true);
            btn_event.setDisabled(true, true);
            if (events.size() == 0) {
                lblNotificationt = new Label("Hiện tại không còn event nào!", ResourceManager.shared().lblStyleTahoma18);
                lblNotificationt.setColor(Color.WHITE);
                lblNotificationt.setAlignment(Align.center);
                lblNotificationt.setWidth(bkg.getWidth());
                lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);

                addActor(lblNotificationt);
            } else {
                Table table = new Table();
                table.align(Align.top | Align.left);
                for (int i = 0; i < events.size(); i++) {
                    table.row();
                    Group group = new Group();
                    final EventInfo event = events.get(i);

                    MyButton bkgRow = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("tinhan-bg")) {
                        @Override
                        public void precessClicked() {

                            // The read flag is stored in preferences under the event id as a
                            // string and set on the in-memory event. When the event dialog is
                            // dismissed, the panel reopens with the BaseInfo lists, which rebuilds
                            // the rows.
                            mainGame.myPref.putReadEvent(String.valueOf(event.id), true);
                            event.isRead = true;
                            mainGame.mainScreen.dialogDocEvent.onShow(event, new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {
                                    mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
                                }
                            });
                        }
                    };
                    bkgRow.setWidth(720);
                    bkgRow.setX(bkgRow.getX() + 15);
                    group.addActor(bkgRow);
                    Image iconMessage;
                    // Read events show icon_thu_mo, and unread ones show icon_thu_dong.
                    if (event.isRead) {
                        iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_thu_mo"));
                    } else {
                        iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_thu_dong"));
                    }
                    iconMessage.setPosition(5, bkgRow.getHeight() / 2 - iconMessage.getHeight() / 2);
                    bkgRow.addActor(iconMessage);

                    String noidung;
                    // Event text is cut at 40 characters plus "....", a longer limit than messages
                    // use because event rows have no time or sender labels.
                    if (event.content.length() > 40) {
                        noidung = (event.content.substring(0, 40)) + "....";
                    } else noidung = event.content;

                    Label lblContent = new Label(noidung, ResourceManager.shared().lblStyleTahoma18);
                    lblContent.setColor(Color.WHITE);
                    group.addActor(lblContent);
                    lblContent.setPosition(60, 10);
                    lblContent.setTouchable(Touchable.disabled);

                    group.setSize(bkg.getWidth() - 2, bkgRow.getHeight() + 1);
                    table.add(group);
                }
                scrollPane = new ScrollPane(table);
                scrollPane.setScrollingDisabled(true, false);
                scrollPane.setSize(655, 320);
                scrollPane.setPosition(64, 86);
                addActor(scrollPane);
            }
        }
    }
}
