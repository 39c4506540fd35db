/*
 * Connects five buttons in a FragmentProduct's view to its fields and to its one click handler,
 * and undoes that on unbind. The constructor finds each view by id in the source hierarchy and
 * casts it to Button into the matching target field. It also keeps the raw view privately and
 * gives it a debouncing listener that forwards the click to target.onViewClicked. unbind can run
 * once after construction: it clears the target's fields and every listener, and a second call
 * throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentProduct_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, and that null is how a repeated unbind is detected.
   */
  private FragmentProduct target;

  /**
   * Raw view references are kept apart from the target's fields so unbind can still detach the
   * listeners after it has nulled those fields.
   */
  private View thermoControlView;

  private View lightingView;

  private View securityProductsView;

  private View mainGatewayView;

  private View intelligentModuleView;

  @UiThread
  public FragmentProduct_ViewBinding(final FragmentProduct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.thermoControlId, "field 'thermoControlId' and method 'onViewClicked'");
    target.thermoControlId = Utils.castView(view, R.id.thermoControlId, "field 'thermoControlId'", Button.class);
    thermoControlView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightingId, "field 'lightingId' and method 'onViewClicked'");
    target.lightingId = Utils.castView(view, R.id.lightingId, "field 'lightingId'", Button.class);
    lightingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.securityProductsId, "field 'securityProductsId' and method 'onViewClicked'");
    target.securityProductsId = Utils.castView(view, R.id.securityProductsId, "field 'securityProductsId'", Button.class);
    securityProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainGatewayId, "field 'mainGatewayId' and method 'onViewClicked'");
    target.mainGatewayId = Utils.castView(view, R.id.mainGatewayId, "field 'mainGatewayId'", Button.class);
    mainGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligentModuleId, "field 'intelligentModuleId' and method 'onViewClicked'");
    target.intelligentModuleId = Utils.castView(view, R.id.intelligentModuleId, "field 'intelligentModuleId'", Button.class);
    intelligentModuleView = view;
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
    final FragmentProduct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a second unbind fails at the check above instead of
    // touching the nulled views.
    this.target = null;

    target.thermoControlId = null;
    target.lightingId = null;
    target.securityProductsId = null;
    target.mainGatewayId = null;
    target.intelligentModuleId = null;

    // Each listener is detached because the anonymous listener holds the target, and the view
    // would otherwise keep the fragment reachable.
    thermoControlView.setOnClickListener(null);
    thermoControlView = null;
    lightingView.setOnClickListener(null);
    lightingView = null;
    securityProductsView.setOnClickListener(null);
    securityProductsView = null;
    mainGatewayView.setOnClickListener(null);
    mainGatewayView = null;
    intelligentModuleView.setOnClickListener(null);
    intelligentModuleView = null;
  }
}
