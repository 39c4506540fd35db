/*
 * Binds the activity_air_conditioner_custom_dialog_view_remote_learning layout, whose root is a
 * RelativeLayout. The holder keeps its two buttons, a GifImageView from the pl.droidsonroids.gif
 * library, a close image, three LinearLayout sections named fault, learning and success, and a tip
 * text. inflate passes the inflated root to bind, which resolves all eight children by id in field
 * order and throws a NullPointerException naming the first one absent. getRoot returns the root
 * typed as RelativeLayout.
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

import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class RemoteLearningDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final Button buttonFaultComplete;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView imageClose;

  /**
   * The three section layouts are separate fields found by separate ids, and bind requires all
   * three to exist in the layout.
   */
  @NonNull
  public final LinearLayout linearFault;

  @NonNull
  public final LinearLayout linearLearning;

  @NonNull
  public final LinearLayout linearSuccess;

  @NonNull
  public final TextView textLearningTip;

  public RemoteLearningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonComplete, @NonNull Button buttonFaultComplete,
      @NonNull GifImageView gifImageView, @NonNull ImageView imageClose,
      @NonNull LinearLayout linearFault, @NonNull LinearLayout linearLearning,
      @NonNull LinearLayout linearSuccess, @NonNull TextView textLearningTip) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.buttonFaultComplete = buttonFaultComplete;
    this.gifImageView = gifImageView;
    this.imageClose = imageClose;
    this.linearFault = linearFault;
    this.linearLearning = linearLearning;
    this.linearSuccess = linearSuccess;
    this.textLearningTip = textLearningTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLearningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLearningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; if attachToParent is true the root is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_air_conditioner_custom_dialog_view_remote_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLearningDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup so that, after a break, id still names the
    // missing view. For example, without linearLearning the error names linearLearning, and
    // linearSuccess and textLearningTip are never searched.
    missingId: {
      id = R.id.button_complete;
      Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_fault_complete;
      Button buttonFaultComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaultComplete == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.linearFault;
      LinearLayout linearFault = ViewBindings.findChildViewById(rootView, id);
      if (linearFault == null) {
        break missingId;
      }

      id = R.id.linearLearning;
      LinearLayout linearLearning = ViewBindings.findChildViewById(rootView, id);
      if (linearLearning == null) {
        break missingId;
      }

      id = R.id.linearSuccess;
      LinearLayout linearSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearSuccess == null) {
        break missingId;
      }

      id = R.id.textLearningTip;
      TextView textLearningTip = ViewBindings.findChildViewById(rootView, id);
      if (textLearningTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here even after all lookups passed.
      return new RemoteLearningDialogBinding((RelativeLayout) rootView, buttonComplete,
          buttonFaultComplete, gifImageView, imageClose, linearFault, linearLearning, linearSuccess,
          textLearningTip);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
