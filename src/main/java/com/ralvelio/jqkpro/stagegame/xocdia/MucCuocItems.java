/*
 * Builds a chip button: the image sets the group's size, a black amount label is stretched over
 * the whole chip and centred, and a click goes to the abstract selected once ClickListener has
 * counted it. The amount is kept as a long, apart from its formatted text.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One stake button of ChonMucCuoc: a chip image with its amount written on it. Subclasses decide
 * what selecting it does.
 */
public abstract class MucCuocItems extends Group {

    public boolean isSelected;
    public Label money;
    private long sotienCuoc;

    public MucCuocItems(TextureRegion region) {
        Image image = new Image(region);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());

        // The label starts empty, so the chip shows no amount until setSotienCuoc is called.
        money = new Label("", ResourceManager.shared().lblStyleTahoma16);
        money.setColor(Color.BLACK);
        money.setSize(getWidth(), getHeight());
        money.setAlignment(Align.center);
        // The label covers the whole chip but takes no hits itself.
        money.setTouchable(Touchable.disabled);
        addActor(money);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                selected();
            }
        });
    }

    public abstract void selected();

    public void setSotienCuoc(long sotienCuoc) {
        // getSotienCuoc returns this stored value, not the formatted text on the label.
        this.sotienCuoc = sotienCuoc;
        money.setText(BaseInfo.formatmoney(sotienCuoc));
    }

    public long getSotienCuoc() {
        return sotienCuoc;
    }
}
