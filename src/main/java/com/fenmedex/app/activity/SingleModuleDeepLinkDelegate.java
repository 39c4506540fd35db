/*
 * Deep-link dispatcher delegate that resolves links using only the single DeepLinkModule passed
 * in.
 */
package com.fenmedex.app.activity;

import deeplink.DeepLinkModule;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class SingleModuleDeepLinkDelegate extends BaseDeepLinkDelegate {
    public SingleModuleDeepLinkDelegate(DeepLinkModule targetModule) {
        super(Arrays.asList(targetModule));
    }
}
