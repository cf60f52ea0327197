/*
 * Shows a scrollable list of purchasable products, one row per ProductPurchase with its name,
 * value and an "Add" button that requests payment through mainGame.ui.onPayment with the product
 * id. initGroup sets up the background and an OK button that hides the dialog, and show rebuilds
 * the list through createScollPane. The pane's height fits the list when there are fewer than
 * three products and is fixed otherwise, with its top kept at y 270 in both cases.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductPurchase;

import java.util.ArrayList;

public class GroupInAppPurchase extends BaseGroup {
    private ScrollPane scrollPane;
    private MyButton btnOK;

    public GroupInAppPurchase(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(ArrayList<ProductPurchase> list) {
        createScollPane(list);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);

        // The group is 30 taller than the background image; the OK button is centred horizontally
        // at y 5.
        setSize(bkg.getWidth(), bkg.getHeight() + 30);
        setOrigin(getWidth() / 2, getHeight() / 2);

        btnOK = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 5);

        addActor(btnOK);
    }

    public void createScollPane(ArrayList<ProductPurchase> list) {
        mainGame.removeActor(scrollPane);
        Table table = new Table();
        // The table is padded by 10, its cells expand vertically by default, and neighbouring
        // cells are spaced 1 apart.
        table.pad(10).defaults().expandY().space(1);
        for (int i = 0; i < list.size(); i++) {
            final ProductPurchase item = list.get(i);
            table.row();
            Group group = new Group();
            // The row button's click handler is empty, so only the Add button acts.
            MyButton bkgRow = new MyButton("OK", ResourceManager.shared().atlasTuanTu.findRegion("khung_chua_loa"), 18) {
                @Override
                public void precessClicked() {
                }
            };
            bkgRow.setWidth(537.6f);
            bkgRow.setHeight(48.600002f);
            group.addActor(bkgRow);
            // Concatenating with "" turns a null name into the text "null" instead of failing.
            Label lblName = new Label("" + item.name, ResourceManager.shared().skinThanbai);

            group.addActor(lblName);
            lblName.setPosition(38.399998f, 10.8f);
            Label lblMoney = new Label(item.value, ResourceManager.shared().skinThanbai);
            group.addActor(lblMoney);
            lblMoney.setPosition(192, 10.8f);

            final TextButton btnInvite = new TextButton("Add", ResourceManager.shared().skinThanbai);
            btnInvite.setName(item.name);
            btnInvite.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Payment is requested only while the text is still "Add". Every click then
                    // marks the button "Added", disables it and hides the dialog. This state lasts
                    // only until the list is rebuilt.
                    if (btnInvite.getText().toString().equals("Add")) {
                        mainGame.ui.onPayment(item.id);
                    }
                    btnInvite.setText("Added");
                    btnInvite.setDisabled(true);
                    dialog.onHide();
                }
            });
            btnInvite.setWidth(96.0f);
            btnInvite.setHeight(48.600002f);
            btnInvite.setPosition(422.4f, -1);
            group.addActor(btnInvite);
            group.setSize(547.2f, 43.2f);
            table.add(group);
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        scrollPane.setScrollingDisabled(true, false);
        // For n below 3, the height is 48.6 × n + 16.2 and y is 270 minus that height. For
        // example, n = 2 gives a height of 113.4 at y 156.6. Otherwise, the fixed 194.4 at y 75.6
        // also puts the top at 270.
        if (list.size() < 3) {
            scrollPane.setSize(547.2f, 48.600002f * list.size() + 16.199999f);
            scrollPane.setPosition(15.360001f, 270 - scrollPane.getHeight());
        } else {
            scrollPane.setSize(547.2f, 194.40001f);
            scrollPane.setPosition(15.360001f, 75.6f);
        }
        addActor(scrollPane);
    }
}
