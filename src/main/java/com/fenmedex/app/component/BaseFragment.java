package com.fenmedex.app.component;

import activity.HudFragment;

/**
 * The fragment base under the name these screens extend: a HudFragment (progress hud, logger,
 * lifecycle converters).
 */
public abstract class BaseFragment extends HudFragment {
}
