/*
 * Stand-in for com.podcopic.animationlib, which no registry serves: hands each animation on to
 * daimajia's YoYo with the Techniques of the same name.
 */
package com.podcopic.animationlib.library;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class StartSmartAnimation {

    /** Plays the effect on the view for duration ms after delay ms, again and again if repeat. */
    public static void startAnimation(View view, AnimationType type, long duration, long delay, boolean repeat) {
        YoYo.with(Techniques.valueOf(type.name()))
                .duration(duration)
                .delay(delay)
                .repeat(repeat ? YoYo.INFINITE : 0)
                .playOn(view);
    }
}
