/*
 * Shows a horizontal strip of purchase tiles, each calling mainGame.ui.onPayment with its product
 * id when clicked. The constructor builds fixed tiles with hard-coded ids and an empty scroll
 * pane. createIAP and createIAPIOS fill a table with one tile per product from a given list and
 * hide the fixed tiles when the list is non-empty. Exceptions while building are caught and
 * printed, so a bad entry stops the loop but keeps the tiles already added.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class GroupInapp extends Group {
    InAppItems nap1, nap2, nap3, nap4;
    Table table;
    /**
     * The same texture region is used for the icon of every tile.
     */
    TextureRegion coin = ResourceManager.shared().atlasTuanTu.findRegion("item_sms");
    ScrollPane scrollPane;

    public GroupInapp(MainGame mainGame) {
        setSize(680, 100);
        nap1 = new InAppItems(coin, "80K ", "0.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp1");
            }
        };

        // The fixed tiles are 150 apart at x 65, 215, 365 and 515, all at y 100.
        nap1.setPosition(65, 100);
        addActor(nap1);
        nap2 = new InAppItems(coin, "170k", "1.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp2");
            }
        };
        nap2.setPosition(215, 100);
        addActor(nap2);
        nap3 = new InAppItems(coin, "440k", "4.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp3");
            }
        };
        nap3.setPosition(365, 100);
        addActor(nap3);
        nap4 = new InAppItems(coin, "900k", "9.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp4");
            }
        };
        nap4.setPosition(515, 100);
        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // The initial scroll pane matches the 680-wide group and is 5 shorter than it.
        scrollPane.setSize(getWidth(), getHeight() - 5);
        addActor(scrollPane);
    }

    public void createIAP(final MainGame mainGame, ArrayList<ProductID> listpProductIDs) {
        // Each call replaces the table and scroll pane fields with new ones and adds the new pane
        // to the group, 40 wider than the group.
        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        scrollPane.setSize(getWidth() + 40, getHeight() - 5);
        addActor(scrollPane);
        try {
            table.clear();
            table.center();

            int size = listpProductIDs.size();
            // With an empty list, the fixed tiles stay visible and the table stays empty.
            if (size > 0) {
                nap1.setVisible(false);
                nap2.setVisible(false);
                nap3.setVisible(false);
                nap4.setVisible(false);
            }
            for (int i = 0; i < size; i++) {
                final ProductID productID = listpProductIDs.get(i);
                System.out.println("productID = " + productID.xu);

                // This local nap1 shadows the field, so the field still refers to the fixed tile
                // hidden above.
                InAppItems nap1 = new InAppItems(coin, BaseInfo.formatmoneyNoChar(productID.xu) + " XU", productID.price + " USD") {
                    @Override
                    public void click() {
                        mainGame.ui.onPayment(productID.productid);
                    }
                };
                // Cells are added without row(), so all products form a single row that scrolls
                // sideways.
                table.add(nap1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createIAPIOS(final MainGame mainGame, ArrayList<ProductPurchase> listpProductIDs) {
        try {
            // Fills whichever table the field currently holds, which is the newest one if
            // createIAP ran before.
            table.clear();
            table.center();

            int size = listpProductIDs.size();
            if (size > 0) {
                nap1.setVisible(false);
                nap2.setVisible(false);
                nap3.setVisible(false);
                nap4.setVisible(false);
            }
            for (int i = 0; i < size; i++) {
                final ProductPurchase productID = listpProductIDs.get(i);
                // value must parse as a long; a NumberFormatException is caught below and stops
                // the loop with earlier tiles kept. The name is shown where createIAP shows the
                // price.
                InAppItems nap1 = new InAppItems(coin, BaseInfo.formatmoneyNoChar(Long.parseLong(productID.value)) + "Xu ", "" + productID.name) {
                    @Override
                    public void click() {
                        mainGame.ui.onPayment(productID.id);
                    }
                };
                table.add(nap1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
