/*
 * Collects the thirteen child views of the activity_kp1c1800_param_set layout under its
 * LinearLayout root: cancel and save buttons, four row containers, two switches, four value texts
 * and a toolbar. inflate builds the tree and passes its root to bind, which a caller can also use
 * on an existing tree. bind checks every id in turn and only then builds the holder, so an
 * instance never holds a null child. The first id that is not found is turned into its resource
 * name and thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class Kp1c1800ParamSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * The four LinearLayout rows and the four TextViews share the suffixes antifreeze_temp,
   * temp_adj, temp_alw and temp_monitoring. They are separate fields, and this class keeps no link
   * between a row and its text.
   */
  @NonNull
  public final LinearLayout layoutAntifreezeTemp;

  @NonNull
  public final LinearLayout layoutTempAdj;

  @NonNull
  public final LinearLayout layoutTempAlw;

  @NonNull
  public final LinearLayout layoutTempMonitoring;

  /**
   * Typed as AppCompat's SwitchCompat. A view of another class under this id makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchLinkageReverse;

  @NonNull
  public final SwitchCompat switchPowerLinkage;

  @NonNull
  public final TextView textAntifreezeTemp;

  @NonNull
  public final TextView textTempAdj;

  @NonNull
  public final TextView textTempAlw;

  @NonNull
  public final TextView textTempMonitoring;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Fourteen parameters, several of the same type. A caller constructing this directly must keep
   * the order, because swapped TextViews or LinearLayouts would still compile.
   */
  public Kp1c1800ParamSetBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull LinearLayout layoutAntifreezeTemp,
      @NonNull LinearLayout layoutTempAdj, @NonNull LinearLayout layoutTempAlw,
      @NonNull LinearLayout layoutTempMonitoring, @NonNull SwitchCompat switchLinkageReverse,
      @NonNull SwitchCompat switchPowerLinkage, @NonNull TextView textAntifreezeTemp,
      @NonNull TextView textTempAdj, @NonNull TextView textTempAlw,
      @NonNull TextView textTempMonitoring, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.layoutAntifreezeTemp = layoutAntifreezeTemp;
    this.layoutTempAdj = layoutTempAdj;
    this.layoutTempAlw = layoutTempAlw;
    this.layoutTempMonitoring = layoutTempMonitoring;
    this.switchLinkageReverse = switchLinkageReverse;
    this.switchPowerLinkage = switchPowerLinkage;
    this.textAntifreezeTemp = textAntifreezeTemp;
    this.textTempAdj = textTempAdj;
    this.textTempAlw = textTempAlw;
    this.textTempMonitoring = textTempMonitoring;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c1800ParamSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c1800ParamSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; any attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_kp1c1800_param_set, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true and dereferences parent, so that combination needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1800ParamSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is fixed: the buttons, then the rows, switches and texts, with toolbar last. A
    // tree missing only the toolbar therefore runs all twelve other lookups before failing with
    // toolbar's name.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layout_antifreeze_temp;
      LinearLayout layoutAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntifreezeTemp == null) {
        break missingId;
      }

      id = R.id.layout_temp_adj;
      LinearLayout layoutTempAdj = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempAdj == null) {
        break missingId;
      }

      id = R.id.layout_temp_alw;
      LinearLayout layoutTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempAlw == null) {
        break missingId;
      }

      id = R.id.layout_temp_monitoring;
      LinearLayout layoutTempMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMonitoring == null) {
        break missingId;
      }

      id = R.id.switch_linkage_reverse;
      SwitchCompat switchLinkageReverse = ViewBindings.findChildViewById(rootView, id);
      if (switchLinkageReverse == null) {
        break missingId;
      }

      id = R.id.switch_power_linkage;
      SwitchCompat switchPowerLinkage = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerLinkage == null) {
        break missingId;
      }

      id = R.id.text_antifreeze_temp;
      TextView textAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textAntifreezeTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_adj;
      TextView textTempAdj = ViewBindings.findChildViewById(rootView, id);
      if (textTempAdj == null) {
        break missingId;
      }

      id = R.id.text_temp_alw;
      TextView textTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (textTempAlw == null) {
        break missingId;
      }

      id = R.id.text_temp_monitoring;
      TextView textTempMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (textTempMonitoring == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by other bindings in this package. findChildViewById
      // searches only the children of the rootView given here, so it finds this tree's toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new Kp1c1800ParamSetBinding((LinearLayout) rootView, cancelButton, saveButton,
          layoutAntifreezeTemp, layoutTempAdj, layoutTempAlw, layoutTempMonitoring,
          switchLinkageReverse, switchPowerLinkage, textAntifreezeTemp, textTempAdj, textTempAlw,
          textTempMonitoring, toolbar);
    }
    // Throwing here with the id's name moves the failure to bind time, instead of the first later
    // use of an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
