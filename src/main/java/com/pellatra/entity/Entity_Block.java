/*
 * Models one platform the player can land on. It picks a sprite from shared textures by block
 * type, attaches a thin invisible collision strip, and for the moving types shifts itself a pixel
 * or two per update between fixed bounds. loadResource must run before any block is built, because
 * the constructor reads the static texture regions it fills. After that, callers run update each
 * frame and call setState to start a cloud block's break-up animation, which ends by moving the
 * collision strip away.
 */
package com.pellatra.entity;

import com.pellatra.Config;
import com.pellatra.Constant;
import com.pellatra.Data;
import com.pellatra.Utils;
import com.pellatra.game_state.State_GamePlay;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Entity_Block implements Constant, Config, Data {

	public static final int BLOCK_TYPE_NORMAL = 0;
	public static final int BLOCK_TYPE_FAKE = 1;
	public static final int BLOCK_TYPE_CLOUD = 2;
	public static final int BLOCK_TYPE_MOVE_HORIZONTAL = 3;
	public static final int BLOCK_TYPE_MOVE_VERTICAL = 4;
	public static final int BLOCK_TYPE_TOTAL = 5;

	public static final int BLOCK_STATE_NORMAL = 0;
	public static final int BLOCK_STATE_DESTROY = 1;
	public static final int BLOCK_STATE_MOVE_1 = 2;
	public static final int BLOCK_STATE_MOVE_2 = 3;

	public int block_type;
	/**
	 * The signed step in pixels added on each update. It starts at 2 or -2 and becomes 1 or -1
	 * once the block first reaches a bound.
	 */
	public int moveRange = 0;
	/**
	 * posX and lastY keep the spawn point, which is the centre of the horizontal and vertical
	 * 40-pixel swings.
	 */
	public float posX, posY;
	public float lastY;
	public int state;
	public Rectangle rect_Collision;

	public TiledTextureRegion txtr_block;
	public AnimatedSprite spr_block;
	
	public static Texture txt_block_normal;
	public static Texture txt_block_fake;
	public static Texture txt_block_cloud;

	public static TiledTextureRegion txtr_block_normal;
	public static TiledTextureRegion txtr_block_fake;
	public static TiledTextureRegion txtr_block_cloud;

	public Entity_Block(int block_type, float pX, float pY) {

		posX = pX;
		posY = pY;
		lastY = pY;
		this.block_type = block_type;
		switch (block_type) {
		case Entity_Block.BLOCK_TYPE_NORMAL:

			// Normal blocks share the static region, because nothing in this class changes their
			// tile.
			spr_block = new AnimatedSprite(pX, pY, txtr_block_normal);
			spr_block.setCurrentTileIndex(BLOCK_STATE_NORMAL);
			break;

		case Entity_Block.BLOCK_TYPE_CLOUD:
			// AndEngine keeps the current tile in the region itself, so cloning gives this block
			// its own frame state and its animation leaves other blocks untouched.
			txtr_block = txtr_block_cloud.clone();
			spr_block = new AnimatedSprite(pX, pY, txtr_block);
			spr_block.setCurrentTileIndex(BLOCK_STATE_NORMAL);
			break;

		case Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL:
			txtr_block = txtr_block_normal.clone();
			spr_block = new AnimatedSprite(pX, pY, txtr_block);
			spr_block.setCurrentTileIndex(BLOCK_STATE_NORMAL);

			// Picks a random starting direction: values above 50 move the block by +2 per update,
			// and all others by -2.
			if (Utils.getRandomValue(0, 100) > 50) {
				moveRange = 2;

			} else {
				moveRange = -2;

			}
			Utils.TRACE("create horizontal");

			break;
			
		case Entity_Block.BLOCK_TYPE_MOVE_VERTICAL:
			txtr_block = txtr_block_normal.clone();
			spr_block = new AnimatedSprite(pX, pY, txtr_block);
			spr_block.setCurrentTileIndex(BLOCK_STATE_NORMAL);

			if (Utils.getRandomValue(0, 100) > 50) {
				moveRange = 2;

			} else {
				moveRange = -2;

			}

			break;
		}

		// An 8-pixel-high strip as wide as the sprite, placed at the sprite's top-left in the
		// sprite's own coordinates. As a child it moves with the sprite, so moving blocks carry
		// their collision area along.
		rect_Collision = new Rectangle(0, 0, spr_block.getWidth(), 8);
		rect_Collision.setVisible(false);
		spr_block.attachChild(rect_Collision);
	}

	public static void loadResource() {

		txt_block_normal = new Texture(256, 256);
		txtr_block_normal = TextureRegionFactory.createTiledFromAsset(
				txt_block_normal, State_GamePlay._instance,
				"gfx/ingame/img/block_1.png", 0, 0, 1, 1);
		State_GamePlay._instance.getEngine().getTextureManager()
				.loadTexture(txt_block_normal);

		txt_block_cloud = new Texture(128, 128);
		// The cloud sheet is 1 column by 5 rows, which gives the five frames that the destroy
		// animation plays.
		txtr_block_cloud = TextureRegionFactory.createTiledFromAsset(
				txt_block_cloud, State_GamePlay._instance,
				"gfx/ingame/spr/spr_cloud.png", 0, 0, 1, 5);
		State_GamePlay._instance.getEngine().getTextureManager()
				.loadTexture(txt_block_cloud);

	}

	public void setState(int type) {

		// Only cloud blocks react here. DESTROY plays the frames once at 100 ms each, about half a
		// second for five frames, and the listener runs after the last frame.
		switch (block_type) {
		case Entity_Block.BLOCK_TYPE_NORMAL:

			break;

		case Entity_Block.BLOCK_TYPE_CLOUD:
			switch (type) {
			case BLOCK_STATE_NORMAL:

				break;

			case BLOCK_STATE_DESTROY:
				spr_block.animate(100, false,
						new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationEnd(
									AnimatedSprite arg0) {
								// move the collision box off-screen once the cloud is gone
								rect_Collision.setPosition(-500, 1000);
							}
						});
				break;
			}

			break;

		}

	}

	public void update() {
		switch (block_type) {
		case Entity_Block.BLOCK_TYPE_MOVE_HORIZONTAL:
			// Example: spawned at posX 100 with moveRange 2, the block moves 100, 102 and so on
			// until x >= 140. It then steps by -1 until x is 60 or less, then by +1 again, so it
			// swings about 80 pixels.
			if (spr_block.getX() >= posX + 40) {
				moveRange = -1;
			}

			if (spr_block.getX() <= posX - 40) {
				moveRange = 1;
			}

			spr_block.setPosition(spr_block.getX() + moveRange,
					spr_block.getY());

			break;
			
		case Entity_Block.BLOCK_TYPE_MOVE_VERTICAL:
			
		
			// Uses lastY in the same way that posX is used above, so the block swings up to 40
			// pixels each way along the y axis.
			if (spr_block.getY() >= lastY + 40) {
				moveRange = -1;
			}
			
			 if (spr_block.getY() <= lastY - 40 ) {
			 	moveRange = 1;
			 }
			
			spr_block.setPosition(spr_block.getX(),
			spr_block.getY() + moveRange);
			
			break;

		}
	}

	public void setAnim(int type) {

		switch (block_type) {
		case Entity_Block.BLOCK_TYPE_NORMAL:

			break;

		case Entity_Block.BLOCK_TYPE_CLOUD:
			switch (type) {
			case BLOCK_STATE_NORMAL:

				break;

			case BLOCK_STATE_DESTROY:

				break;
			case BLOCK_STATE_MOVE_1:

				break;

			case BLOCK_STATE_MOVE_2:

				break;

			}

			break;

		}
	}
}
