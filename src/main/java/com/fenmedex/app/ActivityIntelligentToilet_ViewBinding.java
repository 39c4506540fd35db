/*
 * Wires an ActivityIntelligentToilet's views from a source view. The constructor looks up fifteen
 * required views by id, stores them in the activity's fields, and gives the four button views
 * debounced click listeners that call the activity's matching click methods. unbind reverses this
 * by clearing the same fields and detaching the listeners. It works only once per binding, because
 * it throws once the target has been cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class ActivityIntelligentToilet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private ActivityIntelligentToilet target;

  /**
   * The raw view of each clickable button is kept here so that unbind can still detach its
   * listener after the activity's typed field has been set to null.
   */
  private View viewButtonUp;

  private View viewButtonPower;

  private View viewButtonStop;

  private View viewButtonDown;

  @UiThread
  public ActivityIntelligentToilet_ViewBinding(final ActivityIntelligentToilet target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View and then cast to the
    // field type, so one lookup serves both the field and the listener.
    View view;
    target.viewpagerMessage = Utils.findRequiredViewAsType(source, R.id.viewpagerMessage, "field 'viewpagerMessage'", ViewPager.class);
    target.indicatorMessage = Utils.findRequiredViewAsType(source, R.id.indicatorMessage, "field 'indicatorMessage'", CircleIndicator.class);
    // If the layout has no view with this id, the lookup throws an exception naming the described
    // field and method, so construction fails instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.buttonUp, "field 'buttonUp' and method 'clickButtonUp'");
    target.buttonUp = Utils.castView(view, R.id.buttonUp, "field 'buttonUp'", ImageButton.class);
    viewButtonUp = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // rapid double tap calls clickButtonUp once; the other three buttons behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'buttonPower' and method 'clickButtonPower'");
    target.buttonPower = Utils.castView(view, R.id.buttonPower, "field 'buttonPower'", ImageButton.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonStop, "field 'buttonStop' and method 'clickButtonStop'");
    target.buttonStop = Utils.castView(view, R.id.buttonStop, "field 'buttonStop'", ImageButton.class);
    viewButtonStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDown, "field 'buttonDown' and method 'clickButtonDown'");
    target.buttonDown = Utils.castView(view, R.id.buttonDown, "field 'buttonDown'", ImageButton.class);
    viewButtonDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonDown();
      }
    });
    target.viewpagerButton = Utils.findRequiredViewAsType(source, R.id.viewpagerButton, "field 'viewpagerButton'", ViewPager.class);
    target.indicatorButton = Utils.findRequiredViewAsType(source, R.id.indicatorButton, "field 'indicatorButton'", CircleIndicator.class);
    // The seven image views are bound for field access only and get no listeners, so unbind needs
    // no saved view for them.
    target.imageWash = Utils.findRequiredViewAsType(source, R.id.imageWash, "field 'imageWash'", ImageView.class);
    target.imageRinse = Utils.findRequiredViewAsType(source, R.id.imageRinse, "field 'imageRinse'", ImageView.class);
    target.imageStoving = Utils.findRequiredViewAsType(source, R.id.imageStoving, "field 'imageStoving'", ImageView.class);
    target.imageSave = Utils.findRequiredViewAsType(source, R.id.imageSave, "field 'imageSave'", ImageView.class);
    target.imageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'imageLight'", ImageView.class);
    target.imageDeodorization = Utils.findRequiredViewAsType(source, R.id.imageDeodorization, "field 'imageDeodorization'", ImageView.class);
    target.imageClean = Utils.findRequiredViewAsType(source, R.id.imageClean, "field 'imageClean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else is cleared, so
    // a second unbind call hits the null check and throws instead of touching the views again.
    ActivityIntelligentToilet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerMessage = null;
    target.indicatorMessage = null;
    target.buttonUp = null;
    target.buttonPower = null;
    target.buttonStop = null;
    target.buttonDown = null;
    target.viewpagerButton = null;
    target.indicatorButton = null;
    target.imageWash = null;
    target.imageRinse = null;
    target.imageStoving = null;
    target.imageSave = null;
    target.imageLight = null;
    target.imageDeodorization = null;
    target.imageClean = null;

    // Listeners are removed through the saved views because the activity's button fields are
    // already null at this point.
    viewButtonUp.setOnClickListener(null);
    viewButtonUp = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonStop.setOnClickListener(null);
    viewButtonStop = null;
    viewButtonDown.setOnClickListener(null);
    viewButtonDown = null;
  }
}
