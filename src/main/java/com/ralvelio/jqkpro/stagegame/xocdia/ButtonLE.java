/*
 * A pressable bet area built like ButtonCHAN but with the cuale textures. It tracks the overall
 * amount placed and the local player's own amount, and shows each in a label formatted by
 * BaseInfo.formatmoney. A ClickListener shows the pressed texture during a touch and restores it
 * on release. A completed click is forwarded to the abstract click(), which every instance must
 * implement. setWin shows or hides a rotating overlay.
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

public abstract class ButtonLE extends Group {
    /**
     * Running totals that reset() zeroes. The set_Tang methods add to them and the plain set
     * methods replace them, and every change also rewrites the matching label.
     */
    private long tongsotiencuoc;
    private long sotiencuoc_cuaminh;

    Image win;
    TextureRegion region1 = ResourceManager.shared().atlasTuanTu.findRegion("cuale");
    TextureRegion region2 = ResourceManager.shared().atlasTuanTu.findRegion("cuale2");
    Image image = new Image(region1);
    Label lblsotiencuoc;
    Label lbltiencuoccuaminh;


    public ButtonLE() {
        // Unlike ButtonCHAN, the face image keeps its default origin here.
        addActor(image);
        // The group is sized from the unpressed texture before the overlay and labels, because
        // their size and placement read getWidth and getHeight.
        setSize(image.getWidth(), image.getHeight());

        win = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
        win.setSize(image.getWidth(), image.getHeight());
        win.setOrigin(Align.center);
        win.getColor().a = 0.7f;
        // The group is still at 0,0 during construction, so this centers the overlay at half the
        // width and height in local coordinates.
        win.setPosition(getX(Align.center), getY(Align.center), Align.center);
        // Spins one turn every 2 seconds, forever, around its centered origin.
        win.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        win.setVisible(false);
        addActor(win);

        lblsotiencuoc = new Label("100K", ResourceManager.shared().lblStyleTahoma16);
        lblsotiencuoc.setColor(Color.YELLOW);
        lblsotiencuoc.setWidth(getWidth());
        // This label starts 10 pixels in from the left but keeps the full group width, so its
        // centered text sits 5 pixels right of the group's middle.
        lblsotiencuoc.setPosition(10, getHeight() - lblsotiencuoc.getHeight() - 5);
        lblsotiencuoc.setAlignment(Align.center);
        addActor(lblsotiencuoc);

        lbltiencuoccuaminh = new Label("100K", ResourceManager.shared().lblStyleTahoma16);
        lbltiencuoccuaminh.setColor(Color.RED);
        lbltiencuoccuaminh.setWidth(getWidth());
        lbltiencuoccuaminh.setPosition(0, 5);
        lbltiencuoccuaminh.setAlignment(Align.center);
        addActor(lbltiencuoccuaminh);

        // Turns both "100K" placeholders into "0" before the button is first drawn.
        reset();

        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shows the pressed texture on touch down. touchUp puts the normal one back, so
                // the look follows the finger.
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

    public abstract void click();

    public void reset() {
        tongsotiencuoc = 0;
        lblsotiencuoc.setText("" + tongsotiencuoc);
        sotiencuoc_cuaminh = 0;
        lbltiencuoccuaminh.setText("" + sotiencuoc_cuaminh);
    }

    public void set_Tang_tongsotiencuoc(long addmoney) {
        // Adds the given amount. For example, totals 300 and then 700 leave 1000, shown as
        // formatmoney(1000).
        this.tongsotiencuoc += addmoney;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_Tang_sotiencuoc_cuaminh(long addmoney) {
        this.sotiencuoc_cuaminh += addmoney;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    public void set_tongsotiencuoc(long addmoney) {
        // Replaces the total outright. Later set_Tang calls add on top of this value.
        this.tongsotiencuoc = addmoney;
        lblsotiencuoc.setText("" + BaseInfo.formatmoney(tongsotiencuoc));
    }

    public void set_sotiencuoc_cuaminh(long addmoney) {
        this.sotiencuoc_cuaminh = addmoney;
        lbltiencuoccuaminh.setText("" + BaseInfo.formatmoney(sotiencuoc_cuaminh));
    }

    /**
     * Only toggles visibility, because the overlay's rotation is set up in the constructor.
     */
    public void setWin(boolean win) {
        this.win.setVisible(win);
    }
}
