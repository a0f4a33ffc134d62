/*
 * Both animations run 150 ms around the view's centre and are not kept. Each call starts a fresh
 * one that replaces whatever the view was animating.
 */
package com.talriren.gif;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Short press feedback on buttons: type 1 shrinks and restores the view, type 2 turns it half a
 * circle.
 */
public class ButtonAnimator {

    public static void playPressAnimation(Context context, View view) {
        playPressAnimationType(context, view, 1);
    }

    public static void playPressAnimationType(Context context, View view, int type) {
        Animation animation;
        // Any type other than 2 falls back to the shrink, including 1.
        if (type == 2) {
            // Without fillAfter, the view shows unrotated again once the 180-degree turn ends.
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE with one repeat plays 1 to 0.85 and back, 300 ms in all.
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(1);
        }
        animation.setDuration(150);
        view.startAnimation(animation);
    }
}
