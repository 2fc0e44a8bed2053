/*
 * Plays rounds through to the decoration screen and checks its steps: pouring the topping from the
 * pan, the tabs that open decoration panels, dragging decorations into the basket, and the final
 * buttons that save the picture, let the player eat it, or replay. Native graphics mode makes the
 * saved PNG and the eat view's bitmap carry real pixels, so the tests read pixel alpha to find
 * bite holes. Bites are counted by replacing sound 1 with a counter. A directory made at the
 * picture's path makes writing the picture fail, and the tests that do this delete it afterwards.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.scene.DecorationScene;
import com.example.scene.MenuScene;
import com.example.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics, so that the saved picture and its bites have real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorationTest extends GameTestBase {

	/**
	 * Counts plays of the replaced sound at index 1, one per bite.
	 */
	private int bites;

	/**
	 * The file the save button is expected to write on external storage.
	 */
	private final File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/BirthdayCake.png");

	/**
	 * Plays with flavour 0, then taps the next arrow and waits one second for the final buttons to
	 * scale in.
	 */
	private void toFinalButtons() throws Exception {
		playToDecoration(0);
		run(2);
		arrow("rightArrow");
		run(1);
	}

	/**
	 * Final buttons are tagged with their index before the name; the tests use 0 for eat, 1 for
	 * replay and 2 for save.
	 */
	private void tapFinal(int button) {
		tap(find(current(), button + "ssssocialButton"));
	}

	/**
	 * Sends a single down event straight to the eat view rather than through the game view, so no
	 * scene scaling applies.
	 */
	private void bite(ImageView eatView, float x, float y) {
		dispatch(eatView, MotionEvent.ACTION_DOWN, x, y);
	}

	/**
	 * Fetches the view's current bitmap anew on each call, so every check reads what is shown at
	 * that moment.
	 */
	private Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void panPoursTheToppingThenTabsPutDecorationsOnTheCake() throws Exception {
		playToDecoration(2);
		GameAnimatedSprite topping = field(current(), "mixtureOnCake");
		GameAnimatedSprite tab = find(current(), "0iiiiingredientContainer");
		// Flavour 2 gives the topping frame 1.
		assertEquals("the frame of flavour 2", 1, topping.getCurrentTileIndex());
		tap(find(current(), "fryingPan"));
		// 1.1 s after the tap the pan is tilted to -60 degrees and its pour animation is showing.
		run(1.1);
		assertEquals(-60, find(current(), "fryingPan").getRotation(), 0.001);
		assertTrue(((GameAnimatedSprite) field(current(), "mixtureAnim")).isVisible());
		tap(tab);
		// Tabs ignore taps until the pan's pour is done, so the tab stays at scale 0.
		assertEquals("no tab before the pan has gone", 0, tab.getScaleX(), 0.001);
		// Eleven seconds later the topping is opaque, the basket shows and the tabs have scaled
		// in.
		run(11);
		assertEquals(1, topping.getAlpha(), 0.001);
		assertTrue(((GameAnimatedSprite) field(current(), "basket")).isVisible());
		assertEquals(1, tab.getScaleX(), 0.001);

		GameAnimatedSprite[] panels = field(current(), "itemContainer");
		String[] items = { "coneIce", "ttttoy", "fffffruit", "dddddottedTop" };
		String[] lists = { "iceList", "toyList", "fruitList", "dottedTopList" };
		// First frame of each decoration kind; the item at panel index 4 shows that frame plus 4,
		// so for ice it is 35 + 4 = 39.
		int[] firstFrames = { 35, 26, 44, 53 };
		for (int i = 0; i < 4; i++) {
			tap(find(current(), i + "iiiiingredientContainer"));
			run(0.5);
			for (int j = 0; j < 4; j++) {
				// Only the panel of the tab just tapped is open at scale 1; the other three stay
				// at 0.
				assertEquals(i == j ? 1 : 0, panels[j].getScaleX(), 0.001);
			}
			// Panel items live on the HUD, not the scene; picking one places a decoration and
			// closes its panel.
			tap(find(game.getHud(), "4" + items[i]));
			List<GameAnimatedSprite> placed = field(current(), lists[i]);
			assertEquals(firstFrames[i] + 4, placed.get(0).getCurrentTileIndex());
			assertEquals(0, panels[i].getScaleX(), 0.001);
		}

		GameAnimatedSprite ice = ((List<GameAnimatedSprite>) field(current(), "iceList")).get(0);
		float x = ice.getX();
		tap(find(current(), "1iiiiingredientContainer"));
		run(0.5);
		drag(ice, 0, 0, 1);
		// A drag while a panel is open must leave the decoration where it was.
		assertEquals("an open panel freezes the decorations", x, ice.getX(), 0.001);
		tap(find(game.getHud(), "ccccccclose"));
		// A second close tap, with nothing open, must still leave every panel closed.
		tap(find(game.getHud(), "ccccccclose"));
		for (GameAnimatedSprite panel : panels) {
			assertEquals(0, panel.getScaleX(), 0.001);
		}
		float[] basket = centre((GameAnimatedSprite) field(current(), "basket"));
		// Dropping a decoration on the basket's centre hides it within 0.4 s.
		drag(ice, basket[0], basket[1], 1);
		run(0.4);
		assertFalse(ice.isVisible());
	}

	@Test
	public void nextArrowBringsTheFinalButtonsAndSaveWritesThePicture() throws Exception {
		toFinalButtons();
		assertFalse(find(current(), "leftArrow").isVisible());
		assertFalse(((GameAnimatedSprite) field(current(), "basket")).isVisible());
		assertEquals(0, find(current(), "0iiiiingredientContainer").getScaleX(), 0.001);
		assertEquals(1, find(current(), "2ssssocialButton").getScaleX(), 0.001);
		tapFinal(2);
		run(0.1);
		assertTrue(picture.isFile());
		assertEquals("Picture is saved in directry Sample Studio", ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		// The picture is the full screen's width and 60% of its height; on a 480 by 800 screen
		// that is 480 by 480.
		assertEquals(Math.round(game.getSize("w", 100)), saved.getWidth());
		assertEquals((int) game.getSize("h", 60), saved.getHeight());
		picture.delete();
		// With the file deleted, a second save shows a different message and writes nothing, so
		// only one save happens per round.
		tapFinal(2);
		run(0.1);
		assertEquals("Pic has been saved in directory Sample Studio", ShadowToast.getTextOfLatestToast());
		assertFalse("a second save writes nothing", picture.exists());
	}

	@Test
	public void eatShowsThePictureAndEachTouchBitesAHole() throws Exception {
		toFinalButtons();
		// Sound is built with null because play is overridden and never reaches the engine.
		game.getSound()[1] = new Sound(null) {
			@Override
			public void play() {
				bites++;
			}
		};
		ImageView eatView = game.getViewForEat();
		tapFinal(0);
		run(0.1);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		assertFalse(((GameAnimatedSprite) field(current(), "cake")).isVisible());
		assertFalse(find(current(), "0ssssocialButton").isVisible());
		assertEquals(View.VISIBLE, eatView.getVisibility());
		// Before any bite the picture is opaque at the point tested.
		assertEquals(255, Color.alpha(shown(eatView).getPixel(100, 100)));

		bite(eatView, 100, 100);
		assertEquals(0, Color.alpha(shown(eatView).getPixel(100, 100)));
		assertEquals(255, Color.alpha(shown(eatView).getPixel(200, 200)));
		bite(eatView, 200, 200);
		assertEquals("bites add up", 0, Color.alpha(shown(eatView).getPixel(100, 100)));
		assertEquals(0, Color.alpha(shown(eatView).getPixel(200, 200)));
		// The point midway between the bites, about 71 px from each, stays opaque, so each hole is
		// smaller than that.
		assertEquals(255, Color.alpha(shown(eatView).getPixel(150, 150)));
		assertEquals(2, bites);
	}

	@Test
	public void eatAfterSaveShowsTheSavedPictureAtOnce() throws Exception {
		toFinalButtons();
		tapFinal(2);
		run(0.1);
		tapFinal(0);
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		// After a save the eat view shows within 0.05 s, without a new capture.
		run(0.05);
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());
	}

	@Test
	public void failedCaptureForEatShowsNoEatView() throws Exception {
		toFinalButtons();
		// A directory at the picture's path makes the capture fail: no message appears and the eat
		// view stays hidden.
		picture.mkdirs();
		tapFinal(0);
		run(0.1);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, game.getViewForEat().getVisibility());
		picture.delete();
	}

	@Test
	public void eatAfterAFailedSaveCapturesThePictureAgain() throws Exception {
		toFinalButtons();
		picture.mkdirs();
		tapFinal(2);
		run(0.1);
		// The failed save left no file, so eat must capture the picture itself and then accept
		// bites.
		picture.delete();
		tapFinal(0);
		run(0.1);
		assertTrue("the picture is captured again", picture.length() > 0);
		bite(game.getViewForEat(), 100, 100);
		assertEquals(0, Color.alpha(shown(game.getViewForEat()).getPixel(100, 100)));
	}

	@Test
	public void replayHidesTheEatViewAndASecondRoundPlays() throws Exception {
		toFinalButtons();
		tapFinal(0);
		run(0.1);
		tapFinal(1);
		run(0.1);
		// Replay hides the eat view and returns to the menu.
		assertEquals(View.INVISIBLE, game.getViewForEat().getVisibility());
		assertTrue(current() instanceof MenuScene);
		playRound(3);
		assertTrue(current() instanceof DecorationScene);
		// In the second round flavour 3 gives the topping frame 2, and after the pan's pour the
		// last tab opens.
		assertEquals(2, ((GameAnimatedSprite) field(current(), "mixtureOnCake")).getCurrentTileIndex());
		tap(find(current(), "fryingPan"));
		run(12);
		assertEquals(1, find(current(), "3iiiiingredientContainer").getScaleX(), 0.001);
	}

	@Test
	public void backArrowLeadsToTheChocolateScreen() throws Exception {
		// Returning to the chocolate screen, it can be played again and its next arrow shows.
		playToDecoration(1);
		arrow("leftArrow");
		assertTrue(current() instanceof com.example.scene.MakerChoclateMixtureScene);
		playChocolate(1);
		assertTrue(find(current(), "rightArrow").isVisible());
	}
}
