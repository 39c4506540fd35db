/*
 * Registers with AndroidX App Startup an initializer that depends on no other initializer and
 * whose create does no work, returning null.
 */
package com.fenmedex.app.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class AuditInitializer implements Initializer {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        return null;
    }

}
