/*
 * An empty abstract subclass of AnimatedDrawable that adds no members.
 */
package drawable;

public abstract class BaseAnimatedDrawable extends AnimatedDrawable {
}
