package com.fenmedex.app.component;

import activity.BottomSheetFragment;

/**
 * The bottom sheet fragment base under the name these screens extend (see BottomSheetFragment).
 */
public class BaseBSDialogFragment extends BottomSheetFragment {
}
