/*
 * Abstract HUD fragment base whose onShow is an empty hook that chart fragments override.
 */
package app.chart;

import activity.HudFragment;

abstract public class ChartBaseFragment extends HudFragment {
    public void onShow() {
    }
}
