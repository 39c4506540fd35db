package dispose;

import rx.SubscribeProxy;
/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface RequestProxy<T> extends SubscribeProxy<T> {
}
