/*
 * Connects an ActivityAppChangePasswd to its layout. The constructor fills the three EditText
 * fields, forwards the confirm field's editor actions to onEditorAction and the button's clicks to
 * attemptDone, and keeps both views. unbind clears the fields and listeners and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppChangePasswd_ViewBinding implements Unbinder {
  private ActivityAppChangePasswd target;

  private View newPassword2View;
  private View buttonView;

  @UiThread
  public ActivityAppChangePasswd_ViewBinding(ActivityAppChangePasswd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, naming the
    // quoted field in the message.
    target.mPasswordOldView = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mPasswordOldView'", EditText.class);
    target.mPasswordNewView = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mPasswordNewView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newPassword2, "field 'mPasswordNew2View' and method 'onEditorAction'");
    target.mPasswordNew2View = Utils.castView(view, R.id.newPassword2, "field 'mPasswordNew2View'", EditText.class);
    // Kept so unbind can remove the editor listener.
    newPassword2View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'attemptDone'");
    buttonView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppChangePasswd target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordOldView = null;
    target.mPasswordNewView = null;
    target.mPasswordNew2View = null;

    ((TextView) newPassword2View).setOnEditorActionListener(null);
    newPassword2View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
