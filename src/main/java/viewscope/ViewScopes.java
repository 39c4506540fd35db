package viewscope;

import android.view.View;

import autodispose2.ScopeProvider;
import autodispose2.android.ViewScopeProvider;

/**
 * A view's scope ends when the view is detached from its window.
 */
public final class ViewScopes {

    private ViewScopes() {
    }

    public static ScopeProvider from(View view) {
        return ViewScopeProvider.from(view);
    }
}
