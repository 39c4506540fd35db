/*
 * Callbacks for a loaded asset with its composition, and for a layer property change at a given
 * time.
 */
package app.lottie;

import app.lottie.value.Composition;

import java.util.List;

public interface AnimationCallback {
    void onAssetLoaded(Object asset, Composition composition);

    void onLayerChanged(AdItem layer, int time, List keyPaths, AdItem property);
}
