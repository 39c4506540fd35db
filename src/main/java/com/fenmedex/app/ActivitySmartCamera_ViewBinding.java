/*
 * Connects the views of an ActivitySmartCamera layout to the activity's fields, and sends clicks
 * on the quality, full-screen and play controls to the activity's single onViewClicked handler.
 * The constructor looks up every view by id and casts it to the declared widget type. For each
 * clickable view it also keeps its own reference, so that unbind can later remove that view's
 * listener. unbind can run only once: it nulls the target's fields and these view references, and
 * a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * className:智能摄像机
 */
public class ActivitySmartCamera_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets this to null, and that null is how a repeated
     * unbind is detected.
     */
    private ActivitySmartCamera target;

    /**
     * Held apart from target.imageViewQuality so unbind can still detach the listener after it has
     * nulled the activity's field; the two fields below exist for the same reason.
     */
    private View viewImageViewQuality;

    private View viewImageViewFullScreen;

    private View viewImageButtonPlay;

    @UiThread
    public ActivitySmartCamera_ViewBinding(final ActivitySmartCamera target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException quoting its description string when
        // the id is absent from source or the view has another type, so a layout lacking any of
        // these views fails at bind time instead of leaving a null field.
        target.tb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tb'", Toolbar.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // Fetched first as a plain View so the one reference can be cast into the field, stored
        // for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.imageViewQuality, "field 'imageViewQuality' and method 'onViewClicked'");
        target.imageViewQuality = Utils.castView(view, R.id.imageViewQuality, "field 'imageViewQuality'", ImageView.class);
        viewImageViewQuality = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a fast double tap reaches onViewClicked once; all three controls share
        // that handler, which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textViewFluent = Utils.findRequiredViewAsType(source, R.id.textViewFluent, "field 'textViewFluent'", TextView.class);
        target.textViewSd = Utils.findRequiredViewAsType(source, R.id.textViewSd, "field 'textViewSd'", TextView.class);
        target.textViewHd = Utils.findRequiredViewAsType(source, R.id.textViewHd, "field 'textViewHd'", TextView.class);
        target.imageViewVoice = Utils.findRequiredViewAsType(source, R.id.imageViewVoice, "field 'imageViewVoice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imageViewFullScreen, "field 'imageViewFullScreen' and method 'onViewClicked'");
        target.imageViewFullScreen = Utils.castView(view, R.id.imageViewFullScreen, "field 'imageViewFullScreen'", ImageView.class);
        viewImageViewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonPlay, "field 'imageButtonPlay' and method 'onViewClicked'");
        target.imageButtonPlay = Utils.castView(view, R.id.imageButtonPlay, "field 'imageButtonPlay'", ImageButton.class);
        viewImageButtonPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageDial = Utils.findRequiredViewAsType(source, R.id.imageDial, "field 'imageDial'", ImageView.class);
        target.imageSpeech = Utils.findRequiredViewAsType(source, R.id.imageSpeech, "field 'imageSpeech'", ImageView.class);
        target.directorsTop = Utils.findRequiredViewAsType(source, R.id.directorsTop, "field 'directorsTop'", ImageView.class);
        target.directorsLeft = Utils.findRequiredViewAsType(source, R.id.directorsLeft, "field 'directorsLeft'", ImageView.class);
        target.directorsRight = Utils.findRequiredViewAsType(source, R.id.directorsRight, "field 'directorsRight'", ImageView.class);
        target.directorsBottom = Utils.findRequiredViewAsType(source, R.id.directorsBottom, "field 'directorsBottom'", ImageView.class);
        // The remaining views are only stored in fields; they get no listener here, so any clicks
        // on them must be handled by the activity itself.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.layoutFunction = Utils.findRequiredViewAsType(source, R.id.layoutFunction, "field 'layoutFunction'", LinearLayout.class);
        target.ImgVideoLandscape = Utils.findRequiredViewAsType(source, R.id.ImgVideoLandscape, "field 'ImgVideoLandscape'", ImageView.class);
        target.ImgScreenshotsLandscape = Utils.findRequiredViewAsType(source, R.id.ImgScreenshotsLandscape, "field 'ImgScreenshotsLandscape'", ImageView.class);
        target.speechMicrophoneLandscape = Utils.findRequiredViewAsType(source, R.id.speechMicrophoneLandscape, "field 'speechMicrophoneLandscape'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySmartCamera target = this.target;
        // target is cleared just below, so any second unbind lands on this check and throws rather
        // than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tb = null;
        target.layout = null;
        target.imageViewQuality = null;
        target.textViewFluent = null;
        target.textViewSd = null;
        target.textViewHd = null;
        target.imageViewVoice = null;
        target.imageViewFullScreen = null;
        target.imageButtonPlay = null;
        target.imageDial = null;
        target.imageSpeech = null;
        target.directorsTop = null;
        target.directorsLeft = null;
        target.directorsRight = null;
        target.directorsBottom = null;
        target.videoView = null;
        target.layoutFunction = null;
        target.ImgVideoLandscape = null;
        target.ImgScreenshotsLandscape = null;
        target.speechMicrophoneLandscape = null;

        // Listeners are detached after the fields are cleared, so a late tap can no longer reach
        // onViewClicked on an activity whose view fields are now null.
        viewImageViewQuality.setOnClickListener(null);
        viewImageViewQuality = null;
        viewImageViewFullScreen.setOnClickListener(null);
        viewImageViewFullScreen = null;
        viewImageButtonPlay.setOnClickListener(null);
        viewImageButtonPlay = null;
    }
}
