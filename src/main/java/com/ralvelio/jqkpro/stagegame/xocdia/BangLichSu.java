/*
 * A scene2d group that draws a background panel holding a grid of 32 small marker images (4 rows
 * of 8) and four text labels, and takes the panel's size. The constructor places every marker and
 * leaves it hidden. Other code shows markers and sets label text through the public fields. reset
 * hides all markers again and puts chan and le back to "0".
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class BangLichSu extends Group {
    Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("banglichsu"));
    //roadmap
    public Image[] quan;
    public Label chan;
    public Label lblchan;
    public Label le;
    public Label lblle;

    public BangLichSu() {


        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());

        // Index i maps to column i % 8. Its row comes from i / 8, and rows 0 to 3 sit at y 80, 55,
        // 30 and 6, so the top row fills first.
        quan = new Image[32];
        for (int i = 0; i < 32; i++) {
            quan[i] = new Image(ResourceManager.shared().txt_do);
            quan[i].setSize(18, 18);
            addActor(quan[i]);
            quan[i].setVisible(false);
            if (i < 8) {
                // Each branch uses x = col * 25.5 + col + 67, a step of 26.5 pixels per column.
                // For example, column 3 gives 3 * 25.5 + 62 + 3 + 5 = 146.5.
                quan[i].setPosition(i * 25.5f + 62 + i * 1 + 5, 80);
            }
            if (i < 16 && i >= 8) {
                quan[i].setPosition((i - 8) * 25.5f + 62 + (i - 8) * 1 + 5, 55);
            }
            if (i < 24 && i >= 16) {
                quan[i].setPosition((i - 16) * 25.5f + 62 + (i - 16) * 1 + 5, 30);
            }
            if (i < 32 && i >= 24) {
                quan[i].setPosition((i - 24) * 25.5f + 62 + (i - 24) * 1 + 5, 6);
            }
        }

        // chan is 27 pixels wide and centered, so its text stays centered however many digits it
        // shows.
        chan = new Label("0", ResourceManager.shared().lblStyleTahoma18);
        addActor(chan);
        chan.setPosition(17 + 1, 23 + 2);
        chan.setWidth(27);
        chan.setAlignment(Align.center);
        chan.setColor(Color.YELLOW);


        lblchan = new Label("", ResourceManager.shared().lblStyleTahoma18);
        addActor(lblchan);
        lblchan.setColor(Color.WHITE);
        lblchan.setPosition(5, 5);


        le = new Label("0", ResourceManager.shared().lblStyleTahoma18);
        addActor(le);
        le.setWidth(35);
        le.setAlignment(Align.center);
        // le and lblle share x 12 and width 35, so they line up in one column, with lblle 20
        // pixels below le.
        le.setPosition(12, 75);
        le.setColor(Color.YELLOW);

        lblle = new Label("", ResourceManager.shared().lblStyleTahoma18);
        addActor(lblle);
        lblle.setColor(Color.RED);
        lblle.setWidth(35);
        lblle.setAlignment(Align.center);
        lblle.setPosition(12, 55);

    }

    public void reset() {

        for (int i = 0; i < 32; i++) {
            quan[i].setVisible(false);
        }
        // Only the two count labels return to "0". The text of lblchan and lblle is left as it
        // was.
        chan.setText("0");
        le.setText("0");
    }
}
