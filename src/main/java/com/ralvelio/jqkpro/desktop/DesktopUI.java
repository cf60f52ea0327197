package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ralvelio.jqkpro.IPlatformUI;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.utils.MyPreferences;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The desktop side of the platform. Login, links and screenshots are real here; Facebook,
 * billing, SMS and push are services a desktop can't reach and go to their stand-ins.
 */
public class DesktopUI implements IPlatformUI {
    /** login type byte of the -81 packet */
    static final byte LOGIN_ACCOUNT = 0, LOGIN_GUEST = 1;

    /** this install's id, kept in the desktop preferences, where the packet wants a device id */
    String installId() {
        Preferences pref = Gdx.app.getPreferences("jqkpro.desktop");
        String id = pref.getString("installId", "");
        // An empty value means no id is stored yet; the new one is flushed at once so later runs
        // reuse it.
        if (id.isEmpty()) {
            // A UUID without hyphens is 32 hex digits; keeping the first 12 leaves 48 random bits.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            pref.putString("installId", id);
            pref.flush();
        }
        return id;
    }

    @Override
    public void onLogin(String user, String pass, byte tudangky, String regPhone) {
        // Every login from this install sends the same device id, and the account name appears
        // twice in the packet.
        SendData.doLogin(user, pass, LOGIN_ACCOUNT, installId(), "", tudangky, user, "", regPhone);
    }

    @Override
    public void onLoginDuKhach() {
        String id = installId();
        // The guest name and password both come from the install id, so every run sends the same
        // guest credentials until the preferences are cleared.
        SendData.doLogin("guest_" + id, id, LOGIN_GUEST, id, "", (byte) 0, "", "", "");
    }

    @Override
    public void onGetPhoneCSKH() {
        SendData.onGetPhoneCSKH();
    }

    @Override
    public void OpenFBLink(String link) {
        Gdx.net.openURI(link);
    }

    @Override
    public void takeScreenShot() {
        // The back buffer size is used, not the logical size; on high-density screens they differ,
        // and the logical size would capture only part of the screen.
        int w = Gdx.graphics.getBackBufferWidth(), h = Gdx.graphics.getBackBufferHeight();
        // OpenGL rows start at the bottom, so flipY true keeps the PNG upright.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        com.badlogic.gdx.utils.BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        // The millisecond timestamp gives each file its own name in local storage.
        PixmapIO.writePNG(Gdx.files.local("screenshot-" + System.currentTimeMillis() + ".png"), pixmap);
        // The pixmap holds native memory, so it is freed once the file is written.
        pixmap.dispose();
    }

    @Override
    public boolean isShowKeyBoard() {
        // the game's own keyboard and chat panel serve on desktop
        return true;
    }

    @Override
    public void onLoginFacebook() {
        FacebookStandIn.signIn();
    }

    @Override
    public void shareFacebook() {
        FacebookStandIn.share();
    }

    @Override
    public void moibanbechoi(ArrayList<String> ids) {
        FacebookStandIn.invite(ids);
    }

    @Override
    public void onPayment(String productId) {
        BillingStandIn.pay(productId);
    }

    @Override
    public void onShowInAppPurchase() {
        BillingStandIn.showProducts();
    }

    @Override
    public void onSendSMS(String body, String number) {
        SmsStandIn.send(body, number);
    }

    @Override
    public void onSendSMS9029(String body, String number) {
        SmsStandIn.send(body, number);
    }

    @Override
    public void getRegID() {
        PushStandIn.register();
        // at the start the platform side also loads the 9029 packages of the carriers' SMS service
        SmsStandIn.packages9029(BaseInfo.gI().game);
    }

    @Override
    public void checkIDGCM(MyPreferences pref, String nick) {
        PushStandIn.register();
    }

    @Override
    public void set_num_notification() {
        PushStandIn.badge();
    }
}
