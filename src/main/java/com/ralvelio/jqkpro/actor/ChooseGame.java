/*
 * Shows eleven game icons as a horizontal carousel with five visible at a time and the centred one
 * largest. Tapping the centred icon passes its game ID to SendData.onSendGameID. Swipes, flings
 * and the two arrow buttons all go through onLeft or onRigh. These queue actions that step
 * currentIndex with backButton or nextButton and then call setAllMybuton to lay out the five
 * visible slots again. Each step first clears this group's pending actions, so a new gesture
 * replaces any queued steps. addB must be called to put the arrow buttons on the menu stage.
 */
package com.ralvelio.jqkpro.actor;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.MenuStage;

public class ChooseGame extends Group {

	/**
	 * Left x of each of the five visible slots, ordered left to right; slot 2 is the centre.
	 */
	private float[] xButton;

	private float yButton;

	/**
	 * Index into myListButtonGame of the icon in the centre slot; only that icon reacts to a
	 * click.
	 */
	private int currentIndex = 0;

	private MyGameButton myListButtonGame[];

	/**
	 * True from touchDown until the first pan step or touchUp, so a drag steps once on its first
	 * movement.
	 */
	private boolean isDown;

	/**
	 * Height of the icon_tlmn atlas region; the width is fixed at 960.
	 */
	private float H;

	private float W;

	private MainGame game;

	/**
	 * x where the current drag started or where it last counted a 250-unit step.
	 */
	float xTouch;

	private ActorGestureListener actorGestureListener;

	MyButton btn_next;

	MyButton btn_back;

	public ChooseGame(final MainGame game) {

		this.game = game;
		// btn and btn2 are read in step: button i gets frame region btn2[i] and icon region
		// btn[i].
		String[] btn = { "tlmn icon", "phom icon", "poker icon", "xi to icon",
				"lieng icon", "3 cay icon", "mau binh icon", "chan icon",
				"xoc dia icon", "sam icon", "icon tlmn solo" };

		String[] ss = { "nen_tlmn", "nen_phom", "nen_poker", "nen_xito",
				"nen_lieng", "nen_bacay", "nen_maubinh", "nen_chan",
				"nen_xocdia", "nen_sam", "nen_tlmnsolo" };

		String[] btn2 = { "Nenden", "Nenden", "Nenden", "Nenden", "Nenden",
				"Nenden", "Nenden", "Nenden", "Nenden", "Nenden", "Nenden" };

		H = ResourceManager.shared().atlasTuanTu.findRegion("icon_tlmn")
				.getRegionHeight();
		W = 960;
		setSize(W, H);

		myListButtonGame = new MyGameButton[btn.length];
		for (int i = 0; i < btn.length; i++) {

			final int id = i;
			myListButtonGame[i] = new MyGameButton(ResourceManager.shared().atlasVuaBai
					.findRegion(btn2[i]), ResourceManager.shared().atlasVuaBai
					.findRegion(btn[i])) {

				// Clicks on side icons are ignored. The carousel index differs from the gameID
				// sent; for example, the icon at index 2 sends gameID 8.
				public void precessClicked() {
					if (id == currentIndex) {
						switch (id) {
						case 0:
							game.gameID = 1;
							break;
						
						case 1:
							game.gameID = 0;
							break;
							
						case 2:
							game.gameID = 8;
							break;
							
						case 3:
							game.gameID = 2;
							break;
							
						case 4:
							game.gameID = 5;
							break;
							
						case 5:
							game.gameID = 4;
							break;
							
						case 6:
							game.gameID = 3;
							break;
							
						case 7:
							game.gameID = 10;
							break;
							
						case 8:
							game.gameID = 9;
							break;
							
						case 9:
							game.gameID = 6;
							break;
						case 10:
							game.gameID = 11;
							break;

						default:
							break;
						}
						// The wait dialog is shown before the ID is sent, and gameID is cast to a
						// byte, which holds every value set here.
						game.mainScreen.dialogWaitting.onShow();
						SendData.onSendGameID((byte) game.gameID);
					}
				}
			};
			// Centring the origin makes the scaleTo in setAllMybuton shrink each icon around its
			// middle.
			myListButtonGame[i].setOrigin(myListButtonGame[i].getWidth() / 2,
					myListButtonGame[i].getHeight() / 2);
			addActor(myListButtonGame[i]);

		}

		float wButton = myListButtonGame[0].getWidth();

		xButton = new float[5];

		// With W = 960 the slots sit at about 47, 154, the centre (480 minus half an icon minus
		// 20), 480 and 576.
		xButton[0] = (W * (0.07f)) - 20;
		xButton[1] = W * 0.16f;
		xButton[2] = W / 2 - wButton / 2 - 20;
		xButton[3] = W * 0.5f;
		xButton[4] = W * 0.60f;

		yButton = -20;

		addGes();

		// Every icon starts in the centre slot, so the first setAllMybuton call animates the
		// visible five out from there.
		for (int i = 0; i < myListButtonGame.length; i++) {

			myListButtonGame[i].setX(xButton[2]);
		}

		setForcus(0);

		currentIndex = 0;
		setAllMybuton(currentIndex, true);

		// btn_next steps the index back through onLeft, and btn_back, drawn rotated 180 degrees,
		// steps it forward. Both set MainGame.isPan.
		btn_next = new MyButton(ResourceManager.shared().atlasTuanTu
				.findRegion("foward")) {
			@Override
			public void precessClicked() {
				onLeft();
				MainGame.isPan = true;
			}
		};

		btn_back = new MyButton(ResourceManager.shared().atlasTuanTu
				.findRegion("foward")) {
			@Override
			public void precessClicked() {
				onRigh();
				MainGame.isPan = true;
			}
		};

		btn_back.rotateImage(180);
		btn_next.setPosition(960 - btn_next.getWidth() - 40, 235);
		btn_back.setPosition(40, btn_next.getY() + 20);

	}

	/**
	 * The arrows go on the menu stage instead of this group, so they are not moved or scaled with
	 * the carousel.
	 */
	public void addB(MenuStage menu) {

		menu.addActor(btn_back);
		menu.addActor(btn_next);
	}

	private void addGes() {

		actorGestureListener = new ActorGestureListener() {

			@Override
			public void tap(InputEvent event, float x, float y, int count,
					int button) {

			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {

				// A drag of more than 250 units from xTouch counts one step and restarts measuring
				// from x, so a 600-unit drag to the right steps back twice.
				if (x - xTouch > 250) {

					xTouch = x;
					isDown = false;
					onLeft();

					MainGame.isPan = true;
				} else

				if (xTouch - x > 250) {
					isDown = false;

					onRigh();
					MainGame.isPan = true;

					xTouch = x;
				}

				// Only the first pan event after touchDown reaches here with isDown true. It steps
				// by the sign of deltaX and clears isDown, so later events rely on the 250
				// threshold alone.
				if (isDown) {

					if (deltaX > 0) {
						isDown = false;

						onLeft();
						MainGame.isPan = true;

					} else if (deltaX < 0) {
						isDown = false;
						onRigh();
						MainGame.isPan = true;

					}

				}

			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// The step count is speed divided by 960, truncated. A velocityX of 2000 queues
				// two back steps 0.2 s apart, and speeds under 960 queue none.
				if (velocityX > 0) {
					int n = (int) velocityX / 960;
					 
					onLeft(n);
					MainGame.isPan = true;
				} else {
					int n = (int) -velocityX / 960;

					onRigh(n);
					MainGame.isPan = true;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				isDown = false;
			}

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// Clearing actions here stops any remaining fling steps as soon as the user
				// touches again.
				super.touchDown(event, x, y, pointer, button);
				isDown = true;
				MainGame.isPan = false;
				clearActions();
				xTouch = x;

			}

		};

		addListener(actorGestureListener);

	}


	/**
	 * Queues n run-then-wait pairs, each moving currentIndex back by one and laying out the
	 * carousel again; with n = 0 the sequence is empty.
	 */
	private void onLeft(int n) {

		clearActions();

		

		Action[] actions = new Action[n];

		for (int i = 0; i < actions.length; i++) {

			actions[i] = Actions.sequence(Actions.run(new Runnable() {

				@Override
				public void run() {
					currentIndex = backButton(currentIndex);
					setAllMybuton(currentIndex, false);

				}
			}), Actions.delay(0.2f));
		}
		addAction(Actions.sequence(actions));

	}
	
	

	private void onRigh(int n) {

		clearActions();
		
		
		Action[] actions = new Action[n];

		for (int i = 0; i < actions.length; i++) {
			actions[i] = Actions.sequence(Actions.run(new Runnable() {

				@Override
				public void run() {
					currentIndex = nextButton(currentIndex);
					setAllMybuton(currentIndex, true);

				}
			}), Actions.delay(0.2f));
		}
		addAction(Actions.sequence(actions));
	}
	
	
	/**
	 * A single immediate step back, after dropping any queued steps.
	 */
	private void onLeft() {

		clearActions();
		addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				currentIndex = backButton(currentIndex);
				setAllMybuton(currentIndex, false);


			}
		}));
	}
	
	
	

	private void onRigh() {
		clearActions();
		addAction(Actions.run(new Runnable() {

			@Override
			public void run() {
				currentIndex = nextButton(currentIndex);
				setAllMybuton(currentIndex, true);


			}

		}));
	}

	/**
	 * Wraps around: with 11 icons, nextButton(10) is 0 and backButton(0) is 10.
	 */
	private int nextButton(int index) {

		
		if (index != myListButtonGame.length - 1) {
			return index + 1;
		} else {
			return 0;
		}

	}

	private int backButton(int index) {

		if (index != 0) {
			return index - 1;
		} else {
			return myListButtonGame.length - 1;
		}
	}

	/**
	 * Removes every icon from the group, animates the five at offsets -2 to +2 into the xButton
	 * slots at scales from 0.45 up to 0.8, and re-adds only those five, so the other icons are
	 * neither drawn nor touchable.
	 */
	private void setAllMybuton(int index, boolean isRigh) {

		setForcus(index);
		
		
		

		final int[] indexbutton = new int[8];

		indexbutton[0] = backButton(backButton(index));
		indexbutton[1] = backButton(index);
		indexbutton[2] = index;
		indexbutton[3] = nextButton(index);
		indexbutton[4] = nextButton(nextButton(index));
		indexbutton[5] = nextButton(nextButton(nextButton(index)));
		indexbutton[6] = nextButton(nextButton(nextButton(nextButton(index))));
		indexbutton[7] = nextButton(nextButton(nextButton(nextButton(nextButton(index)))));

		float[] scale = new float[5];
		scale[0] = 0.45f;
		scale[1] = 0.6f;
		scale[2] = 0.8f;
		scale[3] = 0.6f;
		scale[4] = 0.45f;

		
		myListButtonGame[nextButton(nextButton(nextButton(index)))].remove();
		myListButtonGame[nextButton(nextButton(nextButton(nextButton(index))))].remove();

		// setMo(true) is set on every icon, and each slot animation ends by calling setMo(false)
		// on the centre icon only.
		for (int i = 0; i < myListButtonGame.length; i++) {
			myListButtonGame[i].remove();
		   	myListButtonGame[i].setMo(true);
		}

		for (int i = 0; i < 5; i++) {

			myListButtonGame[indexbutton[i]].clearActions();
			myListButtonGame[indexbutton[i]]
					.addAction(Actions
							.sequence(
									Actions.parallel(
											Actions.moveTo(xButton[i], yButton,
													0.3f),
											Actions.scaleTo(scale[i], scale[i],
													0.3f)),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											myListButtonGame[indexbutton[2]]
													.setMo(false);
										}
									})));

		}

		// Children added later draw on top, so the centre icon is added last. When stepping
		// forward, the left pair sits above the right pair; otherwise the order is reversed.
		if (isRigh) {
			addActor(myListButtonGame[indexbutton[4]]);
			addActor(myListButtonGame[indexbutton[3]]);
			addActor(myListButtonGame[indexbutton[0]]);
			addActor(myListButtonGame[indexbutton[1]]);
			addActor(myListButtonGame[indexbutton[2]]);
		} else {
			addActor(myListButtonGame[indexbutton[0]]);
			addActor(myListButtonGame[indexbutton[1]]);
			addActor(myListButtonGame[indexbutton[4]]);
			addActor(myListButtonGame[indexbutton[3]]);
			addActor(myListButtonGame[indexbutton[2]]);

		}

	}

	private void setForcus(int pos) {
	

	}

}
