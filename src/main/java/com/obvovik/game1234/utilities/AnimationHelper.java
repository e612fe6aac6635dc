/*
 * Each call builds a new 300 ms slide that moves a view by one full parent width, left for outLeft
 * and right for outRight, with no vertical move.
 */
package com.obvovik.game1234.utilities;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-out animations, shorter than the menu's 350 ms delay before it switches screens.
 */
public class AnimationHelper {
    public static Animation outLeft() {
        return slide(-1f);
    }

    public static Animation outRight() {
        return slide(1f);
    }

    private static Animation slide(float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(300);
        return animation;
    }
}
