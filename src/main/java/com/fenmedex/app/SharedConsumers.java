package com.fenmedex.app;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler of subscriptions that show a value: the failure is logged.
 */
public final class SharedConsumers {

    private SharedConsumers() {
    }

    public static final Consumer<Throwable> ERROR_HANDLER = e -> Logger2.error(String.valueOf(e));
}
