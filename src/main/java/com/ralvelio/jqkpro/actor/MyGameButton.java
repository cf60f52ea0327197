/*
 * Provides an abstract game-selection tile. An icon takes the clicks and a tinted overlay image
 * and a bottom label sit on top of it. Subclasses supply precessClicked. The inner listener calls
 * it on a click unless MainGame.isPan marks the gesture as a pan, in which case the flag is
 * cleared and that click is dropped. setMo switches the overlay's alpha and which decorative
 * images are visible.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class MyGameButton extends Group {

    private MainGame game;
    private int id;

    private Label label;
    private MyGameButton[] myListButtonGame;
    MyButtonListener clickedListener = new MyButtonListener();
    private Image image;
    private Image image2;
    private Image icon;
    private Image vongsang;
    private Image hoavan1;
    private Image hoavan2;

    /**
     * For true, the overlay gets alpha 0.8, hoavan2 is shown, and vongsang and hoavan1 are hidden.
     * For false, the overlay becomes fully transparent and the visibility is reversed.
     */
    public void setMo(boolean isMo) {
        if (isMo) {
            image2.getColor().a = 0.8f;
        } else {
            image2.getColor().a = 0.0f;
        }
        vongsang.setVisible(!isMo);
        hoavan1.setVisible(isMo ? false : true);
        hoavan2.setVisible(isMo);
    }

    /**
     * label starts empty and spans the button's width along its bottom; setText fills it.
     */
    public MyGameButton(TextureRegion region, TextureRegion region2) {
        image = new Image(region);
        // The group takes this image's size, so region sets the tile's width and height.
        image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
        image2 = new Image(region);
        image2.setOrigin(image2.getWidth() / 2, image2.getWidth() / 2);
        // Touch is disabled on the overlay and the label, so touches pass through them to the
        // icon, which holds the click listener.
        image2.setTouchable(Touchable.disabled);
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        icon = new Image(region2);
        icon.setOrigin(icon.getWidth() / 2, icon.getWidth() / 2);
        icon.addListener(clickedListener);
        vongsang = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ic_game_mini"));
        vongsang.setTouchable(Touchable.disabled);
        vongsang.setOrigin(vongsang.getWidth() / 2, vongsang.getWidth() / 2);
        hoavan1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ic_game_mini"));
        hoavan1.setTouchable(Touchable.disabled);
        hoavan1.setOrigin(hoavan1.getWidth() / 2, hoavan1.getWidth() / 2);
        hoavan2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ic_game_mini"));
        hoavan2.setTouchable(Touchable.disabled);
        hoavan2.setOrigin(hoavan2.getWidth() / 2, hoavan2.getWidth() / 2);
        // Both images come from the same region and so share a size, which means the centring
        // offsets are zero and the overlay sits at the image's position.
        image2.setPosition(image.getX() + image.getWidth() / 2 - image2.getWidth() / 2, image.getY() + image.getHeight() / 2 - image2.getHeight() / 2);
        // Order matters: later children draw over earlier ones, so the overlay covers the icon and
        // the label covers both.
        addActor(icon);
        addActor(image2);
        label = new Label("", ResourceManager.shared().lblStyleTahoma20);
        label.setTouchable(Touchable.disabled);
        label.setWidth(getWidth());
        label.setAlignment(Align.center);
        addActor(label);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        // Copies the label's character buffer into a new String.
        return label.getText().toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSang(boolean isSang) {
    }

    public abstract void precessClicked();

    /**
     * Click handling for the icon. touchDown and touchUp only delegate to ClickListener, which
     * decides when clicked fires.
     */
    class MyButtonListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            if (!MainGame.isPan) {
                // The keyboard call runs before the subclass's click handling.
                BaseInfo.gI().startKeyboardNormal();
                MyGameButton.this.precessClicked();
            } else {
                // A click that ends a pan is dropped, and the flag is reset so the next click is
                // handled.
                MainGame.isPan = false;
            }

        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {

            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            super.touchUp(event, x, y, pointer, button);
        }

    }
}
