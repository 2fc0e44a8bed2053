/*
 * Launches Game under Robolectric, advances its time by idling the main looper, and plays it
 * through touches dispatched to the game view at scene coordinates. Sprites are found by the name
 * they are tagged with, and private fields are read by reflection. The play helpers chain:
 * playToDecoration waits out the splash, then playRound runs playMixing, playPouring, playBaking
 * and playChocolate, tapping the right arrow between them. Each helper's wait is the time its
 * screen is expected to need, so shortening one makes the next step's taps land too early.
 */
package com.uglygames.yummy.cakemakernew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as a player does and plays it through touches on the game view, with the main
 * looper's clock driving the engine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	/**
	 * Tests that relaunch the game assign the new activity here.
	 */
	protected Game game;

	@Before
	public void startGame() throws Exception {
		game = launch();
	}

	/**
	 * A new process starts without the singletons, which Robolectric keeps between launches.
	 */
	protected Game launch() throws Exception {
		setField(SceneManager.class, null, "INSTANCE", null);
		setField(ResourcesManager.class, null, "INSTANCE", null);
		// setup() drives the activity through create, start, resume and becoming visible, so the
		// engine and scenes exist on return.
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	protected void run(double seconds) {
		// Rounds to whole milliseconds, so 0.15 becomes 150 ms; tasks posted to the main looper
		// within that span run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	protected Scene current() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected View gameView() {
		// The game view is the first child of the content frame; the eat view added later by
		// addContentView sits after it.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, float sceneX, float sceneY) {
		View view = gameView();
		// Scales the camera's pixels to the view's; when the view fills the screen the ratio is 1,
		// and a view 240 wide over a 480-wide camera maps scene x 100 to 50. A view not yet laid
		// out (width 0) gets the coordinates unchanged.
		float x = view.getWidth() > 0 ? sceneX * view.getWidth() / game.getSize("w", 100) : sceneX;
		float y = view.getHeight() > 0 ? sceneY * view.getHeight() / game.getSize("h", 100) : sceneY;
		dispatch(view, action, x, y);
	}

	protected static void dispatch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and the meta state is 0; the event is recycled
		// once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected float[] centre(Sprite sprite) {
		// Converts through the sprite's parents, so rotated or nested sprites still give their
		// centre in scene coordinates.
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	protected void tap(Sprite sprite) {
		float[] point = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		// Down and up are sent with no wait between them.
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
	}

	/**
	 * The first sprite under root, depth first, tagged with the name.
	 */
	protected GameAnimatedSprite find(Entity root, String name) {
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity child = root.getChildByIndex(i);
			// Only GameAnimatedSprite can match; a node is checked before its children, and null
			// is returned when nothing matches.
			if (child instanceof GameAnimatedSprite && name.equals(((GameAnimatedSprite) child).getCurrentObject())) {
				return (GameAnimatedSprite) child;
			}
			if (child instanceof Entity) {
				GameAnimatedSprite found = find((Entity) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected void drag(Sprite sprite, float toX, float toY, int moves) {
		float[] from = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		for (int i = 0; i < moves; i++) {
			// x alternates between toX and toX + 1 so that consecutive move events are not at the
			// same point.
			touch(MotionEvent.ACTION_MOVE, toX + i % 2, toY);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/**
	 * Taps the arrow and lets the next screen settle for a frame or two.
	 */
	protected void arrow(String name) {
		tap(find(current(), name));
		run(0.1);
	}

	protected void playToMenu() {
		// Five seconds covers the splash, with the menu showing from about 3.1 s.
		run(5);
	}

	/**
	 * From the menu through the five ingredients, the egg and the whisk to the next arrow.
	 */
	protected void playMixing() throws Exception {
		tap(find(current(), "startButton"));
		run(2.5);
		// The first five ingredients are tapped in turn with 7.5 s each, the sixth is tapped next,
		// and the seventh is dragged.
		GameAnimatedSprite[] ingredient = field(current(), "ingredient");
		for (int i = 0; i < 5; i++) {
			tap(ingredient[i]);
			run(7.5);
		}
		tap(ingredient[5]);
		run(1);
		tap(find(current(), "egg"));
		run(1.5);
		Sprite mixture = field(current(), "finalMixture");
		float[] centre = centre(mixture);
		// The seventh ingredient is dragged to the mixture's centre with 210 move events before
		// being let go.
		drag(ingredient[6], centre[0], centre[1], 210);
		run(0.1);
	}

	protected void playPouring() {
		tap(find(current(), "bowl"));
		run(7);
	}

	protected void playBaking() {
		tap(find(current(), "onOffButton"));
		run(5.5);
	}

	protected void playChocolate(int flavour) {
		tap(find(current(), "flavourSelectButton"));
		run(0.6);
		tap(find(current(), flavour + "fffflavour"));
		run(0.6);
		tap(find(current(), "onOffButton"));
		run(7.5);
	}

	protected void playToDecoration(int flavour) throws Exception {
		// Three seconds here plus the two at the start of playRound make the same five seconds as
		// playToMenu.
		run(3);
		playRound(flavour);
	}

	/**
	 * From the menu, once shown, through every screen to the decoration screen, the flavour given
	 * picked.
	 */
	protected void playRound(int flavour) throws Exception {
		run(2);
		playMixing();
		arrow("rightArrow");
		playPouring();
		arrow("rightArrow");
		playBaking();
		arrow("rightArrow");
		playChocolate(flavour);
		arrow("rightArrow");
	}

	protected static <T> T field(Object owner, String name) throws Exception {
		// Searches only the runtime class, since getDeclaredField ignores superclasses; an
		// inherited field needs the three-argument form.
		return field(owner, owner.getClass(), name);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked, so a wrong target type fails with ClassCastException where the
		// caller assigns the result.
		return (T) field.get(owner);
	}

	private static void setField(Class<?> type, Object owner, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
