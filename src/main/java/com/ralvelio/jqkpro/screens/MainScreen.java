/*
 * Runs the app's single screen, which layers several libGDX stages: the current main stage (login,
 * menu, room or one card/table game), a set of mini-game overlay stages, a dialog stage and a
 * keyboard stage. Setting a state or a casino game id picks the main stage, opens it and rebuilds
 * the input chain. Each frame, update acts every stage and draw renders them bottom to top, so the
 * dialog and keyboard stages end up on top. The input order mirrors this: the screen itself, then
 * keyboard, dialogs and overlays, with the main stage last.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.Chat;
import com.ralvelio.jqkpro.actor.Keyboard;
import com.ralvelio.jqkpro.actor.Keyboard2;
import com.ralvelio.jqkpro.actor.Toast;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.DialogAvatar;
import com.ralvelio.jqkpro.dialog.DialogChangePass;
import com.ralvelio.jqkpro.dialog.DialogChatAdmin;
import com.ralvelio.jqkpro.dialog.DialogConfirm;
import com.ralvelio.jqkpro.dialog.DialogConfirm3;
import com.ralvelio.jqkpro.dialog.DialogDatCuoc;
import com.ralvelio.jqkpro.dialog.DialogDatTen;
import com.ralvelio.jqkpro.dialog.DialogDocEvent;
import com.ralvelio.jqkpro.dialog.DialogDocThu;
import com.ralvelio.jqkpro.dialog.DialogDoiThuong;
import com.ralvelio.jqkpro.dialog.DialogForgetPass;
import com.ralvelio.jqkpro.dialog.DialogHomThu;
import com.ralvelio.jqkpro.dialog.DialogHuongDan;
import com.ralvelio.jqkpro.dialog.DialogInAppPurchase;
import com.ralvelio.jqkpro.dialog.DialogMoiBan;
import com.ralvelio.jqkpro.dialog.DialogNapTien;
import com.ralvelio.jqkpro.dialog.DialogNhapSDT;
import com.ralvelio.jqkpro.dialog.DialogNofify;
import com.ralvelio.jqkpro.dialog.DialogRutTien;
import com.ralvelio.jqkpro.dialog.DialogSetting;
import com.ralvelio.jqkpro.dialog.DialogTaoBan;
import com.ralvelio.jqkpro.dialog.DialogThongBao;
import com.ralvelio.jqkpro.dialog.DialogThongTin;
import com.ralvelio.jqkpro.dialog.DialogToiban;
import com.ralvelio.jqkpro.dialog.DialogWaiting;
import com.ralvelio.jqkpro.dialog.baucua.DialogHistoryBauCua;
import com.ralvelio.jqkpro.dialog.pokermini.DialogHelperPoker;
import com.ralvelio.jqkpro.dialog.pokermini.DialogHistoryPoker;
import com.ralvelio.jqkpro.gamemini.GameMiniSelect;
import com.ralvelio.jqkpro.moibanbefb.DialogMoiBanBeFB;
import com.ralvelio.jqkpro.stagegame.LoginStage;
import com.ralvelio.jqkpro.stagegame.MenuStage;
import com.ralvelio.jqkpro.stagegame.RoomStage;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.stagegame.baucua.BauCuaStage;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.TLMNSoloStage;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.stagegame.chan.ChanStage;
import com.ralvelio.jqkpro.stagegame.pokermini.PokerMiniStage;
import com.ralvelio.jqkpro.stagegame.taixiu.DialogHuongDanTaiXiu;
import com.ralvelio.jqkpro.stagegame.taixiu.DialogInfoTaiXiu;
import com.ralvelio.jqkpro.stagegame.taixiu.DialogLSTaiXiu;
import com.ralvelio.jqkpro.stagegame.taixiu.TaiXiuStage;
import com.ralvelio.jqkpro.stagegame.xeng.XengStage;
import com.ralvelio.jqkpro.stagegame.xocdia.XocDiaStage;

public class MainScreen extends DefaultScreen implements InputProcessor {

    /**
     * States that setStage(StateGame) can switch to. Only LOGIN, MENU and ROOM also reset dialogs
     * and overlays, and VIPFREE has no case there, so choosing it records the state but leaves the
     * current stage as it is.
     */
    public enum StateGame {
        LOGIN,
        MENU,
        ROOM,
        TLMN,
        PHOM,
        POKER5,
        XITO,
        LIENG5,
        BACAY5,
        MAUBINH,
        XOCDIA,
        CHAN,
        SAM,
        TLMNSOLO,
        VIPFREE
    }

    private SpriteBatch batch = new SpriteBatch();
    /**
     * Last state passed to setStage(StateGame); backState holds the one before it and is null
     * right after construction.
     */
    public StateGame stateGame;
    public StateGame backState;

    public DialogWaiting dialogWaitting;
    public DialogThongBao dialogThongBao;
    public DialogHuongDan dialogHuongDan;
    public DialogSetting dialogSetting;
    public DialogConfirm dialogConfirm;
    public DialogNapTien dialogNapTien;
    public DialogDoiThuong dialogDoiThuong;
    public DialogHomThu dialogHomThu;
    public DialogDocThu dialogDocThu;
    public DialogMoiBan dialogMoiBan;
    public DialogDocEvent dialogDocEvent;
    public DialogMoiBanBeFB dialogMoiBanBeFB;
    public DialogDatTen dialogDatTen;
    public DialogThongTin dialogThongTin;
    public DialogChangePass dialogChangePass;
    public DialogAvatar dialogAvatar;

    public DialogInfoTaiXiu dialogInfoTaiXiu;
    public DialogLSTaiXiu dialogLSTaiXiu;
    public DialogHuongDanTaiXiu dialogHuongDanTaiXiu;
    public DialogHelperPoker dialogHelperPoker;
    public DialogHistoryPoker dialogHistoryPoker;
    public DialogHistoryBauCua dialogHistoryBauCua;
    public DialogInAppPurchase dialogInAppPurchase;
    public DialogForgetPass dialogForgetPass;
    public DialogNhapSDT dialogNhapSDT;
    public DialogToiban dialogToiban;
    public DialogTaoBan dialogTaoBan;
    public DialogRutTien dialogRutTien;
    public DialogDatCuoc dialogDatCuoc;
    public DialogConfirm3 dialogConfirm3;
    public DialogNofify dialogNofify;
    public DialogChatAdmin dialogChatAdmin;

    /**
     * Both stages use the inherited viewport. Field initializers run after the superclass
     * constructor returns, so that viewport is read only then.
     */
    public Stage stageDialog = new Stage(viewport);
    public Stage stageKeyboard = new Stage(viewport);

    public Keyboard keyboard;
    public Keyboard2 keyboard2;

    /**
     * Every stage is built here with a reference to this screen before the constructor body runs,
     * so they already exist when setStage(StateGame.LOGIN) is called.
     */
    public LoginStage login = new LoginStage(this);
    public MenuStage menu = new MenuStage(this);
    public RoomStage room = new RoomStage(this);
    public TLMNStage tlmnStage = new TLMNStage(this);
    public PhomStage phomStage = new PhomStage(this);
    public PokerStage5 pokerStage5 = new PokerStage5(this);
    public XiToStage xitoStage = new XiToStage(this);
    public LiengStage5 liengStage5 = new LiengStage5(this);
    public BaCayStage5 bacayStage5 = new BaCayStage5(this);
    public MauBinhStage maubinhStage = new MauBinhStage(this);
    public GameMiniSelect gameMiniSelect = new GameMiniSelect(this);
    public XocDiaStage xocDiaStage = new XocDiaStage(this);
    public TaiXiuStage taiXiuStage = new TaiXiuStage(this);
    public PokerMiniStage pokerMiniStage = new PokerMiniStage(this);
    public BauCuaStage bauCuaStage = new BauCuaStage(this, viewport);
    public XengStage xengStage = new XengStage(this, viewport);
    public ChanStage chanStage = new ChanStage(this);
    public XamStage xamStage = new XamStage(this);
    public TLMNSoloStage tlmnSoloStage = new TLMNSoloStage(this);

    /**
     * Stage that is drawn first and receives input last. It is replaced on every stage switch and
     * is never null once the constructor has run.
     */
    public GameStage currenStage;
    public Toast toast;
    /**
     * Starts as tlmnStage so it is not null before the first setCasino. After that it changes only
     * in setCasino, when a stage is actually switched.
     */
    public CasinoStage curentCasino = tlmnStage;
    public Chat chat;

    /**
     * Dialogs are built before setStage(StateGame.LOGIN) because the LOGIN case calls
     * disableAllDialog, which would otherwise call onHide on null fields. The two keyboards are
     * built only after the first stage is open.
     */
    public MainScreen(MainGame game) {
        super(game);
        initDialog();
        setStage(StateGame.LOGIN);
        keyboard = new Keyboard(game);
        keyboard2 = new Keyboard2(game);
    }


    /**
     * All dialogs share one WindowStyle that uses the tahoma 18 font and white text and has no
     * background drawable. The toast is the only actor this method adds to stageDialog.
     */
    private void initDialog() {
        chat = new Chat(game);
        Window.WindowStyle windowStyle = new Window.WindowStyle(ResourceManager.shared().fonttahoma18, Color.WHITE, null);
        dialogWaitting = new DialogWaiting(windowStyle, game);
        dialogThongBao = new DialogThongBao(windowStyle, game);
        dialogHuongDan = new DialogHuongDan(windowStyle, game);
        dialogSetting = new DialogSetting(windowStyle, game);
        dialogConfirm = new DialogConfirm(windowStyle, game);
        dialogNapTien = new DialogNapTien(windowStyle, game);
        dialogDoiThuong = new DialogDoiThuong(windowStyle, game);
        dialogHomThu = new DialogHomThu(windowStyle, game);
        dialogDocThu = new DialogDocThu(windowStyle, game);
        dialogDocEvent = new DialogDocEvent(windowStyle, game);
        dialogMoiBanBeFB = new DialogMoiBanBeFB(windowStyle, game);
        dialogDatTen = new DialogDatTen(windowStyle, game);
        dialogThongTin = new DialogThongTin(windowStyle, game);
        dialogChangePass = new DialogChangePass(windowStyle, game);
        dialogAvatar = new DialogAvatar(windowStyle, game);
        dialogLSTaiXiu = new DialogLSTaiXiu(windowStyle, game);
        dialogInfoTaiXiu = new DialogInfoTaiXiu(windowStyle, game);
        dialogHuongDanTaiXiu = new DialogHuongDanTaiXiu(windowStyle, game);
        dialogHelperPoker = new DialogHelperPoker(windowStyle, game);
        dialogHistoryPoker = new DialogHistoryPoker(windowStyle, game);
        dialogHistoryBauCua = new DialogHistoryBauCua(windowStyle, game);
        dialogInAppPurchase = new DialogInAppPurchase(windowStyle, game);
        dialogForgetPass = new DialogForgetPass(windowStyle, game);
        dialogNhapSDT = new DialogNhapSDT(windowStyle, game);
        dialogToiban = new DialogToiban(windowStyle, game);
        dialogTaoBan = new DialogTaoBan(windowStyle, game);
        dialogRutTien = new DialogRutTien(windowStyle, game);
        dialogDatCuoc = new DialogDatCuoc(windowStyle, game);
        dialogConfirm3 = new DialogConfirm3(windowStyle, game);
        dialogMoiBan = new DialogMoiBan(windowStyle, game);
        dialogNofify = new DialogNofify(windowStyle, game);
        dialogChatAdmin = new DialogChatAdmin(windowStyle, game);

        toast = new Toast(this);
        stageDialog.addActor(toast);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Drawing is all done in stageCheckIndex, so the order of stages there sets which one appears
     * on top.
     */
    @Override
    protected void draw(float delta) {
        stageCheckIndex();
    }

    /**
     * Every overlay stage acts each frame whether or not its group is visible, so their timers and
     * animations keep running while hidden.
     */
    @Override
    protected void update(float delta) {
        super.update(delta);
        currenStage.act(delta);
        gameMiniSelect.act(delta);
        taiXiuStage.act(delta);
        pokerMiniStage.act(delta);
        bauCuaStage.act(delta);
        xengStage.act(delta);
        stageDialog.act(delta);
        stageKeyboard.act(delta);
    }

    /**
     * Opens the stage, then installs a new multiplexer. InputMultiplexer offers each event to its
     * processors in order and stops at the first one that returns true. This screen always returns
     * false, so keyboard and dialog stages get the first chance, then the overlays, and the main
     * stage gets only what none of them handled.
     */
    private void setStage(GameStage stage) {
        currenStage = stage;
        currenStage.openStage();
        InputMultiplexer input = new InputMultiplexer(this, stageKeyboard, stageDialog, taiXiuStage, xengStage, pokerMiniStage, bauCuaStage, gameMiniSelect, currenStage);
        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    /**
     * Same as the one-argument version, except the chain leaves out pokerMiniStage and
     * bauCuaStage, so those two get no input until the chain is rebuilt. The int only selects this
     * overload.
     */
    private void setStage(GameStage stage, int a) {
        currenStage = stage;
        currenStage.openStage();
        InputMultiplexer input = new InputMultiplexer(this, stageKeyboard, stageDialog, taiXiuStage, xengStage, gameMiniSelect, currenStage);
        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    /**
     * Moves the given overlay stage to just behind the dialog stage so its actors win touches over
     * the other overlays. For example, passing taiXiuStage gives the order screen, keyboard,
     * dialogs, taiXiuStage, xengStage, pokerMiniStage, bauCuaStage, gameMiniSelect, current stage.
     * The main stage always stays last.
     */
    public void setInput(InputProcessor addinput) {
        InputMultiplexer input = null;
        if (addinput instanceof XengStage) {
            input = new InputMultiplexer(this, stageKeyboard, stageDialog, addinput, taiXiuStage, pokerMiniStage, bauCuaStage, gameMiniSelect, currenStage);
        } else if (addinput instanceof TaiXiuStage) {
            input = new InputMultiplexer(this, stageKeyboard, stageDialog, addinput, xengStage, pokerMiniStage, bauCuaStage, gameMiniSelect, currenStage);
        } else if (addinput instanceof PokerMiniStage) {
            input = new InputMultiplexer(this, stageKeyboard, stageDialog, addinput, xengStage, taiXiuStage, bauCuaStage, gameMiniSelect, currenStage);
        } else if (addinput instanceof BauCuaStage) {
            input = new InputMultiplexer(this, stageKeyboard, stageDialog, addinput, xengStage, taiXiuStage, pokerMiniStage, gameMiniSelect, currenStage);
        } else {
            // This list puts gameMiniSelect first among the overlays, after the keyboard and
            // dialog stages.
            input = new InputMultiplexer(this, stageKeyboard, stageDialog, gameMiniSelect, taiXiuStage, xengStage, pokerMiniStage, bauCuaStage, currenStage);
        }

        // Back-key catching is turned on again and the on-screen keyboard is hidden on every
        // rebuild, as in the setStage overloads.
        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    /**
     * backState is set before stateGame is overwritten, so it always holds the state just before
     * this call, even when no case matches.
     */
    public void setStage(StateGame state) {
        backState = stateGame;
        stateGame = state;
        switch (state) {
            case LOGIN:
                // LOGIN closes dialogs and hides the group of every mini-game overlay, and the
                // selector as well. The overlays keep acting and drawing, but their groups are
                // invisible.
                disableAllDialog();
                taiXiuStage.group.setVisible(false);
                pokerMiniStage.group.setVisible(false);
                bauCuaStage.group.setVisible(false);
                xengStage.group.setVisible(false);
                gameMiniSelect.setVisible(false);
                setStage(login);
                break;
            case MENU:
                // MENU and ROOM close dialogs and show the mini-game selector. They do not change
                // the visibility of the individual overlay groups.
                disableAllDialog();
                gameMiniSelect.setVisible(true);
                setStage(menu);
                break;
            case ROOM:
                disableAllDialog();
                gameMiniSelect.setVisible(true);
                room.setGameName();
                setStage(room);
                break;
            // The table-game cases only swap the main stage. Open dialogs and overlay visibility
            // are left as they are.
            case TLMN:
                setStage(tlmnStage);
                break;
            case PHOM:
                setStage(phomStage);
                break;
            case POKER5:
                setStage(pokerStage5);
                break;
            case XITO:
                setStage(xitoStage);
                break;
            case LIENG5:
                setStage(liengStage5);
                break;
            case BACAY5:
                setStage(bacayStage5);
                break;
            case MAUBINH:
                setStage(maubinhStage);
                break;
            case XOCDIA:
                setStage(xocDiaStage);
                break;
            case CHAN:
                setStage(chanStage);
                break;
            case SAM:
                setStage(xamStage);
                break;
            case TLMNSOLO:
                setStage(tlmnSoloStage);
                break;
            default:
                break;

        }

    }

    /**
     * Stages are drawn from bottom to top: main stage, mini-game selector, the four overlay games,
     * dialogs, then the keyboard. Each stage applies its own viewport right before drawing so its
     * camera and screen area are set for that draw.
     */
    private void stageCheckIndex() {
        currenStage.getViewport().apply();
        currenStage.draw();
        gameMiniSelect.getViewport().apply();
        gameMiniSelect.draw();
        taiXiuStage.getViewport().apply();
        taiXiuStage.draw();
        pokerMiniStage.getViewport().apply();
        pokerMiniStage.draw();
        bauCuaStage.getViewport().apply();
        bauCuaStage.draw();
        xengStage.getViewport().apply();
        xengStage.draw();
        stageDialog.getViewport().apply();
        stageDialog.draw();
        stageKeyboard.getViewport().apply();
        stageKeyboard.draw();
    }

    /**
     * Maps server game ids to stages and then sets the card type. For ids 4, 5 and 8 the stage
     * switches only when type is 0. With another type, the current stage and curentCasino stay as
     * they were, but initCardType still runs, so gameID 4 with type 1 sets card type 0 without
     * opening BaCayStage5. Ids with no case, such as 7, switch nothing.
     */
    public void setCasino(int gameID, int type) {
        switch (gameID) {
            case 0:
                setStage(StateGame.PHOM);
                // The cast assumes the stage just opened by setStage is a CasinoStage. It reads
                // currenStage right after the switch for that reason.
                curentCasino = (CasinoStage) currenStage;
                break;
            case 1:
                setStage(StateGame.TLMN);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 2:
                setStage(StateGame.XITO);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 3:
                setStage(StateGame.MAUBINH);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 4:
                if (type == 0) {
                    setStage(StateGame.BACAY5);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case 5:
                if (type == 0) {
                    setStage(StateGame.LIENG5);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case 6:
                setStage(StateGame.SAM);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 8:
                if (type == 0) {
                    setStage(StateGame.POKER5);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case 9:
                setStage(StateGame.XOCDIA);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 10:
                setStage(StateGame.CHAN);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 11:
                setStage(StateGame.TLMNSOLO);
                curentCasino = (CasinoStage) currenStage;
                break;
        }
        initCardType(gameID);
    }

    /**
     * Ids 0, 2, 4 and 5 give card type 0. Every other id, including 9, 10 and unknown ones, gives
     * card type 1 through its own case or the default.
     */
    private void initCardType(int gameID) {
        switch (gameID) {
            case 0:
                Card.setCardType(0);
                break;
            case 1:  //Tien len
                Card.setCardType(1);
                break;
            case 2:
                Card.setCardType(0);
                break;
            case 3:
                Card.setCardType(1);
                break;
            case 4:  //bacay  5
                Card.setCardType(0);
                break;
            case 5:  //Lieng 5
                Card.setCardType(0);
                break;
            case 6:    //sam
                Card.setCardType(1);
                break;
            case 8: //Poker 5
                Card.setCardType(1);
                break;
            case 11://TLMN solo
                Card.setCardType(1);
                break;
            default:
                Card.setCardType(1);
                break;
        }


    }

    /**
     * Calls onHide on 27 of the 32 dialogs. dialogHelperPoker, dialogHistoryPoker,
     * dialogHistoryBauCua, dialogNofify and dialogChatAdmin are not touched, so they stay as they
     * are across LOGIN, MENU and ROOM switches.
     */
    public void disableAllDialog() {
        dialogWaitting.onHide();
        dialogThongBao.onHide();
        dialogHuongDan.onHide();
        dialogSetting.onHide();
        dialogConfirm.onHide();
        dialogNapTien.onHide();
        dialogDoiThuong.onHide();
        dialogHomThu.onHide();
        dialogDocThu.onHide();
        dialogDocEvent.onHide();
        dialogMoiBanBeFB.onHide();
        dialogDatTen.onHide();
        dialogThongTin.onHide();
        dialogChangePass.onHide();
        dialogAvatar.onHide();
        dialogLSTaiXiu.onHide();
        dialogInfoTaiXiu.onHide();
        dialogHuongDanTaiXiu.onHide();
        dialogInAppPurchase.onHide();
        dialogForgetPass.onHide();
        dialogNhapSDT.onHide();
        dialogToiban.onHide();
        dialogTaoBan.onHide();
        dialogRutTien.onHide();
        dialogDatCuoc.onHide();
        dialogConfirm3.onHide();
        dialogMoiBan.onHide();
    }


    /**
     * This screen comes first in every multiplexer but returns false from each callback, so all
     * key, touch and scroll events pass through to the keyboard, dialog and game stages.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
