/*
 * Runs one play session of a vertical jumping game as an AndEngine activity, driving everything
 * from the game_state field that SwitchSubState changes while it attaches and detaches the
 * matching sprites. Play starts in the loading state, where each frame advances the loader until
 * it finishes; then the player, two block lists, the stacked background sprites and the
 * accelerometer listener are set up, and the state moves to gameplay. During gameplay each frame
 * advances the player, adds the absolute jump speed to score and progress while the world scrolls,
 * spawns and moves power-ups, updates blocks and scrolls the background, whose stage counter
 * Game.curStage chains background sprites one above another. In the pause and game-over states,
 * touches are hit-tested against buttons that resume, restart the activity, return to the menu or
 * open a dialog that stores a high score locally and sends it to a score service. Much of the
 * shared state lives in static fields of this class and of Game.
 */
package com.pellatra.game_state;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pellatra.Config;
import com.pellatra.Constant;
import com.pellatra.Constant_GD;
import com.pellatra.Game;
import com.pellatra.Loading;
import com.pellatra.ScoreDb;
import com.pellatra.ScoreSvc;
import com.pellatra.SoundManager;
import com.pellatra.Utils;
import com.pellatra.entity.Entity_Block;
import com.pellatra.entity.Entity_MC;
import com.pellatra.entity.Entity_PowerUp;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Serves as its own touch listener, per-frame update handler and accelerometer listener;
 * onLoadScene registers the first two and createNewGame registers the sensor.
 */
public class State_GamePlay extends BaseGameActivity implements Constant,Config,Scene.IOnSceneTouchListener,IUpdateHandler,SensorEventListener{
	
	
	/*		========================================================		*/
	/*		:::: 	 FIELD 
	 *		COMPONENT ENGINE,SPRITE,TEXTURE,ETC							*/
	/*		========================================================		*/

	//HUD
	public	HUD				_hud;
	//CAM
	public 	static 			SmoothCamera m_Camera;
	//SCENE
	public 					Scene m_MainScene;
	//TOUCH
	private 				Scene childScene;
	//SPRITE
	private 				Sprite spr_loading;
	//BITMAP
	private 				Texture txt_loading;
	private 				TextureRegion txtr_loading;
	//TEXT
	private 				ChangeableText txtload;
	//BAR UPPER
	private 				Texture barUpUp;
	/**
	 * Score bar sprite; createNewGame attaches it to the HUD's top layer under the score text.
	 */
	public 					static Sprite  spBarUp;
	public 					static TextureRegion regBarUp;
	//TEXT SCORE
	private 				ChangeableText score;
	private 				ChangeableText highScore;
	private 				ChangeableText nama;
	private 				ChangeableText newHighScore;
	
	//BUTTON RESTART
	private 				Texture txtr_btnRestart;   
	public 					static AnimatedSprite spBtnRestart;	
	public 					static TiledTextureRegion regBtnRestart;
	public					static Sprite sprBgGameOver;
	public 					static Sprite sprBgHeighScore;
	public 					static AnimatedSprite sprBtnSubmit;
	
	//POWER
	public 					static Sprite spBgGamePause;
	public					static Sprite spBgGameOver;
	private 				Texture _txt_pwr;
	public		 			static TiledTextureRegion _txtr_pwr;
	public 					static AnimatedSprite _spr_pwr;
	public 					static Entity_PowerUp _powerUp;
	
	private Texture textureGamePause;
	public static TextureRegion regGamePause;
	
	
	
	//PAUSE
	public					static TiledTextureRegion regBtnPause;
	public 					static AnimatedSprite spBtnPause;
	private Texture txtr_btnPause;
	
	//BACK MENU
	private Texture txtr_btnBackMenu;   
	public static TiledTextureRegion regBtnBackMenu;
	public static AnimatedSprite spBtnBackMenu;
			
	//RESUME
	private Texture txtr_btnResume;   
	public static TiledTextureRegion regBtnResume;
	public static AnimatedSprite spBtnResume;
	
	private Texture txtBtnSubmit;
	private TiledTextureRegion regBtnSubmit;
	
	
	//TUTORIAL
	private AnimatedSprite spr_tutorial;
	private Texture txt_tutorial;
	private TiledTextureRegion txtr_tutorial;
	private ChangeableText teks_tutorial;
	private ChangeableText teks_play;
	
	//TEXTUR MC
	public			Rectangle rect_BarUp;
	public			Rectangle cheat1;
	public			Rectangle rect_Pause;
	/**
	 * Player wrapper; onLoadScene and createNewGame each build a new one around the same
	 * Game.spr_MC sprite, so the latest one receives touch and sensor input.
	 */
	public			static Entity_MC _mc;
	
	
	
	//MANAGER & UNDETECTABLE VARIABLE
	public static final int GAME_STATE_GAMEPLAY   	= 0;
	public static final int GAME_STATE_GAMEOVER   	= 1;
	public static final int GAME_STATE_LOADING    	= 2;
	public static final int GAME_STATE_INGAME     	= 3;
	public static int GAME_STATE_CURRENT    	= GAME_STATE_LOADING;
	public int ACCELERATION_SPEED_X       = 0;
	/**
	 * Only SwitchSubState writes this field, so every state change also runs that state's attach
	 * and detach steps.
	 */
	public int game_state                 = GAME_STATE_LOADING;
	/**
	 * Minimum number of block creations between two moving blocks; createBlock1 shows the worked
	 * count.
	 */
	public static final int BLOCK_MOVING_RANGE     = 10;
	/**
	 * Static counter shared by createBlock1 and createBlock2, so a moving block in either list
	 * holds back moving blocks in both.
	 */
	public static int block_moving_gap              = 0;
	private boolean loading                = false;
	/**
	 * Set once the camera needs to follow the player; while true, score, progress and power-ups
	 * advance and the background scrolls.
	 */
	public static boolean isEnvironmentMoving = false;
	/**
	 * When true, updateBackground scrolls 0.2 units per frame instead of the player's jump speed.
	 */
	public static boolean isSlowBG = false;
	/**
	 * Chosen at engine load from the device model; selects which accelerometer axis
	 * onSensorChanged reads.
	 */
	public static boolean isDeviceException = false;
	public static String DEVICE_NAME;
	private ScoreSvc scoreSvc;
	
	//DEVICE HANDLING METHOD
	private SensorManager sensorManager;
	/**
	 * Distance climbed since the last power-up roll; reset to zero after each roll and in
	 * createNewGame.
	 */
	public int powerUp_Gap = 0;
	
	/**
	 * Background sprites come in stage images plus partner copies (the _b fields);
	 * updateBackground leapfrogs each pair to repeat a stage until progress allows the next.
	 */
	private Sprite spBackground_1;
	private Sprite spBackground_1_b;
	private Sprite spBackground_2;
	private Sprite spBackground_3_b;
	private Sprite spBackground_3;
	private Sprite spBackground_4;

	private Sprite spBackground_5;
	private Sprite spBackground_5_b;
	private Sprite spBackground_6;
	private Sprite spBackground_7;
	private Sprite spBackground_7_b;
	
	private Sprite spBackground_8;
	private Sprite spBackground_9;
	private Sprite spBackground_10;
	private Sprite spBackground_11;
	private Sprite spBackground_12;
	private Sprite spBackground_13;
	private Sprite spBackground_14;
	private Sprite spBackground_15;
	private Sprite spBackground_16;
	private Sprite spBackground_17;
	private Sprite spBackground_18;
	private Sprite spBackground_19;
	private Sprite spBackground_20;
	private Sprite spBackground_21;
	private Sprite spBackground_22;
	private Sprite spBackground_23;
	private Sprite spBackground_24;
	private Sprite spBackground_25;
	private Sprite spBackground_26;
	private Sprite spBackground_27;
	private Sprite spBackground_28;
	private Sprite spBackground_29;
	private Sprite spBackground_30;
	
	private Sprite spBackground;
	
	/**
	 * Static reference to the running activity, set in onLoadEngine.
	 */
	public static State_GamePlay _instance;
	private ScoreDb scoreDb;

	/**
	 * One builder shared by submitScore and confirmBackMenu; each call sets its title and buttons
	 * again before showing.
	 */
	private AlertDialog.Builder builder;

	/**
	 * Static frame counter for the tutorial overlay, advanced by tim while in gameplay.
	 */
	private static int time_tutorial;
	private EditText editText;
	/**
	 * Last name typed in the submit dialog; it prefills the next dialog.
	 */
	private String mValue;

	private AlertDialog alert;
	
	/*		========================================================		*/
	/*		:::: 	 WORKER METHOD 
	 *		 ONLOADENGINE,ONLOADRESOURCE,ONLOADSCENE					*/
	/*		========================================================		*/

	//ON LOAD
	public Engine onLoadEngine() 
	{


		// DEVICE_NAME must be set before checkAccelerometerDeviceException, which compares it
		// against the exception list.
		DEVICE_NAME=Build.MODEL;
    	isDeviceException=checkAccelerometerDeviceException();
		
    	
    	
		_instance=this;
		// AndEngine SmoothCamera arguments: start position, view size, maximum X and Y velocity,
		// and maximum zoom change; the camera is static so other classes can reach it.
		m_Camera = new SmoothCamera(0, 0, 
										 SCREEN_WIDTH, SCREEN_HEIGHT, 
										 106, 480, 
										 30);
		
		// Portrait only, with a ratio policy that keeps the SCREEN_WIDTH by SCREEN_HEIGHT aspect,
		// and sound and music enabled.
		EngineOptions engOpt = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,new RatioResolutionPolicy(SCREEN_WIDTH, SCREEN_HEIGHT),m_Camera).setNeedsSound(true).setNeedsMusic(true);
		return new Engine(engOpt);
	}

	public void onLoadResources() 
	{		Game.block_list_1=new ArrayList<Entity_Block>();
			Game.block_list_2=new ArrayList<Entity_Block>();
			
			
			Game.loadMC();
			
			// Only the splash texture is uploaded here; the loading state shows it while Loading
			// brings in the rest.
			loadLoading();
			mEngine.getTextureManager().loadTexture(txt_loading);
			scoreSvc = new ScoreSvc();
			scoreDb=new ScoreDb(this);
			// The table setup runs on each launch, before any score is read or inserted.
			scoreDb.CreateTable();
	}

	public Scene onLoadScene() 
	{
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
			// The scene is built with one layer and the HUD with two; every attach and detach here
			// goes to getLastChild, the top layer.
			m_MainScene= new Scene(1);
			_hud = new HUD(2);
			m_Camera.setHUD(_hud);
			
			builder=new AlertDialog.Builder(this);
			editText = new EditText(this);
			
			// Entering the loading state attaches the splash and the HUD text, so the scene, HUD
			// and camera HUD must be set up first.
			SwitchSubState(GAME_STATE_LOADING); 
			
			Game.spr_MC.setZIndex(3);
			// Built here so touch and sensor callbacks have a player before createNewGame replaces
			// it at the end of loading.
			_mc = new Entity_MC(Game.spr_MC);
			this.m_MainScene.setOnSceneTouchListener(this);
			// Registering as update handler makes the engine call onUpdate every frame; touch work
			// is also posted to that thread.
			this.mEngine.registerUpdateHandler(this);
			return m_MainScene;
	}
	
	public void onLoadComplete() 
    {	
    }
	
	/*		========================================================		*/
	/*		:::: 	 SUBMIT SCORE 									*/
	/*		========================================================		*/

	public void submitScore(){
		
		// Each dialog gets its own EditText: a view that is already in a dialog cannot be added again.
		   editText = new EditText(this);
		//set layout in dialog
		   editText.setTextSize(20);
		   // Prefills the field with the name from the previous submit, or leaves it empty the
		   // first time.
		   editText.setText(mValue);
		   editText.setGravity(Gravity.CENTER_HORIZONTAL);
		   // Input type 1 is InputType.TYPE_CLASS_TEXT, plain text entry.
		   editText.setInputType(1);
		     //set up dialog
		     builder.setTitle("SUBMIT SCORE")
		            .setMessage("Input Your Name :")
		            .setCancelable(false)
		            .setNegativeButton("Cancel",
		                               new DialogInterface.OnClickListener() {
		                                    public void onClick(DialogInterface dialog, 
		                                                        int id) {
		                                       dialog.cancel();
		                                    }})
		            .setPositiveButton("Submit",
		                                new DialogInterface.OnClickListener() {
		                                      // The name is read from this dialog's own EditText
		                                      // before the dialog is closed.
		                                      public void onClick(DialogInterface dialog, int id) {
		                                      
		                                    	//store the value of typed text
		                                    	mValue = editText.getText().toString();                                                    
		                                      // dismiss dialog
		                                         dialog.cancel();
		                                         // Score and name are stored by two separate calls;
		                                         // the service result is only logged, and the score
		                                         // menu opens whether sending worked or not.
		                                         scoreDb.insertScore((int)Game.curScore);
		                                         scoreDb.insertNama(mValue);
		                                         if(scoreSvc.sendScore(mValue, (int)Game.curScore))
		                                         {
		                                        	 System.out.println("sukses");
		                                         }else{
		                                        	 System.out.println("gagal");
		                                         }
		                                
		                                         // Opening the score menu and finishing this activity
		                                         // ends the session.
		                                         Intent score = new Intent(State_GamePlay.this,
				                         				State_ScoreMenu.class);
		                         				startActivity(score);
		                         				finish();
		                                     }});
		     // Attaches this call's new EditText, replacing the view from any earlier submit on
		     // the shared builder.
		     builder.setView(editText);
		          //create dialog box
		            alert = builder.create();
		  //show dialog on screen
		            alert.show() ;   
	}
	/**
	 * Each list needs a seed block, because the position helpers read the list's last element; on
	 * an empty list get(size - 1) would throw. Each list ends with eleven blocks: one seed and ten
	 * built above it.
	 */
	public void createFirstBlocks(){
		// The seed block is always normal, with x from Utils.getRandomValue(220) and y from the
		// 320 to 420 range.
		Entity_Block tempBlock = new Entity_Block(Entity_Block.BLOCK_TYPE_NORMAL, Utils.getRandomValue(220), Utils.getRandomValue(320, 420));
		Game.block_list_1.add(tempBlock);
		m_MainScene.getLastChild().attachChild(tempBlock.spr_block);
			// Each createBlock1 call positions its block from the newest one, so the chain climbs
			// upward block by block.
			for(int i=0;i<10;i++){
				createBlock1();
			}
			
			tempBlock = new Entity_Block(Entity_Block.BLOCK_TYPE_NORMAL, Utils.getRandomValue(220), Utils.getRandomValue(320, 420));
			Game.block_list_2.add(tempBlock);
			m_MainScene.getLastChild().attachChild(tempBlock.spr_block);
			for(int i=0;i<10;i++){
				createBlock2();
			}
	}
	public void createBlock1() {

		float tempX = getRandomBlockPosX();
		float tempY = getRandomBlockPosY();
		int RandomVertical = Utils.getRandomValue(0, 100);
		// Draws a candidate type from the 1 to 4 range passed in; the next two checks may force it
		// to type 0.
		int block_type = Utils.getRandomValue(1, 4);
		// Types are unlocked by progress: if last_MC_Progress_Y is still below BLOCK_PROGRESS for
		// the drawn type, type 0 is used instead.
		if(Game.last_MC_Progress_Y<Constant_GD.BLOCK_PROGRESS[block_type]){
			block_type=0;
		}
		// Moving types are allowed only when the gap exceeds BLOCK_MOVING_RANGE. After a moving
		// block the gap is reset and then raised to 1; the next ten blocks see 1 through 10 and
		// are forced to type 0, and only the eleventh, seeing 11, may move.
		if (block_type == Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL || block_type == Entity_Block.BLOCK_TYPE_MOVE_VERTICAL)
			if (block_moving_gap <= BLOCK_MOVING_RANGE)
				block_type = 0;

		// if block type is moving block, then reset the gap
		if (block_type == Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL || block_type == Entity_Block.BLOCK_TYPE_MOVE_VERTICAL)
			block_moving_gap = 0;
		// Raised after every block, moving ones included, which is why the count above restarts at
		// 1.
		block_moving_gap++;
		Entity_Block tempBlock = new Entity_Block(block_type, tempX, tempY);
		// Z index 2 keeps blocks behind the player at 3.
		tempBlock.spr_block.setZIndex(2);
		Game.block_list_1.add(tempBlock);
		m_MainScene.getLastChild().attachChild(tempBlock.spr_block);
		// Re-sorts the top layer by z index so the new block draws behind the player whatever the
		// attach order.
		m_MainScene.getLastChild().sortChildren();

	}
	//Create Block 2
		public void createBlock2() {

			// Same rules as createBlock1, but for block_list_2 with its own position helpers; the
			// moving-block gap is shared.
			float tempX = getRandomBlockPosX2();
			float tempY = getRandomBlockPosY2();
			int RandomVertical = Utils.getRandomValue(0, 100);
			int block_type = Utils.getRandomValue(1, 4);
			if(Game.last_MC_Progress_Y<Constant_GD.BLOCK_PROGRESS[block_type]){
				block_type=0;
			}
			if (block_type == Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL || block_type == Entity_Block.BLOCK_TYPE_MOVE_VERTICAL)
				if (block_moving_gap <= BLOCK_MOVING_RANGE)
					block_type = 0;

			// if block type is moving block, then reset the gap
			if (block_type == Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL || block_type == Entity_Block.BLOCK_TYPE_MOVE_VERTICAL)
				block_moving_gap = 0;
			block_moving_gap++;
			Entity_Block tempBlock = new Entity_Block(block_type, tempX, tempY);
			tempBlock.spr_block.setZIndex(2);
			Game.block_list_2.add(tempBlock);
			m_MainScene.getLastChild().attachChild(tempBlock.spr_block);
			m_MainScene.getLastChild().sortChildren();

		}
		
	public float getRandomBlockPosX() {
		// Picks x within BLOCK_RANDOM_RANGE_X either side of the newest block's x, so neighbouring
		// blocks stay within reach of each other.
		float tempX = Utils.getRandomValue(
				(int) Game.block_list_1.get(Game.block_list_1.size() - 1).posX  - Constant_GD.BLOCK_RANDOM_RANGE_X,
				(int) Game.block_list_1.get(Game.block_list_1.size() - 1).posX  + Constant_GD.BLOCK_RANDOM_RANGE_X);

		// Uses the first block's sprite width as the block width. For example, with an 80-wide
		// block, x = 260 on a 320-wide screen gives 340 > 320, so x becomes 60.
		if(Game.block_list_1.get(0).spr_block.getWidth() + tempX>SCREEN_WIDTH){
			tempX-=200;
		}

		// A negative x is pushed 200 right, so -30 becomes 170.
		if (tempX < 0)
			tempX += 200;
		
		return tempX;
	}

	public float getRandomBlockPosY() {
		// New y lies between 120 and 70 above the newest block; a block at y = 400 gives a y from
		// 280 to 330.
		float tempY = Utils.getRandomValue(
				(int) (Game.block_list_1.get(Game.block_list_1.size() - 1).posY - 150 + 30),
				(int) Game.block_list_1.get(Game.block_list_1.size() - 1).posY - 70);

		return tempY;
	}
	/**
	 * Same as getRandomBlockPosX, but based on the newest block of block_list_2.
	 */
	public float getRandomBlockPosX2() {
		float tempX = Utils.getRandomValue(
				(int) Game.block_list_2.get(Game.block_list_2.size() - 1).posX  - Constant_GD.BLOCK_RANDOM_RANGE_X,
				(int) Game.block_list_2.get(Game.block_list_2.size() - 1).posX  + Constant_GD.BLOCK_RANDOM_RANGE_X);

		if(Game.block_list_1.get(0).spr_block.getWidth() + tempX>SCREEN_WIDTH){
			tempX-=200;
		}

		if (tempX < 0)
			tempX += 200;
		return tempX;
	}

	public float getRandomBlockPosY2() {
		// Range runs from 130 to 70 above the newest block of list 2; a block at y = 400 gives 270
		// to 330, wider than list 1's range.
		float tempY = Utils.getRandomValue(
				(int) (Game.block_list_2.get(Game.block_list_2.size() - 1).posY - 150 + 20),
				(int) Game.block_list_2.get(Game.block_list_2.size() - 1).posY - 70);

		return tempY;
	}
	/*		========================================================		*/
	/*		:::: 	 TOUCH SCREEN 
	 *		= EVENT HANDLING BUTTON  									*/
	/*		========================================================		*/
	
	
	public boolean onSceneTouchEvent(Scene arg0, final TouchEvent ts_Event) {
		
		// The work is posted to the engine's update thread so that state changes and attach/detach
		// calls do not interleave with onUpdate.
		runOnUpdateThread(new Runnable() 
		{
			public void run() 
			{
				switch(game_state)
				{
					// Touches during loading are ignored.
					case GAME_STATE_LOADING:
						
					break;
					
					case GAME_STATE_GAMEOVER:
						// Restart acts on release inside the button. It starts a fresh instance of
						// this activity and finishes the current one.
						if ( Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
		    					spBtnRestart.getX(),spBtnRestart.getY(),
		    					spBtnRestart.getWidth(),spBtnRestart.getHeight()))
		    	          {
		    				  // Each animate call restarts the animation, so after both calls the
		    				  // button shows frames 1 then 2, 80 ms each; the restart itself waits
		    				  // for release inside the button.
		    				  spBtnRestart.animate(new long[] {80, 80}, 0, 1, false);
		    				  if(ts_Event.isActionUp()){
		    				  SoundManager.stopAllMusic();
		    				  Intent start = new Intent (State_GamePlay.this,State_GamePlay.class);
		    					startActivity(start);
		    					finish();
		    				  }
		    					spBtnRestart.animate(new long[] {80, 80}, 1, 2, false);
		    			  }
						// Back to menu on release: finishes this activity and starts the main menu
						// music.
						if ( Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
								spBtnBackMenu.getX(),spBtnBackMenu.getY(),
		    					spBtnBackMenu.getWidth(),spBtnBackMenu.getHeight()))
		    	          {
								spBtnBackMenu.animate(new long[] {80, 80}, 0, 1, false);
								if(ts_Event.isActionUp()){
									finish();
									SoundManager.playMusic(SoundManager.BGM_MENU_MAIN,true);
								}
								spBtnBackMenu.animate(new long[] {80, 80}, 1, 2, false);
			    		    
								 
		    			  }
					break;
					
					case GAME_STATE_INGAME:
					
						// Resume reacts to any touch event inside the button, press or move
						// included, not only release; it returns to gameplay and removes the pause
						// overlay.
						if (Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
								spBtnResume.getX(),spBtnResume.getY(),
								spBtnResume.getWidth(),spBtnResume.getHeight()))
						{
							 spBtnResume.animate(new long[] {80, 80}, 0, 1, false);
							 SwitchSubState(GAME_STATE_GAMEPLAY);
							 showIngameMenu(false);
							 spBtnResume.animate(new long[] {80, 80}, 1, 2, false);
						}
						// Restart from pause acts only on release, stopping music before launching
						// a fresh activity.
						if (Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
								spBtnRestart.getX(),spBtnRestart.getY(),
								spBtnRestart.getWidth(),spBtnRestart.getHeight()))
		    	          {
							if(ts_Event.isActionUp()){
								SoundManager.stopAllMusic();
				    		    spBtnRestart.animate(new long[] {80, 80}, 0, 1, false);
				    		    Intent start = new Intent (State_GamePlay.this,State_GamePlay.class);
								startActivity(start);
								finish();
							}
								spBtnRestart.animate(new long[] {80, 80}, 1, 2, false);
	    		    	}
							// Back to menu from pause acts on any touch event inside the button.
							if (Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
									spBtnBackMenu.getX(),spBtnBackMenu.getY(),
									spBtnBackMenu.getWidth(),spBtnBackMenu.getHeight()))
			    	          {
									spBtnBackMenu.animate(new long[] {80, 80}, 0, 1, false);
									spBtnBackMenu.animate(new long[] {80, 80}, 1, 2, false);
									SoundManager.stopAllMusic();
									finish();
									SoundManager.playMusic(SoundManager.BGM_MENU_MAIN,true);
			    			  }
							break;
						
					// Covers GAMEPLAY: every touch first goes to the player, and then the pause
					// button is tested.
					default:
							 _mc.handleTouchInput(ts_Event);
							 
							if (Utils.isInRect(ts_Event.getX(),ts_Event.getY(), 
				    					spBtnPause.getX(),spBtnPause.getY(),
				    					spBtnPause.getWidth(),spBtnPause.getHeight()))
				    	          {
				    					spBtnPause.animate(new long[] {80, 80}, 0, 1, false);
				    		    		// The tutorial overlay is removed before pausing so it
				    		    		// does not show over the pause menu.
				    		    		detechTutorial();
				    		    		SwitchSubState(GAME_STATE_INGAME);
				    		    		spBtnPause.animate(new long[] {80, 80}, 1, 2, false);
				    			  }
					
					break;
				
				
				}
			
			}});
		// Always returns true so the scene treats each touch as handled.
		return true;
	}
	
	/*		========================================================		*/
	/*		:::: 	 GAME ADVANCED METHOD 
	 *		= UPDATE IN GAME											*/
	/*		========================================================		*/

	@Override
	public void onUpdate(float arg0) 
	{
		switch(game_state)
		{
			case GAME_STATE_GAMEPLAY:
				
				// Advances the tutorial timer; it only runs during gameplay, so pausing stops it.
				tim();
				// Once the camera needs adjusting, scrolling starts; this method only ever sets
				// the flag to true.
				if(Game.isCameraNeedAdjustment()){
					isEnvironmentMoving=true;
					Game.isCameraMoved=true;
				}
				
				_mc.update();
				
				
				if (isEnvironmentMoving) {

					// ADJUST SCORE
					Game.curScore+=Math.abs(_mc.jump_Speed);

					// ADJUST MC PROGRESS
					Game.last_MC_Progress_Y += Math.abs(_mc.jump_Speed);
					// All three counters grow by the absolute jump speed; a jump speed of -8 adds
					// 8 to score, progress and powerUp_Gap.
					powerUp_Gap+=Math.abs(_mc.jump_Speed);
					// Each time the gap reaches POWER_UP_GAP a roll is made: -1 spawns nothing,
					// and a value of 0 or more creates a power-up of that type, replacing any
					// current one.
					if(powerUp_Gap>=Constant_GD.POWER_UP_GAP){
						int rd = Utils.getRandomValue(-1, 6);
						if(rd>=0){
						_powerUp = new Entity_PowerUp(rd);
						Utils.TRACE("create powerup = "+rd);
						}
						powerUp_Gap=0;
					}
					
					// Moves the power-up down by the same distance the world scrolls, so it stays
					// fixed relative to the blocks.
					if(_powerUp!=null)
					_powerUp.setPos(_powerUp.spr.getX(),
							_powerUp.getY()+Math.abs(_mc.jump_Speed));
					
					
				}
				
				// Touching the player marks the power-up as collected; what that does is left to
				// Entity_PowerUp.
				if(_powerUp!=null && _powerUp.spr.collidesWith(_mc._spr)){
				
					_powerUp.setState(Entity_PowerUp.POWER_UP_STATE_COLLECTED);	
				}
				
				Game.updateBlock();
				Game.text_Score.setText("SCORE = " + Game.curScore);
				// On slow stages the background moves 0.2 per frame regardless of jump speed.
				if(isSlowBG){
					updateBackground(0.2f);

				}else{
					updateBackground(_mc.jump_Speed);

				}
				break;
			// Nothing advances while paused, so the whole game stays frozen behind the pause menu.
			case GAME_STATE_INGAME:
				
				
				break;
			case GAME_STATE_LOADING:
				
				// Each frame advances the loader until Loading reports it is done.
				if(Loading.isLoadingActive()){
					Loading.updateLoading();
				}else{
					
					// Order matters: the game is reset, the player and HUD are built, and the
					// backgrounds are attached before the player sprite, so at equal depth the
					// player draws above them; the seed blocks follow, and only then does play
					// start.
					Game.initNewGame();
					createNewGame();
					loadBackground();
					m_MainScene.getLastChild().attachChild(Game.spr_MC);
					createFirstBlocks();
					SwitchSubState(GAME_STATE_GAMEPLAY);
				}
				break;
				
			default:
			break;
			
		}
		
	}
	
	/**
	 * Works in two phases: it first scrolls the sprites visible in the current stage, then checks
	 * whether a sprite has left the screen and either wraps it or moves to the next stage.
	 */
	public void updateBackground(float jump_Speed) {

		// Only sprites on screen in the current stage move, which keeps the stage-switch tests
		// below tied to those sprites.
		if(isEnvironmentMoving){
			switch(Game.curStage){
			case 0 :
				spBackground.setPosition(spBackground.getX(), spBackground.getY()+jump_Speed);
				spBackground_1.setPosition(spBackground_1.getX(), spBackground_1.getY()+jump_Speed);
				break;
			case 1 :
				spBackground_1.setPosition(spBackground_1.getX(), spBackground_1.getY()+jump_Speed);
				// Each partner takes its main sprite's x, so the pair stays aligned while
				// leapfrogging.
				spBackground_1_b.setPosition(spBackground_1.getX(), spBackground_1_b.getY()+jump_Speed);
				
				break;
			case 2 :
				spBackground_1.setPosition(spBackground_1.getX(), spBackground_1.getY()+jump_Speed);
				spBackground_1_b.setPosition(spBackground_1.getX(), spBackground_1_b.getY()+jump_Speed);
				spBackground_2.setPosition(spBackground_2.getX(), spBackground_2.getY()+jump_Speed);
				spBackground_3.setPosition(spBackground_3.getX(), spBackground_3.getY()+jump_Speed);
				break;
			case 3 :
				spBackground_3.setPosition(spBackground_3.getX(), spBackground_3.getY()+jump_Speed);
				spBackground_3_b.setPosition(spBackground_3.getX(), spBackground_3_b.getY()+jump_Speed);
				break;
				
			case 4 :
				spBackground_3.setPosition(spBackground_3.getX(), spBackground_3.getY()+jump_Speed);
				spBackground_3_b.setPosition(spBackground_3.getX(), spBackground_3_b.getY()+jump_Speed);

				spBackground_4.setPosition(spBackground_4.getX(), spBackground_4.getY()+jump_Speed);
				spBackground_5.setPosition(spBackground_5.getX(), spBackground_5.getY()+jump_Speed);
				spBackground_5_b.setPosition(spBackground_5.getX(), spBackground_5_b.getY()+jump_Speed);
			break;
			case 5 :
				spBackground_5.setPosition(spBackground_5.getX(), spBackground_5.getY()+jump_Speed);
				spBackground_5_b.setPosition(spBackground_5.getX(), spBackground_5_b.getY()+jump_Speed);
				break;

			case 6 :
				spBackground_5.setPosition(spBackground_5.getX(), spBackground_5.getY()+jump_Speed);
				spBackground_5_b.setPosition(spBackground_5.getX(), spBackground_5_b.getY()+jump_Speed);
				spBackground_6.setPosition(spBackground_6.getX(), spBackground_6.getY()+jump_Speed);
				spBackground_7.setPosition(spBackground_7.getX(), spBackground_7.getY()+jump_Speed);
				break;
			case 7 :
				spBackground_7.setPosition(spBackground_7.getX(), spBackground_7.getY()+jump_Speed);
				spBackground_7_b.setPosition(spBackground_7.getX(), spBackground_7_b.getY()+jump_Speed);
				break;
				
			case 8 :
				spBackground_7.setPosition(spBackground_7.getX(), spBackground_7.getY()+jump_Speed);
				spBackground_7_b.setPosition(spBackground_7.getX(), spBackground_7_b.getY()+jump_Speed);
				spBackground_8.setPosition(spBackground_8.getX(), spBackground_8.getY()+jump_Speed);
				spBackground_9.setPosition(spBackground_9.getX(), spBackground_9.getY()+jump_Speed);
				spBackground_10.setPosition(spBackground_10.getX(), spBackground_10.getY()+jump_Speed);
				break;
			case 9 :
				spBackground_9.setPosition(spBackground_9.getX(), spBackground_9.getY()+jump_Speed);
				spBackground_10.setPosition(spBackground_10.getX(), spBackground_10.getY()+jump_Speed);
				break;
			case 10 :
				spBackground_10.setPosition(spBackground_10.getX(), spBackground_10.getY()+jump_Speed);
				spBackground_11.setPosition(spBackground_11.getX(), spBackground_11.getY()+jump_Speed);
				break;
			default :
				break;
				}
			
		}
		// Stage transitions run every frame, even when the world is not scrolling.
		switch(Game.curStage){
		case 0 :
			// Stage 0 ends when the first image drops below the screen; slow scrolling is then
			// taken from LEVEL_MOVEMENT_SLOW for stage 0, and the partner copy is stacked above
			// spBackground_1.
			if(spBackground.getY()>SCREEN_HEIGHT){
				isSlowBG=Constant_GD.LEVEL_MOVEMENT_SLOW[Game.curStage];
				spBackground_1_b.setPosition(0,spBackground_1.getY()-spBackground_1_b.getHeight());
				Game.curStage++;
			}
			break;
		case 1 :
			// Leapfrog: a sprite that drops below the screen is moved directly above its partner.
			// With the partner at y = -200 and a height of 680, it goes to -880, so the image
			// repeats without a gap.
			if(spBackground_1.getY()>=SCREEN_HEIGHT){
				System.out.println("screen bg_1");
				spBackground_1.setPosition(spBackground_1.getX(),spBackground_1_b.getY()-spBackground_1.getHeight());
				// Once progress reaches LEVEL_PROGRESS for this stage, the next stage's sprites
				// are stacked above the one just moved, ending the loop.
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_2.setPosition(0,spBackground_1.getY()-spBackground_2.getHeight());
					spBackground_3.setPosition(0,spBackground_2.getY()-spBackground_3.getHeight());
				}
			}
			if(spBackground_1_b.getY()>=SCREEN_HEIGHT){
				System.out.println("screen bg_1");
				spBackground_1_b.setPosition(spBackground_1_b.getX(),spBackground_1.getY()-spBackground_1_b.getHeight());
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_2.setPosition(0,spBackground_1_b.getY()-spBackground_2.getHeight());
					spBackground_3.setPosition(0,spBackground_2.getY()-spBackground_3.getHeight());
				}
			}
			break;
		case 2 :
			// When stage 2's image leaves the screen, the earlier sprites are detached, stage 3's
			// pair is set up, and slow scrolling turns on.
			if(spBackground_2.getY()>=SCREEN_HEIGHT){
				m_MainScene.getLastChild().detachChild(spBackground);
				m_MainScene.getLastChild().detachChild(spBackground_1);
				m_MainScene.getLastChild().detachChild(spBackground_2);
				Game.curStage++;
				System.out.println("screen bg_2");
				spBackground_3_b.setPosition(spBackground_3.getX(),spBackground_3.getY()-spBackground_3_b.getHeight());
				isSlowBG=true;
			}
			break;
		case 3 :
			if(spBackground_3.getY()>=SCREEN_HEIGHT){
				System.out.println("screen bg_3");
				
				// Stage 3 leapfrogs its pair the same way, but it checks progress first and stacks
				// stage 4 instead of wrapping when the target is met.
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_4.setPosition(0,spBackground_3_b.getY()-spBackground_4.getHeight());
					spBackground_5.setPosition(0,spBackground_4.getY()-spBackground_5.getHeight());
				}else{
					spBackground_3.setPosition(spBackground_3.getX(),spBackground_3_b.getY()-spBackground_3.getHeight());
				}
			}
			if(spBackground_3_b.getY()>=SCREEN_HEIGHT){
				System.out.println("screen bg_3");
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_4.setPosition(0,spBackground_3.getY()-spBackground_4.getHeight());
					spBackground_5.setPosition(0,spBackground_4.getY()-spBackground_5.getHeight());
				}else{
					spBackground_3_b.setPosition(spBackground_3.getX(),spBackground_3.getY()-spBackground_3.getHeight());
				}
			}
			break;
		case 4 :
			// The extra 10 matches the 10-unit overlap used when the later stages are stacked.
			if(spBackground_4.getY()>=SCREEN_HEIGHT+10){
				m_MainScene.getLastChild().detachChild(spBackground_3);
				m_MainScene.getLastChild().detachChild(spBackground_4);
				Game.curStage++;
				System.out.println("BG 4 ke BG 5");
				// From here on, stacked sprites overlap their neighbour by 10 units: each new y is
				// the lower sprite's y plus 10 minus the new sprite's height.
				spBackground_5_b.setPosition(spBackground_5.getX(),spBackground_5.getY()+10-spBackground_5.getHeight());
			}
			break;
		case 5 :
			if(spBackground_5.getY()>=SCREEN_HEIGHT){
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					System.out.println("bg 6-5");
					// Stage 6 and 7 images are placed above the partner copy with the same 10-unit
					// overlap.
					spBackground_6.setPosition(0,spBackground_5_b.getY()+10-spBackground_6.getHeight());
					spBackground_7.setPosition(0,spBackground_6.getY()+10-spBackground_7.getHeight());
				}else{
					System.out.println("bg 6-5b");
					spBackground_5.setPosition(spBackground_5.getX(),spBackground_5_b.getY()+10-spBackground_5.getHeight());
				}
			}
			
			if(spBackground_5_b.getY()>=SCREEN_HEIGHT){
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_6.setPosition(0,spBackground_5.getY()+10-spBackground_6.getHeight());
					spBackground_7.setPosition(0,spBackground_6.getY()+10-spBackground_7.getHeight());
				}else{
					spBackground_5_b.setPosition(spBackground_5.getX(),spBackground_5.getY()+10-spBackground_5.getHeight());
				}
			}
			break;
		case 6 :
			if(spBackground_6.getY()>=SCREEN_HEIGHT){
				m_MainScene.getLastChild().detachChild(spBackground_5_b);
				m_MainScene.getLastChild().detachChild(spBackground_5);
				m_MainScene.getLastChild().detachChild(spBackground_6);
				Game.curStage++;
				System.out.println("screen bg_6");

				spBackground_7_b.setPosition(0,spBackground_7.getY()+10-spBackground_7_b.getHeight());
			}
			break;
		case 7 :
			if(spBackground_7.getY()>=SCREEN_HEIGHT){
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					System.out.println("bg 7-8");
					spBackground_8.setPosition(0,spBackground_7_b.getY()+10-spBackground_8.getHeight());
					spBackground_9.setPosition(0,spBackground_8.getY()+10-spBackground_9.getHeight());
				}else{
					spBackground_7.setPosition(spBackground_7.getX(),spBackground_7_b.getY()+10-spBackground_7.getHeight());
				}
			}
			if(spBackground_7_b.getY()>=SCREEN_HEIGHT){
				if(Game.last_MC_Progress_Y>=Constant_GD.LEVEL_PROGRESS[Game.curStage]){
					Game.curStage++;
					spBackground_8.setPosition(0,spBackground_7_b.getY()+10-spBackground_8.getHeight());
					spBackground_9.setPosition(0,spBackground_8.getY()+10-spBackground_9.getHeight());
				}else{
					spBackground_7_b.setPosition(spBackground_7.getX(),spBackground_7.getY()-spBackground_7_b.getHeight());
				}
			}
			break;
		case 8 :
			// Stages 8 to 11 no longer loop: each image, once off screen, places the next one
			// directly above and detaches the older sprites.
			if(spBackground_8.getY()>=SCREEN_HEIGHT){
				
				Game.curStage++;
				m_MainScene.getLastChild().detachChild(spBackground_7);
				m_MainScene.getLastChild().detachChild(spBackground_7_b);
				System.out.println("screen bg 9-10");

				spBackground_9.setPosition(0,spBackground_8.getY()-spBackground_9.getHeight());
				m_MainScene.getLastChild().detachChild(spBackground_8);
			}
			break;
		case 9 :
			if(spBackground_9.getY()>=SCREEN_HEIGHT){
				System.out.println("bg 10-11");
				Game.curStage++;

				spBackground_10.setPosition(0,spBackground_9.getY()-spBackground_10.getHeight());
				m_MainScene.getLastChild().detachChild(spBackground_9);

			}
			break;
			// Stage 10 stacks spBackground_11 above spBackground_10 once it has scrolled off.
			case 10 :
				if(spBackground_10.getY()>=SCREEN_HEIGHT){
					Game.curStage++;
					m_MainScene.getLastChild().detachChild(spBackground_9);
					spBackground_11.setPosition(0,spBackground_10.getY()-spBackground_11.getHeight());
					m_MainScene.getLastChild().detachChild(spBackground_10);
				}
				break;
			// Stage 11 stacks spBackground_12 above spBackground_11.
			case 11 :
				if(spBackground_11.getY()>=SCREEN_HEIGHT){
					Game.curStage++;
					m_MainScene.getLastChild().detachChild(spBackground_10);
					spBackground_12.setPosition(0,spBackground_11.getY()-spBackground_12.getHeight());
				}
				break;
			
		}
	
	}
	
	
	
	// ============================================
	// NECESSARY ENGINE METHOD ANIMATION & TIMER 
	// ============================================
	
	public void reset(){
		
	}
	
	
	
	// ============================================
		// BUTTON HANDLING 
	// ============================================
	
	// keydown for android button
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		
		// Logs the key code; both paths leave the key to the base activity.
		Utils.TRACE("yang dipencet = "+pKeyCode);
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
		return super.onKeyDown(pKeyCode, pEvent);
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}
	
	
	// ============================================
	// HANDLING EVENT FROM SENSOR ACCELERO
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	
	@Override
	public void onSensorChanged(final SensorEvent event) {
		// Locks on the activity while passing the reading to the player.
		synchronized (this) {
			float x;
			// Listed devices give their tilt on values[1], the Y axis; all others use values[0],
			// the X axis.
			if(isDeviceException){
				x=event.values[1];
			}else{
				x=event.values[0];
			}
			_mc.accelerometerHandler(x);
			
		}		
	}
	
	// createNewGame registers the listener during loading, so it may not be there yet.
	@Override
	protected void onDestroy() {
		if(sensorManager != null)
			sensorManager.unregisterListener(this);
		super.onDestroy();
	}
	
	/**
	 * Starts a new gameplay activity without finishing this one, so this one stays on the back
	 * stack.
	 */
	public void restart(){
		Intent start = new Intent (State_GamePlay.this,State_GamePlay.class);
		startActivity(start);
	}
	
	/**
	 * Asks before leaving; Yes stops all music and finishes the activity, and No only closes the
	 * dialog.
	 */
	public void confirmBackMenu(){
		
		//alert menu
		 builder
         .setTitle("Keluar?")
         .setIcon(android.R.drawable.ic_dialog_alert)
         .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

             @Override
             public void onClick(DialogInterface dialog, int which) 
             {
            	 	SoundManager.stopAllMusic();
					finish();
             }

         })
         .setNegativeButton(android.R.string.no, null)
         .show();
	}

	
	// ============================================
	// GAME STATE MANAGER
	// ============================================
	
	public void SwitchSubState(int state){
		
		// The state is stored before the side effects, so touches handled afterward already see
		// the new state.
		game_state = state;
		
		switch(game_state)
		{
			case GAME_STATE_LOADING :
				
				// Attaches the splash, loads fonts, and builds the tutorial texts now so
				// SwitchSubState(GAMEPLAY) can attach them later.
				m_MainScene.getLastChild().attachChild(spr_loading);
				Game.loadFont();
				
				// Centers the text with x = SCREEN_WIDTH/2 minus half its width; a 120-wide string
				// on a 320-wide screen starts at 100.
				teks_tutorial= new ChangeableText(SCREEN_WIDTH/2 - Game.font_Medium.getStringWidth("Tilt Your Screen")/2, 
	 						330,Game.font_Medium,"Tilt Your Screen");
	 				
				teks_play= new ChangeableText(SCREEN_WIDTH/2 - Game.font_Medium.getStringWidth("to Play")/2, 350,
		 				Game.font_Medium,"to Play");
				 				
				teks_tutorial.setColor(0, 0, 0);
				teks_play.setColor(0, 0, 0);
				// Places the loading text's left edge at SCREEN_WIDTH minus the text width, plus
				// 20.
				txtload = new ChangeableText(SCREEN_WIDTH -(Game.font_Medium.getStringWidth("Loading........") - 20),
						 						450,Game.font_Medium,"Loading........");
		
				 										
				_hud.getLastChild().attachChild(txtload);
				// Tells Loading which asset set to load; onUpdate then steps it each frame.
				Loading.loadingType(Loading.LOADING_TYPE_GAMEPLAY);
				
				
			break;
			
			case GAME_STATE_GAMEPLAY :
				
						System.out.println("game playyyyyyyyyyyyy");
						// Leaving loading removes the splash and loading text and shows the
						// tutorial, whose sprite is created in loadSprite, so loadTexture must
						// have run by now.
						_hud.getLastChild().detachChild(txtload);
						m_MainScene.getLastChild().detachChild(spr_loading);
					
					
						// Loops tutorial frames 0 and 1 at 500 ms each until detechTutorial
						// removes it.
						spr_tutorial.animate(new long[] {500, 500}, 0, 1, true);
						_hud.getLastChild().attachChild(spr_tutorial);
						_hud.getLastChild().attachChild(teks_tutorial);
						_hud.getLastChild().attachChild(teks_play);
						txtload.setVisible(false);
						spBtnPause.setVisible(true);
			break;

			case GAME_STATE_GAMEOVER :
				
				// Game over stops music, removes the tutorial, and lines up the back and restart
				// buttons at y = 360.
				SoundManager.stopAllMusic();
				detechTutorial();

				spBtnBackMenu.setPosition(180,360);
				spBtnRestart.setPosition(230,360);
				// The layout depends on whether the score ranks as a high score; only that branch
				// offers the submit button.
				if(scoreDb.isHighScore((int)Game.curScore)){
					sprBgHeighScore = new Sprite(0,0,Game.txtrBgkHighScore);
					m_MainScene.getLastChild().attachChild(sprBgHeighScore);
					
					highScore= new ChangeableText(SCREEN_WIDTH/2 -
		 					Game.font_Medium.getStringWidth(String.valueOf(Game.curScore))/2, 220 ,
		 							Game.font_Medium,String.valueOf(Game.curScore));
					// These score texts are attached to the HUD itself rather than its top layer.
					_hud.attachChild(highScore);
					
					m_MainScene.getLastChild().attachChild(spBtnRestart);
					m_MainScene.getLastChild().attachChild(spBtnBackMenu);
					m_MainScene.getLastChild().attachChild(sprBtnSubmit);
					// The submit button works through its own onAreaTouched, so it needs this
					// touch-area registration; the other buttons are hit-tested in
					// onSceneTouchEvent.
					m_MainScene.registerTouchArea(sprBtnSubmit);
				}else{
					sprBgGameOver = new Sprite(0,0,Game.txtrBgGameOver);
					m_MainScene.getLastChild().attachChild(sprBgGameOver);
					score= new ChangeableText(SCREEN_WIDTH/2 -
		 					Game.font_Medium.getStringWidth(String.valueOf(Game.curScore))/2, 190,
		 			Game.font_Medium,String.valueOf(Game.curScore));

					// The second line shows the string from scoreDb.getLatestScore, centered like
					// the current score.
					highScore= new ChangeableText(SCREEN_WIDTH/2 -
		 					Game.font_Medium.getStringWidth(scoreDb.getLatestScore())/2, 235,
		 			Game.font_Medium,scoreDb.getLatestScore());
					_hud.attachChild(score);
					_hud.attachChild(highScore);
					
					m_MainScene.getLastChild().attachChild(spBtnBackMenu);
					m_MainScene.getLastChild().attachChild(spBtnRestart);
				}
			break;

			case GAME_STATE_INGAME :
				//pausing the game
				 spBtnPause.setVisible(false);
				 spBtnRestart.setPosition(180,360);
				 m_MainScene.getLastChild().attachChild(spBgGamePause);
				 m_MainScene.getLastChild().attachChild(spBtnResume);
				 m_MainScene.getLastChild().attachChild(spBtnRestart);
				 m_MainScene.getLastChild().attachChild(spBtnBackMenu);
				 break;
		}
	}
	
	public void loadBackground(){
		// Each sprite is created only while null, so a second call reuses the existing sprites and
		// only attaches them again.
		if(spBackground==null)
		spBackground = new Sprite(0,0,Game.txt_region_bg[0]);
		if(spBackground_1==null)
		spBackground_1 = new Sprite(0,0-spBackground.getHeight(),Game.txt_region_bg[1]);

		if(spBackground_1_b==null)
		spBackground_1_b = new Sprite(0,spBackground_1.getY()-spBackground_1.getHeight(),Game.txt_region_bg[1]);
		
		if(spBackground_2==null)
		spBackground_2 = new Sprite(0,spBackground_1.getY()-Game.txt_region_bg[2].getHeight(),Game.txt_region_bg[2]);
		if(spBackground_3==null)
		spBackground_3 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[14]);
		
		if(spBackground_3_b==null)
		spBackground_3_b = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[3]);
		
		if(spBackground_4==null)
		spBackground_4 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[4]);

		if(spBackground_5==null)
		spBackground_5 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[15]);
		
		if(spBackground_5_b==null)
		spBackground_5_b = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[5]);

		if(spBackground_6==null)
		spBackground_6 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[6]);

		if(spBackground_7==null)
		spBackground_7 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[7]);

		if(spBackground_7_b==null)
		spBackground_7_b = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[7]);
		
		if(spBackground_8==null)
		spBackground_8 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[8]);

		if(spBackground_9==null)
		spBackground_9 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[9]);

		if(spBackground_10==null)
		spBackground_10 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[10]);

		if(spBackground_11==null)
		spBackground_11 = new Sprite(0,SCREEN_HEIGHT,Game.txt_region_bg[11]);

		
		// Attach order sets draw order among sprites of equal z index, so later backgrounds draw
		// over earlier ones.
		m_MainScene.getLastChild().attachChild(spBackground);
		m_MainScene.getLastChild().attachChild(spBackground_1);
		m_MainScene.getLastChild().attachChild(spBackground_1_b);
		m_MainScene.getLastChild().attachChild(spBackground_2);
		m_MainScene.getLastChild().attachChild(spBackground_3);
		m_MainScene.getLastChild().attachChild(spBackground_3_b);
		m_MainScene.getLastChild().attachChild(spBackground_4);
		m_MainScene.getLastChild().attachChild(spBackground_5);
		m_MainScene.getLastChild().attachChild(spBackground_5_b);
		m_MainScene.getLastChild().attachChild(spBackground_6);
		m_MainScene.getLastChild().attachChild(spBackground_7);
		m_MainScene.getLastChild().attachChild(spBackground_7_b);
		m_MainScene.getLastChild().attachChild(spBackground_8);
		m_MainScene.getLastChild().attachChild(spBackground_9);
		m_MainScene.getLastChild().attachChild(spBackground_10);
		m_MainScene.getLastChild().attachChild(spBackground_11);
	}
	
	/**
	 * Hides and detaches the tutorial sprite and both texts; it is called from pause, game over
	 * and tim.
	 */
	private void detechTutorial() {
		spr_tutorial.setVisible(false);
		_hud.getLastChild().detachChild(spr_tutorial);
		teks_tutorial.setVisible(false);
		_hud.getLastChild().detachChild(teks_tutorial);
		teks_play.setVisible(false);
		_hud.getLastChild().detachChild(teks_play);
	}

	/**
	 * After 300 onUpdate calls in gameplay (five seconds at 60 updates per second) the tutorial is
	 * removed, and the counter restarts and repeats.
	 */
	void tim() {
		time_tutorial++;
		if (time_tutorial >= 300) {
			detechTutorial();
			time_tutorial = 0;
		}

	}
	
	/**
	 * Clears any power-up and its distance counter, then starts accelerometer input at game rate;
	 * onDestroy unregisters it.
	 */
	void createNewGame(){
		powerUp_Gap = 0;
		_powerUp = null;
		 sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		 sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		Game.spr_MC.setZIndex(3);
		_mc = new Entity_MC(Game.spr_MC);
		
		// AndEngine's ChangeableText sizes its buffer from the initial text, so this placeholder
		// sets the longest score text setText can show.
		Game.text_Score = new ChangeableText(10, 10, Game.font_Medium, "Score = 0000000000000");
		Game.text_Score.setColor(0,0,0);
		
		_hud.getLastChild().attachChild(spBarUp);
  	 	_hud.getLastChild().attachChild(Game.text_Score);
  	 	_hud.getLastChild().attachChild(spBtnPause);
	}
	
	/**
	 * With false, removes the pause overlay and buttons and unregisters their touch areas; with
	 * true it does nothing.
	 */
	void showIngameMenu(boolean onGamePlay){
		Utils.TRACE("Dev :: "+"fuuuuuuuuuuuuuuu");
		if(!onGamePlay){
			m_MainScene.getLastChild().detachChild(spBgGamePause);
			m_MainScene.getLastChild().detachChild(spBtnResume);
			m_MainScene.getLastChild().detachChild(spBtnRestart);
			m_MainScene.getLastChild().detachChild(spBtnBackMenu);
			
			m_MainScene.unregisterTouchArea(spBtnRestart);
			m_MainScene.unregisterTouchArea(spBtnBackMenu);
			m_MainScene.unregisterTouchArea(spBtnResume);
		}
	}
	
	/**
	 * Resets a session within this activity: detaches results and HUD text, returns backgrounds to
	 * loadBackground's starting positions, and rebuilds blocks.
	 */
	void unloadResorceonRestart(){
		Utils.TRACE("Dev :: "+"unloadResorceonRestart");
		m_MainScene.getLastChild().detachChild(spBtnRestart);
		m_MainScene.getLastChild().detachChild(spBtnBackMenu);
		m_MainScene.getLastChild().detachChild(spBgGameOver);
		_hud.getLastChild().detachChild(Game.text_Score);
		_hud.getLastChild().detachChild(Game.text_totalScore);
		_hud.getLastChild().detachChild(Game.text_Gameover);
		isSlowBG = false;
		spBackground.setPosition(0,0);
		 spBackground_1.setPosition(0,0-spBackground.getHeight());
		 spBackground_1_b.setPosition(0,spBackground_1.getY()-spBackground_1.getHeight());
		 spBackground_2.setPosition(0,spBackground_1.getY()-Game.txt_region_bg[2].getHeight());
		 spBackground_3.setPosition(0,SCREEN_HEIGHT);
		 spBackground_3_b.setPosition(0,SCREEN_HEIGHT);
		 spBackground_4.setPosition(0,SCREEN_HEIGHT);
		spBackground_5.setPosition(0,SCREEN_HEIGHT);
			spBackground_5_b.setPosition(0,SCREEN_HEIGHT);
			 spBackground_6.setPosition(0,SCREEN_HEIGHT);
			 spBackground_7.setPosition(0,SCREEN_HEIGHT);
			 spBackground_7_b.setPosition(0,SCREEN_HEIGHT);
			 spBackground_8.setPosition(0,SCREEN_HEIGHT);
			 spBackground_9.setPosition(0,SCREEN_HEIGHT);
			 spBackground_10.setPosition(0,SCREEN_HEIGHT);
				spBackground_11.setPosition(0,SCREEN_HEIGHT);

		// Block sprites are detached before the lists are cleared, since clearing drops the
		// references needed to detach them.
		int size = Game.block_list_1.size();
		for(int i=0;i<size;i++){
			System.out.println("1");
			m_MainScene.getLastChild().detachChild(Game.block_list_1.get(i).spr_block);
		}
		size = Game.block_list_2.size();
		for(int i=0;i<size;i++){
			System.out.println("2");
			m_MainScene.getLastChild().detachChild(Game.block_list_2.get(i).spr_block);
		}
	Game.block_list_1.clear();
	Game.block_list_2.clear();
	Game.last_MC_Progress_Y = 0;
	Game.curScore = 0;
	Game.curStage = 0;
	// Puts the player at the bottom center, jumping upward, before new seed blocks are created
	// around the starting area.
	_mc._spr.setPosition(SCREEN_WIDTH/2,SCREEN_HEIGHT-_mc._spr.getHeight());
	_mc.switchState(Entity_MC.MC_STATE_JUMP_UP);
	Game.isCameraMoved = false;
	createFirstBlocks();
	SwitchSubState(GAME_STATE_GAMEPLAY);
	}
	
	/**
	 * Exact, case-sensitive match of DEVICE_NAME against each listed model; the first match
	 * returns true.
	 */
	public static boolean checkAccelerometerDeviceException(){
		
		for(int i=0;i<ACCELEROMETER_DEVICE_EXCEPTION.length;i++){
			if(DEVICE_NAME.equals(ACCELEROMETER_DEVICE_EXCEPTION[i])){
				return true;
			}
		}
		return false;
		
	}
	
	
	/**
	 * Each image gets its own texture; the tiled regions split their image into columns and rows
	 * (3 by 1 for buttons, 3 by 2 for six power-up frames, and 2 by 1 for the tutorial).
	 */
	public void loadTexture(){
		
		
		barUpUp = new Texture(512,512);
		regBarUp = TextureRegionFactory.createFromAsset(barUpUp, this, "gfx/ingame/img/score_box.png",0,0);
		
		
		

		txtr_btnRestart = new Texture(512, 512);
		regBtnRestart = TextureRegionFactory.createTiledFromAsset(txtr_btnRestart, this, 
				"gfx/ingame/spr/restartMenu.png", 0, 0, 3, 1);
		
		_txt_pwr = new Texture(1024, 1024);
		_txtr_pwr = TextureRegionFactory.createTiledFromAsset(_txt_pwr, this, "gfx/ingame/spr/tipe_power.png",
																				0, 0, 3, 2);
		textureGamePause=new Texture(512,1024);
		regGamePause = TextureRegionFactory.
				createFromAsset(textureGamePause, this, "gfx/ingame/img/PausePopUp.png", 0, 0);
		
		 txtr_btnBackMenu = new Texture(512, 512);
		 regBtnBackMenu = TextureRegionFactory.createTiledFromAsset(txtr_btnBackMenu, this, 
				 "gfx/ingame/spr/btnHome.png", 0, 0, 3, 1);

		 txtr_btnPause = new Texture(512, 512);
		 regBtnPause = TextureRegionFactory.createTiledFromAsset(txtr_btnPause, this, 
				"gfx/ingame/spr/pauseMenu.png", 0, 0, 3, 1);
		
		 txtr_btnResume = new Texture(512, 512);
		 regBtnResume = TextureRegionFactory.createTiledFromAsset(txtr_btnResume, this, 
						"gfx/ingame/spr/backMenu.png", 0, 0, 3, 1);

		 txtr_btnRestart = new Texture(512, 512);
		regBtnRestart = TextureRegionFactory.createTiledFromAsset(txtr_btnRestart, this, 
					"gfx/ingame/spr/restartMenu.png", 0, 0, 3, 1);
		 
		 txtBtnSubmit = new Texture(512, 512);
		 regBtnSubmit = TextureRegionFactory.createTiledFromAsset(txtBtnSubmit, this, 
							"gfx/ingame/spr/btnSubmit.png", 0, 0, 3, 1);
		
		txt_tutorial = new Texture(512, 512);
		txtr_tutorial = TextureRegionFactory.createTiledFromAsset(txt_tutorial, this, 
				"gfx/ingame/spr/tutorial.png", 0, 0, 2, 1);
		 
		// All textures are uploaded in one call, and the sprites are built afterward from the
		// finished regions.
		mEngine.getTextureManager().loadTextures(barUpUp,
													textureGamePause,
													_txt_pwr,	
													txtr_btnRestart,
													txtr_btnBackMenu,
													txtr_btnResume,
													txtr_btnPause,
													txtBtnSubmit,
				txt_tutorial);
		
		
		loadSprite();
	}
	
	

    /**
     * Builds the splash sprite; onLoadResources uploads its texture right after this call.
     */
    public void loadLoading(){
   		this.txt_loading = new Texture(512, 512);
   		this.txtr_loading = TextureRegionFactory.createFromAsset(this.txt_loading, this, 
   				"gfx/ingame/img/splash_loading.jpg", 0, 0);
   		 spr_loading = new Sprite(0,0,txtr_loading);

   	}
    
	public void loadSprite()
	{
		
		_spr_pwr = new AnimatedSprite(0,0,_txtr_pwr);
		spBgGamePause = new Sprite(0,0,regGamePause);
		spBarUp = new Sprite(0,0,regBarUp);
		
		
		
		// Centers the tutorial using one tile's width, since the region holds two frames side by
		// side.
		spr_tutorial = new AnimatedSprite(SCREEN_WIDTH/2-txtr_tutorial.getTileWidth()/2,SCREEN_HEIGHT/2-txtr_tutorial.getHeight()/2,txtr_tutorial);

		// The pause button is given an explicit 50 by 50 size at the top right.
		spBtnPause = new AnimatedSprite(270, 0,50,50,regBtnPause);
		spBtnRestart = new AnimatedSprite(230, 360, regBtnRestart);
			// The submit button handles its own touches once the game-over state registers it, and
			// opens the dialog on release.
			sprBtnSubmit = new AnimatedSprite(90, 240, regBtnSubmit){
				
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchArea, final float pTouchLocalAreaX, 
						final float pTouchLocalAreaY) {
					sprBtnSubmit.animate(new long[] {80, 80}, 0, 1, false);
					if(pSceneTouchArea.isActionUp())
    		    	  submitScore();
					sprBtnSubmit.animate(new long[] {80, 80}, 1, 2, false);
					
						return true;
					}
			};
		spBtnBackMenu = new AnimatedSprite(130, 360, regBtnBackMenu);
		 spBtnResume = new AnimatedSprite(230, 360, regBtnResume);
		
	}
	
	
	
	

}
