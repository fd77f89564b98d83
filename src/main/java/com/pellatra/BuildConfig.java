package com.pellatra;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
