package a8;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens a collapsed bottom sheet and collapses an open one (index 0: its title bar), as the
 * sibling screens' pull bars do: any state other than expanded expands it.
 */
public final class SheetToggleListener implements View.OnClickListener {

    public final BottomSheetBehavior<?> behavior;
    public final int index;

    public SheetToggleListener(BottomSheetBehavior<?> behavior, int index) {
        this.behavior = behavior;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
