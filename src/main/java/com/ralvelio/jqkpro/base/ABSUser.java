/*
 * Builds and updates one seat at a card table as a scene2d Group: avatar frame and picture, name,
 * money and score labels, ready and master markers, a circular turn timer, the seat's hand of
 * cards, a bet chip and buttons for an empty seat. Three constructors produce different layouts:
 * the usual table seat, a variant taking isChan that adds cardChan, chanDanhBai and chanAnBai as
 * children, and a reduced seat with a random avatar and sample texts. Server-driven calls such as
 * CreateInfoPlayer, setMoney, setCardHand, setRank, setTurn and setExit change the seat's state,
 * and most label text changes are posted through Gdx.app.postRunnable so they run on the render
 * thread. act advances the turn countdown that setTurn starts, recolouring the timer as time runs
 * out and ending the turn when it expires. Several methods have empty bodies or return null in
 * this class, and the constructors call the initPlayer, initCardHand and initCardHandChan hooks at
 * fixed points of the build.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.Chip;
import com.ralvelio.jqkpro.actor.GroupChat;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.object.ProgressCircle;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.TLMNSoloStage;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.stagegame.chan.ArrayCardChan;
import com.ralvelio.jqkpro.stagegame.chan.ChanAnBai;
import com.ralvelio.jqkpro.stagegame.chan.ChanDanhBai;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.HttpImage;
import com.ralvelio.jqkpro.utils.RTL;

public class ABSUser extends Group {
    /**
     * Allocated with three slots by each constructor.
     */
    public int[] card_win;
    public ChanDanhBai chanDanhBai;
    public ChanAnBai chanAnBai;
    /**
     * Starts at -1 in every constructor; CreateInfoPlayer picks the picture from the PlayerInfo's
     * idAvata, not from this field.
     */
    public int idAvata;
    public Image img_KhungAvatar;
    public Image img_Avatar;
    public Image ani_thangtrang;
    public ArrayCard arrcardOther;
    public ArrayCard[] cardPhom;
    public ArrayCardChan cardChan;
    public ArrayCard cardHand;
    public ArrayCard cardHand3Cay;
    public ArrayCard[] cardMauBinh;
    /**
     * Circular progress shown only while this seat has the turn; act feeds it a percentage and a
     * colour every frame.
     */
    public ProgressCircle timer;
    public Card cardMauBinhTouch;
    public Card cardMauBinhfocus1;
    public Card cardMauBinhfocus2;
    public Image bg_money;
    public Image bg_name;
    public Image khung_info;
    public Image img_Master;
    public Image img_Ready;
    public Label lbl_Name;
    public Label lbl_sodiem;
    public Label lbl_sansang;
    public Label lbl_money;
    public Image icon_money;
    public Image img_Boluot;
    public Image img_Xoay;
    public Label lbl_SoBai;
    public Image bkg_sobai;
    public MyButton btn_Invite;
    public MyButton btn_Duoi;
    public MyButton btn_Info;
    public MyButton btn_Vaoban;
    public Image imgUpbo;
    public GroupChat groupChat;
    /**
     * Bet chip drawn inside this group; xChip and yChip hold its resting place so flyMoney can
     * snap it back after the fly-out animation.
     */
    public Chip chip;
    protected float xChip;
    protected float yChip;
    /**
     * Screen seat index, used to pick casinoStage.positionPlayer[pos] for placement (cases 0 to
     * 8). Seat 0 gets its own behaviour: it opens dialogThongTin with mainInfo on click and plays
     * the audio cues in setRank and act.
     */
    public int pos;
    public CasinoStage casinoStage;
    /**
     * Copied from PlayerInfo.posServer in CreateInfoPlayer.
     */
    public int serverPos;
    /**
     * Signed amount text built by setMoney and setMoneyMB: empty for no change, otherwise "+" or
     * "-" followed by the formatted absolute value.
     */
    public String moneyFly;
    /**
     * Last money value received; setMoney diffs the new value against it to build moneyFly before
     * overwriting it.
     */
    public long folowMoney;
    public long moneyChip;
    public byte gender;
    /**
     * Private so that it only changes through setMaster, which keeps img_Master visibility in step
     * with it.
     */
    private boolean isMaster;
    public boolean isUpdate_Avatar;
    /**
     * While true, act counts dura up toward time_run and drives the timer; when false, act keeps
     * calling setTurn(false, 0) every frame.
     */
    protected boolean isTurn;
    protected boolean isPlaying;
    public Vector2[] posCardXong;
    public Vector2[] posXepxong;
    public InfoDaocuUser infoDaocuUser;
    protected Image ani_thang;
    protected Image action;
    /**
     * Full-screen 960 by 540 backdrop put on casinoStage itself, so it is not moved by this
     * group's setPosition and catches taps anywhere on the table while a seat menu is open.
     */
    public Image bkgFull;
    public int[] allCardPhom;
    /**
     * Mirrors the isInfo flag last passed to setVisibleDuoi; the click handlers pass !isTouch, so
     * a second tap on the same seat closes the menu it opened.
     */
    public boolean isTouch;
    public boolean isShowChip;
    public String displayname;
    public String name;
    public Vector2[] posChixep;
    protected boolean isAllCardMo;
    public Image img_xepxong;
    public Image sp_typeCard;
    public Image sap3chi;
    public long timeSetChat;
    protected boolean isReady;
    public float hTimer;
    protected float heightTimerInit;
    protected float widthTimerInit;
    public Vector2[] posCardXep;
    public boolean isHaveCard;
    public int numBai;
    public boolean isBaiCai;
    public boolean isSit;
    public boolean isUserXepbai;
    /**
     * Left null by every constructor.
     */
    public int[][] cardhand_xepbai;
    public int id_xepbai;
    public int diem;
    public String diemLieng;
    /**
     * Longest name shown before truncation; 8 after construction, set to 7 by CreateInfoPlayer
     * before the name label is filled.
     */
    int len_name;
    /**
     * vip and free are built once so CreateInfoPlayer only swaps icon_money between them according
     * to typeTable.
     */
    TextureRegionDrawable vip;
    TextureRegionDrawable free;
    /**
     * One-shot action that hides the score label and shows the name again; act returns true so it
     * finishes in the frame it first runs. setInfo with resetName queues it after a 5 s delay.
     */
    Action actionName;
    public boolean isChan;
    public boolean isFailed;
    /**
     * Two overlays sized and placed over the avatar, created only by the isChan constructor and
     * hidden there.
     */
    public Image[] chan_bao;

    /**
     * Builds the usual seat. Children draw in the order they are added, so the addActor sequence
     * below decides layering: the timer is added last and draws above everything, and the hand
     * goes either under the avatar frame or above the labels depending on the stage type. The seat
     * starts empty (setEnablePlayer(false)) and is placed by setPosition(pos) once every child
     * exists.
     */
    public ABSUser(int pos, CasinoStage casinoStage) {
        this.card_win = new int[3];
        this.idAvata = -1;
        this.displayname = "";
        this.name = "";
        this.isUserXepbai = false;
        this.cardhand_xepbai = (int[][]) null;
        this.id_xepbai = 0;
        this.diem = 0;
        this.diemLieng = "";
        this.len_name = 8;
        this.vip = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_vip"));
        this.free = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_free"));
        // Anonymous Action reads lbl_sodiem and lbl_Name when it runs, not when it is built, so
        // the labels created further down are the ones it touches.
        this.actionName = new Action() {
            @Override
            public boolean act(float delta) {
                lbl_sodiem.setVisible(false);
                lbl_Name.setVisible(true);
                return true;
            }
        };
        // dura and time_run already start at 0 from their declarations; setting them here gives
        // the same starting turn state as setTurn(false, 0).
        this.dura = 0.0F;
        this.time_run = 0;
        this.casinoStage = casinoStage;
        this.pos = pos;
        this.bkgFull = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting2"));
        this.bkgFull.setSize(960.0F, 540.0F);
        // Tapping the backdrop closes the kick button, info button and item popup of this seat and
        // hides the backdrop.
        this.bkgFull.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ABSUser.this.setVisibleDuoi(false, false, false);
                ABSUser.this.bkgFull.setVisible(false);
            }
        });
        casinoStage.addActor(this.bkgFull);
        this.bkgFull.setVisible(false);
        this.img_KhungAvatar = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
        this.img_Avatar = new Image(ResourceManager.shared().avatars[0]);
        // Picture is 85% of the frame's width and 94% of its height; a 100 by 100 frame gives an
        // 85 by 94 picture.
        this.img_Avatar.setSize(this.img_KhungAvatar.getWidth() * 0.85F, this.img_KhungAvatar.getHeight() * 0.94F);
        // Align.center is 1, so scaling or rotating the avatar pivots on its middle.
        this.img_Avatar.setOrigin(1);
        this.timer = new ProgressCircle(ResourceManager.shared().atlasTuanTu.findRegion("timer_circle"), new PolygonSpriteBatch());
        // Frame tap rules: a spectator (isView) only toggles the info button; the local seat (pos
        // 0) opens its own profile with mainInfo; other seats toggle kick, info and item popup
        // when there are at most 4 users and gameID is not 3, otherwise only info and item popup.
        this.img_KhungAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!BaseInfo.gI().isView) {
                    if (ABSUser.this.pos == 0) {
                        casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                    } else if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                        ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                    } else {
                        ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                    }
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, false);
                }

            }
        });
        // The avatar is drawn on top of the frame; disabling touch lets taps fall through to
        // img_KhungAvatar, which holds the click listener.
        this.img_Avatar.setTouchable(Touchable.disabled);
        this.bg_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_money"));
        this.bg_name = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_user"));
        this.timer.setTouchable(Touchable.disabled);
        this.khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_user"));
        this.khung_info.setTouchable(Touchable.disabled);
        this.img_Master = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chu ban"));
        this.img_Ready = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ready"));
        this.lbl_Name = new Label("", ResourceManager.shared().lblStyleTahoma20);
        // Sized to the name background so the centred text sits in the middle of bg_name.
        this.lbl_Name.setSize(this.bg_name.getWidth(), this.bg_name.getHeight());
        this.lbl_Name.setColor(Color.WHITE);
        this.lbl_Name.setAlignment(1);
        this.lbl_Name.setTouchable(Touchable.disabled);
        this.lbl_sodiem = new Label("", ResourceManager.shared().lblStyleTahoma18);
        this.lbl_sodiem.setWidth(this.img_KhungAvatar.getWidth());
        this.lbl_sodiem.setAlignment(1);
        this.lbl_sodiem.setTouchable(Touchable.disabled);
        // Hidden until one of the setInfo overloads asks for a score.
        this.lbl_sodiem.setVisible(false);
        this.lbl_sansang = new Label("Sẵn Sàng", ResourceManager.shared().lblStyleTahoma20);
        this.lbl_sansang.setSize(this.img_KhungAvatar.getWidth(), this.lbl_Name.getHeight());
        this.lbl_sansang.setAlignment(1);
        this.lbl_sansang.setTouchable(Touchable.disabled);
        this.lbl_sansang.setVisible(false);
        this.lbl_money = new Label("", ResourceManager.shared().lblStyleTahoma18);
        // Made 25 px narrower than bg_money while keeping its height.
        this.lbl_money.setSize(this.bg_money.getWidth() - 25.0F, this.bg_money.getHeight());
        this.lbl_money.setColor(Color.YELLOW);
        this.lbl_money.setAlignment(1);
        this.lbl_money.setTouchable(Touchable.disabled);
        this.icon_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xu_vip"));
        this.icon_money.setTouchable(Touchable.disabled);
        // initCardHand reads this.pos and this.casinoStage.screen, so it must run after both are
        // assigned at the top of the constructor and before cardHand is added as a child.
        this.initCardHand();
        this.img_Boluot = new Image(ResourceManager.shared().actionRegions[0][1]);
        this.img_Boluot.setTouchable(Touchable.disabled);
        this.img_Xoay = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        // 3600 degrees over 30 s is 120 degrees per second, one full turn every 3 s, repeated
        // forever; the image stays hidden until setRank or setVisibleRank shows it.
        this.img_Xoay.addAction(Actions.forever(Actions.rotateBy(3600.0F, 30.0F)));
        this.img_Xoay.setOrigin(this.img_Xoay.getWidth() / 2.0F, this.img_Xoay.getHeight() / 2.0F);
        this.img_Xoay.setTouchable(Touchable.disabled);
        this.lbl_SoBai = new Label("", ResourceManager.shared().lblStyleArial18);
        // One card wide plus 3 px and one card tall, so the centred count sits over the first card
        // of the hand.
        this.lbl_SoBai.setSize(Card._W() + 3.0F, Card._H());
        this.lbl_SoBai.setTouchable(Touchable.disabled);
        this.lbl_SoBai.setAlignment(1);
        this.bkg_sobai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg"));
        // Shrinks the count badge to 90% of its atlas size.
        this.bkg_sobai.setSize(this.bkg_sobai.getWidth() * 0.9F, this.bkg_sobai.getHeight() * 0.9F);
        this.bkg_sobai.setVisible(false);
        this.bkg_sobai.setTouchable(Touchable.disabled);
        // Shows the waiting dialog before asking the server for the invite list.
        this.btn_Invite = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("Moi_choi")) {
            @Override
            public void precessClicked() {
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        this.btn_Invite.setOrigin(this.btn_Invite.getWidth() / 2.0F, this.btn_Invite.getHeight() / 2.0F);
        // Sends a kick for this seat's nick (getName returns name, not the actor name), then
        // reapplies the frame-tap rule; because isTouch is true while the menu is open, passing
        // !isTouch closes it.
        this.btn_Duoi = new MyButton("Kích", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onKick(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                }

            }
        };
        this.btn_Duoi.setSize(95.0F, 40.0F);
        this.btn_Duoi.setVisible(false);
        // Requests this seat's profile by nick and closes the menu the same way the kick button
        // does.
        this.btn_Info = new MyButton("Thông tin", ResourceManager.shared().atlasTuanTu.findRegion("btn-login"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onViewInfoFriend(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                }

            }
        };
        this.btn_Info.setSize(95.0F, 40.0F);
        this.btn_Info.setVisible(false);
        // Join button: ignored while dialogWaitting is showing, so a repeated tap does not send
        // another join while one is pending. The balance checked is mainInfo.money when typeTable
        // is 0, otherwise mainInfo.chip. checkHettien is tested first, then the table minimum
        // needMoney, and only then is the join sent.
        this.btn_Vaoban = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("Moi_choi")) {
            @Override
            public void precessClicked() {
                if (!casinoStage.screen.dialogWaitting.isShowing) {
                    long money;
                    if (BaseInfo.gI().typeTable == 0) {
                        money = BaseInfo.gI().mainInfo.money;
                    } else {
                        money = BaseInfo.gI().mainInfo.chip;
                    }

                    if (BaseInfo.gI().checkHettien()) {
                        casinoStage.screen.dialogConfirm.onShow("Bạn không còn " + BaseInfo.gI().checkMoney() + "! Bạn có muốn nạp " + BaseInfo.gI().checkMoney() + " không?", "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    casinoStage.screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                                }

                            }
                        });
                    } else if (money < BaseInfo.gI().needMoney) {
                        // The message names XU or CHIP according to typeTable.
                        casinoStage.screen.dialogConfirm.onShow("Bạn cần có ít nhât " + BaseInfo.formatMoney(BaseInfo.gI().needMoney) + " " + (BaseInfo.gI().typeTable == 0 ? "XU" : "CHIP") + " để vào bàn! " + (BaseInfo.gI().typeTable == 0 ? "Bạn muốn nạp thêm XU ?" : "Bạn có muốn đổi thêmCHIP ?"), "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                }

                            }
                        });
                    } else {
                        // numberPlayer is set to maxUser just before joining. For gameID 8, 2 and
                        // 5 dialogRutTien opens with needMoney and maxMoney instead of an
                        // immediate join; other games show the waiting dialog and send onJoinTable
                        // straight away.
                        BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser;
                        if (casinoStage.screen.game.gameID != 8 && casinoStage.screen.game.gameID != 2 && casinoStage.screen.game.gameID != 5) {
                            casinoStage.screen.dialogWaitting.onShow();
                            SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, BaseInfo.gI().idTable, "", -1L);
                        } else {
                            casinoStage.screen.dialogRutTien.onShow(BaseInfo.gI().needMoney, BaseInfo.gI().maxMoney, 0, BaseInfo.gI().idTable, 0, 0, 1);
                        }
                    }
                }

            }
        };
        // imgUpbo is placed in setPosition from this group's getX and getY, so its coordinates are
        // in the space of this group's parent.
        this.imgUpbo = new Image(ResourceManager.shared().actionRegions[1][2]);
        this.imgUpbo.setVisible(false);
        this.groupChat = new GroupChat();
        this.groupChat.setVisible(false);
        this.chip = new Chip();
        this.chip.setScale(0.7F);
        // Initial resting place of the chip; setPosition overwrites both after it moves the chip
        // for the seat.
        this.xChip = this.chip.getX();
        this.yChip = this.chip.getY();
        // The item popup, the info and kick buttons and the chat bubble live on the dialog stage, so they
        // draw above the table. Their positions are therefore in stage coordinates, made from
        // getX/getY plus local offsets.
        this.infoDaocuUser = new InfoDaocuUser(this, 100.0F);
        this.infoDaocuUser.setVisible(false);
        this.casinoStage.screen.stageDialog.addActor(this.infoDaocuUser);
        this.casinoStage.screen.stageDialog.addActor(this.btn_Info);
        this.casinoStage.screen.stageDialog.addActor(this.btn_Duoi);
        this.casinoStage.screen.stageDialog.addActor(this.groupChat);
        this.ani_thang = new Image(ResourceManager.shared().thangRegions[0][1]);
        this.ani_thang.setTouchable(Touchable.disabled);
        this.ani_thang.setOrigin(this.ani_thang.getWidth() / 2.0F, this.ani_thang.getHeight() / 2.0F);
        // Computed while img_Avatar is still at its initial place, before setPosition moves it,
        // and setPosition does not move ani_thang.
        this.ani_thang.setPosition(this.img_Avatar.getX(1) - this.ani_thang.getWidth() / 2.0F, this.img_Avatar.getY(1) - this.ani_thang.getHeight() / 2.0F - 20.0F);
        // Pulses between 80% and full size, 0.5 s each way, for as long as the image exists.
        this.ani_thang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8F, 0.8F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
        this.action = new Image(ResourceManager.shared().actionRegions[0][0]);
        this.action.setTouchable(Touchable.disabled);
        this.img_xepxong = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xepxong"));
        this.img_xepxong.setOrigin(this.img_xepxong.getWidth() / 2.0F, this.img_xepxong.getHeight() / 2.0F);
        this.img_xepxong.setTouchable(Touchable.disabled);
        // Type 0 hides the sorted-hand marker at start.
        this.setXepXong(0);
        this.addActor(this.btn_Vaoban);
        // Poker draws the hand beneath the avatar, other games above it
        if (casinoStage instanceof PokerStage5) {
            this.addActor(this.cardHand);
        }

        this.addActor(this.btn_Invite);
        this.addActor(this.img_Xoay);
        this.img_Xoay.setVisible(false);
        this.addActor(this.img_KhungAvatar);
        this.addActor(this.img_Avatar);
        this.addActor(this.bg_name);
        this.addActor(this.lbl_Name);
        this.addActor(this.lbl_sansang);
        this.addActor(this.lbl_sodiem);
        this.addActor(this.lbl_money);
        this.addActor(this.img_Master);
        // Runs after the name, money and master images are children, and before cardHand in
        // non-poker stages, so anything the hook adds draws below the hand there.
        this.initPlayer();
        if (!(casinoStage instanceof PokerStage5)) {
            this.addActor(this.cardHand);
        }

        this.addActor(this.bkg_sobai);
        this.addActor(this.lbl_SoBai);
        this.lbl_SoBai.setVisible(false);
        this.addActor(this.img_Boluot);
        this.img_Boluot.setVisible(false);
        this.addActor(this.chip);
        this.addActor(this.ani_thang);
        this.addActor(this.action);
        this.addActor(this.img_xepxong);
        this.addActor(this.timer);
        this.setEnablePlayer(false);
        // setPosition(int) positions children created above, so it has to stay the last step.
        this.setPosition(pos);
    }

    /**
     * Builds the layout used when isChan is true: frame centred on the group origin, name and
     * money labels stacked under the avatar, a timer the size of the frame and the chan_bao
     * overlays. This constructor does not create cardHand, chip, lbl_SoBai, bkg_sobai, ani_thang,
     * action, img_xepxong, img_Boluot or imgUpbo, and it finishes with setPositionChan rather than
     * setPosition.
     */
    public ABSUser(int pos, CasinoStage casinoStage, boolean isChan) {
        this.card_win = new int[3];
        this.idAvata = -1;
        this.displayname = "";
        this.name = "";
        this.isUserXepbai = false;
        this.cardhand_xepbai = (int[][]) null;
        this.id_xepbai = 0;
        this.diem = 0;
        this.diemLieng = "";
        this.len_name = 8;
        this.vip = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_vip"));
        this.free = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_free"));
        this.actionName = new Action() {
            @Override
            public boolean act(float delta) {
                lbl_sodiem.setVisible(false);
                lbl_Name.setVisible(true);
                return true;
            }
        };
        this.dura = 0.0F;
        this.time_run = 0;
        this.pos = pos;
        this.isChan = isChan;
        this.isFailed = false;
        // Runs before casinoStage is assigned a few steps later, so at this point the hook sees
        // this.casinoStage as null; pos and isChan are already set. cardChan, chanDanhBai and
        // chanAnBai are added as children right after it.
        this.initCardHandChan();
        this.khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_user"));
        this.icon_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xu_vip"));
        this.lbl_sodiem = new Label("", ResourceManager.shared().lblStyleTahoma16);
        this.addActor(this.cardChan);
        this.addActor(this.chanDanhBai);
        this.addActor(this.chanAnBai);
        this.casinoStage = casinoStage;
        this.bkgFull = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting2"));
        this.bkgFull.setSize(960.0F, 540.0F);
        this.bkgFull.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ABSUser.this.setVisibleDuoi(false, false, false);
                ABSUser.this.bkgFull.setVisible(false);
            }
        });
        casinoStage.addActor(this.bkgFull);
        this.bkgFull.setVisible(false);
        this.bg_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_money"));
        this.bg_name = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_user"));
        this.bg_name.setTouchable(Touchable.disabled);
        this.bg_money.setTouchable(Touchable.disabled);
        this.addActor(this.bg_name);
        this.img_Avatar = new Image(ResourceManager.shared().avatars[0]);
        this.lbl_Name = new Label("", ResourceManager.shared().lblStyleTahoma20);
        this.lbl_money = new Label("", ResourceManager.shared().lblStyleTahoma18);
        this.lbl_money.setColor(Color.YELLOW);
        this.lbl_money.setAlignment(1);
        this.img_KhungAvatar = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
        // Frame centred on the group origin: x = -width/2, y = -height/2.
        this.img_KhungAvatar.setPosition(-this.img_KhungAvatar.getWidth() / 2.0F, -this.img_KhungAvatar.getHeight() / 2.0F);
        this.img_Avatar.setSize(this.img_KhungAvatar.getWidth() * 0.85F, this.img_KhungAvatar.getHeight() * 0.94F);
        // Avatar centred on the frame, then moved 2 px left.
        this.img_Avatar.setPosition(this.img_KhungAvatar.getX(1) - this.img_Avatar.getWidth() / 2.0F - 2.0F, this.img_KhungAvatar.getY(1) - this.img_Avatar.getHeight() / 2.0F);
        this.lbl_Name.setSize(this.img_KhungAvatar.getWidth(), 20.0F);
        this.lbl_money.setSize(this.img_KhungAvatar.getWidth(), 20.0F);
        // bg_name sits 5 px under the avatar and bg_money 1 px under bg_name.
        this.bg_name.setPosition(this.img_Avatar.getX(1) - this.bg_name.getWidth() / 2.0F, this.img_Avatar.getY() - this.bg_name.getHeight() - 5.0F);
        this.bg_money.setPosition(this.bg_name.getX(), this.bg_name.getY() - this.bg_money.getHeight() - 1.0F);
        // Both labels are 20 px tall and centred over bg_name: the name 30 px above its bottom
        // edge and the money 5 px above it.
        this.lbl_Name.setPosition(this.bg_name.getX(1) - this.lbl_Name.getWidth() / 2.0F, this.bg_name.getY() + 30.0F);
        this.lbl_money.setPosition(this.bg_name.getX(1) - this.lbl_money.getWidth() / 2.0F, this.bg_name.getY() + 5.0F);
        // Replaces the YELLOW set earlier, so the final money colour is this hex value.
        this.lbl_money.setColor(Color.valueOf("b10b9c"));
        if (pos == 0) {
            this.timer = new ProgressCircle(ResourceManager.shared().atlasTuanTu.findRegion("timer_circle"), new PolygonSpriteBatch());
        } else {
            this.timer = new ProgressCircle(ResourceManager.shared().atlasTuanTu.findRegion("timer_circle"), new PolygonSpriteBatch());
        }

        // Before toggling this seat's menu, hides infoDaocuUser and btn_Info of every seat with
        // index below nUsers, so only one seat's menu is open at a time. Spectators and the local
        // seat follow the same rules as in the first constructor.
        this.img_KhungAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!BaseInfo.gI().isView) {
                    if (ABSUser.this.pos == 0) {
                        casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                    } else {
                        for (int i = 0; i < casinoStage.nUsers; ++i) {
                            casinoStage.players[i].infoDaocuUser.setVisible(false);
                            casinoStage.players[i].btn_Info.setVisible(false);
                        }

                        if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                            ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                        } else {
                            ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                        }
                    }
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, false);
                }

            }
        });
        this.img_Avatar.setTouchable(Touchable.disabled);
        this.timer.setTouchable(Touchable.disabled);
        // Timer matches the frame size so the ring surrounds the avatar.
        this.timer.setSize(this.img_KhungAvatar.getWidth(), this.img_KhungAvatar.getHeight());
        this.img_Master = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chu ban"));
        this.img_Ready = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ready"));
        this.lbl_Name.setAlignment(1);
        this.lbl_Name.setTouchable(Touchable.disabled);
        this.lbl_sansang = new Label("Sẵn Sàng", ResourceManager.shared().lblStyleTahoma20);
        this.lbl_sansang.setSize(this.img_KhungAvatar.getWidth(), this.lbl_Name.getHeight());
        this.lbl_sansang.setAlignment(1);
        this.lbl_sansang.setTouchable(Touchable.disabled);
        this.lbl_sansang.setVisible(false);
        this.lbl_sansang.setColor(Color.YELLOW);
        this.lbl_sansang.setOrigin(1);
        this.lbl_money.setAlignment(1);
        this.lbl_money.setTouchable(Touchable.disabled);
        this.img_Xoay = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        this.img_Xoay.addAction(Actions.forever(Actions.rotateBy(3600.0F, 30.0F)));
        this.img_Xoay.setOrigin(this.img_Xoay.getWidth() / 2.0F, this.img_Xoay.getHeight() / 2.0F);
        this.img_Xoay.setTouchable(Touchable.disabled);
        this.btn_Invite = new MyButton("Moi_choi") {
            @Override
            public void precessClicked() {
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        this.btn_Invite.setOrigin(this.btn_Invite.getWidth() / 2.0F, this.btn_Invite.getHeight() / 2.0F);
        this.btn_Duoi = new MyButton("Kích", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onKick(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                }

            }
        };
        this.btn_Duoi.setSize(100.0F, 40.0F);
        this.btn_Duoi.setVisible(false);
        this.btn_Info = new MyButton("Thông tin", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onViewInfoFriend(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    ABSUser.this.setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    ABSUser.this.setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                }

            }
        };
        this.btn_Info.setSize(100.0F, 40.0F);
        this.btn_Info.setVisible(false);
        this.btn_Vaoban = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("Moi_choi")) {
            @Override
            public void precessClicked() {
                if (!casinoStage.screen.dialogWaitting.isShowing) {
                    long money;
                    if (BaseInfo.gI().typeTable == 0) {
                        money = BaseInfo.gI().mainInfo.money;
                    } else {
                        money = BaseInfo.gI().mainInfo.chip;
                    }

                    if (BaseInfo.gI().checkHettien()) {
                        casinoStage.screen.dialogConfirm.onShow("Bạn không còn " + BaseInfo.gI().checkMoney() + "! Bạn có muốn nạp " + BaseInfo.gI().checkMoney() + " không?", "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    casinoStage.screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                                }

                            }
                        });
                    } else if (money < BaseInfo.gI().needMoney) {
                        // Unlike the first constructor, the text always names XU and confirming
                        // opens the top-up dialog on TAB_NAPTHE.
                        casinoStage.screen.dialogConfirm.onShow("Bạn cần có ít nhât " + BaseInfo.formatMoney(BaseInfo.gI().needMoney) + "XU để vào bàn! Bạn muốn nạp thêm XU ?", "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    casinoStage.screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                                }

                            }
                        });
                    } else {
                        BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser;
                        if (casinoStage.screen.game.gameID != 8 && casinoStage.screen.game.gameID != 2 && casinoStage.screen.game.gameID != 5) {
                            casinoStage.screen.dialogWaitting.onShow();
                            SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, BaseInfo.gI().idTable, "", -1L);
                        } else {
                            casinoStage.screen.dialogRutTien.onShow(BaseInfo.gI().needMoney, BaseInfo.gI().maxMoney, 0, BaseInfo.gI().idTable, 0, 0, 1);
                        }
                    }
                }

            }
        };
        this.chan_bao = new Image[2];
        this.chan_bao[0] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chan_player_u"));
        this.chan_bao[1] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chan_player_bao"));
        this.groupChat = new GroupChat();
        this.groupChat.setVisible(false);
        this.infoDaocuUser = new InfoDaocuUser(this, 100.0F);
        this.infoDaocuUser.setVisible(false);
        this.casinoStage.screen.stageDialog.addActor(this.infoDaocuUser);
        this.casinoStage.screen.stageDialog.addActor(this.btn_Info);
        this.casinoStage.screen.stageDialog.addActor(this.btn_Duoi);
        this.casinoStage.screen.stageDialog.addActor(this.groupChat);
        // The timer is added right after btn_Vaoban, so here it draws beneath the frame and
        // avatar, unlike the first constructor where it is added last.
        this.addActor(this.btn_Vaoban);
        this.addActor(this.timer);
        this.addActor(this.btn_Invite);
        this.addActor(this.img_KhungAvatar);
        this.addActor(this.img_Avatar);
        this.addActor(this.lbl_Name);
        this.addActor(this.lbl_sansang);
        this.addActor(this.lbl_money);
        this.addActor(this.img_Master);
        this.img_Master.setVisible(false);
        this.addActor(this.chan_bao[0]);
        this.addActor(this.chan_bao[1]);
        // Both overlays take the avatar's exact place and size; they start hidden.
        this.chan_bao[0].setPosition(this.img_Avatar.getX(), this.img_Avatar.getY());
        this.chan_bao[1].setPosition(this.img_Avatar.getX(), this.img_Avatar.getY());
        this.chan_bao[0].setSize(this.img_Avatar.getWidth(), this.img_Avatar.getHeight());
        this.chan_bao[1].setSize(this.img_Avatar.getWidth(), this.img_Avatar.getHeight());
        this.chan_bao[0].setVisible(false);
        this.chan_bao[1].setVisible(false);
        this.initPlayer();
        this.setEnablePlayer(false);
        this.setPositionChan(pos);
    }

    /**
     * Builds a reduced seat with a random avatar and the sample texts "DemoPlayer" and "160.000".
     * The group is sized to the frame so the listener attached to the whole group reacts to taps
     * over the frame. A non-spectator tap opens the local profile on seat 0 or requests the friend
     * profile by nick on other seats; spectators get no response.
     */
    public ABSUser(CasinoStage casinoStage, int pos) {
        this.card_win = new int[3];
        this.idAvata = -1;
        this.displayname = "";
        this.name = "";
        this.isUserXepbai = false;
        this.cardhand_xepbai = (int[][]) null;
        this.id_xepbai = 0;
        this.diem = 0;
        this.diemLieng = "";
        this.len_name = 8;
        this.vip = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_vip"));
        this.free = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xu_free"));
        this.actionName = new Action() {
            @Override
            public boolean act(float delta) {
                lbl_sodiem.setVisible(false);
                lbl_Name.setVisible(true);
                return true;
            }
        };
        this.dura = 0.0F;
        this.time_run = 0;
        this.isChan = false;
        this.casinoStage = casinoStage;
        this.pos = pos;
        this.img_Xoay = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xoay"));
        this.img_Xoay.addAction(Actions.forever(Actions.rotateBy(3600.0F, 30.0F)));
        this.img_Xoay.setOrigin(this.img_Xoay.getWidth() / 2.0F, this.img_Xoay.getHeight() / 2.0F);
        this.img_Xoay.setTouchable(Touchable.disabled);
        this.img_Xoay.setVisible(false);
        this.addActor(this.img_Xoay);
        this.img_KhungAvatar = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
        this.setSize(this.img_KhungAvatar.getWidth(), this.img_KhungAvatar.getHeight());
        // MathUtils.random(int, int) includes both ends, so any of avatars[0] to avatars[13] may
        // be picked.
        this.img_Avatar = new Image(ResourceManager.shared().avatars[MathUtils.random(0, 13)]);
        this.img_Avatar.setSize(this.img_KhungAvatar.getWidth() * 0.85F, this.img_KhungAvatar.getHeight() * 0.94F);
        // Centres the avatar in the frame, then moves it 6 px left and 3 px down.
        this.img_Avatar.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() / 2.0F - this.img_Avatar.getWidth() / 2.0F - 6.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() / 2.0F - this.img_Avatar.getHeight() / 2.0F - 3.0F);
        this.addActor(this.img_KhungAvatar);
        this.addActor(this.img_Avatar);
        this.bg_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_money"));
        this.bg_name = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_user"));
        this.bg_name.setTouchable(Touchable.disabled);
        this.bg_money.setTouchable(Touchable.disabled);
        this.addActor(this.bg_name);
        this.lbl_Name = new Label("DemoPlayer", ResourceManager.shared().lblStyleTahoma20);
        this.lbl_Name.setWidth(this.img_KhungAvatar.getWidth());
        this.lbl_Name.setAlignment(1);
        this.lbl_Name.setPosition(this.img_KhungAvatar.getX(1) - this.lbl_Name.getWidth() / 2.0F, this.img_KhungAvatar.getY(4));
        this.addActor(this.lbl_Name);
        this.lbl_money = new Label("160.000", ResourceManager.shared().lblStyleTahoma18);
        this.lbl_money.setWidth(this.img_KhungAvatar.getWidth());
        this.lbl_money.setColor(Color.YELLOW);
        this.lbl_money.setAlignment(1);
        this.lbl_money.setPosition(this.lbl_Name.getX(), this.lbl_Name.getY(4));
        this.addActor(this.lbl_money);
        this.img_Master = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chu ban"));
        this.img_Master.setVisible(false);
        this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!BaseInfo.gI().isView) {
                    if (ABSUser.this.pos == 0) {
                        casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                    } else {
                        SendData.onViewInfoFriend(ABSUser.this.getName());
                    }
                }

            }
        });
        this.btn_Invite = new MyButton("Moi_choi") {
            @Override
            public void precessClicked() {
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        this.btn_Invite.setOrigin(this.btn_Invite.getWidth() / 2.0F, this.btn_Invite.getHeight() / 2.0F);
        this.addActor(this.btn_Invite);
        this.addActor(this.img_Master);
        this.setPosition(pos);
    }

    /**
     * Places the group at positionPlayer[pos] for seats 0 to 8; any other value leaves the group
     * where it is but still lays out the children. Seats 1, 2 and 3 then pass 3, 2 and 1 to
     * infoDaocuUser.setPosition(int); other seats get only the coordinate placement.
     */
    public void setPositionChan(int pos) {
        switch (pos) {
            case 0:
                this.setPosition(this.casinoStage.positionPlayer[0].x, this.casinoStage.positionPlayer[0].y);
                break;
            case 1:
                this.setPosition(this.casinoStage.positionPlayer[1].x, this.casinoStage.positionPlayer[1].y);
                break;
            case 2:
                this.setPosition(this.casinoStage.positionPlayer[2].x, this.casinoStage.positionPlayer[2].y);
                break;
            case 3:
                this.setPosition(this.casinoStage.positionPlayer[3].x, this.casinoStage.positionPlayer[3].y);
                break;
            case 4:
                this.setPosition(this.casinoStage.positionPlayer[4].x, this.casinoStage.positionPlayer[4].y);
                break;
            case 5:
                this.setPosition(this.casinoStage.positionPlayer[5].x, this.casinoStage.positionPlayer[5].y);
                break;
            case 6:
                this.setPosition(this.casinoStage.positionPlayer[6].x, this.casinoStage.positionPlayer[6].y);
                break;
            case 7:
                this.setPosition(this.casinoStage.positionPlayer[7].x, this.casinoStage.positionPlayer[7].y);
                break;
            case 8:
                this.setPosition(this.casinoStage.positionPlayer[8].x, this.casinoStage.positionPlayer[8].y);
        }

        // Uses the group's own position right after it has been set by the switch.
        this.infoDaocuUser.setPosition(this.getX(), this.getY());
        // btn_Info is horizontally centred on the frame and raised by half its own height above
        // the group's y.
        this.btn_Info.setPosition(this.getX() + this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() / 2.0F - this.btn_Info.getWidth() / 2.0F, this.getY() + this.btn_Info.getHeight() / 2.0F);
        // Two button heights below btn_Info; with a 40 px tall button that is 80 px lower.
        this.btn_Duoi.setPosition(this.btn_Info.getX(), this.btn_Info.getY() - this.btn_Duoi.getHeight() * 2.0F);
        // Uses only the frame's size, not its position, to centre the badge, then shifts it 5 px
        // left and 10 px down.
        this.img_Master.setPosition(this.img_KhungAvatar.getWidth() / 2.0F - this.img_Master.getWidth() / 2.0F - 5.0F, this.img_KhungAvatar.getHeight() / 2.0F - this.img_Master.getHeight() / 2.0F - 10.0F);
        this.lbl_sansang.setPosition(this.lbl_Name.getX(), this.lbl_Name.getY());
        this.img_Ready.setPosition(this.img_Avatar.getX(1) - this.img_Ready.getWidth() / 2.0F, this.img_Avatar.getY(1) - this.img_Ready.getHeight() / 2.0F + 20.0F);
        this.img_Xoay.setPosition(-this.img_Xoay.getWidth() / 2.0F, -this.img_Xoay.getHeight() / 2.0F);
        this.btn_Invite.setPosition(-this.btn_Invite.getWidth() / 2.0F, -this.btn_Invite.getHeight() / 2.0F);
        this.btn_Vaoban.setPosition(-this.btn_Vaoban.getWidth() / 2.0F, -this.btn_Vaoban.getHeight() / 2.0F);
        // x centres the timer on the avatar; y is the avatar's centre minus half its height, which
        // is the avatar's bottom edge.
        this.timer.setPosition(this.img_Avatar.getX(1) - this.timer.getWidth() / 2.0F, this.img_Avatar.getY(1) - this.img_Avatar.getHeight() / 2.0F);
        this.infoDaocuUser.setScale(0.9F);
        if (pos == 1) {
            this.infoDaocuUser.setPosition(3);
        } else if (pos == 2) {
            this.infoDaocuUser.setPosition(2);
        } else if (pos == 3) {
            this.infoDaocuUser.setPosition(1);
        }

    }

    /**
     * Empty in this class; the first two constructors call it at a fixed point of the build.
     */
    protected void initPlayer() {
    }

    /**
     * Both branches build the same 13-slot ArrayCard with the same settings except the sixth
     * argument, which is true only for seat 0.
     */
    protected void initCardHand() {
        if (this.pos == 0) {
            this.cardHand = new ArrayCard(1, 550, false, 13, false, true, this.casinoStage.screen.game);
        } else {
            this.cardHand = new ArrayCard(1, 550, false, 13, false, false, this.casinoStage.screen.game);
        }

    }

    /**
     * Overrides Actor.getName to return the player's nick stored by CreateInfoPlayer; it is empty
     * for a vacant seat and is what kick and profile requests send.
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Diffs against the previous value before storing it: with folowMoney at 1000, setMoney(1500)
     * gives "+" plus formatMoney(500), and setMoney(800) gives "-" plus formatMoney(700). The
     * posted runnable uses the final parameter, so it shows the value passed to this call.
     */
    public void setMoney(final long folowMoney) {
        long m = folowMoney - this.folowMoney;
        if (m == 0L) {
            this.moneyFly = "";
        } else if (m > 0L) {
            this.moneyFly = "+" + BaseInfo.formatMoney(m);
        } else {
            this.moneyFly = "-" + BaseInfo.formatMoney(-m);
        }

        this.folowMoney = folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText("" + BaseInfo.formatMoney(folowMoney));
            }
        });
    }

    /**
     * Builds moneyFly from a delta that is already known; folowMoney and lbl_money are left as
     * they are.
     */
    public void setMoneyMB(long m) {
        if (m == 0L) {
            this.moneyFly = "";
        } else if (m > 0L) {
            this.moneyFly = "+" + BaseInfo.formatMoney(m);
        } else {
            this.moneyFly = "-" + BaseInfo.formatMoney(-m);
        }

    }

    public long getFolowMoney() {
        return this.folowMoney;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    private float dura = 0.0F;
    private int time_run = 0;

    /**
     * Restarts the countdown: act compares the accumulated seconds in dura with time, and the
     * timer is visible only while isTurn is true.
     */
    public void setTurn(boolean isTurn, int time) {
        this.isTurn = isTurn;
        this.timer.setVisible(isTurn);
        this.dura = 0.0F;
        this.percent = 0.0F;
        this.time_run = time;
    }

    public boolean isTurn() {
        return this.isTurn;
    }

    /**
     * Main layout pass: moves the group to positionPlayer[pos] for seats 0 to 8, then places every
     * child relative to the frame, which sits 30 px right of the group origin. Most positions are
     * derived from ones set a few steps earlier (avatar from frame, labels from bg_name, count
     * from cardHand), so their order matters. Both menu buttons are placed again by setVisibleDuoi
     * whenever they are shown, so their positions here are only a starting point.
     */
    public void setPosition(int pos) {
        switch (pos) {
            case 0:
                this.setPosition(this.casinoStage.positionPlayer[0].x, this.casinoStage.positionPlayer[0].y);
                break;
            case 1:
                this.setPosition(this.casinoStage.positionPlayer[1].x, this.casinoStage.positionPlayer[1].y);
                break;
            case 2:
                this.setPosition(this.casinoStage.positionPlayer[2].x, this.casinoStage.positionPlayer[2].y);
                break;
            case 3:
                this.setPosition(this.casinoStage.positionPlayer[3].x, this.casinoStage.positionPlayer[3].y);
                break;
            case 4:
                this.setPosition(this.casinoStage.positionPlayer[4].x, this.casinoStage.positionPlayer[4].y);
                break;
            case 5:
                this.setPosition(this.casinoStage.positionPlayer[5].x, this.casinoStage.positionPlayer[5].y);
                break;
            case 6:
                this.setPosition(this.casinoStage.positionPlayer[6].x, this.casinoStage.positionPlayer[6].y);
                break;
            case 7:
                this.setPosition(this.casinoStage.positionPlayer[7].x, this.casinoStage.positionPlayer[7].y);
                break;
            case 8:
                this.setPosition(this.casinoStage.positionPlayer[8].x, this.casinoStage.positionPlayer[8].y);
        }

        this.infoDaocuUser.setPosition(this.getX(), this.getY());
        this.img_KhungAvatar.setPosition(-this.img_KhungAvatar.getWidth() / 2.0F + 30.0F, -this.img_KhungAvatar.getHeight() / 2.0F);
        // Avatar centred in the frame and moved 2 px left.
        this.img_Avatar.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() / 2.0F - this.img_Avatar.getWidth() / 2.0F - 2.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() / 2.0F - this.img_Avatar.getHeight() / 2.0F);
        this.img_Avatar.setOrigin(1);
        this.btn_Duoi.setPosition(this.btn_Info.getX(), this.btn_Info.getY() - this.btn_Duoi.getHeight() * 2.0F);
        // Align 16 is right and 2 is top, so the master badge sits 20 px in from the avatar's
        // top-right corner.
        this.img_Master.setPosition(this.img_Avatar.getX(16) - 20.0F, this.img_Avatar.getY(2) - 20.0F);
        this.bg_name.setPosition(this.img_Avatar.getX(1) - this.bg_name.getWidth() / 2.0F, this.img_Avatar.getY() - this.bg_name.getHeight() - 5.0F);
        this.bg_money.setPosition(this.bg_name.getX(), this.bg_name.getY() - this.bg_money.getHeight() - 1.0F);
        // Name 10 px above bg_name's bottom, money at its bottom edge; both are centred
        // horizontally on bg_name.
        this.lbl_Name.setPosition(this.bg_name.getX(1) - this.lbl_Name.getWidth() / 2.0F, this.bg_name.getY() + 10.0F);
        this.lbl_money.setPosition(this.bg_name.getX(1) - this.lbl_money.getWidth() / 2.0F, this.bg_name.getY());
        this.lbl_sodiem.setPosition(this.bg_name.getX(), this.bg_name.getY());
        this.lbl_sansang.setAlignment(1);
        this.lbl_sansang.setWidth(this.lbl_Name.getWidth());
        // lbl_sansang takes exactly lbl_Name's place and width, and the setInfo overloads switch
        // between the two labels.
        this.lbl_sansang.setPosition(this.lbl_Name.getX(), this.lbl_Name.getY());
        this.icon_money.setPosition(this.bg_money.getX(), this.bg_money.getY());
        this.img_Ready.setPosition(this.img_Master.getX() - this.img_Ready.getWidth() / 2.0F + 10.0F, this.img_Master.getY() - this.img_Ready.getHeight() / 2.0F);
        this.img_Xoay.setPosition(-this.img_Xoay.getWidth() / 2.0F + 20.0F, -this.img_Xoay.getHeight() / 2.0F);
        this.btn_Info.setPosition(this.img_Avatar.getX() + this.img_Avatar.getWidth() / 2.0F - this.btn_Info.getWidth() / 2.0F + 15.0F, this.img_Avatar.getX(1) - this.btn_Info.getHeight() / 2.0F);
        this.img_Boluot.setPosition(-this.img_Boluot.getWidth() / 2.0F, 0.0F);
        this.lbl_SoBai.setPosition(this.cardHand.getX(), this.cardHand.getY());
        // Badge centred on the first card of the hand, plus 1 px right and 4 px up; seat 0 adds
        // another 4 px right and 2 px up, and its count label moves 3 px right and 2 px up.
        this.bkg_sobai.setPosition(this.cardHand.getX() + Card._W() / 2.0F - this.bkg_sobai.getWidth() / 2.0F + 1.0F, this.cardHand.getY() + Card._H() / 2.0F - this.bkg_sobai.getHeight() / 2.0F + 4.0F);
        if (pos == 0) {
            this.bkg_sobai.setPosition(this.bkg_sobai.getX() + 4.0F, this.bkg_sobai.getY() + 2.0F);
            this.lbl_SoBai.setPosition(this.lbl_SoBai.getX() + 3.0F, this.lbl_SoBai.getY() + 2.0F);
        }

        // Invite and join buttons share one spot over the avatar centre; setEnablePlayer keeps
        // exactly one of them visible on an empty seat and neither on an occupied one.
        this.btn_Invite.setPosition(this.img_Avatar.getX(1) - this.btn_Invite.getWidth() / 2.0F, this.img_Avatar.getY(1) - this.btn_Invite.getHeight() / 2.0F);
        this.btn_Vaoban.setPosition(this.btn_Invite.getX(), this.btn_Invite.getY());
        this.imgUpbo.setPosition(this.getX() - this.imgUpbo.getWidth() / 2.0F, this.getY());
        this.action.setPosition(-this.action.getWidth() / 2.0F, -this.action.getHeight() / 2.0F);
        this.img_xepxong.setPosition(-this.img_xepxong.getWidth() / 2.0F, 0.0F);
        this.timer.setPosition(this.img_Avatar.getX(1) - this.timer.getWidth() / 2.0F, this.img_Avatar.getY(1) - this.timer.getHeight() / 2.0F);
        // Item popup placement by stage type. TLMN (not solo), Phom, MauBinh and Xam map seats 1,
        // 2, 3 to 3, 2, 1. TLMNSolo skips the first branch, lands in the middle one and always
        // gets 2. Poker, Lieng, XiTo and BaCay map seats 1 and 2 to 3 and seats 3 and 4 to 1. Any
        // other stage type gets no call.
        if ((this.casinoStage instanceof TLMNStage && !(this.casinoStage instanceof TLMNSoloStage)) || this.casinoStage instanceof PhomStage || this.casinoStage instanceof MauBinhStage || this.casinoStage instanceof XamStage) {
            if (pos == 1) {
                this.infoDaocuUser.setPosition(3);
            } else if (pos == 2) {
                this.infoDaocuUser.setPosition(2);
            } else if (pos == 3) {
                this.infoDaocuUser.setPosition(1);
            }
        } else if (!(this.casinoStage instanceof PokerStage5) && !(this.casinoStage instanceof LiengStage5) && !(this.casinoStage instanceof XiToStage) && !(this.casinoStage instanceof BaCayStage5)) {
            if (this.casinoStage instanceof TLMNSoloStage) {
                this.infoDaocuUser.setPosition(2);
            }
        } else {
            if (pos == 1) {
                this.infoDaocuUser.setPosition(3);
            }

            if (pos == 4 || pos == 3) {
                this.infoDaocuUser.setPosition(1);
            }

            if (pos == 2) {
                this.infoDaocuUser.setPosition(3);
            }
        }

        // Chip and info frame per seat 0 to 4; for example seat 1 puts the chip 30 px right of the
        // frame's left edge and 20 px below its top. BaCay seats 3 and 4 put khung_info to the
        // left of the frame instead of the right. Seats above 4 keep the chip where it was.
        switch (pos) {
            case 0:
                this.chip.setPosition(120.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() - 20.0F);
                this.khung_info.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() - 10.0F, this.img_KhungAvatar.getY() + 3.0F);
                break;
            case 1:
                this.chip.setPosition(this.img_KhungAvatar.getX() + 30.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() - 20.0F);
                this.khung_info.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() - 10.0F, this.img_KhungAvatar.getY() + 3.0F);
                break;
            case 2:
                this.chip.setPosition(this.img_KhungAvatar.getX() + 30.0F, this.img_KhungAvatar.getY() - this.img_KhungAvatar.getHeight() / 2.0F + 10.0F);
                this.khung_info.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() - 10.0F, this.img_KhungAvatar.getY() + 3.0F);
                break;
            case 3:
                if (this.casinoStage instanceof BaCayStage5) {
                    this.chip.setPosition(this.img_KhungAvatar.getX() + 15.0F, this.img_KhungAvatar.getY() - this.img_KhungAvatar.getHeight() / 2.0F + 10.0F);
                    this.khung_info.setPosition(this.img_KhungAvatar.getX() - this.khung_info.getWidth() + 13.0F, this.img_KhungAvatar.getY() + 3.0F);
                } else {
                    this.chip.setPosition(120.0F, this.img_KhungAvatar.getY() - this.img_KhungAvatar.getHeight() / 2.0F + 10.0F);
                    this.khung_info.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() - 10.0F, this.img_KhungAvatar.getY() + 3.0F);
                }
                break;
            case 4:
                if (this.casinoStage instanceof BaCayStage5) {
                    this.chip.setPosition(this.img_KhungAvatar.getX() + 15.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() - 20.0F);
                    this.khung_info.setPosition(this.img_KhungAvatar.getX() - this.khung_info.getWidth() + 13.0F, this.img_KhungAvatar.getY() + 3.0F);
                } else {
                    this.chip.setPosition(120.0F, this.img_KhungAvatar.getY() + this.img_KhungAvatar.getHeight() - 20.0F);
                    this.khung_info.setPosition(this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() - 10.0F, this.img_KhungAvatar.getY() + 3.0F);
                }
        }

        // Stores the chip's resting place for this seat, which flyMoney returns to after its
        // animation.
        this.xChip = this.chip.getX();
        this.yChip = this.chip.getY();
    }

    protected void initCardHandChan() {
    }

    /**
     * The three flags control the kick button, the info button and the item popup.
     */
    public void setVisibleDuoi(boolean isDuoi, boolean isInfo, boolean isDaocu) {
        // Only the table master (and not a spectator) may kick
        if (!BaseInfo.gI().mainInfo.nick.equals(this.casinoStage.masterID) || BaseInfo.gI().isView) {
            isDuoi = false;
        }

        // The full-screen backdrop is shown whenever any part is open and hidden when nothing is.
        // Clicking it closes everything.
        this.bkgFull.setVisible(isDuoi || isInfo || isDaocu);

        // With the kick button, info goes 30 px right of the frame's centre near the group's y and
        // kick 5 px under it; with info alone, info is centred 30 px right of the group's x and
        // vertically on its y.
        if (isDuoi) {
            this.btn_Info.setPosition(this.getX() + this.img_KhungAvatar.getX() + this.img_KhungAvatar.getWidth() / 2.0F - this.btn_Info.getWidth() / 2.0F + 30.0F, this.getY() + 5.0F);
            this.btn_Duoi.setPosition(this.btn_Info.getX(), this.btn_Info.getY() - this.btn_Duoi.getHeight() - 5.0F);
        } else if (isInfo) {
            this.btn_Info.setPosition(this.getX() - this.btn_Info.getWidth() / 2.0F + 30.0F, this.getY() - this.btn_Info.getHeight() / 2.0F);
        }

        this.btn_Duoi.setVisible(isDuoi);
        this.btn_Info.setVisible(isInfo);
        // Recording isInfo here is what makes the next tap with !isTouch toggle the menu closed.
        this.isTouch = isInfo;
        this.infoDaocuUser.onShow(isDaocu);
    }

    /**
     * Only zero is special: it empties cardHand at once and clears the count on the render thread;
     * any other value, negative included, is shown as text with the badge visible.
     */
    public void setSobai(final int soBai) {
        if (soBai == 0) {
            this.cardHand.removeAllCard();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_SoBai.setText("");
                    bkg_sobai.setVisible(false);
                }
            });
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_SoBai.setText("" + soBai);
                    bkg_sobai.setVisible(true);
                }
            });
        }

    }

    public boolean isMaster() {
        return this.isMaster;
    }

    /**
     * Updates the badge and the flag together.
     */
    public void setMaster(boolean master) {
        this.img_Master.setVisible(master);
        this.isMaster = master;
    }

    /**
     * Fills the seat from a PlayerInfo. The avatar is avatars[idAvata - 1] when idAvata is
     * non-zero (idAvata 3 gives index 2); otherwise a non-empty link_avatar is downloaded through
     * HttpImage, otherwise avatars[0] is used. Any exception in that choice, such as an index out
     * of range or a null link, is printed and the picture keeps its previous drawable.
     */
    public void CreateInfoPlayer(final PlayerInfo pl) {
        // Enabling first hides the join and invite buttons and shows the frame, picture and labels
        // that the rest of this method fills.
        this.setEnablePlayer(true);
        this.gender = pl.gender;

        try {
            if (pl.idAvata != 0) {
                this.img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[pl.idAvata - 1]));
            } else if (!pl.link_avatar.equals("")) {
                this.isUpdate_Avatar = true;
                new HttpImage(this.img_Avatar, pl.link_avatar);
            } else {
                this.isUpdate_Avatar = true;
                this.img_Avatar.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.displayname = pl.displayname;
        this.name = pl.nick;
        // Both branches set 7.
        if (!(this.casinoStage instanceof TLMNStage) && !(this.casinoStage instanceof PhomStage) && !(this.casinoStage instanceof XamStage) && !(this.casinoStage instanceof TLMNSoloStage)) {
            this.len_name = 7;
        } else {
            this.len_name = 7;
        }

        // displayname is preferred when non-empty, otherwise nick. Text longer than len_name is
        // cut with substring(0, len_name + 1), so with 7 a ten-letter "abcdefghij" shows as
        // "abcdefgh...". A nick of 7 or fewer characters is shown whole.
        if (!pl.displayname.equals("")) {
            if (pl.displayname.length() > this.len_name) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname.substring(0, len_name + 1) + "...");
                    }
                });
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname);
                    }
                });
            }
        } else if (pl.nick.length() <= this.len_name) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_Name.setText(pl.nick);
                }
            });
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_Name.setText(pl.nick.substring(0, len_name + 1) + "...");
                }
            });
        }

        // Stored directly, so moneyFly is not recomputed on join; the runnable reads the field
        // when it runs on the render thread.
        this.folowMoney = pl.folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText("" + BaseInfo.formatMoney(folowMoney));
            }
        });
        // setReady switches between the name and "Sẵn Sàng" labels, so a player who joins already
        // ready shows the ready label.
        this.setMaster(pl.isMaster);
        this.setReady(pl.isReady);
        this.serverPos = pl.posServer;
        // A newly seated player starts with no cards, a hidden count, no result animation and not
        // playing.
        this.cardHand.removeAllCard();
        this.setSobai(0);
        this.isSit = true;
        this.isPlaying = false;
        this.ani_thang.setVisible(false);
        this.action.setVisible(false);
        // typeTable 1 shows the free coin icon; any other value shows the vip one.
        if (BaseInfo.gI().typeTable == 1) {
            this.icon_money.setDrawable(this.free);
        } else {
            this.icon_money.setDrawable(this.vip);
        }

    }

    /**
     * Besides the ready image, routes through setInfo(!isReady, isReady, false, 0), which swaps
     * the name for the ready label and posts "0 điểm" into the hidden score label.
     */
    public void setReady(boolean isReady) {
        this.img_Ready.setVisible(isReady);
        this.isReady = isReady;
        this.setInfo(!isReady, isReady, false, 0);
    }

    /**
     * Changes the flag only, with no visual change.
     */
    public void setReady2(boolean isReady) {
        this.isReady = isReady;
    }

    public boolean isReady() {
        return this.isReady;
    }

    /**
     * Sets the three label visibilities directly and writes the score text on the render thread,
     * for example 12 becomes "12 điểm". It also overwrites isReady with the isReady argument.
     */
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, final int sodiem) {
        this.lbl_Name.setVisible(isName);
        this.lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        this.lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText(sodiem + " điểm");
            }
        });
    }

    /**
     * setDiem and hideDiem have empty bodies in this class.
     */
    public void setDiem(int score) {
    }

    public void hideDiem() {
    }

    /**
     * Same as the int overload but shows the given text as it is.
     */
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, final String text) {
        this.lbl_Name.setVisible(isName);
        this.lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        this.lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText(text);
            }
        });
    }

    /**
     * With resetName, actionName is queued after a 5 s delay so the name comes back in place of
     * the score; the delay starts when the render thread runs the posted runnable, not when this
     * method is called.
     */
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, final String text, final boolean resetName) {
        this.lbl_Name.setVisible(isName);
        this.lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        this.lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText(text);
                if (resetName) {
                    addAction(Actions.sequence(Actions.delay(5.0F), actionName));
                }

            }
        });
    }

    /**
     * Clears what one round leaves on the seat: menus, count, popups, result animation, spinner
     * and hand. The seat's identity, money and master or ready state are left as they are.
     */
    public void resetData() {
        this.setVisibleDuoi(false, false, false);
        this.isAllCardMo = false;
        this.lbl_SoBai.setVisible(false);
        this.bkg_sobai.setVisible(false);
        this.infoDaocuUser.setVisible(false);
        this.lbl_sansang.setVisible(false);
        this.lbl_sodiem.setVisible(false);
        this.imgUpbo.setVisible(false);
        this.ani_thang.setVisible(false);
        this.img_Xoay.setVisible(false);
        this.cardHand.reSet();
        this.cardHand.setAllMo(false);
        this.cardHand.removeAllCard();

        // Any exception from cardHand3Cay, including it being null in stages that never create it,
        // is caught and ignored.
        try {
            this.cardHand3Cay.setAllMo(false);
            this.cardHand3Cay.removeAllCard();
        } catch (Exception e) {
        }

        // sp_typeCard is not created by any constructor here, hence the null check.
        if (this.sp_typeCard != null) {
            this.sp_typeCard.setVisible(false);
        }

        this.action.setVisible(false);
    }

    /**
     * Rank 0 shows thangRegions[1][0] with the losing sound; rank 1 shows [0][1] with the spinner
     * and winning sound; ranks 2 to 4 play the losing sound without a badge; rank 5 shows [0][0]
     * with the spinner and winning sound. Sounds play only on seat 0. Ranks 0 and 2 to 4 call
     * setAllMo(true) on the hand, rank 1 calls setAllMo(false) and rank 5 leaves it unchanged.
     */
    public void setRank(int rank) {
        int idTR = -1;
        switch (rank) {
            case 0:
                this.ani_thang.setDrawable(new TextureRegionDrawable(ResourceManager.shared().thangRegions[1][0]));
                idTR = 3;
                if (this.pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }

                this.cardHand.setAllMo(true);
                break;
            case 1:
                this.ani_thang.setDrawable(new TextureRegionDrawable(ResourceManager.shared().thangRegions[0][1]));
                idTR = 1;
                this.img_Xoay.setVisible(true);
                if (this.pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }

                this.cardHand.setAllMo(false);
                break;
            case 2:
            case 3:
            case 4:
                if (this.pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }

                this.cardHand.setAllMo(true);
                break;
            case 5:
                this.ani_thang.setDrawable(new TextureRegionDrawable(ResourceManager.shared().thangRegions[0][0]));
                idTR = 0;
                this.img_Xoay.setVisible(true);
                if (this.pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
        }

        // idTR is only checked for being non-negative, which holds for ranks 0, 1 and 5.
        if (idTR >= 0) {
            this.ani_thang.setVisible(true);
        }

        // Whatever the rank, both the spinner and the badge are hidden 10 s after this call.
        this.img_Xoay.addAction(Actions.sequence(Actions.delay(10.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                img_Xoay.setVisible(false);
            }
        })));
        this.ani_thang.addAction(Actions.sequence(Actions.delay(10.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
                ani_thang.setVisible(false);
            }
        })));
    }

    /**
     * Only a visible chip flies. The amount is cleared first, then on the render thread the chip
     * moves to the screen centre (480, 270 of the 960 by 540 layout) converted to this group's
     * space by subtracting getX and getY: a group at (100, 50) targets (380, 220). After 0.6 s it
     * snaps back to xChip, yChip and its money is set to 0.
     */
    public void flyMoney() {
        if (this.chip.isVisible()) {
            this.setSoChip(0L);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Clearing earlier actions stops a previous fly-out from running alongside
                    // this one.
                    chip.clearActions();
                    chip.addAction(Actions.sequence(Actions.moveTo(480.0F - ABSUser.this.getX(), 270.0F - ABSUser.this.getY(), 0.6F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            chip.setPosition(xChip, yChip);
                            setMoneyChip(0L);
                        }
                    })));
                }
            });
        }

    }

    /**
     * Empties the seat: clears the identity and texts, empties the hand and any phom rows, runs
     * resetData, then clears the play flags, master, ready and chip. setReady(false) makes
     * lbl_Name visible again, now with empty text, and setEnablePlayer(false) shows the join or
     * invite button again.
     */
    public void setExit() {
        this.setEnablePlayer(false);
        this.displayname = "";
        this.name = "";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_Name.setText("");
                lbl_sodiem.setText("");
            }
        });
        this.cardHand.removeAllCard();
        this.cardHand.setAllMo(false);
        this.cardHand.removeAllCard();
        if (this.cardPhom != null) {
            for (int i = 0; i < this.cardPhom.length; ++i) {
                this.cardPhom[i].setAllMo(false);
                this.cardPhom[i].removeAllCard();
            }
        }

        this.resetData();
        this.numBai = 0;
        this.isPlaying = false;
        this.setMaster(false);
        this.setReady(false);
        this.isTurn = false;
        this.ani_thang.setVisible(false);
        this.action.setVisible(false);
        this.setMoneyChip(0L);
    }

    /**
     * setMoneyChip, getMoneyChip and setSoChip pass straight through to the chip.
     */
    public void setMoneyChip(long money) {
        this.chip.setMoneyChip(money);
    }

    public long getMoneyChip() {
        return this.chip.getMoneyChip();
    }

    public void setSoChip(long money) {
        this.chip.setSoChip(money);
    }

    /**
     * When disabling, a spectator sees the join button and everyone else the invite button; when
     * enabling, both are hidden. Frame, picture, info frame, name, money and their backgrounds
     * follow isEnable.
     */
    public void setEnablePlayer(boolean isEnable) {
        if (!isEnable) {
            if (BaseInfo.gI().isView) {
                this.btn_Vaoban.setVisible(!isEnable);
                this.btn_Invite.setVisible(isEnable);
            } else {
                this.btn_Vaoban.setVisible(isEnable);
                this.btn_Invite.setVisible(!isEnable);
            }
        } else {
            this.btn_Vaoban.setVisible(!isEnable);
            this.btn_Invite.setVisible(!isEnable);
        }

        this.img_KhungAvatar.setVisible(isEnable);
        this.khung_info.setVisible(isEnable);
        this.img_Avatar.setVisible(isEnable);
        this.lbl_Name.setVisible(isEnable);
        this.lbl_money.setVisible(isEnable);
        this.bg_money.setVisible(isEnable);
        this.bg_name.setVisible(isEnable);
        this.icon_money.setVisible(isEnable);
    }

    public boolean isSit() {
        return this.isSit;
    }

    public void setSit(boolean isSit) {
        this.isSit = isSit;
    }

    float percent;

    /**
     * Countdown: dura collects frame deltas in seconds and the turn ends once it passes time_run.
     * percent = dura * 100 / time_run; with time_run 20, 12 s gives 60 (yellow) and 16 s gives 80
     * (red, which starts the countdown sound on seat 0 while the stage isStart). Exactly 55 or
     * exactly 75 falls through to green. Outside a turn the timer is kept hidden and seat 0's
     * countdown sound is paused every frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.isTurn) {
            this.dura += delta;
            if (this.dura > (float) this.time_run) {
                this.setTurn(false, 0);
            } else {
                this.percent = this.dura * 100.0F / (float) this.time_run;
                if (this.percent > 75.0F) {
                    this.timer.setColor(Color.RED);
                    if (this.pos == 0 && this.casinoStage.isStart) {
                        BaseInfo.gI().startCountDownAudio();
                    }
                } else if (this.percent > 55.0F && this.percent < 75.0F) {
                    this.timer.setColor(Color.YELLOW);
                    if (this.pos == 0) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                } else {
                    this.timer.setColor(Color.GREEN);
                    if (this.pos == 0) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                }

                this.timer.setPercentage(this.percent);
            }
        } else {
            this.setTurn(false, 0);
            if (this.pos == 0) {
                BaseInfo.gI().media_countdown.pause();
            }
        }

    }

    /**
     * On the render thread and only for a seated player: stops card animations, loads the final
     * cards, hides the count, records where each card ended up, then puts each card at (0, 0) and
     * slides it back to that place over 0.3 s. A card id that cannot be found gets (0, 0) recorded
     * and no animation.
     */
    public void setCardHandInFinishGame(final int[] cards) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isSit) {
                    Vector2[] posNew = new Vector2[cards.length];

                    int i;
                    for (i = 0; i < cardHand.getSizeArrayCard(); ++i) {
                        cardHand.getCardbyPos(i).clearActions();
                    }

                    cardHand.setArrCard(cards, false, false, false);
                    lbl_SoBai.setVisible(false);
                    bkg_sobai.setVisible(false);

                    for (i = 0; i < cards.length; ++i) {
                        if (cardHand.getCardbyID(cards[i]) != null) {
                            posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                        } else {
                            posNew[i] = new Vector2(0.0F, 0.0F);
                        }
                    }

                    for (i = 0; i < cards.length; ++i) {
                        if (cardHand.getCardbyID(cards[i]) != null) {
                            cardHand.getCardbyID(cards[i]).setPosition(0.0F, 0.0F);
                            cardHand.getCardbyID(cards[i]).addAction(Actions.moveTo(posNew[i].x, posNew[i].y, 0.3F));
                        }
                    }
                }

            }
        });
    }

    /**
     * While dealing, or when inone is false, the count is hidden; otherwise lbl_SoBai shows the
     * number of cards (13 cards show "13") and the badge stays hidden. Unlike setSobai, the text
     * is set directly, not posted.
     */
    public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        if (isDearling) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else if (!inone) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else {
            this.lbl_SoBai.setVisible(true);
            this.bkg_sobai.setVisible(false);
            this.lbl_SoBai.setText("" + card.length);
        }

        this.cardHand.setArrCard(card, isDearling, inone, isFlipCard);
    }

    /**
     * Same count rule as the shorter overload; cardMo is passed on to ArrayCard with the cards.
     */
    public void setCardHand(int[] card, int[] cardMo, boolean isDearling, boolean inone, boolean isFlipCard) {
        if (isDearling) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else if (!inone) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else {
            this.lbl_SoBai.setVisible(true);
            this.bkg_sobai.setVisible(false);
            this.lbl_SoBai.setText("" + card.length);
        }

        this.cardHand.setArrCard(card, cardMo, isDearling, inone, isFlipCard);
    }

    /**
     * Hiding also calls setAllMo(false) on the hand; showing only makes the badge and spinner
     * visible.
     */
    public void setVisibleRank(boolean isVi) {
        this.ani_thang.setVisible(isVi);
        this.img_Xoay.setVisible(isVi);
        if (!isVi) {
            this.ani_thang.setVisible(false);
            this.img_Xoay.setVisible(false);
            this.cardHand.setAllMo(false);
        }

    }

    /**
     * Adds the card to arrC; with isSort, cardHand (not arrC) is sorted with RTL.sort, and the
     * sorted order is applied only on seat 0. The added card is looked up by id, falling back to
     * arrC's last card.
     */
    public void addToCard(final ArrayCard arrC, int idCard, final boolean isDearling, boolean isTouch, boolean isSort) {
        arrC.addCard(idCard);
        if (isSort) {
            int[] temp = RTL.sort(this.cardHand.getArrCardAll());
            if (this.pos == 0) {
                this.cardHand.setArrCard(temp);
            }
        }

        Card card = arrC.getCardbyID(idCard);
        if (card == null) {
            card = arrC.getCardbyPos(arrC.getSize() - 1);
        }

        card.setVisible(true);
        final Card cardFN = card;
        // Dealing on the render thread: plays the deal sound, keeps the card's laid-out place,
        // starts it at the screen centre minus half its size and minus the position of arrC's
        // parent, then moves it back over Res.speedCard. For a 60 px wide card and a parent at x
        // 200, the start x is 480 - 30 - 200 = 250. reAddAllCard runs after the move.
        if (isDearling) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    BaseInfo.gI().startchiabaiAudio();
                    cardFN.clearActions();
                    float xEnd = cardFN.getX();
                    float yEnd = cardFN.getY();
                    cardFN.setPosition(480.0F - cardFN.getWidth() / 2.0F - arrC.getParent().getX(), 270.0F - cardFN.getHeight() / 2.0F - arrC.getParent().getY());
                    cardFN.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, Res.speedCard), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            arrC.reAddAllCard();
                        }
                    })));
                }
            });
        } else {
            cardFN.setVisible(true);
        }

    }

    /**
     * Ids outside 0 to 8 are ignored. The ids form three rows of three: below 3 use row 0, below 6
     * row 1 at id - 3, otherwise row 2 at id - 6, so id 7 shows actionRegions[2][1].
     */
    public void setAction(final int id) {
        if (id >= 0 && id <= 8) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    action.clearActions();
                    action.setVisible(true);
                    if (id < 3) {
                        action.setDrawable(new TextureRegionDrawable(ResourceManager.shared().actionRegions[0][id]));
                    } else if (id < 6) {
                        action.setDrawable(new TextureRegionDrawable(ResourceManager.shared().actionRegions[1][id - 3]));
                    } else {
                        action.setDrawable(new TextureRegionDrawable(ResourceManager.shared().actionRegions[2][id - 6]));
                    }

                    // The moveTo targets the same point it starts from, so the image stays still
                    // for 1 s, waits 1.5 s more and is then hidden, about 2.5 s in all.
                    action.setPosition(-action.getWidth() / 2.0F + 30.0F, -5.0F);
                    action.addAction(Actions.sequence(Actions.moveTo(action.getX(), -5.0F, 1.0F), Actions.delay(1.5F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            action.setVisible(false);
                        }
                    })));
                }
            });
        }

    }

    /**
     * Sets the flag only; dura and time_run keep their values and the timer is not made visible by
     * this call.
     */
    public void setReceiveTurnTime(long timeReceiveTurn) {
        this.isTurn = true;
    }

    /**
     * Does nothing when the source is empty. The start point is the source card's place plus this
     * group's position (the source card at id, or its first card if the id is missing); it is then
     * moved into the destination's parent space and the card slides to its new place over
     * Res.speedCard. The id is removed from the source and added to the destination in that order
     * before the lookup.
     */
    public void addToCardFromCard(final ArrayCard arrCFrom, final ArrayCard arrCTo, int idCard, boolean isTouch) {
        Card cardFrom = arrCFrom.getCardbyID(idCard);
        if (arrCFrom.getSize() != 0) {
            if (cardFrom == null) {
                cardFrom = arrCFrom.getCardbyPos(0);
            }

            float xBegin = this.getX() + cardFrom.getX();
            float yBegin = this.getY() + cardFrom.getY();
            arrCFrom.removeCardByID(idCard);
            arrCTo.addCard(idCard);
            Card card = arrCTo.getCardbyID(idCard);
            if (card == null) {
                card = arrCTo.getCardbyPos(arrCTo.getSize() - 1);
            }

            xBegin -= card.getParent().getX();
            yBegin -= card.getParent().getY();
            float xEnd = card.getX();
            float yEnd = card.getY();
            card.setPosition(xBegin, yBegin);
            card.addAction(Actions.moveTo(xEnd, yEnd, Res.speedCard));
        }

    }

    /**
     * Only the count label and badge change; the cards are not handed to cardHand and pos is not
     * read.
     */
    public void setCardHandBaCayOtherPlayer(int[] card, boolean isDearling, boolean inone, boolean isFlipCard, int pos) {
        if (isDearling) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else if (!inone) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else {
            this.lbl_SoBai.setVisible(true);
            this.bkg_sobai.setVisible(false);
            this.lbl_SoBai.setText("" + card.length);
        }

    }

    public void addToCardHand(int card, boolean isTouch) {
    }

    /**
     * Requires cardChan to have been created, which happens only through initCardHandChan.
     */
    public void setCardChan(int[] card) {
        this.cardChan.setArrCard(card);
    }

    public void onEatCard(int card) {
    }

    /**
     * Returns null in this class, as does getAllCardPhom, so callers must handle null.
     */
    public int[] getEatCard() {
        return null;
    }

    public void setCardPhom(int[] phom) {
    }

    public int[] getAllCardPhom() {
        return null;
    }

    public void addCardPhom(int[] phom) {
    }

    public void setLoaiBai(int type) {
    }

    public void setThangTrang(int type) {
    }

    /**
     * Types 0 and 1 hide the marker and 2 shows it; any other value leaves its visibility
     * unchanged.
     */
    public void setXepXong(int type) {
        if (type == 0) {
            this.img_xepxong.setVisible(false);
        } else if (type == 1) {
            this.img_xepxong.setVisible(false);
        } else if (type == 2) {
            this.img_xepxong.setVisible(true);
        }

    }

    public void setSap3chi(boolean isSap3chi) {
    }

    public void setPoschi(byte chi) {
    }

    /**
     * Same count rule as setCardHand, then the cards go through setArrCardBaCay.
     */
    public void setCardHandBaCay(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        if (isDearling) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else if (!inone) {
            this.lbl_SoBai.setVisible(false);
            this.bkg_sobai.setVisible(false);
        } else {
            this.lbl_SoBai.setVisible(true);
            this.bkg_sobai.setVisible(false);
            this.lbl_SoBai.setText("" + card.length);
        }

        this.cardHand.setArrCardBaCay(card, isDearling, inone, isFlipCard);
    }

    /**
     * true shows the frame, picture, name, money and timer, plus the master badge only when
     * isMaster; false hides them all. A timer shown here outside a turn is hidden again on the
     * next act, which calls setTurn(false, 0).
     */
    public void hidePlayerChan(boolean _hide) {
        this.img_KhungAvatar.setVisible(_hide);
        this.img_Avatar.setVisible(_hide);
        if (this.isMaster && _hide) {
            this.img_Master.setVisible(true);
        } else {
            this.img_Master.setVisible(false);
        }

        this.lbl_Name.setVisible(_hide);
        this.lbl_money.setVisible(_hide);
        this.timer.setVisible(_hide);
    }
}
