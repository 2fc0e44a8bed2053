/*
 * Builds the title menu: a background, a title and start and more-games buttons that drop into
 * place one after another and then rock back and forth, plus a sound toggle. Taps come back
 * through identifyClickButton by sprite name. Start opens the mixture scene after a short delay.
 * More-games opens a store search, and the sound toggle keeps its state in the shared preference
 * soundInfo (1 muted, 2 on, 0 unset). createResource must run before createScene.
 */
package com.example.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene implements SpriteClickHandler{
	private Game activity;
	private TiledTextureRegion menuScreenRegion;
	private GameAnimatedSprite menuBg,startButton,soundButton,gameTitle;
	/**
	 * Assigned in createResource, so the accessor returns null before that call.
	 */
	private static MenuScene instance;
	
	public static MenuScene getMenuSceneInstance(){
		return instance;
	}
	
	public void createResource(){
		instance=this;
		this.activity=Game.getGameInstance();
		this.menuScreenRegion=getResourceManager().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[]{0},6);
	}
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getMenuResource(){
		return this.menuScreenRegion;
	}
	
	/**
	 * Detaching children and clearing touch areas first lets the menu be rebuilt each time it is
	 * shown without leaving older sprites or touch areas behind.
	 */
	public void createScene(){
		reset();
		detachChildren();
		clearTouchAreas();
		setCullingEnabled(true);
		menuBg();
		moreGameButton();
		startButton();
		gameTitle();
		soundButton();
		activity.admobInterstitial();
	}
	private void gameTitle(){
		gameTitle = activity.getAnimatedSprite(15,-50,70,20,menuScreenRegion);
		attachChild(gameTitle);
		// The -10 set here is the start angle that moveAndAnimSprite captures and swings back to.
		gameTitle.setRotation(-10);
		gameTitle.animate(new long[]{1}, new int[]{0});
		moveAndAnimSprite(0.1F, gameTitle, 15, 15);
	}
	private void performActionsOnSprite(GameAnimatedSprite sprite,String name){
		sprite.updateCurrentObject(name);
		sprite.setClickHandler(this);
		attachChild(sprite);
	}
	private void soundButton(){
		soundButton = activity.getAnimatedSprite(77, 40,14,8,menuScreenRegion);
		performActionsOnSprite(soundButton,"soundButton");
		registerTouchArea(soundButton);
		// Unset (0) and on (2) both show tile 1; only the muted value 1 shows tile 2.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)==0 ||
				activity.getSharedPreferences().getInt("soundInfo", 0)==2)
			soundButton.animate(new long[]{1}, new int[]{1});
		else
			soundButton.animate(new long[]{1}, new int[]{2});
	}
	private void moreGameButton(){
		final GameAnimatedSprite moreGameButton = activity.getAnimatedSprite(52,140,35,20, menuScreenRegion);
		moreGameButton.setRotation(10);
		moreGameButton.animate(new long[]{1}, new int[]{5});
		performActionsOnSprite(moreGameButton,"moreGameButton");
		registerTouchArea(moreGameButton);
		moveAndAnimSprite(1, moreGameButton, 70, -10);
	}
	private void startButton(){
		startButton = activity.getAnimatedSprite(17,140,35,20, menuScreenRegion);
		startButton.setRotation(10);
		startButton.animate(new long[]{1}, new int[]{3});
		performActionsOnSprite(startButton,"startButton");
		registerTouchArea(startButton);
		moveAndAnimSprite(0.5F,startButton, 55, -10);
	}
	/**
	 * Waits `time` seconds, moves the sprite in one second from its current y to
	 * activity.getSize("h", yPos), then keeps rocking between its current angle and
	 * spriteRotation. For the start button that means a 0.5 s wait, a drop to row 55, then 10° →
	 * -10° → 10° with a bounce ease.
	 */
	private void moveAndAnimSprite(float time,GameAnimatedSprite sprite,int yPos,int spriteRotation){
		sprite.registerEntityModifier(
		new SequenceEntityModifier(new DelayModifier(time), 
				new MoveYModifier(1, sprite.getY(),activity.getSize("h",yPos)),
		new LoopEntityModifier(new SequenceEntityModifier(
				new RotationModifier(1,sprite.getRotation(), spriteRotation,EaseBounceOut.getInstance()),
				new RotationModifier(1,spriteRotation,sprite.getRotation(),EaseBounceOut.getInstance()))
		)));
	}
	private void menuBg(){
		menuBg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(menuBg);
		menuBg.animate(new long[]{1}, new int[]{4});
	}
	@Override
	public void identifyClickButton(TouchEvent touchEvent,String clickedButton) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3F);
			activity.getSound()[0].play();
		}
		if(clickedButton.equals("soundButton")){
			// The tile shown is the toggle state: tile 1 means sound is on, so tapping it mutes
			// sound and pauses the music.
			if(soundButton.getCurrentTileIndex()==1){
				soundButton.animate(new long[]{1}, new int[]{2});
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			}else{
				soundButton.animate(new long[]{1}, new int[]{1});
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();
			}
			// Without the commit, the choice would not be saved to the preferences.
			activity.getEditor().commit();
		}else if(clickedButton.equals("startButton")){
			moveToNextScreen();
		} else if (clickedButton.equals("moreGameButton")) {
			// If no app handles the market scheme, the same search opens as a web URL.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example%20Studio&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/search?q=pub:Example%20Studio&hl=en")));
			}
		}
	}
	private void moveToNextScreen(){
		// The 0.2 s delay runs on the scene itself; the mixture scene is built and set only when
		// the delay finishes.
		this.registerEntityModifier(new DelayModifier(0.2F, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				activity.getMixtureScene().createScene();
				getSceneManager().setScene(activity.getMixtureScene());
			}
		}));
	}
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	/**
	 * These touch callbacks have no use on the menu and do nothing.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameSprite sprite, String currentObject) {
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite sprite, String currentObject) {
	}
}
