/*
 * Base activity that wires a toolbar into every screen: each setContentView overload sets the
 * layout and then calls initToolbar, which finds R.id.toolbar, runs the overridable set-up hooks
 * in a fixed order and installs the toolbar as the support action bar. Titles set through setTitle
 * are mirrored onto the toolbar, and the home button acts as back. A progress HUD, built on first
 * use, is shown and dismissed on the UI thread. The bind methods give Rx chains a scope tied to
 * this activity's lifecycle.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.fenmedex.app.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.rxjava3.core.CompletableSource;

import rx.LifecycleObservable;
import rx.LifecycleScopes;

import app.log.Logger2;
import logging.LoggerFactory;

import util.RxUtils;

public abstract class ToolbarActivity extends AppCompatActivity implements LifecycleScopes {
    /**
     * Shared by every subclass, under the name "Activity".
     */
    public static final Logger2 logger = LoggerFactory.getNamedLogger("Activity");

    public KProgressHUD progressHud;
    public Toolbar toolbar;

    /**
     * Subclasses return false to keep the toolbar out of the action bar; the flags in initToolbar
     * then apply only if some other action bar exists.
     */
    public boolean useSupportActionBar() {
        return true;
    }

    /**
     * 是否开启标题显示，默认true。
     *
     * @return 是否开启
     */
    public boolean isTitleEnabled() {
        return true;
    }

    /**
     * Defaults to isNavigationEnabled, so overriding either one to return false hides the up
     * arrow.
     */
    public boolean isHomeUpEnabled() {
        return isNavigationEnabled();
    }

    /**
     * Whether the toolbar shows the up arrow (see isHomeUpEnabled).
     */
    public boolean isNavigationEnabled() {
        return true;
    }

    public AppCompatActivity getActivity2() {
        return this;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * 初始化Toolbar
     */
    public final void initToolbar() {
        // Runs after the layout is set, so the lookup sees the new views; the field stays null
        // when the layout has no view with this id.
        toolbar = findViewById(R.id.toolbar);

        onToolbarInit();
        setupWindow();
        setupStatusBar();
        configureWindow();
        initStatusBar();
        applyTheme();
        showHelp();

        if (useSupportActionBar()) {
            setSupportActionBar(toolbar);
        }

        // getSupportActionBar may be null, for example when useSupportActionBar returns false, so
        // the flags are guarded.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeUpEnabled());
            actionBar.setDisplayShowTitleEnabled(isTitleEnabled());
        }
    }

    /**
     * 在initToolbar方法中调用，初始化Toolbar
     */
    public void onToolbarInit() {
    }

    /**
     * The same set-up step under the other names screens override; each runs in initToolbar right
     * after onToolbarInit.
     */
    public void setupWindow() {
    }

    public void setupStatusBar() {
    }

    public void configureWindow() {
    }

    public void initStatusBar() {
    }

    public void applyTheme() {
    }

    public void showHelp() {
    }

    /**
     * The root of the layout given to setContentView.
     */
    public View getContentView() {
        // Looked up as the first child of the android.R.id.content frame that setContentView
        // fills.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public View getContentLayout() {
        return getContentView();
    }

    public Toolbar getToolbar() {
        if (toolbar == null) {
            // Fails fast, so a missing toolbar shows up as a clear error instead of a later
            // NullPointerException.
            throw new RuntimeException("Toolbar不存在或者id不为'@+id/toolbar'");
        }
        return toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * AppCompat applies the activity's title to the action bar here, after onCreate; a title that
     * onCreate set on the toolbar itself becomes the activity's title first, so it stays.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (toolbar != null && toolbar.getTitle() != null) {
            setTitle(toolbar.getTitle());
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the activity goes away, and the field is cleared so no later call
        // reuses the old HUD.
        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return the newest intent instead of the one that created the
        // activity.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home (up) button goes through the same back handling as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar copy keeps the visible title in step once the toolbar exists; before
        // initToolbar only the activity title changes.
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar != null) {
            toolbar.setTitle(titleId);
        }
    }

    /**
     * 显示Progress控件
     */
    public void showProgress() {
        // Runs on the UI thread, so it can be called from background callbacks; one HUD is created
        // on first use and reused afterwards.
        this.runOnUiThread(() -> {
            if (progressHud == null) {
                progressHud = createProgressHud(this);
            }
            progressHud.show();
        });
    }

    /**
     * 关闭Progress控件
     */
    public void dismissProgress() {
        this.runOnUiThread(() -> {
            if (progressHud != null) {
                progressHud.dismiss();
            }
        });
    }

    public KProgressHUD createProgressHud(Context context) {
        ProgressBar bar = new ProgressBar(context);

        // The user can cancel it; it dims the screen by 30%, shows a plain ProgressBar as its
        // content and uses a 200 ms grace period.
        return KProgressHUD.create(context)
                .setCancellable(true)
                .setGracePeriod(200)
                .setWindowColor(android.R.color.transparent)
                .setDimAmount(0.3f)
                .setCustomView(bar);
    }

    public <T> LifecycleObservable<T> bindCompletable(CompletableSource source) {
        return RxUtils.autoDisposeWithScope(source);
    }

    public <T> LifecycleObservable<T> bindLifecycle() {
        return RxUtils.autoDispose(this);
    }

    public <T> LifecycleObservable<T> bindUntilDestroy() {
        // Passes ON_DESTROY to bindUntilEvent as the end of the scope.
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    public <T> LifecycleObservable<T> bindUntilEvent(Lifecycle.Event event) {
        return RxUtils.autoDisposeUntilEvent(this, event);
    }
}
