/*
 * Drives the player character as a state machine keyed by current_State. Each update places the
 * foot collision strip, checks the game-over depth, lets updatePos run the current state's step,
 * then applies tilt-driven horizontal motion, clamps to the screen and writes curX/curY to the
 * sprite. Rising states move curY toward destY, or push destY down while
 * State_GamePlay.isEnvironmentMoving is set. Falling states clear that flag, test the strip
 * against both Game block lists and bounce into the matching rising state. States are entered only
 * through switchState, which reloads position from the sprite and sets destY, jump_Speed and the
 * animation.
 */
package com.pellatra.entity;

import com.pellatra.Config;
import com.pellatra.Constant;
import com.pellatra.Constant_GD;
import com.pellatra.Data;
import com.pellatra.Game;
import com.pellatra.SoundManager;
import com.pellatra.game_state.State_GamePlay;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Entity_MC implements Constant, Config
{
	/**
	 * Working position: reloaded from the sprite by every switchState and written back to it at
	 * the end of update. destY is the y a rising state heads for, and lastX/lastY hold where the
	 * current state began.
	 */
	float curX, curY, lastX, lastY, destX, destY;
	public float horizontal_speed, jump_Speed;
	/**
	 * Holds MC_STATE_NULL only until the constructor's switchState(MC_STATE_JUMP_UP) replaces it.
	 */
	int current_State = -1;
	/**
	 * Update counters for the mutant (timer) and formula (timer2) power-ups; each ends its
	 * power-up once it reaches 500.
	 */
	int timer, timer2;
	/**
	 * Tilt band last chosen by accelerometerHandler, one of the MC_DIR_ values.
	 */
	int dir = -1;
	
	public final static int MC_STATE_JUMP_UP	= 0;
	public final static int MC_STATE_JUMP_DOWN	= 1;
	public final static int MC_STATE_DEAD		= 2;
	public final static int MC_STATE_POWERUP_BOOST			= 3;
	public final static int MC_STATE_POWERUP_ROKET			= 4;
	public final static int MC_STATE_POWERUP_MUTAN_JUMP 	= 5;
	public final static int MC_STATE_POWERUP_MUTAN_DOWN 	= 6;
	public final static int MC_STATE_POWERUP_LOMPAT			= 7;
	public final static int MC_STATE_POWERUP_FORMULA_JUMP	= 8;
	public final static int MC_STATE_POWERUP_FORMULA_DOWN	= 9;
	public final static int MC_STATE_POWERUP_SPIDER			= 10;
	public final static int MC_STATE_POWERUP_TALI			= 11;
	public final static int MC_STATE_NULL	= -1;
	
	//arah karakter MC
	public final static int MC_DIR_NONE				=0;
	public final static int MC_DIR_RIGHT_SLOW       =1;
   	public final static int MC_DIR_RIGHT_MEDIUM     =2;
    public final static int MC_DIR_RIGHT_FASTEST    =3;
    public final static int MC_DIR_LEFT_SLOW        =4;
    public final static int MC_DIR_LEFT_MEDIUM      =5;
    public final static int MC_DIR_LEFT_FASTEST     =6;	
	
	public final static int MC_SPEED_HORIZONTAL_SLOW		= 	2;			//speed horizontal karakter (saat bergerak sendiri)(Slow)
	public final static int MC_SPEED_HORIZONTAL_MEDIUM		= 	6;			//speed horizontal karakter (saat bergerak sendiri)(Medium)
	public final static int MC_SPEED_HORIZONTAL_FASTEST		= 	MC_SPEED_HORIZONTAL_MEDIUM + 3;			//speed horizontal karakter (saat bergerak sendiri)(Fastest)
	/**
	 * Pixels a normal jump rises; together with MAX_JUMP_SPEED it also scales jump_Speed to the
	 * remaining gap.
	 */
	public final static int 			JUMP_HEIGHT				= 	150; 				//tinggi lompatan biasa

	public final static int				MAX_JUMP_SPEED			= 	7;						//speed lompat maksimal mc
	
	
	public AnimatedSprite _spr;
	Rectangle rect_Collision;
	
	public Entity_MC(AnimatedSprite spr)
	{
		_spr = spr;
		_spr.setPosition(SCREEN_WIDTH/2-_spr.getWidth()/2, SCREEN_HEIGHT-_spr.getHeight());
		_spr.animate(300, true);
		// A 30x3 strip along the sprite's bottom edge, so only the feet meet blocks; update shifts
		// its x to match the facing.
		rect_Collision = new Rectangle(33, _spr.getHeight()-3, 30, 3);
		rect_Collision.setVisible(false);
		_spr.attachChild(rect_Collision);
		// Entering JUMP_UP reads back the position just set, aims 150 px higher and replaces the
		// 300 ms looping animation with the jump one.
		switchState(MC_STATE_JUMP_UP);
	}
	
	public void moveToXY(float x, float y)
	{
		
	}
	
	public void update()
	{
		//update kotak collision untuk licinnya
		if(_spr.getTextureRegion().isFlippedHorizontal())
		{
			rect_Collision.setPosition(8, rect_Collision.getY());
		}
		else
		{
			rect_Collision.setPosition(36, rect_Collision.getY());
		}
		
		// Tested against curY from before this update's movement; the game-over sub-state is
		// requested on every update while it holds.
		if(curY > 490)
			State_GamePlay._instance.SwitchSubState(State_GamePlay.GAME_STATE_GAMEOVER);
		
		updatePos();
		
		// Tilt is subtracted, so a positive horizontal_speed moves left; for example, degree 3
		// gives speed 6 and x drops by 6 per update.
		curX -= horizontal_speed;
		// Speeds between -1 and 1 change nothing here, so the sprite keeps its last facing at
		// near-zero tilt.
		if(horizontal_speed < -1)
		{
			_spr.getTextureRegion().setFlippedHorizontal(false);
		}
		else if(horizontal_speed > 1)
		{
			_spr.getTextureRegion().setFlippedHorizontal(true);
		}
		
		//batas layar
		if(curX + _spr.getWidth() >= SCREEN_WIDTH)
			curX = SCREEN_WIDTH-_spr.getWidth();
		if(curX <= 0)
			curX = 0;
		
		_spr.setPosition(curX, curY);
	}
	
	public void updatePos()
	{
		switch (current_State)
		{
	        case MC_STATE_JUMP_UP:
	        	jumpUp();
		        break;
	
	        case MC_STATE_JUMP_DOWN:
	        	jumpDown();
		        break;
	
	        case MC_STATE_POWERUP_BOOST:
	        	updateBoost();
	            break;
	            
	        case MC_STATE_POWERUP_LOMPAT:
	        	updateBoost();
	            break;
	
	        case MC_STATE_POWERUP_ROKET:
	        	updateRoket();
	            break;
	        case MC_STATE_POWERUP_MUTAN_JUMP:
	        	jumpUpMutan();
	            break;
	        case MC_STATE_POWERUP_MUTAN_DOWN:
	        	jumpDownMutan();
	            break;
	        case MC_STATE_POWERUP_FORMULA_JUMP:
	        	updateFormulaJump();
	            break;
	        case MC_STATE_POWERUP_FORMULA_DOWN:
	        	updateFormulaDown();
	            break;
	        case MC_STATE_POWERUP_SPIDER:
	        	updateSpider();
	            break;
	        // The rope shares the spider climb and then falls into default, which does nothing.
	        case MC_STATE_POWERUP_TALI:
	        	updateSpider();
	        default:
	            break;
		}
	}
	
	
	/**
	 * A normal jump curve but twice as high. After 500 updates of timer2, which updateFormulaDown
	 * also counts, the formula power-up ends in a plain jump.
	 */
	public void updateFormulaJump()
	{
		timer2 ++;
		if(timer2 >= 500)
		{
			switchState(MC_STATE_JUMP_UP);
			timer2 = 0;
		}
		if(curY <= destY || jump_Speed <= 0)
			switchState(MC_STATE_POWERUP_FORMULA_DOWN);
		else
		{
			if(State_GamePlay.isEnvironmentMoving)
			{
				// Speed comes from the remaining gap as in jumpUp, so a 300 px gap gives 14 per
				// update, twice a normal jump's 7.
				destY += (jump_Speed<2)?2:jump_Speed;
				jump_Speed = (curY - destY)*MAX_JUMP_SPEED/JUMP_HEIGHT;
			}
			else
			{
				curY -= (jump_Speed<2)?2:jump_Speed;
				jump_Speed = (curY - destY)*MAX_JUMP_SPEED/JUMP_HEIGHT;
			}			
		}		
	}
	
	/**
	 * Uses the same landing test as jumpDown, but a block hit or the floor starts another formula
	 * jump.
	 */
	public void updateFormulaDown()
	{		
		timer2++;
		State_GamePlay.isEnvironmentMoving = false;
		boolean isCollideWithEntity = false;
		for(int i = 0; i < Game.block_list_1.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_1.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_1.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_1.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
				
		for(int i = 0; i < Game.block_list_2.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_2.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_2.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_2.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
		if((curY + _spr.getHeight() >=  SCREEN_HEIGHT && !Game.isCameraMoved) || isCollideWithEntity)
		{
			switchState(MC_STATE_POWERUP_FORMULA_JUMP);
		}
		else
		{
			curY += jump_Speed;
			jump_Speed += 0.3f;			
		}
	}
	
	/**
	 * Rises at a constant max(2, jump_Speed) for the rocket length, then hands over to a normal
	 * jump from the new height.
	 */
	public void updateRoket()
	{
		if(_spr.isAnimationRunning() == false)
		{
			// The rocket animation from the power-up does not loop. Once it ends, ROKET_LOOP
			// loops instead.
			State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_ROKET_LOOP, true);
		}
			
		if(curY <= destY)
			switchState(MC_STATE_JUMP_UP);
		else
		{
			if(State_GamePlay.isEnvironmentMoving)
			{
				destY += (jump_Speed<2)?2:jump_Speed;
			}
			else
			{
				curY -= (jump_Speed<2)?2:jump_Speed;
			}			
		}
	}
	
	/**
	 * Each step rises max(2, jump_Speed), then sets the speed to gap*7/150. A fresh jump has gap
	 * 150 and speed 7; one step leaves gap 143 and speed about 6.67, so the rise slows, and the 2
	 * px floor keeps the last pixels from taking ever smaller steps.
	 */
	public void jumpUp()
	{
		// The recomputed speed is 0 or below only when curY is at or past destY, so both tests end
		// the rise at the peak.
		if(curY <= destY || jump_Speed <= 0)
			switchState(MC_STATE_JUMP_DOWN);
		else
		{
			// While the environment moves, the player's y stays put and destY is pushed down by
			// the step instead, so the gap shrinks at the same rate.
			if(State_GamePlay.isEnvironmentMoving)
			{
				destY += (jump_Speed<2)?2:jump_Speed;
				jump_Speed = (curY - destY)*MAX_JUMP_SPEED/JUMP_HEIGHT;
			}
			else
			{
				curY -= (jump_Speed<2)?2:jump_Speed;
				jump_Speed = (curY - destY)*MAX_JUMP_SPEED/JUMP_HEIGHT;
			}			
		}		
	}
	
	public void jumpDown()
	{
		// Rising states take the destY branch only if the flag is set again after this fall.
		State_GamePlay.isEnvironmentMoving = false;
		boolean isCollideWithEntity = false;
		// Only the first overlapping block in each list counts, and a cloud that is touched is
		// sent to BLOCK_STATE_DESTROY.
		for(int i = 0; i < Game.block_list_1.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_1.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_1.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_1.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
				
		for(int i = 0; i < Game.block_list_2.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_2.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_2.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_2.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
		// The screen floor counts only while Game.isCameraMoved is false. Any block hit bounces at
		// once, before this update's fall is applied.
		if((curY + _spr.getHeight() >=  SCREEN_HEIGHT && !Game.isCameraMoved) || isCollideWithEntity)
		{
			switchState(MC_STATE_JUMP_UP);
		}
		else
		{
			// Falls by jump_Speed, starting from whatever speed the rise left, and gains 0.3 per
			// update.
			curY += jump_Speed;
			jump_Speed += 0.3f;			
		}
	}
	
	/**
	 * Shared by wings and trampoline: a constant-speed rise of max(2, jump_Speed) until destY,
	 * then a normal jump.
	 */
	public void updateBoost()
	{
		if(curY <= destY)
			switchState(MC_STATE_JUMP_UP);
		else
		{
			if(State_GamePlay.isEnvironmentMoving)
			{
				destY += (jump_Speed<2)?2:jump_Speed;
			}
			else
			{
				curY -= (jump_Speed<2)?2:jump_Speed;
			}			
		}
	}
	
	public void updateSpider()
	{
		// The player holds still until the web or rope animation finishes. The update that detaches
		// the sprite starts the climb animation once.
		if(State_GamePlay._spr_pwr.isAnimationRunning() == false)
		{
			if(State_GamePlay._instance.m_MainScene.getLastChild().detachChild(State_GamePlay._spr_pwr))
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_JUMP_UP);
			// Climbs 10 per update, as switchState set, to half the power-up texture's height
			// above the starting point.
			if(curY <= destY)
				switchState(MC_STATE_JUMP_UP);
			else
			{
				if(State_GamePlay.isEnvironmentMoving)
				{
					destY += (jump_Speed<2)?2:jump_Speed;
				}
				else
				{
					curY -= (jump_Speed<2)?2:jump_Speed;
				}			
			}
		}
	}
	
	/**
	 * The mutant jump is twice as high and runs at constant speed. MAX_JUMP_SPEED*5/7 is 35/7 = 5
	 * in int arithmetic, and unlike jumpUp the speed is never recomputed.
	 */
	public void jumpUpMutan()
	{
		timer++;
		// timer counts in both mutant phases but is checked only here, and is reset when it
		// expires and when a mutant power-up is collected.
		if(timer >= 500)
		{
			switchState(MC_STATE_JUMP_UP);
			timer = 0;
		}
		if(curY <= destY || jump_Speed <= 0)
			switchState(MC_STATE_POWERUP_MUTAN_DOWN);
		else
		{
			if(State_GamePlay.isEnvironmentMoving)
			{
				destY += (jump_Speed<2)?2:jump_Speed;
			}
			else
			{
				curY -= (jump_Speed<2)?2:jump_Speed;
			}			
		}
	}
	
	/**
	 * Lands like jumpDown, but bounces into another mutant jump.
	 */
	public void jumpDownMutan()
	{
		timer++;
		State_GamePlay.isEnvironmentMoving = false;
		boolean isCollideWithEntity = false;
		for(int i = 0; i < Game.block_list_1.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_1.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_1.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_1.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
				
		for(int i = 0; i < Game.block_list_2.size(); i++)
		{
			if(rect_Collision.collidesWith(Game.block_list_2.get(i).rect_Collision))
			{	
				isCollideWithEntity = true;
				if(Game.block_list_2.get(i).block_type == Entity_Block.BLOCK_TYPE_CLOUD)
					Game.block_list_2.get(i).setState(Entity_Block.BLOCK_STATE_DESTROY);
				break;
			}
		}
		if((curY + _spr.getHeight() >=  SCREEN_HEIGHT && !Game.isCameraMoved) || isCollideWithEntity)
		{
			switchState(MC_STATE_POWERUP_MUTAN_JUMP);
		}
		else
		{
			curY += jump_Speed;
			jump_Speed += 0.3f;			
		}
	}
	
	/**
	 * Doubles the tilt into horizontal_speed and files it into a band: from about 1.5 to 5 is
	 * slow, up to 7.5 is medium, and beyond that is fastest. Positive tilt gives LEFT bands
	 * because update subtracts the speed; negative tilt mirrors to RIGHT, so degree -6 gives
	 * RIGHT_MEDIUM.
	 */
	public void accelerometerHandler(float degree)
	{
		horizontal_speed = degree*2;
		if(degree < 1.5f && degree > -1.5)
		{
			dir = MC_DIR_NONE;
		}
		else if(degree < 5 && degree > 1.5f)
		{
			dir = MC_DIR_LEFT_SLOW;
		}
		else if(degree < 7.5f && degree > 1.5f)
		{
			dir = MC_DIR_LEFT_MEDIUM;
		}
		else if(degree >= 7.5f)
		{
			dir = MC_DIR_LEFT_FASTEST;
		}
		else if(degree > -5)
		{
			dir = MC_DIR_RIGHT_SLOW;
		}
		else if(degree > -7.5f)
		{
			dir = MC_DIR_RIGHT_MEDIUM;
		}
		else if(degree <= -7.5f)
		{
			dir = MC_DIR_RIGHT_FASTEST;
		}
		
	}
	
	public void moveLeft(int distance)
	{
		
	}
	
	public void moveRight(int distance)
	{
		
	}
	
	/**
	 * Copies the sprite position into curX/curY and lastX/lastY first, because targets are
	 * measured from where the state begins. States with no case here, such as DEAD, only change
	 * current_State.
	 */
	public void switchState(int state)
	{
		current_State = state;
		lastX = curX = _spr.getX();
		lastY = curY = _spr.getY();
		switch (current_State)
		{
	        case MC_STATE_JUMP_UP:			
	        	// Aims 150 px above the start at top speed; for example, from y 650 the peak is y
	        	// 500.
	        	destY = lastY - JUMP_HEIGHT;
	        	jump_Speed = MAX_JUMP_SPEED;
	        	setAnim(Data.SPR_MC_ANIM_JUMP_UP);
	        	SoundManager.playSfx(SoundManager.SFX_JUMP);
		        break;
	
	        // Falling keeps the jump_Speed the rise ended with.
	        case MC_STATE_JUMP_DOWN:
	        	setAnim(Data.SPR_MC_ANIM_JUMP_DOWN);
		        break;
	
	        case MC_STATE_POWERUP_BOOST:
	        	setAnim(Data.SPR_MC_ANIM_JUMP_UP);
	        	jump_Speed = Constant_GD.POWERUP_BOOST_SPEED;
	        	destY = lastY - Constant_GD.POWERUP_BOOST_LENGTH;
	            break;
	            
	        case MC_STATE_POWERUP_LOMPAT:
	        	setAnim(Data.SPR_MC_ANIM_JUMP_UP);
	        	jump_Speed = Constant_GD.POWERUP_LOMPAT_SPEED;
	        	destY = lastY - Constant_GD.POWERUP_LOMPAT_HEIGHT;
	            break;
	
	        case MC_STATE_POWERUP_ROKET:
	        	setAnim(Data.SPR_MC_ANIM_JUMP_UP);
	        	jump_Speed = MAX_JUMP_SPEED;
	        	destY = lastY - Constant_GD.POWERUP_ROKET_LENGTH;
	            break;
	            
	        case MC_STATE_POWERUP_MUTAN_JUMP:
	        	// 300 px at speed 5, which jumpUpMutan never changes.
	        	destY = lastY - JUMP_HEIGHT*2;
	        	jump_Speed = MAX_JUMP_SPEED*5/7;
	        	setAnim(Data.SPR_MC_ANIM_MUTAN_JUMP_UP);
	        	SoundManager.playSfx(SoundManager.SFX_JUMP);
		        break;
	        case MC_STATE_POWERUP_MUTAN_DOWN:
	        	setAnim(Data.SPR_MC_ANIM_MUTAN_JUMP_DOWN);
	            break;
	            
	        case MC_STATE_POWERUP_FORMULA_JUMP:
	        	setAnim(Data.SPR_MC_ANIM_FORMULA_JUMP);
	        	jump_Speed = Constant_GD.POWERUP_FORMULA_SPEED;
	        	destY = lastY - JUMP_HEIGHT*2;
	        	SoundManager.playSfx(SoundManager.SFX_JUMP);
	            break;
	        case MC_STATE_POWERUP_FORMULA_DOWN:
	        	setAnim(Data.SPR_MC_ANIM_FORMULA_DOWN);
	            break;
	        // The climb target is half the power-up texture height above the start, reached at 10
	        // per update once the web or rope animation ends.
	        case MC_STATE_POWERUP_SPIDER:
	        	jump_Speed = 10;
	        	destY = lastY - State_GamePlay._txtr_pwr.getHeight()/2;
	        	break;
	        case MC_STATE_POWERUP_TALI:
	        	jump_Speed = 10;
	        	destY = lastY - State_GamePlay._txtr_pwr.getHeight()/2;
	        	break;
		}
	}
	
	/**
	 * Plays the animation once, without looping.
	 */
	public void setAnim(int anim)
	{
		setAnim(anim, false);
	}
	/**
	 * Data tables are indexed by anim: frame durations from SPR_MC_ANIM_SPEED, and the first and
	 * last frames from SPR_MC_ANIM_FRAME.
	 */
	public void setAnim(int anim, boolean loop)
	{
		_spr.animate(Data.SPR_MC_ANIM_SPEED[anim], Data.SPR_MC_ANIM_FRAME[anim][0], Data.SPR_MC_ANIM_FRAME[anim][1], loop);
	}
	
	/**
	 * Records the touch x as destX on press or drag; other actions leave it unchanged.
	 */
	public void handleTouchInput(TouchEvent ts_Event)
	{
		
		if(ts_Event.getAction() == TouchEvent.ACTION_DOWN ||
				ts_Event.getAction() == TouchEvent.ACTION_MOVE)
		{
			destX = ts_Event.getX();
		}
		
	}
	
	public float getX(){
		return curX;
	}
	
	public float getY(){
		return curY;
	}
	/**
	 * setPosition must come first, because switchState reads that spot back from the sprite into
	 * curX/curY before aiming a new jump.
	 */
	public void resetMc()
	{
		_spr.setPosition(SCREEN_WIDTH/2-_spr.getWidth()/2, SCREEN_HEIGHT-_spr.getHeight());
		switchState(MC_STATE_JUMP_UP);
	}
}
