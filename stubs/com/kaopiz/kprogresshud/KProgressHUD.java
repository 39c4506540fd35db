/*
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud, served by no registry here): a dialog that
 * shows a progress view over a dimmed window, after an optional grace period, until dismissed.
 * Written from this app's calls.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds its Dialog once, on the first showNow, from the settings made so far, and reuses it on
 * later shows; show either shows it at once or posts it for after the grace period, and a dismiss
 * before then sets finished so that the post does nothing.
 */
public class KProgressHUD {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private View customView;
    private boolean cancellable;
    private int gracePeriod;
    private int windowColor = 0xB0000000;
    private float dimAmount;
    private boolean finished;
    private final Runnable showTask = this::showNow;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        cancellable = isCancellable;
        return this;
    }

    /** The HUD appears only if it is still wanted this many milliseconds after show(). */
    public KProgressHUD setGracePeriod(int graceTimeMs) {
        gracePeriod = graceTimeMs;
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        windowColor = color;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = Math.max(0f, Math.min(1f, dimAmount));
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        customView = view;
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        finished = false;
        handler.removeCallbacks(showTask);
        if (gracePeriod > 0) {
            handler.postDelayed(showTask, gracePeriod);
        } else {
            showNow();
        }
        return this;
    }

    private void showNow() {
        if (finished) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout box = new FrameLayout(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(windowColor);
            background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
            box.setBackground(background);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(padding, padding, padding, padding);
            // Without a custom view this stub shows a plain Android ProgressBar, where
            // KProgressHUD draws its own spinning indicator.
            View content = customView != null ? customView : new ProgressBar(context);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            box.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = dimAmount;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
        dialog.setCancelable(cancellable);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        finished = true;
        handler.removeCallbacks(showTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
