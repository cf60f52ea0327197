/*
 * Builds a panel for picking a bet amount with two alternative inputs: a grid of quick buttons
 * that add fixed sums, and a keypad that types the amount digit by digit. Only one input is
 * visible at a time, and a toggle button in the bottom row switches between them. All bet state
 * lives on the TaiXiuStage passed in. chon picks which label shows the amount (1 uses lblDatTai, 2
 * uses lblDatXiu), tiendat holds the numeric amount and strTiendat the typed digits. Confirm sends
 * chon and tiendat through SendData.onCuocTaiXiu only when the amount is nonzero, and both confirm
 * and cancel end in onHide, which clears that state.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class ChonMucCuoc extends Group {

	/**
	 * Both toggles sit at the same spot and exactly one is visible; clicking either one swaps the
	 * visible input group and resets the amount.
	 */
	MyButton btnSokhac ;
	MyButton btnChonNhanh;
	
	MyButton btnDongY;
	MyButton btnHuy;

	/**
	 * Quick-add buttons; this group starts visible while sokhac starts hidden.
	 */
	Group chonnhanh;
	MyButton btn1k, btn5k , btn10k, btn50k, btn100k, btn500k, btn1M, btn10M;

	Group sokhac;
	MyButton btn1, btn2, btn3, btn4,
	btn5, btn6, btn7, btn8, btn9, btn0,
	btn000, btnDel;

	private TaiXiuStage taiXiuStage;

	public ChonMucCuoc(final TaiXiuStage taiXiuStage) {

		this.taiXiuStage = taiXiuStage;
		Image nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_button_taixiu"));
		addActor(nen);
		nen.setPosition(20, 20);

		btnSokhac = new MyButton("",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_sk"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				ChonMucCuoc.this.chonnhanh.setVisible(false);
				ChonMucCuoc.this.sokhac.setVisible(true);
				ChonMucCuoc.this.btnChonNhanh.setVisible(true);
				ChonMucCuoc.this.btnSokhac.setVisible(false);
				if(taiXiuStage.chon == 1) {
					taiXiuStage.lblDatTai.setText("");
					taiXiuStage.lblDatXiu.setText("0");
					taiXiuStage.tiendat = 0;
					taiXiuStage.strTiendat = "";
				} else if(taiXiuStage.chon == 2) {
					taiXiuStage.lblDatTai.setText("0");
					taiXiuStage.lblDatXiu.setText("");
					taiXiuStage.tiendat = 0;
					taiXiuStage.strTiendat = "";
				}
			}
		};
		btnSokhac.setSize(btnSokhac.getWidth(), btnSokhac.getHeight());
		btnSokhac.setVisible(true);

		btnChonNhanh = new MyButton("",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_sk"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				ChonMucCuoc.this.chonnhanh.setVisible(true);
				ChonMucCuoc.this.sokhac.setVisible(false);
				ChonMucCuoc.this.btnChonNhanh.setVisible(false);
				ChonMucCuoc.this.btnSokhac.setVisible(true);

				// Same reset as the keypad toggle, because quick-add sums do not read strTiendat
				// and the two modes must not mix amounts.
				if(taiXiuStage.chon == 1) {
					taiXiuStage.lblDatTai.setText("");
					taiXiuStage.lblDatXiu.setText("0");
					taiXiuStage.tiendat = 0;
					taiXiuStage.strTiendat = "";
				} else if(taiXiuStage.chon == 2) {
					taiXiuStage.lblDatTai.setText("0");
					taiXiuStage.lblDatXiu.setText("");
					taiXiuStage.tiendat = 0;
					taiXiuStage.strTiendat = "";
				}
			}
		};
		btnChonNhanh.setVisible(false);
		// Matches the keypad toggle's width so swapping the two does not shift the row.
		btnChonNhanh.setWidth(btnSokhac.getWidth());

		btnDongY = new MyButton("",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_ok"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				// A zero amount is refused with a notice. Otherwise the side and amount are sent
				// (side narrowed to byte, last argument 0), and onHide then clears the local
				// amount and chon right after sending.
				if (taiXiuStage.tiendat != 0) {
					SendData.onCuocTaiXiu((byte) taiXiuStage.chon,
							taiXiuStage.tiendat, (byte) 0);
					ChonMucCuoc.this.onHide();
				} else {
					taiXiuStage.screen.dialogThongBao.onShow("Vui lòng chọn mức cược > 0");
				}
			}
		};

		btnHuy = new MyButton("",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_taixiu_cancel"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				ChonMucCuoc.this.onHide();
			}
		};
		btnHuy.setSize(btnSokhac.getWidth(), btnSokhac.getHeight());

		// Bottom row is laid out right to left from x = 370: cancel flush to it, confirm 10 px to
		// its left, then the toggle 10 px further left; btnChonNhanh is stacked on btnSokhac.
		btnHuy.setPosition(370 - btnHuy.getWidth(), 20);
		btnDongY.setPosition(btnHuy.getX() - btnDongY.getWidth() - 10,
				btnHuy.getY());
		btnSokhac.setPosition(btnDongY.getX() - btnSokhac.getWidth() - 10,
				btnHuy.getY());
		btnChonNhanh.setPosition(btnSokhac.getX(), btnSokhac.getY());
		addActor(btnSokhac);
		addActor(btnChonNhanh);
		addActor(btnDongY);
		addActor(btnHuy);

		chonnhanh = new Group();
		chonnhanh.setSize(380, 80);
		// The input area starts 10 px above the top edge of the confirm button.
		chonnhanh.setPosition(0, btnDongY.getY(Align.top) + 10);
		addActor(chonnhanh);
		
		btn1k = new MyButton("1K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(1000L);
			}
		};
		btn1k.setSize(btn1k.getWidth(), btn1k.getHeight());
		chonnhanh.addActor(btn1k);

		
		btn5k = new MyButton("5K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(5000L);
			}
		};
		btn5k.setWidth(btn1k.getWidth());
		chonnhanh.addActor(btn5k);

		btn10k = new MyButton("10K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(10000L);
			}
		};
		btn10k.setWidth(btn1k.getWidth());
		chonnhanh.addActor(btn10k);
		
		btn50k = new MyButton("50K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(50000L);
			}
		};
		btn50k.setWidth(btn1k.getWidth());
		chonnhanh.addActor(btn50k);

		btn100k = new MyButton("100K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(100000L);
			}
		};
		chonnhanh.addActor(btn100k);

		btn500k = new MyButton("500K",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(500000L);
			}
		};
		btn500k.setWidth(btn1k.getWidth());
		chonnhanh.addActor(btn500k);

		btn1M = new MyButton("1M",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocNhanh(1000000L);
			}
		};
		chonnhanh.addActor(btn1M);

		btn10M = new MyButton("10M",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_cuoc"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				// 1000000L * 10 = 10,000,000.
				datCuocNhanh(1000000L * 10);
			}
		};
		btn10M.setWidth(btn1k.getWidth());
		chonnhanh.addActor(btn10M);

		// Two rows of four buttons with 2 px column gaps, anchored on btn10k at (30, -5). The top
		// row, 5 px above it, is 1K, 5K, 100K, 500K and the bottom row is 10K, 50K, 1M, 10M.
		// btn100k keeps its texture width, so it sets where the 500K column starts.
		btn10k.setPosition(30, -5);
		btn1k.setPosition(btn10k.getX(), btn10k.getY(Align.top) + 5);
		btn5k.setPosition(btn1k.getX(Align.right) + 2, btn1k.getY());
		btn50k.setPosition(btn5k.getX(),btn10k.getY());
		btn100k.setPosition(btn5k.getX(Align.right) + 2, btn1k.getY());
		btn500k.setPosition(btn100k.getX(Align.right) + 2, btn100k.getY());
		btn1M.setPosition(btn100k.getX(), btn10k.getY());
		btn10M.setPosition(btn500k.getX(), btn1M.getY());

		// The keypad occupies the same area as the quick grid, 20 px further right and 5 px lower.
		sokhac = new Group();
		sokhac.setVisible(false);
		sokhac.setSize(520,120);
		sokhac.setPosition(20, chonnhanh.getY()-5);
		addActor(sokhac);

		btn1 = new MyButton("1",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("1");
			}
		};
		sokhac.addActor(btn1);

		btn2 = new MyButton("2",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("2");
			}
		};
		sokhac.addActor(btn2);

		btn3 = new MyButton("3",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("3");
			}
		};
		sokhac.addActor(btn3);

		btn4 = new MyButton("4",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("4");
			}
		};
		sokhac.addActor(btn4);

		btn5 = new MyButton("5",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("5");
			}
		};
		sokhac.addActor(btn5);

		btn6 = new MyButton("6",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("6");
			}
		};
		sokhac.addActor(btn6);

		btn7 = new MyButton("7",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("7");
			}
		};
		sokhac.addActor(btn7);

		btn8 = new MyButton("8",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"),
				Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("8");
			}
		};
		sokhac.addActor(btn8);

		btn9 = new MyButton("9",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("9");
			}
		};
		sokhac.addActor(btn9);
		btn0 = new MyButton("0",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("0");
			}
		};
		sokhac.addActor(btn0);

		// Appends two zeros per click, subject to the same length limit as single digits.
		btn000 = new MyButton("00",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				datCuocSoKhac("00");
			}
		};
		sokhac.addActor(btn000);

		btnDel = new MyButton("<-",
				ResourceManager.shared().atlasTuanTu.findRegion("taixiu_sokhac"), Color.BLACK) {

			@Override
			public void precessClicked() {
				try {
					// Backspace removes the last typed character; on an empty string it stays
					// empty. Example: "1205" becomes "120", and tiendat becomes 120.
					if (taiXiuStage.strTiendat.length() > 0) {
						taiXiuStage.strTiendat = taiXiuStage.strTiendat.substring(0,
								taiXiuStage.strTiendat.length() - 1);
					} else {
						taiXiuStage.strTiendat = "";
					}
					if (taiXiuStage.strTiendat.equals("")) {
						taiXiuStage.tiendat = 0;
					} else {
						taiXiuStage.tiendat = Long.parseLong(taiXiuStage.strTiendat);
					}

					// When the amount is zero the label is left blank rather than showing a
					// formatted 0.
					if(taiXiuStage.chon == 1) {
						if(taiXiuStage.tiendat != 0) {
							taiXiuStage.lblDatTai.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
						}else {
							taiXiuStage.lblDatTai.setText("");
						}
					} else if(taiXiuStage.chon == 2) {
						if(taiXiuStage.tiendat != 0) {
							taiXiuStage.lblDatXiu.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
						} else {
							taiXiuStage.lblDatXiu.setText("");
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		};
		sokhac.addActor(btnDel);

		// Every key copies btn1's size, which is its texture size shrunk by 15 px in each
		// dimension.
		btn1.setSize(btn1.getWidth() - 15, btn1.getHeight() - 15);
		btn2.setSize(btn1.getWidth(), btn1.getHeight());
		btn3.setSize(btn1.getWidth(), btn1.getHeight());
		btn4.setSize(btn1.getWidth(), btn1.getHeight());
		btn5.setSize(btn1.getWidth(), btn1.getHeight());
		btn6.setSize(btn1.getWidth(), btn1.getHeight());
		btn7.setSize(btn1.getWidth(), btn1.getHeight());
		btn8.setSize(btn1.getWidth(), btn1.getHeight());
		btn9.setSize(btn1.getWidth(), btn1.getHeight());
		btn0.setSize(btn1.getWidth(), btn1.getHeight());
		btn000.setSize(btn1.getWidth(), btn1.getHeight());
		btnDel.setSize(btn1.getWidth(), btn1.getHeight());

		// Two rows of six keys from x = 50 with 3 px gaps: 1 to 6 along the bottom at y = -5, and
		// 7, 8, 9, 0, 00, <- directly above them with a 2 px gap.
		btn1.setPosition(50, -5);
		btn2.setPosition(btn1.getX(Align.right) + 3, btn1.getY());
		btn3.setPosition(btn2.getX(Align.right) + 3, btn2.getY());
		btn4.setPosition(btn3.getX(Align.right) + 3, btn3.getY());
		btn5.setPosition(btn4.getX(Align.right) + 3, btn4.getY());
		btn6.setPosition(btn5.getX(Align.right) + 3, btn5.getY());

		btn7.setPosition(50, btn6.getY() + btn6.getHeight() +2);
		btn8.setPosition(btn7.getX(Align.right) + 3, btn7.getY());
		btn9.setPosition(btn8.getX(Align.right) + 3, btn8.getY());
		btn0.setPosition(btn9.getX(Align.right) + 3, btn9.getY());
		btn000.setPosition(btn0.getX(Align.right) + 3, btn0.getY());
		btnDel.setPosition(btn000.getX(Align.right) + 3, btn000.getY());
		
		// The panel's own size is taken from the quick grid (380 x 80), not from the larger keypad
		// group.
		setSize(chonnhanh.getWidth(), chonnhanh.getHeight());
	}
	
	/**
	 * Appends keypad input only while the combined string stays under 9 characters, so at most 8
	 * digits (up to 99,999,999) fit in a long. Example: "1234567" + "8" is accepted, but "1234567"
	 * + "00" has length 9 and is ignored. Leading zeros are kept in the string but vanish in the
	 * value: "05" parses to 5. The active label always shows the formatted amount, even when it is
	 * 0.
	 */
	private void datCuocSoKhac(String number) {
		try {
			if ((taiXiuStage.strTiendat.length() < 9)
					&& ((taiXiuStage.strTiendat + number).length() < 9)) {
				taiXiuStage.strTiendat += number;
				if (taiXiuStage.strTiendat.equals("")) {
					taiXiuStage.tiendat = 0;
				} else {
					taiXiuStage.tiendat = Long
							.parseLong(taiXiuStage.strTiendat);
				}

				if(taiXiuStage.chon == 1) {
					taiXiuStage.lblDatTai.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
				} else if(taiXiuStage.chon == 2) {
					taiXiuStage.lblDatXiu.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
				}

			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a fixed sum to tiendat only if the total stays below 100,000,000; otherwise the click
	 * is silently ignored. Example: 95,000,000 + 10M = 105,000,000 is refused, but + 1M gives
	 * 96,000,000. strTiendat is not touched, which is why switching modes resets both values.
	 */
	private void datCuocNhanh(Long money) {
		if (taiXiuStage.tiendat + money < 100000000) {
			taiXiuStage.tiendat += money;
			if(taiXiuStage.chon == 1) {
				taiXiuStage.lblDatTai.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
			} else if(taiXiuStage.chon == 2) {
				taiXiuStage.lblDatXiu.setText(TaiXiuStage.formatMoney(taiXiuStage.tiendat));
			}
		}
	}

	/**
	 * Hides the panel and resets the stage's bet state: chon goes to 0, both labels show "0", and
	 * the amount and digit string are cleared. With chon at 0, later input still changes tiendat
	 * but updates no label until a side is chosen again.
	 */
	public void onHide() {
		setVisible(false);
		taiXiuStage.chon = 0;
		taiXiuStage.lblDatTai.setText("0");
		taiXiuStage.lblDatXiu.setText("0");
		taiXiuStage.tiendat=0;
		taiXiuStage.strTiendat="";
		
	}
}
