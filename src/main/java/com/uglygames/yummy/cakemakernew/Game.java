package com.uglygames.yummy.cakemakernew;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.scene.BakingScene;
import com.example.scene.DecorationScene;
import com.example.scene.MakerChoclateMixtureScene;
import com.example.scene.MenuScene;
import com.example.scene.MixtureScene;
import com.example.scene.PourInContainerScene;
import com.example.scene.SplashScene;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity. It loads every screen's resources, shows the splash and plays the music,
 * and gives the scenes their sprites, sizes, sounds and settings.
 */
public class Game extends SimpleBaseGameActivity {

	private static Game gameInstance;
	private Camera camera;
	private HUD hud;
	private Sound[] sound;
	private Music[] music;
	private TextureRegion[] splashResourceRegion;
	private SplashScene splashScene;
	private MenuScene menuScene;
	private MixtureScene mixtureScene;
	private PourInContainerScene pourInContainerScene;
	private BakingScene bakingScene;
	private MakerChoclateMixtureScene makeChoclateMixtureScene;
	private DecorationScene decorationScene;
	private SharedPreferences.Editor editor;
	private ImageView viewForEat;
	InterstitialAd interstitialAd;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		gameInstance = this;
		super.onCreate(savedInstanceState);
	}

	/**
	 * The camera is the size of the screen, so getSize turns percentages into screen pixels.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		camera = new Camera(0, 0, metrics.widthPixels, metrics.heightPixels);
		hud = new HUD();
		camera.setHUD(hud);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
	}

	/**
	 * The eat view lies over the game, hidden. It shows the picture from its top left at its own
	 * size, so a touch on it falls on the same pixel of the picture.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		viewForEat = new ImageView(this);
		viewForEat.setScaleType(ImageView.ScaleType.MATRIX);
		viewForEat.setVisibility(View.INVISIBLE);
		addContentView(viewForEat, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * MixtureScene lends its region to the later screens, PourInContainerScene to BakingScene and
	 * DecorationScene, and MakerChoclateMixtureScene to DecorationScene, so they load first.
	 */
	@Override
	protected void onCreateResources() {
		ResourcesManager.prepareManager(getEngine(), this, camera, getVertexBufferObjectManager());
		editor = getSharedPreferences().edit();
		interstitialAd = new InterstitialAd(this);
		sound = ResourcesManager.getInstance().loadSoundResource(new String[] { "click.wav", "bite.wav" });
		music = ResourcesManager.getInstance().loadMusicResource(new String[] { "music.wav" });
		splashResourceRegion = ResourcesManager.getInstance().loadEntireResource("gfx/splash_screen/", "splash_screen.xml", 1);

		splashScene = new SplashScene();
		menuScene = new MenuScene();
		mixtureScene = new MixtureScene();
		pourInContainerScene = new PourInContainerScene();
		bakingScene = new BakingScene();
		makeChoclateMixtureScene = new MakerChoclateMixtureScene();
		decorationScene = new DecorationScene();

		menuScene.createResource();
		mixtureScene.createResource();
		pourInContainerScene.createResource();
		bakingScene.createResource();
		makeChoclateMixtureScene.createResource();
		decorationScene.createResource();
		splashScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		splashScene.createScene();
		SceneManager.getInstance().setScene(splashScene);
		// soundInfo 1 means the player muted the game.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			music[0].setLooping(true);
			music[0].play();
		}
		return splashScene;
	}

	/**
	 * Percent of the screen's width ("w") or height ("h") in pixels.
	 */
	public float getSize(String widthOrHeight, float percent) {
		return (widthOrHeight.equals("w") ? camera.getWidth() : camera.getHeight()) * percent / 100;
	}

	/**
	 * Position and size are percentages of the screen, as getSize takes them.
	 */
	public GameSprite getSimpleSprite(float x, float y, float width, float height, TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height), region, getVertexBufferObjectManager());
	}

	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height, TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width), getSize("h", height), region, getVertexBufferObjectManager());
	}

	/**
	 * Asks for an interstitial, or shows the one that has arrived.
	 */
	public void admobInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else if (!interstitialAd.isLoading()) {
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	public SharedPreferences getSharedPreferences() {
		return getPreferences(MODE_PRIVATE);
	}

	/**
	 * One editor for the activity, so a put in one call is committed by a later one.
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	public Sound[] getSound() {
		return sound;
	}

	public Music[] getMusic() {
		return music;
	}

	public HUD getHud() {
		return hud;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public MixtureScene getMixtureScene() {
		return mixtureScene;
	}

	public PourInContainerScene getPourInContainerScene() {
		return pourInContainerScene;
	}

	public BakingScene getBakingScene() {
		return bakingScene;
	}

	public MakerChoclateMixtureScene getMakeChoclateMixtureScene() {
		return makeChoclateMixtureScene;
	}

	public DecorationScene getDecorationScene() {
		return decorationScene;
	}
}
