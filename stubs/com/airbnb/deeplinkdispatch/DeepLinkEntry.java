/*
 * Stand-in for DeepLinkDispatch (com.airbnb.deeplinkdispatch, served by no registry here):
 * DeepLinkEntry, one URI template ("scheme://host/path/{param}") and the activity it opens.
 * Written from this app's calls.
 */
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkEntry {
    public enum Type {
        CLASS, METHOD
    }

    private final String uriTemplate;
    private final Type type;
    private final Class<?> activityClass;
    private final String method;

    public DeepLinkEntry(String uriTemplate, Type type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public Type getType() {
        return type;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getMethod() {
        return method;
    }

    /** The {name} parts of the template with the values that uri has in their place, or null if it does not match. */
    public Map<String, String> getParameters(String uri) {
        Uri template = Uri.parse(uriTemplate);
        Uri given = Uri.parse(uri);
        if (!eq(template.getScheme(), given.getScheme()) || !eq(template.getHost(), given.getHost())) {
            return null;
        }
        List<String> expected = template.getPathSegments();
        List<String> actual = given.getPathSegments();
        if (expected.size() != actual.size()) {
            return null;
        }
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < expected.size(); i++) {
            String e = expected.get(i);
            if (e.startsWith("{") && e.endsWith("}")) {
                parameters.put(e.substring(1, e.length() - 1), actual.get(i));
            } else if (!e.equals(actual.get(i))) {
                return null;
            }
        }
        for (String name : given.getQueryParameterNames()) {
            parameters.put(name, given.getQueryParameter(name));
        }
        return parameters;
    }

    public boolean matches(String uri) {
        return getParameters(uri) != null;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
