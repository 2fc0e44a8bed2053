/*
 * Plays a round from launch to the pouring, baking and chocolate screens by tapping sprites and
 * idling the looper clock, then checks rotations, scales, visibility and frames at set times to
 * pin how long each screen's animations take. Each test reaches its screen through the
 * GameTestBase helpers in order, so a change to an earlier screen's timing can break these tests.
 * The back-arrow tests also check that the earlier screen can be played again after returning to
 * it.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.scene.BakingScene;
import com.example.scene.DecorationScene;
import com.example.scene.MakerChoclateMixtureScene;
import com.example.scene.MixtureScene;
import com.example.scene.PourInContainerScene;
import com.example.spritetouch.GameAnimatedSprite;

import org.junit.Test;

/**
 * The pouring, baking and chocolate screens, each reached through the game's own arrows.
 */
public class CookingTest extends GameTestBase {

	/**
	 * The helper order matters: each step waits for the animations of the screen before it,
	 * leaving the current scene on the pouring screen.
	 */
	private void toPouring() throws Exception {
		playToMenu();
		playMixing();
		arrow("rightArrow");
	}

	@Test
	public void pouringFillsTheContainerThenShowsTheNextArrow() throws Exception {
		toPouring();
		// Both sprites are looked up once and kept, so later checks read the same objects across
		// the waits and scene changes.
		GameAnimatedSprite next = find(current(), "rightArrow");
		GameAnimatedSprite mixture = field(current(), "mixture");
		tap(find(current(), "bowl"));
		// Three seconds after the tap the pour is under way: the bowl is tipped to -90 degrees and
		// the mixture's scaleX is somewhere between 0.3 and 0.7.
		run(3);
		assertEquals("the bowl is tipped", -90, find(current(), "bowl").getRotation(), 0.001);
		assertTrue(((GameAnimatedSprite) field(current(), "mixtureAnim")).isVisible());
		assertTrue(mixture.getScaleX() > 0.3 && mixture.getScaleX() < 0.7);
		assertFalse(next.isVisible());
		// The arrow is still hidden, so this tap must leave the pouring screen in place.
		tap(next);
		assertTrue(current() instanceof PourInContainerScene);
		tap(find(current(), "bowl"));
		run(0.6);
		// The scale is read again 0.6 s after a second tap; the check is that this tap starts no
		// new pour.
		assertTrue("a second tap on the bowl does not pour again", mixture.getScaleX() > 0.6);
		// About 6.6 s after the first tap, the full container has replaced the empty one and the
		// next arrow has appeared.
		run(3);
		assertTrue(((GameAnimatedSprite) field(current(), "fullContainer")).isVisible());
		assertFalse(((GameAnimatedSprite) field(current(), "container")).isVisible());
		assertTrue(next.isVisible());
		run(1);
		// One more second lets the bowl slide off the left edge, to a negative x.
		assertTrue("the bowl has slid away", find(current(), "bowl").getX() < 0);
		tap(next);
		assertTrue(current() instanceof BakingScene);
	}

	@Test
	public void pouringBackArrowLeadsToTheMixingScreen() throws Exception {
		toPouring();
		arrow("leftArrow");
		assertTrue(current() instanceof MixtureScene);
		// The mixing screen shows again with its next arrow hidden.
		assertFalse(find(current(), "rightArrow").isVisible());
	}

	@Test
	public void bakingTakesFiveSecondsAfterTheOvenSwitch() throws Exception {
		toPouring();
		playPouring();
		arrow("rightArrow");
		GameAnimatedSprite next = find(current(), "rightArrow");
		GameAnimatedSprite baked = field(current(), "bakedMixtureBowl");
		GameAnimatedSprite ovenSwitch = find(current(), "onOffButton");
		run(1);
		// The arrow is hidden before baking, so the tap must not leave the screen.
		tap(next);
		assertTrue("no next before baking", current() instanceof BakingScene);
		tap(ovenSwitch);
		run(1.2);
		// At 1.2 s after the switch, the switch has finished pulsing (scale back to 1) and rests
		// at 130 degrees.
		assertEquals("the switch has stopped pulsing and turned", 130, ovenSwitch.getRotation(), 0.001);
		assertEquals(1, ovenSwitch.getScaleX(), 0.001);
		assertTrue(((GameAnimatedSprite) field(current(), "timer")).isVisible());
		// At 4.8 s after the switch the arrow is still hidden; at 5.1 s the baked bowl is opaque
		// and the arrow shows, bracketing the five-second bake.
		run(3.6);
		assertFalse(next.isVisible());
		run(0.3);
		assertEquals(1, baked.getAlpha(), 0.001);
		assertTrue(next.isVisible());
		tap(next);
		assertTrue(current() instanceof MakerChoclateMixtureScene);
	}

	@Test
	public void bakingBackArrowLeadsToThePouringScreen() throws Exception {
		toPouring();
		playPouring();
		arrow("rightArrow");
		arrow("leftArrow");
		assertTrue(current() instanceof PourInContainerScene);
		tap(find(current(), "bowl"));
		// Seven seconds is the same wait playPouring uses for a full pour.
		run(7);
		assertTrue("the pouring screen plays again", find(current(), "rightArrow").isVisible());
	}

	private void toChocolate() throws Exception {
		toPouring();
		playPouring();
		arrow("rightArrow");
		playBaking();
		arrow("rightArrow");
	}

	@Test
	public void eachFlavourCanBePickedAndTheBurnerCooksIt() throws Exception {
		toChocolate();
		MakerChoclateMixtureScene chocolate = game.getMakeChoclateMixtureScene();
		GameAnimatedSprite burner = find(current(), "onOffButton");
		GameAnimatedSprite pan = field(current(), "choclateInPan");
		// Pan frame for each flavour index: flavour 0 shows 25, 1 shows 24, 2 shows 22, 3 shows
		// 23.
		int[] chocolateFrames = { 25, 24, 22, 23 };
		tap(burner);
		assertFalse("the burner waits for a flavour", ((GameAnimatedSprite) field(current(), "flame")).isVisible());
		// The flavour box is tapped before the selector is opened, so no flavour is picked and the
		// pan stays hidden.
		tap(find(current(), "2fffflavour"));
		assertFalse("a closed box gives no flavour", pan.isVisible());
		// Each pick replaces the one before, so flavour 1, picked last, is the one cooked.
		for (int flavour : new int[] { 3, 0, 2, 1 }) {
			tap(find(current(), "flavourSelectButton"));
			run(0.6);
			tap(find(current(), flavour + "fffflavour"));
			run(0.6);
			assertEquals(flavour, chocolate.selectedFlavour());
			assertEquals(chocolateFrames[flavour], pan.getCurrentTileIndex());
			assertTrue(pan.isVisible());
		}
		tap(burner);
		assertTrue(((GameAnimatedSprite) field(current(), "flame")).isVisible());
		GameAnimatedSprite next = find(current(), "rightArrow");
		// The arrow is hidden at 6.9 s and shown at 7.1 s with the flame out, so cooking takes
		// about seven seconds.
		run(6.9);
		assertFalse(next.isVisible());
		run(0.2);
		assertTrue(next.isVisible());
		assertFalse(((GameAnimatedSprite) field(current(), "flame")).isVisible());
		tap(next);
		assertTrue(current() instanceof DecorationScene);
		// With flavour 1 picked last, the topping on the cake shows frame 3.
		assertEquals("the topping in the flavour picked", 3, ((GameAnimatedSprite) field(current(), "mixtureOnCake")).getCurrentTileIndex());
	}

	@Test
	public void chocolateBackArrowLeadsToTheBakingScreen() throws Exception {
		toChocolate();
		// Returning to baking, the oven can be run again and the next arrow comes back.
		arrow("leftArrow");
		assertTrue(current() instanceof BakingScene);
		playBaking();
		assertTrue(find(current(), "rightArrow").isVisible());
	}
}
