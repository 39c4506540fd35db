package dispose;

import autodispose2.AutoDisposeConverter;

/**
 * A lifecycle converter (what bindLifecycle() and its kin return) under this name.
 */
public interface ScopeConverter<T> extends AutoDisposeConverter<T> {
}
