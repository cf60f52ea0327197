/*
 * Shows a floating money label that rises over a player or a given point and then hides. Two
 * labels share one position, one for gains and one for losses. Each onFly overload clears earlier
 * actions, shows one label and hides the other, queues the text change on the render thread,
 * places the group, then runs a rise of 50 units over 0.8 s, a 2.5 s pause and a step that hides
 * the label. Scale and alignment are fixed by whichever constructor is used.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.xocdia.XocDiaStage;

public class MoneyFly extends Group {

    private Label lblMoneyWin;
    private Label lblMoneyLose;

    public MoneyFly(CasinoStage casinoStage) {
        // On an XocDiaStage the labels are left-aligned and drawn at 0.65 scale. On any other
        // stage they are centred and drawn at 0.85, the same as the no-argument constructor.
        if (casinoStage instanceof XocDiaStage) {
            lblMoneyWin = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
            lblMoneyWin.setWidth(175);
            lblMoneyWin.setAlignment(Align.left);
            lblMoneyWin.setPosition(0, 0);

            lblMoneyLose = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
            lblMoneyLose.setWidth(175);
            lblMoneyLose.setAlignment(Align.left);
            lblMoneyLose.setPosition(0, 0);

            this.addActor(lblMoneyWin);
            this.addActor(lblMoneyLose);

            this.setWidth(175);
            this.setScale(0.65f);
        } else {
            lblMoneyWin = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
            lblMoneyWin.setWidth(175);
            lblMoneyWin.setAlignment(Align.center);
            lblMoneyWin.setPosition(0, 0);

            lblMoneyLose = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
            lblMoneyLose.setWidth(175);
            lblMoneyLose.setAlignment(Align.center);
            lblMoneyLose.setPosition(0, 0);

            this.addActor(lblMoneyWin);
            this.addActor(lblMoneyLose);

            this.setWidth(175);
            this.setScale(0.85f);
        }

    }

    /**
     * Formats the amount itself. Positive amounts use the win label with a "+" sign, negative ones
     * use the lose label with a "-" sign, and zero shows nothing.
     */
    public void onFly(ABSUser player, long money, int gameID) {
        float toX, toY = player.getY();
        toX = player.getX(Align.center) - this.getWidth() / 2;
        // Clearing first stops a previous flight's final step from hiding a label that this call
        // just showed.
        this.clearActions();
        // For zero, nothing is shown or moved, so apart from the cleared actions the group stays
        // as it was.
        if (money != 0) {
            if (money > 0) {
                if (gameID == 9) {
                    // For game 9, X is the player's left edge less half the avatar frame's width.
                    // In every other case the group is centred on the player.
                    toX = player.getX() - player.img_KhungAvatar.getWidth() / 2;
                } else {
                    toX = player.getX(Align.center) - this.getWidth() / 2;
                }
                final String strmoney = "+" + BaseInfo.formatMoney(money);
                lblMoneyWin.setVisible(true);
                lblMoneyLose.setVisible(false);

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lblMoneyWin.setText(strmoney);
                    }
                });
                // The position is set before the sequence is built, so this.getX() inside it
                // equals toX and the move only rises vertically.
                this.setPosition(toX, toY);

                // The final custom Action returns true, so it hides the label once and ends the
                // sequence in a single frame.
                this.addAction(Actions.sequence(
                        Actions.moveTo(this.getX(), toY + 50, 0.8f),
                        Actions.delay(2.5f),
                        new Action() {

                            @Override
                            public boolean act(float delta) {
                                lblMoneyWin.setVisible(false);
                                return true;
                            }
                        }));
            } else {
                // Negated so formatMoney gets a positive value and the sign comes only from the
                // "-" prefix. Example: -2000 is shown as "-" followed by the formatted 2000.
                money = -1 * money;
                final String strmoney = "-" + BaseInfo.formatMoney(money);
                lblMoneyLose.setVisible(true);
                lblMoneyWin.setVisible(false);
                // Unlike the gain branch, X is always the player-centred value here, with no
                // game-9 case.
                this.setPosition(toX, toY);

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lblMoneyLose.setText(strmoney);
                    }
                });

                this.addAction(Actions.sequence(
                        Actions.moveTo(this.getX(), toY + 50, 0.8f),
                        Actions.delay(2.5f),
                        new Action() {

                            @Override
                            public boolean act(float delta) {
                                lblMoneyLose.setVisible(false);
                                return true;
                            }
                        }));
            }
        }

    }

    public MoneyFly() {
        lblMoneyWin = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
        lblMoneyWin.setWidth(175);
        lblMoneyWin.setAlignment(Align.center);
        lblMoneyWin.setPosition(0, 0);

        lblMoneyLose = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
        lblMoneyLose.setWidth(175);
        lblMoneyLose.setAlignment(Align.center);
        lblMoneyLose.setPosition(0, 0);

        this.addActor(lblMoneyWin);
        this.addActor(lblMoneyLose);

        this.setWidth(175);
        this.setScale(0.85f);
    }

    /**
     * Uses the already-formatted player.moneyFly string instead of an amount. The label is chosen
     * by whether that string contains "+".
     */
    public void onFly(final ABSUser player, int gameID) {
        float toX, toY = player.getY();
        // In each of these branches toX ends up as the player's horizontal centre less half this
        // group's width plus 20. Example: centre 400 and width 175 give 332.5.
        if (gameID == 2 || gameID == 4
                || gameID == 5 || gameID == 8) {

            if (player.pos == 4) {
                if (player.moneyFly.length() > 6) {

                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;
                } else {
                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

                }
            } else {
                toX = player.getX(Align.center) - this.getWidth() / 2 + 20;
            }
        } else if (gameID == 3) {
            if (player.pos == 1) {
                if (player.moneyFly.length() > 4) {

                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;
                } else {
                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

                }
            } else if (player.pos == 3) {
                if (player.moneyFly.length() > 4) {

                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;
                } else {
                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

                }
            } else {
                toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

            }
        } else {
            if (player.pos == 3 || player.pos == 0) {

                if (player.moneyFly.length() > 4) {
                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;
                } else {
                    toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

                }
            } else {
                toX = player.getX(Align.center) - this.getWidth() / 2 + 20;

            }
        }

        // Game 9 replaces X with the player's left edge less half the avatar frame width, and
        // drops Y by 30 for seats 3, 4 and 5.
        if (gameID == 9) {
            toX = player.getX() - player.img_KhungAvatar.getWidth() / 2;
            if (player.pos == 3 || player.pos == 4 || player.pos == 5) {
                toY = player.getY() - 30;
            }
        }

        // Games 0, 4 and 5 start 15 units above the player. These IDs do not overlap with 9, so
        // only one of the two Y changes applies.
        if (gameID == 0 || gameID == 5 || gameID == 4) {
            toY = player.getY() + 15;
        }
        this.clearActions();

        // The 0.8 font scale stays on both labels afterwards, including for later calls to the
        // other overloads.
        lblMoneyWin.setFontScale(0.8f);
        lblMoneyLose.setFontScale(0.8f);
        // Any string without "+", including one with no sign at all, goes to the lose label.
        if (player.moneyFly.contains("+")) {
            lblMoneyWin.setVisible(true);
            lblMoneyLose.setVisible(false);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // player.moneyFly is read when the runnable runs, not when onFly is called, so
                    // a value changed in between is the one shown.
                    lblMoneyWin.setText(player.moneyFly);
                }
            });
            this.setPosition(toX, toY);

            this.addAction(Actions.sequence(
                    Actions.moveTo(this.getX(), toY + 50, 0.8f),
                    Actions.delay(2.5f),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            lblMoneyWin.setVisible(false);
                            return true;
                        }
                    }));
        } else {
            lblMoneyLose.setVisible(true);
            lblMoneyWin.setVisible(false);
            this.setPosition(toX, toY);

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lblMoneyLose.setText(player.moneyFly);
                }
            });

            this.addAction(Actions.sequence(
                    Actions.moveTo(this.getX(), toY + 50, 0.8f),
                    Actions.delay(2.5f),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            lblMoneyLose.setVisible(false);
                            return true;
                        }
                    }));
        }

    }

    /**
     * Flies from a fixed point instead of a player.
     */
    public void onFly(float x, float y, long money) {
        this.clearActions();
        // Here zero counts as a gain and shows "+" with the formatted zero, whereas the player
        // overload shows nothing for zero.
        if (money >= 0) {
            final String strmoney = "+" + BaseInfo.formatMoney(money);
            lblMoneyWin.setVisible(true);
            lblMoneyLose.setVisible(false);

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lblMoneyWin.setText(strmoney);
                }
            });
            this.setPosition(x, y);

            this.addAction(Actions.sequence(
                    Actions.moveTo(this.getX(), y + 50, 0.8f),
                    Actions.delay(2.5f),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            lblMoneyWin.setVisible(false);
                            return true;
                        }
                    }));
        } else {
            money = -1 * money;
            final String strmoney = "-" + BaseInfo.formatMoney(money);
            lblMoneyLose.setVisible(true);
            lblMoneyWin.setVisible(false);
            this.setPosition(x, y);

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lblMoneyLose.setText(strmoney);
                }
            });

            this.addAction(Actions.sequence(
                    Actions.moveTo(this.getX(), y + 50, 0.8f),
                    Actions.delay(2.5f),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            lblMoneyLose.setVisible(false);
                            return true;
                        }
                    }));
        }

    }

}
