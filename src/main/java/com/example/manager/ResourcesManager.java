/*
 * Loads textures, fonts, music and sounds for the game and shares them through one lazily created
 * instance. prepareManager must run before any loader, because the loaders read the engine and
 * activity it stores. The texture-pack loaders parse a TexturePacker XML asset in getTexturePack,
 * then copy regions out of its library by id, either from a list of ids or as a run starting at 0.
 * The bitmap loaders build a fresh atlas for each image instead. The camera and vertex buffer
 * manager are only held here so other classes can fetch them.
 */
package com.example.manager;

import com.uglygames.yummy.cakemakernew.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {


	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static ResourcesManager INSTANCE ;
	private Engine engine;
	private Game activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;
	
	/**
	 * Stores all four objects on the shared instance, creating it if needed; a later call replaces
	 * them.
	 */
	public static void prepareManager(Engine engine, Game activity, Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);
	}
	
	public Engine getGameEngine() {
		return getInstance().engine;
	}

	public static ResourcesManager getInstance() {
		return (INSTANCE != null) ? INSTANCE : (INSTANCE = new ResourcesManager());
	}
	
	/**
	 * With frameCount at 0, frames are the library ids listed in frameIds, in that order. Any
	 * other value ignores frameIds and takes ids 0 to frameCount - 1. For example, (new int[1],
	 * 9) gives frames 0 to 8.
	 */
	public TiledTextureRegion getAnimatedRegion(String absolute_path, String texturePacker_xml, int[] frameIds, int frameCount) {
		TexturePack atlasForAnimatedSprite = null;
		TiledTextureRegion animatedRegion = null;
		TexturePackTextureRegionLibrary texturePackerTextureRegionLibrary_forAnimatedSprite;
		TexturePackerTextureRegion[] texturePackerTextureRegion_forAnimatedSprite;
		
		// Each call parses the XML and loads the pack texture again, even for a path loaded
		// before.
		atlasForAnimatedSprite = getTexturePack(absolute_path,texturePacker_xml);
		texturePackerTextureRegionLibrary_forAnimatedSprite = atlasForAnimatedSprite.getTexturePackTextureRegionLibrary();
		
		if(frameCount==0) {
			
			texturePackerTextureRegion_forAnimatedSprite = new TexturePackerTextureRegion[frameIds.length];
			
			for(int index=0;index<texturePackerTextureRegion_forAnimatedSprite.length;index++) {
				texturePackerTextureRegion_forAnimatedSprite[index] = texturePackerTextureRegionLibrary_forAnimatedSprite.get(frameIds[index]);			
			}
			// All frames share the pack's one texture and tiles keep array order, so tile 0 is the
			// region for frameIds[0].
			animatedRegion = new TiledTextureRegion(atlasForAnimatedSprite.getTexture(),texturePackerTextureRegion_forAnimatedSprite);
		} else {
			
			texturePackerTextureRegion_forAnimatedSprite = new TexturePackerTextureRegion[frameCount];
			
			for(int index=0;index<texturePackerTextureRegion_forAnimatedSprite.length;index++) {
				// Ids run from 0 to frameCount - 1, so the pack needs a region for each of those
				// ids.
				texturePackerTextureRegion_forAnimatedSprite[index] = texturePackerTextureRegionLibrary_forAnimatedSprite.get(index);			
			}
			animatedRegion = new TiledTextureRegion(atlasForAnimatedSprite.getTexture(),texturePackerTextureRegion_forAnimatedSprite);
		}
		return animatedRegion;
	}
	
	/**
	 * Reads the XML from assets, resolving the pack image inside absolute_path, and hands the
	 * texture to the texture manager. On any exception it prints the stack trace and returns null.
	 */
	private TexturePack getTexturePack(String absolute_path, String texturePacker_xml) {
		TexturePack atlas = null;

		try {

			atlas = new TexturePackLoader(activity.getTextureManager(), absolute_path).loadFromAsset(activity.getAssets(), texturePacker_xml);
			atlas.loadTexture();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return atlas;
	}
	
	/**
	 * Returns one region per entry of imgIds, in the same order, with no tiling. For example, {3,
	 * 0} gives library regions 3 then 0, and a repeated id gives the same region twice.
	 */
	public TextureRegion[] loadResource(String absolute_path, String texturePacker_xml, int[] imgIds) {
		TexturePack atlasForGUI = null;
		TextureRegion[] imgTemp;
		TexturePackTextureRegionLibrary texturePackTextureRegionLibrary;
		
		atlasForGUI = getTexturePack(absolute_path,texturePacker_xml);
		texturePackTextureRegionLibrary = atlasForGUI.getTexturePackTextureRegionLibrary();
		
		imgTemp = new TextureRegion[imgIds.length];
		for(int index=0;index<imgTemp.length;index++) {
			imgTemp[index] = texturePackTextureRegionLibrary.get(imgIds[index]);
		}
		return imgTemp;
	}

	/**
	 * The result holds library ids 0 to imgCount - 1; for example, 4 gives ids 0, 1, 2 and 3.
	 */
	public TextureRegion[] loadEntireResource(String absolute_path, String texturePacker_xml, int imgCount) {
		TexturePack atlasForGUI = null;
		TextureRegion[] imgTemp;
		TexturePackTextureRegionLibrary texturePackTextureRegionLibrary;
		
		atlasForGUI = getTexturePack(absolute_path,texturePacker_xml);
		
		texturePackTextureRegionLibrary = atlasForGUI.getTexturePackTextureRegionLibrary();
		
		imgTemp = new TextureRegion[imgCount];
		for(int index=0;index<imgTemp.length;index++) {
			imgTemp[index] = texturePackTextureRegionLibrary.get(index);
		}
		return imgTemp;
	}
	
	public Music[] loadMusicResource(String[] musicFile) {
		// Sets the base folder for every later MusicFactory call, so the names in musicFile are
		// relative to mfx/ in assets.
		MusicFactory.setAssetBasePath("mfx/");
		Music[] music = new Music[musicFile.length];
		try {
			// The loop sits inside the try, so an IOException stops it and leaves that entry and
			// all later ones null.
			for(int index=0; index<music.length;index++) {
				music[index] = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity,musicFile[index]);
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return music;
	}

	public Sound[] loadSoundResource(String[] soundFile) {
		// Same base folder and failure rule as loadMusicResource, applied to SoundFactory.
		SoundFactory.setAssetBasePath("mfx/");
		Sound[] sound = new Sound[soundFile.length];
		try {
			for(int index=0;index<sound.length;index++) {
				sound[index] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity,soundFile[index]);
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		return sound;
	}
	
	public TextureRegion getSimpleRegion(int width,int height,String fileName) {
		BitmapTextureAtlas commonAtlas;
		TextureRegion commonTextureRegion;

		// Each call makes a new width by height atlas and puts the image at its top-left corner,
		// so the image must fit inside those sizes.
		commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonAtlas);  
	       
		commonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonAtlas, activity, fileName, 0, 0);
		    
		return commonTextureRegion;
	}
	
	public TiledTextureRegion getTiledRegion(int width,int height,String fileName,int col,int row) {
		BitmapTextureAtlas commonTiledTextureAtlas;
		TiledTextureRegion commonTileTextureRegion;

		commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width,height , TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);  
	    
		// Cuts the image into col by row equal tiles; for example, a 400 by 100 image with col 4
		// and row 1 gives four 100 by 100 tiles.
		commonTileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas, activity, fileName, 0, 0, col, row);	
			    
		return commonTileTextureRegion;
	}
	
	public Font loadFont(String selectedFont,float actualFontSize) {
		Font mFont;
		// Renders the font asset into a 512 by 512 texture, antialiased and black, at the size
		// activity.getSize gives; load() sends it to the engine before it is returned.
		mFont = FontFactory.createFromAsset(activity.getEngine().getFontManager(), activity.getEngine().getTextureManager(), 512, 512, TextureOptions.BILINEAR, activity.getAssets(),selectedFont, activity.getSize("w", actualFontSize), true, Color.BLACK_ARGB_PACKED_INT);
		mFont.load();
		return mFont;
	}
	
	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}
}
