/*
 * A bottom-sheet dialog fragment that opens fully expanded, with its height set to the display
 * height minus a configurable offset. onStart finds the sheet container inside the
 * BottomSheetDialog made by onCreateDialog, sets its height from computeSheetHeight and stores its
 * BottomSheetBehavior in behavior. The lifecycle helpers return RxUtils auto-dispose scopes tied
 * to this fragment. onDetach dismisses and clears any progress HUD that a subclass left in hud.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import rx.LifecycleObservable;
import rx.LifecycleScopes;
import util.RxUtils;

public class BottomSheetFragment extends BottomSheetDialogFragment implements LifecycleScopes {

    /**
     * The number of pixels taken off the display height. It is read on each onStart, so a change
     * takes effect at the next start.
     */
    public int offset = 0;

    public KProgressHUD hud;

    /**
     * This is set in onStart once the sheet container is found. It stays null before then, and
     * also when there is no dialog or container.
     */
    public BottomSheetBehavior behavior;


    /**
     * Returns the display height minus offset: for example, a 2340-pixel display with offset 200
     * gives 2140. It falls back to 1920 when there is no context or window manager.
     */
    private int computeSheetHeight(){

        Context c = getContext();
        if (c != null) {
            WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);

            Point size = new Point();

            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(size);

                return size.y - getOffset();
            }
        }
        return 1920;
    }


    /**
     * A scope with no explicit end event. lifecycleUntil passes the event to RxUtils instead.
     */
    public <T> LifecycleObservable<T> lifecycle() {
        return RxUtils.autoDispose(this);
    }

    public <T> LifecycleObservable<T> lifecycleUntilDestroy() {
        return lifecycleUntil(Lifecycle.Event.ON_DESTROY);
    }

    public <T> LifecycleObservable<T> lifecycleUntil(Lifecycle.Event event) {
        return RxUtils.autoDispose(this, event);
    }


    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a context, the superclass builds the dialog instead.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        // The HUD is dismissed before the field is cleared, so a showing HUD is not left on screen
        // after the fragment leaves its activity.
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast assumes the dialog is a BottomSheetDialog from onCreateDialog. getDialog is
        // null when the fragment has no dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog != null) {

            FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

                // The height is recomputed on every start, so a changed offset or screen size
                // applies when the fragment starts again.
                lp.height = this.computeSheetHeight();

                behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens the sheet fully expanded instead of at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The fragment's flag is always recorded, so a call made before the dialog is created
        // still applies to it; an existing dialog is also changed.
        super.setCancelable(cancelable);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
    }


    /**
     * Does nothing when there is no dialog yet or the sheet container is not found.
     */
    public void setSheetColor(int color) {

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }

        FrameLayout design_bottom_sheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != design_bottom_sheet) {
            design_bottom_sheet.setBackgroundColor(color);
            // The tint is set to the same colour, so an existing background tint list cannot alter
            // the colour just set.
            design_bottom_sheet.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }


}
