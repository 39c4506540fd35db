/*
 * Gives typed, final references to the twenty buttons and the toolbar of the
 * activity_device_infrared_ac_kd7p2_control_type layout, whose root is a LinearLayout. inflate
 * builds the tree from that layout and passes the root to bind. bind resolves all twenty-one ids
 * in a fixed sequence, leaving at the first one that is absent and throwing with its resource
 * name. bind calls the constructor only when every lookup succeeds, so a binding it returns holds
 * no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class InfraredAcControlBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton buttonAcMore;

    public final MaterialButton buttonAcPower;

    public final MaterialButton buttonComfort;

    public final MaterialButton buttonCustom1;

    public final MaterialButton buttonCustom2;

    public final MaterialButton buttonCustom3;

    public final MaterialButton buttonCustom4;

    public final MaterialButton buttonCustomMore;

    public final MaterialButton buttonStbChannelAdd;

    public final MaterialButton buttonStbChannelReduce;

    public final MaterialButton buttonStbMore;

    public final MaterialButton buttonStbMute;

    public final MaterialButton buttonStbPower;

    public final MaterialButton buttonSleep;

    public final MaterialButton buttonSuperStrong;

    public final MaterialButton buttonTvMore;

    public final MaterialButton buttonTvOk;

    public final MaterialButton buttonTvPower;

    public final MaterialButton buttonTvVolumeAdd;

    public final MaterialButton buttonTvVolumeReduce;

    public final MaterialToolbar toolbar;

    /**
     * Takes the views by position, in the same order as the fields. All but the toolbar are
     * MaterialButton, so swapping two arguments still compiles and silently wires one field to
     * another button.
     */
    public InfraredAcControlBinding(LinearLayout rootView, MaterialButton buttonAcMore,
            MaterialButton buttonAcPower, MaterialButton buttonComfort,
            MaterialButton buttonCustom1, MaterialButton buttonCustom2,
            MaterialButton buttonCustom3, MaterialButton buttonCustom4,
            MaterialButton buttonCustomMore, MaterialButton buttonStbChannelAdd,
            MaterialButton buttonStbChannelReduce, MaterialButton buttonStbMore,
            MaterialButton buttonStbMute, MaterialButton buttonStbPower,
            MaterialButton buttonSleep, MaterialButton buttonSuperStrong,
            MaterialButton buttonTvMore, MaterialButton buttonTvOk, MaterialButton buttonTvPower,
            MaterialButton buttonTvVolumeAdd, MaterialButton buttonTvVolumeReduce,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAcMore = buttonAcMore;
        this.buttonAcPower = buttonAcPower;
        this.buttonComfort = buttonComfort;
        this.buttonCustom1 = buttonCustom1;
        this.buttonCustom2 = buttonCustom2;
        this.buttonCustom3 = buttonCustom3;
        this.buttonCustom4 = buttonCustom4;
        this.buttonCustomMore = buttonCustomMore;
        this.buttonStbChannelAdd = buttonStbChannelAdd;
        this.buttonStbChannelReduce = buttonStbChannelReduce;
        this.buttonStbMore = buttonStbMore;
        this.buttonStbMute = buttonStbMute;
        this.buttonStbPower = buttonStbPower;
        this.buttonSleep = buttonSleep;
        this.buttonSuperStrong = buttonSuperStrong;
        this.buttonTvMore = buttonTvMore;
        this.buttonTvOk = buttonTvOk;
        this.buttonTvPower = buttonTvPower;
        this.buttonTvVolumeAdd = buttonTvVolumeAdd;
        this.buttonTvVolumeReduce = buttonTvVolumeReduce;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the View type declared by ViewBinding.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InfraredAcControlBinding inflate(LayoutInflater inflater) {
        // Detached inflation: there is no parent and no attach, so the root gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static InfraredAcControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false whatever attachToParent is, so this returns the layout's own
        // LinearLayout root, which bind needs for its cast. Attaching to parent, when requested,
        // is done by addView. A true attachToParent with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_device_infrared_ac_kd7p2_control_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfraredAcControlBinding bind(View rootView) {
        // Set before each lookup to the id being searched, so after a break it names exactly the
        // view that was not found.
        int id;
        missingId: {
            // The resource ids use names such as buttonACMore, while the fields use buttonAcMore.
            // The lookup goes by the id, so renaming a field does not change which view it
            // receives.
            id = R.id.buttonACMore;
            MaterialButton buttonAcMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcMore == null) {
                break missingId;
            }

            id = R.id.buttonACPower;
            MaterialButton buttonAcPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcPower == null) {
                break missingId;
            }

            id = R.id.buttonComfort;
            MaterialButton buttonComfort = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfort == null) {
                break missingId;
            }

            id = R.id.buttonCustom1;
            MaterialButton buttonCustom1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustom1 == null) {
                break missingId;
            }

            id = R.id.buttonCustom2;
            MaterialButton buttonCustom2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustom2 == null) {
                break missingId;
            }

            id = R.id.buttonCustom3;
            MaterialButton buttonCustom3 = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustom3 == null) {
                break missingId;
            }

            id = R.id.buttonCustom4;
            MaterialButton buttonCustom4 = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustom4 == null) {
                break missingId;
            }

            id = R.id.buttonCustomMore;
            MaterialButton buttonCustomMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustomMore == null) {
                break missingId;
            }

            // The Stb lookups come after the custom buttons. A layout missing both buttonCustom1
            // and buttonSTBPower reports buttonCustom1, since the first failed check ends the
            // block.
            id = R.id.buttonSTBChannelAdd;
            MaterialButton buttonStbChannelAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonStbChannelAdd == null) {
                break missingId;
            }

            id = R.id.buttonSTBChannelReduce;
            MaterialButton buttonStbChannelReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonStbChannelReduce == null) {
                break missingId;
            }

            id = R.id.buttonSTBMore;
            MaterialButton buttonStbMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonStbMore == null) {
                break missingId;
            }

            id = R.id.buttonSTBMute;
            MaterialButton buttonStbMute = ViewBindings.findChildViewById(rootView, id);
            if (buttonStbMute == null) {
                break missingId;
            }

            id = R.id.buttonSTBPower;
            MaterialButton buttonStbPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonStbPower == null) {
                break missingId;
            }

            id = R.id.buttonSleep;
            MaterialButton buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            id = R.id.buttonSuperStrong;
            MaterialButton buttonSuperStrong = ViewBindings.findChildViewById(rootView, id);
            if (buttonSuperStrong == null) {
                break missingId;
            }

            // Each of the five buttonTV lookups uses the same check. A missing one stops bind
            // before the toolbar is ever searched.
            id = R.id.buttonTVMore;
            MaterialButton buttonTvMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonTvMore == null) {
                break missingId;
            }

            id = R.id.buttonTVOk;
            MaterialButton buttonTvOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonTvOk == null) {
                break missingId;
            }

            id = R.id.buttonTVPower;
            MaterialButton buttonTvPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonTvPower == null) {
                break missingId;
            }

            id = R.id.buttonTVVolumeAdd;
            MaterialButton buttonTvVolumeAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonTvVolumeAdd == null) {
                break missingId;
            }

            id = R.id.buttonTVVolumeReduce;
            MaterialButton buttonTvVolumeReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonTvVolumeReduce == null) {
                break missingId;
            }

            // Looked up last, under the same R.id.toolbar that BluetoothScanFilterBinding also
            // uses. The search covers only rootView's tree, so it finds the toolbar inside this
            // layout.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments are listed in the constructor's parameter order. Every one is non-null
            // here, because each lookup above either succeeded or broke out of the block.
            return new InfraredAcControlBinding((LinearLayout) rootView, buttonAcMore, buttonAcPower,
                    buttonComfort, buttonCustom1, buttonCustom2, buttonCustom3, buttonCustom4,
                    buttonCustomMore, buttonStbChannelAdd, buttonStbChannelReduce, buttonStbMore,
                    buttonStbMute, buttonStbPower, buttonSleep, buttonSuperStrong, buttonTvMore,
                    buttonTvOk, buttonTvPower, buttonTvVolumeAdd, buttonTvVolumeReduce, toolbar);
        }
        // Reached only through a break. Example: if the first eight lookups pass and
        // buttonSTBChannelAdd is absent, id equals R.id.buttonSTBChannelAdd and the message ends
        // with its full resource name, of the form package:id/buttonSTBChannelAdd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
