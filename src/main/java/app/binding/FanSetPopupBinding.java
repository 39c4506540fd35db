/*
 * Binds the view_popupwindow_thermostat_kp1c7_set_fan layout into an immutable object holding its
 * root LinearLayout and four required TextViews. Either inflate overload inflates the layout and
 * delegates to bind. bind finds each TextView under the root and builds the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FanSetPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fanAutoText;

  @NonNull
  public final TextView fanOneText;

  @NonNull
  public final TextView fanThreeText;

  @NonNull
  public final TextView fanTwoText;

  /**
   * Stores the root and the four TextViews as given; only bind checks that they are present.
   */
  public FanSetPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView fanAutoText,
      @NonNull TextView fanOneText, @NonNull TextView fanThreeText, @NonNull TextView fanTwoText) {
    this.rootView = rootView;
    this.fanAutoText = fanAutoText;
    this.fanOneText = fanOneText;
    this.fanThreeText = fanThreeText;
    this.fanTwoText = fanTwoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanSetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanSetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView. A parent given with attachToParent
    // false still supplies layout parameters but gains no child.
    View root = inflater.inflate(R.layout.view_popupwindow_thermostat_kp1c7_set_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanSetPopupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.textFanAuto;
      TextView fanAutoText = ViewBindings.findChildViewById(rootView, id);
      if (fanAutoText == null) {
        break missingId;
      }

      id = R.id.textFanOne;
      TextView fanOneText = ViewBindings.findChildViewById(rootView, id);
      if (fanOneText == null) {
        break missingId;
      }

      // Lookups run in the order Auto, One, Three, Two. So if both textFanTwo and textFanThree are
      // absent, the message names textFanThree.
      id = R.id.textFanThree;
      TextView fanThreeText = ViewBindings.findChildViewById(rootView, id);
      if (fanThreeText == null) {
        break missingId;
      }

      id = R.id.textFanTwo;
      TextView fanTwoText = ViewBindings.findChildViewById(rootView, id);
      if (fanTwoText == null) {
        break missingId;
      }

      // Reached only when all four TextViews are present; the cast throws ClassCastException
      // unless rootView is a LinearLayout.
      return new FanSetPopupBinding((LinearLayout) rootView, fanAutoText, fanOneText,
          fanThreeText, fanTwoText);
    }
    // Reports the full resource name instead of the integer id, so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
