/*
 * Gives typed references to the views of the fragment_app_settings layout: a root LinearLayout,
 * five container views, four SwitchCompat toggles and a TextView. The inflate method inflates the
 * layout and hands its root to bind. bind looks up each id in order and builds the object only
 * when all are present, throwing on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentAppSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * layoutPersonalizedAdSwitch, lineSound, lineVibrate and lineXg are ConstraintLayout while
   * lineArea is a LinearLayout; if one of these elements changes type in the XML, its field type
   * must change too or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutPersonalizedAdSwitch;

  @NonNull
  public final LinearLayout lineArea;

  @NonNull
  public final ConstraintLayout lineSound;

  @NonNull
  public final ConstraintLayout lineVibrate;

  @NonNull
  public final ConstraintLayout lineXg;

  /**
   * Each of the four SwitchCompat fields is a separate required view found by its own id.
   */
  @NonNull
  public final SwitchCompat switchMessage;

  @NonNull
  public final SwitchCompat switchPersonalizedAd;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView textViewAreaDetail;

  public FragmentAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutPersonalizedAdSwitch, @NonNull LinearLayout lineArea,
      @NonNull ConstraintLayout lineSound, @NonNull ConstraintLayout lineVibrate,
      @NonNull ConstraintLayout lineXg, @NonNull SwitchCompat switchMessage,
      @NonNull SwitchCompat switchPersonalizedAd, @NonNull SwitchCompat switchSound,
      @NonNull SwitchCompat switchVibrate, @NonNull TextView textViewAreaDetail) {
    this.rootView = rootView;
    this.layoutPersonalizedAdSwitch = layoutPersonalizedAdSwitch;
    this.lineArea = lineArea;
    this.lineSound = lineSound;
    this.lineVibrate = lineVibrate;
    this.lineXg = lineXg;
    this.switchMessage = switchMessage;
    this.switchPersonalizedAd = switchPersonalizedAd;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.textViewAreaDetail = textViewAreaDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; passing null and false inflates without a parent,
   * and attachToParent true needs a non-null parent because of the addView call.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root, not the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix styles, with layout_personalized_ad_switch and switch_personalized_ad beside
   * lineArea and switchMessage, so each lookup must use the exact resource name from the XML; a
   * misspelt one fails to compile because R.id has no such field.
   */
  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the view that was missing; the return
    // is reached only if none were missing.
    missingId: {
      id = R.id.layout_personalized_ad_switch;
      ConstraintLayout layoutPersonalizedAdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedAdSwitch == null) {
        break missingId;
      }

      id = R.id.lineArea;
      LinearLayout lineArea = ViewBindings.findChildViewById(rootView, id);
      if (lineArea == null) {
        break missingId;
      }

      id = R.id.lineSound;
      ConstraintLayout lineSound = ViewBindings.findChildViewById(rootView, id);
      if (lineSound == null) {
        break missingId;
      }

      id = R.id.lineVibrate;
      ConstraintLayout lineVibrate = ViewBindings.findChildViewById(rootView, id);
      if (lineVibrate == null) {
        break missingId;
      }

      id = R.id.lineXg;
      ConstraintLayout lineXg = ViewBindings.findChildViewById(rootView, id);
      if (lineXg == null) {
        break missingId;
      }

      id = R.id.switchMessage;
      SwitchCompat switchMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchMessage == null) {
        break missingId;
      }

      id = R.id.switch_personalized_ad;
      SwitchCompat switchPersonalizedAd = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalizedAd == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.textViewAreaDetail;
      TextView textViewAreaDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAreaDetail == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new FragmentAppSettingsBinding((LinearLayout) rootView, layoutPersonalizedAdSwitch,
          lineArea, lineSound, lineVibrate, lineXg, switchMessage, switchPersonalizedAd, switchSound,
          switchVibrate, textViewAreaDetail);
    }
    // The id is turned into its resource name and reported as NullPointerException, so no binding
    // with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
