/*
 * Holds typed references to the views of the fragment_demo_database layout: five buttons and a
 * ListView under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the binding, so every field of an instance it returns is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DemoDatabaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonInsert;

  @NonNull
  public final Button buttonQuery;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ListView listView;

  /**
   * Assigns the views without checking them; bind is the path that ensures none is null.
   */
  public DemoDatabaseBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClear,
      @NonNull Button buttonDelete, @NonNull Button buttonInsert, @NonNull Button buttonQuery,
      @NonNull Button buttonUpdate, @NonNull ListView listView) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonDelete = buttonDelete;
    this.buttonInsert = buttonInsert;
    this.buttonQuery = buttonQuery;
    this.buttonUpdate = buttonUpdate;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout
    // parameters and the returned root is the layout's own view, not the parent.
    View root = inflater.inflate(R.layout.fragment_demo_database, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoDatabaseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // id is reassigned before each lookup so that a break leaves the id of the view that was not
    // found; the lookups run in this order and stop at the first failure.
    missingId: {
      id = R.id.button_clear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_insert;
      Button buttonInsert = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsert == null) {
        break missingId;
      }

      id = R.id.button_query;
      Button buttonQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuery == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // All six views were found; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DemoDatabaseBinding((LinearLayout) rootView, buttonClear, buttonDelete,
          buttonInsert, buttonQuery, buttonUpdate, listView);
    }
    // Converts the numeric id to its resource name so the exception text shows, for example, a
    // name ending in id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
