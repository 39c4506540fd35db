/*
 * Binds the color-selection layout to typed fields. inflate builds the tree from its layout
 * resource and passes the root to bind. bind resolves twenty-three child views by id in a fixed
 * order and either constructs the instance or throws, naming the first view it could not find.
 * Besides those lookups, the root is stored twice, as rootView and as rootLayout, giving
 * twenty-five final fields that are set once in the constructor. The two picker widgets come from
 * the app's own widget package, and the four circle views come from an external library, but all
 * are found the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.PictureColorPicker;
import com.fenmedex.app.widget.RingColorPicker;

import me.songning.library.CircleView;

/**
 * Only carries references: choosing colors, switching the radio buttons and reacting to the images
 * all happen in code that receives an instance.
 */
public final class DeviceLedK12c1SelectColorBinding implements ViewBinding {
  /**
   * The layout root, the same object passed to bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four CircleView fields are separate lookups, so a layout that loses any one of circleView1
   * to circleView4 fails in bind rather than leaving a null field.
   */
  @NonNull
  public final CircleView circleView1;

  @NonNull
  public final CircleView circleView2;

  @NonNull
  public final CircleView circleView3;

  @NonNull
  public final CircleView circleView4;

  @NonNull
  public final ImageView imageAlbum;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageDisable1;

  @NonNull
  public final ImageView imageDisable2;

  @NonNull
  public final ImageView imageDisable3;

  @NonNull
  public final ImageView imageDisable4;

  @NonNull
  public final ImageView imageEdit1;

  @NonNull
  public final ImageView imageEdit2;

  @NonNull
  public final ImageView imageEdit3;

  @NonNull
  public final ImageView imageEdit4;

  @NonNull
  public final LinearLayout layout;

  /**
   * The same object as rootView. bind fills it by casting the root instead of looking up an id, so
   * it can never be missing, and a layout change cannot make it differ from rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout layoutColor;

  @NonNull
  public final RelativeLayout layoutPicture;

  /**
   * findChildViewById is generic, so the cast to this widget type happens on assignment. A view
   * with this id but of another type would throw ClassCastException rather than reach the
   * missing-view message.
   */
  @NonNull
  public final PictureColorPicker pictureColorPicker;

  @NonNull
  public final RadioButton radioColorRing;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPicture;

  @NonNull
  public final RingColorPicker ringColorPicker;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root under two parameters, rootView and rootLayout; bind passes the same object for
   * both. A direct caller could pass different views, and then getRoot would not return
   * rootLayout.
   */
  public DeviceLedK12c1SelectColorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleView1, @NonNull CircleView circleView2,
      @NonNull CircleView circleView3, @NonNull CircleView circleView4,
      @NonNull ImageView imageAlbum, @NonNull ImageView imageCamera,
      @NonNull ImageView imageDisable1, @NonNull ImageView imageDisable2,
      @NonNull ImageView imageDisable3, @NonNull ImageView imageDisable4,
      @NonNull ImageView imageEdit1, @NonNull ImageView imageEdit2, @NonNull ImageView imageEdit3,
      @NonNull ImageView imageEdit4, @NonNull LinearLayout layout,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout layoutColor,
      @NonNull RelativeLayout layoutPicture, @NonNull PictureColorPicker pictureColorPicker,
      @NonNull RadioButton radioColorRing, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioPicture, @NonNull RingColorPicker ringColorPicker,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.circleView1 = circleView1;
    this.circleView2 = circleView2;
    this.circleView3 = circleView3;
    this.circleView4 = circleView4;
    this.imageAlbum = imageAlbum;
    this.imageCamera = imageCamera;
    this.imageDisable1 = imageDisable1;
    this.imageDisable2 = imageDisable2;
    this.imageDisable3 = imageDisable3;
    this.imageDisable4 = imageDisable4;
    this.imageEdit1 = imageEdit1;
    this.imageEdit2 = imageEdit2;
    this.imageEdit3 = imageEdit3;
    this.imageEdit4 = imageEdit4;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.layoutColor = layoutColor;
    this.layoutPicture = layoutPicture;
    this.pictureColorPicker = pictureColorPicker;
    this.radioColorRing = radioColorRing;
    this.radioGroup = radioGroup;
    this.radioPicture = radioPicture;
    this.ringColorPicker = ringColorPicker;
    this.toolbar = toolbar;
  }

  /**
   * Returns rootView, not rootLayout, although bind makes them the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DeviceLedK12c1SelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLedK12c1SelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout parameters. Passing false keeps the returned view as
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_led_k12c1_select_color, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before it is searched for, so an early exit leaves id naming the
   * absent view. For example, if imageCamera and toolbar are both absent, only imageCamera is
   * reported, since it is checked sixth.
   */
  @NonNull
  public static DeviceLedK12c1SelectColorBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circleView1;
      CircleView circleView1 = ViewBindings.findChildViewById(rootView, id);
      if (circleView1 == null) {
        break missingId;
      }

      id = R.id.circleView2;
      CircleView circleView2 = ViewBindings.findChildViewById(rootView, id);
      if (circleView2 == null) {
        break missingId;
      }

      id = R.id.circleView3;
      CircleView circleView3 = ViewBindings.findChildViewById(rootView, id);
      if (circleView3 == null) {
        break missingId;
      }

      id = R.id.circleView4;
      CircleView circleView4 = ViewBindings.findChildViewById(rootView, id);
      if (circleView4 == null) {
        break missingId;
      }

      id = R.id.imageAlbum;
      ImageView imageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbum == null) {
        break missingId;
      }

      id = R.id.imageCamera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.imageDisable1;
      ImageView imageDisable1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDisable1 == null) {
        break missingId;
      }

      id = R.id.imageDisable2;
      ImageView imageDisable2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDisable2 == null) {
        break missingId;
      }

      id = R.id.imageDisable3;
      ImageView imageDisable3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDisable3 == null) {
        break missingId;
      }

      id = R.id.imageDisable4;
      ImageView imageDisable4 = ViewBindings.findChildViewById(rootView, id);
      if (imageDisable4 == null) {
        break missingId;
      }

      id = R.id.imageEdit1;
      ImageView imageEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit1 == null) {
        break missingId;
      }

      id = R.id.imageEdit2;
      ImageView imageEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit2 == null) {
        break missingId;
      }

      id = R.id.imageEdit3;
      ImageView imageEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit3 == null) {
        break missingId;
      }

      id = R.id.imageEdit4;
      ImageView imageEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit4 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the root is not a LinearLayout, ClassCastException is
      // thrown here, after the first fifteen lookups have passed and before any later missing view
      // could be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layoutColor;
      RelativeLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layoutPicture;
      RelativeLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.pictureColorPicker;
      PictureColorPicker pictureColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (pictureColorPicker == null) {
        break missingId;
      }

      id = R.id.radioColorRing;
      RadioButton radioColorRing = ViewBindings.findChildViewById(rootView, id);
      if (radioColorRing == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPicture;
      RadioButton radioPicture = ViewBindings.findChildViewById(rootView, id);
      if (radioPicture == null) {
        break missingId;
      }

      id = R.id.ringColorPicker;
      RingColorPicker ringColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ringColorPicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The root is cast again for the first
      // argument, so rootView and rootLayout receive the same object.
      return new DeviceLedK12c1SelectColorBinding((LinearLayout) rootView, circleView1, circleView2,
          circleView3, circleView4, imageAlbum, imageCamera, imageDisable1, imageDisable2,
          imageDisable3, imageDisable4, imageEdit1, imageEdit2, imageEdit3, imageEdit4, layout,
          rootLayout, layoutColor, layoutPicture, pictureColorPicker, radioColorRing, radioGroup,
          radioPicture, ringColorPicker, toolbar);
    }
    // getResourceName gives a name of the form package:id/layoutColor for the layoutColor id,
    // which is more useful in a crash report than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
