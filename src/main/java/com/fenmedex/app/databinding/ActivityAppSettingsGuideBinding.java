/*
 * Binds the activity_app_settings_guide layout, rooted at a LinearLayout, into typed references to
 * a toolbar, a search view, a list view and a done button. inflate builds the tree and passes it
 * to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * missing id; otherwise the binding's getRoot is what callers show.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAppSettingsGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ListView listView;

  /**
   * This is the AndroidX appcompat SearchView rather than the framework one, so the layout must
   * use the same class or the cast in bind fails.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAppSettingsGuideBinding(@NonNull LinearLayout root, @NonNull Button buttonDone,
      @NonNull ListView listView, @NonNull SearchView searchView,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.buttonDone = buttonDone;
    this.listView = listView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppSettingsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only sets layout params. addView attaches
    // on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_settings_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsGuideBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // Lookups go in field-name order, and the id left in id after a break is the one reported
    // below.
    missingId: {
      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only after all
      // four children were found.
      return new ActivityAppSettingsGuideBinding((LinearLayout) rootView, buttonDone, listView,
          searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
