/*
 * Provides an abstract on/off switch built on a Slider ranging from 0 to 10. setOn sets the on
 * style and the value 10, and setOff sets the off style and the value 0. On every touch release
 * the inner listener flips the state and then calls the subclass's precessChanged, so callbacks
 * see the new isOn value.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class SlideButton extends Group {

    private SlideButtonClick clickListener = new SlideButtonClick();
    private Slider.SliderStyle styleOn;
    private Slider.SliderStyle styleOff;
    private Slider slider;
    private boolean isOn;

    public SlideButton(TextureRegion regionOn, TextureRegion regionOff, TextureRegion knobOff, TextureRegion knobOn) {
        setSize(regionOn.getRegionWidth(), regionOn.getRegionHeight());
        styleOn = new Slider.SliderStyle(new TextureRegionDrawable(regionOn), new TextureRegionDrawable(knobOn));
        styleOff = new Slider.SliderStyle(new TextureRegionDrawable(regionOff), new TextureRegionDrawable(knobOff));
        // Step 2 on the 0 to 10 range. The end values are the only ones setOn and setOff use.
        slider = new Slider(0, 10, 2, false, styleOff);
        slider.setSize(getWidth(), getHeight());
        // isOn starts false to match the slider showing styleOff at its minimum, so the first touch
        // switches it to on.
        isOn = false;
        this.addActor(slider);
        slider.addListener(clickListener);
    }

    public SlideButton(TextureRegion regionOn, TextureRegion regionOff, TextureRegion knob, TextureRegion knobOff, String txt_ON, String txt_OFF) {
        setSize(regionOn.getRegionWidth(), regionOn.getRegionHeight());
        styleOn = new Slider.SliderStyle(new TextureRegionDrawable(regionOn), new TextureRegionDrawable(knob));
        styleOff = new Slider.SliderStyle(new TextureRegionDrawable(regionOff), new TextureRegionDrawable(knobOff));
        // Uses a 0.1 step and sets isOn true, so the first touch on a switch built this way calls
        // setOff.
        slider = new Slider(0, 10, 0.1f, false, styleOff);
        slider.setSize(getWidth(), getHeight());
        isOn = true;
        lbl_ON = new Label(txt_ON, ResourceManager.shared().lblStyleTahoma22);
        lbl_OFF = new Label(txt_OFF, ResourceManager.shared().lblStyleTahoma22);
        lbl_ON.setSize(getWidth(), getHeight());
        lbl_OFF.setSize(getWidth(), getHeight());
        lbl_ON.setPosition(10, getHeight() / 2 - lbl_ON.getHeight() / 2);
        // Each label is the group's size, so this X works out to half the width plus 5 (55 for a
        // width of 100). The matching Y works out to 0.
        lbl_OFF.setPosition(getWidth() - lbl_OFF.getWidth() / 2 + 5, getHeight() / 2 - lbl_ON.getHeight() / 2);
        lbl_ON.setTouchable(Touchable.disabled);
        lbl_OFF.setTouchable(Touchable.disabled);
        // Both text labels start hidden.
        lbl_OFF.setVisible(false);
        lbl_ON.setVisible(false);
        this.addActor(slider);
        slider.addListener(clickListener);
    }

    private Label lbl_ON;
    private Label lbl_OFF;

    public void setOff() {
        isOn = false;
        slider.setStyle(styleOff);
        slider.setValue(0);
    }

    public void setOn() {
        isOn = true;
        slider.setStyle(styleOn);
        slider.setValue(10);
    }

    public boolean isOn() {
        return isOn;
    }

    public abstract void precessChanged();

    class SlideButtonClick extends ClickListener {


        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            // Whatever value a drag left behind, the toggle snaps the slider to 0 or 10.
            if (isOn) {
                setOff();
            } else {
                setOn();
            }
            // Called after the state change, so isOn() here already returns the new state.
            precessChanged();
        }
    }
}
