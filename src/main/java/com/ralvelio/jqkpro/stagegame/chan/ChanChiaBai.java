package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;

import java.io.IOException;

/**
 * The start of a game and the draw pile. The deck lies in SO_NOC face-down piles; the player
 * named by ChanConfig.ALERT_PLAYER_CHON_BAI first chooses the pile that becomes the draw pile
 * (nọc, cmd -16), then one of the other piles, whose top card is turned up as the bài cái
 * (cmd -15). Each choice has ChanConfig.TIME_CHON_BAI_NOC seconds.
 */
public class ChanChiaBai extends Group {
    /**
     * What the local player did in the current turn: drew a card, or ate one.
     */
    public static boolean _isBocBai, _isAnbai;

    private static final int SO_NOC = 5;
    private static final float SPACE_NOC = 75;
    private static final int CHON_NOC = 1;
    private static final int CHON_CAI = 2;

    /**
     * The draw pile; it is on the stage itself, so it shows also while this panel is hidden.
     */
    public MyButton btn_bocBai;
    private final ChanStage chanStage;
    private final Image[] noc = new Image[SO_NOC];
    private final CardChan cardCai;
    private final Label lblAlert;
    // 0 when nothing is to be chosen, else CHON_NOC or CHON_CAI.
    private int state;
    private boolean daChon;
    private int nocChon;
    private float timeChon;

    public ChanChiaBai(ChanStage chanStage) {
        this.chanStage = chanStage;
        for (int i = 0; i < SO_NOC; i++) {
            final int index = i;
            noc[i] = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chan_card_up"));
            noc[i].setSize(CardChan.W, CardChan.H);
            noc[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    chonNoc(index);
                }
            });
            addActor(noc[i]);
        }
        cardCai = new CardChan();
        addActor(cardCai);
        lblAlert = new Label("", ResourceManager.shared().lblStyleTahoma20);
        lblAlert.setAlignment(Align.center);
        lblAlert.setSize(960, 30);
        // Above the piles: y = 270 + 65 + 10 = 345.
        lblAlert.setPosition(0, 270 + CardChan.H / 2 + 10);
        addActor(lblAlert);

        btn_bocBai = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("chan_card_up")) {
            @Override
            public void precessClicked() {
                SendData.onGetCardNoc();
            }
        };
        btn_bocBai.setSize(CardChan.W, CardChan.H);
        // Centred on (480, 270), the point the middle pile is centred on too.
        btn_bocBai.setPosition(480 - CardChan.W / 2, 270 - CardChan.H / 2);
        btn_bocBai.setVisible(false);
        chanStage.addActor(btn_bocBai);
        // Lays out the piles in their start slots and hides the bài cái card.
        resetAll();
    }

    public void Start() {
        // Clears the last game's choices before the choosing begins.
        resetAll();
        state = CHON_NOC;
    }

    /**
     * Only the chooser's clicks count, one per choice; a pile already taken as the draw pile
     * cannot be the bài cái.
     */
    private void chonNoc(int index) {
        // The local seat counts only if its display name is the chooser's. daChon blocks a second
        // click until the server's answer reopens the choice.
        if (daChon || !chanStage.players[0].displayname.equals(ChanConfig.ALERT_PLAYER_CHON_BAI)) {
            return;
        }
        if (state == CHON_NOC) {
            daChon = true;
            SendData.onChonBaiNoc(index);
        } else if (state == CHON_CAI && index != nocChon) {
            daChon = true;
            SendData.onChonBaiCai(index);
        }
    }

    /**
     * -16: int, the pile chosen as the draw pile. It moves to the middle, the others close up
     * around it, and the choice of the bài cái begins.
     */
    public void setEffectCardNoc(Message message) {
        try {
            nocChon = message.reader().readInt();
            // The chosen pile goes to slot 0; the others take -2, -1, 1, 2 in order, skipping 0.
            // With nocChon 1: pile 0 to -2, pile 2 to -1, pile 3 to 1, pile 4 to 2.
            int slot = -2;
            for (int i = 0; i < SO_NOC; i++) {
                if (i == nocChon) {
                    moveNoc(i, 0);
                } else {
                    if (slot == 0) {
                        slot++;
                    }
                    moveNoc(i, slot++);
                }
            }
            state = CHON_CAI;
            daChon = false;
            // The countdown starts again for the second choice.
            timeChon = 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void moveNoc(int i, int slot) {
        // Centres a card on its slot: slot 0 gives x 462, slot 2 gives 612.
        noc[i].addAction(Actions.moveTo(480 + slot * SPACE_NOC - CardChan.W / 2, 270 - CardChan.H / 2,
                0.4f, Interpolation.pow2Out));
    }

    /**
     * -15: int, the pile chosen; byte, its top card, which is turned up.
     */
    public void setEffectBaiCai(Message message) {
        try {
            int index = message.reader().readInt();
            cardCai.setId(message.reader().readByte());
            // Takes the pile's current position, which is still mid-move if its action has not
            // ended.
            cardCai.setPosition(noc[index].getX(), noc[index].getY());
            cardCai.setVisible(true);
            noc[index].setVisible(false);
            // State 0 stops the countdown text in act.
            state = 0;
            lblAlert.setText("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The hands are dealt: the piles go, and the draw pile (btn_bocBai) takes the middle.
     */
    public void hideEffectVaSetBaiNoc() {
        state = 0;
        lblAlert.setText("");
        cardCai.setVisible(false);
        for (Image image : noc) {
            image.setVisible(false);
        }
    }

    public void resetAll() {
        hideEffectVaSetBaiNoc();
        daChon = false;
        nocChon = -1;
        timeChon = 0;
        for (int i = 0; i < SO_NOC; i++) {
            // Stops a move left from the last game, which would otherwise carry a pile away from
            // its start slot.
            noc[i].clearActions();
            noc[i].setPosition(480 + (i - 2) * SPACE_NOC - CardChan.W / 2, 270 - CardChan.H / 2);
            noc[i].setVisible(true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state != 0) {
            // ChanStage sets the chooser and the time right after Start, so they are read here.
            timeChon += delta;
            // Rounded up, so with 10 seconds and 0.2 passed it shows 10; it shows 0 once time is
            // up, never less.
            int con = Math.max(0, (int) Math.ceil(ChanConfig.TIME_CHON_BAI_NOC - timeChon));
            lblAlert.setText(ChanConfig.ALERT_PLAYER_CHON_BAI
                    + (state == CHON_NOC ? " chọn nọc: " : " chọn bài cái: ") + con);
        }
    }
}
