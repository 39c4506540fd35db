/*
 * Inflates activity_device_fresh_air_system_k9c3 and resolves eighteen child views into final
 * fields on one holder. They are seven TextViews, four Buttons, two ImageViews, a LinearLayout, a
 * RelativeLayout, a MyGridView, a MyScrollView and a toolbar. Both inflate overloads end in bind,
 * which looks up every ID in a fixed order below the LinearLayout root and builds the holder only
 * if all are present. The first absent ID stops the lookups and is reported by resource name in a
 * NullPointerException. getRoot returns the root for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.app.util.MyScrollView;

public final class FreshAirSystemBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView airQualityText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final TextView powerOffText;

  @NonNull
  public final TextView powerOnText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button modeButton;

  @NonNull
  public final Button powerButton;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final Button windButton;

  @NonNull
  public final ImageView ringImage;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final TextView pm25Text;

  @NonNull
  public final TextView pm25LeftNumberText;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView turnImage;

  /**
   * Assigns the nineteen views, root included, with no checks, so only bind guarantees that every
   * field came from the same inflated layout.
   */
  public FreshAirSystemBinding5(@NonNull LinearLayout rootView, @NonNull TextView airQualityText,
      @NonNull TextView modeText, @NonNull MyGridView gridView, @NonNull TextView powerOffText,
      @NonNull TextView powerOnText, @NonNull TextView windText,
      @NonNull LinearLayout buttonLayout, @NonNull Button modeButton, @NonNull Button powerButton,
      @NonNull Button timeButton, @NonNull Button windButton, @NonNull ImageView ringImage,
      @NonNull RelativeLayout numberLayout, @NonNull TextView pm25Text,
      @NonNull TextView pm25LeftNumberText, @NonNull MyScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView turnImage) {
    this.rootView = rootView;
    this.airQualityText = airQualityText;
    this.modeText = modeText;
    this.gridView = gridView;
    this.powerOffText = powerOffText;
    this.powerOnText = powerOnText;
    this.windText = windText;
    this.buttonLayout = buttonLayout;
    this.modeButton = modeButton;
    this.powerButton = powerButton;
    this.timeButton = timeButton;
    this.windButton = windButton;
    this.ringImage = ringImage;
    this.numberLayout = numberLayout;
    this.pm25Text = pm25Text;
    this.pm25LeftNumberText = pm25LeftNumberText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.turnImage = turnImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshAirSystemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSystemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater create layout params matching
    // parent, and the addView below then attaches the root only when the flag asks for it. A true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSystemBinding5 bind(@NonNull View rootView) {
    // id is declared before the labeled block so its last assigned value survives a break and
    // names the lookup that failed.
    int id;
    missingId: {
      id = R.id.AirQualityTextView;
      TextView airQualityText = ViewBindings.findChildViewById(rootView, id);
      if (airQualityText == null) {
        break missingId;
      }

      id = R.id.ModeTextView;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.MyGridView;
      // The generic lookup result is assigned straight to MyGridView, so a view of another class
      // under this ID throws ClassCastException here rather than reporting a missing view.
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.PowerOffTextView;
      TextView powerOffText = ViewBindings.findChildViewById(rootView, id);
      if (powerOffText == null) {
        break missingId;
      }

      id = R.id.PowerOnTextView;
      TextView powerOnText = ViewBindings.findChildViewById(rootView, id);
      if (powerOnText == null) {
        break missingId;
      }

      id = R.id.WindTextView;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.button_linearlyout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      Button modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      Button powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.buttonWind;
      Button windButton = ViewBindings.findChildViewById(rootView, id);
      if (windButton == null) {
        break missingId;
      }

      id = R.id.imageRing;
      ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
      if (ringImage == null) {
        break missingId;
      }

      id = R.id.numberLinearLayout;
      // The view under numberLinearLayout must be a RelativeLayout, or this assignment throws
      // ClassCastException.
      RelativeLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.pm25Textview;
      TextView pm25Text = ViewBindings.findChildViewById(rootView, id);
      if (pm25Text == null) {
        break missingId;
      }

      id = R.id.pm25TextviewLeftNumber;
      TextView pm25LeftNumberText = ViewBindings.findChildViewById(rootView, id);
      if (pm25LeftNumberText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // R.id.toolbar is the same integer the other toolbar-bearing bindings use. The search is
      // confined to this root's descendants, so only this layout's toolbar is found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.turnwhere;
      ImageView turnImage = ViewBindings.findChildViewById(rootView, id);
      if (turnImage == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast then requires the root itself to
      // be a LinearLayout.
      return new FreshAirSystemBinding5((LinearLayout) rootView, airQualityText, modeText,
          gridView, powerOffText, powerOnText, windText, buttonLayout, modeButton, powerButton,
          timeButton, windButton, ringImage, numberLayout, pm25Text, pm25LeftNumberText, scrollView,
          toolbar, turnImage);
    }
    // Converts the failed integer ID to its package:type/entry name, so a missing turnwhere is
    // reported with a message ending in id/turnwhere.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
