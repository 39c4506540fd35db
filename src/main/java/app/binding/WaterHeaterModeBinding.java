/*
 * Inflates or wraps a mode-selection layout and keeps typed references to its LinearLayout root,
 * seven buttons and two inner LinearLayout containers. Both inflate overloads lead to bind, which
 * looks up the nine children in a fixed order and either builds the binding or throws, naming the
 * first view it could not find. The binding only holds the views; click handling and which
 * container is shown are left to whoever holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class WaterHeaterModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button3DHeat;

  @NonNull
  public final Button buttonModeAutumn;

  @NonNull
  public final Button buttonModeSpring;

  @NonNull
  public final Button buttonModeSummer;

  @NonNull
  public final Button buttonModeWinter;

  @NonNull
  public final Button buttonSaveMode;

  @NonNull
  public final Button buttonSmartMode;

  /**
   * layoutMode1 and layoutMode2 are separate containers inside the root, so a caller can show or
   * hide each group of buttons as a unit.
   */
  @NonNull
  public final LinearLayout layoutMode1;

  @NonNull
  public final LinearLayout layoutMode2;

  public WaterHeaterModeBinding(@NonNull LinearLayout rootView, @NonNull Button button3DHeat,
      @NonNull Button buttonModeAutumn, @NonNull Button buttonModeSpring,
      @NonNull Button buttonModeSummer, @NonNull Button buttonModeWinter,
      @NonNull Button buttonSaveMode, @NonNull Button buttonSmartMode,
      @NonNull LinearLayout layoutMode1, @NonNull LinearLayout layoutMode2) {
    this.rootView = rootView;
    this.button3DHeat = button3DHeat;
    this.buttonModeAutumn = buttonModeAutumn;
    this.buttonModeSpring = buttonModeSpring;
    this.buttonModeSummer = buttonModeSummer;
    this.buttonModeWinter = buttonModeWinter;
    this.buttonSaveMode = buttonSaveMode;
    this.buttonSmartMode = buttonSmartMode;
    this.layoutMode1 = layoutMode1;
    this.layoutMode2 = layoutMode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterHeaterModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params, and passing false keeps that
    // null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterHeaterModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // false makes inflate return the layout root itself; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.view_water_heater_k4c2_select_heat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterHeaterModeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup and is left unchanged on a break, so it identifies the first
    // missing view. If button3DHeat is present but buttonModeAutumn is not, the break happens at
    // the second check and the later seven lookups are skipped.
    missingId: {
      id = R.id.button3DHeat;
      // findChildViewById looks through the root's children and returns null if no child has this
      // ID; the inferred cast to Button throws ClassCastException if the view with this ID has
      // another type.
      Button button3DHeat = ViewBindings.findChildViewById(rootView, id);
      if (button3DHeat == null) {
        break missingId;
      }

      id = R.id.buttonModeAutumn;
      Button buttonModeAutumn = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeAutumn == null) {
        break missingId;
      }

      id = R.id.buttonModeSpring;
      Button buttonModeSpring = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeSpring == null) {
        break missingId;
      }

      id = R.id.buttonModeSummer;
      Button buttonModeSummer = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeSummer == null) {
        break missingId;
      }

      id = R.id.buttonModeWinter;
      Button buttonModeWinter = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeWinter == null) {
        break missingId;
      }

      id = R.id.buttonSaveMode;
      Button buttonSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMode == null) {
        break missingId;
      }

      id = R.id.buttonSmartMode;
      Button buttonSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmartMode == null) {
        break missingId;
      }

      // The two containers are looked up after all seven buttons, so a missing container is
      // reported only when every button was found.
      id = R.id.layoutMode1;
      LinearLayout layoutMode1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode1 == null) {
        break missingId;
      }

      id = R.id.layoutMode2;
      LinearLayout layoutMode2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode2 == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new WaterHeaterModeBinding((LinearLayout) rootView, button3DHeat, buttonModeAutumn,
          buttonModeSpring, buttonModeSummer, buttonModeWinter, buttonSaveMode, buttonSmartMode,
          layoutMode1, layoutMode2);
    }
    // getResourceName turns the failing int ID into its package:type/entry form, such as
    // <package>:id/layoutMode2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
