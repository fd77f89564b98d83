package com.pellatra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pellatra.game_state.State_GamePlay;
import com.pellatra.game_state.State_MainMenu;

import java.time.Duration;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorBuilder;

/** Runs the game's screens under Robolectric as Android joins them: the launcher first, then the activity each Intent names. */
public final class Screens {
	private static ActivityController<? extends Activity> current;

	public static State_MainMenu startMenu() {
		Game.isSoundOn = true; // as in a fresh process
		return launch(new Intent(Intent.ACTION_MAIN), State_MainMenu.class);
	}

	/** Taps Play on the menu, adds the accelerometer to the game screen and runs its eight loading updates and the start of play. */
	public static State_GamePlay startGame() {
		State_MainMenu menu = startMenu();
		tap(menu, 160, 372);
		State_GamePlay game = follow(menu, State_GamePlay.class);
		shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE)).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build());
		updates(game, 9);
		return game;
	}

	/** Runs the looper's clock until the activity's engine has made n more updates. */
	public static void updates(BaseGameActivity activity, int n) {
		final int[] count = { 0 };
		activity.getEngine().registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) {
				count[0]++;
			}

			public void reset() {
			}
		});
		while (count[0] < n) {
			run(16);
		}
	}

	/** Launches the activity that `from` last started, pausing `from` as Android does. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return launch(intent, expected);
	}

	private static <T extends Activity> T launch(Intent intent, Class<T> type) {
		if (current != null && !current.get().isFinishing()) {
			current.pause();
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		current = controller;
		return controller.get();
	}

	/** Destroys the activity last launched, as Android does once it has finished. */
	public static void destroy() {
		current.pause().stop().destroy();
	}

	/** Runs the looper's clock, and with it the engine's updates. */
	public static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Touches the screen at camera point (x, y) and lets the next update handle it. */
	public static void touch(Activity activity, int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 320, y * view.getHeight() / 480, 0));
		run(20);
	}

	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** What the screen holds: each entity of the scene and of the HUD, one a line. */
	public static String describe(BaseGameActivity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
		Scene scene = activity.getEngine().getScene();
		if (scene.getBackground() != null) {
			describe(out, "  background ", scene.getBackground().getSprite());
		}
		describe(out, "  scene ", scene);
		if (activity.getEngine().getCamera().getHUD() != null) {
			describe(out, "  hud ", activity.getEngine().getCamera().getHUD());
		}
		for (int i = 0; i < SoundManager.BGM_TOTAL; i++) {
			out.append("  music ").append(SoundManager.BGM_LOCATION[i]).append(SoundManager.bgm[i].isPlaying() ? " playing\n" : " stopped\n");
		}
		return out.toString();
	}

	private static void describe(StringBuilder out, String indent, Entity entity) {
		Class<?> kind = entity.getClass();
		while (kind.isAnonymousClass()) {
			kind = kind.getSuperclass();
		}
		out.append(indent).append(kind.getSimpleName()).append(" at ").append(entity.getX()).append(',').append(entity.getY());
		if (entity instanceof Shape) {
			out.append(" size ").append(((Shape) entity).getWidth()).append('x').append(((Shape) entity).getHeight());
		}
		if (entity instanceof Sprite) {
			out.append(' ').append(((Sprite) entity).getTextureRegion().getAssetPath());
		}
		if (entity instanceof AnimatedSprite) {
			out.append(" tile ").append(((AnimatedSprite) entity).getTextureRegion().getCurrentTileIndex());
		}
		if (entity instanceof Text) {
			out.append(" \"").append(((Text) entity).getText()).append('"');
		}
		if (entity.getRed() + entity.getGreen() + entity.getBlue() < 3) {
			out.append(" colour ").append(entity.getRed()).append(',').append(entity.getGreen()).append(',').append(entity.getBlue());
		}
		if (!entity.isVisible()) {
			out.append(" (hidden)");
		}
		out.append('\n');
		for (int i = 0; i < entity.getChildCount(); i++) {
			describe(out, indent.replaceAll("\\S", " ") + "  ", entity.getChild(i));
		}
	}
}
