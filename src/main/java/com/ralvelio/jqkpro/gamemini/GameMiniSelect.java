/*
 * Builds a draggable floating menu: a round toggle button with a spinning icon and light on top,
 * over a hidden panel of four buttons that each send a join request through SendData. The toggle
 * shows or hides the panel, and a click on the panel background hides it again. Dragging the
 * toggle moves the whole group, and act pulls the group back whenever the toggle leaves the
 * 960x540 view. The drag listener and the toggle's click handler share the isDragging flag so that
 * a drag does not also toggle the panel.
 */
package com.ralvelio.jqkpro.gamemini;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;

public class GameMiniSelect extends GameStage {

	private Image background;
	/**
	 * True from dragStart to dragStop; while it is set, the toggle button ignores clicks.
	 */
	private boolean isDragging;
	private MyButton ic_selectGame;
	private Image ic_game_mini_icon;
	private Image img_light;
	private MyButton btn_taixiu;
	private MyButton btn_xeng;
	private MyButton btn_baucua;
	private MyButton btn_poker;

	private Group groupSelect;
	private Group groupGamemini;

	public GameMiniSelect(MainScreen screen) {
		super(screen);
		initSelect(screen);
	}

	private void initSelect(MainScreen screen) {
		groupSelect = new Group();
		groupGamemini = new Group();
		background = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("bg_gamemini"));
		isDragging = false;
		// Any click on the panel background closes the panel; the game buttons sit above it and
		// get their own clicks first.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				groupGamemini.setVisible(false);
			}
		});
		ic_selectGame = new MyButton("ic_game_mini_icon") {

			@Override
			public void precessClicked() {
				// Only a click that is not part of a drag flips the panel.
				if (!isDragging) {
					groupGamemini.setVisible(!groupGamemini.isVisible());
				}
			}
		};
		ic_selectGame.setOrigin(Align.center);
		ic_game_mini_icon = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("ic_game_mini"));
		ic_game_mini_icon.setTouchable(Touchable.disabled);
		ic_game_mini_icon.setOrigin(Align.center);
		// Turns 3600 degrees every 10 seconds, one full turn per second, repeated without end.
		ic_game_mini_icon.addAction(Actions.forever(Actions
				.rotateBy(360 * 10, 10)));
		img_light = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("top_light"));
		img_light.setOrigin(Align.center);
		img_light.addAction(Actions.forever(Actions.rotateBy(360 * 10, 10)));
		img_light.setTouchable(Touchable.disabled);
		btn_taixiu = new MyButton("ic_taixiu_mini") {
			@Override
			public void precessClicked() {
				// The room id used for the join is also stored as the room id for this game.
				SendData.onjoinTaiXiu(BaseInfo.gI().roomId);
				BaseInfo.gI().roomIdTaiXiu = BaseInfo.gI().roomId;
			}
		};
		btn_baucua = new MyButton("ic_baucua_mini") {
			@Override
			public void precessClicked() {
				SendData.onJoinBauCua(BaseInfo.gI().roomId);
				BaseInfo.gI().roomIdBauCua = BaseInfo.gI().roomId;
			}
		};
		btn_xeng = new MyButton("ic_xeng_mini") {
			@Override
			public void precessClicked() {
				SendData.onJoinXengHoaQua();
			}
		};
		btn_poker = new MyButton("ic_poker_mini") {
			@Override
			public void precessClicked() {
				// Poker mini can be joined only while isMauBinh is false; otherwise the player
				// sees a notice dialog and no request is sent.
				if(!BaseInfo.gI().isMauBinh){
					SendData.onJoinPokerMini(BaseInfo.gI().roomIdPokerMini);	
				}else{
					screen.dialogThongBao.onShow("Trong khi chơi Mậu Binh không thể chơi Poker Mini");
				}
			}
		};
		// The panel starts hidden, so only the toggle shows until the first click.
		groupGamemini.setVisible(false);
		groupGamemini.addActor(background);
		groupGamemini.addActor(btn_taixiu);
		groupGamemini.addActor(btn_xeng);
		groupGamemini.addActor(btn_baucua);
		groupGamemini.addActor(btn_poker);
		// Actors added later are drawn on top, so the icon, toggle and light stack above the
		// panel; the icon and light take no touches, so clicks reach the toggle.
		groupSelect.addActor(groupGamemini);
		groupSelect.addActor(ic_game_mini_icon);
		groupSelect.addActor(ic_selectGame);
		groupSelect.addActor(img_light);
		addActor(groupSelect);
		// The toggle is centred on the background, which sits at the group origin, the icon is
		// centred on the toggle, and the light is centred on the icon with a 2-unit shift to the
		// right.
		ic_selectGame.setPosition(
				background.getX(Align.center) - ic_selectGame.getWidth() / 2,
				background.getY(Align.center) - ic_selectGame.getHeight() / 2);
		ic_game_mini_icon.setPosition(
				ic_selectGame.getX(Align.center)
						- ic_game_mini_icon.getWidth() / 2,
				ic_selectGame.getY(Align.center)
						- ic_game_mini_icon.getHeight() / 2);
		img_light.setPosition(ic_game_mini_icon.getX(Align.center)
				- img_light.getWidth() / 2 + 2, ic_game_mini_icon
				.getY(Align.center) - img_light.getHeight() / 2);
		// Tai xiu sits above the centre, xeng at the bottom (20 up), bau cua at the left edge (40
		// in), and poker just right of the centre.
		btn_taixiu.setPosition(background.getX(Align.center)
				- btn_taixiu.getWidth() / 2, background.getY(Align.center)
				+ btn_taixiu.getHeight() / 2);
		btn_xeng.setPosition(background.getX(Align.center)
				- btn_xeng.getWidth() / 2, background.getY() + 20);
		btn_baucua.setPosition(background.getX() + 40, background
				.getY(Align.center)
				- btn_baucua.getHeight() / 2);
		btn_poker.setPosition(background.getX(Align.center)
				+ btn_poker.getWidth() / 2 - 10, background
				.getY(Align.center)
				- btn_poker.getHeight() / 2);

		groupSelect.setSize(background.getWidth(), background.getHeight());
		// The full background size is set first so the position uses it; for example, a 300-wide
		// group gets x = 960 - 200 - 40 = 720.
		groupSelect.setPosition((960f - groupSelect
				.getWidth() / 1.5f) - 40, 540f
				- groupSelect.getHeight() / 1.5f);
		// The height is then cut by 80, which changes the bottom clamp in act.
		groupSelect.setSize(background.getWidth(),
				background.getHeight() - 80);

		ic_selectGame.addListener(new DragListener() {

			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				super.dragStart(event, x, y, pointer);
				isDragging = true;
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				super.drag(event, x, y, pointer);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				// x and y are in the toggle's own coordinates, so subtracting half its size keeps
				// the toggle centred under the pointer.
				groupSelect.moveBy(x - ic_selectGame.getWidth() / 2, y
						- ic_selectGame.getHeight() / 2);
			}

			@Override
			public void dragStop(InputEvent event, float x, float y,
					int pointer) {
				super.dragStop(event, x, y, pointer);
				isDragging = false;
			}

		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// keep the selector button inside the 960x540 view
		if ((ic_selectGame.getX() + ic_selectGame.getParent().getX() + ic_selectGame
				.getWidth()) > 960f) {
			groupSelect.setX(960f
					- (ic_selectGame.getWidth() * 2.5f));
		} else if ((ic_selectGame.getX() + ic_selectGame.getParent().getX()) < 0) {
			groupSelect.setX(-groupSelect.getWidth() / 2
					+ (ic_selectGame.getWidth() * 2));
		} else if ((ic_selectGame.getY() + ic_selectGame.getParent().getY() + ic_selectGame
				.getHeight()) > 540f) {
			groupSelect.setY((540f) - (ic_selectGame.getHeight() * 2.5f));
		} else if ((ic_selectGame.getY() + ic_selectGame.getParent().getY()) < 0) {
			// With the toggle vertically centred on the background and the group height cut by 80,
			// this puts the toggle's bottom 40 units above the lower edge.
			groupSelect.setY(-groupSelect.getHeight() / 2
					+ ic_selectGame.getHeight() / 2);
		}
	}

	/**
	 * Hides or shows the whole selector group; the panel keeps its own open or closed state.
	 */
	public void setVisible(boolean isVisible) {
		groupSelect.setVisible(isVisible);
	}

}
