/*
 * Builds the oven step. The raw bowl sits in the oven; tapping the knob fades a baked bowl in over
 * five seconds while a timer animates, and then a right arrow appears to move on. createResource
 * must run before createScene, and only after the mixture and pour-in scenes have loaded their
 * regions, because it reuses them. Taps reach identifyClickButton through the click handler set on
 * each named sprite.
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
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class BakingScene extends Scene implements SpriteClickHandler
{
	private Game activity;
	/**
	 * Set by createResource, not the constructor, so getBakingSceneInstance returns null until
	 * then.
	 */
	private static BakingScene instance;
	private TiledTextureRegion mixtureScreenRegion;
	private TiledTextureRegion pourInContainerRegion;
	private TiledTextureRegion bakingScreenRegion;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite rawMixtureBowl;
	private GameAnimatedSprite bakedMixtureBowl;
	private GameAnimatedSprite onOffButton;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;
	private GameAnimatedSprite timer;

	public static BakingScene getBakingSceneInstance()
	{
		return instance;
	}

	public BakingScene()
	{

	}

	public void createResource()
	{
		instance = this;
		activity = Game.getGameInstance();
		MixtureScene mixtureScreenInstance = MixtureScene.getMixtureSceneInstance();
		mixtureScreenRegion = mixtureScreenInstance.getMixtureResource();
		
		PourInContainerScene pourInContainerInstance = PourInContainerScene.getPourInContainerSceneInstance();
		pourInContainerRegion = pourInContainerInstance.getPourInContainerResource();
		
		// Frames 0 to 8 of the baking pack, used below as: 0 button back, 1 knob, 2 and 3 oven
		// parts, 4 baked bowl, 5 to 8 timer.
		bakingScreenRegion = getResourceManager().getAnimatedRegion("gfx/baking_screen/", "baking_screen.xml", new int[1], 9);
	}

	private ResourcesManager getResourceManager()
	{
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getBakingResource()
	{
		return bakingScreenRegion;
	}

	public void createScene()
	{
		initializeVariable();
		actionsOnScene();
		// Attach order sets drawing order: the oven body goes on after both bowls so it is drawn
		// over them, and the controls go on after it.
		bg();
		ovenLowerPart();
		mixtureContainer();
		ovenBody();
		ovenButton();
		timer();
		arrow();
	}
	
	private void arrow()
	{
		leftArrow = activity.getAnimatedSprite(1, 91, 25, 8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);

		// One frame with a 1 ms duration keeps the sprite on frame 21.
		leftArrow.animate(new long[] { 1 }, new int[] { 21});
		animateArrow(leftArrow);
		
		rightArrow = activity.getAnimatedSprite(74, 91, 25, 8, mixtureScreenRegion);
		// Attached here but neither visible nor a touch area until showNextButton runs after
		// baking.
		performActionsOnSprite(rightArrow, "rightArrow");
		
		rightArrow.animate(new long[] { 1 }, new int[] { 23});
		rightArrow.setVisible(false);
	}

	private void showNextButton()
	{
		animateArrow(rightArrow);
		registerTouchArea(rightArrow);
		rightArrow.setVisible(true);
	}

	private void animateArrow(GameAnimatedSprite sprite)
	{
		// Loops a 4 second pulse: alpha goes from 1 to 0.5 over 3 seconds, then back to 1 over 1
		// second with a bounce ease.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(3, 1, 0.5f),
						new AlphaModifier(1, 0.5f, 1,EaseBounceOut.getInstance()))));		
	}

	private void timer()
	{
		timer = activity.getAnimatedSprite(35,74,30,25, bakingScreenRegion);
		attachChild(timer);
		timer.animate(new long[]{1}, new int[]{5});	
		timer.setVisible(false);
	}
	
	private void ovenButton()
	{
		GameAnimatedSprite ovenButtonBack = activity.getAnimatedSprite(35,43,29,17, bakingScreenRegion);
		attachChild(ovenButtonBack);
		ovenButtonBack.animate(new long[]{1}, new int[]{0});
		
		onOffButton = activity.getAnimatedSprite(13,5,3,7, bakingScreenRegion);
		// Already has a parent, so performActionsOnSprite does not attach it to the scene as well.
		ovenButtonBack.attachChild(onOffButton);
		performActionsOnSprite(onOffButton, "onOffButton");
		registerTouchArea(onOffButton);
		
		onOffButton.animate(new long[]{1}, new int[]{1});
		// Pulses scale from 1 to 1.3 and back, one second per loop, until the knob is tapped.
		onOffButton.registerEntityModifier(
				new LoopEntityModifier(
				new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 1.3f),
				new ScaleModifier(0.5f, 1.3f, 1))));
	}
 
	private void mixtureContainer()
	{

		rawMixtureBowl = activity.getAnimatedSprite(15,70,70,30, pourInContainerRegion);
		attachChild(rawMixtureBowl);
		rawMixtureBowl.animate(new long[]{1}, new int[]{2});

		bakedMixtureBowl = activity.getAnimatedSprite(15,70,70,30, bakingScreenRegion);
		attachChild(bakedMixtureBowl);
		bakedMixtureBowl.animate(new long[]{1}, new int[]{4});
		// Starts fully transparent over the raw bowl; the baking fade raises it to 1.
		bakedMixtureBowl.setAlpha(0);
	}

	private void ovenLowerPart()
	{
		GameAnimatedSprite ovenLowerPart = activity.getAnimatedSprite(0,50,100,50, bakingScreenRegion);
		attachChild(ovenLowerPart);
		ovenLowerPart.animate(new long[]{1}, new int[]{2});
	}

	private void ovenBody()
	{
		GameAnimatedSprite ovenBody = activity.getAnimatedSprite(0,40,100,60, bakingScreenRegion);
		attachChild(ovenBody);
		ovenBody.animate(new long[]{1}, new int[]{3});
	}

	private void initializeVariable()
	{

	}

	private void actionsOnScene()
	{
		// reset() restores default entity flags first, so settings left by an earlier
		// clearCurrentScene, such as ignoring updates, do not carry over.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// MOVE and UP go to the area that took the DOWN, and front-to-back traversal gives a tap
		// to the topmost area.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg()
	{
		bg = activity.getAnimatedSprite(0,0,100,100, pourInContainerRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite, String name)
	{
		sprite.updateCurrentObject(name);//	distinguishing each object for checking
		sprite.setClickHandler(this);

		if (!sprite.hasParent())
		{ //then attach
			this.attachChild(sprite);
		}
	}

	private SceneManager getSceneManager()
	{
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, final String currentObject)
	{
		// Plays the click unless the soundInfo preference is 1; a missing preference counts as 0,
		// so the sound plays.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
		{
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		if (currentObject.equals("leftArrow"))
		{
			// This scene is cleared before the next one is built and shown; its children are
			// detached later, on the update thread.
			getSceneManager().clearCurrentScene(BakingScene.this);
			activity.getPourInContainerScene().createScene();
			getSceneManager().setScene(activity.getPourInContainerScene());
		}
		else if (currentObject.equals("rightArrow"))
		{
			getSceneManager().clearCurrentScene(BakingScene.this);
			activity.getMakeChoclateMixtureScene().createScene();
			getSceneManager().setScene(activity.getMakeChoclateMixtureScene());
		}
		else if(currentObject.equals("onOffButton"))
		{
			// Stops the pulse and resets scale so the knob does not stay part-way through it.
			onOffButton.clearEntityModifiers();
			onOffButton.setScale(1);
			// Out of the touch areas, so a second tap cannot start the baking again.
			unregisterTouchArea(onOffButton);
			onOffButton.registerEntityModifier(new RotationModifier(1, onOffButton.getRotation(), 130));
			// Four 100 ms frames, looping every 400 ms while the bowl fades.
			timer.animate(new long[]{100,100,100,100}, new int[]{5,6,7,8});
			timer.setVisible(true);
			bakedMixtureBowl.registerEntityModifier(
						new AlphaModifier(5, 0, 1, new IEntityModifier.IEntityModifierListener(){
							
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem)
							{
								
							}
							
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem)
							{
								// Only here does the right arrow become tappable; the knob then
								// turns back from 130 to 0 degrees over 0.6 seconds.
								showNextButton();
								timer.setVisible(false);
								onOffButton.registerEntityModifier(new RotationModifier(0.6f, 130, 0));
							}
						}));
		}
	}

	@Override
	public void stopDesireFunction(String string)
	{

	}
	
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite gameSprite, String currentObject)
	{

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite gameAnimatedSprite, String currentObject)
	{

	}
}
