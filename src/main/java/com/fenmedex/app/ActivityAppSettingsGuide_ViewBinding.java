/*
 * Connects ActivityAppSettingsGuide to its layout. The constructor fills the list, toolbar and
 * search view fields and wires the done button to onButtonDoneClick through a debouncing listener.
 * unbind() clears the fields, detaches the button listener and can run once only.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSettingsGuide_ViewBinding implements Unbinder {
    private ActivityAppSettingsGuide target;

    /**
     * Kept so that unbind() can detach the click listener, which holds a reference to target.
     */
    private View buttonDoneView;

    @UiThread
    public ActivityAppSettingsGuide_ViewBinding(final ActivityAppSettingsGuide target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mToolbar'", Toolbar.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        // findRequiredView throws if buttonDone is absent; the quoted text names the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onButtonDoneClick'");
        buttonDoneView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs
        // onButtonDoneClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonDoneClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAppSettingsGuide target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.mListView = null;
        target.mToolbar = null;
        target.mSearchView = null;

        // Removing the listener drops the anonymous listener's reference to target along with the
        // view.
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
    }
}
