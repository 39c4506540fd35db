package com.fenmedex.app.component.deepLink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (or a static intent factory) that links from outside the app open. The URIs
 * themselves are listed in deeplink.DeepLinkModule.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AppDeepLink {
    String[] value() default {};
}
