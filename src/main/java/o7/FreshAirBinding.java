/*
 * Holds the views of the fresh-air screen as final fields, so its code can reach each one by
 * field. The constructor only stores what it is given: it does no lookup, inflation or null check,
 * so a view passed as null stays null until something uses it. getRoot, the only ViewBinding
 * method, hands back rootView.
 */
package o7;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.widget.FullRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of the KP01C1530 screen (activity_device_fresh_air_system_system_kp01c1530), which
 * the screen looks up itself and hands in, in the order of the fields.
 */
public final class FreshAirBinding implements ViewBinding {

    /**
     * The view getRoot returns; every field after it runs in alphabetical order of name.
     */
    public final ConstraintLayout rootView;
    public final RelativeLayout bottomSheet;
    public final ImageButton buttonFanAdd;
    public final ImageButton buttonFanReduce;
    public final ImageButton buttonLock;
    public final ImageButton buttonMode;
    public final ImageButton buttonPower;
    public final ImageButton buttonTimer;
    public final ImageView imageDelayTime;
    public final ImageView imageFanStatus;
    public final ImageView imageLock;
    public final ImageView imageMode;
    public final ImageView imagePowerOffMask;
    public final ImageView imageRing;
    public final ImageView imageStrainerWarn;
    public final LinearLayout layoutCh2o;
    public final LinearLayout layoutControl;
    public final LinearLayout layoutDataStatus;
    public final LinearLayout layoutHead;
    public final LinearLayout layoutPull;
    public final LinearLayout layoutTemp;
    public final LinearLayout layoutTvoc;
    /**
     * Declared as the app's FullRecyclerView rather than a plain RecyclerView, so callers reach
     * its own methods without a cast.
     */
    public final FullRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView textCh2o;
    public final TextView textMainKey;
    public final TextView textMainValue;
    public final TextView textNextTime;
    public final TextView textTemp;
    public final TextView textTvoc;
    public final MaterialToolbar toolbar;
    public final View viewCh2oTip;
    public final View viewTempTip;
    public final View viewTvocTip;

    /**
     * Takes thirty-four views in field order and assigns each to the field of the same name. Many
     * parameters share a type (seven ImageViews, seven LinearLayouts, six ImageButtons, six
     * TextViews), so two swapped arguments of one type still compile and bind the wrong view; a
     * new view must go in at its alphabetical place in the fields, the parameters and the
     * assignments alike.
     */
    public FreshAirBinding(ConstraintLayout rootView, RelativeLayout bottomSheet,
            ImageButton buttonFanAdd, ImageButton buttonFanReduce, ImageButton buttonLock,
            ImageButton buttonMode, ImageButton buttonPower, ImageButton buttonTimer,
            ImageView imageDelayTime, ImageView imageFanStatus, ImageView imageLock,
            ImageView imageMode, ImageView imagePowerOffMask, ImageView imageRing,
            ImageView imageStrainerWarn, LinearLayout layoutCh2o, LinearLayout layoutControl,
            LinearLayout layoutDataStatus, LinearLayout layoutHead, LinearLayout layoutPull,
            LinearLayout layoutTemp, LinearLayout layoutTvoc, FullRecyclerView recyclerView,
            NestedScrollView scrollView, TextView textCh2o, TextView textMainKey,
            TextView textMainValue, TextView textNextTime, TextView textTemp, TextView textTvoc,
            MaterialToolbar toolbar, View viewCh2oTip, View viewTempTip, View viewTvocTip) {
        // Plain reference stores: the binding creates and copies no view, so each field names the
        // same object the caller passed.
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonFanAdd = buttonFanAdd;
        this.buttonFanReduce = buttonFanReduce;
        this.buttonLock = buttonLock;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonTimer = buttonTimer;
        this.imageDelayTime = imageDelayTime;
        this.imageFanStatus = imageFanStatus;
        this.imageLock = imageLock;
        this.imageMode = imageMode;
        this.imagePowerOffMask = imagePowerOffMask;
        this.imageRing = imageRing;
        this.imageStrainerWarn = imageStrainerWarn;
        this.layoutCh2o = layoutCh2o;
        this.layoutControl = layoutControl;
        this.layoutDataStatus = layoutDataStatus;
        this.layoutHead = layoutHead;
        this.layoutPull = layoutPull;
        this.layoutTemp = layoutTemp;
        this.layoutTvoc = layoutTvoc;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textCh2o = textCh2o;
        this.textMainKey = textMainKey;
        this.textMainValue = textMainValue;
        this.textNextTime = textNextTime;
        this.textTemp = textTemp;
        this.textTvoc = textTvoc;
        this.toolbar = toolbar;
        this.viewCh2oTip = viewCh2oTip;
        this.viewTempTip = viewTempTip;
        this.viewTvocTip = viewTvocTip;
    }

    /**
     * The return type narrows View to ConstraintLayout, which Java allows for an override, so
     * callers get the root's layout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
