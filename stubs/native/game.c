/* Stand-in for the Cocos2d-x engine native library (libgame.so): empty, so System.loadLibrary("game") loads under Robolectric. */
