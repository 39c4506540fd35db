/*
 * Binds the fresh air system device layout to sixteen typed views under a LinearLayout root: a
 * custom grid view, five image buttons, two image views, a RelativeLayout, a custom scroll view,
 * five text views and a toolbar. Either inflate overload inflates the layout and passes the root
 * to bind. bind checks all sixteen children in the order the fields are declared and stops at the
 * first one missing. The finished instance only holds references and sets no text, listeners or
 * state on them.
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
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.app.util.MyScrollView;

public final class FreshAirSystemBinding7 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Inside this class a bare MyGridView used in an expression refers to this field, not the type,
   * because in Java a variable obscures a type of the same name.
   */
  @NonNull
  public final MyGridView MyGridView;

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
  public final ImageView imageOrientation;

  @NonNull
  public final ImageView imageRing;

  /**
   * Declared and looked up as a RelativeLayout; a view of another type at this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout numberLinearLayout;

  @NonNull
  public final MyScrollView scrollview;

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
  public final MaterialToolbar toolbar;

  /**
   * Takes sixteen child views plus the root, in the order bind passes them; swapping two views of
   * the same type, such as two TextViews, would still compile but wire the wrong fields.
   */
  public FreshAirSystemBinding7(@NonNull LinearLayout rootView,
      @NonNull MyGridView MyGridView, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonFan, @NonNull ImageButton buttonLock,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
      @NonNull ImageView imageOrientation, @NonNull ImageView imageRing,
      @NonNull RelativeLayout numberLinearLayout, @NonNull MyScrollView scrollview,
      @NonNull TextView textAirQuality, @NonNull TextView textAirSupply,
      @NonNull TextView textExhaustAir, @NonNull TextView textPlaceZero,
      @NonNull TextView textPm25, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.MyGridView = MyGridView;
    this.buttonAdd = buttonAdd;
    this.buttonFan = buttonFan;
    this.buttonLock = buttonLock;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageOrientation = imageOrientation;
    this.imageRing = imageRing;
    this.numberLinearLayout = numberLinearLayout;
    this.scrollview = scrollview;
    this.textAirQuality = textAirQuality;
    this.textAirSupply = textAirSupply;
    this.textExhaustAir = textExhaustAir;
    this.textPlaceZero = textPlaceZero;
    this.textPm25 = textPm25;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root captured at construction.
    return rootView;
  }

  @NonNull
  public static FreshAirSystemBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSystemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root; adding it to parent happens
    // afterwards.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c5, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSystemBinding7 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.MyGridView;
      MyGridView MyGridView = ViewBindings.findChildViewById(rootView, id);
      if (MyGridView == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      // The generic lookup is cast to the declared type, so a view at this id that is not an
      // ImageButton throws ClassCastException instead of being reported as missing.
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

      id = R.id.imageOrientation;
      ImageView imageOrientation = ViewBindings.findChildViewById(rootView, id);
      if (imageOrientation == null) {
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

      id = R.id.scrollview;
      // The found view must be a MyScrollView, the app's own type; only the reference is kept.
      MyScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; the root cast requires a LinearLayout.
      return new FreshAirSystemBinding7((LinearLayout) rootView, MyGridView, buttonAdd, buttonFan,
          buttonLock, buttonPower, buttonReduce, imageOrientation, imageRing, numberLinearLayout,
          scrollview, textAirQuality, textAirSupply, textExhaustAir, textPlaceZero, textPm25,
          toolbar);
    }
    // For example, a layout lacking textPm25 is reported with a name ending in ":id/textPm25".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
