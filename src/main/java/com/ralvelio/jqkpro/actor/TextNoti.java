/*
 * Scrolls a single line of notice text from right to left across a fixed 435 by 50 strip. The text
 * sits in an inner group that act moves each frame. draw clips that group to the strip with a
 * scissor rectangle computed through the stage, so text outside the strip is not drawn.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class TextNoti extends Group {

    Stage stage;
    Label lb_thongbao;
    private Group group;
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    private float XCLIP, YCLIP, WCLIP, HCLIP;
    /**
     * Speed in units per second. The negative value moves the text left.
     */
    private float vNoTi = -105.6f;
    private float xNoti;

    public TextNoti(Stage stage) {
        this.stage = stage;
        this.setSize(435, 50);
        this.setTouchable(Touchable.disabled);
        lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma22);
        lb_thongbao.setPosition(0, 15);
        group = new Group();
        group.addActor(lb_thongbao);
        group.setSize(getWidth(), getHeight());
        addActor(group);
        XCLIP = 0;
        YCLIP = 0;
        WCLIP = getWidth();
        HCLIP = getHeight();
        // The clip rectangle is in this group's local coordinates and is set only here, so
        // resizing the group later does not change the clipped area.
        widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
        // Scrolling starts with the text's left edge at the strip's right edge.
        xNoti = XCLIP + WCLIP;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // scroll the text leftwards and restart at the right edge once it has left the clip area
        xNoti += vNoTi * delta;
        // The restart happens only after the text's right end passes the left edge. Example: a
        // 300-wide text at 105.6 per second takes (435 + 300) / 105.6, about 7 s, per pass.
        if (xNoti < XCLIP - lb_thongbao.getGlyphLayout().width) {
            xNoti = XCLIP + WCLIP;
        }

        group.setX(xNoti);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The transform is applied first because calculateScissors maps the local rectangle
        // through the batch's current transform.
        if (isTransform())
            applyTransform(batch, computeTransform());
        stage.calculateScissors(widgetAreaBounds, scissorBounds);
        // When the computed area is empty, the push fails and nothing is drawn. Pop runs only
        // after a successful push, which keeps the scissor stack balanced.
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);

            ScissorStack.popScissors();
        }
        if (isTransform())
            resetTransform(batch);

    }

    public void setText(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The glyph width used for the restart check follows this text once it has been
                // applied on the render thread.
                lb_thongbao.setText(text);
            }
        });

    }
}
