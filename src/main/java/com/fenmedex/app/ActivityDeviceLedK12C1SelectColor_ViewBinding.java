/*
 * Connects ActivityDeviceLedK12C1SelectColor's annotated fields and handlers to the inflated
 * layout, and later undoes the connection. The constructor looks up each required view in source,
 * stores it in the activity's field, and wires click and long-click listeners that call the
 * matching activity methods. Views that carry listeners are also kept here so that unbind can
 * detach them. unbind may run only once: it clears the activity's fields, removes every listener
 * it added and drops its own references.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.PictureColorPicker;
import com.fenmedex.app.widget.RingColorPicker;

import me.songning.library.CircleView;

public class ActivityDeviceLedK12C1SelectColor_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ActivityDeviceLedK12C1SelectColor target;

    /**
     * Kept only so unbind can remove the listeners set on these views; the activity has its own
     * fields for the circles but none for the album and camera buttons.
     */
    private View viewCircleView1;

    private View viewCircleView2;

    private View viewCircleView3;

    private View viewCircleView4;

    private View viewImageAlbum;

    private View viewImageCamera;

    @UiThread
    public ActivityDeviceLedK12C1SelectColor_ViewBinding(final ActivityDeviceLedK12C1SelectColor target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mLayoutColor = Utils.findRequiredViewAsType(source, R.id.layoutColor, "field 'mLayoutColor'", RelativeLayout.class);
        target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layoutPicture, "field 'mLayoutPicture'", RelativeLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        // For the circles, the view is found once and then cast, because the same view also
        // receives two listeners.
        view = Utils.findRequiredView(source, R.id.circleView1, "field 'mCircleView1', method 'onCircleView1Clicked', and method 'onCircleView1LongClicked'");
        target.mCircleView1 = Utils.castView(view, R.id.circleView1, "field 'mCircleView1'", CircleView.class);
        viewCircleView1 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleView1Clicked();
            }
        });
        // Long clicks are not debounced; the handler's return value decides whether the long press
        // is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleView1LongClicked();
            }
        });
        target.mImageEdit1 = Utils.findRequiredViewAsType(source, R.id.imageEdit1, "field 'mImageEdit1'", ImageView.class);
        target.mImageDisable1 = Utils.findRequiredViewAsType(source, R.id.imageDisable1, "field 'mImageDisable1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.circleView2, "field 'mCircleView2', method 'onCircleView2Clicked', and method 'onCircleView2LongClicked'");
        target.mCircleView2 = Utils.castView(view, R.id.circleView2, "field 'mCircleView2'", CircleView.class);
        viewCircleView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleView2Clicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleView2LongClicked();
            }
        });
        target.mImageEdit2 = Utils.findRequiredViewAsType(source, R.id.imageEdit2, "field 'mImageEdit2'", ImageView.class);
        target.mImageDisable2 = Utils.findRequiredViewAsType(source, R.id.imageDisable2, "field 'mImageDisable2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.circleView3, "field 'mCircleView3', method 'onCircleView3Clicked', and method 'onCircleView3LongClicked'");
        target.mCircleView3 = Utils.castView(view, R.id.circleView3, "field 'mCircleView3'", CircleView.class);
        viewCircleView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleView3Clicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleView3LongClicked();
            }
        });
        target.mImageEdit3 = Utils.findRequiredViewAsType(source, R.id.imageEdit3, "field 'mImageEdit3'", ImageView.class);
        target.mImageDisable3 = Utils.findRequiredViewAsType(source, R.id.imageDisable3, "field 'mImageDisable3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.circleView4, "field 'mCircleView4', method 'onCircleView4Clicked', and method 'onCircleView4LongClicked'");
        target.mCircleView4 = Utils.castView(view, R.id.circleView4, "field 'mCircleView4'", CircleView.class);
        viewCircleView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleView4Clicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onCircleView4LongClicked();
            }
        });
        target.mImageEdit4 = Utils.findRequiredViewAsType(source, R.id.imageEdit4, "field 'mImageEdit4'", ImageView.class);
        target.mImageDisable4 = Utils.findRequiredViewAsType(source, R.id.imageDisable4, "field 'mImageDisable4'", ImageView.class);
        // mLayout is the view that showEditPopup measures and anchors its popup to.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mRingColorPicker = Utils.findRequiredViewAsType(source, R.id.ringColorPicker, "field 'mRingColorPicker'", RingColorPicker.class
        );
        target.mPictureColorPicker = Utils.findRequiredViewAsType(source, R.id.pictureColorPicker, "field 'mPictureColorPicker'", PictureColorPicker.class
        );
        // The album and camera buttons have no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.imageAlbum, "method 'onImageAlbumClicked'");
        viewImageAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageAlbumClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageCamera, "method 'onImageCameraClicked'");
        viewImageCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageCameraClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling it, so the fields below can still be cleared
        // through it.
        ActivityDeviceLedK12C1SelectColor target = this.target;
        // A null target means unbind already ran, so a second call throws instead of working on
        // cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutColor = null;
        target.mLayoutPicture = null;
        target.mRadioGroup = null;
        target.mCircleView1 = null;
        target.mImageEdit1 = null;
        target.mImageDisable1 = null;
        target.mCircleView2 = null;
        target.mImageEdit2 = null;
        target.mImageDisable2 = null;
        target.mCircleView3 = null;
        target.mImageEdit3 = null;
        target.mImageDisable3 = null;
        target.mCircleView4 = null;
        target.mImageEdit4 = null;
        target.mImageDisable4 = null;
        target.mLayout = null;
        target.mRingColorPicker = null;
        target.mPictureColorPicker = null;

        // Removing the listeners ends the anonymous listeners' hold on target, so a view that
        // outlives the activity does not keep the activity alive.
        viewCircleView1.setOnClickListener(null);
        viewCircleView1.setOnLongClickListener(null);
        viewCircleView1 = null;
        viewCircleView2.setOnClickListener(null);
        viewCircleView2.setOnLongClickListener(null);
        viewCircleView2 = null;
        viewCircleView3.setOnClickListener(null);
        viewCircleView3.setOnLongClickListener(null);
        viewCircleView3 = null;
        viewCircleView4.setOnClickListener(null);
        viewCircleView4.setOnLongClickListener(null);
        viewCircleView4 = null;
        viewImageAlbum.setOnClickListener(null);
        viewImageAlbum = null;
        viewImageCamera.setOnClickListener(null);
        viewImageCamera = null;
    }
}
