/*
 * A BottomSheetDialog that opens fully expanded and cannot be dragged away, with a helper to
 * recolor its sheet container. Both look up the Material design_bottom_sheet FrameLayout through
 * the AppCompat delegate and do nothing when it is absent.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExpandedBottomSheetDialog extends BottomSheetDialog {

    public ExpandedBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The container exists only after the dialog has built its content, so calling this earlier
     * finds null and changes nothing.
     */
    public void setSheetBackgroundColor(@ColorInt int color) {
        // 获取BottomSheet的根View
        View bottomSheet = (FrameLayout) getDelegate()
                .findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            // 设置背景颜色
            bottomSheet.setBackgroundColor(color);
            // 同时设置背景着色
            bottomSheet.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super must run first because it builds the sheet container that the lookup below needs.
        super.onCreate(savedInstanceState);
        FrameLayout bottomSheet = (FrameLayout) getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Starting expanded and not hideable means a downward drag cannot hide the sheet, so
            // the dialog closes only by other means.
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // 设置初始状态为展开
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // 禁止下拉隐藏
            behavior.setHideable(false);
        }
    }
}
