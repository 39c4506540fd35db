package rx;

import common.ObservableTransformers;

/**
 * The common thread switch for compose: work on the io pool, results on the main thread.
 */
public final class Transformers {

    private Transformers() {
    }

    public static <T> ObservableTransformers.Threads<T> common() {
        return ObservableTransformers.applySchedulers();
    }
}
