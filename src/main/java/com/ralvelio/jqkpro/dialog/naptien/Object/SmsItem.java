/*
 * A clickable SMS top-up tile showing a price in VNĐ over an amount in xu. Clicks on the inner
 * button are forwarded to the abstract onClick, so each subclass decides what a tap does.
 */
package com.ralvelio.jqkpro.dialog.naptien.Object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract  class SmsItem extends Group {
    private MyButton btn_sms;
    private Label lbl_xu,lbl_money;

    public SmsItem(final int money, final int xu){
        // The button's click hook calls the enclosing item's onClick.
        btn_sms = new MyButton("item_sms") {
            @Override
            public void precessClicked() {
                SmsItem.this.onClick();
            }
        };
        lbl_money = new Label(BaseInfo.formatMoney(money)+ " VNĐ", ResourceManager.shared().lblStyleArial18);
        lbl_money.setFontScale(1.1f);
        lbl_xu = new Label(BaseInfo.formatMoney(xu) + " Xu", ResourceManager.shared().lblStyleArial18);
        lbl_xu.setFontScale(1.2f);
        lbl_money.setWidth(btn_sms.getWidth());
        lbl_xu.setWidth(btn_sms.getWidth());
        // The group is sized to the button, so the item's hit area and its table cell match the
        // button.
        setSize(btn_sms.getWidth(), btn_sms.getHeight());
        lbl_money.setAlignment(Align.center);
        lbl_xu.setAlignment(Align.center);
        lbl_money.setColor(Color.WHITE);
        lbl_xu.setColor(Color.WHITE);
        // The labels don't take touches, so a tap on the text falls through to the button
        // underneath.
        lbl_money.setTouchable(Touchable.disabled);
        lbl_xu.setTouchable(Touchable.disabled);
        lbl_money.setY(33);
        // The xu label sits below the button's top by the money label's height plus 15 px.
        lbl_xu.setY(btn_sms.getY(Align.top) - lbl_money.getPrefHeight()-15);
        addActor(btn_sms);
        addActor(lbl_money);
        addActor(lbl_xu);
    }

    public abstract void onClick();

    /**
     * Rewrites both labels in place, so an existing item can show new amounts without being
     * rebuilt.
     */
    public void setDefault(int money,int xu){
        lbl_money.setText(BaseInfo.formatMoney(money)+ " VNĐ");
        lbl_xu.setText(BaseInfo.formatMoney(xu)+ "XU");
    }
}
