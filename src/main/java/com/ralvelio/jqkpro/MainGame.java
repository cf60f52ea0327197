package com.ralvelio.jqkpro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.clientservice.ListernerServer;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.moibanbefb.InvitableData;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.LoadingScreen;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.utils.MyPreferences;

import java.util.ArrayList;

/**
 * The libGDX game: queues the assets, creates the preferences and the server listener, then opens
 * LoadingScreen, which connects and builds MainScreen.
 */
public class MainGame extends Game {

    /**
     * Set by ChooseGame while the game carousel is dragged; MyGameButton swallows the click that
     * ends the drag and clears it.
     */
    public static boolean isPan;
    /**
     * Set true by Keyboard.onShow and false when that keyboard closes.
     */
    public static boolean isShowKeyboard;

    public IPlatformUI ui;
    public AssetManager manager;
    public MyPreferences myPref;
    public ListernerServer listernerServer;
    public MainScreen mainScreen;
    public int gameID;
    public ArrayList<TableItem> listTable;
    public ArrayList<ProductID> listProductIDs;
    public ArrayList<SMS9029> listSms9029_viettel, listSms9029_mobi, listSms9029_vina;
    public ArrayList<InvitableData> arrlistFriend;
    /**
     * -1 means no update was announced (cmd 110); onLoginSuccess shows the update prompt otherwise.
     */
    public int updateType;
    public String linkUpdate, mess;

    public MainGame(IPlatformUI ui) {
        this.ui = ui;
    }

    @Override
    public void create() {
        manager = new AssetManager();
        // Only queues the assets; LoadingScreen runs after this and takes over from here.
        ResourceManager.shared().load(manager);
        // MainScreen's LoginStage reads the preferences, so they exist before any screen.
        myPref = new MyPreferences();
        // Built after myPref and before the lists, and it is handed this game.
        listernerServer = new ListernerServer(this);
        listTable = new ArrayList<TableItem>();
        listProductIDs = new ArrayList<ProductID>();
        listSms9029_viettel = new ArrayList<SMS9029>();
        listSms9029_mobi = new ArrayList<SMS9029>();
        listSms9029_vina = new ArrayList<SMS9029>();
        arrlistFriend = new ArrayList<InvitableData>();
        updateType = -1;
        // Set last, so the preferences, the listener, the lists and updateType all exist before
        // LoadingScreen runs.
        setScreen(new LoadingScreen(this));
    }

    /**
     * Takes an actor off its parent; null (an actor not built yet) is ignored.
     */
    public void removeActor(Actor actor) {
        if (actor != null) {
            actor.remove();
        }
    }

    @Override
    public void dispose() {
        // The current screen is hidden first, while the assets it draws with are still loaded; the
        // manager then frees them.
        super.dispose();
        manager.dispose();
    }
}
