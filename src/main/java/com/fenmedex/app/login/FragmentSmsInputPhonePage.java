/*
 * Collects a phone number and enables the verification-code button only while the trimmed input is
 * 11 characters. On submit it validates again, then asks the user to confirm before passing the
 * number to a PhoneInputListener. The button click and the keyboard's done, unspecified or Enter
 * action all lead to submitPhone, which leads to showConfirmDialog. The listener is called only
 * from the dialog's OK button. Arguments can show a custom title and set its text.
 */
package com.fenmedex.app.login;

import keyboard.KeyboardUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import app.binding.SmsPhoneInputBinding;

import textchanges.TextChangeObservable;

public class FragmentSmsInputPhonePage extends BaseFragment {

    public PhoneInputListener listener;
    public SmsPhoneInputBinding binding;

    private void bindListeners() {

        binding.buttonVerificationCode.setOnClickListener(v -> this.onNextClick());

        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editPhone.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || onEditorAction(actionId));

        TextChangeObservable.create(binding.editPhone)
                .to(autoDispose())
                .subscribe(event -> {

                            Editable text = event.getEditable();

                            // Example: " 12345678901 " trims to 11 characters and enables the
                            // button; 10 or 12 characters disable it, and so does empty or null
                            // text.
                            boolean isPhoneValid = text != null && (text.toString().trim().length() == 11);

                            binding.buttonVerificationCode.setEnabled(isPhoneValid);
                        },
                        Throwable::printStackTrace);
    }

    private void loadArguments() {

        Bundle args = getArguments();

        if (args != null) {

            // The title text is replaced only when the argument is non-empty, while visibility is
            // set whether or not a title was given.
            boolean isShowCustomTitle = args.getBoolean("show_custom_title", false);

            String title = args.getString("title");
            if (!TextUtils.isEmpty(title)) {
                binding.customTitle.setText(title);
            }

            binding.customTitle.setVisibility(isShowCustomTitle ? View.VISIBLE : View.GONE);
        }
    }

    private boolean onEditorAction(int actionId) {
        // Both UNSPECIFIED and DONE submit. callOnClick runs the click listener even while Next is
        // disabled, so submitPhone validates again.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_DONE) {
            binding.buttonVerificationCode.callOnClick();

            // The keyboard is hidden here and again inside submitPhone.
            KeyboardUtils.hideKeyboard(requireActivity());
            return true;
        }
        return false;
    }

    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }

    public final void showConfirmDialog(final String phone) {
        // Not cancelable, so only a button closes it. Cancel does nothing more; OK passes the
        // trimmed number to the listener, if one is set.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_the_mobile_number)
                .setMessage(getString(R.string.sms_verification_code_will_be_sent_to, phone))
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPhoneConfirmed(this, phone);
                    }
                })
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SmsPhoneInputBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();

        loadArguments();
    }

    public final void submitPhone() {
        KeyboardUtils.hideKeyboard(requireActivity());

        // Clears any previous error first, so an old message does not stay after the input is
        // corrected.
        binding.editPhone.setError(null);

        String phone = binding.editPhone.getText().toString().trim();

        boolean cancel = false;

        TextView focusView = null;

        // Empty input is checked before length so it gets its own message; either failure puts the
        // error on the field, focuses the field and skips the dialog.
        if (TextUtils.isEmpty(phone)) {

            binding.editPhone.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = binding.editPhone;
            cancel = true;

        } else if (!isValidPhone(phone)) {

            binding.editPhone.setError(getString(R.string.msg_error_invalid_phone_number));
            focusView = binding.editPhone;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            return;
        }

        showConfirmDialog(phone);
    }

    public final boolean isValidPhone(String phone) {
        // Only the length is checked, on input already trimmed by submitPhone, so any 11
        // characters pass.
        return phone.length() == 11;
    }

    public final void onNextClick() {
        // The keyboard actions reach the same path through callOnClick.
        submitPhone();
    }

    public interface PhoneInputListener {
        void onPhoneConfirmed(FragmentSmsInputPhonePage page, String phone);
    }
}
