/*
 * Binds ActivityDeviceSinglePlantsK10C1 to its layout. The constructor fills the activity's text,
 * image, button and animated-image fields by id, and it wires the mode, beam and water buttons to
 * onModeClick, onBeamClick and onWaterClick through debouncing click listeners. unbind nulls the
 * same fields and detaches the three listeners, and it throws if the binding was already cleared.
 * The constructor is marked for the UI thread and needs an inflated source view holding every id.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceSinglePlantsK10C1_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind treats null here as a repeated call.
     */
    private ActivityDeviceSinglePlantsK10C1 target;

    /**
     * The three button views are held apart from the activity's fields so that unbind can still
     * reach them after those fields are nulled.
     */
    private View modeButtonView;
    private View beamButtonView;
    private View waterButtonView;

    @UiThread
    public ActivityDeviceSinglePlantsK10C1_ViewBinding(ActivityDeviceSinglePlantsK10C1 target, View source) {
        this.target = target;

        View view;
        target.mTextHum = Utils.findRequiredViewAsType(source, R.id.textHum, "field 'mTextHum'", TextView.class);
        target.mTextWaterMax = Utils.findRequiredViewAsType(source, R.id.textWaterMax, "field 'mTextWaterMax'",
                TextView.class);
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mTextBeamMax = Utils.findRequiredViewAsType(source, R.id.textBeamMax, "field 'mTextBeamMax'",
                TextView.class);
        target.mImageMode = Utils.findRequiredViewAsType(source, R.id.imageMode, "field 'mImageMode'",
                ImageView.class);
        // Each button is found once as a plain View and then cast to Button for the field, and
        // that same View receives the listener; castView throws with the field name if the view is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onModeClick'");
        target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
        modeButtonView = view;
        // doClick ignores its view argument and calls onModeClick, because this listener is
        // attached only to buttonMode; the beam and water listeners below follow the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonBeam, "field 'mButtonBeam' and method 'onBeamClick'");
        target.mButtonBeam = Utils.castView(view, R.id.buttonBeam, "field 'mButtonBeam'", Button.class);
        beamButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBeamClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonWater, "field 'mButtonWater' and method 'onWaterClick'");
        target.mButtonWater = Utils.castView(view, R.id.buttonWater, "field 'mButtonWater'", Button.class);
        waterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWaterClick();
            }
        });
        // GifImageView comes from the android-gif-drawable library; like the other views, it must
        // be present in the layout or binding throws.
        target.mGifImageWater = Utils.findRequiredViewAsType(source, R.id.gifImageWater, "field 'mGifImageWater'",
                GifImageView.class);
        target.mImageWater = Utils.findRequiredViewAsType(source, R.id.imageWater, "field 'mImageWater'",
                ImageView.class);
        target.mGifImageLight = Utils.findRequiredViewAsType(source, R.id.gifImageLight, "field 'mGifImageLight'",
                GifImageView.class);
        target.mImageLight = Utils.findRequiredViewAsType(source, R.id.imageLight, "field 'mImageLight'",
                ImageView.class);
        target.mImageArgMsg = Utils.findRequiredViewAsType(source, R.id.imageArgMsg, "field 'mImageArgMsg'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceSinglePlantsK10C1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so the check above rejects any later unbind.
        this.target = null;

        target.mTextHum = null;
        target.mTextWaterMax = null;
        target.mTextTemp = null;
        target.mTextBeamMax = null;
        target.mImageMode = null;
        target.mButtonMode = null;
        target.mButtonBeam = null;
        target.mButtonWater = null;
        target.mGifImageWater = null;
        target.mImageWater = null;
        target.mGifImageLight = null;
        target.mImageLight = null;
        target.mImageArgMsg = null;

        // Each button loses its listener and is then dropped, leaving the binding with no view
        // references.
        modeButtonView.setOnClickListener(null);
        modeButtonView = null;
        beamButtonView.setOnClickListener(null);
        beamButtonView = null;
        waterButtonView.setOnClickListener(null);
        waterButtonView = null;
    }
}
