/*
 * Checks the start of the game: the splash scene is shown with the first music track playing in a
 * loop, and it gives way to the menu scene between 2.9 and 3.1 seconds.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.scene.MenuScene;
import com.example.scene.SplashScene;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void splashThenMenuAfterThreeSecondsWithMusic() {
		assertTrue(current() instanceof SplashScene);
		assertSame(current(), game.getEngine().getScene());
		assertTrue(game.getMusic()[0].isPlaying());
		assertTrue(game.getMusic()[0].isLooping());
		run(2.9);
		assertTrue(current() instanceof SplashScene);
		run(0.2);
		assertTrue(current() instanceof MenuScene);
		assertSame(current(), game.getEngine().getScene());
		System.out.println("Screen reached: " + current().getClass().getSimpleName());
	}
}
