package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Image button with an optional centred label. Region names are looked up in atlasTuanTu. While
 * disabled it ignores clicks and shows the disabled image, if one was set; tabs use the disabled
 * look to mark the selected tab.
 */
public abstract class MyButton extends Group {
    /**
     * Set by callers to tag a kind of button; the button itself does not read it.
     */
    public int type_btn;

    private Image image;
    private Image imgDisable;
    private Label label;
    /**
     * The colour the label returns to whenever the button is enabled.
     */
    private Color textColor;
    private boolean disable;

    public MyButton(TextureRegion region) {
        // Default font size 20, white text, no label text.
        this("", region, ResourceManager.shared().fonttahoma20, Color.WHITE);
    }

    public MyButton(String regionName) {
        this("", ResourceManager.shared().atlasTuanTu.findRegion(regionName));
    }

    public MyButton(String text, TextureRegion region) {
        this(text, region, ResourceManager.shared().fonttahoma20, Color.WHITE);
    }

    public MyButton(String text, TextureRegion region, Color textColor) {
        this(text, region, ResourceManager.shared().fonttahoma20, textColor);
    }

    public MyButton(String text, TextureRegion region, int fontSize) {
        this(text, region, font(fontSize), Color.WHITE);
    }

    /**
     * The region name comes first here, unlike the (text, regionName, ...) forms.
     */
    public MyButton(String regionName, String text) {
        this(text, ResourceManager.shared().atlasTuanTu.findRegion(regionName));
    }

    /**
     * name is the actor name, read back with getName(); it is not shown.
     */
    public MyButton(TextureRegion region, String name) {
        this(region);
        setName(name);
    }

    /**
     * index -1 finds a region that has no index.
     */
    public MyButton(String text, String regionName, int index, BitmapFont font) {
        this(text, ResourceManager.shared().atlasTuanTu.findRegion(regionName, index), font, Color.WHITE);
    }

    public MyButton(String text, String regionName, BitmapFont font) {
        this(text, ResourceManager.shared().atlasTuanTu.findRegion(regionName), font, Color.WHITE);
    }

    public MyButton(String text, String regionName, BitmapFont font, Color textColor) {
        this(text, ResourceManager.shared().atlasTuanTu.findRegion(regionName), font, textColor);
    }

    public MyButton(String text, TextureRegion region, BitmapFont font, Color textColor) {
        this.textColor = textColor;
        image = new Image(region);
        addActor(image);
        // The style's colour stays white so setColor alone decides the text colour.
        label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
        label.setColor(textColor);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        addActor(label);
        // Takes the image's own size; sizeChanged then keeps the parts stretched to it.
        setSize(image.getWidth(), image.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click is still tracked while disabled; only the sound and the action are
                // skipped.
                super.clicked(event, x, y);
                if (!disable) {
                    BaseInfo.gI().startKeyboardNormal();
                    precessClicked();
                }
            }
        });
    }

    /**
     * The ResourceManager tahoma font of that size; other sizes get the default 20.
     */
    private static BitmapFont font(int size) {
        ResourceManager r = ResourceManager.shared();
        switch (size) {
            case 12: return r.fonttahoma12;
            case 14: return r.fonttahoma14;
            case 16: return r.fonttahoma16;
            case 18: return r.fonttahoma18;
            case 22: return r.fonttahoma22;
            case 24: return r.fonttahoma24;
            default: return r.fonttahoma20;
        }
    }

    /**
     * Runs only while the button is enabled, right after the key sound.
     */
    public abstract void precessClicked();

    /**
     * The images and the label are stretched to the button's size.
     */
    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // imgDisable exists only after setImgDisable, and this also runs from the constructor's
        // setSize.
        if (image != null) image.setSize(getWidth(), getHeight());
        if (imgDisable != null) imgDisable.setSize(getWidth(), getHeight());
        if (label != null) label.setSize(getWidth(), getHeight());
    }

    /**
     * Enabling also gives the label back its text colour.
     */
    public void setDisabled(boolean disable) {
        this.disable = disable;
        showImage();
        // Disabling keeps the current label colour unless the Color form is used.
        if (!disable) label.setColor(textColor);
    }

    private void showImage() {
        if (imgDisable != null) {
            // With no disabled image, disabling changes nothing on screen.
            image.setVisible(!disable);
            imgDisable.setVisible(disable);
        }
    }

    /**
     * The second flag has no effect of its own: callers pass both values for the same look.
     */
    public void setDisabled(boolean disable, boolean b) {
        setDisabled(disable);
    }

    /**
     * While disabled the label takes the given colour.
     */
    public void setDisabled(boolean disable, Color color) {
        setDisabled(disable);
        if (disable) label.setColor(color);
    }

    public boolean getdisable() {
        return disable;
    }

    public void setImgDisable(Drawable drawable) {
        if (imgDisable == null) {
            imgDisable = new Image(drawable);
            // Matches the current size, because sizeChanged does not run for a new child.
            imgDisable.setSize(getWidth(), getHeight());
            // Goes under the label, so the text stays on top.
            addActorBefore(label, imgDisable);
        } else {
            // A second call swaps the picture instead of stacking another image.
            imgDisable.setDrawable(drawable);
        }
        showImage();
    }

    public void setImgDisable(TextureRegion region) {
        setImgDisable(new TextureRegionDrawable(region));
    }

    public Image getImage() {
        return image;
    }

    public Image getImageDisable() {
        return imgDisable;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText().toString();
    }

    public void setFontScale(float scale) {
        // Scales only the text; the button keeps its size.
        label.setFontScale(scale);
    }

    public void setAlign(int align) {
        label.setAlignment(align);
    }

    /**
     * Sets the text colour, the one the label returns to when the button is enabled.
     */
    public void setColorText(Color color) {
        textColor = color;
        label.setColor(color);
    }

    /**
     * Colours the label until the next enable.
     */
    public void setLabelColor(Color color) {
        label.setColor(color);
    }

    /**
     * Moves the label up (or down, for a negative value) from the button's bottom edge.
     */
    public void setHeightLabel(float y) {
        // The label is as tall as the button, so this shifts the centred text by y.
        label.setY(y);
    }

    public void changeImage(String regionName) {
        changeImgTextureRegion(ResourceManager.shared().atlasTuanTu.findRegion(regionName));
    }

    public void changeImage(String regionName, int index) {
        changeImgTextureRegion(ResourceManager.shared().atlasTuanTu.findRegion(regionName, index));
    }

    public void setNewImage(String regionName) {
        changeImage(regionName);
    }

    public void setNewImage(String regionName, int index) {
        changeImage(regionName, index);
    }

    public void changeImgTextureRegion(TextureRegion region) {
        // The image keeps its size, so the new region is stretched to the button.
        image.setDrawable(new TextureRegionDrawable(region));
    }

    public void rotateImage(float degrees) {
        // Only the image turns, about its own centre; the label stays upright.
        image.setOrigin(Align.center);
        image.setRotation(degrees);
    }
}
