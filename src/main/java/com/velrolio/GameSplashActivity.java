/*
 * Full-screen splash sequence that fades through drawables numbered from splash_img_0 upward, then
 * hands control to the subclass. onCreate collects the resource ids and builds a hidden container
 * holding one image view. Each onResume calls showSplash with index 0, which shows one image. That
 * image's animation-end callback hides the container and moves to the next index, until the list
 * runs out and onSplashStop is called. The animating flag keeps a second chain from starting while
 * an image is on screen.
 */
package com.velrolio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSplashActivity extends Activity {

    private ImageView splashImage;

    /**
     * Filled once in onCreate in index order; its size is the bound showSplash checks.
     */
    private List<Integer> splashResIds = new ArrayList<Integer>();
    RelativeLayout container;
    /**
     * True while an image's animation runs; showSplash ignores in-range calls while it is set.
     */
    boolean animating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which is why the layout is built
        // after this call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findSplashImageId();
        initLayout();

    }

    private void initLayout() {
        container = new RelativeLayout(this);
        container.setBackgroundColor(getBackgroundColor());
        // Starts hidden so nothing appears before the first fade; showSplash makes it visible only
        // after starting the animation.
        container.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(splashImage, params);

        setContentView(container, layoutParams);
    }

    public abstract int getBackgroundColor();

    // Collects splash_img_0, splash_img_1, ... until a drawable is missing
    private void findSplashImageId() {
        // Stops at the first gap: with splash_img_0 and splash_img_2 present but no splash_img_1,
        // only index 0 is collected.
        for (int i = 0;; i++) {
            int imageResId = getResources().getIdentifier("splash_img_" + i,
                    "drawable", getPackageName());
            if (imageResId != 0) {
                splashResIds.add(imageResId);
                continue;
            }

            break;
        }
    }

    private static Animation createFadeAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1500);
        fadeOut.setDuration(500);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        return animation;
    }

    final void showSplash(final int index) {

        // An index past the end goes straight to onSplashStop. This includes index 0 when no
        // splash drawable exists.
        if (splashResIds.size() > index) {
            // A call arriving while an image is animating does nothing, so only one chain advances
            // at a time.
            if (!animating) {
                animating = true;
                splashImage.setImageResource(splashResIds.get(index));

                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(500);
                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                // The fade-out waits 1500 ms from the set's start and lasts 500 ms. Together with
                // the 500 ms fade-in, each image takes 2000 ms and is fully opaque from 500 ms to
                // 1500 ms.
                fadeOut.setStartOffset(1500);
                fadeOut.setDuration(500);
                // false lets each child keep its own interpolator instead of sharing the set's.
                AnimationSet animation = new AnimationSet(false);
                animation.addAnimation(fadeIn);
                animation.addAnimation(fadeOut);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The fade is not kept after the animation ends, so without hiding, the
                        // view would snap back to full opacity between images and after the last
                        // one.
                        container.setVisibility(View.INVISIBLE);
                        // This must be cleared before the next showSplash, or the guard above
                        // would swallow that call and the sequence would stop.
                        animating = false;
                        showSplash(index + 1);
                    }
                });
                // The animation is started before the container becomes visible, so the first
                // frame drawn already uses the fade-in alpha.
                container.startAnimation(animation);
                container.setVisibility(View.VISIBLE);
            }
        } else {
            onSplashStop();
        }
    }

    public abstract void onSplashStop();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back after the sequence has finished starts it again
        // from index 0 and calls onSplashStop again.
        showSplash(0);
    }
}
