/*
 * Binds the views of the K7C2 clothes hanger screen to fields of its activity, routes nine button
 * clicks to the activity's handler methods, and undoes both on unbind. The constructor looks up
 * each view by id inside the given source view, casts it to the field's type and assigns it into
 * the target. For each clickable button it also keeps its own reference and attaches a debouncing
 * listener that calls one handler. After construction, unbind may run only once: it nulls the
 * target's fields, then detaches each listener through the kept references.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements Unbinder so whoever holds this object can release every binding with a single unbind
 * call.
 */
public class ActivityDeviceClothesHangerK7C2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which treats null here
   * as a sign it already ran.
   */
  private ActivityDeviceClothesHangerK7C2 target;

  /**
   * Each of these View fields holds the same button object as the matching target field, so unbind
   * can still remove its click listener after the target's field has been nulled.
   */
  private View powerButton;

  private View heightButton;

  private View airDryButton;

  private View fireDryButton;

  private View sterilizeButton;

  private View lightButton;

  private View dryButton;

  private View syncSunButton;

  private View anionButton;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners. Each lookup
   * throws, with the description string in the message, when the id is absent from source or the
   * view has the wrong type, so a layout missing any of these ids cannot be bound at all.
   */
  @UiThread
  public ActivityDeviceClothesHangerK7C2_ViewBinding(ActivityDeviceClothesHangerK7C2 target,
      View source) {
    this.target = target;

    target.mTextDianJi = Utils.findRequiredViewAsType(source, R.id.textDianJi, "field 'mTextDianJi'", TextView.class);
    target.mTextAirDryTimer = Utils.findRequiredViewAsType(source, R.id.textAirDryTimer, "field 'mTextAirDryTimer'", TextView.class);
    target.mTextFireDryTimer = Utils.findRequiredViewAsType(source, R.id.textFireDryTimer, "field 'mTextFireDryTimer'", TextView.class);
    target.mTextSterilizeTimer = Utils.findRequiredViewAsType(source, R.id.textSterilizeTimer, "field 'mTextSterilizeTimer'", TextView.class);
    target.mTextWorkStatus = Utils.findRequiredViewAsType(source, R.id.textWorkStatus, "field 'mTextWorkStatus'", TextView.class);
    target.mTextLightTimer = Utils.findRequiredViewAsType(source, R.id.textLightTimer, "field 'mTextLightTimer'", TextView.class);
    target.mTextPower = Utils.findRequiredViewAsType(source, R.id.textPower, "field 'mTextPower'", TextView.class);
    // Reused for every button: the view is found once, cast into the target's Button field,
    // remembered in this class's field, and then given its listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    powerButton = view;
    // The debouncing listener passes each accepted click to doClick, which ignores its view
    // argument and calls the target's handler with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHeight, "field 'mButtonHeight' and method 'onHeightClicked'");
    target.mButtonHeight = Utils.castView(view, R.id.buttonHeight, "field 'mButtonHeight'", Button.class);
    heightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAirDry, "field 'mButtonAirDry' and method 'onAirDryClicked'");
    target.mButtonAirDry = Utils.castView(view, R.id.buttonAirDry, "field 'mButtonAirDry'", Button.class);
    airDryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAirDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFireDry, "field 'mButtonFireDry' and method 'onFireDryClicked'");
    target.mButtonFireDry = Utils.castView(view, R.id.buttonFireDry, "field 'mButtonFireDry'", Button.class);
    fireDryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFireDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSterilize, "field 'mButtonSterilize' and method 'onSterilizeClicked'");
    target.mButtonSterilize = Utils.castView(view, R.id.buttonSterilize, "field 'mButtonSterilize'", Button.class);
    sterilizeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSterilizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLight, "field 'mButtonLight' and method 'onLightClicked'");
    target.mButtonLight = Utils.castView(view, R.id.buttonLight, "field 'mButtonLight'", Button.class);
    lightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLightClicked();
      }
    });
    // This text view is looked up between the button bindings; the order has no effect on the
    // result, because each id is resolved independently.
    target.mTextAnionTimer = Utils.findRequiredViewAsType(source, R.id.textAnionTimer, "field 'mTextAnionTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonDry, "field 'mButtonDry' and method 'onDryClicked'");
    target.mButtonDry = Utils.castView(view, R.id.buttonDry, "field 'mButtonDry'", Button.class);
    dryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSyncSun, "field 'mButtonSyncSun' and method 'onSyncSunClicked'");
    target.mButtonSyncSun = Utils.castView(view, R.id.buttonSyncSun, "field 'mButtonSyncSun'", Button.class);
    syncSunButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSyncSunClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAnion, "field 'mButtonAnion' and method 'onAnionClicked'");
    target.mButtonAnion = Utils.castView(view, R.id.buttonAnion, "field 'mButtonAnion'", Button.class);
    anionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAnionClicked();
      }
    });
    // The air dry, fire dry and anion indicators bind as GifImageView while the sterilize and
    // light indicators bind as plain ImageView, so the layout must declare matching types or the
    // cast fails.
    target.mGifAirDry = Utils.findRequiredViewAsType(source, R.id.gifAirDry, "field 'mGifAirDry'", GifImageView.class);
    target.mGifFireDry = Utils.findRequiredViewAsType(source, R.id.gifFireDry, "field 'mGifFireDry'", GifImageView.class);
    target.mGifAnion = Utils.findRequiredViewAsType(source, R.id.gifAnion, "field 'mGifAnion'", GifImageView.class);
    target.mImageSterilize = Utils.findRequiredViewAsType(source, R.id.imageSterilize, "field 'mImageSterilize'", ImageView.class);
    target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'", ImageView.class);
    target.mTextPrompt = Utils.findRequiredViewAsType(source, R.id.textPrompt, "field 'mTextPrompt'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields and
   * listeners below are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceClothesHangerK7C2 target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the activity holds to the bound views.
    target.mTextDianJi = null;
    target.mTextAirDryTimer = null;
    target.mTextFireDryTimer = null;
    target.mTextSterilizeTimer = null;
    target.mTextWorkStatus = null;
    target.mTextLightTimer = null;
    target.mTextPower = null;
    target.mButtonPower = null;
    target.mButtonHeight = null;
    target.mButtonAirDry = null;
    target.mButtonFireDry = null;
    target.mButtonSterilize = null;
    target.mButtonLight = null;
    target.mTextAnionTimer = null;
    target.mButtonDry = null;
    target.mButtonSyncSun = null;
    target.mButtonAnion = null;
    target.mGifAirDry = null;
    target.mGifFireDry = null;
    target.mGifAnion = null;
    target.mImageSterilize = null;
    target.mImageLight = null;
    target.mTextPrompt = null;

    // Each listener reaches the target through its anonymous class, so it is detached before its
    // reference is dropped; otherwise a click after unbind would still call into the activity.
    powerButton.setOnClickListener(null);
    powerButton = null;
    heightButton.setOnClickListener(null);
    heightButton = null;
    airDryButton.setOnClickListener(null);
    airDryButton = null;
    fireDryButton.setOnClickListener(null);
    fireDryButton = null;
    sterilizeButton.setOnClickListener(null);
    sterilizeButton = null;
    lightButton.setOnClickListener(null);
    lightButton = null;
    dryButton.setOnClickListener(null);
    dryButton = null;
    syncSunButton.setOnClickListener(null);
    syncSunButton = null;
    anionButton.setOnClickListener(null);
    anionButton = null;
  }
}
