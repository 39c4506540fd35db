/*
 * Connects FragmentService's five buttons to its fields and sends each click to its onViewClicked,
 * then undoes that wiring on unbind. For each id, the constructor finds the view in the source
 * hierarchy, casts it to Button into the target field, keeps the raw view, and sets a debouncing
 * listener. unbind can run once: it nulls the target and its fields, detaches each listener, and
 * throws on a repeat call.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentService_ViewBinding implements Unbinder {
  private FragmentService target;

  /**
   * Raw views are held separately so unbind can remove the listeners after the target's button
   * fields have been cleared.
   */
  private View smartHotelView;

  private View smartHomelView;

  private View smartSchoolView;

  private View smartWorkView;

  private View farmPlantView;

  @UiThread
  public FragmentService_ViewBinding(final FragmentService target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, with a message naming both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.smartHotelId, "field 'smartHotelId' and method 'onViewClicked'");
    target.smartHotelId = Utils.castView(view, R.id.smartHotelId, "field 'smartHotelId'", Button.class);
    smartHotelView = view;
    // Repeat clicks that arrive before the debouncing listener re-enables are dropped, so one
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartHomelId, "field 'smartHomelId' and method 'onViewClicked'");
    target.smartHomelId = Utils.castView(view, R.id.smartHomelId, "field 'smartHomelId'", Button.class);
    smartHomelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartSchoolId, "field 'smartSchoolId' and method 'onViewClicked'");
    target.smartSchoolId = Utils.castView(view, R.id.smartSchoolId, "field 'smartSchoolId'", Button.class);
    smartSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartWorkId, "field 'smartWorkId' and method 'onViewClicked'");
    target.smartWorkId = Utils.castView(view, R.id.smartWorkId, "field 'smartWorkId'", Button.class);
    smartWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.farmPlantId, "field 'farmPlantId' and method 'onViewClicked'");
    target.farmPlantId = Utils.castView(view, R.id.farmPlantId, "field 'farmPlantId'", Button.class);
    farmPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final FragmentService target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so that any later unbind reaches the check above and throws.
    this.target = null;

    target.smartHotelId = null;
    target.smartHomelId = null;
    target.smartSchoolId = null;
    target.smartWorkId = null;
    target.farmPlantId = null;

    // Detaching matters because each listener captures the fragment, and a view that outlives the
    // binding would otherwise keep it alive.
    smartHotelView.setOnClickListener(null);
    smartHotelView = null;
    smartHomelView.setOnClickListener(null);
    smartHomelView = null;
    smartSchoolView.setOnClickListener(null);
    smartSchoolView = null;
    smartWorkView.setOnClickListener(null);
    smartWorkView = null;
    farmPlantView.setOnClickListener(null);
    farmPlantView = null;
  }
}
