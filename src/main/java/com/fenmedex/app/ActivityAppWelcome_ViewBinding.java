/*
 * Binds ActivityAppWelcome's pager, done button and indicator from a source view and wires the
 * button's click to target.onClick. The button is found once, cast for the field, and kept in
 * buttonDoneView so unbind can detach its listener. Clicks go through a debouncing listener that
 * ignores rapid repeat clicks. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class ActivityAppWelcome_ViewBinding implements Unbinder {
  private ActivityAppWelcome target;

  private View buttonDoneView;

  @UiThread
  public ActivityAppWelcome_ViewBinding(final ActivityAppWelcome target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick();
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppWelcome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButtonDone = null;
    target.mIndicator = null;

    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
