/*
 * Builds a fan of six item buttons that open out from one point near a player and, when clicked,
 * ask the server to buy an item for that player. The constructor lays the buttons on a half-circle
 * of radius w and records those spots. onShow either snaps the buttons to the centre and slides
 * them out, or slides them back and hides the group once they land. setPosition turns the fan
 * toward one of four seats while keeping each button upright. All six buttons share one click
 * timestamp, so a purchase from any of them blocks purchases from the others for ten seconds.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class InfoDaocuUser extends Group{

    /**
     * Resting positions of the six buttons on the arc. They are captured once in the constructor
     * after layout and used by onShow as the targets of the opening slide, so they must be read
     * before any show or hide animation moves the buttons.
     */
    private float x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6;
    private ABSUser player;
    private MyButton item1, item2, item3, item4, item5, item6;
    /**
     * Time in milliseconds of the last purchase request sent by any of the six buttons. It starts
     * at 0, so the first click always sends, because the current clock is far past ten seconds.
     */
    private long last_time;

    /**
     * Final step of the closing animation: it hides the whole group and returns true, so the
     * action is finished after a single act call.
     */
    Action action = new Action() {
        @Override
        public boolean act(float delta) {
            setVisible(false);
            return true;
        }
    };
    /**
     * w is both the group's size and the radius of the arc. The buttons are centred on points at
     * distance w from the group's origin, so they reach past the group's own bounds to the left
     * and below.
     */
    public InfoDaocuUser(ABSUser player, float w) {
        this.player = player;
        setSize(w, w);
        // Every button shares the same background region and differs only in its icon and in the
        // item number it sends.
        item1 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                // Rate limit shared with the other five buttons. A click at 0 ms sends, a click at
                // 5000 ms sends nothing, and a click at 10001 ms sends again. The visibility
                // update below runs on every click either way.
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(1, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                // The expression isTouch ? false : true equals !isTouch, so the last two flags
                // always match. The first flag also follows !isTouch only with at most four users
                // and a gameID other than 3; otherwise it is forced to false.
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bia"));
        // The icon ignores touches, so a press on it falls through to the button underneath and
        // still reaches precessClicked.
        icon1.setTouchable(Touchable.disabled);
        // The icon is centred on the centre item1 reports at this point, before item1 is given its
        // arc position further down.
        icon1.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);
        item1.addActor(icon1);

        item2 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(2, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_ca chua"));
        icon2.setTouchable(Touchable.disabled);
        icon2.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);

        item2.addActor(icon2);

        item3 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(3, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon3 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_deptong"));
        icon3.setTouchable(Touchable.disabled);
        icon3.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);

        item3.addActor(icon3);

        item4 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(4, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon4 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_hoa hong"));
        icon4.setTouchable(Touchable.disabled);
        icon4.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);

        item4.addActor(icon4);

        item5 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(5, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon5 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_luudan"));
        icon5.setTouchable(Touchable.disabled);
        icon5.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);
        item5.addActor(icon5);

        item6 = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg")){
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - last_time > 10000){
                    SendData.onBuyItem(6, BaseInfo.gI().mainInfo.nick, player.getName());
                    last_time = System.currentTimeMillis();
                }
                if (player.casinoStage.nUsers <=4 && player.casinoStage.screen.game.gameID != 3)
                    player.setVisibleDuoi(!player.isTouch, !player.isTouch, player.isTouch ? false: true);
                else
                    player.setVisibleDuoi(false, !player.isTouch, player.isTouch ? false: true);
            }
        };
        Image icon6 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_trung"));
        icon6.setTouchable(Touchable.disabled);
        icon6.setPosition(item1.getX(Align.center), item1.getY(Align.center), Align.center);
        item6.addActor(icon6);

        // item1 sits at angle 0, centred on (w, 0). Each following button is 36 degrees further
        // round the upper half, so item6 at 180 degrees is centred on about (-w, 0).
        item1.setPosition(w - item1.getWidth() / 2f, -item1.getHeight() / 2f);
        // Worked example with w = 100: cos 36° ≈ 0.809 and sin 36° ≈ 0.588, so item2 is centred on
        // about (80.9, 58.8). Its corner is that point minus half its width and height.
        item2.setPosition((float) Math.cos(Math.toRadians(36)) * w - item2.getWidth() / 2f, (float) Math.sin(Math.toRadians(36)) * w - item2.getHeight() / 2f);
        item3.setPosition((float) Math.cos(Math.toRadians(72)) * w - item3.getWidth() / 2f, (float) Math.sin(Math.toRadians(72)) * w - item3.getHeight() / 2f);
        item4.setPosition((float) Math.cos(Math.toRadians(108)) * w - item4.getWidth() / 2f, (float) Math.sin(Math.toRadians(108)) * w - item4.getHeight() / 2f);
        item5.setPosition((float) Math.cos(Math.toRadians(144)) * w - item5.getWidth() / 2f, (float) Math.sin(Math.toRadians(144)) * w - item5.getHeight() / 2f);
        item6.setPosition((float) Math.cos(Math.toRadians(180)) * w - item6.getWidth() / 2f, (float) Math.sin(Math.toRadians(180)) * w - item6.getHeight() / 2f);

        // Snapshot of the laid-out corners. These are the open positions that the show animation
        // slides back to.
        x1 = item1.getX(); y1 = item1.getY();
        x2 = item2.getX(); y2 = item2.getY();
        x3 = item3.getX(); y3 = item3.getY();
        x4 = item4.getX(); y4 = item4.getY();
        x5 = item5.getX(); y5 = item5.getY();
        x6 = item6.getX(); y6 = item6.getY();

        // Children draw in the order they are added, so where buttons overlap, item6 is drawn on
        // top.
        addActor(item1);
        addActor(item2);
        addActor(item3);
        addActor(item4);
        addActor(item5);
        addActor(item6);



    }

    /**
     * Overload taking a seat number from 1 to 4; it is separate from Actor's float setPosition.
     * The group turns about its origin, which is the centre of the arc, and each button turns the
     * opposite way by the same amount so its icon stays upright. rotateBy adds to the current
     * angle, so calling this twice stacks the turns. Any other number does nothing.
     */
    public void setPosition(int pos) {
        switch (pos) {
            case 1:
                rotateBy(270);
                item1.rotateBy(-270);
                item2.rotateBy(-270);
                item3.rotateBy(-270);
                item4.rotateBy(-270);
                item5.rotateBy(-270);
                item6.rotateBy(-270);
                break;
            case 2:
                rotateBy(180);
                item1.rotateBy(-180);
                item2.rotateBy(-180);
                item3.rotateBy(-180);
                item4.rotateBy(-180);
                item5.rotateBy(-180);
                item6.rotateBy(-180);
                // Only seat 2 also moves the group 25 units right, after the half turn.
                setX(getX() + 25);
                break;
            case 3:
                rotateBy(90);
                item1.rotateBy(-90);
                item2.rotateBy(-90);
                item3.rotateBy(-90);
                item4.rotateBy(-90);
                item5.rotateBy(-90);
                item6.rotateBy(-90);
                break;
            case 4:
                // A full 360-degree turn leaves the fan facing as it was built. Unlike the other
                // seats, the buttons get an absolute rotation of -360 instead of a relative one,
                // which also replaces any turn left from earlier calls.
                rotateBy(360);
                item1.setRotation(-360);
                item2.setRotation(-360);
                item3.setRotation(-360);
                item4.setRotation(-360);
                item5.setRotation(-360);
                item6.setRotation(-360);
                break;
        }
    }

    /**
     * With true, every button snaps to the centre and slides out to its saved spot in 0.3 s. With
     * false, the buttons slide back to the centre in 0.3 s and the group is then hidden.
     */
    public void onShow(boolean show) {
        if (show){
            setVisible(true);
            // The hub position offsets each corner by half the button's size, so the button sits
            // centred on the group's origin.
            item1.setPosition(-item1.getWidth() / 2f, -item1.getHeight() / 2f);
            item2.setPosition(-item2.getWidth() / 2f, -item2.getHeight() / 2f);
            item3.setPosition(-item3.getWidth() / 2f, -item3.getHeight() / 2f);
            item4.setPosition(-item4.getWidth() / 2f, -item4.getHeight() / 2f);
            item5.setPosition(-item5.getWidth() / 2f, -item5.getHeight() / 2f);
            item6.setPosition(-item6.getWidth() / 2f, -item6.getHeight() / 2f);

            // Because of the snap above, each opening slide starts at the hub and ends at the arc
            // position saved in the constructor.
            item1.addAction(Actions.moveTo(x1 , y1 , 0.3f));
            item2.addAction(Actions.moveTo(x2 , y2 , 0.3f));
            item3.addAction(Actions.moveTo(x3 , y3 , 0.3f));
            item4.addAction(Actions.moveTo(x4 , y4 , 0.3f));
            item5.addAction(Actions.moveTo(x5 , y5 , 0.3f));
            item6.addAction(Actions.moveTo(x6 , y6 , 0.3f));

        }else {
            // Closing slide back to the hub. The group stays visible while it runs.
            item1.addAction(Actions.moveTo(-item1.getWidth() / 2f, -item1.getHeight() / 2f, 0.3f));
            item2.addAction(Actions.moveTo(-item2.getWidth() / 2f, -item2.getHeight() / 2f, 0.3f));
            item3.addAction(Actions.moveTo(-item3.getWidth() / 2f, -item3.getHeight() / 2f, 0.3f));
            item4.addAction(Actions.moveTo(-item4.getWidth() / 2f, -item4.getHeight() / 2f, 0.3f));
            item5.addAction(Actions.moveTo(-item5.getWidth() / 2f, -item5.getHeight() / 2f, 0.3f));
            // Only item6 carries the hide step. Since all six slides last 0.3 s, the group is
            // hidden just as the buttons reach the hub.
            item6.addAction(Actions.sequence(Actions.moveTo(-item6.getWidth() / 2f, -item6.getHeight() / 2f, 0.3f), action));
        }
    }
}
