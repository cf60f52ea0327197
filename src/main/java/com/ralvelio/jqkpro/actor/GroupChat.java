/*
 * Shows a chat message over a player's avatar, either as a text bubble that stays for three
 * seconds or as an enlarged emoticon that rises and then hides. onAnimation picks the mode by
 * looking the content up in Chat.emoticons. It places the group using the current game ID and the
 * player's seat, and sizes the bubble to the text. It always ends with an action that hides the
 * group. Only one of the two bubble backgrounds is shown per message, chosen by seat.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupChat extends Group {
	private Image bkgLeft = new Image(ResourceManager.shared().bkgChatLeft);
	private Image bkgRight;
	private Image smileys;
	private Label lblContent;

	public GroupChat() {
		
		
		// The group's size starts from the left bubble image.
		setWidth(bkgLeft.getWidth());	
		
		bkgLeft.setOriginX(bkgLeft.getWidth()/2);
		setHeight(bkgLeft.getHeight());
		bkgLeft.setOriginY(bkgLeft.getHeight()/2);
		addActor(bkgLeft);

		bkgRight = new Image(ResourceManager.shared().bkgChatRight);

		addActor(bkgRight);

		smileys = new Image(ResourceManager.shared().skinThanbai.getDrawable("a1"));
		
		smileys.setOriginX(smileys.getWidth()/2);
		smileys.setOriginY(smileys.getHeight()/2);

		addActor(smileys);

		smileys.setVisible(false);

		setOriginX(getWidth() / 2);

		lblContent = new Label("noi dung chat", ResourceManager.shared().lblStyleTahoma18);
		lblContent.setColor(Color.BLACK);
		lblContent.setPosition(10, bkgLeft.getHeight() / 2 - 10);
		addActor(lblContent);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// bkgLeft is resized in onAnimation, so its origin is centred again before each draw.
		bkgLeft.setOriginX(bkgLeft.getWidth()/2);
		bkgLeft.setOriginY(bkgLeft.getHeight()/2);
		
		super.draw(batch, parentAlpha);

	};

	/**
	 * Wrapping is turned off before pack so the label measures its full single-line width;
	 * onAnimation then decides whether to wrap.
	 */
	public void setText(String content) {

		lblContent.setWrap(false);
		lblContent.setText(content);
		lblContent.pack();
	}

	public void onAnimation(ABSUser player, String content) {

		// Clearing actions stops a previous message's hide action from hiding this one early.
		clearActions();
		

		if (Chat.emoticons.get(content) != null) {

			
			
			// Seat offsets depend on gameID: games 1, 0, 3, 10, 6 and 11 share one seat layout,
			// and 8, 5, 2 and 4 share another. For any other game or seat, the position is left
			// where it was.
			if (BaseInfo.gI().game.gameID == 1
					|| BaseInfo.gI().game.gameID == 0
					|| BaseInfo.gI().game.gameID == 3 
					||BaseInfo.gI().game.gameID==10 
					||BaseInfo.gI().game.gameID==6
					||BaseInfo.gI().game.gameID==11) {

				switch (player.pos) {

				case 0:
				case 2:

				case 3:
					setPosition(player.getX() + 40,
							player.getY() - 20);
					
					break;

				case 1:

					setPosition(player.getX() -60,
							player.getY() - 20);
					break;

				}
			}

			else

			if (BaseInfo.gI().game.gameID == 8
					|| BaseInfo.gI().game.gameID == 5
					|| BaseInfo.gI().game.gameID == 2
					|| BaseInfo.gI().game.gameID == 4) {

				switch (player.pos) {

				case 0:

				case 3:
				case 4:
					setPosition(player.getX() + 40,
							player.getY() - 20);
					
					break;

				case 2:
				case 1:
					setPosition(player.getX() -60,
							player.getY() -20);

					break;

				}

			}
			bkgLeft.setVisible(false);
			bkgRight.setVisible(false);
			smileys.setVisible(true);
			// The map value names the atlas region to show.
			smileys.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasTuanTu.findRegion(Chat.emoticons
					.get(content))));
			smileys.setOriginX(smileys.getWidth() / 2);
			smileys.setOriginY(smileys.getHeight() / 2);

		setText("");
		setSize(smileys.getWidth(), smileys.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		setVisible(true);
		// scaleBy adds to the current scale, so a scale of 1 becomes 2 before the sequence scales
		// to 1.5 and back to 1.
		scaleBy(1, 1);
			
		// moveTo reads getX and getY now, after setPosition, so the emoticon rises 40 units from
		// its placed spot. The last custom action hides the group and returns true to end the
		// sequence.
		addAction(Actions.sequence(Actions.moveTo(getX(),
				getY() + 40, 0.4f), Actions.scaleTo(1.5f,
						1.5f, 0.4f),Actions.delay(1f),Actions.scaleTo(1f, 1f, 0.4f), new Action() {
					
					@Override
					public boolean act(float delta) {
						GroupChat.this.setVisible(false);
								
						return true;
					}
				}));

		
		} else {

			boolean isLeft = true;
			setText(content);
			bkgLeft.setWidth(lblContent.getWidth() + 20);
			bkgLeft.setHeight(30);
			bkgRight.setWidth(lblContent.getWidth() + 20);
			bkgRight.setHeight(30);
			// Past 150 units of text the bubble is fixed at 170 wide and grows 30 high per 150
			// units. A 225-wide label gives 30 × 2.5 = 75 high, and the label wraps at 150.
			if (lblContent.getWidth() >= 150) {
				bkgLeft.setWidth(170);
				bkgLeft.setHeight(30 * ((lblContent.getWidth() / 150) + 1));
				bkgRight.setWidth(170);
				bkgRight.setHeight(30 * ((lblContent.getWidth() / 150) + 1));

				lblContent.setWidth(150);
				lblContent.setWrap(true);
			}

			if (BaseInfo.gI().game.gameID == 1
					|| BaseInfo.gI().game.gameID == 0
					|| BaseInfo.gI().game.gameID == 3
					||BaseInfo.gI().game.gameID==10 
					||BaseInfo.gI().game.gameID==6
					||BaseInfo.gI().game.gameID==11) {

				switch (player.pos) {

				case 0:
				case 2:

				case 3:
					// Seats 0, 2 and 3 place the bubble half the avatar frame width right of the
					// player's x, using bkgLeft. Seat 1 places it a bubble width further left,
					// using bkgRight.
					setPosition(player.getX()
							+ player.img_KhungAvatar.getWidth() / 2,
							player.getY());
					lblContent.setAlignment(Align.left);
					bkgLeft.setVisible(true);
					bkgRight.setVisible(false);

					isLeft = false;

					break;

				case 1:

					setPosition(player.getX() - bkgLeft.getWidth()
							- player.img_KhungAvatar.getWidth() / 2,
							player.getY() - 20);

					bkgRight.setVisible(true);
					bkgLeft.setVisible(false);

					isLeft = false;

					break;

				}
			}

			else

			if (BaseInfo.gI().game.gameID == 8
					|| BaseInfo.gI().game.gameID == 5
					|| BaseInfo.gI().game.gameID == 2
					|| BaseInfo.gI().game.gameID == 4) {

				switch (player.pos) {

				case 0:

				case 3:
				case 4:
					setPosition(player.getX()
							+ player.img_KhungAvatar.getWidth() / 2,
							player.getY());
					lblContent.setAlignment(Align.left);

					bkgLeft.setVisible(true);
					bkgRight.setVisible(false);
					isLeft = true;

					break;

				case 2:
				case 1:
					setPosition(player.getX() - bkgLeft.getWidth()
							- player.img_KhungAvatar.getWidth() / 2,
							player.getY() - 20);

					lblContent.setAlignment(Align.right);

					bkgRight.setVisible(true);

					bkgLeft.setVisible(false);
					isLeft = false;

					break;

				}

			}

			smileys.setVisible(false);
			// The origin sits at the bottom centre.
			setOrigin(getWidth() / 2, 0);
			setVisible(true);

			// isLeft only picks which background's height is used to centre the label vertically.
			// The instant moveTo raises the group by half the avatar frame height and lowers it by
			// the bubble height, so the bubble's top lands half an avatar above the placed y.
			if (isLeft) {
				lblContent.setY(bkgLeft.getHeight() / 2
						- lblContent.getHeight() / 2);
				addAction(Actions.sequence(Actions.moveTo(getX(),
						getY() + player.img_KhungAvatar.getHeight() / 2
								- bkgLeft.getHeight(), 0), Actions.delay(3f),
						new Action() {

							@Override
							public boolean act(float delta) {
								GroupChat.this.setVisible(false);

								return true;
							}
						}));
			} else {
				lblContent.setY(bkgRight.getHeight() / 2
						- lblContent.getHeight() / 2);
				addAction(Actions.sequence(Actions.moveTo(getX(),
						getY() + player.img_KhungAvatar.getHeight() / 2
								- bkgLeft.getHeight(), 0), Actions.delay(3f),
						new Action() {

							@Override
							public boolean act(float delta) {
								GroupChat.this.setVisible(false);

								return true;
							}
						}));
			}
			

		}

	
	
	}
}
