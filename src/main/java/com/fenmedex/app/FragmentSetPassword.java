/*
 * Collects a new password entered twice and hands it to a listener. A combined stream of both
 * fields' text enables the OK button only while each trimmed entry is longer than 4 characters.
 * The button and the keyboard's done action both lead to submit, which compares the raw texts and
 * calls the listener only when they are equal. The listener must be set before the user submits,
 * otherwise a matching pair does nothing.
 */
package com.fenmedex.app;

import keyboard.KeyboardUtils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.component.BaseFragment;
import app.binding.SetPasswordBinding;

import textchanges.TextChangeObservable;

import io.reactivex.rxjava3.core.Observable;

import lombok.val;

public class FragmentSetPassword extends BaseFragment {
    public SetPasswordBinding binding;

    /**
     * Receives the accepted password; while it is null, submit only reports mismatches.
     */
    public OnPasswordSetListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindEvents();
        showTitle();
    }

    private void bindEvents() {
        binding.buttonOk.setOnClickListener(v -> submit());
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.newPassword2.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || onEditorAction(actionId));

        // The confirm button is enabled only when both fields hold more than 4 characters
        Observable.combineLatest(
                TextChangeObservable.textChanges(binding.newPassword),
                TextChangeObservable.textChanges(binding.newPassword2),

                (e1, e2) -> {
                    val t1 = e1.editable();
                    val t2 = e2.editable();
                    if (t1 != null && t2 != null) {
                        val pwd = t1.toString().trim();
                        val pwdConfirm = t2.toString().trim();
                        return pwd.length() > 4 && pwdConfirm.length() > 4;
                    }
                    return false;
                }).to(autoDispose()).subscribe(b -> binding.buttonOk.setEnabled(b), Throwable::printStackTrace);

    }

    private void showTitle() {
        String title = getString(R.string.title_set_password);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default title is used only when there are no arguments at all.
            title = arguments.getString("title");
        }
        this.binding.textTitle.setText(title);
    }

    private boolean onEditorAction(int actionId) {
        // The keyboard action submits only while the button is enabled, so the same length rule
        // applies on this path.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.buttonOk.isEnabled()) {
                submit();
            }
            // The keyboard closes even when the button is disabled and nothing was submitted.
            // Returning true consumes the action, while other actions return false and keep their
            // default handling.
            KeyboardUtils.hideSoftInput(requireActivity());
            return true;
        }
        return false;
    }

    public final void submit() {
        // Clearing old errors first means a fixed mismatch stops showing its message on the next
        // try.
        binding.newPassword.setError(null);
        binding.newPassword2.setError(null);

        String pwd = binding.newPassword.getText().toString();
        String pwdConfirm = binding.newPassword2.getText().toString();

        // The texts are compared untrimmed, so " abcde" and "abcde" enable the button but still
        // fail this check.
        if (!pwd.equals(pwdConfirm)) {
            binding.newPassword2.setError(getString(R.string.msg_error_password_confirm));
            binding.newPassword2.requestFocus();
        } else if (listener != null) {
            listener.onPasswordSet(this, pwd);
        }
    }

    public void setListener(OnPasswordSetListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordSetListener {
        void onPasswordSet(FragmentSetPassword fragment, String password);
    }

}
