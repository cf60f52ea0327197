/*
 * Builds a fixed-size panel: a 420 by 540 image background, with the rules in a wrapped label
 * inside a scroll pane inset 20 on each side. onShow and onHide toggle visibility and keep isShow
 * in step. Subclasses pass their own text through the protected constructor.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Mau Binh rules panel on the table, along the left edge; the table's help button toggles it. The text
 * is the Mau Binh page of GroupHuongDan.
 */
public class GroupHelpMB extends Group {
    /**
     * This mirrors visibility only as set by onShow and onHide, so a direct setVisible call leaves
     * it stale.
     */
    private boolean isShow;

    public GroupHelpMB() {
        this("Người chơi có 65s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n" +
                " Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n" +
                " Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.");
    }

    /** a rules panel with the given text */
    protected GroupHelpMB(String rules) {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen"));
        bkg.setSize(420, 540);
        addActor(bkg);
        // The group takes the background's size, so getWidth and getHeight below are 420 and 540.
        setSize(bkg.getWidth(), bkg.getHeight());

        Label lblContent = new Label(rules, ResourceManager.shared().lblStyleTahoma18);
        lblContent.setWrap(true);
        lblContent.setAlignment(Align.topLeft, Align.topLeft);
        ScrollPane scrollPane = new ScrollPane(lblContent);
        // Horizontal scrolling is off, so the wrapped label fits the pane's width and scrolls only
        // vertically.
        scrollPane.setScrollingDisabled(true, false);
        // The pane is 380 by 500, placed at (20, 20).
        scrollPane.setBounds(20, 20, getWidth() - 40, getHeight() - 40);
        addActor(scrollPane);
    }

    public boolean isShow() {
        return isShow;
    }

    public void onShow() {
        isShow = true;
        setVisible(true);
        // toFront puts the panel above its siblings in the parent.
        toFront();
    }

    public void onHide() {
        isShow = false;
        setVisible(false);
    }
}
