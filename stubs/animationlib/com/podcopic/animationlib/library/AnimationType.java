/*
 * Stand-in for com.podcopic.animationlib, which no registry serves: the effects that the app asks
 * for, each named as daimajia's Techniques of the same effect.
 */
package com.podcopic.animationlib.library;

public enum AnimationType {
    BounceInDown, BounceInLeft, BounceInRight, BounceInUp, FadeOutDown, ZoomIn
}
