package com.fenmedex.app.component;

import activity.HudDialogFragment;

/**
 * The dialog fragment base under the name these screens extend: a HudDialogFragment (lifecycle
 * converters, main-thread handler).
 */
public abstract class BaseDialogFragment extends HudDialogFragment {
}
