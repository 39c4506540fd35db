/*
 * An abstract Drawable that also takes on the Animatable2Compat callback contract.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class AnimatedDrawable extends Drawable implements Animatable2Compat {
}
