/*
 * Builds and plays the Android view animations that show and hide a window, made of a content view
 * over a background view. The constructor stores the window size and picks a style from the
 * GetSocial configuration. setAnimation turns that style number into a pair of content animations
 * plus a pair of background fades. The animateIn and animateOut methods then play those shared
 * Animation objects, so each call reuses the same instances rather than creating new ones.
 */
package im.getsocial.sdk.core.UI;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import im.getsocial.sdk.core.GetSocial;

public class WindowAnimator
{
    /**
     * Milliseconds. The constructor uses it as the content duration, and the background fades
     * always use it, whatever duration was passed to setAnimation.
     */
    static final int DEFAULT_DURATION = 333;
    private Animation animationIn;
    private Animation animationOut;
    private Animation backgroundAnimationIn;
    private Animation backgroundAnimationOut;
    /**
     * Style 0 leaves animationIn, animationOut and both background animations null, so animateIn
     * and animateOut must test this before touching them.
     */
    private int animationType = 0; // no animation by default

    /**
     * Read only to place the scale pivot. Because it is captured here, later setAnimation calls
     * keep using the size given to the constructor.
     */
    private int windowWidth;
    private int windowHeight;
    private float alphaFrom;
    private float alphaTo;
    private float scaleFromX;
    private float scaleToX;
    private float scaleFromY;
    private float scaleToY;
    private float scalePivotX;
    private float scalePivotY;

    private float translateFromX;
    private float translateToX;
    private float translateFromY;
    private float translateToY;

    public WindowAnimator(int width, int height)
    {
        this.windowWidth = width;
        this.windowHeight = height;
        // Runs setAnimation during construction, so the animation fields are already filled or
        // nulled before any animateIn or animateOut call.
        setAnimation(GetSocial.getConfiguration().getAnimationStyle("window.animation-style"), DEFAULT_DURATION);
    }

    /**
     * Each call replaces every animation field. A later call therefore changes what the next
     * animateIn or animateOut plays, and also drops any listener attached to the old objects.
     */
    public void setAnimation(int animationType, int duration)
    {
        this.animationType = animationType;
        switch (animationType) {
            case 0: // no animation
            {
                animationIn = null;
                animationOut = null;
                break;
            }
            case 1: // scale from the window center
            // The default label shares this block, so any style number other than 0, 2 or 3 (for
            // example 7) falls back to the centre scale.
            default: {
                scaleFromX = 0f;
                scaleToX = 1f;
                scaleFromY = 0f;
                scaleToY = 1f;
                // Integer division happens before the float conversion, so a width of 101 gives a
                // pivot of 50, not 50.5. The pivot is in absolute pixels of the animated view.
                scalePivotX = windowWidth / 2;
                scalePivotY = windowHeight / 2;

                animationIn = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, scalePivotX, scalePivotY);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new DecelerateInterpolator());

                animationOut = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, scalePivotX, scalePivotY);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateInterpolator());
                break;
            }
            case 2: // fade
            {
                alphaFrom = 0f;
                alphaTo = 1f;

                animationIn = new AlphaAnimation(alphaFrom, alphaTo);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new AccelerateDecelerateInterpolator());

                animationOut = new AlphaAnimation(alphaTo, alphaFrom);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateDecelerateInterpolator());

                break;
            }
            case 3: // alpha + scale + move
            {
                // The window fades in, grows from half size and rises from below into place;
                // on the way out it fades, shrinks and sinks back down.
                alphaFrom = 0f;
                alphaTo = 1f;
                AlphaAnimation alphaIn = new AlphaAnimation(alphaFrom, alphaTo);
                alphaIn.setDuration(duration);
                alphaIn.setInterpolator(new AccelerateDecelerateInterpolator());

                scaleFromX = 0.5f;
                scaleToX = 1f;
                scaleFromY = 0.5f;
                scaleToY = 1f;
                scalePivotX = windowWidth / 2;
                scalePivotY = windowHeight / 2;
                // Has no duration of its own, so it relies on the enclosing set's setDuration for
                // its timing.
                ScaleAnimation scaleIn = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, scalePivotX, scalePivotY);
                scaleIn.setInterpolator(new DecelerateInterpolator());

                translateFromX = 0;
                translateToX = 0;
                translateFromY = 0.25f;
                translateToY = 0;
                // RELATIVE_TO_SELF values are fractions of the view's own size. 0.25 starts the
                // view a quarter of its height below its final place and ends at offset 0.
                TranslateAnimation translateIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                                                        translateFromX, Animation.RELATIVE_TO_SELF, translateToX,
                                                                        Animation.RELATIVE_TO_SELF, translateFromY, Animation.RELATIVE_TO_SELF, translateToY);

                // false lets each child keep its own interpolator instead of sharing the set's
                // interpolator.
                AnimationSet animationSetIn = new AnimationSet(false);
                animationSetIn.setDuration(duration);
                animationSetIn.addAnimation(alphaIn);
                animationSetIn.addAnimation(scaleIn);
                animationSetIn.addAnimation(translateIn);
                animationIn = animationSetIn;

                AlphaAnimation alphaOut = new AlphaAnimation(alphaTo, alphaFrom);
                alphaOut.setDuration(duration);
                alphaOut.setInterpolator(new AccelerateDecelerateInterpolator());
                ScaleAnimation scaleOut = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, scalePivotX, scalePivotY);
                scaleOut.setInterpolator(new AccelerateInterpolator());
                TranslateAnimation translateOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                                                         translateToX, Animation.RELATIVE_TO_SELF, translateFromX,
                                                                         Animation.RELATIVE_TO_SELF, translateToY, Animation.RELATIVE_TO_SELF, translateFromY);

                AnimationSet animationSetOut = new AnimationSet(false);
                animationSetOut.setDuration(duration);
                animationSetOut.addAnimation(alphaOut);
                animationSetOut.addAnimation(scaleOut);
                animationSetOut.addAnimation(translateOut);
                animationOut = animationSetOut;
                break;
            }
        }
        if (animationType != 0) {
            // Only runs for styles other than 0. These fades stay at DEFAULT_DURATION, so with a
            // 1000 ms content animation the background finishes after 333 ms.
            backgroundAnimationIn = new AlphaAnimation(0f, 1f);
            backgroundAnimationIn.setDuration(DEFAULT_DURATION);
            backgroundAnimationIn.setInterpolator(new AccelerateDecelerateInterpolator());
            backgroundAnimationOut = new AlphaAnimation(1f, 0f);
            backgroundAnimationOut.setDuration(DEFAULT_DURATION);
            backgroundAnimationOut.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        else {
            backgroundAnimationIn = null;
            backgroundAnimationOut = null;
        }
    }

    public int animateIn(View backgroundView, View contentView)
    {
        return animateIn(backgroundView, contentView, null);
    }

    /**
     * With style 0, the listener is called synchronously with null Animation arguments and 0 is
     * returned, so a caller can treat both paths alike. Otherwise it returns the content
     * animation's duration, for example 333, so the caller knows when the window is fully shown.
     */
    public int animateIn(View backgroundView, View contentView, Animation.AnimationListener listener)
    {
        int duration;
        if (animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            duration = 0;
        }
        else {
            // The listener is attached only to the content animation, not the background one.
            // Passing null clears a listener left by an earlier call, because the same object is
            // reused.
            animationIn.setAnimationListener(listener);
            backgroundView.startAnimation(backgroundAnimationIn);
            contentView.startAnimation(animationIn);
            duration = (int)animationIn.getDuration();
        }
        return duration;
    }

    public int animateOut(View backgroundView, View contentView)
    {
        return animateOut(backgroundView, contentView, null);
    }

    /**
     * Mirrors animateIn using the out animations. A caller that must remove views after hiding can
     * use the listener's end callback or the returned milliseconds.
     */
    public int animateOut(View backgroundView, View contentView, Animation.AnimationListener listener)
    {
        int duration;
        if (animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            duration = 0;
        }
        else {
            animationOut.setAnimationListener(listener);
            backgroundView.startAnimation(backgroundAnimationOut);
            contentView.startAnimation(animationOut);
            duration = (int)animationOut.getDuration();
        }
        return duration;
    }
}
