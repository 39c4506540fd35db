package com.sy.adsdk.core;

/**
 * Why an image could not be loaded.
 */
public class LoadException extends RuntimeException {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(Throwable cause) {
        super(cause);
    }
}
