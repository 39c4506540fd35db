/*
 * Collects a phone number, enables the verification-code button only while the trimmed text is
 * exactly 11 characters long, and passes a confirmed number to a listener. onCreateView inflates
 * the binding. onViewCreated then wires the button, the keyboard action and a text-change
 * subscription bound through lifecycleUntilDestroy, and applies the optional title arguments. The
 * button and the keyboard's done action both lead to submit, which validates the number and, if it
 * passes, shows a confirmation dialog whose OK button calls the listener with this fragment and
 * the number.
 */
package com.fenmedex.app.login;

import app.rx.widget.TextViewObservables;
import app.rx.widget.TextChangeEvent;

import activity.HudFragment;

import app.binding.SmsPhoneInputBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;

import util.PickerUtils;

public class PhoneNumberFragment extends HudFragment {

    /**
     * Set in onCreateView and read by every view-handling method, so none of them may run before
     * the view exists.
     */
    public SmsPhoneInputBinding binding;
    /**
     * May stay null, and then the dialog's OK button does nothing beyond closing.
     */
    public OnConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SmsPhoneInputBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        applyArguments();
    }

    private void bindListeners() {
        binding.buttonVerificationCode.setOnClickListener(i -> onConfirmClick());
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editPhone.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || onEditorAction(actionId));

        TextViewObservables.afterTextChanges(binding.editPhone)
                .to(lifecycleUntilDestroy())
                .subscribe(e -> {
                    Editable editable = e.getEditable();
                    // The text is trimmed before counting, so an 11-digit number typed with a
                    // trailing space still enables the button. This matches the check submit makes
                    // on its own trimmed text, and a null Editable keeps the button disabled.
                    boolean enabled = editable != null && editable.toString().trim().length() == 11;
                    this.binding.buttonVerificationCode.setEnabled(enabled);
                }, Throwable::printStackTrace);
    }

    private boolean onEditorAction(int actionId) {
        // IME_ACTION_UNSPECIFIED is 0, the value a hardware Enter key reports, so Enter submits as
        // well. Any other action returns false and the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the listener even when the button is disabled, so a number of the
            // wrong length still reaches submit and gets its error message.
            binding.buttonVerificationCode.callOnClick();
            PickerUtils.hideKeyboard(requireActivity());
            return true;
        }
        return false;
    }

    private void applyArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The title text is replaced only when it is non-empty, so an empty title keeps the
            // layout's text. Visibility follows show_custom_title alone and defaults to hidden.
            // Without arguments, neither is touched.
            boolean showCustomTitle = bundle.getBoolean("show_custom_title", false);
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                binding.customTitle.setText(title);
            }
            binding.customTitle.setVisibility(showCustomTitle ? View.VISIBLE : View.GONE);
        }
    }

    public final void onConfirmClick() {
        // 校验手机号码
        submit();
    }

    public final void submit() {
        PickerUtils.hideKeyboard(requireActivity());

        // Clears any earlier error first, so a corrected number shows no stale message.
        binding.editPhone.setError(null);
        String phoneNumber = binding.editPhone.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // 先判断手机号码是否空
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.editPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = binding.editPhone;
            cancel = true;
        }
        // 检查手机号码是否有效
        else if (!isValidPhone(phoneNumber)) {
            binding.editPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = binding.editPhone;
            cancel = true;
        }

        // An empty field and a wrong length both move focus to the field; only a number passing
        // both checks opens the dialog.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // 弹出确认提示框
            showConfirmDialog(phoneNumber);
        }
    }

    /**
     * Only the length is checked, on text the caller has already trimmed: an 11-digit number
     * passes and a 10-digit one fails.
     */
    public final boolean isValidPhone(String _phone) {
        // 11位即通过
        return _phone.length() == 11;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public final void showConfirmDialog(final String phone) {
        // The dialog cannot be cancelled from outside, so the user must choose. Cancel closes it
        // with no callback, and OK passes on the same number the message shows.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_the_mobile_number)
                .setMessage(getString(R.string.sms_verification_code_will_be_sent_to, phone))
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirmed(PhoneNumberFragment.this, phone);
                    }
                })
                .show();
    }

    public interface OnConfirmListener {
        /**
         * Receives the fragment together with the trimmed number.
         */
        void onConfirmed(PhoneNumberFragment fragment, String phoneNumber);
    }
}
