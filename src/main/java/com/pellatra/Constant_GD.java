/*
 * Gameplay tuning numbers: jump and power-up heights and speeds, spacing values, the score step
 * and per-level thresholds, plus two arrays that static interface methods fill when the interface
 * is first initialized.
 */
package com.pellatra;

public interface Constant_GD {
	static final int JUMP_HEIGHT = 150;
	static final int MAX_JUMP_SPEED = 7;
	static final int BLOCK_RANDOM_RANGE_X = 100;
	
	static final int POWERUP_MUTAN_SPEED = 5;
	static final int POWERUP_MUTAN_HEIGHT = 300;
	
	static final int POWERUP_ROKET_LENGTH = 850;
	static final int POWERUP_ROKET_SPEED = 7;
	
	static final int POWERUP_FORMULA_HEIGHT = 300;
	static final int POWERUP_FORMULA_SPEED = 10;
	
	static final int POWERUP_BOOST_LENGTH = 900;
	static final int POWERUP_BOOST_SPEED = 40;
	
	static final int POWERUP_LOMPAT_HEIGHT = 700;
	static final int POWERUP_LOMPAT_SPEED = 10;
	
	static final int POWER_UP_GAP = 1000;
	
	static final int SCORE_INCREMENT = 1;
	
	static final long[] LEVEL_PROGRESS = { 10000, 10000, 12000, 20000, 30000, 40000, 100000, 200000, 400000, 500000 };
	
	/**
	 * Interface fields are implicitly final, but only the array reference is; its five entries can
	 * still be changed. Index 1 is Long.MAX_VALUE, which no long value exceeds.
	 */
	static long [] BLOCK_PROGRESS = initBlockProgress();
	
	static long [] initBlockProgress(){
		long [] result = new long [5];
		 
		result[0] = 0;
		result[1] = Long.MAX_VALUE;
		result[2] = 10000;
		result[3] = 2000;
		result[4] = 2000;
		
		return result;
	};
	
	/**
	 * Ten entries, one per value in LEVEL_PROGRESS; index 0 is the only false one.
	 */
	static boolean [] LEVEL_MOVEMENT_SLOW = initLevelMovementSlow();
	
	static boolean [] initLevelMovementSlow(){
		boolean [] temp = new boolean [10];
		temp [0] = false;
		temp [1] = true;
		temp [2] = true;
		temp [3] = true;
		temp [4] = true;
		temp [5] = true;
		temp [6] = true;
		temp [7] = true;
		temp [8] = true;
		temp [9] = true;
		
		return temp;
	}
}
