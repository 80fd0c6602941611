/*
 * Stand-in for the Cocos2d-x web view helper: the engine's web views are not part of this build; it
 * only keeps the layout that web views would be added to.
 */
package org.cocos2dx.lib;

import android.widget.FrameLayout;

public class Cocos2dxWebViewHelper {

    private final FrameLayout layout;

    public Cocos2dxWebViewHelper(FrameLayout layout) {
        this.layout = layout;
    }
}
