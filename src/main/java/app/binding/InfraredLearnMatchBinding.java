/*
 * Inflates a LinearLayout-rooted screen and keeps final references to eleven of its descendants:
 * two Buttons, a CardView, an ImageView, two nested LinearLayouts, four TextViews and a
 * MaterialToolbar. Both inflate overloads funnel into bind, which checks the eleven IDs in
 * field-declaration order and constructs the binding only after every one resolves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredLearnMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonMatchSuccess;

  @NonNull
  public final Button buttonNoResponse;

  /**
   * Looked up under R.id.cardView, the one camelCase ID in this binding. The layout element must
   * carry exactly that ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageAction;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutResponse;

  @NonNull
  public final TextView textActionName;

  @NonNull
  public final TextView textCurrentModel;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor only assigns fields. It relies on bind, which passes nothing null, rather than
   * checking its arguments itself.
   */
  public InfraredLearnMatchBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMatchSuccess, @NonNull Button buttonNoResponse,
      @NonNull CardView cardView, @NonNull ImageView imageAction,
      @NonNull LinearLayout layoutCode, @NonNull LinearLayout layoutResponse,
      @NonNull TextView textActionName, @NonNull TextView textCurrentModel,
      @NonNull TextView textPage, @NonNull TextView textTips,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonMatchSuccess = buttonMatchSuccess;
    this.buttonNoResponse = buttonNoResponse;
    this.cardView = cardView;
    this.imageAction = imageAction;
    this.layoutCode = layoutCode;
    this.layoutResponse = layoutResponse;
    this.textActionName = textActionName;
    this.textCurrentModel = textCurrentModel;
    this.textPage = textPage;
    this.textTips = textTips;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredLearnMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes are ignored and the caller
    // must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredLearnMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind casts. Passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.activity_device_infrared_tv_and_stb_learn_match, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView, so callers asking
    // to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredLearnMatchBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup control jumps to the code after this block. Later IDs are never
    // tried, so only one missing view is reported per call.
    missingId: {
      id = R.id.button_match_success;
      Button buttonMatchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonMatchSuccess == null) {
        break missingId;
      }

      id = R.id.button_no_response;
      Button buttonNoResponse = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoResponse == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_action;
      ImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_response;
      LinearLayout layoutResponse = ViewBindings.findChildViewById(rootView, id);
      if (layoutResponse == null) {
        break missingId;
      }

      id = R.id.text_action_name;
      TextView textActionName = ViewBindings.findChildViewById(rootView, id);
      if (textActionName == null) {
        break missingId;
      }

      id = R.id.text_current_model;
      TextView textCurrentModel = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentModel == null) {
        break missingId;
      }

      id = R.id.text_page;
      TextView textPage = ViewBindings.findChildViewById(rootView, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new InfraredLearnMatchBinding((LinearLayout) rootView, buttonMatchSuccess,
          buttonNoResponse, cardView, imageAction, layoutCode, layoutResponse, textActionName,
          textCurrentModel, textPage, textTips, toolbar);
    }
    // Resolves the last ID tried into its full resource name. Applying bind to a view from a
    // different layout surfaces here as the first ID it lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
