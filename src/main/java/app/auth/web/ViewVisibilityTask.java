/*
 * Runnable that hides the ProgressBar returned by i_2.M and shows the ConstraintLayout returned by
 * i_2.I for the same host.
 */
package app.auth.web;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.oauth.sdkbqt.auth.i_2;

public class ViewVisibilityTask implements Runnable {

    public final i_2 host;

    public ViewVisibilityTask(i_2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        ProgressBar bar = i_2.M(host);
        // Each view is null-checked on its own, so a missing bar does not stop the layout from
        // being shown.
        if (bar != null) {
            // GONE also frees the bar's layout space, unlike INVISIBLE.
            bar.setVisibility(View.GONE);
        }

        ConstraintLayout layout = i_2.I(host);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
