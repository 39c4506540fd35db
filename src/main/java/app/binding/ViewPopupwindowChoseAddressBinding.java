/*
 * Binds the address chooser popup layout: cancel and OK buttons, two recycler views named
 * recyclerCity and recyclerPro, and a TabLayout. inflate builds the view tree and passes its root
 * to bind. bind finds the five children by id in order and throws a NullPointerException naming
 * the first one absent. Otherwise it wraps the root, cast to LinearLayout, and the children in an
 * instance with final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class ViewPopupwindowChoseAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * recyclerCity and recyclerPro share the RecyclerView type but come from separate ids, so each
   * must exist in the layout. Swapping the ids in the XML would swap these references without any
   * error.
   */
  @NonNull
  public final RecyclerView recyclerCity;

  @NonNull
  public final RecyclerView recyclerPro;

  @NonNull
  public final TabLayout tabLayout;

  public ViewPopupwindowChoseAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull RecyclerView recyclerCity,
      @NonNull RecyclerView recyclerPro, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.recyclerCity = recyclerCity;
    this.recyclerPro = recyclerPro;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowChoseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowChoseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so that the inflated root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.view_popupwindow_chose_address, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowChoseAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if recyclerPro is absent, the two buttons and recyclerCity are found, id is
    // R.id.recyclerPro at the break, and tabLayout is never searched.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.recyclerCity;
      RecyclerView recyclerCity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCity == null) {
        break missingId;
      }

      id = R.id.recyclerPro;
      RecyclerView recyclerPro = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPro == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewPopupwindowChoseAddressBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          recyclerCity, recyclerPro, tabLayout);
    }
    // id holds the id of the first view not found, which getResourceName turns into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
