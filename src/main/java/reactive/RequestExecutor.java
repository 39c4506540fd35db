package reactive;

import autodispose2.AutoDisposeConverter;

/**
 * A lifecycle converter (what bindLifecycle() and its kin return) under this name.
 */
public interface RequestExecutor<T> extends AutoDisposeConverter<T> {
}
