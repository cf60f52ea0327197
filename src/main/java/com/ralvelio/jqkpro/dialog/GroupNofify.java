/*
 * Shows event notices as a row of horizontally scrolling title buttons above a vertically
 * scrolling text area. initGroup builds the fixed frame, title, text area and close button.
 * createTabNoti rebuilds the button row from a list of Notify objects, with one button per entry.
 * Clicking a button puts that entry's content in the text area and marks the button as the
 * selected one through setFocus. onShow reselects the first button, reloads the first notice from
 * BaseInfo and scrolls the button row back to its start.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

@SuppressWarnings("unused")
public class GroupNofify extends BaseGroup {

    private MyButton btnClose;
    private Label content;
    private Image bkg;

    private ScrollPane scrollPane;

    private ScrollPane scrollText;
    /**
     * Holds the tab buttons in the same order as the notices list passed to createTabNoti;
     * setFocus indexes into it.
     */
    private Vector<MyButton> listButton = new Vector<MyButton>();

    /**
     * Both regions load the same atlas entry, so selected and unselected tabs use the same image
     * region.
     */
    TextureRegion img1, img2;

    public GroupNofify(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setPosition(5, 0);
        setSize(bkg.getWidth(), bkg.getHeight());
        // An alignment constant, not a coordinate: with Align.center (value 1) the origin is
        // placed at the group's centre.
        setOrigin(1);
        addActor(bkg);
        Label title = new Label("SỰ KIỆN", ResourceManager.shared().lblStyleTahoma24);
        title.setColor(Color.WHITE);
        title.setTouchable(Touchable.disabled);
        title.setWidth(getWidth());
        title.setAlignment(Align.center);
        addActor(title);

        img1 = ResourceManager.shared().atlasTuanTu.findRegion("btn_game1");
        img2 = ResourceManager.shared().atlasTuanTu.findRegion("btn_game1");

        content = new Label("", ResourceManager.shared().lblStyleTahoma18);
        content.setColor(Color.WHITE);
        content.setSize(580, 310);
        content.setWrap(true);
        // Fixed-size wrapping label inside a scroll pane that only scrolls vertically, so long
        // notices scroll down instead of widening the dialog.
        content.setAlignment(Align.topLeft, Align.topLeft);

        scrollText = new ScrollPane(content, ResourceManager.shared().skinThanbai);
        scrollText.setScrollingDisabled(true, false);
        scrollText.setSize(content.getWidth(), content.getHeight());
        scrollText.setPosition(bkg.getX() + 110, bkg.getY() + 90);
        addActor(scrollText);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {

            @Override
            public void precessClicked() {
                // Calls hide rather than the onHide used by other pages of this dialog.
                dialog.hide();
            }
        };

        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 82,
                bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 80);
        title.setPosition(0, btnClose.getY() + 3);
        addActor(btnClose);
    }

    public void onShow() {
        // The first tab is selected only when tabs exist. The text shown comes from BaseInfo's
        // notices, which matches the tab row only if createTabNoti was built from that same list.
        if (listButton.size() > 0) {
            setFocus(0);
        }
        if (BaseInfo.gI().notifies != null && BaseInfo.gI().notifies.size() > 0) {
            // A leading newline pushes the text one line below the top of the text area, matching
            // the tab click handler.
            content.setText("\n" + BaseInfo.gI().notifies.get(0).content);
        }

        if (scrollPane != null)

            scrollPane.setScrollX(0);
    }

    public void createTabNoti(final Vector<Notify> notifies) {
        // The previous tab pane is handed to mainGame.removeActor before a new one is built. On
        // the first call scrollPane is still null.
        mainGame.removeActor(scrollPane);
        listButton.clear();
        Table table = new Table();
        table.top();
        table.left();

        for (int i = 0; i < notifies.size(); i++) {
            // Copies the loop index into a final local so each anonymous button captures its own
            // index.
            final int x = i;
            // Titles longer than 10 characters are cut to their first 9 plus "...", e.g. a
            // 14-character title becomes 12 characters. A title of exactly 10 characters is kept
            // whole.
            String str = notifies.get(i).title.length() > 10 ? notifies.get(i).title.substring(0, 9) + "..." : notifies.get(i).title;
            MyButton btn = new MyButton(str, img1, ResourceManager.shared().fonttahoma18, Color.WHITE) {

                @Override
                public void precessClicked() {
                    content.setText("\n" + notifies.get(x).content);

                    setFocus(x);
                }
            };

            btn.setImgDisable(new TextureRegionDrawable(img2));
            btn.type_btn = 1;

            // Widens each tab by 10 units beyond its natural size to leave room around the label.
            btn.setSize(btn.getWidth() + 10, btn.getHeight());

            listButton.add(btn);
        }

        for (int i = 0; i < listButton.size(); i++) {
            table.add(listButton.get(i));
        }

        if (notifies.size() > 0) {
            content.setText("\n" + (notifies.get(0).content));
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // Scrolls horizontally only; the 50-unit height fits a single row of tabs.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setSize(bkg.getWidth() - 170, 50);
        // Centres the pane horizontally on the background and places its top 124 units below the
        // background's top edge.
        scrollPane
                .setPosition(bkg.getX() + bkg.getWidth() / 2 - scrollPane.getWidth() / 2,
                        bkg.getY() + bkg.getHeight() - scrollPane.getHeight() - 124);
        addActor(scrollPane);
    }

    /**
     * Puts the button at index focus in the disabled state and every other button out of it, so at
     * most one tab is disabled at a time. An out-of-range index leaves none disabled.
     */
    private void setFocus(int focus) {
        for (int i = 0; i < listButton.size(); i++) {
            if (i == focus) {
                listButton.get(i).setDisabled(true, true);
            } else {
                listButton.get(i).setDisabled(false, true);
            }
        }
    }
}
