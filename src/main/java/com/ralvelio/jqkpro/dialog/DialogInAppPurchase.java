/*
 * Dialog whose onShow(list) hands the product list to its GroupInAppPurchase panel and then shows
 * itself through BaseDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class DialogInAppPurchase extends BaseDialog {
    public DialogInAppPurchase(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    public void onShow(ArrayList<ProductPurchase> productPurchases) {
        ((GroupInAppPurchase) groupDialog).show(productPurchases);
        onShow();
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInAppPurchase(mainGame, this);
    }
}
