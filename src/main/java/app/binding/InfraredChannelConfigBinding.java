/*
 * Binds the activity_device_infrared_tv_and_stb_config_channel layout into an immutable object.
 * The object holds the root LinearLayout, a MaterialButton, an EditText, a nested LinearLayout, a
 * TextView and a MaterialToolbar. Inflation always ends in bind, which looks up those five
 * children in turn. bind either constructs the binding or throws NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class InfraredChannelConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final LinearLayout choseNameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the references unchecked; callers other than bind must supply non-null views
   * themselves, as the annotations require.
   */
  public InfraredChannelConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton okButton, @NonNull EditText numberEdit,
      @NonNull LinearLayout choseNameLayout, @NonNull TextView nameText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.numberEdit = numberEdit;
    this.choseNameLayout = choseNameLayout;
    this.nameText = nameText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredChannelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredChannelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent, if any, only contributes layout parameters.
    // The explicit addView attaches only when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_infrared_tv_and_stb_config_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredChannelConfigBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonOk;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.editNum;
      // The lookup is typed by its assignment. A view with id editNum that is not an EditText
      // therefore throws ClassCastException here, rather than the missing-view
      // NullPointerException.
      EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.layoutChoseName;
      LinearLayout choseNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseNameLayout == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Example: if layoutChoseName is absent, the block breaks with id equal to
      // R.id.layoutChoseName, and the textName and toolbar lookups never run.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new InfraredChannelConfigBinding((LinearLayout) rootView, okButton, numberEdit,
          choseNameLayout, nameText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
