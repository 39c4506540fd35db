package com.fenmedex.app.component;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenmedex.app.R;

import logging.Logger;
import logging.LoggerFactory;

import rx.LifecycleObservable;
import rx.LifecycleScopes;

/**
 * Screen base with a toolbar: after setContentView the view with id "toolbar" becomes the action
 * bar, with an up arrow (isNavigationEnabled) that acts like back. initToolbar (and the same step
 * under its other names: setupNavigation, setupToolbar, setupWindow, initLayout) runs first, so a
 * screen can style the status bar and toolbar there.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleScopes {
    public static final Logger logger = LoggerFactory.getLogger("Activity");

    public Toolbar toolbar;

    public void initToolbar() {
    }

    public void setupNavigation() {
    }

    public void setupToolbar() {
    }

    public void setupWindow() {
    }

    public void initLayout() {
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    public final void bindToolbar() {
        View view = findViewById(R.id.toolbar);
        toolbar = view instanceof Toolbar ? (Toolbar) view : null;

        initToolbar();
        setupNavigation();
        setupToolbar();
        setupWindow();
        initLayout();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(isNavigationEnabled());
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public <T> LifecycleObservable<T> getLifecycleBinder() {
        return bindLifecycle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
