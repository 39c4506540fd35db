/*
 * Stores the incoming deep-link URI as pending for DeepLinkDispatcher, which ActivityAppHome
 * replays later, then hands off to WelcomeActivity and closes itself.
 */
package com.fenmedex.app.activity;

import activity.ToolbarActivity;

import deeplink.DeepLinkDispatcher;

import android.content.Intent;
import android.os.Bundle;

public class DeepLinkEntryActivity extends ToolbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info(getIntent().toString());
        DeepLinkDispatcher.setPendingUri(getIntent().getData());
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
        // Removes the transition animation so this pass-through screen is not noticed.
        overridePendingTransition(0, 0);
    }
}
