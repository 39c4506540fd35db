package ui;

import android.content.Context;

/**
 * Short toasts under the names some screens use; the toast itself is ui.ToastUtils2's.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils2.show(context, text == null ? "" : text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
