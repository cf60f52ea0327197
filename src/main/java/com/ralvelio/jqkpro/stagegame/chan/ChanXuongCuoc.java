package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;

import java.util.Arrays;

/**
 * The panel on which the player who won (ù) declares the cước of the hand (xướng, cmd -14). The
 * id of a cước is its index in TEN_CUOC. A click on a cước counts it once more, up to its
 * SO_LUONG_MAX, and then clears it.
 */
public class ChanXuongCuoc extends Group {
    /**
     * The index is the id sent to the server, so the order must not change.
     */
    public static final String[] TEN_CUOC = {"Xuông", "Thông", "Chì", "Thiên ù", "Địa ù", "Tôm",
            "Lèo", "Bạch định", "Tám đỏ", "Kính tứ chi", "Thập thành", "Có thiên khai", "Ăn bòn",
            "Ù bòn", "Có chíu", "Chíu ù", "Bạch thủ", "Bạch thủ chi", "Hoa rơi cửa phật",
            "Nhà lầu xe hơi", "Cá lội sân đình", "Cá nhảy đầu thuyền", "Chùa đổ nát"};
    // Tôm, lèo, thiên khai, bòn and chíu can come more than once in a hand.
    static final int[] SO_LUONG_MAX = {1, 1, 1, 1, 1, 4, 4, 1, 1, 1, 1, 4, 4, 1, 4, 1, 1, 1, 1, 1,
            1, 1, 1};
    private static final int COLUMNS = 4;

    private final int[] soLuong = new int[TEN_CUOC.length];
    private final Label[] lblCuoc = new Label[TEN_CUOC.length];

    public ChanXuongCuoc() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bkg_noti"));
        bkg.setSize(640, 360);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setPosition(480 - getWidth() / 2, 270 - getHeight() / 2);

        float w = (getWidth() - 40) / COLUMNS;
        for (int i = 0; i < TEN_CUOC.length; i++) {
            final int idCuoc = i;
            lblCuoc[i] = new Label(TEN_CUOC[i], ResourceManager.shared().lblStyleTahoma18);
            lblCuoc[i].setAlignment(Align.center);
            lblCuoc[i].setSize(w, 36);
            // Four columns 150 wide: cước 5 is in column 1, row 1, at (170, 250); the last, cước
            // 22, is in row 5 at y 90.
            lblCuoc[i].setPosition(20 + (i % COLUMNS) * w, getHeight() - 30 - (i / COLUMNS + 1) * 40);
            lblCuoc[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    soLuong[idCuoc] = tangSoLuong(idCuoc, soLuong[idCuoc]);
                    showCuoc(idCuoc);
                }
            });
            addActor(lblCuoc[i]);
        }

        MyButton btnXuong = new MyButton("Xướng", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                int[][] cuoc = getCuocChon(soLuong);
                // Nothing is sent while no cước is chosen.
                if (cuoc[0].length > 0) {
                    SendData.onXuongChan(cuoc[0].length, cuoc[0], cuoc[1]);
                }
            }
        };
        btnXuong.setPosition(getWidth() / 2 - btnXuong.getWidth() / 2, 15);
        addActor(btnXuong);
        setVisible(false);
    }

    /**
     * The count of a cước after one more click on it: one more, or none after its maximum.
     */
    static int tangSoLuong(int idCuoc, int soLuong) {
        // Tôm, maximum 4, goes 0, 1, 2, 3, 4 and back to 0; a cước with maximum 1 goes 0, 1, 0.
        return soLuong >= SO_LUONG_MAX[idCuoc] ? 0 : soLuong + 1;
    }

    /**
     * The ids of the cước chosen and their counts, in id order, as onXuongChan sends them.
     */
    static int[][] getCuocChon(int[] soLuong) {
        // Counts first, so both arrays are exactly the number chosen.
        int size = 0;
        for (int n : soLuong) {
            if (n > 0) {
                size++;
            }
        }
        // Row 0 holds ids and row 1 counts, at the same index: Chì once and Tôm twice give {{2,
        // 5}, {1, 2}}.
        int[][] cuoc = new int[2][size];
        int k = 0;
        for (int i = 0; i < soLuong.length; i++) {
            if (soLuong[i] > 0) {
                cuoc[0][k] = i;
                cuoc[1][k] = soLuong[i];
                k++;
            }
        }
        return cuoc;
    }

    private void showCuoc(int idCuoc) {
        int n = soLuong[idCuoc];
        // The count shows only above 1; a count of 0 is marked by the white colour alone.
        lblCuoc[idCuoc].setText(n > 1 ? TEN_CUOC[idCuoc] + " x" + n : TEN_CUOC[idCuoc]);
        lblCuoc[idCuoc].setColor(n > 0 ? Color.YELLOW : Color.WHITE);
    }

    /**
     * Opens with nothing chosen.
     */
    public void onShow() {
        // The counts of the last opening are cleared.
        Arrays.fill(soLuong, 0);
        for (int i = 0; i < TEN_CUOC.length; i++) {
            showCuoc(i);
        }
        setVisible(true);
    }

    public void onHide() {
        setVisible(false);
    }
}
