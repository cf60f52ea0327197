package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Lieng rules panel on the table, along the left edge; the table's help button toggles it. The text
 * is the Lieng page of GroupHuongDan.
 */
public class GroupHelpLieng extends Group {
    private boolean isShow;

    public GroupHelpLieng() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen"));
        bkg.setSize(420, 540);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());

        Label lblContent = new Label("Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
                "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
                "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
                "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n", ResourceManager.shared().lblStyleTahoma18);
        lblContent.setWrap(true);
        lblContent.setAlignment(Align.topLeft, Align.topLeft);
        ScrollPane scrollPane = new ScrollPane(lblContent);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(20, 20, getWidth() - 40, getHeight() - 40);
        addActor(scrollPane);
    }

    public boolean isShow() {
        return isShow;
    }

    public void onShow() {
        isShow = true;
        setVisible(true);
        toFront();
    }

    public void onHide() {
        isShow = false;
        setVisible(false);
    }
}
