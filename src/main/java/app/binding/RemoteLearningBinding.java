/*
 * Binds the remote-learning layout: a toolbar, three status images, a status text, two learning
 * buttons and a bottom bar, all under a RelativeLayout root. Both inflate overloads route through
 * bind, which requires all eight child ids to resolve before the constructor runs. The class
 * exposes the views as public final fields and holds no other state, so any change of visibility
 * or text happens through callers.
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
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class RemoteLearningBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final MaterialButton learningButton;

  @NonNull
  public final Button reLearningButton;

  @NonNull
  public final ImageView finishLearningImage;

  @NonNull
  public final ImageView hintLearningImage;

  @NonNull
  public final ImageView isLearningImage;

  @NonNull
  public final TextView learningText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given views without checks; bind is the path that guarantees they are non-null and
   * come from one tree.
   */
  public RemoteLearningBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottom,
      @NonNull MaterialButton learningButton, @NonNull Button reLearningButton,
      @NonNull ImageView finishLearningImage, @NonNull ImageView hintLearningImage,
      @NonNull ImageView isLearningImage, @NonNull TextView learningText,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.bottom = bottom;
    this.learningButton = learningButton;
    this.reLearningButton = reLearningButton;
    this.finishLearningImage = finishLearningImage;
    this.hintLearningImage = hintLearningImage;
    this.isLearningImage = isLearningImage;
    this.learningText = learningText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemoteLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against a container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when present, only shapes layout parameters, and
    // addView below is the single attach step, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c3_remote_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLearningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups proceed through bottom, buttonLearning, buttonReLearning, the three images,
    // textLearning and then toolbar; the first null breaks out with id left at that view's id.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buttonLearning;
      MaterialButton learningButton = ViewBindings.findChildViewById(rootView, id);
      if (learningButton == null) {
        break missingId;
      }

      id = R.id.buttonReLearning;
      Button reLearningButton = ViewBindings.findChildViewById(rootView, id);
      if (reLearningButton == null) {
        break missingId;
      }

      id = R.id.imageFinishLearning;
      ImageView finishLearningImage = ViewBindings.findChildViewById(rootView, id);
      if (finishLearningImage == null) {
        break missingId;
      }

      id = R.id.imageHintLearning;
      ImageView hintLearningImage = ViewBindings.findChildViewById(rootView, id);
      if (hintLearningImage == null) {
        break missingId;
      }

      id = R.id.imageIsLearning;
      ImageView isLearningImage = ViewBindings.findChildViewById(rootView, id);
      if (isLearningImage == null) {
        break missingId;
      }

      id = R.id.textLearning;
      TextView learningText = ViewBindings.findChildViewById(rootView, id);
      if (learningText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type; a different root throws
      // ClassCastException instead of the missing-view exception.
      return new RemoteLearningBinding((RelativeLayout) rootView, bottom, learningButton,
          reLearningButton, finishLearningImage, hintLearningImage, isLearningImage, learningText,
          toolbar);
    }
    // Converts the id to its package:type/entry name for the message. This line is reached only
    // through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
