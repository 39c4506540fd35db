/*
 * An AppException whose message is exactly the text its caller passes.
 */
package com.fenmedex.app.exception;

/**
 * 未分类异常：携带调用方给出的提示文字
 */
public class UnclassifiedException extends AppException {

    public UnclassifiedException(String message) {
        super(message);
    }
}
