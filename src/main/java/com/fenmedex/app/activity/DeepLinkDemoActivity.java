/*
 * Demo screen reachable through both deep-link annotations; it reports whether it was opened from
 * a deep link and, if so, prints the intent extras.
 */
package com.fenmedex.app.activity;

import activity.ToolbarActivity;

import app.binding.DemoDeeplinkBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenmedex.app.component.deepLink.AppDeepLink;
import com.fenmedex.app.component.deepLink.InternalDeepLink;

@InternalDeepLink
@AppDeepLink
public class DeepLinkDemoActivity extends ToolbarActivity {

    public DemoDeeplinkBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DemoDeeplinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    public final void init() {
        Intent intent = getIntent();
        // The is_deep_link_flag extra decides which text is shown; a missing extras bundle is
        // replaced by an empty one so the text always prints a bundle.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            binding.textView.setText("我是从DeepLink来的，参数是：" + bundle);
        } else {
            binding.textView.setText("我是从其它Activity启动的");
        }
    }

    /**
     * Static deep-link factory that ignores its bundle and returns a plain intent for this
     * activity.
     */
    @AppDeepLink()
    public static Intent test2(Context context, Bundle bundle) {
        return new Intent(context, DeepLinkDemoActivity.class);
    }
}
