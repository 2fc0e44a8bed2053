/*
 * Runs the cake decorating step: a background, a plate and cake, and a pan that pours its mixture
 * onto the cake when tapped, after which four ingredient buttons open picker panels of nine
 * choices each. Picking a choice places a copy on the scene that can be dragged, and dragging a
 * copy onto the basket spins it away and hides it. The right arrow ends decorating and shows eat,
 * replay and save buttons; save and eat take a screen capture to a PNG file, and eating shows that
 * picture in an image view whose touches cut round bites out of it. Each touchable sprite gets
 * this scene as its click handler and a name in performActionsOnSprite, and identifyClickButton
 * and moveParticularSprite branch on that name. createResource must run before createScene, which
 * reads the chocolate mixture scene's chosen flavour.
 */
package com.example.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.uglygames.yummy.cakemakernew.Game;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Serves as click handler for its own sprites and as touch listener for the eat image view.
 */
public class DecorationScene extends Scene implements SpriteClickHandler,
		View.OnTouchListener {
	/**
	 * Frame sources: this scene's own region plus regions taken from three other scenes in
	 * createResource.
	 */
	private TiledTextureRegion decorationScreenRegion, pourInContainerRegion,
			mixtureScreenRegion, makerChoclateMixtureRegion;
	/**
	 * ingredientContainer holds the four buttons that open the four itemContainer panels; ice,
	 * cartoon, fruit and dottedTop hold the nine choices shown inside panels 0 to 3.
	 */
	private GameAnimatedSprite[] ingredientContainer, itemContainer,
			closeButton, ingredient, ice, cartoon, fruit, dottedTop,
			finalButton;
	private GameAnimatedSprite mixtureOnCake, mixtureAnim, leftArrow,
			rightArrow, basket, cake, fryingPan;
	/**
	 * Copies placed on the scene, one list per kind, kept so registerUnregister can toggle their
	 * touch areas and eating can hide them.
	 */
	private ArrayList<GameAnimatedSprite> toyList, fruitList, dottedTopList;
	private List<GameAnimatedSprite> iceList;
	private Game activity;
	/**
	 * Values 0 to 3 choose the mixture frames; any other value leaves those sprites without an
	 * animate call.
	 */
	private int selectedFlavour;
	/**
	 * Picture shown for eating; each bite replaces it with a new bitmap, so bites build up.
	 */
	private Bitmap image;
	/**
	 * Set in createResource and null until then.
	 */
	private static DecorationScene instance;
	private MakerChoclateMixtureScene makerChoclateMixtureSceneInstance;
	/**
	 * True once a save capture has started and has not failed; it lets eat reuse the saved file
	 * instead of capturing again.
	 */
	private boolean saveButtonClick;
	/**
	 * Output folder under external storage, created in makeDirectory and used for the PNG.
	 */
	private File birthdayCakeMaker;

	/**
	 * Returns the scene that last ran createResource, or null before any did.
	 */
	public static DecorationScene getDecorationSceneInstance() {
		return instance;
	}

	/**
	 * Must run after the mixture, pour-in and chocolate mixture scenes have created their
	 * resources, since their regions are read through their static instances.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		MixtureScene mixtureScreenInstance = MixtureScene
				.getMixtureSceneInstance();
		mixtureScreenRegion = mixtureScreenInstance.getMixtureResource();
		PourInContainerScene pourInContainerInstance = PourInContainerScene
				.getPourInContainerSceneInstance();
		pourInContainerRegion = pourInContainerInstance
				.getPourInContainerResource();
		makerChoclateMixtureSceneInstance = MakerChoclateMixtureScene
				.getMakeChoclateMixtureSceneInstance();
		makerChoclateMixtureRegion = makerChoclateMixtureSceneInstance
				.getMakeChoclateMixtureResource();
		decorationScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/decoration_screen/", "decoration_screen.xml", new int[1],
				68);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getDecorationResource() {
		return decorationScreenRegion;
	}

	/**
	 * Order matters: initializeVariable reads selectedFlavour before the mixture sprites use it;
	 * cake and fryingPan must exist before the sprites attached to them; itemContainer must exist
	 * before ice, cartoon, fruit and dottedTop attach into its panels. Scene children draw in
	 * attach order, so later ones appear on top.
	 */
	public void createScene() {
		initializeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		upperBg();
		plate();
		cake();
		mixtureOnCake();
		fryingPan();
		mixtureInFryingPan();
		mixtureAnim();
		ingredientContainer();
		itemContainer();
		ice();
		cartoon();
		fruit();
		dottedTop();
		basket();
		arrow();
		finalButton();
		activity.admobInterstitial();
	}

	/**
	 * Creates the capture folder when it is absent; captureImage writes into it and
	 * setImageToImageView reads from it.
	 */
	private void makeDirectory() {
		birthdayCakeMaker = new File(Environment.getExternalStorageDirectory()
				+ "/Sample Studio");
		if (!birthdayCakeMaker.exists()) {
			birthdayCakeMaker.mkdir();
		}
	}

	private void finalButton() {
		// The x positions step by 30, giving 8, 38 and 68, and button 1 is also moved down by
		// getSize("h", 7). All three stay at scale 0 until the right arrow is tapped. Names such
		// as "1ssssocialButton" put the index first and 's' second, which identifyClickButton uses
		// to choose eat (0), replay (1) or save (2).
		finalButton = new GameAnimatedSprite[3];
		for (int i = 0; i < finalButton.length; i++) {
			finalButton[i] = activity.getAnimatedSprite(8 + (i * 30), 10,
					22.0f, 11.0f, decorationScreenRegion);
			performActionsOnSprite(finalButton[i], i + "ssssocialButton");
			registerTouchArea(finalButton[i]);
			if (i == 0) {
				finalButton[i].animate(new long[] { 1 }, new int[] { 65 });
			} else if (i == 1) {
				finalButton[i].setY(finalButton[i].getY()
						+ activity.getSize("h", 7.0f));
				finalButton[i].animate(new long[] { 1 }, new int[] { 66 });
			} else if (i == 2) {
				finalButton[i].animate(new long[] { 1 }, new int[] { 64 });
			}
			finalButton[i].setScale(0.0f);
		}
	}

	private void arrow() {
		// The left arrow is touchable at once; the right arrow is attached but stays hidden and
		// untouchable until the delay in showNextButton ends.
		leftArrow = activity.getAnimatedSprite(1.0f, 91.0f, 25.0f, 8.0f,
				mixtureScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1 }, new int[] { 21 });
		animateArrow(leftArrow);
		rightArrow = activity.getAnimatedSprite(74.0f, 91.0f, 25.0f, 8.0f,
				mixtureScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 23 });
		rightArrow.setVisible(false);
		showNextButton();
	}

	private void showNextButton() {
		// The delay runs on the scene itself; after 2 seconds the right arrow starts pulsing,
		// becomes touchable and is shown.
		registerEntityModifier(new DelayModifier(2.0f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						animateArrow(rightArrow);
						registerTouchArea(rightArrow);
						rightArrow.setVisible(true);
					}
				}));
	}

	private void animateArrow(GameAnimatedSprite gameAnimatedSprite) {

		// Endless pulse: alpha falls from 1 to 0.5 over 3 seconds, then bounces back to 1 over 1
		// second.
		gameAnimatedSprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(3.0f, 1.0f, 0.5f),
						new AlphaModifier(1.0f, 0.5f, 1.0f,
								EaseBounceOut.getInstance()))));

	}

	private void basket() {
		// Drop target for removing placed copies; hidden until the pan has left, and hidden again
		// when decorating ends.
		basket = activity.getAnimatedSprite(1.0f, 40.0f, 20.0f, 9.0f,
				decorationScreenRegion);
		attachChild(basket);
		basket.animate(new long[] { 1 }, new int[] { 63 });
		basket.setVisible(false);
	}

	private void dottedTop() {
		// Nine choices in a 3 by 3 grid inside panel 3, with column i % 3 and row i / 3. For i =
		// 4, x = 1 * 25 + 16 = 41 and y = 1 * 14 + 15 = 29. Frame i + 53 is used again for the
		// copy placed on the cake, so the index in the name picks the same picture.
		dottedTop = new GameAnimatedSprite[9];
		for (int i = 0; i < dottedTop.length; i++) {
			dottedTop[i] = activity.getAnimatedSprite(i % 3 * 25 + 16, i / 3
					* 14 + 15, 9, 6, decorationScreenRegion);
			itemContainer[3].attachChild(dottedTop[i]);
			dottedTop[i].animate(new long[] { 1 }, new int[] { i + 53 });
			performActionsOnSprite(dottedTop[i], i + "dddddottedTop");
			registerTouchArea(dottedTop[i]);
		}
	}

	private void fruit() {
		// Same 3 by 3 grid inside panel 2 with a 28 by 16 step; frame i + 44 matches the one given
		// to the placed fruit copy.
		fruit = new GameAnimatedSprite[9];
		for (int i = 0; i < fruit.length; i++) {
			fruit[i] = activity.getAnimatedSprite(i % 3 * 28 + 14, i / 3 * 16
					+ 15, 12, 7, decorationScreenRegion);
			itemContainer[2].attachChild(fruit[i]);
			fruit[i].animate(new long[] { 1 }, new int[] { i + 44 });
			performActionsOnSprite(fruit[i], i + "fffffruit");
			registerTouchArea(fruit[i]);
		}
	}

	private void cartoon() {
		// Choices for panel 1; choice 6 is moved down by getSize("h", 2.5) and resized after
		// creation, overriding its grid values. Frame i + 26 matches the placed toy copy.
		cartoon = new GameAnimatedSprite[9];
		for (int i = 0; i < cartoon.length; i++) {
			cartoon[i] = activity.getAnimatedSprite(i % 3 * 28 + 14, i / 3 * 16
					+ 13, 13, 9, decorationScreenRegion);
			itemContainer[1].attachChild(cartoon[i]);
			cartoon[i].animate(new long[] { 1 }, new int[] { i + 26 });
			performActionsOnSprite(cartoon[i], i + "ttttoy");
			registerTouchArea(cartoon[i]);
			if (i == 6) {
				cartoon[i].setPosition(cartoon[i].getX(), cartoon[i].getY()
						+ activity.getSize("h", 2.5f));
				cartoon[i].setSize(activity.getSize("w", 15), activity.getSize(
						"h", 7));
			}
		}
	}

	private void ice() {
		// Choices for panel 0 with a 25 by 15 step; frame i + 35 matches the placed ice copy.
		ice = new GameAnimatedSprite[9];
		for (int i = 0; i < ice.length; i++) {
			ice[i] = activity.getAnimatedSprite(i % 3 * 25 + 18, i / 3 * 15
					+ 15, 12, 7, decorationScreenRegion);
			itemContainer[0].attachChild(ice[i]);
			ice[i].animate(new long[] { 1 }, new int[] { i + 35 });
			performActionsOnSprite(ice[i], i + "coneIce");
			registerTouchArea(ice[i]);
		}
	}

	private void itemContainer() {
		// The four panels are attached to the HUD, so they draw over the scene whatever the attach
		// order, and each starts at scale 0, which hides it. Each panel has its own close button,
		// and all of them share one name, so any of them closes every panel.
		itemContainer = new GameAnimatedSprite[4];
		closeButton = new GameAnimatedSprite[4];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(2, 28, 96, 65,
					makerChoclateMixtureRegion);
			itemContainer[i].setScale(0.0f);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[] { 1 }, new int[] { 12 });
			closeButton[i] = activity.getAnimatedSprite(82, -2, 15, 10,
					makerChoclateMixtureRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "ccccccclose");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 26 });
		}
	}

	private void ingredientContainer() {
		// Four buttons in a row at x = 3 + 24 * i, kept at scale 0 until the pan leaves. They are
		// not registered as touch areas here; that happens in the pan's final callback. Buttons 1
		// and 2 sit lower by getSize("h", 7), and tapping button i opens itemContainer[i].
		ingredientContainer = new GameAnimatedSprite[4];
		ingredient = new GameAnimatedSprite[4];
		for (int i = 0; i < ingredientContainer.length; i++) {
			ingredientContainer[i] = activity.getAnimatedSprite(3 + (24 * i),
					8, 22, 13, decorationScreenRegion);
			performActionsOnSprite(ingredientContainer[i], i
					+ "iiiiingredientContainer");
			ingredientContainer[i].animate(new long[] { 1 }, new int[] { 19 });
			ingredientContainer[i].setScale(0.0f);
			if (i == 1 || i == 2) {
				ingredientContainer[i].setY(ingredientContainer[i].getY()
						+ activity.getSize("h", 7.0f));
			}
		}
		// One icon inside each button, nudged right; icon 2 is also flipped vertically and icon 3
		// turned by -90 degrees.
		for (int i = 0; i < ingredient.length; i++) {
			ingredient[i] = activity.getAnimatedSprite(3.4f, 2.0f, 13.0f, 8.0f,
					decorationScreenRegion);
			ingredientContainer[i].attachChild(ingredient[i]);
			if (i == 0) {
				ingredient[i].setX(ingredient[i].getX()
						+ activity.getSize("w", 1.0f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 24 });
			} else if (i == 1) {
				ingredient[i].setX(ingredient[i].getX()
						+ activity.getSize("w", 1.0f));
				ingredient[i].animate(new long[] { 1 }, new int[] { 23 });
			} else if (i == 2) {
				ingredient[i].setX(ingredient[i].getX()
						+ activity.getSize("w", 1.0f));
				ingredient[i].setScaleY(-1);
				ingredient[i].animate(new long[] { 1 }, new int[] { 25 });
			} else if (i == 3) {
				ingredient[i].setX(ingredient[i].getX()
						+ activity.getSize("w", 2.0f));
				ingredient[i].setRotation(-90.0f);
				ingredient[i].animate(new long[] { 1 }, new int[] { 22 });
			}
		}
	}

	private void appearSprite(GameAnimatedSprite gameAnimatedSprite) {
		// Pops a sprite in from scale 0 to 1 over 1 second with an elastic ease.
		gameAnimatedSprite.registerEntityModifier(new ScaleModifier(1.0f, 0.0f,
				1.0f, EaseElasticOut.getInstance()));
	}

	private void mixtureOnCake() {
		// Mixture layer on the cake, chosen by flavour and kept fully transparent until the pan's
		// first shake loop ends.
		mixtureOnCake = activity.getAnimatedSprite(0.0f, 0.0f, 80.0f, 27.0f,
				decorationScreenRegion);
		cake.attachChild(mixtureOnCake);
		if (selectedFlavour == 0) {
			mixtureOnCake.animate(new long[] { 1 }, new int[] { 4 });
		} else if (selectedFlavour == 1) {
			mixtureOnCake.animate(new long[] { 1 }, new int[] { 3 });
		} else if (selectedFlavour == 2) {
			mixtureOnCake.animate(new long[] { 1 }, new int[] { 1 });
		} else if (selectedFlavour == 3) {
			mixtureOnCake.animate(new long[] { 1 }, new int[] { 2 });
		}
		mixtureOnCake.setAlpha(0.0f);
	}

	private void mixtureInFryingPan() {
		// As a child of the pan, this mixture moves and tilts with it.
		GameAnimatedSprite mixtureInFryingPan = activity.getAnimatedSprite(
				3.0f, 6.0f, 40.0f, 10.0f, makerChoclateMixtureRegion);
		fryingPan.attachChild(mixtureInFryingPan);
		if (selectedFlavour == 0) {
			mixtureInFryingPan.animate(new long[] { 1 }, new int[] { 21 });
		} else if (selectedFlavour == 1) {
			mixtureInFryingPan.animate(new long[] { 1 }, new int[] { 20 });
		} else if (selectedFlavour == 2) {
			mixtureInFryingPan.animate(new long[] { 1 }, new int[] { 18 });
		} else if (selectedFlavour == 3) {
			mixtureInFryingPan.animate(new long[] { 1 }, new int[] { 19 });
		}
	}

	private void mixtureAnim() {
		// Two-frame pouring stream at the pan's left edge, tilted 60 degrees. It stays hidden
		// until the pan finishes tilting and is hidden again after the last shake loop.
		mixtureAnim = activity.getAnimatedSprite(-5.0f, 7.0f, 5.0f, 15.0f,
				decorationScreenRegion);
		fryingPan.attachChild(mixtureAnim);
		mixtureAnim.setRotation(60.0f);
		mixtureAnim.setVisible(false);
		if (selectedFlavour == 0) {
			mixtureAnim.animate(new long[] { 150, 150 }, new int[] { 12, 16 });
		} else if (selectedFlavour == 1) {
			mixtureAnim.animate(new long[] { 150, 150 }, new int[] { 11, 15 });
		} else if (selectedFlavour == 2) {
			mixtureAnim.animate(new long[] { 150, 150 }, new int[] { 9, 13 });
		} else if (selectedFlavour == 3) {
			mixtureAnim.animate(new long[] { 150, 150 }, new int[] { 10, 14 });
		}
	}

	private void fryingPan() {
		// Tapping the pan starts the pour sequence in identifyClickButton.
		fryingPan = activity.getAnimatedSprite(40, 25, 75.0f, 20.0f,
				decorationScreenRegion);
		performActionsOnSprite(fryingPan, "fryingPan");
		registerTouchArea(fryingPan);
		fryingPan.animate(new long[] { 1 }, new int[] { 62 });
	}

	private void cake() {
		// Attached before mixtureOnCake, so that layer, a child of the cake, draws over it. The
		// frame array of one zero shows frame 0.
		cake = activity.getAnimatedSprite(10.6f, 59.0f, 80.0f, 30.0f,
				decorationScreenRegion);
		attachChild(cake);
		cake.animate(new long[] { 1 }, new int[1]);
	}

	private void plate() {
		GameAnimatedSprite plate = activity.getAnimatedSprite(2, 64, 96, 30,
				decorationScreenRegion);
		attachChild(plate);
		plate.animate(new long[] { 1 }, new int[] { 18 });
	}

	private void initializeVariable() {
		// Read again on each createScene, so a new flavour choice takes effect when the scene is
		// rebuilt. The lists are replaced, which drops the copies tracked in an earlier run.
		selectedFlavour = makerChoclateMixtureSceneInstance.selectedFlavour();
		iceList = new ArrayList<GameAnimatedSprite>();
		toyList = new ArrayList<GameAnimatedSprite>();
		fruitList = new ArrayList<GameAnimatedSprite>();
		dottedTopList = new ArrayList<GameAnimatedSprite>();
		saveButtonClick = false;
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// Touch areas are checked front to back, so the topmost area at a point gets the touch
		// first. Binding on down and move keeps a drag reporting to the sprite it began on, even
		// when the finger moves ahead of it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void upperBg() {
		// Drawn after bg, so it lies over it; both use the pour-in region, with frames 0 and 1.
		GameAnimatedSprite upperBg = activity.getAnimatedSprite(0, 0, 100,
				100, pourInContainerRegion);
		attachChild(upperBg);
		upperBg.animate(new long[] { 1 }, new int[] { 1 });
	}

	private void bg() {
		GameAnimatedSprite bg = activity.getAnimatedSprite(0, 0, 100, 100,
				pourInContainerRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[1]);
	}

	private void performActionsOnSprite(GameAnimatedSprite gameAnimatedSprite,
			String name) {
		gameAnimatedSprite.updateCurrentObject(name);
		gameAnimatedSprite.setClickHandler(this);
		if (!gameAnimatedSprite.hasParent())
			attachChild(gameAnimatedSprite);
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Sound 0 plays at 0.3 volume unless the stored soundInfo value is 1; a missing value
		// reads as 0, so sound is on by default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// The four placed-copy names only get the sound here, since their dragging is handled in
		// moveParticularSprite.
		if (!currentObject.equals("iceOnCake") && !currentObject.equals("toyOnCake")
				&& !currentObject.equals("fruitOnCake")
				&& !currentObject.equals("dottedTopOnCake")) {
			if (currentObject.equals("leftArrow")) {
				// Tears this scene down and rebuilds the chocolate mixture scene before switching
				// to it.
				getSceneManager().clearCurrentScene(this);
				activity.getMakeChoclateMixtureScene().createScene();
				getSceneManager().setScene(activity.getMakeChoclateMixtureScene());
			} else if (currentObject.equals("rightArrow")) {
				// Ends decorating: hides the basket and arrows, stops placed copies from being
				// dragged, shrinks the ingredient buttons over 0.3 seconds and pops the three
				// final buttons in over 1 second.
				basket.setVisible(false);
				rightArrow.setVisible(false);
				unregisterTouchArea(rightArrow);
				leftArrow.setVisible(false);
				unregisterTouchArea(leftArrow);
				registerUnregister("unregister");
				for (int i = 0; i < ingredientContainer.length; i++) {
					ingredientContainer[i]
							.registerEntityModifier(new ScaleModifier(0.3f,
									1.0f, 0.0f, EaseElasticIn.getInstance()));
					unregisterTouchArea(ingredientContainer[i]);
				}
				for (int i = 0; i < finalButton.length; i++) {
					finalButton[i].registerEntityModifier(new ScaleModifier(
							1.0f, 0.0f, 1.0f, EaseElasticOut.getInstance()));
				}
			} else if (currentObject.equals("fryingPan")) {
				// Unregistered first, so a second tap cannot start the sequence again.
				unregisterTouchArea(fryingPan);
				// The pan tilts to -60 degrees over 1 second, then shows the stream and shakes
				// left and right four times, 2 seconds per loop. The shake end points use
				// fryingPan.getX() as read while the modifier is built, so the pan returns to its
				// starting x on each loop.
				SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
						new RotationModifier(1.0f, fryingPan.getRotation(),
								-60.0f, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										mixtureAnim.setVisible(true);
									}
								}), new LoopEntityModifier(
								new SequenceEntityModifier(new MoveXModifier(
										1.0f, fryingPan.getX(),
										fryingPan.getX()
												- activity.getSize("w", 25.0f)),
										new MoveXModifier(1.0f, fryingPan
												.getX()
												- activity.getSize("w", 25.0f),
												fryingPan.getX())), 4,
								new LoopEntityModifier.ILoopEntityModifierListener() {

									@Override
									public void onLoopStarted(
											LoopModifier<IEntity> pLoopModifier,
											int pLoop, int pLoopCount) {
									}

									@Override
									public void onLoopFinished(
											LoopModifier<IEntity> pLoopModifier,
											int pLoop, int pLoopCount) {
										// After the first loop the cake's mixture fades in over 6
										// seconds, running alongside the remaining loops.
										if (pLoop == 0) {
											mixtureOnCake
													.registerEntityModifier(new AlphaModifier(
															6.0f, 0.0f, 1.0f));
										}
										// Loop 3 of a count of 4 is the last one: the stream
										// hides, the pan turns back to 0 and slides to x =
										// getSize("w", -100), and only when that slide ends do the
										// basket and ingredient buttons become available.
										if (pLoop == 3) {
											mixtureAnim.setVisible(false);
											fryingPan
													.registerEntityModifier(new SequenceEntityModifier(
															new RotationModifier(
																	1.0f,
																	fryingPan
																			.getRotation(),
																	0.0f),
															new MoveXModifier(
																	1.0f,
																	fryingPan
																			.getX(),
																	activity.getSize(
																			"w",
																			-100f),
																	new IEntityModifier.IEntityModifierListener() {

																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																			basket.setVisible(true);
																			for (int i = 0; i < ingredientContainer.length; i++) {
																				registerTouchArea(ingredientContainer[i]);
																				appearSprite(ingredientContainer[i]);
																			}
																		}
																	})));
										}
									}
								}));
				fryingPan.registerEntityModifier(sequenceEntityModifier);

			} else if (currentObject.equals("ccccccclose")) {
				// Closing makes placed copies draggable again and hides all four panels by scale.
				registerUnregister("register");
				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
			} else {
				// The second character tells the item kind, the leading digit its index
				if (currentObject.substring(1, 2).equals("i")) {
					// Placed copies stop being draggable while a panel is open. For
					// "2iiiiingredientContainer", index 2 comes from the first character, every
					// panel is hidden and panel 2 bounces open over 0.4 seconds.
					registerUnregister("unregister");
					int i = 0;
					if (currentObject.substring(1, 2).equals("i")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}
					for (int j = 0; j < itemContainer.length; j++) {
						itemContainer[j].setScale(0.0f);
					}
					itemContainer[i].registerEntityModifier(new ScaleModifier(
							0.4f, 0.0f, 1.0f, EaseBounceOut.getInstance()));
				} else if (currentObject.substring(1, 2).equals("c")) { // ice
					// Ice choice: dragging is allowed again, the panels close, and a copy is
					// placed at (30, 60) with frame i + 35 and added to iceList. For "5coneIce", i
					// = 5 and the frame is 40.
					registerUnregister("register");
					int i = 0;
					if (currentObject.substring(1, 2).equals("c")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}
					for (int j = 0; j < itemContainer.length; j++) {
						itemContainer[j].setScale(0.0f);
					}
					GameAnimatedSprite iceOnCake = activity
							.getAnimatedSprite(30, 60, 12, 7,
									decorationScreenRegion);
					performActionsOnSprite(iceOnCake, "iceOnCake");
					registerTouchArea(iceOnCake);
					iceOnCake.animate(new long[] { 1 }, new int[] { i + 35 });
					iceList.add(iceOnCake);
				} else if (currentObject.substring(1, 2).equals("t")) { // toy
					// Toy choice, same steps, placed at (40, 60) with frame i + 26 and added to
					// toyList.
					registerUnregister("register");
					int i = 0;
					if (currentObject.substring(1, 2).equals("t")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}

					for (int j = 0; j < itemContainer.length; j++) {
						itemContainer[j].setScale(0.0f);
					}
					GameAnimatedSprite toyOnCake = activity.getAnimatedSprite(
							40, 60, 13, 9, decorationScreenRegion);
					performActionsOnSprite(toyOnCake, "toyOnCake");
					registerTouchArea(toyOnCake);
					toyOnCake.animate(new long[] { 1 }, new int[] { i + 26 });
					toyList.add(toyOnCake);
				} else if (currentObject.substring(1, 2).equals("f")) { // fruit
					// Fruit choice, placed at (33, 55) with frame i + 44 and added to fruitList.
					registerUnregister("register");
					int i = 0;
					if (currentObject.substring(1, 2).equals("f")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}
					for (int j = 0; j < itemContainer.length; j++) {
						itemContainer[j].setScale(0.0f);
					}
					GameAnimatedSprite fruitOnCake = activity
							.getAnimatedSprite(33, 55, 12, 7,
									decorationScreenRegion);
					performActionsOnSprite(fruitOnCake, "fruitOnCake");
					registerTouchArea(fruitOnCake);
					fruitOnCake.animate(new long[] { 1 }, new int[] { i + 44 });
					fruitList.add(fruitOnCake);
				} else if (currentObject.substring(1, 2).equals("d")) { // dotted
					// Dotted topping choice, placed at (37, 64) with frame i + 53 and added to
					// dottedTopList.
					registerUnregister("register");
					int i = 0;
					if (currentObject.substring(1, 2).equals("d")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}
					for (int j = 0; j < itemContainer.length; j++) {
						itemContainer[j].setScale(0.0f);
					}
					GameAnimatedSprite dottedTopOnCake = activity
							.getAnimatedSprite(37, 64, 9, 6,
									decorationScreenRegion);
					performActionsOnSprite(dottedTopOnCake, "dottedTopOnCake");
					registerTouchArea(dottedTopOnCake);
					dottedTopOnCake
							.animate(new long[] { 1 }, new int[] { i + 53 });
					dottedTopList.add(dottedTopOnCake);
				} else if (currentObject.substring(1, 2).equals("s")) {
					// socialButton
					int i = 0;
					if (currentObject.substring(1, 2).equals("s")) {
						i = Integer.parseInt(currentObject.substring(0, 1));
					} else {
						i = Integer.parseInt(currentObject.substring(0, 2));
					}
					if (i == 0) { // eatButton
						// Eat hides and disables the eat and save buttons and keeps replay.
						// Without an earlier save it captures first and carries on in the capture
						// callback; after a save it reuses the file already on disk and hides the
						// copies and cake the same way.
						for (int j = 0; j < finalButton.length; j++) {
							if (j != 1) {
								unregisterTouchArea(finalButton[j]);
								finalButton[j].setVisible(false);
							}
						}
						if (!saveButtonClick) {
							captureImage("eatPic");
						} else {
							activity.toastOnUIThread("Now Start Eat");
							for (int j = 0; j < iceList.size(); j++) {
								iceList.get(j).setVisible(false);
							}
							for (int j = 0; j < fruitList.size(); j++) {
								fruitList.get(j).setVisible(false);
							}
							for (int j = 0; j < toyList.size(); j++) {
								toyList.get(j).setVisible(false);
							}
							for (int j = 0; j < dottedTopList.size(); j++) {
								dottedTopList.get(j).setVisible(false);
							}
							cake.setVisible(false);
							setImageToImageView();
						}
					} else if (i == 1) { // replayGame
						// Replay hides the eat view on the UI thread, then tears down this scene
						// and rebuilds the menu scene.
						setVisibleInvisibleToImageView(View.INVISIBLE);
						getSceneManager().clearCurrentScene(this);
						activity.getMenuScene().createScene();
						getSceneManager().setScene(activity.getMenuScene());
					} else if (i == 2) { // saveImage
						if (!saveButtonClick) {
							// The flag is set before capturing, so later save taps only toast, and
							// a later eat reuses the saved file; a failed capture clears it again.
							saveButtonClick = true;
							captureImage("takePic");
						} else {
							activity.toastOnUIThread("Pic has been saved in directory Sample Studio");
						}
					}
				}
			}
		}
	}

	private void setImageToImageView() {
		// Work on the image view is posted to the UI thread, and the Handler made there runs the
		// load 10 ms later on that thread. It shows the view, loads the PNG written by
		// captureImage into image, and sends the view's touches to onTouch.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						image = BitmapFactory
								.decodeFile(Environment
										.getExternalStorageDirectory()
										+ "/Sample Studio/BirthdayCake.png");
						activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(
								DecorationScene.this);
					}
				}, 10);
			}
		});
	}

	private void setVisibleInvisibleToImageView(final int visibility) {
		// Posts the visibility change to the UI thread, where Android views have to be changed.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.getViewForEat().setVisibility(visibility);
			}
		});
	}

	private void captureImage(final String tag) {
		// The file name is fixed, so each capture replaces the last one. The capture covers
		// getSize("w", 100) by getSize("h", 60). The capture entity is attached to the scene
		// because it does its work when drawn.
		String path = birthdayCakeMaker.getAbsolutePath()
				+ "/BirthdayCake.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture((int) activity.getSize("w", 100.0f),
				(int) activity.getSize("h", 60.0f),
				path, new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(String pFilePath) {
						// An eat capture hides every placed copy and the cake, then shows the
						// captured picture for biting.
						if (tag.equals("eatPic")) {
							activity.toastOnUIThread("Now Start Eat");
							for (int j = 0; j < iceList.size(); j++) {
								iceList.get(j).setVisible(false);
							}
							for (int j = 0; j < fruitList.size(); j++) {
								fruitList.get(j).setVisible(false);
							}
							for (int j = 0; j < toyList.size(); j++) {
								toyList.get(j).setVisible(false);
							}
							for (int j = 0; j < dottedTopList.size(); j++) {
								dottedTopList.get(j).setVisible(false);
							}
							cake.setVisible(false);
							setImageToImageView();
						} else {
							// Any other tag is a save, which only reports success.
							activity.toastOnUIThread("Picture is saved in directry Sample Studio");
						}
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						// On a failed capture other than for eating, all three final buttons are
						// made visible again, and the picture counts as not saved.
						if (!tag.equals("eatPic")) {
							saveButtonClick = false;
							for (int j = 0; j < finalButton.length; j++) {
								finalButton[j].setVisible(true);
							}
						}
					}
				});
	}

	private void registerUnregister(String action) {
		// Any action other than "register" unregisters. Each copy in the four lists has its touch
		// area toggled, and empty lists change nothing.
		if (action.equals("register")) {
			if (iceList.size() > 0)
				for (int i = 0; i < iceList.size(); i++) {
					registerTouchArea(iceList.get(i));
				}
			if (toyList.size() > 0)
				for (int i = 0; i < toyList.size(); i++) {
					registerTouchArea(toyList.get(i));
				}
			if (fruitList.size() > 0)
				for (int i = 0; i < fruitList.size(); i++) {
					registerTouchArea(fruitList.get(i));
				}
			if (dottedTopList.size() > 0) {
				for (int i = 0; i < dottedTopList.size(); i++) {
					registerTouchArea(dottedTopList.get(i));
				}
			}
		} else {
			if (iceList.size() > 0)
				for (int i = 0; i < iceList.size(); i++) {
					unregisterTouchArea(iceList.get(i));
				}
			if (toyList.size() > 0)
				for (int i = 0; i < toyList.size(); i++) {
					unregisterTouchArea(toyList.get(i));
				}
			if (fruitList.size() > 0)
				for (int i = 0; i < fruitList.size(); i++) {
					unregisterTouchArea(fruitList.get(i));
				}
			if (dottedTopList.size() > 0) {
				for (int i = 0; i < dottedTopList.size(); i++) {
					unregisterTouchArea(dottedTopList.get(i));
				}
			}
		}
	}

	/**
	 * Present for the handler interface; does nothing here.
	 */
	@Override
	public void stopDesireFunction(String name) {
	}

	/**
	 * The GameSprite overload does nothing; this scene only uses animated sprites.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite currentSpriteAfterMove, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite currentSpriteAfterMove, String currentObject) {
		// Only placed copies can be dragged, and each move centres the sprite under the touch
		// point. Once it overlaps the basket it loses its touch area and is spun away, so it
		// cannot be grabbed again.
		if (currentObject.equals("iceOnCake") || currentObject.equals("toyOnCake")
				|| currentObject.equals("fruitOnCake")
				|| currentObject.equals("dottedTopOnCake")) {
			currentSpriteAfterMove.setPosition(
					event.getX() - (currentSpriteAfterMove.getWidth() / 2),
					event.getY() - (currentSpriteAfterMove.getHeight() / 2));
			if (currentSpriteAfterMove.collidesWith(basket)) {
				unregisterTouchArea(currentSpriteAfterMove);
				removeSprite(currentSpriteAfterMove);
			}
		}
	}

	private void removeSprite(final GameAnimatedSprite currentSpriteAfterMove) {
		// Shrinks from 1 to 0 while turning a full 360 degrees, both over 0.3 seconds; when the
		// turn ends the sprite is hidden. It stays attached and stays in its list.
		currentSpriteAfterMove.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.3f, 1.0f, 0.0f), new RotationModifier(0.3f,
						0.0f, 360.0f, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								pModifier.setAutoUnregisterWhenFinished(true);
								pItem.setVisible(false);
							}
						})));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// One bite is taken per press, not per move.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
				activity.getSound()[1].setVolume(0.3f);
				activity.getSound()[1].play();
			}
			// The touch point is used directly as a pixel position in the bitmap.
			Bitmap resultBitmap = getBittenBitmap(image, event.getX(),
					event.getY());
			activity.getViewForEat().setImageBitmap(resultBitmap);
		}
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;
	}

	// Cuts a circular bite out of the image at the touch point
	public Bitmap getBittenBitmap(Bitmap bitmap, float localTouchX,
			float localTouchY) {
		// The output takes its size from the field image, not from the bitmap argument. The only
		// caller passes image, so both match.
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				Bitmap.Config.ARGB_8888);
		// An opaque circle of radius getSize("w", 4.16) is drawn first on the transparent result;
		// the default paint colour is opaque black.
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		canvas.drawCircle(localTouchX, localTouchY, activity.getSize("w", 4.16f),
				paint);
		// SRC_OUT keeps the source only where the destination is transparent, so the image is
		// drawn everywhere except the circle, which is left as a transparent hole.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Stored back into image so the next bite starts from this result and earlier bites
		// remain.
		image = result;
		return result;
	}
}
