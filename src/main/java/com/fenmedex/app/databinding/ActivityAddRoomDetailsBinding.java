/*
 * Binds the activity_add_room_details layout. inflate builds the view tree, and bind resolves nine
 * children beneath the LinearLayout root, among them four buttons, a scene-name EditText, a
 * RecyclerView and two labels. Each lookup must succeed before the next one runs. The first miss
 * leaves its id in a shared local, which is turned into a resource name for the
 * NullPointerException message. On success the constructor stores every reference in a final
 * field, so the binding cannot be repointed at another tree.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAddRoomDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button allButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button noneButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText sceneNameEdit;

  /**
   * The RecyclerView is only referenced here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView devicesText;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAddRoomDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button allButton,
      @NonNull Button cancelButton, @NonNull Button noneButton, @NonNull Button saveButton,
      @NonNull EditText sceneNameEdit, @NonNull RecyclerView recyclerView,
      @NonNull TextView devicesText, @NonNull TextView sceneText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.cancelButton = cancelButton;
    this.noneButton = noneButton;
    this.saveButton = saveButton;
    this.sceneNameEdit = sceneNameEdit;
    this.recyclerView = recyclerView;
    this.devicesText = devicesText;
    this.sceneText = sceneText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment waits until after inflation so that
    // the returned view is always the layout's root.
    View root = inflater.inflate(R.layout.activity_add_room_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_all;
      // Lookups follow the order below. If button_all is missing, none of the other eight views
      // are searched for, and the exception names button_all.
      Button allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_none;
      Button noneButton = ViewBindings.findChildViewById(rootView, id);
      if (noneButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.editSceneName;
      EditText sceneNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (sceneNameEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textDevices;
      TextView devicesText = ViewBindings.findChildViewById(rootView, id);
      if (devicesText == null) {
        break missingId;
      }

      id = R.id.textScene;
      TextView sceneText = ViewBindings.findChildViewById(rootView, id);
      if (sceneText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // At this point all nine views were found. The cast to LinearLayout fails with
      // ClassCastException if the layout's top element is another type.
      return new ActivityAddRoomDetailsBinding((LinearLayout) rootView, allButton, cancelButton,
          noneButton, saveButton, sceneNameEdit, recyclerView, devicesText, sceneText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
