/*
 * Plays the mixing screen in the running game from the menu's start button: five ingredients are
 * tapped in turn, then ingredient 5 and the egg, then the whisk is dragged over the mixture until
 * the right arrow shows and leads to PourInContainerScene, while the left arrow goes back to
 * MenuScene. Places are checked against game.getSize within half a unit after fixed run times, so
 * the checks follow the scene's animation timings.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.scene.MenuScene;
import com.example.scene.MixtureScene;
import com.example.scene.PourInContainerScene;
import com.example.spritetouch.GameAnimatedSprite;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class MixtureTest extends GameTestBase {

	@Test
	public void ingredientsEggAndWhiskLeadToTheNextArrow() throws Exception {
		playToMenu();
		tap(find(current(), "startButton"));
		run(2.5);
		GameAnimatedSprite[] ingredient = field(current(), "ingredient");
		// Blend layers in ingredient order: tapping ingredient i must bring layers[i] to full
		// alpha.
		String[] layers = { "cocoaPowderMixture", "flourPowderMixture", "waterMixture", "sugarMixture", "vanelaMixture" };
		// On each pass only ingredient i may be in, at h 25, while i + 1 still waits at h -100;
		// index 6 is the whisk.
		for (int i = 0; i < 5; i++) {
			assertEquals("ingredient " + i + " has come in", game.getSize("h", 25), ingredient[i].getY(), 0.5);
			assertEquals("the next is not in yet", game.getSize("h", -100), ingredient[i + 1].getY(), 0.5);
			tap(ingredient[i]);
			run(5.6);
			assertEquals(1, ((GameAnimatedSprite) field(current(), layers[i])).getAlpha(), 0.001);
			// 5.6 + 1.9 = 7.5 seconds after its tap the ingredient must be off at w -50.
			run(1.9);
			assertEquals("ingredient " + i + " has left", game.getSize("w", -50), ingredient[i].getX(), 0.5);
		}
		assertEquals(game.getSize("w", 45), ingredient[5].getX(), 0.5);

		GameAnimatedSprite egg = find(current(), "egg");
		tap(ingredient[5]);
		run(1);
		assertEquals(game.getSize("h", 20), egg.getY(), 0.5);
		tap(egg);
		run(0.3);
		tap(egg);
		run(0.35);
		// Two taps 0.3 s apart, checked 0.35 s later, must end on tile 5, the last of frames 0 to
		// 5.
		assertEquals("one crack of six frames", 5, egg.getCurrentTileIndex());
		run(1);
		assertEquals("the whisk has come in", game.getSize("h", 25), ingredient[6].getY(), 0.5);

		GameAnimatedSprite next = find(current(), "rightArrow");
		GameAnimatedSprite finalMixture = field(current(), "finalMixture");
		float[] mixture = centre(finalMixture);
		// After the first drag of 100 the blend is only half shown, so the arrow must stay hidden
		// and take no touch.
		drag(ingredient[6], mixture[0], mixture[1], 100);
		assertEquals(0.5f, finalMixture.getAlpha(), 0.01);
		assertFalse(next.isVisible());
		tap(next);
		assertTrue("the next arrow takes no touch before the blend", current() instanceof MixtureScene);
		// The second drag runs on past full alpha, and the moves after that must not register the
		// arrow as a touch area again, which the count of one checks.
		drag(ingredient[6], mixture[0], mixture[1], 110);
		assertEquals(1, finalMixture.getAlpha(), 0.001);
		assertTrue(next.isVisible());
		List<ITouchArea> touchAreas = field(current(), Scene.class, "mTouchAreas");
		assertEquals("moves after the blend show the arrow no more", 1, Collections.frequency(touchAreas, next));
	}

	@Test
	public void eggBowlDraggedOntoTheBowlDropsIntoItsPlace() throws Exception {
		playToMenu();
		playMixing();
		GameAnimatedSprite eggBowl = ((GameAnimatedSprite[]) field(current(), "ingredient"))[5];
		float[] bowl = centre((GameAnimatedSprite) field(current(), "bowl"));
		// A drag to the bowl's centre must leave the egg bowl at w 38, h 67.
		drag(eggBowl, bowl[0], bowl[1], 1);
		assertEquals(game.getSize("w", 38), eggBowl.getX(), 0.5);
		assertEquals(game.getSize("h", 67), eggBowl.getY(), 0.5);
	}

	@Test
	public void backArrowLeadsToTheMenu() {
		playToMenu();
		int children = current().getChildCount();
		tap(find(current(), "startButton"));
		run(0.5);
		tap(find(current(), "leftArrow"));
		assertTrue(current() instanceof MenuScene);
		// The same child count as the first menu shows that going back builds a new menu instead
		// of adding to the old one's children.
		assertEquals("the menu is built afresh", children, current().getChildCount());
		run(2);
		tap(find(current(), "startButton"));
		run(0.5);
		assertTrue("the menu, built again, works", current() instanceof MixtureScene);
	}

	@Test
	public void nextArrowLeadsToThePouringScreen() throws Exception {
		playToMenu();
		playMixing();
		tap(find(current(), "rightArrow"));
		assertTrue(current() instanceof PourInContainerScene);
		assertTrue(find(current(), "bowl").isVisible());
	}
}
