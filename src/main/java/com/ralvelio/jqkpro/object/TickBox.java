/*
 * Checkbox widget with a text label. Clicking the box flips isCheck and swaps its image. Clicking
 * the label calls the subclass's onClickLabel without changing the state.
 */
package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class TickBox extends Group {
    public boolean isCheck = false;
    /**
     * checkRegions[0][0] is the checked image and [0][1] the unchecked one. The button shows the
     * checked image until the constructor applies the real state.
     */
    private MyButton btn_tick = new MyButton(ResourceManager.shared().checkRegions[0][0]) {
        @Override
        public void precessClicked() {
            isCheck = !isCheck;
            if (isCheck) {
                btn_tick.changeImgTextureRegion(ResourceManager.shared().checkRegions[0][0]);
            } else {
                btn_tick.changeImgTextureRegion(ResourceManager.shared().checkRegions[0][1]);
            }
        }
    };
    private Label lbl_content;

    public TickBox(boolean isTick, String txtContent) {
        lbl_content = new Label(txtContent, ResourceManager.shared().lblStyleTahoma16);
        // The label sits just right of the button, vertically centred on it using the label's
        // preferred height.
        lbl_content.setPosition(btn_tick.getX(Align.right), btn_tick.getY(Align.center) - lbl_content.getPrefHeight() / 2);
        addActor(btn_tick);
        addActor(lbl_content);
        lbl_content.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onClickLabel();
            }
        });
        // Applied last so that isCheck and the image agree with the caller's initial value.
        setTickDefault(isTick);
    }

    public void setTickDefault(boolean ticked) {
        if (ticked) {
            isCheck = true;
            btn_tick.changeImgTextureRegion(ResourceManager.shared().checkRegions[0][0]);
        } else {
            isCheck = false;
            btn_tick.changeImgTextureRegion(ResourceManager.shared().checkRegions[0][1]);
        }
    }

    public abstract void onClickLabel();

}
