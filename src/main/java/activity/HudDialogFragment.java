/*
 * A base dialog fragment with a main-thread handler, RxUtils auto-dispose scopes that end at a
 * chosen lifecycle event, and a hud field that onDetach dismisses and clears. The other lifecycle
 * overrides only call the superclass.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.kaopiz.kprogresshud.KProgressHUD;

import rx.LifecycleObservable;
import rx.LifecycleScopes;
import util.RxUtils;

public abstract class HudDialogFragment extends DialogFragment implements LifecycleScopes {

    /**
     * Bound to the main looper, so posted work runs on the UI thread no matter which thread posts
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public KProgressHUD hud;


    public <T> LifecycleObservable<T> lifecycleUntilDestroy() {
        return lifecycleUntil(Lifecycle.Event.ON_DESTROY);
    }

    public <T> LifecycleObservable<T> lifecycleUntil(Lifecycle.Event event) {
        return RxUtils.autoDispose(this, event);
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        // Clearing the field after dismissing means a later attach starts without the old HUD.
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }

        super.onDetach();
    }
}
