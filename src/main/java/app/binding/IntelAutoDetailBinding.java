/*
 * Exposes the root and fifteen children of an editing screen as final fields. These are a toolbar,
 * a name field, save and cancel buttons, add controls, two recycler lists, and time-period and
 * week rows with labels. inflate builds the layout and passes its root to bind. bind fetches every
 * child by ID in a fixed order and constructs the binding only if none is missing. Otherwise it
 * throws NullPointerException with the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class IntelAutoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView although bound from R.id.button_add, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView addText;

  /**
   * Bound from R.id.button_add_cdt, likewise as a TextView.
   */
  @NonNull
  public final TextView addConditionText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nameEdit;

  /**
   * Bound from R.id.image_button_add_action; addConditionButton below comes from
   * R.id.image_button_add_cdt.
   */
  @NonNull
  public final ImageButton addActionButton;

  @NonNull
  public final ImageButton addConditionButton;

  @NonNull
  public final ConstraintLayout timePeriodLayout;

  @NonNull
  public final ConstraintLayout weekLayout;

  /**
   * Both recycler fields use FullRecyclerView, so the views under recycler_action and
   * recycler_condition must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FullRecyclerView actionRecycler;

  @NonNull
  public final FullRecyclerView conditionRecycler;

  /**
   * Bound from R.id.text_cdt_type.
   */
  @NonNull
  public final TextView conditionTypeText;

  @NonNull
  public final TextView timePeriodText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Sixteen positional parameters, several sharing a type, so bind must pass them in exactly this
   * order; swapping two TextViews would compile and mislabel fields.
   */
  public IntelAutoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addText,
      @NonNull TextView addConditionText, @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull EditText nameEdit, @NonNull ImageButton addActionButton,
      @NonNull ImageButton addConditionButton, @NonNull ConstraintLayout timePeriodLayout,
      @NonNull ConstraintLayout weekLayout, @NonNull FullRecyclerView actionRecycler,
      @NonNull FullRecyclerView conditionRecycler, @NonNull TextView conditionTypeText,
      @NonNull TextView timePeriodText, @NonNull TextView weekText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addText = addText;
    this.addConditionText = addConditionText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.addActionButton = addActionButton;
    this.addConditionButton = addConditionButton;
    this.timePeriodLayout = timePeriodLayout;
    this.weekLayout = weekLayout;
    this.actionRecycler = actionRecycler;
    this.conditionRecycler = conditionRecycler;
    this.conditionTypeText = conditionTypeText;
    this.timePeriodText = timePeriodText;
    this.weekText = weekText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntelAutoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached and without parent layout params; the caller attaches the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntelAutoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, which leaves the optional addView below as the one place
    // the root joins parent.
    View root = inflater.inflate(R.layout.activity_intel_auto_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelAutoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id set to the ID that failed; success returns from inside, so
    // the throw after the block runs only on a failure.
    missingId: {
      id = R.id.button_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.button_add_cdt;
      TextView addConditionText = ViewBindings.findChildViewById(rootView, id);
      if (addConditionText == null) {
        break missingId;
      }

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

      id = R.id.edit_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.image_button_add_action;
      ImageButton addActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addActionButton == null) {
        break missingId;
      }

      id = R.id.image_button_add_cdt;
      ImageButton addConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (addConditionButton == null) {
        break missingId;
      }

      id = R.id.layout_time_period;
      ConstraintLayout timePeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodLayout == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.recycler_action;
      // The FullRecyclerView lookups follow the two layouts, so a missing week row is reported
      // before any list.
      FullRecyclerView actionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_condition;
      FullRecyclerView conditionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (conditionRecycler == null) {
        break missingId;
      }

      id = R.id.text_cdt_type;
      TextView conditionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (conditionTypeText == null) {
        break missingId;
      }

      id = R.id.text_time_period;
      TextView timePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodText == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns, so a layout with another root
      // class fails here.
      return new IntelAutoDetailBinding((LinearLayout) rootView, addText, addConditionText,
          cancelButton, saveButton, nameEdit, addActionButton, addConditionButton,
          timePeriodLayout, weekLayout, actionRecycler, conditionRecycler, conditionTypeText,
          timePeriodText, weekText, toolbar);
    }
    // Example: if the first eleven lookups succeed and text_cdt_type is absent, id is
    // R.id.text_cdt_type and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
