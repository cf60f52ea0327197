/*
 * Group that plays a dice-roll animation and, 1.55 seconds later, swaps it for the given three-die
 * result and darkens the matching bet types on the owning table. The group takes the animation's
 * size, and the result view sits at 30,30 inside it, hidden until the delay ends.
 */
package com.ralvelio.jqkpro.stagegame.baucua;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaDiceAnimation;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaDiceResult;

public class BauCuaDiceController extends Group {

    private BauCuaTable bauCuaTable;
    private BauCuaDiceAnimation bauCuaDiceAnimation;
    private BauCuaDiceResult bauCuaDiceResult;


    public BauCuaDiceController(BauCuaTable _bauCuaTable) {
        bauCuaTable = _bauCuaTable;

        bauCuaDiceAnimation = new BauCuaDiceAnimation();
        bauCuaDiceResult = new BauCuaDiceResult();
        addActor(bauCuaDiceAnimation);
        addActor(bauCuaDiceResult);
        bauCuaDiceResult.setPosition(30,30);
        setSize(bauCuaDiceAnimation.getWidth(),bauCuaDiceAnimation.getHeight());

        bauCuaDiceResult.setVisible(false);
    }

    /**
     * The result array is read only when the delayed action fires, and bauCuaTable.bauCuaBetType
     * is looked up at that moment too, so that field may be assigned after this controller is
     * built.
     */
    public void startRollaDice(final int[] result) {
        bauCuaDiceResult.setVisible(false);
        bauCuaDiceAnimation.setVisible(true);
        bauCuaDiceAnimation.startAnimation();
        BaseInfo.gI().xocdia();

        addAction(Actions.delay(1.55f, Actions.run(new Runnable() {
            @Override
            public void run() {
                bauCuaDiceAnimation.setVisible(false);
                bauCuaDiceResult.setVisible(true);
                bauCuaDiceResult.setResult(result);
                bauCuaTable.bauCuaBetType.setBetTypeToDark(result);
            }
        })));
    }

}
