/*
 * Builds and runs a step-by-step mixing scene. createResource must run first: it loads the texture
 * regions and sets the shared instance and activity. createScene then builds the sprites, and
 * touches on tagged sprites move a chain of ingredient jars through the bowl. Tapping jar 0 to 4
 * tips it and plays a pour; the pour's listener fades in that ingredient's bowl layer and then
 * swings the jar away, and that motion's listener slides in the next jar. Jar 5 brings the egg
 * down, cracking the egg brings jar 6, and dragging jar 6 over the bowl cross-fades the separate
 * layers into the final mixture. When that fade runs out the right arrow appears and leads to the
 * pour-in container scene; the left arrow returns to the menu.
 */
package com.example.scene;

import android.opengl.GLES20;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.cakemakernew.Game;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;

public class MixtureScene extends Scene implements SpriteClickHandler{

	private Game activity;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite rightArrow,leftArrow;
	private TiledTextureRegion mixtureScreenRegion;
	/**
	 * Set to this in createResource, so getMixtureSceneInstance returns null until that has run.
	 */
	private static MixtureScene instance;
	private GameAnimatedSprite bowl;
	/**
	 * Seven jars, indexed 0 to 6; the index is also the leading digit of each jar's touch tag,
	 * which is how the touch handlers find the jar again.
	 */
	private GameAnimatedSprite[] ingredient;
	/**
	 * Pour overlays, kept hidden until their jar finishes tipping.
	 */
	private GameAnimatedSprite cocoaPowderAnim,flourPowderAnim,waterAnim,sugarAnim,vanelaAnim;
	private GameAnimatedSprite egg;
	private TiledTextureRegion sugarRegion;
	private TiledTextureRegion eggRegion;
	/**
	 * Bowl layers stacked at one spot with alpha 0; the first five fade in with their pours, and
	 * finalMixture replaces them all during the stirring drag.
	 */
	private GameAnimatedSprite cocoaPowderMixture,flourPowderMixture,waterMixture,sugarMixture,vanelaMixture,finalMixture;
	/**
	 * Cross-fade counters for the stirring drag: alphIncrement rises toward the final layer's
	 * alpha and alphDecrement falls toward the other layers'; initializeVariable resets both for
	 * each new scene.
	 */
	private float alphIncrement, alphDecrement=1;
	public static MixtureScene getMixtureSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene, which reads activity and the three regions set here.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		// The sugar and egg sheets supply the three frames (0 to 2) played for the sugar pour and
		// the six frames (0 to 5) played when the egg cracks.
		sugarRegion = getResourceManager().getTiledRegion(436, 250,"gfx/mixture_screen/sugar_anim.png", 1, 3);
		eggRegion = getResourceManager().getTiledRegion(1275,1106,"gfx/mixture_screen/egg_anim.png", 3, 2);
		mixtureScreenRegion = getResourceManager().getAnimatedRegion("gfx/mixture_screen/", "mixture_screen.xml", new int[1], 33);
		

	}
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	public TiledTextureRegion getMixtureResource(){
		return mixtureScreenRegion;
	}
	/**
	 * The call order is the draw order, because attachChild appends: background first, then bowl,
	 * bowl layers, pour overlays, jars, arrows, and the egg on top.
	 */
	public void createScene() {
		initializeVariable();
		actionsOnScene();
		bg();
		bowl();
		ingredientMixture();
		anim();
		ingredient();
		arrow();
		egg();
		
	
	}
	/**
	 * The egg starts above the visible area (y -120) and only comes down when jar 5 is tapped;
	 * alpha blending lets its later fade in the stirring drag show.
	 */
	private void egg() {
		egg = activity.getAnimatedSprite(25, -120, 50, 40, eggRegion);
		performActionsOnSprite(egg,"egg");
		registerTouchArea(egg);
		egg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
	}
	/**
	 * The left arrow is touchable at once; the right arrow is built hidden and not registered as a
	 * touch area until showNextButton, so it cannot be tapped before mixing is done.
	 */
	private void arrow() {
		leftArrow = activity.getAnimatedSprite(1,91,25,8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow,"leftArrow");
		registerTouchArea(leftArrow);
		// A one-entry frame list with duration 1 pins the sprite to that single atlas frame; every
		// static sprite in this scene uses the same pattern.
		leftArrow.animate(new long[]{1}, new int[]{21});
		animateArrow(leftArrow);
		 rightArrow = activity.getAnimatedSprite(74,91,25,8, mixtureScreenRegion);
		performActionsOnSprite(rightArrow,"rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{23});
		rightArrow.setVisible(false);
	
	}
	/**
	 * Reached at most once, because moveParticularSprite only calls it while the right arrow is
	 * still invisible.
	 */
	private void showNextButton() {
		animateArrow(rightArrow);
		registerTouchArea(rightArrow);
		rightArrow.setVisible(true);
	}
	
	/**
	 * Endless pulse: alpha eases from 1 down to 0.5 over 3 seconds, then bounces back to 1 in 1
	 * second.
	 */
	private void animateArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(3, 1f, 0.5f), new AlphaModifier(1, 0.5f, 1, EaseBounceOut.getInstance()))));
		
	}

	/**
	 * Every layer except vanelaMixture shares one position and size, so fading them over each
	 * other looks like one bowl whose contents change.
	 */
	private void ingredientMixture() {
		finalMixture = activity.getAnimatedSprite(23.0f, 52.0f, 55, 30, mixtureScreenRegion);
		attachChild(finalMixture);
		finalMixture.animate(new long[]{1}, new int[]{16});
		finalMixture.setAlpha(0);
		
		cocoaPowderMixture = activity.getAnimatedSprite(23.0f, 52.0f, 55, 30, mixtureScreenRegion);
		attachChild(cocoaPowderMixture);
		cocoaPowderMixture.animate(new long[]{1}, new int[]{8});
		cocoaPowderMixture.setAlpha(0);
		flourPowderMixture = activity.getAnimatedSprite(23.0f, 52.0f, 55, 30, mixtureScreenRegion);
		attachChild(flourPowderMixture);
		flourPowderMixture.animate(new long[]{1}, new int[]{13});
		flourPowderMixture.setAlpha(0);
		waterMixture = activity.getAnimatedSprite(23.0f, 52.0f, 55, 30, mixtureScreenRegion);
		attachChild(waterMixture);
		waterMixture.animate(new long[]{1}, new int[]{18});
		waterMixture.setAlpha(0);
		sugarMixture = activity.getAnimatedSprite(23.0f, 52.0f, 55, 30, mixtureScreenRegion);
		attachChild(sugarMixture);
		sugarMixture.animate(new long[]{1}, new int[]{19});
		sugarMixture.setAlpha(0);
		vanelaMixture = activity.getAnimatedSprite(26.0f, 55.0f, 30, 15, mixtureScreenRegion);
		attachChild(vanelaMixture);
		vanelaMixture.animate(new long[]{1}, new int[]{24});
		vanelaMixture.setAlpha(0);
		
		
	}
	private void anim() {
		cocoaPowderAnim = activity.getAnimatedSprite(46f, 47f, 10, 23, mixtureScreenRegion);
		attachChild(cocoaPowderAnim);
		cocoaPowderAnim.animate(new long[]{1}, new int[]{6});
		cocoaPowderAnim.setVisible(false);
		
		flourPowderAnim = activity.getAnimatedSprite(53f, 47f, 10, 23, mixtureScreenRegion);
		attachChild(flourPowderAnim);
		flourPowderAnim.animate(new long[]{1}, new int[]{11});
		flourPowderAnim.setVisible(false);
		// waterAnim is not attached here; ingredient() attaches it while building jar 2.
		waterAnim = activity.getAnimatedSprite(52f, 48f, 10, 23, mixtureScreenRegion);
		waterAnim.animate(new long[]{1}, new int[]{28});
		waterAnim.setVisible(false);
		sugarAnim = activity.getAnimatedSprite(45.0f, 60.0f, 35, 7, sugarRegion);
		attachChild(sugarAnim);
		sugarAnim.setVisible(false);
		sugarAnim.setRotation(-90);
		vanelaAnim = activity.getAnimatedSprite(48f, 43f, 7, 23, mixtureScreenRegion);
		attachChild(vanelaAnim);
		vanelaAnim.animate(new long[]{1}, new int[]{25});
		vanelaAnim.setVisible(false);
		
	}

	/**
	 * Every jar starts at y -100, above the screen. Only jar 0 is moved in here, after 1.2
	 * seconds; the others arrive one by one from moveSpriteOut and the egg listener.
	 */
	private void ingredient() {
		ingredient = new GameAnimatedSprite[7];
		for (int i = 0; i < ingredient.length; i++) {
			ingredient[i] = activity.getAnimatedSprite(50, -100, 25, 25, mixtureScreenRegion);
			// ingredient tags are the index followed by "i", parsed back on touch
			performActionsOnSprite(ingredient[i],i+"iiiingredient");
		registerTouchArea(ingredient[i]);
		if(i==0){
			ingredient[i].setSize(activity.getSize("w", 20), activity.getSize("h", 20));
			ingredient[i].animate(new long[]{1}, new int[]{5});
			moveSpriteToScreen(1.2f, ingredient[i], 50, 25);
		}else if(i==1){
			
			ingredient[i].setX(activity.getSize("w", 55));
			ingredient[i].setSize(activity.getSize("w", 25), activity.getSize("h", 20));
			ingredient[i].animate(new long[]{1}, new int[]{2});
		}else if(i==2){
			// Attaching here puts the water pour after jars 0 and 1 and before jar 2 in the child
			// list, so it is drawn under jar 2.
			attachChild(waterAnim);
			// A scale of -1 mirrors jar 2 horizontally.
			ingredient[i].setScaleX(-1);
			ingredient[i].setSize(activity.getSize("w", 30), activity.getSize("h", 15));
			ingredient[i].animate(new long[]{1}, new int[]{30});
		}else if(i==3){
			ingredient[i].setX(activity.getSize("w", 40));
			ingredient[i].setSize(activity.getSize("w", 18), activity.getSize("h", 17));
			ingredient[i].animate(new long[]{1}, new int[]{31});
			
		}else if(i==4){
			ingredient[i].setSize(activity.getSize("w", 17), activity.getSize("h", 23));
			ingredient[i].animate(new long[]{1}, new int[]{27});
			
		}
		
		else if(i==5){
			ingredient[i].setX(activity.getSize("w", 45));
			ingredient[i].setSize(activity.getSize("w", 25), activity.getSize("h", 20));
			ingredient[i].animate(new long[]{1}, new int[]{32});
			
		}
		else if(i==6){
			ingredient[i].setSize(activity.getSize("w", 40), activity.getSize("h", 30));
			ingredient[i].animate(new long[]{1}, new int[]{3});
		}
		}
	}

	private void bowl() {
		// The bowl starts at y 180 and slides up to its place after 0.1 seconds.
		bowl = activity.getAnimatedSprite(15, 180, 70, 40, mixtureScreenRegion);
		attachChild(bowl);
		bowl.animate(new long[]{1}, new int[]{1});
		moveSpriteToScreen(0.1f, bowl, 15, 47);
	}

	/**
	 * Waits time seconds, then eases over 0.5 seconds, with a back-out overshoot, to (xPos, yPos)
	 * converted by activity.getSize. The start point is read when the call is made, so calling it
	 * again on a moving sprite starts from wherever the sprite is at that moment.
	 */
	private void moveSpriteToScreen(float time,final GameAnimatedSprite entity,final int xPos,final int yPos) {
		entity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(time),new MoveModifier(0.5f,entity.getX(),activity.getSize("w", xPos),entity.getY(),activity.getSize("h", yPos),EaseBackOut.getInstance())));
		
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	private void initializeVariable() {
		alphDecrement = 1;
		alphIncrement = 0;
	
		
	}

	/**
	 * Touch areas are checked topmost first. Binding on action-down and on move keeps later move
	 * events going to the bound sprite, which lets jars 5 and 6 be dragged even when the finger
	 * outruns them.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, mixtureScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[1]);
	
	}

	/**
	 * The tag given to updateCurrentObject is the string later matched in identifyClickButton and
	 * moveParticularSprite. The sprite is attached only when it has no parent, because AndEngine
	 * rejects attaching an entity that already has one.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String desire){
		sprite.updateCurrentObject(desire);
		sprite.setClickHandler(this);
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}
	/**
	 * Plays the click sound unless the "soundInfo" preference is 1, then routes by tag. Both
	 * arrows clear this scene before building and showing the next one. "rightArrow" is matched
	 * before the ingredient test because its second character is also "i".
	 */
	@Override
	public void identifyClickButton(TouchEvent pEvent, String desire) {
		
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		
		
		if(desire.equals("leftArrow")){
			getSceneManager().clearCurrentScene(this);
		activity.getMenuScene().createScene();
		getSceneManager().setScene(activity.getMenuScene());
		}else if(desire.equals("rightArrow")){
			getSceneManager().clearCurrentScene(this);
			activity.getPourInContainerScene().createScene();
		getSceneManager().setScene(activity.getPourInContainerScene());
		}else if(desire.equals("egg")){
			// The egg is unregistered first, so a second tap during the 600 ms crack cannot
			// restart it; listener "egg" then brings jar 6 in.
			unregisterTouchArea(egg);
			egg.animate(new long[]{100,100,100,100,100,100}, new int[]{0,1,2,3,4,5}, false, new GameAnimationListener("egg"));
		}
		else if(desire.substring(1,2).equals("i")){
			
			// Every jar tag is one digit followed by "i", so the id is its first character; for
			// example, "3iiiingredient" gives 3.
			int ingredientId;
			if(desire.substring(1,2).equals("i")){
				ingredientId= Integer.parseInt(desire.substring(0,1));
			}else{
				ingredientId= Integer.parseInt(desire.substring(0,2));
			}
			
			// Jars 0, 1, 2 and 4 tip to -120 degrees and pour, and jar 3 tips further and shakes.
			// Jar 5 stays touchable because it is dragged later, and each tap sends the egg toward
			// (25, 20) again. Jar 6 has no tap action and only responds to dragging.
			if(ingredientId==0||ingredientId==1||ingredientId==2||ingredientId==4){
				unregisterTouchArea(ingredient[ingredientId]);
				rotateSprite(ingredientId, ingredient[ingredientId]);
			}else if(ingredientId==3){
				unregisterTouchArea(ingredient[ingredientId]);
				rotateSpriteAndAnimate(ingredientId, ingredient[ingredientId]);
			}else if(ingredientId==5){
				moveSpriteToScreen(0.2f, egg, 25, 20);
			}
		}
	}

	/**
	 * The rotation to -160 degrees runs first. Its listener starts the sugar stream as the
	 * rotation ends, while the sequence goes on to shake the jar down and back up by getSize("h",
	 * 15), 0.4 seconds a shake, ten times.
	 */
	private void rotateSpriteAndAnimate(final int spriteId,final GameAnimatedSprite entity) {
		entity.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f, entity.getRotation()
				,-160,new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						
						sugarAnim.setVisible(true);
						sugarAnim.animate(new long[]{100,100,100}, new int[]{0,1,2},13, new GameAnimationListener("sugarAnim"));
						
						
						
					}
				}),new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.2f, entity.getY(), entity.getY()+activity.getSize("h", 15)), new MoveYModifier(0.2f, entity.getY()+activity.getSize("h", 15), entity.getY())),10)));
		
	}

	/**
	 * When the 0.5-second tip to -120 degrees ends, this shows the jar's two-frame pour and plays
	 * it with loop count 15. Its GameAnimationListener then fades in the bowl layer and sends the
	 * jar out. Jar 3 goes through rotateSpriteAndAnimate instead, so it has no branch here.
	 */
	private void rotateSprite(final int spriteId,final GameAnimatedSprite entity) {
		entity.registerEntityModifier(new RotationModifier(0.5f,entity.getRotation(),-120,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				if(spriteId==0){
					cocoaPowderAnim.setVisible(true);
					cocoaPowderAnim.animate(new long[]{150,150}, new int[]{6,7},15, new GameAnimationListener("cocoaPowderAnim"));
				
				}else if(spriteId==1){
					flourPowderAnim.setVisible(true);
					flourPowderAnim.animate(new long[]{150,150}, new int[]{11,12},15, new GameAnimationListener("flourPowderAnim"));
				
				}
				else if(spriteId==2){
					waterAnim.setVisible(true);
					waterAnim.animate(new long[]{150,150}, new int[]{28,29},15, new GameAnimationListener("waterAnim"));
				
				}
				else if(spriteId==4){
					vanelaAnim.setVisible(true);
					vanelaAnim.animate(new long[]{150,150}, new int[]{25,26},15, new GameAnimationListener("vanelaAnim"));
				
				}
				
			}
		}));
		
		
	}

	@Override
	public void stopDesireFunction(String desire) {
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pEvent, GameSprite sprite,
			String desire) {
	
		
	}
	/**
	 * Gets move events on touch areas, and only jars 5 and 6 react. The empty arrow branches keep
	 * those tags out of the digit parse: "rightArrow" has "i" as its second character, and parsing
	 * "r" would throw NumberFormatException.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pEvent, GameAnimatedSprite sprite,
			String desire) {
		
		if(desire.equals("leftArrow")){
			
		}else if(desire.equals("rightArrow")){
			
		}
		else if(desire.substring(1,2).equals("i")){
			
			int ingredientId;
			if(desire.substring(1,2).equals("i")){
				ingredientId= Integer.parseInt(desire.substring(0,1));
			}else{
				ingredientId= Integer.parseInt(desire.substring(0,2));
			}
			if(ingredientId==5){
				
			
				 
				// Centres the jar under the finger; overlapping the bowl snaps it to (38, 67).
				sprite.setPosition((pEvent.getX() - (sprite.getWidth() / 2f)), ( pEvent.getY() - (sprite.getHeight() / 2f))); 
				if(sprite.collidesWith(bowl)){
					sprite.setPosition(activity.getSize("w",38 ), activity.getSize("h", 67));
				}
				
			}
			
			if(ingredientId==6){
				 
				sprite.setPosition((pEvent.getX() - (sprite.getWidth() / 2f)), ( pEvent.getY() - (sprite.getHeight() / 2f))); 
				if(sprite.collidesWith(finalMixture)){
					
					// Each move event while jar 6 overlaps finalMixture turns the mixture 5
					// degrees further and moves the cross-fade one 0.005 step. After 100 such
					// events both counters are 0.5, so every layer, jar 5 and the egg show at half
					// opacity; the clamps hold alpha to the range 0 to 1 once the counters
					// overrun.
					finalMixture.registerEntityModifier(new RotationModifier(0.001f, finalMixture.getRotation(),finalMixture.getRotation()+5));
					alphDecrement = alphDecrement-0.005f;
					alphIncrement = alphIncrement+0.005f;
					if(alphIncrement<1){
						finalMixture.setAlpha(alphIncrement);
					}else{finalMixture.setAlpha(1);}
					
					
					if(alphDecrement>0){
						cocoaPowderMixture.setAlpha(alphDecrement);
						flourPowderMixture.setAlpha(alphDecrement);
						waterMixture.setAlpha(alphDecrement);
						sugarMixture.setAlpha(alphDecrement);
						vanelaMixture.setAlpha(alphDecrement);
						ingredient[5].setAlpha(alphDecrement);
						egg.setAlpha(alphDecrement);
					}else{
						cocoaPowderMixture.setAlpha(0);
						flourPowderMixture.setAlpha(0);
						waterMixture.setAlpha(0);
						sugarMixture.setAlpha(0);
						vanelaMixture.setAlpha(0);
						ingredient[5].setAlpha(0);
						egg.setAlpha(0);
					
						
					}
					
						// Once the counter goes below zero (about 201 events), the next arrow
						// shows; it is shown only once.
						if(alphDecrement<0 && !rightArrow.isVisible())
					{showNextButton();}
					
					
					
					
				}
				
				
			}
		}		
}

	
		/**
		 * Keyed by a name string. On start it fades the matching bowl layer from 0 to 1 over 5
		 * seconds. On finish it hides that pour overlay and sends the jar out, or for the egg it
		 * stretches the egg and brings in jar 6. Any other name does nothing.
		 */
		public class GameAnimationListener implements AnimatedSprite.IAnimationListener{
			private String spriteId;

			public GameAnimationListener(String sprite){
				this.spriteId=sprite;
			}
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				if(spriteId.equals("cocoaPowderAnim")){
					cocoaPowderMixture.registerEntityModifier(new AlphaModifier(5, 0, 1));
				}else if(spriteId.equals("flourPowderAnim")){
					flourPowderMixture.registerEntityModifier(new AlphaModifier(5, 0, 1));
				}
				else if(spriteId.equals("waterAnim")){
					waterMixture.registerEntityModifier(new AlphaModifier(5, 0, 1));
				}
				else if(spriteId.equals("sugarAnim")){
					sugarMixture.registerEntityModifier(new AlphaModifier(5, 0, 1));
				}
				else if(spriteId.equals("vanelaAnim")){
					vanelaMixture.registerEntityModifier(new AlphaModifier(5, 0, 1));
				}
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				if(spriteId.equals("cocoaPowderAnim")){
					cocoaPowderAnim.setVisible(false);
					moveSpriteOut(ingredient[0],0);
				}else if(spriteId.equals("flourPowderAnim")){
					flourPowderAnim.setVisible(false);
					moveSpriteOut(ingredient[1],1);
				}
				else if(spriteId.equals("waterAnim")){
					waterAnim.setVisible(false);
					moveSpriteOut(ingredient[2],2);
				}
				else if(spriteId.equals("sugarAnim")){
					sugarAnim.setVisible(false);
					moveSpriteOut(ingredient[3],3);
				}
				else if(spriteId.equals("vanelaAnim")){
					vanelaAnim.setVisible(false);
					moveSpriteOut(ingredient[4],4);
				}
				else if(spriteId.equals("egg")){
					// The cracked egg grows by getSize("h", 10) in height.
					egg.setHeight(egg.getHeight()+activity.getSize("h", 10));
					
					moveSpriteToScreen(0.2f, ingredient[6], 55, 25);
				}
				
				
				
			}
			
			
		}
		
	
	/**
	 * Turns the jar 100 degrees further in 0.4 seconds, then swings it to x = getSize("w", -50)
	 * with an elastic-in ease over 1 second. When the jar arrives, the listener brings in the next
	 * jar, so jars appear strictly one after another; jar 5 lands at x 45 rather than 55.
	 */
	private void moveSpriteOut(final GameAnimatedSprite entity,final int spriteId) {

		entity.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, entity.getRotation(), entity.getRotation()+100), new MoveXModifier(1, entity.getX(), activity.getSize("w", -50), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if(spriteId==0){
					moveSpriteToScreen(0.2f, ingredient[1], 55, 25);
					
				}else if(spriteId==1){
					moveSpriteToScreen(0.2f, ingredient[2], 55, 25);
				}else if(spriteId==2){
					moveSpriteToScreen(0.2f, ingredient[3], 55, 25);
				}else if(spriteId==3){
					moveSpriteToScreen(0.2f, ingredient[4],55, 25);
				}else if(spriteId==4){
					
					moveSpriteToScreen(0.2f, ingredient[5], 45, 25);
					
				}
				
			}
		},EaseElasticIn.getInstance())));
		
		
	}
	
}
