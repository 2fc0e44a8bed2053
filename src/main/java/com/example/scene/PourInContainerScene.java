/*
 * Builds the screen where the player pours the mixture from a bowl into a container, then offers
 * navigation back to the mixture scene or on to the baking scene. createResource must run first:
 * it sets the static instance, the activity and both texture regions, and it reads its second
 * region from the MixtureScene instance, so that scene must already hold its resource. createScene
 * then attaches the sprites in draw order, back to front. A tap on the bowl starts a chain of
 * modifiers: the bowl tilts, the mixture grows inside the container, the filled container replaces
 * the empty one, and the bowl swings and slides away. Once the bowl's swing ends, the right arrow
 * appears, and the scene manager switches scenes when either arrow is tapped.
 */
package com.example.scene;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;

public class PourInContainerScene extends Scene implements SpriteClickHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private Game activity;
	private GameAnimatedSprite leftArrow, rightArrow;
	private GameAnimatedSprite bowl;
	
	private static PourInContainerScene instance;
	private TiledTextureRegion pourInContainerScreenRegion, mixtureScreenRegion;
	
	private GameAnimatedSprite upperBg, bg, container, mixture, mixtureAnim, fullContainer;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public static PourInContainerScene getPourInContainerSceneInstance(){
		return instance;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void createResource(){
		instance = this;
		activity = Game.getGameInstance();
		MixtureScene mixtureScreenInstance = MixtureScene.getMixtureSceneInstance();
		mixtureScreenRegion = mixtureScreenInstance.getMixtureResource();
		pourInContainerScreenRegion = getResourceManager().getAnimatedRegion("gfx/pour_in_container_screen/", "pour_in_container_screen.xml", new int[1], 10);
	}
	
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getPourInContainerResource(){
		return pourInContainerScreenRegion;
	}
	
	public void createScene(){
		
		initializeVariable();
		actionsOnScene();
		bg();
		upperBg();
		container();
		mixture();
		bowl();
		mixtureAnim();
		arrow();
		activity.admobInterstitial();
	}

	private void arrow() {
		leftArrow = activity.getAnimatedSprite(1, 91, 25, 8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		// A one-entry frame list pins the sprite to a single tile, here tile 21 of the mixture
		// scene's region; the other sprites use the same pattern.
		leftArrow.animate(new long[]{1}, new int[]{21});
		animateArrow(leftArrow);
		
		rightArrow = activity.getAnimatedSprite(74, 91, 25, 8, mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{23});
		// The right arrow is attached but neither visible nor registered as a touch area, so it
		// cannot be tapped until showNextButton runs after the pour.
		rightArrow.setVisible(false);
	}
	
	private void showNextButton(){
		animateArrow(rightArrow);
		registerTouchArea(rightArrow);
		rightArrow.setVisible(true);
		
	}

	private void animateArrow(GameAnimatedSprite sprite){
		// Loops forever: alpha fades from 1 to 0.5 over 3 seconds, then returns to 1 over 1 second
		// with a bounce ease, giving a 4-second pulse.
		sprite.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								  new AlphaModifier(3, 1, 0.5f) ,
										new AlphaModifier(1, 0.5f, 1, EaseBounceOut.getInstance()))));
	}
	private void mixtureAnim(){
		
		mixtureAnim = activity.getAnimatedSprite(52.3f, 51.5f, 5, 22, pourInContainerScreenRegion);
		attachChild(mixtureAnim);
		mixtureAnim.animate(new long[]{1}, new int[]{8});
		// Stays hidden until the bowl has finished tilting.
		mixtureAnim.setVisible(false);
	}

	private void bowl() {
		
		bowl = activity.getAnimatedSprite(40, 30, 50, 20, pourInContainerScreenRegion);
		performActionsOnSprite(bowl, "bowl");
		registerTouchArea(bowl);
		
		bowl.animate(new long[]{1}, new int[]{6});
	}

	private void mixture() {
		
		mixture = activity.getAnimatedSprite(9, 5.5f, 50, 12, pourInContainerScreenRegion);
		// The mixture is a child of the container, so its position is relative to the container
		// rather than to the scene.
		container.attachChild(mixture);
		mixture.animate(new long[]{1}, new int[]{5});
		// Scale 0 keeps the mixture invisible until the pour grows it to full size.
		mixture.setScale(0);
	}

	private void container() {
		
		container = activity.getAnimatedSprite(15, 60, 70, 30, pourInContainerScreenRegion);
		attachChild(container);
		container.animate(new long[]{1}, new int[]{3});
		
		// Same position and size as the empty container; it is shown in place of that container
		// once the mixture has finished growing.
		fullContainer = activity.getAnimatedSprite(15, 60, 70, 30, pourInContainerScreenRegion);
		attachChild(fullContainer);
		fullContainer.animate(new long[]{1}, new int[]{2});
		fullContainer.setVisible(false);
	}

	private void initializeVariable(){
		
	}

	private void actionsOnScene(){
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal hands a touch to the topmost registered area first; the binding
		// flags keep move and up events going to the area that received the down.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void upperBg() {

		upperBg = activity.getAnimatedSprite(0, 0, 100, 100, pourInContainerScreenRegion);
		attachChild(upperBg);
		upperBg.animate(new long[]{1}, new int[]{1});
	}

	private void bg() {

		bg = activity.getAnimatedSprite(0, 0, 100, 100, pourInContainerScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{0});
	}

	private void performActionsOnSprite(final GameAnimatedSprite sprite, String identifier){
		sprite.updateCurrentObject(identifier);
		sprite.setClickHandler(this);
		// Only attaches when the sprite has no parent, so the same sprite is never attached twice.
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}
	
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,String name) {
		// The click sound plays unless the stored "soundInfo" value is exactly 1; a missing key
		// reads as 0, so the sound plays.
		if(!(activity.getSharedPreferences().getInt("soundInfo", 0)==1)){
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		
		if(name.equals("bowl")){
			// Taken out of the touch areas so a second tap cannot start the pour again.
			unregisterTouchArea(bowl);
			rotateSprite(bowl);
		}
		if(name.equals("leftArrow")){
			// Each arrow clears this scene before building the target scene and handing it to the
			// scene manager.
			getSceneManager().clearCurrentScene(PourInContainerScene.this);
			activity.getMixtureScene().createScene();
			getSceneManager().setScene(activity.getMixtureScene());
		}else if(name.equals("rightArrow")){
			getSceneManager().clearCurrentScene(PourInContainerScene.this);
			activity.getBakingScene().createScene();
			getSceneManager().setScene(activity.getBakingScene());
		}
	}

	
	private SceneManager getSceneManager(){
		return SceneManager.getInstance();
	}
	
	private void rotateSprite(final GameAnimatedSprite sprite) {
		// Tilts to -90 degrees over 0.5 seconds. The nested callbacks act on the bowl field rather
		// than on the sprite argument. When the tilt ends, tiles 8 and 9 alternate every 100 ms as
		// the stream, and the mixture scales from 0 to 1 over 5 seconds.
		sprite.registerEntityModifier(new RotationModifier(0.5f, sprite.getRotation(), -90, new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				// show animation
				bowl.animate(new long[]{1}, new int[]{7});
				mixtureAnim.animate(new long[]{100,100}, new int[]{8, 9});
				mixtureAnim.setVisible(true);
				
				mixture.registerEntityModifier(new ScaleModifier(5, 0, 1, new IEntityModifier.IEntityModifierListener(){

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
						// After the fill, only fullContainer stays visible among the container
						// sprites, and the bowl starts leaving.
						mixtureAnim.setVisible(false);
						fullContainer.setVisible(true);
						mixture.setVisible(false);
						container.setVisible(false);						
						
						moveSpriteOut(bowl);
						
					}
					
				}));
				
			}
			
		}));
	}

	private void moveSpriteOut(final GameAnimatedSprite sprite) {
		
		 // Start values are read when the modifiers are built. After the -90 tilt, the bowl
		 // rotates from -90 to 10 over 0.4 seconds. Its tile is then reset and the right arrow is
		 // shown, before the one-second elastic slide on X begins.
		 sprite.registerEntityModifier(
				 new SequenceEntityModifier(
						 new RotationModifier(0.4f, sprite.getRotation(), sprite.getRotation()+100, new IEntityModifier.IEntityModifierListener(){

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									bowl.animate(new long[]{1}, new int[]{6});
									showNextButton();
								}
								 
							 }),
				 		new MoveXModifier(1, sprite.getX(), activity.getSize("w", -150) ,EaseElasticIn.getInstance())));
		
	}
	
	@Override
	public void stopDesireFunction(String name) {
		
	}
	
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
		
	}
	
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		
	}
	

}
