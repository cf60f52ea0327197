/*
 * Full-screen modal base for the game's popups: a 960x540 dialog holding a translucent clickable
 * backdrop with one BaseGroup panel centred on top. The constructor calls the subclass's
 * initGroup, which must assign groupDialog before the constructor centres and adds it. onShow and
 * onHide defer their work through Gdx.app.postRunnable, so the panel's scale animation, the
 * isShowing flag, the main screen's keyboard and stageDialog are all changed on the render thread.
 * Subclasses load data into their panel first and then call onShow.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public abstract class BaseDialog extends Dialog {
    protected MainGame mainGame;
    /**
     * Set true by the posted show and cleared by BaseGroup.hide as soon as hiding starts, not when
     * the dialog leaves the stage.
     */
    public boolean isShowing = false;
    /**
     * When false, a backdrop click does not close the dialog; DialogConfirm turns it off after
     * construction.
     */
    protected boolean clickHide = true;

    public BaseDialog(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super("", windowStyle);
        this.mainGame = mainGame1;
        Image img;
        setSize(960, 540);
        clickHide = true;
        img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkgwaiting"));
        img.setSize(1060, 640);
        img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.9f);
        // The backdrop is 100 px larger each way than the 960x540 dialog, so centring puts it at
        // (-50, -50) and it overhangs every edge by 50 px; alpha 0.9 lets the screen show through
        // faintly.
        img.setPosition(480 - img.getWidth() / 2, 270 - img.getHeight() / 2);
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickHide) onHide();
                // A pending event notice opens the GroupHomThu2 dialog on tab 1 on any backdrop
                // click, and clearing the flag keeps it from opening again on the next click.
                if (BaseInfo.gI().isShowEvent) {
                    BaseDialog.this.mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess,
                            BaseInfo.gI().allEvent, 1);
                    BaseInfo.gI().isShowEvent = false;
                    Res.IS_ACTIVE = true;
                }
            }
        });
        Group group = new Group(); // Group trong dialog
        group.setSize(960, 540);
        group.addActor(img);
        add(group);
        // initGroup must set groupDialog here, because the next line dereferences it to centre it
        // inside the 960x540 dialog.
        initGroup();
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2,
                getHeight() / 2 - groupDialog.getHeight() / 2);
        addActor(groupDialog);
    }

    public void onShow() {
        // Posted to the render thread, so the panel pop-in, the flag and the stage change all
        // happen at the next frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                groupDialog.show();
                isShowing = true;
                // The keyboard is hidden before the dialog is put on stageDialog.
                mainGame.mainScreen.keyboard.onHide();
                show(mainGame.mainScreen.stageDialog);
                System.out.println("=============");
            }
        });

    }

    public void onShow(final float timeShow) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // With a time, the panel closes the dialog by itself 0.5 s plus timeShow seconds
                // after the pop-in starts.
                groupDialog.show(timeShow);
                isShowing = true;
                mainGame.mainScreen.keyboard.onHide();
                show(mainGame.mainScreen.stageDialog);
            }
        });

    }

    public void onHide() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // While the keyboard is shown the hide request is dropped, so the dialog stays
                // open.
                if (!mainGame.mainScreen.keyboard.isShow()) {
                    groupDialog.hide();
                    hide();

                    mainGame.mainScreen.keyboard.onHide();
                }
            }
        });
    }

    protected BaseGroup groupDialog;

    public abstract void initGroup();
}
