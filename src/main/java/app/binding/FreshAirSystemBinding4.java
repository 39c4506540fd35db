/*
 * Binds a layout rooted in a LinearLayout to typed fields for five image buttons, a ring image, a
 * RelativeLayout, six text views and a toolbar. Either inflate method funnels into bind. bind
 * resolves all fourteen children by id in a fixed order and constructs the holder only when every
 * lookup succeeds. The first missing child stops the lookups and is reported in a
 * NullPointerException. All fields are final, so a holder never changes which views it points at.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirSystemBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final ImageView imageRing;

  /**
   * Typed RelativeLayout whatever its name says. bind assigns its lookup to this type, so the view
   * with R.id.numberLinearLayout must be a RelativeLayout or a subclass. Otherwise bind fails with
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout numberLinearLayout;

  @NonNull
  public final TextView textAirQuality;

  @NonNull
  public final TextView textAirSupply;

  @NonNull
  public final TextView textExhaustAir;

  @NonNull
  public final TextView textPlaceZero;

  @NonNull
  public final TextView textPm25;

  @NonNull
  public final TextView textTargetPm25;

  @NonNull
  public final MaterialToolbar toolbar;

  public FreshAirSystemBinding4(@NonNull LinearLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonFan, @NonNull ImageButton buttonLock,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
      @NonNull ImageView imageRing, @NonNull RelativeLayout numberLinearLayout,
      @NonNull TextView textAirQuality, @NonNull TextView textAirSupply,
      @NonNull TextView textExhaustAir, @NonNull TextView textPlaceZero,
      @NonNull TextView textPm25, @NonNull TextView textTargetPm25,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonFan = buttonFan;
    this.buttonLock = buttonLock;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageRing = imageRing;
    this.numberLinearLayout = numberLinearLayout;
    this.textAirQuality = textAirQuality;
    this.textAirSupply = textAirSupply;
    this.textExhaustAir = textExhaustAir;
    this.textPlaceZero = textPlaceZero;
    this.textPm25 = textPm25;
    this.textTargetPm25 = textTargetPm25;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attach; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FreshAirSystemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSystemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root, not the parent; a given parent only
    // supplies layout params. An attachToParent of true needs a non-null parent, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSystemBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in id.
    int id;
    // Lookups run in field-name order. When several views are absent, only the first in that order
    // is reported, for example buttonAdd ahead of toolbar.
    missingId: {
      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonFan;
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
        break missingId;
      }

      id = R.id.buttonLock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonReduce;
      ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.imageRing;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.numberLinearLayout;
      RelativeLayout numberLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLinearLayout == null) {
        break missingId;
      }

      id = R.id.textAirQuality;
      TextView textAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (textAirQuality == null) {
        break missingId;
      }

      id = R.id.textAirSupply;
      TextView textAirSupply = ViewBindings.findChildViewById(rootView, id);
      if (textAirSupply == null) {
        break missingId;
      }

      id = R.id.textExhaustAir;
      TextView textExhaustAir = ViewBindings.findChildViewById(rootView, id);
      if (textExhaustAir == null) {
        break missingId;
      }

      id = R.id.textPlaceZero;
      TextView textPlaceZero = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceZero == null) {
        break missingId;
      }

      id = R.id.textPm25;
      TextView textPm25 = ViewBindings.findChildViewById(rootView, id);
      if (textPm25 == null) {
        break missingId;
      }

      id = R.id.textTargetPm25;
      TextView textTargetPm25 = ViewBindings.findChildViewById(rootView, id);
      if (textTargetPm25 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's own type. A root of another class
      // throws ClassCastException here, after every child was found.
      return new FreshAirSystemBinding4((LinearLayout) rootView, buttonAdd, buttonFan, buttonLock,
          buttonPower, buttonReduce, imageRing, numberLinearLayout, textAirQuality, textAirSupply,
          textExhaustAir, textPlaceZero, textPm25, textTargetPm25, toolbar);
    }
    // Example: if the five buttons and imageRing are found but numberLinearLayout is not, id holds
    // R.id.numberLinearLayout. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
