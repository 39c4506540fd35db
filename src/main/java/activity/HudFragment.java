/*
 * A base fragment that shows and hides a loading HUD and offers RxUtils auto-dispose scopes.
 * showHud and dismissHud post their work through a main-looper handler, so they may be called from
 * any thread and run in the order they were called. The HUD is created on the first show and
 * reused until onDetach dismisses and drops it. showLoading/hideLoading and
 * showProgress/hideProgress are aliases for the same pair.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.kaopiz.kprogresshud.KProgressHUD;

import logging.Logger;
import logging.LoggerFactory;

import rx.LifecycleObservable;
import rx.LifecycleScopes;
import util.RxUtils;

public abstract class HudFragment extends Fragment implements LifecycleScopes {

    public static final Logger logger = LoggerFactory.getLogger("Fragment");

    public final Handler handler = new Handler(Looper.getMainLooper());

    public KProgressHUD hud;

    public <T> LifecycleObservable<T> lifecycle() {
        return RxUtils.autoDispose(this);
    }

    public <T> LifecycleObservable<T> lifecycleUntilDestroy() {
        return lifecycleUntil(Lifecycle.Event.ON_DESTROY);
    }

    public <T> LifecycleObservable<T> lifecycleUntil(Lifecycle.Event event) {
        return RxUtils.autoDispose(this, event);
    }

    public KProgressHUD createHud(Context context) {
        // The HUD is cancellable and has a 200 ms grace period, so a HUD dismissed within that
        // time is never drawn. It shows a plain ProgressBar.
        return KProgressHUD.create(context)
                .setCancellable(true)
                .setGracePeriod(200)
                .setWindowColor(android.R.color.transparent) //color
                .setCustomView(new ProgressBar(context));
    }

    public final void post(Runnable runnable) {

        handler.post(runnable);
    }

    public void showHud() {

        post(() -> {
            Context context = getContext();
            // The fragment may have detached before this posted task ran; in that case nothing is
            // shown.
            if (context == null) {
                return;
            }

            if (hud == null) {
                hud = createHud(context);
            }

            hud.show();

        });

    }

    public void dismissHud() {

        post(() -> {
            // A dismiss before any show does nothing. The HUD is kept for reuse instead of being
            // cleared.
            if (hud != null) {
                hud.dismiss();
            }

        });
    }


    public void showLoading() {
        showHud();
    }

    public void hideLoading() {
        dismissHud();
    }

    public void showProgress() {
        showHud();
    }

    public void hideProgress() {
        dismissHud();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        if (hud != null) {
            hud.dismiss();
            hud = null;
        }

        super.onDetach();
    }
}
