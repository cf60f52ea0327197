/*
 * Shows a thrown item moving between two users. The constructor picks a flying and a finishing
 * frame animation by id and places the group at the sender. moveTo runs the flying frames and
 * queues a delayed move to the target. act detects when all actions have finished, switches to the
 * finishing frames, and after time_show hides them and asks mainGame to remove the group. The
 * endMove flag makes that switch happen once per move.
 */
package com.ralvelio.jqkpro.items;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.ABSUser;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class DaocuGroup extends Group{
	
	private MainGame mainGame;
	/**
	 * False while moving; set by act once the finish sequence has been queued.
	 */
	private boolean endMove;
	private float time_move;
	private MyImage img_fly,img_finish;
	/**
	 * How long the finishing frames stay on screen. It is a fixed 4 seconds for bia and dep; the
	 * other items use one full loop of their frames.
	 */
	private float time_show;
	
	public DaocuGroup(MainGame mainGame,int id, float time_move,ABSUser userChat) {
		this.mainGame = mainGame;
		endMove = false;
		switch (id) {
		case 1:// 'bia'
			img_fly = new MyImage(ResourceManager.shared().bia, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().bia_chuc, 0.2f);
			time_show = 4f;
			break;
		case 2:// 'ca_chua'
			img_fly = new MyImage(ResourceManager.shared().ca_chua, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().ca_chua_vo, 0.2f);
			time_show = ResourceManager.shared().ca_chua_vo.length * 0.2f;// frame count * frame duration
			break;
		case 3:// 'dep'
			img_fly = new MyImage(ResourceManager.shared().dep, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().dep_nem, 0.2f);
			time_show = 4f;
			break;
		case 4:// 'hoa_hong'
			img_fly = new MyImage(ResourceManager.shared().hoa_hong, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().hoa_hong_bay, 0.2f);
			time_show = ResourceManager.shared().hoa_hong_bay.length * 0.2f;
			break;
		case 5:// 'luu_dan'
			img_fly = new MyImage(ResourceManager.shared().luu_dan, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().luu_dan_no, 0.2f);
			time_show = ResourceManager.shared().luu_dan_no.length * 0.2f;
			break;
		case 6:// 'trung'
			img_fly = new MyImage(ResourceManager.shared().trung, 0.1f);
			img_finish = new MyImage(ResourceManager.shared().trung_vo, 0.4f);
			// Egg frames run at 0.4 s each, so the time uses 0.4 to match.
			time_show = ResourceManager.shared().trung_vo.length * 0.4f;
			break;

		default:
			break;
		}
		img_finish.setVisible(false);
		img_fly.setVisible(false);
		addActor(img_fly);
		addActor(img_finish);
		this.time_move = time_move;
		setSize(img_finish.getWidth(),img_finish.getHeight());
		// The group is centred 30 units right of the user's x and on the user's y.
		setPosition(userChat.getX() + 30 - getWidth() / 2, userChat.getY()  - getHeight() / 2);
		setTouchable(Touchable.disabled);
	}

	
	public void moveTo(ABSUser userChat){
		endMove = false;
		img_fly.setVisible(true);
		img_fly.start(true);
		img_finish.start(false);
		// After a 0.5 s pause, the group moves to the target user within time_move seconds, ending
		// half the user's height below its y.
		addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(userChat.getX() + 30 - getWidth() / 2, userChat.getY() - userChat.getHeight() / 2 - getHeight() / 2, time_move)));
		if(getActions().size < 1){
			img_fly.setVisible(false);
			img_finish.setVisible(true);
			img_fly.start(false);										
			img_finish.start(true);
		}
	}
	
	/**
	 * Scale actions also count in getActions, so a scale that lasts longer than the move delays
	 * the finish in act.
	 */
	public void scale(float scale, float dura){
		ScaleToAction scaleToAction = new ScaleToAction();
		scaleToAction.setScale(scale);
		scaleToAction.setDuration(dura);
		addAction(scaleToAction);
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(getActions().size < 1 && !endMove){
			endMove = true;
			img_fly.setVisible(false);
			img_finish.setVisible(true);
			img_fly.start(false);
			img_finish.start(true);
			// The unnamed action returns true, so it ends in the same frame. The run step then
			// removes the group after the finish image is hidden.
			addAction(Actions.sequence(Actions.delay(time_show),new Action() {
				
				@Override
				public boolean act(float delta) {
					img_finish.start(false);
					img_finish.setVisible(false);
					return true;
				}
			},Actions.run(new Runnable() {
				
				@Override
				public void run() {
					mainGame.removeActor(DaocuGroup.this);
				}
			})));
		}
	}
}
