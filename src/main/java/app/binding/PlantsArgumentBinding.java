/*
 * Binds a screen made of four edit fields with their labels, two table rows, a toolbar and a
 * confirm button to typed, non-null fields. `inflate` inflates the layout, optionally attaches it
 * and then calls `bind`. `bind` resolves each view by id under a `LinearLayout` root, and a single
 * missing view makes it throw instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Immutable holder: each final field is set once from the constructor and never reassigned.
 */
public final class PlantsArgumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from the camel-case id `buttonOk`, unlike the field name, so renaming either the
   * field or the layout id needs the lookup in `bind` updated to match.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText beamEdit;

  @NonNull
  public final EditText humEdit;

  @NonNull
  public final EditText pm25Edit;

  @NonNull
  public final EditText tempEdit;

  /**
   * Two separate rows from `tableRowPM` and `tableRowPM1`. Both must exist in the layout.
   */
  @NonNull
  public final TableRow pmRow;

  @NonNull
  public final TableRow pm1Row;

  @NonNull
  public final TextView beamText;

  @NonNull
  public final TextView humText;

  @NonNull
  public final TextView pm25Text;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Performs no null checks. The non-null guarantee comes from `bind`, which calls this only after
   * every lookup has succeeded.
   */
  public PlantsArgumentBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull EditText beamEdit, @NonNull EditText humEdit, @NonNull EditText pm25Edit,
      @NonNull EditText tempEdit, @NonNull TableRow pmRow, @NonNull TableRow pm1Row,
      @NonNull TextView beamText, @NonNull TextView humText, @NonNull TextView pm25Text,
      @NonNull TextView tempText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.beamEdit = beamEdit;
    this.humEdit = humEdit;
    this.pm25Edit = pm25Edit;
    this.tempEdit = tempEdit;
    this.pmRow = pmRow;
    this.pm1Row = pm1Row;
    this.beamText = beamText;
    this.humText = humText;
    this.pm25Text = pm25Text;
    this.tempText = tempText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantsArgumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantsArgumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` supplies layout params while `attachToRoot` stays false, so attaching happens only
    // through the explicit `addView` below.
    View root = inflater.inflate(R.layout.activity_device_plants_argument, parent, false);
    // With `attachToParent` true, `parent` must be non-null because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantsArgumentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a failed lookup it still holds the failing id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view. A view of the wrong class
      // throws `ClassCastException` instead.
      id = R.id.buttonOk;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.editBeam;
      EditText beamEdit = ViewBindings.findChildViewById(rootView, id);
      if (beamEdit == null) {
        break missingId;
      }

      id = R.id.editHum;
      EditText humEdit = ViewBindings.findChildViewById(rootView, id);
      if (humEdit == null) {
        break missingId;
      }

      id = R.id.editPm25;
      EditText pm25Edit = ViewBindings.findChildViewById(rootView, id);
      if (pm25Edit == null) {
        break missingId;
      }

      id = R.id.editTemp;
      EditText tempEdit = ViewBindings.findChildViewById(rootView, id);
      if (tempEdit == null) {
        break missingId;
      }

      id = R.id.tableRowPM;
      TableRow pmRow = ViewBindings.findChildViewById(rootView, id);
      if (pmRow == null) {
        break missingId;
      }

      id = R.id.tableRowPM1;
      TableRow pm1Row = ViewBindings.findChildViewById(rootView, id);
      if (pm1Row == null) {
        break missingId;
      }

      id = R.id.textBeam;
      TextView beamText = ViewBindings.findChildViewById(rootView, id);
      if (beamText == null) {
        break missingId;
      }

      id = R.id.textHum;
      TextView humText = ViewBindings.findChildViewById(rootView, id);
      if (humText == null) {
        break missingId;
      }

      id = R.id.textPm25;
      TextView pm25Text = ViewBindings.findChildViewById(rootView, id);
      if (pm25Text == null) {
        break missingId;
      }

      id = R.id.textTemp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a `LinearLayout`. The argument order matters because the four `EditText`
      // and four `TextView` parameters can be swapped without a compile error.
      return new PlantsArgumentBinding((LinearLayout) rootView, okButton, beamEdit, humEdit,
          pm25Edit, tempEdit, pmRow, pm1Row, beamText, humText, pm25Text, tempText, toolbar);
    }
    // Reached only after a `break`. It reports the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
