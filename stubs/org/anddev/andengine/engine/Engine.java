package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine GLES1's Engine: an update loop on the main looper, 60 updates a second
 * of the looper's clock. Each update runs the queued runnables, the update handlers, then the
 * scene and the camera's HUD. Touches on the view are mapped to the camera and go to the scene.
 */
public class Engine implements View.OnTouchListener {
	private static final int UPDATES_PER_SECOND = 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	/**
	 * Both managers exist whatever the engine options say; in AndEngine the getters throw
	 * IllegalStateException unless the options asked for sound or music.
	 */
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Each update is told exactly 1/60 s, whatever the looper's clock did; AndEngine instead runs
	 * updates on its own update thread and passes the time it measured since the last one.
	 */
	private final Runnable mTick = new Runnable() {
		public void run() {
			Engine.this.mUpdates++;
			Engine.this.onUpdate(1f / UPDATES_PER_SECOND);
			if (Engine.this.mRunning) {
				Engine.this.scheduleUpdate();
			}
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mUpdates;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mStartTime = SystemClock.uptimeMillis();
			this.mUpdates = 0;
			this.scheduleUpdate();
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void scheduleUpdate() {
		this.mHandler.postAtTime(this.mTick, this.mStartTime + (this.mUpdates + 1) * 1000 / UPDATES_PER_SECOND);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		if (this.mCamera.getHUD() != null) {
			this.mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * this.mCamera.getWidth() / pView.getWidth();
			y = y * this.mCamera.getHeight() / pView.getHeight();
		}
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), this.mCamera.getMinX() + x, this.mCamera.getMinY() + y);
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(new Runnable() {
				public void run() {
					Engine.this.onSceneTouch(touchEvent);
				}
			});
		} else {
			this.onSceneTouch(touchEvent);
		}
		return true;
	}

	private void onSceneTouch(final TouchEvent pTouchEvent) {
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
