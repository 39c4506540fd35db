/*
 * Shows the LedSceneBinding layout under a toolbar and does nothing else: onCreate inflates the
 * binding and sets its root as the content view, and the toolbar hooks request the support action
 * bar.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.LedSceneBinding;

import android.os.Bundle;
import android.view.LayoutInflater;

public class ActivityDeviceLedK12C1Scene extends ToolbarActivity {


    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LedSceneBinding binding = LedSceneBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
