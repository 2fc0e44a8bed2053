/*
 * Tests the menu: the sound button's mute toggle and its stored choice across a relaunch, the
 * more-games button's store intent and its web fallback, and the start button's delayed switch to
 * the mixing screen along with the ad request. Click sounds are counted by replacing sound 0 with
 * a counter.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.example.scene.MenuScene;
import com.example.scene.MixtureScene;
import com.example.spritetouch.GameAnimatedSprite;

import org.andengine.audio.sound.Sound;
import org.junit.Test;

public class MenuTest extends GameTestBase {

	private int clicks;

	/**
	 * Must be called after each launch, since a relaunched game has a new sound array.
	 */
	private void countClicks() {
		clicks = 0;
		game.getSound()[0] = new Sound(null) {
			@Override
			public void play() {
				clicks++;
			}
		};
	}

	@Test
	public void soundButtonMutesAndUnmutesAndTheChoiceSurvivesARestart() throws Exception {
		playToMenu();
		countClicks();
		GameAnimatedSprite soundButton = find(current(), "soundButton");
		// Frame 1 means sound on and frame 2 muted; the stored soundInfo becomes 1 on mute and 2
		// on unmute.
		assertEquals(1, soundButton.getCurrentTileIndex());
		tap(soundButton);
		assertEquals(2, soundButton.getCurrentTileIndex());
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(game.getMusic()[0].isPlaying());
		// The tap that mutes still plays one click.
		assertEquals(1, clicks);

		tap(soundButton);
		assertEquals(1, soundButton.getCurrentTileIndex());
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
		assertTrue(game.getMusic()[0].isPlaying());
		assertEquals("the click is muted", 1, clicks);

		// A third tap mutes again, so the relaunched game starts without music and its button
		// shows frame 2.
		tap(soundButton);
		game = launch();
		assertFalse(game.getMusic()[0].isPlaying());
		playToMenu();
		assertEquals(2, find(current(), "soundButton").getCurrentTileIndex());
		countClicks();
		tap(find(current(), "startButton"));
		assertEquals("muted taps do not click", 0, clicks);
	}

	@Test
	public void moreGamesOpensTheStoreSearch() {
		playToMenu();
		tap(find(current(), "moreGameButton"));
		// The first tap asks for the store app's search.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example%20Studio&hl=en", intent.getDataString());

		// With checkActivities on, an intent nothing resolves cannot start, so the button falls
		// back to the store's web page, which the registered browser resolves.
		shadowOf(game.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example%20Studio&hl=en"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(find(current(), "moreGameButton"));
		assertTrue("without a store app, the store's web page", web.filterEquals(shadowOf(game).getNextStartedActivity()));
	}

	@Test
	public void startShowsTheMixingScreenAfterAFifthOfASecondAndAsksForAnAd() {
		run(3.1);
		assertTrue(current() instanceof MenuScene);
		// At 3.1 s the menu is showing and an ad request is under way.
		assertTrue(game.interstitialAd.isLoading());
		run(2);
		tap(find(current(), "startButton"));
		// The switch comes about 0.2 s after the tap: still the menu at 0.15 s, the mixing screen
		// by 0.25 s.
		run(0.15);
		assertTrue(current() instanceof MenuScene);
		run(0.1);
		assertTrue(current() instanceof MixtureScene);
		assertSame(current(), game.getEngine().getScene());
		assertTrue(find(current(), "leftArrow").isVisible());
	}
}
