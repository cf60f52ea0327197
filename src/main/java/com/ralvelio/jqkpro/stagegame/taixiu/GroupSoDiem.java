/*
 * Shows a 109 px square badge that ignores touches. Its yellow centred label and its countdown
 * both span the full square, so the score text and the timer draw over the same area.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupSoDiem extends Group {

    public Label sodiem;
    public CountDown countDown;
    public GroupSoDiem(){
        setSize(109,109);
        setOrigin(Align.center);
        setTouchable(Touchable.disabled);
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xu_taixiu"));
        bkg.setSize(109,109);
        sodiem = new Label("",ResourceManager.shared().lblStyleDam);
        sodiem.setColor(Color.YELLOW);
        sodiem.setSize(getWidth(),getHeight());
        sodiem.setAlignment(Align.center);
        addActor(sodiem);
        // The countdown takes its size from this group, so setSize must stay before this line.
        countDown = new CountDown(getWidth(),getHeight(),ResourceManager.shared().lblStyleDam);
        countDown.lblTime.setColor(Color.YELLOW);
        addActor(countDown);


    }

}
