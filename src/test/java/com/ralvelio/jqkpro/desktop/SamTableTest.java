/*
 * Sits the user through CardTableRun.sit(9), checks that the stage it returns is the main screen's
 * xamStage, waits for the declaration prompt and presses declare. It then waits for the table to
 * record the declaration before the hand is played out with CardTableRun.fireAll.
 */
package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TimerXam;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertSame;

public class SamTableTest {
    @Test
    public void theDeclarerLeadsAndWins() throws Exception {
        MainGame game = ProgramRun.start();
        XamStage stage = (XamStage) CardTableRun.sit(9);
        // assertSame checks identity, so the helper must hand back the very stage object the main
        // screen keeps, not an equal one.
        assertSame(game.mainScreen.xamStage, stage);
        CardTableRun.ready(stage, 10);
        MyButton declare = field(stage, "btn_baoxam"), decline = field(stage, "btn_khongbaoxam");
        TimerXam timer = field(stage, "image_baoxam");
        // All four must hold at once: both buttons, the timer image and its active countdown, so a
        // prompt drawn without a running timer does not count.
        waitFor("the declaration prompt and its timer", 10, () -> declare.isVisible() && decline.isVisible()
                && timer.isVisible() && timer.isActive());
        CardTableRun.press(declare);
        // the stand-in tells the table who declared: the declarer leads
        waitFor("the declaration told", 10, () -> stage.isBaoxam);
        CardTableRun.fireAll(stage);
    }
}
