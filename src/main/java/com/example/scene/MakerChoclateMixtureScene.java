/*
 * Builds and runs the chocolate-mixture step, where the player picks one of four flavours, turns
 * on the burner and waits for the pan mixture to cook before going on. createResource must run
 * before createScene, because every sprite is cut from the two texture regions it loads. All
 * touches come back through identifyClickButton as the name given in performActionsOnSprite. Touch
 * areas are added and removed as the player moves on, so only the controls for the current step
 * respond: flavour button, then a flavour, then the on/off button, then the right arrow.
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
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MakerChoclateMixtureScene extends Scene implements SpriteClickHandler{
	private Game activity;
	private TiledTextureRegion makeChoclateMixtureScreenRegion,mixtureScreenRegion;
	private GameAnimatedSprite itemContainer,bg,onOffButton,flame,flavourSelectButton,fryingPan,mixtureInPan,choclateInPan,leftArrow,rightArrow;
	private int selectedFlavour;
	/**
	 * Set only in createResource, so the static accessor returns null until that method has run
	 * once.
	 */
	private static MakerChoclateMixtureScene instance;
	
	public static MakerChoclateMixtureScene getMakeChoclateMixtureSceneInstance(){
		return instance;
	}
	
	public void createResource(){
		instance=this;
		this.activity=Game.getGameInstance();
		// The arrow sprites use the mixture screen's region, so this depends on
		// MixtureScene.getMixtureSceneInstance() already returning an instance whose resource is
		// loaded.
		MixtureScene mixtureScreenInstance = MixtureScene.getMixtureSceneInstance();
		this.mixtureScreenRegion=mixtureScreenInstance.getMixtureResource();
		this.makeChoclateMixtureScreenRegion=getResourceManager().getAnimatedRegion("gfx/make_choclate_mixture_screen/", "make_choclate_mixture_screen.xml", new int[]{0},27);
	}
	private ResourcesManager getResourceManager(){
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getMakeChoclateMixtureResource(){
		return this.makeChoclateMixtureScreenRegion;
	}
	
	/**
	 * Children are drawn in attach order, so background, burner, flame, pan and pan contents go
	 * first and the flavour container and arrows go last, on top of them.
	 */
	public void createScene(){
		initializeVariable();
		actionsOnScene();
		bg();
		burner();
		flame();
		fryingPan();
		ovenButton();
		flavourSelectButton();
		mixtureInPan();
		choclateInPan();
		itemContainer();
		flavour();
		arrow();
		activity.admobInterstitial();
		activity.admobInterstitial();
	}
	/**
	 * The left arrow is touchable at once. The right arrow is built hidden and without a touch
	 * area, and showNextButton enables it after the cooking ends.
	 */
	private void arrow(){
		leftArrow=activity.getAnimatedSprite(1, 91, 25, 8, mixtureScreenRegion);
		performActionsOnSprite(leftArrow,"leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[]{1}, new int[]{21});
		animateArrow(leftArrow);
		rightArrow=activity.getAnimatedSprite(74, 91, 25, 8, mixtureScreenRegion);
		performActionsOnSprite(rightArrow,"rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{23});
		rightArrow.setVisible(false);
	}
	private void showNextButton(){
		animateArrow(rightArrow);
		registerTouchArea(rightArrow);
		rightArrow.setVisible(true);
	}
	/**
	 * Loops forever: fades to half alpha over 3 s, then bounces back to full alpha over 1 s.
	 */
	private void animateArrow(GameAnimatedSprite sprite){
		sprite.registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(3, 1, 0.5F),
						new AlphaModifier(1, 0.5F, 1,EaseBounceOut.getInstance()))));
	}
	private void mixtureInPan(){
		mixtureInPan=activity.getAnimatedSprite(25, 60, 50, 30, makeChoclateMixtureScreenRegion);
		attachChild(mixtureInPan);
		mixtureInPan.animate(new long[]{1}, new int[]{25});
		// Starts fully transparent and is faded in by the on/off handler.
		mixtureInPan.setAlpha(0);
	}
	private void choclateInPan(){
		choclateInPan=activity.getAnimatedSprite(31, 65, 40, 16, makeChoclateMixtureScreenRegion);
		attachChild(choclateInPan);
		choclateInPan.animate(new long[]{1}, new int[]{25});
		// Stays hidden until a flavour is picked, which also sets its frame.
		choclateInPan.setVisible(false);
	}
	private void flame(){
		flame=activity.getAnimatedSprite(5, 52, 90,50, makeChoclateMixtureScreenRegion);
		attachChild(flame);
		flame.animate(new long[]{100,100}, new int[]{14,15});
		// Cycles two frames every 100 ms while visible; shown only while the burner is on.
		flame.setVisible(false);
	}
	private void flavour(){
		GameAnimatedSprite[] flavour=new GameAnimatedSprite[4];
		for(int i=0;i<flavour.length;i++){
			// Lays the four items out in a 2x2 grid: i%2 picks the column and i/2 the row, so i=3
			// gives x=15+35=50 and y=7+22=29.
			flavour[i]=activity.getAnimatedSprite(15+(i%2)*35, 7+(i/2)*22, 25, 16, makeChoclateMixtureScreenRegion);
			// Attached to the container before performActionsOnSprite, so that method skips
			// attaching it to the scene and the item scales and rotates with the container.
			itemContainer.attachChild(flavour[i]);
			// The name is the index followed by "fffflavour", e.g. "2fffflavour";
			// identifyClickButton relies on the 'f' as the second character.
			performActionsOnSprite(flavour[i], i+"fffflavour");
			registerTouchArea(flavour[i]);
			/*Animation*/
			if(i==0)
				flavour[i].animate(new long[]{1}, new int[]{3});
			else if(i==1)
				flavour[i].animate(new long[]{1}, new int[]{5});
			else if(i==2)
				flavour[i].animate(new long[]{1}, new int[]{8});
			else if(i==3)
				flavour[i].animate(new long[]{1}, new int[]{10});
		}
	}
	private void itemContainer(){
		itemContainer=activity.getAnimatedSprite(5, 32, 90,50, makeChoclateMixtureScreenRegion);
		attachChild(itemContainer);
		itemContainer.animate(new long[]{1}, new int[]{12});
		// Scale 0 keeps the container and its flavour items invisible until the flavour button
		// scales it up.
		itemContainer.setScale(0);
	}
	private void flavourSelectButton(){
		flavourSelectButton=activity.getAnimatedSprite(40, 10, 29,17, makeChoclateMixtureScreenRegion);
		performActionsOnSprite(flavourSelectButton,"flavourSelectButton");
		registerTouchArea(flavourSelectButton);
		flavourSelectButton.animate(new long[]{1}, new int[]{16});
		scaleSprite(flavourSelectButton);
	}
	private void ovenButton(){
		final GameAnimatedSprite ovenButtonBack=activity.getAnimatedSprite(15, 37, 29,17, makeChoclateMixtureScreenRegion);
		attachChild(ovenButtonBack);
		ovenButtonBack.animate(new long[]{1}, new int[]{1});
		
		// As a child of the back plate, its coordinates are relative to that plate. It gets no
		// touch area here and becomes touchable only once a flavour is picked.
		onOffButton=activity.getAnimatedSprite(7.5F, 4, 14,8, makeChoclateMixtureScreenRegion);
		ovenButtonBack.attachChild(onOffButton);
		performActionsOnSprite(onOffButton,"onOffButton");
		onOffButton.animate(new long[]{1}, new int[]{2});
	}
	/**
	 * Pulses 1 → 1.3 → 1 in a one-second loop to draw the player to the next control.
	 */
	private void scaleSprite(GameAnimatedSprite sprite){
		sprite.registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5F, 1, 1.3F), 
						new ScaleModifier(0.5F, 1.3F, 1))));
	}
	private void fryingPan(){
		fryingPan=activity.getAnimatedSprite(7, 33, 80,65, makeChoclateMixtureScreenRegion);
		attachChild(fryingPan);
		fryingPan.animate(new long[]{1}, new int[]{7});
		fryingPan.setRotation(160);
	}
	private void burner(){
		GameAnimatedSprite burner=activity.getAnimatedSprite(10, 55, 80,45, makeChoclateMixtureScreenRegion);
		attachChild(burner);
		burner.animate(new long[]{1}, new int[]{13});
	}
	
	private void initializeVariable() {
	}
	private void actionsOnScene() {
		// Only resets the scene state; children and touch areas already on the scene are not
		// removed here.
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal makes the topmost sprite under the finger receive the touch
		// first.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg(){
		bg=activity.getAnimatedSprite(0, 0, 100, 100, makeChoclateMixtureScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{0});
	}
	private void performActionsOnSprite(GameAnimatedSprite sprite,String name){
		sprite.updateCurrentObject(name);
		sprite.setClickHandler(this);
		// Sprites already attached to a container keep that parent.
		if(!sprite.hasParent())
			attachChild(sprite);
	}
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	@Override
	public void identifyClickButton(TouchEvent touchEvent,String clickedButton) {
		// A soundInfo value of 1 means the player muted sound, so the click plays in every other
		// case.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3F);
			activity.getSound()[0].play();
		}
		if(clickedButton.equals("leftArrow")){
			// The current scene is cleared before the next scene is built and shown.
			getSceneManager().clearCurrentScene(this);
			activity.getBakingScene().createScene();
		    getSceneManager().setScene(activity.getBakingScene());
		}else if(clickedButton.equals("rightArrow")){
			getSceneManager().clearCurrentScene(this);
			activity.getDecorationScene().createScene();
		    getSceneManager().setScene(activity.getDecorationScene());
		}else if(clickedButton.equals("onOffButton")){
			// Stops the pulse loop started after a flavour pick, and setScale(1) undoes any scale
			// it left mid-cycle.
			onOffButton.clearEntityModifiers();
			onOffButton.setScale(1);
			onOffButton.registerEntityModifier(new RotationModifier(0.8F, 0,360));
			flame.setVisible(true);
			// Both controls are disabled while cooking, so neither can be pressed again before the
			// timed fades finish.
			unregisterTouchArea(flavourSelectButton);
			unregisterTouchArea(onOffButton);
			// The mixture fades in over 5 s while the chocolate fades out over 7 s. The listener
			// fires when the 7 s fade ends, so the flame stays on for the longer of the two.
			mixtureInPan.registerEntityModifier(new AlphaModifier(5, 0, 1));
			choclateInPan.registerEntityModifier(new AlphaModifier(7, 1, 0, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					flame.setVisible(false);
					// Spins back from wherever the first spin left it, down to 0.
					onOffButton.registerEntityModifier(new RotationModifier(0.8F,onOffButton.getRotation(), 0));
					// Only now does the right arrow become visible and touchable.
					showNextButton();
				}
			}));
		}else if(clickedButton.equals("flavourSelectButton")){
			flavourSelectButton.clearEntityModifiers();
			flavourSelectButton.setScale(1);
			// Disabled while the container is open; choosing a flavour registers them again.
			unregisterTouchArea(flavourSelectButton);
			unregisterTouchArea(onOffButton);
			itemContainer.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5F, 0, 1),new RotationModifier(0.5F, 0, 360)));
		}else if(clickedButton.substring(1, 2).equals("f")){
			registerTouchArea(flavourSelectButton);
			registerTouchArea(onOffButton);
			/*Animation*/
			scaleSprite(onOffButton);
			itemContainer.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5F, 1, 0),
					new RotationModifier(0.5F, 0, -360)));
			// The flavour index is the leading digit, e.g. "3fffflavour" gives 3.
			if(clickedButton.substring(1, 2).equals("f"))
				selectedFlavour=Integer.parseInt(clickedButton.substring(0, 1));
			else
				selectedFlavour=Integer.parseInt(clickedButton.substring(0, 2));
			choclateInPan.setVisible(true);
			// Each flavour sets a matching pair of frames for the chocolate layer and the mixture
			// layer.
			if(selectedFlavour==0){
				choclateInPan.animate(new long[]{1}, new int[]{25});
				mixtureInPan.animate(new long[]{1}, new int[]{21});
			}else if(selectedFlavour==1){
				choclateInPan.animate(new long[]{1}, new int[]{24});
				mixtureInPan.animate(new long[]{1}, new int[]{20});
			}else if(selectedFlavour==2){
				choclateInPan.animate(new long[]{1}, new int[]{22});
				mixtureInPan.animate(new long[]{1}, new int[]{18});
			}else if(selectedFlavour==3){
				choclateInPan.animate(new long[]{1}, new int[]{23});
				mixtureInPan.animate(new long[]{1}, new int[]{19});
			}
		}
	}
	/**
	 * Returns the last picked index. createScene never resets the field, so it is 0 before any
	 * pick and otherwise keeps the earlier value.
	 */
	public int selectedFlavour(){
		return this.selectedFlavour;
	}
	/**
	 * These touch callbacks have no use on this screen and do nothing.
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
