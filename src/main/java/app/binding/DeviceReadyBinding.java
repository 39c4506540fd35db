/*
 * Binds the device ready screen: a ConstraintLayout root with an animation image, a tips text, a
 * check box and a button inside a button row. inflate feeds the view tree into bind, which looks
 * up the five children in field order. It returns a holder whose fields are all non-null, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

@SuppressWarnings("all")
public final class DeviceReadyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name and the view ID differ: this field holds the view with ID button_next.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageAnimation;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView textTips;

  public DeviceReadyBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull ImageView imageAnimation,
      @NonNull LinearLayout layoutButton, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.imageAnimation = imageAnimation;
    this.layoutButton = layoutButton;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching happens in the next
    // step, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_kp1c1800_relation_device_ready1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceReadyBinding bind(@NonNull View rootView) {
    // Checks run in the order button, check box, image, button row, tips, and the first missing
    // view stops the search and decides which ID the exception names.
    int id;
    missingId: {
      id = R.id.button_next;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_animation;
      ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimation == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new DeviceReadyBinding((ConstraintLayout) rootView, button, checkBox, imageAnimation,
          layoutButton, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
