/*
 * Hosts one fragment, named in the launching intent, under a toolbar. Callers build the intent
 * with createIntent or startWithTitleRes, which store the fragment class, its argument bundle and
 * a title under "class", "args" and "title". onCreate reads those keys back, along with the
 * optional "is_light_toolbar", "toolbar_background_color" and "subtitle", to style the toolbar and
 * status bar and then add the fragment. Back presses go to the fragment first, and while the
 * screen is resumed a MessageEvent on the EventBus shows a toast and closes it.
 */
package com.fenmedex.app.activity;

import activity.BackPressHandler;
import activity.BaseArgumentActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenmedex.app.R;

import java.util.Objects;

import event.MessageEvent;
import ui.ToastUtils2;
import util.EventBus;

public class SimpleContainerActivity extends BaseArgumentActivity {

    /**
     * Turns the string resource into text and delegates to createIntent. It only returns the
     * intent; the caller still has to pass it to startActivity.
     */
    public static Intent startWithTitleRes(Context context, Class<? extends Fragment> clz, Bundle args, int titleRes) {
        String title = context.getString(titleRes);
        return createIntent(context, clz, args, title);
    }

    public static Intent createIntent(Context context, Class<? extends Fragment> clz, Bundle args, String title) {
        Intent intent = new Intent(context, SimpleContainerActivity.class);
        // A Class is Serializable, so it travels as a serializable extra and onCreate reads it
        // back with getSerializableExtra.
        intent.putExtra("class", clz);
        intent.putExtra("args", args);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BackPressHandler) {
            // A handler that returns false has consumed the press, so the activity stays open. A
            // true result, or a fragment that is not a BackPressHandler, falls through to the
            // default behavior.
            if (!((BackPressHandler) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * A page's MessageEvent (a password saved) is shown, and the page closes. Only the screen in
     * front listens, so the screens behind it stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().observe(MessageEvent.class)
                .to(bindUntilPause())
                .subscribe(event -> {
                    ToastUtils2.show(this, event.getText());
                    finish();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isLightToolbar = getIntent().getBooleanExtra("is_light_toolbar", false);

        // The theme is applied before setContentView, so the inflated layout picks it up.
        if (isLightToolbar) {
            setTheme(R.style.AppTheme_LightToolbar);
        }

        setContentView(R.layout.activity_simple_container);

        // 检查是否传递了颜色值，设置 Toolbar 背景颜色
        if (getIntent().hasExtra("toolbar_background_color")) {
            // The default 0 is never used here because hasExtra was checked. In the light-toolbar
            // branch below, though, the same extra also colors the status bar, and if it is absent
            // there, 0 gives a fully transparent bar.
            int toolbarBackgroundColor = getIntent().getIntExtra("toolbar_background_color", 0);
            getToolbar().setBackgroundColor(toolbarBackgroundColor);
        }

        // 根据 isLightToolbar 设置状态栏样式
        if (isLightToolbar) {
            // 黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 状态栏颜色与 Toolbar 背景色一致
            getWindow().setStatusBarColor(getIntent().getIntExtra("toolbar_background_color", 0));
        } else {
            // 白色字体
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // With LAYOUT_FULLSCREEN the content extends under the status bar. This padding keeps
            // the toolbar below it.
            getToolbar().setFitsSystemWindows(true);

            // 状态栏颜色设置为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // This is an unchecked cast. If "class" is missing, clz is null and requireNonNull below
        // throws.
        Class<? extends Fragment> clz = (Class<? extends Fragment>) getIntent().getSerializableExtra("class");
        Bundle args = getIntent().getBundleExtra("args");
        String title = getIntent().getStringExtra("title");
        String subtitle = getIntent().getStringExtra("subtitle");

        if (title != null) {
            setTitle(title);
        }

        if (subtitle != null) {
            getToolbar().setSubtitle(subtitle);
        }

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // under its class-name tag, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, Objects.requireNonNull(clz), args, clz.getName())
                    .commit();
        }
    }
}
