/*
 * A pressable bet area that keeps two running totals: the overall amount placed on it and the
 * local player's own amount. Each total is mirrored into its own label through
 * BaseInfo.formatmoney. A ClickListener swaps the face to a pressed texture on touch down and
 * restores it on touch up. A completed click is forwarded to the abstract click(), which each
 * instance must supply. setWin toggles a spinning, semi-transparent overlay drawn over the face.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class ButtonCHAN extends Group {

    TextureRegion region1 = ResourceManager.shared().atlasTuanTu.findRegion("Cuachan");
    TextureRegion region2 = ResourceManager.shared().atlasTuanTu.findRegion("Cuachan2");

    Image image = new Image(region1);

    /**
     * Both totals are longs. The four setters below either add to them or overwrite them, and each
     * one rewrites its label. Label and field stay matched only when changed through these
     * methods.
     */
    private long tongsotiencuoc;
    private long sotiencuoc_cuaminh;

    Label lblsotiencuoc;
    Label lbltiencuoccuaminh;

    Image win;

    public ButtonCHAN() {
        // Puts the origin at the image's middle, so any scaling or rotation of the face pivots
        // around its center.
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        addActor(image);
        // The group's size comes from the unpressed texture. The overlay and both labels are laid
        // out from this size, so it must be set before them.
        setSize(image.getWidth(), image.getHeight());

        win = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
        win.setSize(image.getWidth(), image.getHeight());
        win.setOrigin(Align.center);
        win.getColor().a = 0.7f;
        // The group still sits at 0,0 here, so getX and getY with Align.center return half the
        // width and height. The overlay therefore lands centered in local coordinates.
        win.setPosition(getX(Align.center), getY(Align.center), Align.center);
        // Turns a full 360 degrees every 2 seconds, repeating without end. Its origin is centered,
        // so it spins in place.
        win.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        win.setVisible(false);
        addActor(win);

        lblsotiencuoc = new Label("100K", ResourceManager.shared().lblStyleTahoma16);
        lblsotiencuoc.setColor(Color.YELLOW);
        lblsotiencuoc.setWidth(getWidth());
        // Pins the top label 5 pixels below the group's top edge, using the label's own height.
        lblsotiencuoc.setPosition(0, getHeight() - lblsotiencuoc.getHeight() - 5);
        lblsotiencuoc.setAlignment(Align.center);
        addActor(lblsotiencuoc);

        lbltiencuoccuaminh = new Label("100K", ResourceManager.shared().lblStyleTahoma16);
        lbltiencuoccuaminh.setColor(Color.RED);
        lbltiencuoccuaminh.setWidth(getWidth());
        lbltiencuoccuaminh.setPosition(0, 5);
        lbltiencuoccuaminh.setAlignment(Align.center);
        addActor(lbltiencuoccuaminh);

        // Replaces the "100K" placeholder text with "0". reset writes a plain number, not
        // formatmoney output.
        reset();

        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The pressed texture is shown only between touch down and touch up. A new
                // drawable is built on every press and release.
                image.setDrawable(new TextureRegionDrawable(region2));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                image.setDrawable(new TextureRegionDrawable(region1));
            }
        });
    }

    public void reset() {
        tongsotiencuoc = 0;
        lblsotiencuoc.setText("" + tongsotiencuoc);
        sotiencuoc_cuaminh = 0;
        lbltiencuoccuaminh.setText("" + sotiencuoc_cuaminh);
    }

    public void set_Tang_tongsotiencuoc(long addmoney) {
        // Adds to the running total. For example, 500 followed by 1500 leaves 2000, and the label
        // shows formatmoney(2000).
        this.tongsotiencuoc += addmoney;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_Tang_sotiencuoc_cuaminh(long addmoney) {
        this.sotiencuoc_cuaminh += addmoney;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    public void set_tongsotiencuoc(long addmoney) {
        // Overwrites the total instead of adding to it, so a later set_Tang call counts up from
        // this value.
        this.tongsotiencuoc = addmoney;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_sotiencuoc_cuaminh(long addmoney) {
        this.sotiencuoc_cuaminh = addmoney;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    public abstract void click();

    public void setWin(boolean win) {
        this.win.setVisible(win);
    }
}
