/*
 * Compile-time switches for debugging, control input and object movement; as set, only the
 * accelerometer and object movement flags are on.
 */
package com.pellatra;

public interface Config {
    static final boolean _DEBUG = false;
    static final boolean USE_KEYBOARD_FOR_MOVING = false;
    static final boolean USE_TOUCH_SCREEN_FOR_MOVING = false;
    static final boolean USE_ACCELEROMETER = true;
    static final boolean USE_CHEAT_GAK_MATI = false;
    static final boolean USE_OBJECT_MOVE = true;

}
