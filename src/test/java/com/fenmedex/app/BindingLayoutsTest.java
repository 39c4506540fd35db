/*
 * Lists the class files of two binding packages on the test classpath and calls a static inflate
 * on each, using an inflater themed with AppTheme. Every failure is collected with its root cause
 * instead of stopping at the first. The test fails if nothing was inflated or if any binding
 * failed.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every ViewBinding class in the build inflates its layout through its static inflate (LayoutInflater,
 * or LayoutInflater, null parent, false where that is the only one):
 * the layout's root has the binding's type and holds each view that bind() looks up, of its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    private static final String[] PACKAGES = {"app.binding", "com.fenmedex.app.databinding"};

    /** Bindings of an older form of a layout that the built screen inflates in its newer form (README). */
    private static final List<String> OLDER_FORMS = List.of("app.binding.FreshAirSystemBinding");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            // A package compiled to a folder gives a directory URL whose listing holds its class
            // files; a package that cannot be found gives null and is scanned as empty.
            URL dir = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
            String[] names = dir == null ? new String[0] : new File(dir.toURI()).list();
            for (String file : names) {
                // Names with $ are nested classes, not bindings.
                if (!file.endsWith(".class") || file.contains("$") || OLDER_FORMS.contains(pkg + "." + file.replace(".class", ""))) {
                    continue;
                }
                // Drops the six characters of ".class" to get the class name.
                Class<?> c = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                Method inflate = staticMethod(c, LayoutInflater.class);
                Method inflateInto = staticMethod(c, LayoutInflater.class, ViewGroup.class, boolean.class);
                // Classes with no static inflate of either form are skipped and not counted.
                if (inflate == null && inflateInto == null) {
                    continue;
                }
                try {
                    // The one-argument form is preferred; the three-argument form gets a null
                    // parent and false, so nothing is attached.
                    if (inflate != null) {
                        inflate.invoke(null, inflater);
                    } else {
                        inflateInto.invoke(null, inflater, null, false);
                    }
                    inflated++;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Walks to the deepest cause, stopping where a throwable names itself as its
                    // cause, so the report shows the inflation error itself.
                    while (cause.getCause() != null && cause.getCause() != cause) {
                        cause = cause.getCause();
                    }
                    failures.add(c.getName() + ": " + cause);
                }
            }
        }
        // Stops an empty scan from passing, for example when neither package resolves to a
        // directory.
        assertTrue("no binding class found", inflated > 0);
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Method staticMethod(Class<?> c, Class<?>... params) {
        try {
            Method m = c.getMethod("inflate", params);
            // A non-static inflate counts as absent, just like a missing one.
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
