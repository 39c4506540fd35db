/*
 * Binds a learning-screen layout under a LinearLayout root. It holds a toolbar, the
 * MaterialButtons buttonChoseBrand, buttonClearCode and buttonMyCode, and TextViews for brand,
 * learning, manual and model. inflate turns the layout resource into a view tree and passes it to
 * bind. bind finds the eight children in order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find. Callers read the views through the
 * final fields, and getRoot gives the tree to place on screen.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class InfraredTvStbRemoteLearningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonChoseBrand;

  @NonNull
  public final MaterialButton buttonClearCode;

  @NonNull
  public final MaterialButton buttonMyCode;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textLearning;

  @NonNull
  public final TextView textManual;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the views as given with no null checks; bind is the path that makes sure each one was
   * found.
   */
  public InfraredTvStbRemoteLearningBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonChoseBrand, @NonNull MaterialButton buttonClearCode,
      @NonNull MaterialButton buttonMyCode, @NonNull TextView textBrand,
      @NonNull TextView textLearning, @NonNull TextView textManual, @NonNull TextView textModel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChoseBrand = buttonChoseBrand;
    this.buttonClearCode = buttonClearCode;
    this.buttonMyCode = buttonMyCode;
    this.textBrand = textBrand;
    this.textLearning = textLearning;
    this.textManual = textManual;
    this.textModel = textModel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredTvStbRemoteLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredTvStbRemoteLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root; attachment, if asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_infrared_tv_and_stb_remote_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredTvStbRemoteLearningBinding bind(@NonNull View rootView) {
    int id;
    // Ids in this layout mix camelCase names (buttonChoseBrand, textBrand) with snake_case names
    // (button_clear_code), while every field is camelCase. So the id each field maps to must be
    // read from its lookup, not guessed from the field name. If textManual is missing, the error
    // names it and textModel and toolbar are never searched.
    missingId: {
      id = R.id.buttonChoseBrand;
      MaterialButton buttonChoseBrand = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoseBrand == null) {
        break missingId;
      }

      id = R.id.button_clear_code;
      MaterialButton buttonClearCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearCode == null) {
        break missingId;
      }

      id = R.id.button_my_code;
      MaterialButton buttonMyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyCode == null) {
        break missingId;
      }

      id = R.id.textBrand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textLearning;
      TextView textLearning = ViewBindings.findChildViewById(rootView, id);
      if (textLearning == null) {
        break missingId;
      }

      id = R.id.textManual;
      TextView textManual = ViewBindings.findChildViewById(rootView, id);
      if (textManual == null) {
        break missingId;
      }

      id = R.id.textModel;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InfraredTvStbRemoteLearningBinding((LinearLayout) rootView, buttonChoseBrand,
          buttonClearCode, buttonMyCode, textBrand, textLearning, textManual, textModel, toolbar);
    }
    // Turns the failing id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
