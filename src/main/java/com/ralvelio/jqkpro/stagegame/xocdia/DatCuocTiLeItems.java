/*
 * Builds a pressable bet cell: while a finger is down the face swaps from region1 to region2, a
 * half-transparent spinning overlay marks a winning cell, and two labels mirror two long counters.
 * The set_Tang_ methods add to a counter and the set_ methods replace it, and all of them redraw
 * their label through BaseInfo.formatmoney. Only reset writes the raw zero. After ClickListener
 * has done its own click check, a click goes to the abstract click.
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

/**
 * One ratio-bet cell of DatCuocTiLe, laid out like ButtonCHAN: the table total on top, this
 * player's own stake below. idx 1 to 4 picks the cell image. Subclasses decide what a click does.
 */
public abstract class DatCuocTiLeItems extends Group {

    TextureRegion region1;
    TextureRegion region2;
    Image image;

    private long tongsotiencuoc;
    private long sotiencuoc_cuaminh;

    Label lblsotiencuoc;
    Label lbltiencuoccuaminh;

    Image win;

    public DatCuocTiLeItems(int idx) {
        region1 = ResourceManager.shared().atlasTuanTu.findRegion("cuatile" + idx);
        region2 = ResourceManager.shared().atlasTuanTu.findRegion("cuatile" + idx + "_2");
        image = new Image(region1);
        addActor(image);
        // The group takes the image's size here, and the overlay, both labels and their positions
        // below are all sized from getWidth and getHeight, so this line must come first.
        setSize(image.getWidth(), image.getHeight());

        win = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
        win.setSize(image.getWidth(), image.getHeight());
        // The origin is centred so the forever rotateBy of 360 degrees every 2 seconds spins the
        // overlay in place.
        win.setOrigin(Align.center);
        win.getColor().a = 0.7f;
        // The group is still at 0,0 here, so getX(Align.center) is half the cell's width, and the
        // overlay is centred on the cell in the group's own coordinates.
        win.setPosition(getX(Align.center), getY(Align.center), Align.center);
        win.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        win.setVisible(false);
        addActor(win);

        lblsotiencuoc = new Label("0", ResourceManager.shared().lblStyleTahoma16);
        lblsotiencuoc.setColor(Color.YELLOW);
        lblsotiencuoc.setWidth(getWidth());
        // This keeps the total label 5 px below the top edge. The own-stake label below sits 5 px
        // above the bottom.
        lblsotiencuoc.setPosition(0, getHeight() - lblsotiencuoc.getHeight() - 5);
        lblsotiencuoc.setAlignment(Align.center);
        addActor(lblsotiencuoc);

        lbltiencuoccuaminh = new Label("0", ResourceManager.shared().lblStyleTahoma16);
        lbltiencuoccuaminh.setColor(Color.RED);
        lbltiencuoccuaminh.setWidth(getWidth());
        lbltiencuoccuaminh.setPosition(0, 5);
        lbltiencuoccuaminh.setAlignment(Align.center);
        addActor(lbltiencuoccuaminh);

        // This must run after both labels exist, because reset writes to them.
        reset();

        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // click runs only after super.clicked, so it fires only when ClickListener counts
                // the press and release as a click.
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                image.setDrawable(new TextureRegionDrawable(region2));
                // Returning super's result accepts the touch, so touchUp is delivered and can
                // restore the face.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This runs on every release, even one outside the cell, so the cell never stays
                // drawn as pressed.
                image.setDrawable(new TextureRegionDrawable(region1));
            }
        });
    }

    public abstract void click();

    public void reset() {
        tongsotiencuoc = 0;
        // reset shows a plain "0", while every other setter formats its amount.
        lblsotiencuoc.setText("" + tongsotiencuoc);
        sotiencuoc_cuaminh = 0;
        lbltiencuoccuaminh.setText("" + sotiencuoc_cuaminh);
    }

    public void set_Tang_tongsotiencuoc(long addmoney) {
        // The amount is added, not stored. A total of 500 with addmoney 200 becomes 700, and a
        // negative addmoney lowers it.
        this.tongsotiencuoc += addmoney;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_Tang_sotiencuoc_cuaminh(long addmoney) {
        this.sotiencuoc_cuaminh += addmoney;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    public void set_tongsotiencuoc(long money) {
        this.tongsotiencuoc = money;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_sotiencuoc_cuaminh(long money) {
        this.sotiencuoc_cuaminh = money;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    public void setWin(boolean win) {
        // Only the overlay's visibility changes, and its rotation action stays attached.
        this.win.setVisible(win);
    }
}
