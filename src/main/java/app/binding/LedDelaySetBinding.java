/*
 * Gives typed access to activity_device_led_k12c1_delay_set, a LinearLayout holding a save image,
 * a platform NumberPicker, a message text and a toolbar. inflate creates the tree and hands it to
 * bind, which resolves the four children in order and fails with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class LedDelaySetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView saveImage;

  /**
   * bind only locates the picker; its range, value and listeners are left to whoever uses this
   * binding.
   */
  public final NumberPicker picker;

  public final TextView messageText;

  public final MaterialToolbar toolbar;

  public LedDelaySetBinding(LinearLayout rootView, ImageView saveImage,
      NumberPicker picker, TextView messageText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.saveImage = saveImage;
    this.picker = picker;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LedDelaySetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LedDelaySetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attaching is requested it happens through
    // parent.addView, so the same bind path runs either way.
    View root = inflater.inflate(R.layout.activity_device_led_k12c1_delay_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LedDelaySetBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids and fields differ in name: imageSave fills saveImage, numberPicker fills picker, and
      // textMsg fills messageText.
      id = R.id.imageSave;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LedDelaySetBinding((LinearLayout) rootView, saveImage, picker, messageText,
          toolbar);
    }
    // id still holds the failed lookup's constant, so the message names exactly the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
