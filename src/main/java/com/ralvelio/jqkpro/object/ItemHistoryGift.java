/*
 * Builds one row of the gift-request history from a HistoryGift: four white labels for name,
 * request time, processing time and status, laid out left to right. It also adds a cancel button
 * that sends the request's id to the server. The button is visible only while the status equals
 * the literal checked in the constructor.
 */
package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class ItemHistoryGift extends Group {
    private Label lblName, lblTimeRequest, lblTimeProcess, lblStatus;
    Image line = new Image(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
    private MyButton btn_cancel;

    public ItemHistoryGift(HistoryGift historyGift) {
        // The divider image only provides dimensions. The row is 120 px wider than it, and the
        // cancel button is 5 px shorter than it.
        setSize(line.getWidth() + 120, line.getHeight());
        line.setY(-1);
        lblName = new Label(historyGift.name, FontManager.getInstance().lblStyleNotoSans15(Color.WHITE));
        lblName.setSize(145, getHeight());
        lblTimeRequest = new Label(historyGift.timeRequest, FontManager.getInstance().lblStyleNotoSans15(Color.WHITE));
        lblTimeRequest.setSize(190, getHeight());
        lblTimeProcess = new Label(historyGift.timeProcess, FontManager.getInstance().lblStyleNotoSans15(Color.WHITE));
        lblTimeProcess.setSize(190, getHeight());
        lblStatus = new Label(historyGift.status, FontManager.getInstance().lblStyleNotoSans15(Color.WHITE));
        lblStatus.setSize(110, getHeight());
        // Columns chain off each other's right edge: name spans -10 to 135, request time 155 to
        // 345, processing time 365 to 555, status 565 to 675, and the button starts at 670.
        lblName.setPosition(-10, 0);
        lblTimeRequest.setPosition(lblName.getX(Align.right) + 20, lblName.getY());
        lblTimeProcess.setPosition(lblTimeRequest.getX(Align.right) + 20, lblName.getY());
        lblStatus.setPosition(lblTimeProcess.getX(Align.right) + 10, lblName.getY());
        lblName.setAlignment(Align.left, Align.center);
        lblTimeProcess.setAlignment(Align.left, Align.center);
        lblTimeRequest.setAlignment(Align.left, Align.center);
        lblStatus.setAlignment(Align.center);
        btn_cancel = new MyButton("btn_default", "HỦY") {
            @Override
            public void precessClicked() {
                // Only sends the cancel request; the row itself is not changed here.
                SendData.onCancelGetGift(historyGift.id);
            }
        };
        btn_cancel.setSize(60, line.getHeight() - 5);
        btn_cancel.setAlign(Align.center);
        btn_cancel.setPosition(lblStatus.getX(Align.right) - 5, 3);
        // Any other status string hides the button, so exact spelling of the status matters.
        if (!historyGift.status.equals("Chờ duyệt")) {
            btn_cancel.setVisible(false);
        }
        addActor(lblName);
        addActor(lblStatus);
        addActor(lblTimeProcess);
        addActor(lblTimeRequest);
        addActor(btn_cancel);
    }

}
