/*
 * Inflates one layout resource and keeps final, typed references to its root ConstraintLayout and
 * twenty of its descendant views, so callers reach them as fields instead of looking each one up.
 * Both inflate overloads end in bind, which resolves every view ID in field-declaration order and
 * calls the constructor only once all of them are found. As a result, an instance exists only when
 * every reference is non-null. The constructor just stores its arguments, and nothing here
 * reassigns them later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class FreshAirSystemBinding3 implements ViewBinding {
  /**
   * The view returned by getRoot. bind obtains it by casting the View it was given, so it is
   * whatever the inflated layout declares as its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonAuxHeat;

  @NonNull
  public final ImageButton buttonDelayTimer;

  @NonNull
  public final ImageButton buttonFanAdd;

  @NonNull
  public final ImageButton buttonFanReduce;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageView imageAuxHeat;

  @NonNull
  public final ImageView imageDelayTime;

  @NonNull
  public final ImageView imageFanStatus;

  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final ImageView imageMode;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final ImageView imageStrainerWarn;

  @NonNull
  public final LinearLayout layoutControl;

  /**
   * The chart class from the MPAndroidChart library. bind assigns the found view to this type, so
   * an element of another class under line_chart fails there with a ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Typed as the app widget FullRecyclerView, so the element with ID recycler_view must be an
   * instance of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final TextView textMainKey;

  @NonNull
  public final TextView textMainValue;

  @NonNull
  public final TextView textNextTime;

  @NonNull
  public final MaterialToolbar toolbar;

  public FreshAirSystemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAuxHeat, @NonNull ImageButton buttonDelayTimer,
      @NonNull ImageButton buttonFanAdd, @NonNull ImageButton buttonFanReduce,
      @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
      @NonNull ImageView imageAuxHeat, @NonNull ImageView imageDelayTime,
      @NonNull ImageView imageFanStatus, @NonNull ImageView imageMask, @NonNull ImageView imageMode,
      @NonNull ImageView imageRing, @NonNull ImageView imageStrainerWarn,
      @NonNull LinearLayout layoutControl, @NonNull LineChart lineChart,
      @NonNull FullRecyclerView recyclerView, @NonNull TextView textMainKey,
      @NonNull TextView textMainValue, @NonNull TextView textNextTime,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAuxHeat = buttonAuxHeat;
    this.buttonDelayTimer = buttonDelayTimer;
    this.buttonFanAdd = buttonFanAdd;
    this.buttonFanReduce = buttonFanReduce;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.imageAuxHeat = imageAuxHeat;
    this.imageDelayTime = imageDelayTime;
    this.imageFanStatus = imageFanStatus;
    this.imageMask = imageMask;
    this.imageMode = imageMode;
    this.imageRing = imageRing;
    this.imageStrainerWarn = imageStrainerWarn;
    this.layoutControl = layoutControl;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.textMainKey = textMainKey;
    this.textMainValue = textMainValue;
    this.textNextTime = textNextTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root layout_ attributes are not resolved against any
   * container, and the returned hierarchy is detached.
   */
  @NonNull
  public static FreshAirSystemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSystemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind always receives the inflated layout root. With
    // true, inflate would return the parent instead. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly and a null parent would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSystemBinding3 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. For example, if image_mask is absent, the nine lookups before it succeed and the
    // tenth breaks with id equal to R.id.image_mask.
    missingId: {
      id = R.id.button_aux_heat;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the ID.
      ImageButton buttonAuxHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuxHeat == null) {
        break missingId;
      }

      id = R.id.button_delay_timer;
      ImageButton buttonDelayTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayTimer == null) {
        break missingId;
      }

      id = R.id.button_fan_add;
      ImageButton buttonFanAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanAdd == null) {
        break missingId;
      }

      id = R.id.button_fan_reduce;
      ImageButton buttonFanReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanReduce == null) {
        break missingId;
      }

      id = R.id.button_mode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.image_aux_heat;
      ImageView imageAuxHeat = ViewBindings.findChildViewById(rootView, id);
      if (imageAuxHeat == null) {
        break missingId;
      }

      id = R.id.image_delay_time;
      ImageView imageDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (imageDelayTime == null) {
        break missingId;
      }

      id = R.id.image_fan_status;
      ImageView imageFanStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageFanStatus == null) {
        break missingId;
      }

      id = R.id.image_mask;
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      id = R.id.image_ring;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.image_strainer_warn;
      ImageView imageStrainerWarn = ViewBindings.findChildViewById(rootView, id);
      if (imageStrainerWarn == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_main_key;
      TextView textMainKey = ViewBindings.findChildViewById(rootView, id);
      if (textMainKey == null) {
        break missingId;
      }

      id = R.id.text_main_value;
      TextView textMainValue = ViewBindings.findChildViewById(rootView, id);
      if (textMainValue == null) {
        break missingId;
      }

      id = R.id.text_next_time;
      TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
      if (textNextTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line runs only after all twenty lookups have succeeded. The cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FreshAirSystemBinding3((ConstraintLayout) rootView, buttonAuxHeat, buttonDelayTimer,
          buttonFanAdd, buttonFanReduce, buttonMode, buttonPower, imageAuxHeat, imageDelayTime,
          imageFanStatus, imageMask, imageMode, imageRing, imageStrainerWarn, layoutControl,
          lineChart, recyclerView, textMainKey, textMainValue, textNextTime, toolbar);
    }
    // getResourceName turns the failing integer ID into its full package:id/entry name. The
    // message then reads, for example, "Missing required view with ID: …:id/image_mask" rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
