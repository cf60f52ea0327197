/*
 * Builds a mailbox panel with three tabs: received messages, events, and a free-text note to the
 * administrator. show2 stores the message and event lists and calls initTab. initTab clears the
 * list table and rebuilds it through createHomthu or createEvent, or shows the compose group built
 * by createPMAdMin. In both lists each row shows a short preview, and clicking a row puts its full
 * text into the shared lblContent scroll pane and marks only that row as selected. The constructor
 * body reads bkg, btnSend and gr_pmAdmin, so initGroup must already have assigned them.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupHomThu2 extends BaseGroup {
 private Image logo_homthu;
 private Image bgUnderButton;
 private Image bkg;
 private Image bkg_nen;
 private Image bkgHomThu;
 private Image bkgEvent;
 private Label lblTitle;
 private Label lblContent;
 public Table table;
 public Table table_content;
 private ScrollPane scrollPane;
 private ScrollPane scrollPane_content;
 private MyButton btn_close;
 private MyButton btnSend;
 private MyButton btn_message;
 private MyButton btn_event;
 private MyButton btnShareFacebook;
 private MyButton btn_chatAdmin;
 private MyButton btnDelete;
 private TextArea txtToAdmin;
 public Group gr_pmAdmin;
 /**
  * Set only by show2 and read by initTab and the tab buttons, so show2 must run before any tab
  * button is clicked.
  */
 private ArrayList<MessInfo> homThu;
 private ArrayList<EventInfo> events;
 /**
  * Id of the currently selected message, which the delete button sends to the server; stays 0
  * until a mail list has been built.
  */
 private int iconMail = 0;
 /**
  * Guards the tab-button shift in show2 so that repeated show2 calls move the buttons only once.
  */
 private boolean isMove = false;
 MainGame game;
 
 public GroupHomThu2(final MainGame game, BaseDialog dialog) {
  super(game, dialog);
  this.game = game;

  // The shared background is 250 wider and 110 taller than its atlas region and is placed relative
  // to bkg, which must already exist at this point.
  this.bkg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_grHomThu"));
  this.bkg_nen.setSize(bkg_nen.getWidth() + 250, bkg_nen.getHeight() + 110);
  this.bkg_nen.setTouchable(Touchable.disabled);
  this.bkg_nen.setPosition(bkg.getX(1) / 2 - bkg_nen.getWidth() / 2 + 5, bkg.getY() + 10);
  this.bkgHomThu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_grHomThu"));
  this.bkgHomThu.setSize(bkgHomThu.getWidth() + 35, bkg_nen.getHeight());
  this.bkgHomThu.setTouchable(Touchable.disabled);
  this.bkgHomThu.setPosition(bkg_nen.getX(Align.left) - 1, bkg.getY() + 10);
  this.bkgEvent = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_grHomThu"));
  this.bkgEvent.setTouchable(Touchable.disabled);
  this.bkgEvent.setPosition(bkg_nen.getX(Align.left) + 125, bkg.getY() + 40);
  this.addActor(bkgEvent);
  // Must follow the background setup because it positions gr_pmAdmin against bkg and attaches
  // btnSend, both created in initGroup.
  this.createPMAdMin();

  this.lblContent = new Label("Nội dung thông báo", ResourceManager.shared().lblStyleTahoma18);
  this.lblContent.setColor(Color.WHITE);
  this.lblContent.setWrap(true);

  table = new Table();
  table.align(Align.topLeft);
  
  table_content = new Table();
  table_content.align(Align.topLeft);

  // The row list scrolls vertically only and takes its size from bkgEvent, 20 shorter, so it must
  // be built after bkgEvent.
  scrollPane = new ScrollPane(table);
  scrollPane.setScrollingDisabled(true, false);
  scrollPane.setSize(bkgEvent.getWidth(), bkgEvent.getHeight() - 20);
  scrollPane.setPosition(bkgEvent.getX() + 3, bkgEvent.getY() + 15);
  this.addActor(scrollPane);

  // lblContent wraps inside a 420-wide pane that scrolls only vertically; initTab later moves this
  // pane's x depending on the tab and whether the list is empty.
  this.scrollPane_content = new ScrollPane(lblContent);
  this.scrollPane_content.setScrollingDisabled(true, false);
  this.scrollPane_content.setSize(420, bkgEvent.getHeight() - 50);
  this.scrollPane_content.setPosition(-50, bkgEvent.getY() + 30);
  this.addActor(scrollPane_content);
 }

 /**
  * Stores both lists by reference and opens the requested tab; tab 0 is messages, 1 is events and
  * 2 is the admin compose view.
  */
 public void show2(ArrayList<MessInfo> messages, ArrayList<EventInfo> eventList, int tab) {
  // Without charging, the admin chat tab is hidden and the other tabs are shifted once
  if (!BaseInfo.gI().chargingStatus && !isMove) {
   btn_chatAdmin.setVisible(false);
   btn_message.setX(btn_message.getX() + 80);
   btn_event.setX(btn_message.getX(Align.right) + 10);
   isMove = true;
  }
  homThu = messages;
  events = eventList;
  initTab(tab);
  // Keeps the share button drawn above the rows that initTab has just added.
  btnShareFacebook.toFront();
 }

 @Override
 public void initGroup() {
  Image imgWaiting = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting2"));

  TextureRegion bgUnderButtonTt = ResourceManager.shared().atlasTuanTu.findRegion("bgUnderButton");
  ResourceManager.shared().atlasTuanTu.findRegion("lineD");

  this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
  this.addActor(imgWaiting);
  bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));

  this.setSize(bkg.getWidth(), bkg.getHeight());
  this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
  this.addActor(bkg);
  this.gr_pmAdmin = new Group();

  // The group is first sized to bkg and then resized to the waiting image, so the next two calls
  // centre both images within the waiting image's bounds.
  this.setSize(imgWaiting.getWidth(), imgWaiting.getHeight());
  bkg.setPosition(getWidth() / 2 - bkg.getWidth() / 2,
    getHeight() / 2 - bkg.getHeight() / 2);
  imgWaiting.setPosition(getWidth() / 2 - imgWaiting.getWidth() / 2,
    getHeight() / 2 - imgWaiting.getHeight() / 2);
  lblTitle = new Label("HÒM THƯ", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
  lblTitle.setWidth(bkg.getWidth());
  lblTitle.setPosition(bkg.getX(1) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
  lblTitle.setAlignment(Align.center);
  lblTitle.setTouchable(Touchable.disabled);

  this.addActor(lblTitle);
  // Closing hides the owning dialog rather than removing this group.
  this.btn_close = new MyButton("close") {
   @Override
   public void precessClicked() {
    dialog.onHide();
   }
  };
  this.addActor(btn_close);
  btn_close.setPosition(bkg.getX(Align.right) - btn_close.getWidth() / 2 - 30, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 40);

  bgUnderButton = new Image(bgUnderButtonTt);
  bgUnderButton.setTouchable(Touchable.disabled);
  bgUnderButton.getColor().a = 0.3f;
  bgUnderButton.setPosition(bkg.getX() + bkg.getWidth() / 2 - bgUnderButton.getWidth() / 2 + 3,
    bkg.getY(Align.top) - 22 - bgUnderButton.getHeight());

  this.btn_message = new MyButton("TIN NHẮN", ResourceManager.shared().atlasTuanTu.findRegion("btn_default"),
    ResourceManager.shared().fonttahoma18, Color.WHITE) {
   @Override
   public void precessClicked() {
    initTab(0);
   }
  };
  this.btn_message.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));
  this.btn_event = new MyButton("EVENT", ResourceManager.shared().atlasTuanTu.findRegion("btn_default"),
    ResourceManager.shared().fonttahoma18, Color.WHITE) {
   @Override
   public void precessClicked() {
    initTab(1);
   }
  };
  this.btn_event.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));

  this.btn_chatAdmin = new MyButton("CHAT ADMIN", ResourceManager.shared().atlasTuanTu.findRegion("btn_default"),
    ResourceManager.shared().fonttahoma18, Color.WHITE) {
   @Override
   public void precessClicked() {
    initTab(2);
   }
  };
  this.btn_chatAdmin.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));
  // Tab buttons are placed in a row with 30-pixel gaps: with bkg width 800 and button width 160,
  // EVENT sits at 50 - 80 - 30 = -60, TIN NHẮN at -60 - 160 - 30 = -250 and CHAT ADMIN at -60 +
  // 160 + 30 = 130.
  this.btn_event.setPosition(bkg.getWidth() / 16 - btn_event.getWidth() / 2 - 30, bkg.getY(Align.top) - 150);
  this.btn_message.setPosition(btn_event.getX(Align.left) - btn_message.getWidth() - 30, bkg.getY(Align.top) - 150);
  this.btn_chatAdmin.setPosition(btn_event.getX(Align.right) + 30, btn_message.getY());

  // Its precessClicked does nothing; sending is handled by the ClickListener added in
  // createPMAdMin.
  this.btnSend = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
    ResourceManager.shared().fonttahoma18, Color.WHITE) {
   @Override
   public void precessClicked() {

   }
  };
  this.btnShareFacebook = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("fbShare2")) {
   @Override
   public void precessClicked() {
    // postRunnable runs the screenshot on the render thread on a later frame, not inside the click
    // handler.
    Gdx.app.postRunnable(new Runnable() {
     @Override
     public void run() {
      mainGame.ui.takeScreenShot();
     }
    });

   }
  };

  this.btnShareFacebook.setPosition(0 - btnShareFacebook.getWidth() / 2, btn_chatAdmin.getY() - 340);

  this.btnDelete = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("icon_xoa")) {
   @Override
   public void precessClicked() {
    // This dialog is hidden before the confirmation appears; it is reopened only when the user
    // confirms.
    dialog.onHide();
    mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn xóa tin nhắn này?", "", new ChildScrListener() {
     @Override
     public void onChildScrDismiss() {
      // Res.onClickOk is read as the confirmation result once the confirm dialog is dismissed.
      if (Res.onClickOk) {
       SendData.onDelMessage(iconMail);
       // Removes the entry whose id matches the selected message from the global list after
       // telling the server.
       for (int i = 0; i < BaseInfo.gI().allMess.size(); i++) {
        if (BaseInfo.gI().allMess.get(i).id == iconMail) {
         BaseInfo.gI().allMess.remove(BaseInfo.gI().allMess.get(i));
        }
       }
       // Selection falls back to the first remaining message; with an empty list iconMail keeps
       // the deleted id.
       if (BaseInfo.gI().allMess.size() > 0)
        iconMail = BaseInfo.gI().allMess.get(0).id;
       // Reopens the mailbox on the message tab with the updated global lists, which rebuilds
       // every row.
       mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
      }
     }
    });
   }
  };
  this.btnDelete.setPosition(340, -170);
  addActor(this.btn_message);
  this.addActor(this.btn_event);
  this.addActor(this.btn_chatAdmin);
  this.addActor(this.btnDelete);
  this.addActor(this.btnShareFacebook);
 }

 /**
  * Expects a non-empty list, which initTab checks, because it selects and reads element 0 at the
  * end. The two arrays share the list's indices, so a row's click handler can reach its own icon
  * and every other row.
  */
 public void createHomthu(ArrayList<MessInfo> homThu) {
  final MyButton[] bkgRowEvent = new MyButton[homThu.size()];
  final Image[] iconMessage = new Image[homThu.size()];
  // The initial selection comes from the global allMess list, not from the list passed in.
  if (BaseInfo.gI().allMess.size() > 0)
   iconMail = BaseInfo.gI().allMess.get(0).id;
  Label.LabelStyle labelHomThu = new Label.LabelStyle(FontManager.getInstance().font_notoSans18, Color.WHITE);
  for (int i = 0; i < homThu.size(); i++) {
   Group group = new Group();
   final MessInfo message = homThu.get(i);
   // The index is copied into a final local so that each anonymous row button captures its own
   // value.
   final int index = i;
   bkgRowEvent[i] = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_sukien_disable"),
     ResourceManager.shared().fonttahoma18, Color.DARK_GRAY) {
    @Override
    public void precessClicked() {
     iconMail = message.id;
     iconMessage[index].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open")));
     // The server is told about a read only on the first opening; afterwards isread stays 1.
     if (message.isread == 0) {
      SendData.onReadMessage(message.id);
      message.isread = 1;
     }

     lblContent.setText("Từ:  " + message.guitu + "\nLúc: "
       + message.guiLuc + "\n" + message.noiDung);
     setDisabled(true, false);
     // This loop re-enables every row, including the clicked one, so the disable that follows is
     // what leaves only the clicked row selected.
     for (int j = 0; j < homThu.size(); j++) {

      bkgRowEvent[j].setDisabled(false, false);
     }
     setDisabled(true, false);

     if (message.isread == 1) {
      iconMessage[index] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open"));
     } else {
      iconMessage[index] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail"));
     }
    }
   };
   // The disabled image is the selected look, so a disabled row is the highlighted one.
   bkgRowEvent[i].setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_sukien")));
   group.addActor(bkgRowEvent[i]);
   System.out.println("is read: " + message.isread);
   if (message.isread == 1) {
    iconMessage[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail_open"));
   } else {
    iconMessage[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail"));
   }
   Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("titleBangxephang"));
   img.setSize(bkgRowEvent[i].getWidth() - 45, 3);
   img.getColor().a = 0.7f;

   // The icon is a child of the row button, so it moves with it; it is vertically centred at 5
   // pixels from the row's left edge.
   bkgRowEvent[i].addActor(iconMessage[i]);
   iconMessage[i].setSize(iconMessage[i].getWidth(), iconMessage[i].getHeight());
   iconMessage[i].setPosition(5, bkgRowEvent[i].getHeight() / 2 - iconMessage[i].getHeight() / 2);
   String guiluc = "";
   // Keeps the first ten characters of the send time for the row label.
   if (message.guiLuc.length() > 10) {
    guiluc = message.guiLuc.substring(0, 10);
   }
   Label lblTime = new Label("Lúc: " + guiluc, ResourceManager.shared().lblStyleTahoma18);
   lblTime.setColor(Color.WHITE);
   lblTime.setPosition(iconMessage[i].getX() + iconMessage[i].getWidth() + 30, 10);
   lblTime.setTouchable(Touchable.disabled);
   Label lblFrom = new Label("Từ:  " + message.guitu, ResourceManager.shared().lblStyleTahoma18);
   lblFrom.setColor(Color.WHITE);
   lblFrom.setPosition(270, 10);
   lblFrom.setTouchable(Touchable.disabled);
   String noidung;

   // Preview keeps the first nine characters: "Chào mừng bạn" becomes "Chào mừng"; shorter text is
   // shown whole.
   if (message.noiDung.length() > 9) {
    noidung = message.noiDung.substring(0, 9);
   } else {
    noidung = message.noiDung;
   }
   Label lblContent_mail = new Label(noidung, labelHomThu);
   lblContent_mail.setColor(Color.WHITE);
   group.addActor(lblContent_mail);
   lblContent_mail.setSize(155, bkgRowEvent[i].getHeight());
   lblContent_mail.setAlignment(Align.center);
   lblContent_mail.setWrap(true);
   lblContent_mail.setPosition(iconMessage[i].getX(Align.right) - 1, bkgRowEvent[i].getY());
   lblContent_mail.setTouchable(Touchable.disabled);

   img.setY(-img.getHeight());
   // Each row group is as wide as bkg and as tall as the button plus the 3-pixel separator, which
   // sets the table's row spacing.
   group.setSize(bkg.getWidth(), bkgRowEvent[i].getHeight() + img.getHeight());
   // The negative top pad overlaps consecutive rows by 2 pixels.
   table.add(group).padTop(-2);
   table.row();
  }
  // The first row starts selected and its full text is shown below.
  bkgRowEvent[0].setDisabled(true, false);
  // An unread first message is reported as read, marked read both in this list and in the first
  // allMess entry, and the unread count is lowered, never below zero.
  if (homThu.get(0).isread == 0) {
   iconMessage[0].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("icon_mail")));
   SendData.onReadMessage(homThu.get(0).id);
   homThu.get(0).isread = 1;
   BaseInfo.gI().allMess.get(0).isread = 1;
   if (BaseInfo.gI().soTinNhan >= 1) {
    BaseInfo.gI().soTinNhan--;
   }
  }

  lblContent.setVisible(true);
  lblContent.setText("Từ:  " + homThu.get(0).guitu + "\nLúc: "
    + homThu.get(0).guiLuc + "\n" + homThu.get(0).noiDung);
 }

 /**
  * Rows are built from the events field, which initTab has already checked to be non-empty;
  * selecting a row works as in the message list.
  */
 public void createEvent(ArrayList<EventInfo> homThu) {
  final MyButton[] bkgRow = new MyButton[events.size()];
  for (int i = 0; i < events.size(); i++) {
   Group group = new Group();
   final EventInfo event = events.get(i);
   Label.LabelStyle labelEvent = new Label.LabelStyle(FontManager.getInstance().font_notoSans18, Color.WHITE);

   bkgRow[i] = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_sukien_disable"),
     ResourceManager.shared().fonttahoma18, Color.WHITE) {
    @Override
    public void precessClicked() {
     lblContent.setText(event.content);
     // Every row is re-enabled and then the clicked one is disabled, so exactly one row looks
     // selected.
     for (int i = 0; i < events.size(); i++) {

      bkgRow[i].setDisabled(false, false);
     }
     setDisabled(true, false);
    }
   };
   bkgRow[i].setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_sukien")));
   group.addActor(bkgRow[i]);

   Image iconMessage = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_sukien"));
   bkgRow[i].addActor(iconMessage);

   Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("titleBangxephang"));
   img.setSize(bkgRow[i].getWidth() - 45, 3);
   img.getColor().a = 0.7f;

   iconMessage.setPosition(15, 20);
   String noidung;

   // Preview keeps the first ten characters of the event text.
   if (event.content.length() > 10) {
    noidung = event.content.substring(0, 10);
   } else {
    noidung = event.content;
   }
   Label lblContent_event = new Label(noidung, labelEvent);
   group.addActor(lblContent_event);
   lblContent_event.setColor(Color.WHITE);
   lblContent_event.setSize(140, 55);
   lblContent_event.setPosition(iconMessage.getX(Align.right) + 5, bkgRow[i].getY() + 5);
   lblContent_event.setWrap(true);
   lblContent_event.setTouchable(Touchable.disabled);

   img.setY(-img.getHeight());
   group.setSize(bkg.getWidth() + 30, bkgRow[i].getHeight() + img.getHeight());
   table.add(group).padTop(0);
   table.row();
  }
  bkgRow[0].setDisabled(true, false);
  lblContent.setVisible(true);
  lblContent.setText(events.get(0).content);
 }

 /**
  * The compose group is horizontally centred on bkg (align 1 is centre) and placed 46.5 above
  * bkg's bottom edge (align 4 is bottom).
  */
 public void createPMAdMin() {
  this.gr_pmAdmin.setSize(bkg.getWidth() - 250, 260);
  this.gr_pmAdmin.setPosition(bkg.getX(1) - gr_pmAdmin.getWidth() / 2, bkg.getY(4) + 46.5f);
  this.addActor(gr_pmAdmin);

  txtToAdmin = new TextArea("", ResourceManager.shared().skin);
  txtToAdmin.setStyle(ResourceManager.shared().txtStyleChatMess);
  // The font and top padding are set on the style object obtained from ResourceManager, so other
  // widgets that use the same style object see these changes too.
  txtToAdmin.getStyle().font = ResourceManager.shared().fonttahoma20;

  final TextField.OnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();
  // A password character is set but password mode is off, so the text is shown as typed.
  txtToAdmin.setPasswordCharacter('*');
  txtToAdmin.setPasswordMode(false);
  txtToAdmin.setMessageText("  Nhập nội dung gửi đến quản trị viên.");
  txtToAdmin.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
   @Override
   public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
    super.clicked(event, x, y);
    // The default onscreen keyboard is hidden and the game's own keyboard2 is attached to this
    // text area instead.
    keyboard.show(false);
    mainGame.mainScreen.keyboard2.onAddKeyBoard();
    mainGame.mainScreen.keyboard2.onSetTextArea(txtToAdmin);
    mainGame.mainScreen.keyboard2.onShow1("Done", false, GroupHomThu2.this, true, new ChildScrListener() {
     @Override
     public void onChildScrDismiss() {

     }
    });
   }
  });
  txtToAdmin.getStyle().background.setTopHeight(10);
  txtToAdmin.setSize(bkg.getWidth() - 160, gr_pmAdmin.getHeight() + 11);
  txtToAdmin.setPosition(-45, -10);
  txtToAdmin.setAlignment(Align.left);
  this.gr_pmAdmin.addActor(txtToAdmin);

  btnSend.setPosition(gr_pmAdmin.getWidth() / 2 - btnSend.getWidth() / 2, 0);
  btnSend.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
   @Override
   public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
    super.clicked(event, x, y);
    // Accepts 1 to 200 characters: empty text or, say, 201 characters shows a notice and keeps the
    // text for editing.
    if (txtToAdmin.getText().length() == 0) {
     mainGame.mainScreen.dialogThongBao.onShow("Bạn phải nhập nội dung !");
    } else if (txtToAdmin.getText().length() > 200) {
     mainGame.mainScreen.dialogThongBao.onShow("Nội dung không vượt quá 200 kí tự !");
    } else {
     // On success the text is sent, the field is cleared and the dialog closes.
     SendData.onGopY(txtToAdmin.getText());
     txtToAdmin.setText("");
     dialog.onHide();
    }
   }
  });

  this.gr_pmAdmin.addActor(btnSend);
 }

 /**
  * Both tables are cleared on every call, so rows are rebuilt each time a tab is opened; values
  * other than 0, 1 and 2 only clear them.
  */
 public void initTab(int tab) {
  table.clear();
  table_content.clear();
  switch (tab) {
   case 0:
    // This check keeps createHomthu from being called with an empty list, since it reads element
    // 0.
    if (homThu.size() > 0) {
     btnShareFacebook.setVisible(true);
     bkgEvent.setVisible(true);
     btnDelete.setVisible(true);
     createHomthu(homThu);
     scrollPane_content.setX(-50);
     btnDelete.toFront();
    } else {
     bkgEvent.setVisible(false);
     btnShareFacebook.setVisible(false);
     btnDelete.setVisible(false);
     lblContent.setText("Bạn không còn thư nào! ");
     // With no rows, the content pane moves to -120 so the empty-state text takes the list's
     // place.
     scrollPane_content.setX(-120);
    }
    bkg_nen.setVisible(false);
    this.gr_pmAdmin.setVisible(false);
    this.scrollPane.setVisible(true);
    this.btn_chatAdmin.setDisabled(false, true);
    this.scrollPane_content.setVisible(true);
    this.btn_message.setDisabled(true, true);
    this.btn_event.setDisabled(false, true);

    break;
   case 1:
    if (events.size() > 0) {
     bkgEvent.setVisible(true);
     btnShareFacebook.setVisible(true);
     createEvent(events);
     scrollPane_content.setX(-100);
    } else {
     bkgEvent.setVisible(false);
     lblContent.setText("Hiện tại không còn event nào!");
     scrollPane_content.setX(-120);
     btnShareFacebook.setVisible(false);
    }
    btnDelete.setVisible(false);
    bkg_nen.setVisible(false);
    this.gr_pmAdmin.setVisible(false);
    this.btn_chatAdmin.setDisabled(false, true);
    this.scrollPane.setVisible(true);
    this.scrollPane_content.setVisible(true);
    this.btn_message.setDisabled(false, false);
    this.btn_event.setDisabled(true, true);
    break;
   case 2:
    // The compose view hides both lists and the delete and share buttons. childrenOnly lets only
    // the text area and send button inside gr_pmAdmin take input.
    this.bkgHomThu.setVisible(false);
    if (this.scrollPane != null)
     this.scrollPane.setVisible(false);
    this.bkgEvent.setVisible(false);
    this.btnDelete.setVisible(false);
    this.bkg_nen.setVisible(true);

    this.gr_pmAdmin.setVisible(true);
    btn_message.setDisabled(false, true);
    btn_event.setDisabled(false, true);
    this.btn_chatAdmin.setDisabled(true, true);
    this.gr_pmAdmin.setVisible(true);
    this.gr_pmAdmin.setTouchable(Touchable.childrenOnly);
    if (this.scrollPane_content != null)
     this.scrollPane_content.setVisible(false);
    btnShareFacebook.setVisible(false);
    break;
   default:
    break;
  }
 }
}
