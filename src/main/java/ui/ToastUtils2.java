/*
 * Every toast method ends in show(Context, CharSequence), either directly or through the
 * string-resource and fragment forms, and every snackbar method ends in show(View, CharSequence,
 * int). Both check whether they run on the main looper. If so, they show the message at once; if
 * not, they post it to the shared MAIN handler. Toasts use the application context whenever
 * getApplicationContext returns one, and the caller's context otherwise.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message to the user: a toast over a screen, or a snackbar on a view. Safe to call
 * from any thread; a fragment that is no longer attached shows nothing.
 */
public class ToastUtils2 {

    /**
     * This handler is created once, when the class loads, and is bound to the main looper, so work
     * posted from any thread runs on the main thread.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ToastUtils2() {
    }

    public static void show(Context context, CharSequence text) {
        // A fragment that is no longer attached passes a null context here, and that is how it
        // ends up showing nothing.
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toast and Snackbar are made and shown on the main thread; from any other thread the same
        // call is posted to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, @StringRes int resId) {
        if (context != null) {
            // The resource is turned into text on the calling thread, before any post to MAIN.
            show(context, context.getText(resId));
        }
    }

    public static void show(Fragment fragment, CharSequence text) {
        // The fragment itself must not be null; only its context may be null.
        show(fragment.getContext(), text);
    }

    public static void show(Fragment fragment, @StringRes int resId) {
        show(fragment.getContext(), resId);
    }

    /**
     * A snackbar on the given view; duration as Snackbar's LENGTH_* constants.
     */
    public static void show(View view, CharSequence text, int duration) {
        // A null view shows nothing, just as a null context does for toasts.
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Snackbar.make(view, text, duration).show();
        } else {
            MAIN.post(() -> Snackbar.make(view, text, duration).show());
        }
    }

    /**
     * From here to the end, each method hands its arguments unchanged to one of the show methods
     * above.
     */
    public static void showSnackbar(View view, CharSequence text, int duration) {
        show(view, text, duration);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToast(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    /**
     * Errors appear as the same short toast, with no styling of their own.
     */
    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    public static void showInActivity(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showActivityToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInFragment(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    public static void showOnFragment(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    public static void showFragmentToast(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    public static void showFragmentError(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }

    public static void showToastFromFragment(Fragment fragment, CharSequence text) {
        show(fragment, text);
    }
}
