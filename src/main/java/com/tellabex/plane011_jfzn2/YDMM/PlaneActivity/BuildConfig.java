package com.tellabex.plane011_jfzn2.YDMM.PlaneActivity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
