/*
 * Tracks the scene the engine shows and tears a scene down before a switch. The engine is read
 * from ResourcesManager when the single instance is built, so ResourcesManager.prepareManager must
 * run before the first getInstance call. clearCurrentScene stops touch, modifiers and updates on
 * the scene and the HUD at once, but posts the detaching to the update thread.
 */
package com.example.manager;

import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	private Engine engine = ResourcesManager.getInstance().getGameEngine();
	private Game activity;
	private Scene currentScene;
	
	private static SceneManager INSTANCE;

	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}
	
	public static SceneManager getInstance() {
		return (INSTANCE != null) ? INSTANCE : (INSTANCE = new SceneManager());
	}
	
	public Scene getCurrentScene() {
		return currentScene;
	}

	public void clearCurrentScene(final Scene scene) {

		activity = Game.getGameInstance();
		//Entities and resources attached to the scene
		detachAllChildren(scene);

		//Update handlers
		scene.unregisterUpdateHandler(scene);

		//Ignore further updates
		scene.setIgnoreUpdate(true);
		
		//Touch areas
		scene.clearTouchAreas();
	
		scene.clearEntityModifiers(); 
		
		scene.clearUpdateHandlers();
		
		//HUD
		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene(); 
	}

	private void detachAllChildren(final Scene scene) {
		//Entities are removed on the update thread.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();
			}
		});
	}
}
