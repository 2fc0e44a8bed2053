/*
 * Shows a full-screen splash image and, three seconds later, replaces itself with the menu scene.
 * createResource must run before createScene so that the activity is set.
 */
package com.example.scene;

import com.example.manager.SceneManager;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {

	// ===========================================================
	// Fields
	// ===========================================================
	private GameSprite splashBg;
	
	private static SplashScene instance;

	private Game activity;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public static SplashScene getSplashSceneInstance(){
		return instance;
	}
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void createResource(){
		instance = this;
		activity = Game.getGameInstance();
	}


	public void createScene(){
		reset();
		setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		// Fires once, after 3 seconds. The handler unregisters itself, then clears this scene and
		// builds and shows the menu scene.
		this.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SplashScene.this.unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
		}));
	}
	
	private SceneManager getSceneManager(){
		return SceneManager.getInstance();
	}

	private void splashBg() {
		splashBg = activity.getSimpleSprite(0, 0, 100, 100, activity.getSplashResourceRegion()[0]);
		attachChild(splashBg);
	}

}
