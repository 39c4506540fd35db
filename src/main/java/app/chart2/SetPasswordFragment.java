/*
 * Collects a new password twice and hands it to a listener once both entries match. bindEvents
 * keeps the OK button enabled only while both fields hold more than four characters after
 * trimming, and wires the button and the confirm field's keyboard action to submitPassword.
 * submitPassword checks that the two entries agree and then calls the OnSubmitListener set through
 * setListener.
 */
package app.chart2;

import activity.HudFragment;

import app.binding.SetPasswordBinding;

import app.rx.widget.TextViewObservables;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Observable;

import util.PickerUtils;

public class SetPasswordFragment extends HudFragment {

    public SetPasswordBinding binding;

    public OnSubmitListener listener;

    private void bindEvents() {
        binding.buttonOk.setOnClickListener(v -> submitPassword());
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.newPassword2.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || onEditorAction(actionId));
        // combineLatest emits only after both fields have reported a change, then on every later
        // change; trimmed lengths must exceed 4, so "abcd" keeps OK disabled and "abcde" enables
        // it.
        Observable.combineLatest(
                        TextViewObservables.afterTextChangeEvents(binding.newPassword),
                        TextViewObservables.afterTextChangeEvents(binding.newPassword2),
                        (f, s) -> {
                            Editable ed1 = f.editable();
                            Editable ed2 = s.editable();
                            if (ed1 != null && ed2 != null) {
                                String pwd1 = ed1.toString().trim();
                                String pwd2 = ed2.toString().trim();
                                return pwd1.length() > 4 && pwd2.length() > 4;
                            }
                            return false;
                        }
                )
                .to(lifecycleUntilDestroy())
                .subscribe(
                        ok -> binding.buttonOk.setEnabled(ok),
                        Throwable::printStackTrace
                );
    }

    private void initTitle() {
        String text = getString(R.string.title_set_password);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default title is kept only when the fragment has no arguments; with a bundle,
            // its "title" entry is shown.
            text = bundle.getString("title");
        }
        binding.textTitle.setText(text);
    }

    /**
     * Handles Done and unspecified actions from the confirm field by repeating the length rule
     * before submitting, then hides the keyboard and consumes the event even when the text is too
     * short; other actions return false.
     */
    private boolean onEditorAction(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_DONE:
                if (binding.newPassword.getText().toString().trim().length() > 4
                        && binding.newPassword2.getText().toString().trim().length() > 4) {
                    submitPassword();
                }
                PickerUtils.hideKeyboard(requireActivity());
                return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        initTitle();
    }

    public final void submitPassword() {
        // Clears earlier errors first so a corrected mismatch no longer shows its message.
        binding.newPassword.setError(null);
        binding.newPassword2.setError(null);

        String newPassword = binding.newPassword.getText().toString();
        String newPassword2 = binding.newPassword2.getText().toString();
        // Compares the untrimmed text, and the first field's untrimmed text is what the listener
        // receives.
        if (!newPassword.equals(newPassword2)) {
            binding.newPassword2.setError(getString(R.string.msg_error_password_confirm));
            binding.newPassword2.requestFocus();
            return;
        }

        // Without a listener, a matching submit does nothing.
        if (listener != null) {
            listener.onSubmit(this, newPassword);
        }
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the fragment and the matching password; called only from submitPassword after both
     * entries are equal.
     */
    public interface OnSubmitListener {

        void onSubmit(@NonNull SetPasswordFragment fragment, @NonNull String newPassword);
    }
}
