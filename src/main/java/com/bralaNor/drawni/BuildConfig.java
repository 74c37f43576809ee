package com.bralaNor.drawni;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
