/*
 * Builds the Tài Xỉu help panel. initGroup sizes the group from the dialog background, then adds
 * an inner backdrop, a centred title and a wrapped Vietnamese rules text inside a vertical-only
 * scroll pane. onShowWithText swaps in other text and title afterwards, so it depends on initGroup
 * having created those labels first.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.dialog.BaseGroup;

public class GroupHuongDanTaiXiu extends BaseGroup {

	private Label lblContent;
	private Image bkg, bg_nen;
	private Label title;

	public GroupHuongDanTaiXiu(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
		bkg.setSize(bkg.getWidth(), bkg.getHeight());
		addActor(bkg);
		// The group takes the background's size, so every later centring calculation (title,
		// scroll pane) is relative to this image.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
		addActor(bg_nen);
		// The inner backdrop is stretched 70 units taller than its atlas region and anchored 50
		// units in from the bottom-left corner.
		bg_nen.setHeight(bg_nen.getHeight() + 70);
		bg_nen.setPosition(50, 50);
		/* lable Tittle */
		title = new Label("HƯỚNG DẪN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		// The title spans the full group width with centred text, so subtracting half its width
		// from the background's centre x gives x = 0; it sits 20 units below the background's top
		// edge.
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 20);
		addActor(title);
		// hướng dẫn
		String huongdan = "Bước 1: Chọn nút Dự đoán Tài hoặc Xỉu*\n"
				+ "Bước 2: Nhập số  muốn dự đoán\n"
				+ "Bước 3: Chọn nút Đồng ý để xác nhận**\n"
				+ "Bước 4: Theo dõi kết quả để biết Thắng hay Thua***\n\n"
				+ "(*)Tài  =>11 điểm, Xỉu=<10 điểm\n"
				+ "(**)Cách chơi game:\n"
				+ "+ Tham gia dự đoán phiên chơi về tài hoặc xỉu\n"
				+ "+ Khi kết thúc thời gian lựa chọn, nếu số  hai bên chênh lệch, số chênh lệch sẽ được hoàn trả lại cho người chơi (ưu tiên người chơi dự đoán sớm hơn)\n"
				+"+Người chơi dự đoán tối thiểu là 50 và tối đa là số dư tài khoản\n"
				+ "(***)Trả tiền khi có kết quả \n"
				+ "+ Hệ thống tính phí 5% số  dựa trên tiền thắng\n"
				+ "+ Có thể chọn nút (!) để xem lịch sử giao dịch\n"
				+ "VD: Khi game có 1000  bên Tài  - 900  bên Xỉu A chọn 200  bên Xỉu, sau đó B chọn 200  bên Xỉu -> hết giờ chọn cược hệ thống trả lại 200  cho bên B, 100  cho bên A (để tổng  hai bên đạt 1000  ). Kết quả bên Xỉu -> A thắng nhận được (100x2) - (100x5%) = 195)\n";
		lblContent = new Label(huongdan, ResourceManager.shared().lblStyleTahoma18);
		ScrollPane scrollPane = new ScrollPane(lblContent);
		// The scroll pane is the group width minus 210 wide and 300 tall, centred horizontally,
		// nudged 15 units right and placed 60 units above the bottom.
		scrollPane.setSize(getWidth() - 210, 300);
		scrollPane.setPosition((getWidth() / 2) - (scrollPane.getWidth() / 2) + 15 , 60);
		// Horizontal scrolling is off and vertical is on, so long text wraps to the pane width and
		// scrolls down instead of sideways.
		scrollPane.setScrollingDisabled(true, false);
		addActor(scrollPane);
		// With wrap enabled below, this width is the wrap width for the help text.
		lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		lblContent.setAlignment(Align.topLeft, Align.topLeft);
		lblContent.setColor(Color.WHITE);
		lblContent.setWrap(true);
	}

	/**
	 * Both labels are created in initGroup, so calling this earlier dereferences null fields.
	 */
	public void onShowWithText(String text, String titleDialog) {
		lblContent.setText(text);
		title.setText(titleDialog);
	}
}
