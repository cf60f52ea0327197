/*
 * Lets the player pick a bet amount from a list of levels with a slider, then sends the chosen
 * amount to the server and closes the dialog. initGroup builds the frame, title, amount label and
 * buttons once. onShow must follow it each time the dialog opens: it reloads the levels for the
 * current table type and rebuilds the slider. getBet maps the slider value through the equal-width
 * bands in delta to an entry of listBet, and the result is kept in money and shown in
 * currentMoney.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ListBetMoney;

import java.util.ArrayList;

public class GroupDatCuoc extends BaseGroup{
	private MyButton btnClose,btn_OK;
	protected Image bkgLabelTo,bkg;
	protected Label title;
	private Slider slider;
	/**
	 * Last picked amount. It is reset to the first bet level on each onShow, so pressing OK before
	 * moving the slider sends that first level.
	 */
	private long money = 1000;
	private Label currentMoney;
	/**
	 * listBet and delta are read side by side: delta holds the upper bound of each slider band,
	 * and listBet the bet returned for that band.
	 */
	ArrayList<Long> listBet = new ArrayList<>();
	ArrayList<Integer> delta = new ArrayList<>();


	public GroupDatCuoc(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {

		bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));

		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image bg=new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
		bg.setPosition(45,100);
		addActor(bg);
		
		bkgLabelTo=new Image(ResourceManager.shared().atlasTuanTu.findRegion("text_taoban"));
		bkgLabelTo.setPosition(bkg.getX()+bkg.getWidth()/2-bkgLabelTo.getWidth()/2,bkg.getY()+bkg.getHeight()/2+20);
		addActor(bkgLabelTo);
		
		title=new Label("ĐẶT TIỀN CƯỢC",ResourceManager.shared().lblStyleTahoma24);
		title.setColor(Color.valueOf("490e09"));
		title.setWidth(bkg.getWidth());
		
		title.setAlignment(Align.center);
		title.setPosition(bkg.getX(),bkg.getY()+bkg.getHeight()-40);
		addActor(title);
		
		currentMoney=new Label("1000", ResourceManager.shared().lblStyleTahoma20);
		currentMoney.setColor(Color.YELLOW);
		currentMoney.setSize(200, 40);
		currentMoney.setAlignment(Align.center);
		currentMoney.setPosition(bkg.getX()+bkg.getWidth()/2-currentMoney.getWidth()/2,bkg.getY()+bkg.getHeight()/2+25);

		addActor(currentMoney);
		
		btn_OK = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
				ResourceManager.shared().fonttahoma22, Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {
				SendData.onChangeBetMoney(money);
				dialog.onHide();
			}
		};
		btn_OK.setPosition(bkg.getX()+bkg.getWidth()/2 - btn_OK.getWidth()/2, bkg.getY()+100);

		addActor(btn_OK);
		
		btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		
		btnClose.setPosition(bkg.getX()+bkg.getWidth()-btnClose.getWidth()-1,bkg.getY()+bkg.getHeight()-btnClose.getHeight()-36);
		addActor(btnClose);
	}
	
	public void onShow() {
		if (listBet != null) {
			listBet.clear();
		} else {
			listBet = new ArrayList<Long>();
		}

		mainGame.removeActor(slider);
		// Table type 1 asks ListBetMoney for type 1 levels with the chip balance; every other type
		// asks for type 0 levels with the money balance.
		if (BaseInfo.gI().typeTable == 1) {
			long tienmax= BaseInfo.gI().mainInfo.chip;
			listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(1,tienmax).clone();
		} else {
			long tienmax= BaseInfo.gI().mainInfo.money;

			listBet = (ArrayList<Long>) ListBetMoney.gI().getBet(0,tienmax).clone();
		}

		if (listBet == null) {
			listBet = new ArrayList<Long>();

			listBet.add((long) 1000L);
			listBet.add((long) 10000L);
			listBet.add((long) 100000L);
			listBet.add((long) 1000000L);
		}
		currentMoney.setText(""+ BaseInfo.formatMoney(listBet.get(0)));
		money=listBet.get(0);
		
		// Range is 1000 to 100000 in 0.1 steps. Only the band the value falls in matters, not the
		// value itself.
		slider = new Slider(1000, 100000, 0.1f, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider.setWidth(450);
		slider.setPosition(bkg.getX() + bkg.getWidth()/2 - slider.getWidth()/2, currentMoney.getY() - 60);
		int size = listBet.size();


		if(delta != null) {
			delta.clear();
		} else {
			delta = new ArrayList<Integer>();
		}

		// split the slider range into equal steps, one per bet level
		for (int i = 0; i < size-1; i++) {
			// Bounds are computed in float and then cast. With the four fallback levels this gives
			// 25000, 50000 and 75000.
			delta.add((int) ((i + 1) * slider.getMaxValue() / size));
		}

		// The last bound is the maximum itself, so delta ends up with as many entries as listBet.
		delta.add((int) slider.getMaxValue());

		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				long x = (long) slider.getValue();
				money = getBet(x);
				currentMoney.setText(BaseInfo.formatMoney(money));
			}
		});

		addActor(slider);

	}

	/**
	 * Returns the bet for the first band whose bound exceeds x. With bounds 25000, 50000, 75000
	 * and 100000, x = 30000 fails the first test and passes the second, giving listBet.get(1). At
	 * x = 100000 no bound is greater, so the equality check returns the last level. 0 comes back
	 * when delta is empty or nothing matches.
	 */
	public long getBet(long x){

		if (delta == null || delta.size() <= 0)
			return 0;

		for (int i = 0; i < delta.size(); i++) {
			if (x < delta.get(i)) {
				return listBet.get(i);
			}
		}
		if (x == slider.getMaxValue()) {
			return listBet.get(listBet.size() - 1);
		}

		return 0;
	}
}
