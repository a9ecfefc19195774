/*
 * A ValueAnimator that runs from 0 to 1, and an int state that starts at 0.
 */
package recycler;

import android.animation.ValueAnimator;

/**
 * Fades a scrollbar; state 1 is showing with a running animator, 2 visible, 3 fading out.
 */
public class ScrollbarFader {
    public ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int state;
}
