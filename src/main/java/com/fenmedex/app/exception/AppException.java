/*
 * Abstract base for the app's exceptions, whose subclasses override getMessage to return text read
 * from string resources through the application Context.
 */
package com.fenmedex.app.exception;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fenmedex.app.application.App;

/**
 * APP异常基类
 */
public abstract class AppException extends Exception {
    /**
     * Taken from the application once per instance, so getMessage can resolve resources without
     * being given a Context.
     */
    private final Context context = App.getApp();

    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public final String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public final String getString(@StringRes int resId, @Nullable Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
