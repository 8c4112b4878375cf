/*
 * Exposes the platform's window-insets animation types through static methods: building animation
 * bounds, building an animation, setting insets on a builder, and an empty method. Each call maps
 * directly to one constructor or setter.
 */
package compat.insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationHelper {

    /**
     * The lower bound is the inset at the animation's start and the upper bound the inset it moves
     * toward.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * The type mask selects inset types as WindowInsets.Type bits, and the duration is in
     * milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);

    }

    public static void noOp() {
        // NO OP
    }
}
