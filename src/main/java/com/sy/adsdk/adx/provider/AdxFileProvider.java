/*
 * A FileProvider whose onCreate also attaches the Application to AppLifecycleManager with true, so
 * the lifecycle manager gets a context when the provider is created; any failure is swallowed and
 * onCreate still returns true.
 */
package com.sy.adsdk.adx.provider;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.sy.adsdk.core.AppLifecycleManager;
import com.sy.adsdk.core.Logger2;

public class AdxFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        try {
            Logger2.instance.logInfo("AdxFileProvider context=" + getContext());
            if (getContext() instanceof Application) {
                AppLifecycleManager.INSTANCE.attach((Application) getContext(), true);
            }
        } catch (Throwable t) {

        }
        return true;
    }
}
