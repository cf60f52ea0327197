/*
 * Shows a bet amount as a chip image with a money label to its right, with touch input disabled.
 * setMoneyChip stores the amount, picks one of five chip images by comparing it with multiples of
 * BaseInfo.gI().betMoney, and hides the chip when the amount is zero. setSoChip only stores the
 * value without touching the image or the label.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class Chip extends Group {
    private long soChip;
    private Image image_chip;
    private Group gr_lb_chip;
    private Label lb_sochip;

    public Chip(){
        gr_lb_chip=new Group();
        addActor(gr_lb_chip);

        image_chip=new Image(ResourceManager.shared().chipRegions[0][0]);
        addActor(image_chip);

        lb_sochip= new Label("100k", ResourceManager.shared().lblStyleMoneyYellow);
        lb_sochip.setWidth(67.2f);
        lb_sochip.setHeight(40f);
        lb_sochip.setAlignment(Align.left);

        setSize(lb_sochip.getWidth(),lb_sochip.getHeight()+image_chip.getHeight());
        gr_lb_chip.addActor(lb_sochip);
        lb_sochip.setY(lb_sochip.getY()-5);

        // The image sits at negative x, left of the group origin, centred vertically in the group
        // height.
        image_chip.setPosition(-image_chip.getWidth(),getHeight()/2-image_chip.getHeight()/2);

        gr_lb_chip.setPosition(image_chip.getX()+image_chip.getWidth(),
                image_chip.getY()+image_chip.getHeight()/ 2 -gr_lb_chip.getHeight()*0.5f/2
        +5);
        setTouchable(Touchable.disabled);


    }
    public void setSoChip(long soChip){
        this.soChip = soChip;
    }
    public void setMoneyChip( final long money){
        soChip=money;
        TextureRegionDrawable textDraw= new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][4]);
        // The thresholds are strict: with betMoney 100, money 2000 is not above 20x and gets index
        // 3; 2001 gets index 4, and anything up to 100 gets index 0.
        if(money>BaseInfo.gI().betMoney*20L) {
            textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][4]);
        } else if(money>BaseInfo.gI().betMoney*10L) {
            textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][3]);

        } else if(money>BaseInfo.gI().betMoney*5L) {
            textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][2]);

        } else if(money>BaseInfo.gI().betMoney*1L) {
            textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][1]);
        } else {
            textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][0]);

        }
        image_chip.setDrawable(textDraw);
        // Zero hides the chip without updating the label, which keeps its last text.
        if(money==0){
            setVisible(false);
        }else {
            setVisible(true);
            // The label text is set on the next frame, while getMoneyChip returns the new value at
            // once.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lb_sochip.setText(""+ BaseInfo.formatMoney(money));
                }
            });
        }
    }
    public long getMoneyChip(){
        return soChip;
    }


}
