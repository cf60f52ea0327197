package com.ralvelio.jqkpro;

import com.ralvelio.jqkpro.utils.MyPreferences;

import java.util.ArrayList;

/**
 * Services of the platform the game runs on (login, SMS, payment, sharing, push id), handed to
 * MainGame by the launcher and kept in MainGame.ui.
 */
public interface IPlatformUI {

    /**
     * Every call hands work to the platform and returns nothing, except isShowKeyBoard, so results
     * reach the game by other paths.
     */
    void getRegID();

    void onGetPhoneCSKH();

    void onLogin(String username, String pass, byte tudangky, String regPhone);

    void onLoginDuKhach();

    void onLoginFacebook();

    void OpenFBLink(String link);

    void moibanbechoi(ArrayList<String> ids);

    void set_num_notification();

    void checkIDGCM(MyPreferences myPref, String nick);

    void onSendSMS(String content, String number);

    void onSendSMS9029(String syntax, String port);

    void onPayment(String productId);

    void onShowInAppPurchase();

    void takeScreenShot();

    void shareFacebook();

    boolean isShowKeyBoard();
}
