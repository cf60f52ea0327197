/*
 * Builds the create-table panel: a player-count field, a password field, a bet slider whose
 * positions map onto a list of allowed bet levels, and confirm, cancel and close buttons.
 * initGroup lays out the fixed widgets once. onShow must then run before each use, because it
 * fills in the player default for the current game, loads the bet levels for the current table
 * type and rebuilds the slider with its band thresholds. Moving the slider sets money through
 * getBet. The confirm button sends a create-table request via SendData only after processTaoban
 * checks the player count against the game's limits and the balance against fifteen times the bet.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ListBetMoney;

import java.util.ArrayList;

public class GroupTaoBan extends BaseGroup {

    private Label lbl_taoban, lbl_songuoi, lbl_muccuoc, lbl_matkhau, lbl_tiencuoc;
    private MyButton btnClose, btnTaoban, btnHuy;
    private MyTextField txtSonguoi, txtMatkhau;
    /**
     * Player count parsed from txtSonguoi when the user confirms; 0 stands for an empty field.
     */
    private int maxplayer;
    /**
     * The chosen bet. It starts at 500 in initGroup, is reset to the first level by onShow and is
     * updated on every slider change.
     */
    private long money;
    private Slider slider_tiencuoc;
    /**
     * listBet.get(i) is the bet for slider values below delta.get(i), and onShow leaves both lists
     * with the same length.
     */
    ArrayList<Long> listBet = new ArrayList<Long>();
    ArrayList<Integer> delta = new ArrayList<Integer>();

    public GroupTaoBan(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        maxplayer = 0;
        money = 500;

        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        bkg.setPosition(getWidth() / 2 - bkg.getWidth() / 2, getHeight() / 2 - bkg.getHeight() / 2 + 20);

        // created and positioned but never added to the group
        Image yellowBkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
        yellowBkg.setPosition(45, 100);

        lbl_taoban = new Label("TẠO BÀN", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        lbl_taoban.setFontScale(1.05f);
        lbl_taoban.setWidth(getWidth());
        lbl_taoban.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 105);
        lbl_taoban.setAlignment(Align.center);

        btnTaoban = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
          ResourceManager.shared().fonttahoma22, Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                processTaoban();
            }
        };

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };

        btnHuy = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel"),
          ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Cancel restores the player default for some games (4 for games 0, 1 and 3; 5 for
                // 2, 4, 5 and 8), clears the password and moves the slider to its minimum before
                // hiding. The null check covers a cancel before onShow has ever created the
                // slider.
                if (mainGame.gameID == 1 || mainGame.gameID == 0
                  || mainGame.gameID == 3) {
                    txtSonguoi.setText("4");
                } else if (mainGame.gameID == 8 || mainGame.gameID == 2
                  || mainGame.gameID == 5 || mainGame.gameID == 4) {
                    txtSonguoi.setText("5");
                }
                txtMatkhau.setText("");
                if(slider_tiencuoc!=null)
                slider_tiencuoc.setValue(slider_tiencuoc.getMinValue());
                dialog.onHide();
            }
        };

        txtMatkhau = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtMatkhau.setPasswordMode(true);
        txtMatkhau.setPasswordCharacter('*');
        // Tapping the field opens the shared on-screen keyboard bound to this field with a Done
        // key; the dismiss callback does nothing.
        txtMatkhau.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtMatkhau, true, "");
                mainGame.mainScreen.keyboard.onShow("Done", true, GroupTaoBan.this,true, new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {

                    }

                });
            }
        });

        txtSonguoi = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        // Same keyboard hookup as the password field, but with a Next key.
        txtSonguoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtSonguoi, true, "");
                mainGame.mainScreen.keyboard.onShow("Next", true, GroupTaoBan.this,true, new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {

                    }

                });
            }
        });

        Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("text_taoban"));
        addActor(img);
        img.setPosition(getWidth()/2-img.getWidth()/2+20, getHeight()-img.getHeight()-135);
        lbl_tiencuoc = new Label("1000000", ResourceManager.shared().lblStyleTahoma20);
        lbl_tiencuoc.setColor(Color.WHITE);
        lbl_tiencuoc.setAlignment(Align.center);
        // getX(1) and getY(1) use Align.center, so the bet label is centred on the text_taoban
        // image.
        lbl_tiencuoc.setPosition(img.getX(1) - lbl_tiencuoc.getWidth() / 2,
          img.getY(1) - lbl_tiencuoc.getHeight() / 2);

        lbl_songuoi = new Label("Số người", ResourceManager.shared().lblStyleTahoma20);
        lbl_songuoi.setColor(Color.WHITE);
        lbl_matkhau = new Label("Mật khẩu", ResourceManager.shared().lblStyleTahoma20);
        lbl_matkhau.setColor(Color.WHITE);

        lbl_muccuoc = new Label("Mức cược", ResourceManager.shared().lblStyleTahoma20);
        lbl_muccuoc.setColor(Color.WHITE);

        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 60,
          bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 80);
        // getX(16) is Align.right, the background's right edge. The cancel button below shares the
        // confirm button's Y.
        btnTaoban.setPosition(bkg.getX(16) - btnTaoban.getHeight() - 220,
          bkg.getY() + btnTaoban.getHeight() / 2 - 40);
        btnHuy.setPosition(bkg.getX() + 120,
          btnTaoban.getY());
        // The player field takes the image's size and is centred horizontally, shifted 20 right
        // like the image, at Y 80.
        txtSonguoi.setSize(img.getWidth(), img.getHeight());
        txtSonguoi.setPosition(getWidth()/2-txtSonguoi.getWidth()/2+20, 80);
        txtMatkhau.setPosition(txtSonguoi.getX() + txtSonguoi.getWidth() + 10, txtSonguoi.getY());
        lbl_songuoi.setPosition(txtSonguoi.getX() - lbl_muccuoc.getWidth() - 5, txtSonguoi.getY(1) - lbl_muccuoc.getHeight() / 2);
        lbl_matkhau.setPosition(txtMatkhau.getX(), txtMatkhau.getY() + txtMatkhau.getHeight() + 10);
        lbl_muccuoc.setPosition(img.getX() - lbl_songuoi.getWidth() - 10, img.getY(1) - lbl_songuoi.getHeight() / 2);

        addActor(lbl_taoban);
        addActor(btnClose);
        addActor(btnTaoban);
        addActor(txtSonguoi);
        addActor(lbl_songuoi);
        addActor(lbl_tiencuoc);
        addActor(lbl_muccuoc);
        addActor(btnHuy);

    }

    /**
     * Prepares the panel each time it opens. It relies on the widgets created in initGroup and on
     * mainGame.gameID and BaseInfo.gI().typeTable already being set for the table about to be
     * created.
     */
    public void onShow() {
        if (listBet != null) {
            listBet.clear();
        } else {
            listBet = new ArrayList<Long>();
        }
        // A new slider with its own listener is created below on every call, so the previous one
        // is removed first.
        mainGame.removeActor(slider_tiencuoc);
        // These defaults fall inside the ranges processTaoban accepts for the same game IDs, so
        // confirming without editing passes the player check.
        if (mainGame.gameID == 1 || mainGame.gameID == 0
          || mainGame.gameID == 3 || mainGame.gameID == 6
          || mainGame.gameID == 10) {
            txtSonguoi.setText("4");
        } else if (mainGame.gameID == 8 || mainGame.gameID == 2
          || mainGame.gameID == 5 || mainGame.gameID == 4) {
            txtSonguoi.setText("5");
        } else if (mainGame.gameID == 9) {
            txtSonguoi.setText("9");
        } else if (mainGame.gameID == 11) {
            txtSonguoi.setText("2");
        }
        txtMatkhau.setText("");

        long tienmax = 0;
        // Table type 1 takes bet levels from the chip balance and any other type from the money
        // balance. The result is cloned so that clearing listBet on the next onShow leaves
        // ListBetMoney's list untouched.
        if (BaseInfo.gI().typeTable == 1) {
            tienmax = BaseInfo.gI().mainInfo.chip;
            listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(1, tienmax).clone();
        } else {
            tienmax = BaseInfo.gI().mainInfo.money;
            listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(0, tienmax).clone();
        }
        if (listBet == null) {
            listBet = new ArrayList<Long>();
            listBet.add((long) 1000);
            listBet.add((long) 10000);
            listBet.add((long) 100000);
            listBet.add((long) 1000000);
        }
        lbl_tiencuoc.setText("" + BaseInfo.formatMoney(listBet.get(0)) + "");
        // The slider always runs from 1000 to 100000 in steps of 1, whatever the bet levels are;
        // only the band a value falls in matters.
        slider_tiencuoc = new Slider(1000, 100000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
        slider_tiencuoc.setWidth(348);
        slider_tiencuoc.setPosition(lbl_muccuoc.getX(), lbl_muccuoc.getY() - 80);
        money = listBet.get(0);

        // split the slider range into equal steps, one per bet level
        int size = listBet.size();
        if (delta != null) {
            delta.clear();
        } else {
            delta = new ArrayList<Integer>();
        }
        // With 4 levels the loop adds (i+1)*100000/4 = 25000, 50000 and 75000, and the line after
        // it adds 100000 as the last threshold.
        for (int i = 0; i < size - 1; i++) {
            delta.add((int) ((i + 1) * slider_tiencuoc.getMaxValue() / size));
        }
        delta.add((int) slider_tiencuoc.getMaxValue());

        slider_tiencuoc.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The slider value is truncated to a long before it is mapped to a bet band.
                long x = (long) slider_tiencuoc.getValue();
                money = getBet(x);
                lbl_tiencuoc.setText(BaseInfo.formatMoney(money));
            }
        });
        addActor(slider_tiencuoc);
    }

    /**
     * Validates the form and, if every check passes, sends the create-table request and hides the
     * dialog; otherwise it shows a notice and leaves the dialog open.
     */
    private void processTaoban() {
        // checkNumber screens the text first. Empty text then maps to 0 players, which, like a
        // zero bet, stops with the incomplete-information message.
        if (!BaseInfo.gI().checkNumber(txtSonguoi.getText())) {
            mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!");
        } else {
            if (txtSonguoi.getText().length() <= 0) {
                maxplayer = 0;
            } else {
                maxplayer = Integer.parseInt(txtSonguoi.getText());
            }
            if (maxplayer == 0 || money == 0) {
                mainGame.mainScreen.dialogThongBao.onShow("Bạn chưa điền đủ thông tin!");
            } else {
                boolean check = false;
                String info = "";
                // Player limits per game: 2 to 4 for games 0, 1, 3, 6 and 10; 2 to 5 for 2, 4, 5
                // and 8; exactly 9 for game 9; exactly 2 for game 11. For any other gameID, check
                // stays false and no table is created.
                if (mainGame.gameID == 1 || mainGame.gameID == 0
                  || mainGame.gameID == 3 || mainGame.gameID == 6
                  || mainGame.gameID == 10) {
                    if (maxplayer > 4 || maxplayer < 2) {
                        check = false;
                        info = "Số người phải lớn hơn 2 và nhỏ hơn 4";
                    } else {
                        check = true;
                    }
                } else if (mainGame.gameID == 8 || mainGame.gameID == 2
                  || mainGame.gameID == 5 || mainGame.gameID == 4) {
                    if (maxplayer > 5 || maxplayer < 2) {
                        check = false;
                        info = "Số người phải lớn hơn 2 và nhỏ hơn 5";
                    } else {
                        check = true;
                    }
                } else if (mainGame.gameID == 9) {
                    if (maxplayer != 9) {
                        check = false;
                        info = "Số người phải bằng 9";
                    } else {
                        check = true;
                    }
                } else if (mainGame.gameID == 11) {
                    if (maxplayer != 2) {
                        check = false;
                        info = "Số người phải bằng 2";
                    } else {
                        check = true;
                    }
                }
                if (check) {
                    // The balance must cover 15 times the bet, so a 10000 bet needs at least
                    // 150000. Type 0 checks money and passes 2 to onCreateTable, type 1 checks
                    // chip and passes 1, and other types do nothing. The dialog hides only after a
                    // request is sent.
                    switch (BaseInfo.gI().typeTable) {
                        case 0:
                            if (money * 15 > BaseInfo.gI().mainInfo.money) {
                                // The isShowing checks stop a notice from being shown again while
                                // one is already on screen.
                                if (mainGame.mainScreen.dialogThongBao.isShowing == false) {
                                    mainGame.mainScreen.dialogThongBao.onShow("Không đủ XU để tạo bàn!");
                                }
                            } else {
                                SendData.onCreateTable(mainGame.gameID, 2, money, maxplayer, 0, "");
                                dialog.onHide();
                            }
                            break;
                        case 1:
                            if (money * 15 > BaseInfo.gI().mainInfo.chip) {
                                if (mainGame.mainScreen.dialogThongBao.isShowing == false) {
                                    mainGame.mainScreen.dialogThongBao.onShow("Không đủ CHIP để tạo bàn!");
                                }
                            } else {
                                SendData.onCreateTable(mainGame.gameID, 1, money, maxplayer, 0, "");
                                dialog.onHide();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    if (mainGame.mainScreen.dialogThongBao.isShowing == false) {
                        mainGame.mainScreen.dialogThongBao.onShow(info);
                    }
                }
            }
        }
    }

    /**
     * Maps a slider value to a bet: the first i with x < delta.get(i) gives listBet.get(i). With 4
     * levels, x = 30000 is not below 25000 but is below 50000, so it returns listBet.get(1). A
     * value equal to the maximum fails every strict test and is caught after the loop, returning
     * the last level. When delta is empty it returns 0, which processTaoban treats as missing
     * information.
     */
    public long getBet(long x) {
        if (delta != null && delta.size() > 0) {
            for (int i = 0; i < delta.size(); i++) {
                if (x < delta.get(i)) {
                    return listBet.get(i);
                }
            }
            if (x == slider_tiencuoc.getMaxValue()) {
                return listBet.get(listBet.size() - 1);
            }
        }
        return 0;
    }
}
