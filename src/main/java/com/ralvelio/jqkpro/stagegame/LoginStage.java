/*
 * Builds and drives the login screen, with a login panel and a registration panel that swap
 * visibility inside one stage. The constructor creates every actor, wires click handlers and lays
 * them out in a 960x540 coordinate space, then calls initGroupReg for the registration panel.
 * Buttons hand credentials or guest and Facebook requests to screen.game.ui and show
 * screen.dialogWaitting meanwhile; validation failures go to screen.dialogThongBao. Saved username
 * and password are read from and written to screen.game.myPref, and openStage resets both panels
 * and refills the login fields each time the stage is shown. act and draw refresh per-frame state
 * such as the forgot-password button's visibility and the support phone label.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.TickBox;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class LoginStage extends GameStage {
    /**
     * Seconds accumulated by act since the isEffect flag last flipped; reset to zero on each flip.
     */
    private float duration = 0;
    /**
     * Login text fields in tab order, handed to the on-screen keyboard; each field's index matches
     * its position here.
     */
    private ArrayList<MyTextField> araMTlogin = new ArrayList<MyTextField>();
    private ArrayList<MyTextField> araMTReg = new ArrayList<MyTextField>();
    private Image background, nen_login;
    private Image load_1, load_2, load_3;
    private Group img;
    private Group groupLogin;
    private Group groupReg;
    private Label lblTengame;
    private MyTextField txtUsername, txtPassword;
    private MyButton btnChoiNgay, btnLogin, btnReg, btnLoginFB, btnTrogiup, btnNumPhone, btnSetting, btn_exit, btn_call , btnForgotPass, btn_fanpage;
    private MyButton btnSavePass;
    private TickBox tickBoxLogin;



    /**
     * Builds every actor once; openStage later resets their contents without recreating them, so
     * anything added here persists across reopenings of the stage.
     */
    public LoginStage(final MainScreen screen) {
        super(screen);
        float targetRatio = 0.5625f;
        float sourceRatio = (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
        if (targetRatio > sourceRatio) {
            float scale = 960f / Gdx.graphics.getWidth();
        } else {
            float scale = 540f / Gdx.graphics.getHeight();
        }
        // screenX feeds btnNumPhone's x offset below, so zeroing it here fixes that button at x =
        // 20.
        BaseInfo.gI().screenX = 0;
        BaseInfo.gI().screenY = 0;
        Texture texture = new Texture(
                Gdx.files.internal("data/loading.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background = new Image(
                texture);
        Texture text_load_1 = new Texture(
                Gdx.files.internal("data/logo.png"));
        text_load_1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture text_load_2 = new Texture(
                Gdx.files.internal("data/logo.png"));
        text_load_2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture text_load_3 = new Texture(
                Gdx.files.internal("data/logo.png"));
        text_load_3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        nen_login = new Image(ResourceManager.shared().atlasTuanTu.findRegion("img_login")); 
        // Puts the login panel's top edge 37 units below the top of the loading texture, whose
        // height doubles as the layout height.
        nen_login.setPosition(620, texture.getHeight()-nen_login.getHeight()-37);
        System.out.println(nen_login.getWidth());
        System.out.println(nen_login.getHeight());
        load_1 = new Image(
                text_load_1);
        load_2 = new Image(
                text_load_2);
        load_3 = new Image(
                text_load_3);

        // All three logo images share one position, so only the visible one is seen and the group
        // reads as a single animated logo.
        load_1.setPosition(30, 180);
        load_2.setPosition(30, 180);
        load_3.setPosition(30, 180);
        img = new Group();

        img.addActor(load_1);
        img.addActor(load_2);
        img.addActor(load_3);

        // With the delays below one cycle lasts 1.6 s: frame 1 shows at 0.8 s, frame 2 at 1.3 s
        // and frame 3 at 1.6 s, so once running frame 1 stays 0.5 s, frame 2 0.3 s and frame 3 0.8
        // s (until 2.4 s); frame 1 is made visible here so the first 0.8 s is not blank.
        load_1.setVisible(true);
        load_2.setVisible(false);
        load_3.setVisible(false);

        // cycle through the three logo frames
        img.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.8f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(true);
                        load_2.setVisible(false);
                        load_3.setVisible(false);
                    }
                })), Actions.delay(0.5f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(false);
                        load_2.setVisible(true);
                        load_3.setVisible(false);
                    }
                })), Actions.delay(0.3f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(false);
                        load_2.setVisible(false);
                        load_3.setVisible(true);
                    }
                })))));
        addActor(img);
        groupLogin = new Group();
        groupReg = new Group();
        // Only one panel is visible at a time; btnReg and btn_back swap the two, and openStage
        // restores the login panel.
        groupReg.setVisible(false);

        lblTengame = new Label("Ver " + Res.version, ResourceManager.shared().lblStyleTahoma18);

        txtUsername = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        txtUsername.setSize(297, 58);
        txtUsername.setMessageText("  Tên đăng nhập");
        // Prefills from saved preferences only when something was stored, so the hint text stays
        // visible on first run.
        if(screen.game.myPref.getUsername().length() > 0)
            txtUsername.setText(screen.game.myPref.getUsername());
        txtUsername.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard must be attached and bound to this field before onShow; araMTlogin
                // is passed so the keyboard can reach the other login field.
                screen.keyboard.onAddKeyBoard();
                screen.keyboard.onSetTextField(txtUsername, false,
                        "  Tên đăng nhập");
                screen.keyboard.onShow("Next", false, groupLogin, false, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMTlogin);
            }
        });
        txtPassword = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        // Sized from the username field so both inputs line up exactly.
        txtPassword.setSize(txtUsername.getWidth(),txtUsername.getHeight());
        txtPassword.setPasswordCharacter('*');
        txtPassword.setPasswordMode(true);
        txtPassword.setMessageText("  Mật khẩu");
        if(screen.game.myPref.getPassword().length() > 0)
            txtPassword.setText(screen.game.myPref.getPassword());
        txtPassword.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.keyboard.onAddKeyBoard();
                screen.keyboard.onSetTextField(txtPassword, true,
                        "  Mật khẩu");
                screen.keyboard.onShow("DONE", false, groupLogin, false, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMTlogin);
            }
        });
        // Guest login: sets fastLogin to 1 and needs neither the terms tick box nor any typed
        // credentials.
        btnChoiNgay = new MyButton("",ResourceManager.shared().atlasVuaBai.findRegion("btnChoiNgay")) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().fastLogin = 1;
                screen.dialogWaitting.onShow();
                screen.game.ui.onLoginDuKhach();
                screen.menu.btnBanbe.setVisible(false);
            }
        };

        btnLogin = new MyButton(ResourceManager.shared().atlasVuaBai.findRegion("btnDangNhap")) {
            @Override
            public void precessClicked() {
                // tickBoxLogin is assigned further down the constructor, but it is only read at
                // click time, so it exists by then.
                if (tickBoxLogin.isCheck) {
                    if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0) {
                        // fastLogin 0 marks a credential login, as opposed to the guest path's 1.
                        BaseInfo.gI().fastLogin = 0;
                        screen.dialogWaitting.onShow();
                        BaseInfo.gI().username = (txtUsername.getText());
                        BaseInfo.gI().pass = (txtPassword.getText());
                        screen.game.ui.onLogin(BaseInfo.gI().username, BaseInfo.gI().pass, (byte) 0, "");
                        // Credentials are saved to preferences at click time, before any reply
                        // from the server.
                        screen.game.myPref.putUsername(txtUsername.getText());
                        screen.game.myPref.putPassword(txtPassword.getText());
                        screen.menu.btnBanbe.setVisible(false);
                    } else {
                        screen.dialogThongBao.onShow(
                                "Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
                    }
                } else {
                    screen.dialogThongBao.onShow(Res.WARNING_PROVISION);
                }

            }
        };
        // Only switches panels; the registration fields keep whatever they held until openStage
        // clears them.
        btnReg = new MyButton( ResourceManager.shared().atlasVuaBai.findRegion("btnDangKy")) {
            @Override
            public void precessClicked() {
                groupLogin.setVisible(false);
                groupReg.setVisible(true);
            }
        };
        btnLoginFB = new MyButton(ResourceManager.shared().atlasVuaBai.findRegion("btnFb")) {
            @Override
            public void precessClicked() {
                // Facebook login also requires the terms tick box and sets the static
                // BaseInfo.isLoginFB flag, which openStage clears again.
                if (tickBoxLogin.isCheck) {
                    BaseInfo.isLoginFB = true;
                    screen.dialogWaitting.onShow();
                    screen.game.ui.onLoginFacebook();
                    screen.menu.btnBanbe.setVisible(true);
                } else {
                    screen.dialogThongBao.onShow(Res.WARNING_PROVISION);
                }

            }
        };
        btnTrogiup = new MyButton( ResourceManager.shared().atlasTuanTu.findRegion("btn_help")) {

            @Override
            public void precessClicked() {
                if (!screen.dialogHuongDan.isShowing) {
                    screen.dialogHuongDan.onShow();
                }
            }
        };
        btnNumPhone = new MyButton("",ResourceManager.shared().atlasTuanTu.findRegion("btn_trongsuot"), ResourceManager.shared().fonttahoma18, Color.WHITE) {

            @Override
            public void precessClicked() {
            }
        };
        btnNumPhone.setSize(230, 38);
        // 540 is the layout height, so this pins the button 15 units below the top edge.
        btnNumPhone.setPosition(20 - BaseInfo.gI().screenX, 540 - btnNumPhone.getHeight() - 15);
        btnNumPhone.setAlign(Align.left);
        btnSetting = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("caidat")) {
            @Override
            public void precessClicked() {
                if (!screen.dialogSetting.isShowing) {
                    screen.dialogSetting.onShow();
                }
            }
        };

        btn_exit = new MyButton(ResourceManager.shared().atlasVuaBai.findRegion("btnQuay")) {
            @Override
            public void precessClicked() {
                screen.dialogConfirm.onShow("Bạn có muốn thoát game?",
                        "THOÁT GAME", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // Res.onClickOk is read after the dialog closes to learn whether
                                // the player confirmed; on yes the network connection, fonts and
                                // asset manager are released before the app exits.
                                if (Res.onClickOk == true) {
                                    NetworkUtil.GI().close();
                                    FontManager.getInstance().disposeAll();
                                    if (screen.game != null) {
                                        screen.game.manager.dispose();
                                    }
                                    Gdx.app.exit();
                                }
                            }
                        });
            }
        };
        btn_call = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hotline")) {

            @Override
            public void precessClicked() {
                // A tel: URI asks the platform to open its dialer with the support number.
                Gdx.net.openURI("tel:" + Res.TXT_PhoneNumber);
            }

        };

        btnForgotPass = new MyButton("",ResourceManager.shared().atlasTuanTu.findRegion("btn_quenmk"),ResourceManager.shared().fonttahoma18,Color.WHITE) {
            @Override
            public void precessClicked() {
                screen.dialogForgetPass.onShow();
            }


        };
        btn_fanpage = new MyButton("btn_fanpage") {
            @Override
            public void precessClicked() {
               // On desktop the fanpage address is shown in a dialog; other platforms open it
               // through screen.game.ui.OpenFBLink.
               if( Gdx.app.getType() == Application.ApplicationType.Desktop)
               {
                   screen.dialogThongBao.onShow(Res.fanpage);
               }
               else {
                   screen.game.ui.OpenFBLink(Res.fanpage);
               }
            }
        };
        btnSavePass = new MyButton("checkRemem") {
            @Override
            public void precessClicked() {
               // Flips the stored savePas preference and swaps the button image to match, so the
               // image always follows the preference state.
               if(screen.game.myPref.getSavePas()){
                   changeImage("checkRemem");
                   screen.game.myPref.putSavePas(false);
               }else {
                   changeImage("uncheckRemem");
                   setDisabled(false);
                   screen.game.myPref.putSavePas(true);
               }
            }
        };

        Image bg_quenmk = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_quenmk"));

        // Most placements are chained, each control sized or offset from the one above, so moving
        // txtUsername or btnLogin shifts the whole column.
        txtUsername.setPosition(600, texture.getHeight()/2 - txtUsername.getHeight()/2 +130);
        txtPassword.setPosition(txtUsername.getX(), txtUsername.getY() - txtUsername.getHeight() - 7);
        btnLogin.setPosition(600, 215);
        btnReg.setPosition(btnLogin.getX() + btnLogin.getWidth(), 216);
        btnLoginFB.setPosition(600, btnLogin.getY()-btnLoginFB.getHeight());
        btnChoiNgay.setPosition(590, btnLoginFB.getY() - 15-btnLoginFB.getHeight());
        btnSetting.setPosition(btnLogin.getX(), btnChoiNgay.getY()-btnSetting.getHeight() - 15);
        btnTrogiup.setPosition(btnSetting.getX()+btnSetting.getWidth() - 4, btnSetting.getY());
        btn_exit.setPosition(10, 540 - btn_exit.getHeight() - 10);
        btn_fanpage.setPosition(20,0);
        btn_call.setPosition(btn_fanpage.getX(Align.right) + 120, 0);
        // Places the remember-password control 12 units above the top edge of btnLogin.
        btnSavePass.setPosition(btnLogin.getX() , btnLogin.getY(Align.top) + 12);
        bg_quenmk.setPosition(btnSavePass.getX()+50, btnSavePass.getY()+3);
        btnForgotPass.setPosition(btnReg.getX() + 10, btnSavePass.getY()+6 );
        lblTengame.setPosition(btn_exit.getX(Align.right)+20, btn_exit.getY(Align.center) - lblTengame.getHeight() / 2);
        // The first argument starts the tick box checked, so the terms condition in btnLogin and
        // btnLoginFB passes until the player unticks it; tapping its label opens
        // Res.LINK_PROVISION.
        tickBoxLogin = new TickBox(true, "Tôi đồng ý với điều khoản!") {
            @Override
            public void onClickLabel() {
                Gdx.net.openURI(Res.LINK_PROVISION);
            }

        };
        
        
        addActor(background);
        groupLogin.addActor(nen_login);
        groupLogin.addActor(txtUsername);
        groupLogin.addActor(txtPassword);
        groupLogin.addActor(btnLogin);
        groupLogin.addActor(btnReg);
        groupLogin.addActor(btnChoiNgay);
        groupLogin.addActor(btn_fanpage);
        groupLogin.addActor(btn_exit);
        groupLogin.addActor(btnForgotPass);
        // In libGDX addActor removes an actor from its previous parent, so the logo images move
        // out of the first img group here and are moved again by initGroupReg.
        groupLogin.addActor(load_1);
        groupLogin.addActor(load_2);
        groupLogin.addActor(load_3);
        // These index values must equal each field's position in araMTlogin.
        araMTlogin.add(txtUsername);
        araMTlogin.add(txtPassword);
        txtUsername.index = 0;
        txtPassword.index = 1;

        // Must run after the logo images exist, since initGroupReg regroups them into a new
        // animated group.
        initGroupReg();
        addActor(groupLogin);
        addActor(groupReg);
        // Copies the vibration and sound settings from preferences into BaseInfo when the stage is
        // built.
        BaseInfo.gI().isRung = screen.game.myPref.getRung();
        BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
    }
    /**
     * Registration fields and buttons, created only by initGroupReg.
     */
    private MyTextField txtUsernameReg, txtPasswordReg, txtPasswordReg_2;
    private MyButton btn_accept, btn_back;

    /**
     * Builds the registration panel inside groupReg, rebuilds the animated logo group around the
     * same three images, and validates input before sending it to screen.game.ui.onLogin.
     */
    private void initGroupReg() {
        Image nen_reg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("img_reg"));
        txtUsernameReg = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        txtUsernameReg.setSize(297, 57);
        txtUsernameReg.setMessageText("  Tên đăng nhập");
        txtUsernameReg.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.keyboard.onAddKeyBoard();
                screen.keyboard.onSetTextField(txtUsernameReg, true,
                        "  Tên đăng nhập");
                screen.keyboard.onShow("Next", false, groupReg, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMTReg);
            }

        });
        txtPasswordReg = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        txtPasswordReg.setSize(txtUsernameReg.getWidth(),txtUsernameReg.getHeight());
        txtPasswordReg.setPasswordCharacter('*');
        txtPasswordReg.setPasswordMode(true);
        txtPasswordReg.setMessageText("  Mật khẩu");
        txtPasswordReg.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.keyboard.onAddKeyBoard();
                screen.keyboard.onSetTextField(txtPasswordReg, true,
                        "  Mật khẩu");
                screen.keyboard.onShow("Next", false, groupReg, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMTReg);
            }
        });
        txtPasswordReg_2 = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        txtPasswordReg_2.setSize(txtUsernameReg.getWidth(),txtUsernameReg.getHeight());
        txtPasswordReg_2.setPasswordCharacter('*');
        txtPasswordReg_2.setPasswordMode(true);
        txtPasswordReg_2.setMessageText("  Mật khẩu");
        txtPasswordReg_2.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.keyboard.onAddKeyBoard();
                screen.keyboard.onSetTextField(txtPasswordReg_2, true,
                        "  Mật khẩu");
                screen.keyboard.onShow("DONE", false, groupReg, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, araMTReg);
            }
        });
        araMTReg.add(txtUsernameReg);
        araMTReg.add(txtPasswordReg);
        araMTReg.add(txtPasswordReg_2);
        // Indices mirror the fields' order in araMTReg, from 0 to 2.
        txtUsernameReg.index = 0;
        txtPasswordReg.index = 1;
        txtPasswordReg_2.index = 2;

        // Replaces the img reference; the earlier group stays on the stage with its own action,
        // while the logo images now live under this new group with the same 1.6 s cycle.
        img = new Group();
        img.addActor(load_1);
        img.addActor(load_2);
        img.addActor(load_3);

        load_1.setVisible(true);
        load_2.setVisible(false);
        load_3.setVisible(false);

        img.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.8f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(true);
                        load_2.setVisible(false);
                        load_3.setVisible(false);
                    }
                })), Actions.delay(0.5f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(false);
                        load_2.setVisible(true);
                        load_3.setVisible(false);
                    }
                })), Actions.delay(0.3f, Actions.run(new Runnable() {
                    public void run() {
                        load_1.setVisible(false);
                        load_2.setVisible(false);
                        load_3.setVisible(true);
                    }
                })))));
        addActor(img);


        btn_accept = new MyButton("", ResourceManager.shared().atlasVuaBai.findRegion("btnDangKy"), ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Checks run in order and stop at the first failure: both fields filled, username
                // at least 6 characters, then the two password entries identical.
                if (txtUsernameReg.isVisible()) {
                    if (txtUsernameReg.getText().length() > 0
                            && txtPasswordReg.getText().length() > 0) {
                        // A 5-character name such as abcde is rejected, while abcdef passes.
                        if (txtUsernameReg.getText().length() < 6) {
                            screen.dialogThongBao.onShow(
                                    "Tên đăng nhập phải lớn hơn 5 ký tự", null);
                        } else {
                            // The confirmation field is not checked for emptiness on its own;
                            // because txtPasswordReg is already non-empty, an empty confirmation
                            // fails this equality test.
                            if (!txtPasswordReg.getText().equals(
                                    txtPasswordReg_2.getText())) {
                                screen.dialogThongBao
                                        .onShow("Mật khẩu không trùng khớp, bạn vui lòng nhập lại!",
                                                null);
                            } else {
                                BaseInfo.gI().fastLogin = 0;
                                screen.dialogWaitting.onShow();
                                // Registration data goes through the same onLogin call as the
                                // login button, with fastLogin set to 0, but unlike btnLogin it is
                                // not saved to preferences.
                                screen.game.ui.onLogin(txtUsernameReg.getText(), txtPasswordReg.getText(), (byte) 0, "");
                            }
                        }
                    } else {
                        screen.dialogThongBao.onShow(
                                "Bạn chưa nhập tên đăng nhập hoặc mật khẩu", null);
                    }
                }
            }

        };
        btn_back = new MyButton("", ResourceManager.shared().atlasVuaBai.findRegion("btnQuayLai"), ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {

                // Returns to the login panel without clearing the registration fields.
                groupReg.setVisible(false);

                groupLogin.setVisible(true);
            }

        };
        groupReg.addActor(nen_reg);
        groupReg.addActor(txtUsernameReg);
        groupReg.addActor(txtPasswordReg);
        groupReg.addActor(txtPasswordReg_2);
        groupReg.addActor(btn_accept);
        groupReg.addActor(btn_back);
        nen_reg.setPosition(50,60);
        // txtUsernameReg keeps the default 0,0 position inside groupReg, so with 57-unit fields
        // and 5-unit gaps the password fields land at y = -62 and y = -124.
        txtPasswordReg.setPosition(txtUsernameReg.getX(), txtUsernameReg.getY()-txtPasswordReg.getHeight() - 5);
        txtPasswordReg_2.setPosition(txtUsernameReg.getX(), txtPasswordReg.getY()-txtPasswordReg_2.getHeight() - 5);
        // With a 297-wide field this puts the accept button's right edge at x = 148.5 and its
        // bottom 80 units below the second password field, at y = -204 plus the button's offset;
        // btn_back sits directly to its right.
        btn_accept.setPosition(txtUsernameReg.getWidth()/2 - btn_accept.getWidth() , txtPasswordReg_2.getY(Align.bottom)-80);
        btn_back.setPosition(btn_accept.getX(Align.right), btn_accept.getY());
        // The whole panel is anchored 400 units left of the background's right edge and 360 units
        // up, and all child positions above are relative to this point.
        groupReg.setPosition(background.getWidth()-400,360);
    }


    private void setEffectChoiNgay(boolean isEffect) {
    }

    /**
     * Flipped every 0.2 s by act and passed to setEffectChoiNgay.
     */
    private boolean isEffect;

    @Override
    public void draw() {
        super.draw();
        if (btnNumPhone.getText() != Res.TXT_PhoneNumber) {
            btnNumPhone.setText("Hỗ trợ: " + Res.TXT_PhoneNumber);
        }
    }

    @Override
    public void act(float delta) {

        super.act(delta);
        // Forgot-password visibility follows BaseInfo.showLogin every frame, so a change to that
        // flag shows up without reopening the stage.
        if (!BaseInfo.gI().showLogin) {
            btnForgotPass.setVisible(false);
        } else {
            btnForgotPass.setVisible(true);
        }
        // Any leftover time past 0.2 s is dropped on reset; at 60 fps (about 0.0167 s per frame)
        // the flag flips every 13th frame, once about 0.217 s has built up.
        duration += delta;
        if (duration > 0.2f) {
            duration = 0;
            isEffect = !isEffect;
            setEffectChoiNgay(isEffect);
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The Android back key opens the same exit confirmation as btn_exit.
        if (keyCode == Input.Keys.BACK) {
            screen.dialogConfirm.onShow("Bạn có muốn thoát game?",
                    "THOÁT GAME", new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk == true) {
                                NetworkUtil.GI().close();
                                FontManager.getInstance().disposeAll();
                                if (screen.game != null) {
                                    screen.game.manager.dispose();
                                }
                                Gdx.app.exit();
                            }
                        }
                    });
        }
        // Returning false leaves the key unhandled, so other input processors still receive it.
        return false;
    }

    @Override
    public void openStage() {
        // Resets the stage each time it opens: clears the static Facebook and IS_ACTIVE flags,
        // shows the login panel, empties the registration fields and reloads saved credentials.
        super.openStage();
        Res.IS_ACTIVE = false;
        // A fanpage string of length 0 or 1 hides the fanpage button, and the call button then
        // takes its place at the bottom left.
        if(Res.fanpage.length() > 1)
        { btn_fanpage.setVisible( true);
        }
        else {btn_fanpage.setVisible(false) ;
        btn_call.setPosition(btn_fanpage.getX(), btn_fanpage.getY());}
        BaseInfo.isLoginFB = false;
        groupLogin.setVisible(true);
        groupReg.setVisible(false);
        txtUsernameReg.setText("");
        txtPasswordReg.setText("");
        txtPasswordReg_2.setText("");
        // Unlike the constructor, this copies the saved values unconditionally, so stored empty
        // strings also clear the fields.
        txtUsername.setText(screen.game.myPref.getUsername());
        txtPassword.setText(screen.game.myPref.getPassword());
    }




}
