package com.fenmedex.app.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.fenmedex.app.R;

import java.util.Collections;
import java.util.List;

/**
 * Components that may start only after the user has accepted the agreement. SplashActivity runs
 * this initializer on that path; it is not listed for InitializationProvider.
 */
public class DelayInitializer implements Initializer<Object> {

    @Override
    public Object create(Context context) {
        // SplashActivity withholds data collection on every launch until this point.
        JCollectionAuth.setAuth(context, true);

        if (context.getResources().getBoolean(R.bool.is_jpush_enabled)) {
            JPushInterface.init(context);
        }
        return null;
    }

    /**
     * The ad plugin starts with the other delayed components, before this one.
     */
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(AdInitializer.class);
    }
}
