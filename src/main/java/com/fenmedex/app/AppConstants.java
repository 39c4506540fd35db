package com.fenmedex.app;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared handlers of the screens' requests.
 */
public final class AppConstants {

    /**
     * For a request whose answer the screen doesn't read: it is dropped.
     */
    public static final Consumer<Object> DEFAULT_HANDLER = value -> {
    };

    private AppConstants() {
    }
}
