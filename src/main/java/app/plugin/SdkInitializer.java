/*
 * Implements AdPlugin with an init that ignores the context and does nothing.
 */
package app.plugin;

import pluginapi.AdPlugin;

import android.content.Context;

public class SdkInitializer implements AdPlugin {

    @Override
    public void init(Context context) {
    }
}
