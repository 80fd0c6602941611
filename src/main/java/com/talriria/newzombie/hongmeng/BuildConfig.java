package com.talriria.newzombie.hongmeng;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
