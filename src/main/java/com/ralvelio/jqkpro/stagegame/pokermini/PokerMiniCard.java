/*
 * Draws one slot-machine reel: a card-sized scroll window over a vertical column of 51 cards with
 * random faces. spinCardById writes the result into the last card. It then scrolls to a random
 * card once per frame for 100 frames, and finally scrolls to the bottom so the result card is left
 * in view.
 */
package com.ralvelio.jqkpro.stagegame.pokermini;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.CardPoker;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ResourceManager;

import java.util.ArrayList;

public class PokerMiniCard extends Group {
    private Image background;
    private ArrayList<CardPoker> listCard;
    private Table table;
    private ScrollPane scrollPane;

    public PokerMiniCard() {
        init();
    }

    private void init() {
        background = new Image(ResourceManager.shared().atlasTuanTu.findRegion("pk_mini_card_bg"));
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        listCard = new ArrayList<>();

        table = new Table();

        // Filler cards with random ids from 0 to 51; only the last card's id is replaced on a
        // spin.
        for (int i = 0; i < 51; i++) {
            CardPoker c = new CardPoker();
            CardPoker.setCardType(0);
            c.setTouchable(Touchable.disabled);
            c.setId(MathUtils.random(0, 51));
            //group
            Group group = new Group();
            group.addActor(c);
            group.setSize(c.getWidth(), c.getHeight());
            table.add(group).row();
            listCard.add(c);
        }

        scrollPane = new ScrollPane(table);
        // Allows vertical scrolling only, so the reel moves up and down.
        scrollPane.setScrollingDisabled(true, false);
        // The viewport is exactly one card high, so only one card shows at a time.
        scrollPane.setSize(CardPoker._W(), CardPoker._H());
        addActor(scrollPane);
        scrollPane.setPosition(background.getX(Align.center) - scrollPane.getWidth() / 2,
                background.getY(Align.center) - scrollPane.getHeight() / 2);

        // The whole reel ignores touch, so the player cannot drag it by hand.
        setTouchable(Touchable.disabled);
    }

    /**
     * @param id: id of card
     */
    public void spinCardById(int id) {
        CardPoker poker = listCard.get(listCard.size() - 1);
        CardPoker.setCardType(0);
        // The last card in the column holds the result that the final scroll reveals.
        listCard.get(listCard.size() - 1).setId(id);

        // RepeatAction restarts the run action each time it completes, giving one random jump per
        // frame for 100 frames.
        scrollPane.addAction(Actions.sequence(Actions.repeat(100, Actions.run(new Runnable() {
            @Override
            public void run() {
                scrollPane.setScrollY(CardPoker._H() * MathUtils.random(0, 51));
            }
        })), Actions.run(new Runnable() {
            @Override
            public void run() {
                // 51 × H is past the maximum scroll of 50 × H, and ScrollPane clamps it to the
                // bottom, which shows the last (result) card.
                scrollPane.setScrollY(CardPoker._H() * listCard.size());
            }
        })));
    }
}
