/*
 * Binds a station list screen, a LinearLayout root with a search field, two ImageViews, a
 * ListView, a SideBar, a TextView and a MaterialToolbar, into final references. The inflate
 * overloads load activity_device_infrared_tv_station_list and pass the root to bind. bind looks up
 * the seven children by id in a fixed order and throws for the first absent one, so a returned
 * binding holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.SideBar;

public final class TvStationListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView textShow;

  @NonNull
  public final MaterialToolbar toolbar;

  public TvStationListBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imageClear, @NonNull ImageView imageSearch, @NonNull ListView listView,
      @NonNull SideBar sideBar, @NonNull TextView textShow, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.imageSearch = imageSearch;
    this.listView = listView;
    this.sideBar = sideBar;
    this.textShow = textShow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvStationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent for layout params, the usual form before
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here. Attaching is done by addView, so bind
    // always gets the inflated root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_infrared_tv_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvStationListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The ids in this layout use camelCase entries such as editSearch. When editSearch is missing,
    // id holds R.id.editSearch at the break, and the message ends "id/editSearch".
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageClear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // The result is assigned to the app's SideBar type. A view under sideBar of any other class
      // throws ClassCastException at this line.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.textShow;
      TextView textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new TvStationListBinding((LinearLayout) rootView, editSearch, imageClear, imageSearch,
          listView, sideBar, textShow, toolbar);
    }
    // getResourceName gives the id's "package:type/entry" name, so the error states which child
    // the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
