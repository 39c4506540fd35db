/*
 * Stand-in for DeepLinkDispatch (com.airbnb.deeplinkdispatch, served by no registry here):
 * BaseDeepLinkDelegate, which opens the activity that the modules' tables give for the URI an
 * activity was started with: a class, or a static intent factory (Context, Bundle of the parameters)
 * whose own data URI stays. The URI's {parameters} and query parameters go into the extras, with
 * is_deep_link_flag true and deep_link_uri.
 * Written from this app's calls.
 */
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    public static final String IS_DEEP_LINK = "is_deep_link_flag";
    public static final String EXTRA_URI = "deep_link_uri";

    private final List<? extends Parser> loaders;

    public BaseDeepLinkDelegate(List<? extends Parser> loaders) {
        this.loaders = new ArrayList<>(loaders);
    }

    public DeepLinkEntry findEntry(String uriString) {
        for (Parser loader : loaders) {
            DeepLinkEntry entry = loader.parseUri(uriString);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent == null ? null : sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = findEntry(uriString);
        if (entry == null) {
            return new DeepLinkResult(false, uriString, "DeepLinkEntry cannot be found");
        }
        Map<String, String> parameters = entry.getParameters(uriString);
        Bundle extras = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        if (parameters != null) {
            for (Map.Entry<String, String> p : parameters.entrySet()) {
                extras.putString(p.getKey(), p.getValue());
            }
        }
        extras.putBoolean(IS_DEEP_LINK, true);
        extras.putString(EXTRA_URI, uriString);
        try {
            Intent intent;
            if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                intent = new Intent(activity, entry.getActivityClass());
            } else {
                Method method = entry.getActivityClass().getMethod(entry.getMethod(), android.content.Context.class, Bundle.class);
                intent = (Intent) method.invoke(null, activity, extras);
            }
            intent.setAction(sourceIntent.getAction());
            if (intent.getData() == null) {
                intent.setData(uri);
            }
            intent.putExtras(extras);
            activity.startActivity(intent);
            return new DeepLinkResult(true, uriString, null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new DeepLinkResult(false, uriString, "Could not deep link to method: " + entry.getMethod() + " (" + e + ")");
        }
    }
}
