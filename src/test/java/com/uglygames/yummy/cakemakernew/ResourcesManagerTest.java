/*
 * Checks ResourcesManager's loaders once the game has started: which atlas regions come back for
 * which ids, how a single image is cut into tiles, what a missing sound or music file does to the
 * rest of the array, and how a font's size follows the screen width.
 */
package com.uglygames.yummy.cakemakernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The loaders on the game's own assets, once the game has started. The packs' regions are cells
 * of 128 x 64, eight to a row. Native graphics, so that fonts have real measures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesManagerTest extends GameTestBase {

	private ResourcesManager resources;

	@Before
	public void prepared() {
		resources = ResourcesManager.getInstance();
	}

	/**
	 * An exact match (delta 0) on the region's place in the atlas, and the region must be one
	 * whole 128 x 64 cell.
	 */
	private static void assertRegion(float x, float y, TextureRegion region) {
		assertEquals(x, region.getTextureX(), 0);
		assertEquals(y, region.getTextureY(), 0);
		assertEquals(128, region.getWidth(), 0);
		assertEquals(64, region.getHeight(), 0);
	}

	@Test
	public void animatedRegionTakesTheListedIdsOrTheFirstN() {
		// Ids are cell numbers read row by row: 66 is row 8, column 2, so (256, 512), and 9 is row
		// 1, column 1, so (128, 64); with a count of 0 the tiles follow the listed order.
		TiledTextureRegion listed = resources.getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml", new int[] { 66, 9 }, 0);
		assertEquals(2, listed.getTileCount());
		assertRegion(256, 512, listed.getTextureRegion(0));
		assertRegion(128, 64, listed.getTextureRegion(1));

		// A count of 10 takes ids 0 to 9 instead of the one listed: tile 0 is at (0, 0) and tile 9
		// at (128, 64).
		TiledTextureRegion firstN = resources.getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml", new int[] { 66 }, 10);
		assertEquals(10, firstN.getTileCount());
		assertRegion(0, 0, firstN.getTextureRegion(0));
		assertRegion(128, 64, firstN.getTextureRegion(9));
	}

	@Test
	public void resourceTakesTheIdsAskedForAndEntireResourceTheFirstN() {
		// Results keep the order asked for: 5 before 2, at x 640 and 256 on row 0.
		TextureRegion[] asked = resources.loadResource("gfx/menu_screen/", "menu_screen.xml", new int[] { 5, 2 });
		assertEquals(2, asked.length);
		assertRegion(640, 0, asked[0]);
		assertRegion(256, 0, asked[1]);

		TextureRegion[] entire = resources.loadEntireResource("gfx/baking_screen/", "baking_screen.xml", 9);
		assertEquals(9, entire.length);
		// Id 8, the ninth of the first nine, starts row 1, so (0, 64).
		assertRegion(0, 64, entire[8]);
	}

	@Test
	public void simpleRegionCoversTheImageAndTiledRegionCutsIt() {
		TextureRegion sugar = resources.getSimpleRegion(436, 250, "gfx/mixture_screen/sugar_anim.png");
		assertEquals(436, sugar.getWidth(), 0);
		assertEquals(250, sugar.getHeight(), 0);

		TiledTextureRegion egg = resources.getTiledRegion(1275, 1106, "gfx/mixture_screen/egg_anim.png", 3, 2);
		assertEquals(6, egg.getTileCount());
		TextureRegion fifth = egg.getTextureRegion(4);
		// 1275 x 1106 cut into 3 columns and 2 rows gives 425 x 553 tiles; tile 4 is row 1, column
		// 1, so it starts at (425, 553).
		assertEquals(425, fifth.getTextureX(), 0);
		assertEquals(553, fifth.getTextureY(), 0);
		assertEquals(425, fifth.getWidth(), 0);
		assertEquals(553, fifth.getHeight(), 0);
	}

	@Test
	public void aMissingSoundOrMusicFileLeavesItAndTheRestEmpty() {
		Sound[] sounds = resources.loadSoundResource(new String[] { "click.wav", "bite.wav", "none.wav", "click.wav" });
		assertNotNull(sounds[0]);
		assertNotNull(sounds[1]);
		// Loading stops at the first missing file: the click.wav after none.wav is null too,
		// though the same file loaded at index 0.
		assertNull(sounds[2]);
		assertNull(sounds[3]);

		Music[] music = resources.loadMusicResource(new String[] { "music.wav", "none.wav", "music.wav" });
		assertNotNull(music[0]);
		assertNull(music[1]);
		assertNull(music[2]);
	}

	@Test
	public void fontTakesItsSizeFromTheScreenWidth() {
		Font small = resources.loadFont("font/DejaVuSans.ttf", 5);
		Font large = resources.loadFont("font/DejaVuSans.ttf", 10);
		assertTrue(small.isLoaded());
		float size = game.getSize("w", 5);
		// The size argument follows game.getSize("w", n): at 5 the line height falls between that
		// size and 1.5 times it, and at 10 it doubles within one unit.
		assertTrue(small.getLineHeight() > size && small.getLineHeight() < 1.5f * size);
		assertEquals(2 * small.getLineHeight(), large.getLineHeight(), 1);
	}
}
