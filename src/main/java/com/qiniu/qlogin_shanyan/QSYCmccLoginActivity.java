/*
 * Hosts the SDK's CMCC login screen and passes its lifecycle to a LoginHelper. Creation and resume
 * are reported to the helper, and destruction clears the two global callbacks kept in ConfigKt.
 */
package com.qiniu.qlogin_shanyan;

import android.os.Bundle;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.qiniu.qlogin_core.ConfigKt;

import helper.LoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class QSYCmccLoginActivity extends CmccLoginActivity {
    /**
     * Built on the first getHelper call, which onCreate makes after super.onCreate.
     */
    public final Lazy helperLazy = LazyKt.lazy(() -> new LoginHelper(this));

    public final LoginHelper getHelper() {
        return (LoginHelper) this.helperLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getHelper().onActivityCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getHelper().getClass();
        // Nulls the global close-activity and privacy-checkbox callbacks once this screen is
        // destroyed.
        ConfigKt.setCloseActivityCall(null);
        ConfigKt.setSetPrivacyCheckBoxCall(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is notified after the SDK's own resume work.
        getHelper().onActivityResumed();
    }
}
