/*
 * Sets a new password by one of two paths, chosen by the arguments. When "sms_code" is non-empty
 * it resets by SMS for "user_name"; otherwise it changes the password using the old one passed as
 * "password". Confirm is enabled only when both fields exceed 4 trimmed characters.
 * validateAndSubmit then checks length, that the fields match and that the new password differs
 * from "password" before calling the server. Success on either path posts a MessageEvent on
 * EventBus.
 */
package com.fenmedex.app.activity.accountCenter;

import event.MessageEvent;

import util.EventBus;
import keyboard.KeyboardUtils;
import util.DigestUtils;

import ui.ToastUtils2;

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

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentUserChangePasswdBinding;

import textchanges.TextChangeObservable;

import io.reactivex.rxjava3.core.Observable;

import app.api.SmsApi;
import app.api.UserAccountApi;

public class FragmentUserChangePasswd extends BaseFragment {
    public FragmentUserChangePasswdBinding binding;

    /**
     * Four characters or fewer counts as too short, so at least 5 are needed; the raw string is
     * measured here.
     */
    private boolean isPasswordTooShort(String password) {
        return password.length() <= 4;
    }

    private void bindInputs() {
        binding.buttonConfirm.setOnClickListener(v -> validateAndSubmit());
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editConfirmPassword.setOnEditorActionListener((v, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || handleImeAction(actionId));

        // Confirm is enabled only when both trimmed lengths exceed 4; "abcd " trims to 4 and keeps
        // it disabled.
        Observable.combineLatest(
                        TextChangeObservable.of(binding.editNewPassword),
                        TextChangeObservable.of(binding.editConfirmPassword),
                        (oldEv, newEv) -> {
                            Editable o = oldEv.getText();
                            Editable n = newEv.getText();
                            if (o == null || n == null) {
                                return false;
                            }
                            String oldPwd = o.toString().trim();
                            String newPwd = n.toString().trim();
                            return oldPwd.length() > 4 && newPwd.length() > 4;
                        }
                ).to(bindAutoDispose())
                .subscribe(ok -> binding.buttonConfirm.setEnabled(ok), Throwable::printStackTrace);
    }

    private boolean handleImeAction(int actionId) {
        // UNSPECIFIED and DONE both submit; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmit();
            return true;
        }
        return false;
    }

    private void validateAndSubmit() {
        // 重置错误
        binding.editNewPassword.setError(null);
        binding.editConfirmPassword.setError(null);

        String old = binding.editNewPassword.getText().toString();
        String pwd = binding.editConfirmPassword.getText().toString();

        // The checks run in order and stop at the first failure, marking and focusing the failing
        // field.
        if (TextUtils.isEmpty(old) || isPasswordTooShort(old)) {
            binding.editNewPassword.setError(getString(R.string.text_user_account_input_password_tip));
            binding.editNewPassword.requestFocus();
            return;
        }

        if (!old.equals(pwd)) {
            binding.editConfirmPassword.setError(getString(R.string.msg_error_password_confirm));
            binding.editConfirmPassword.requestFocus();
            return;
        }

        // On the SMS path no "password" is passed, so this is null and the difference check always
        // passes.
        String pwdContent = getArguments() != null ? getArguments().getString("password") : "";
        if (TextUtils.equals(pwdContent, old)) {
            binding.editNewPassword.setError(getString(R.string.msg_error_password_must_be_different));
            binding.editNewPassword.requestFocus();
            return;
        }

        // A non-empty "sms_code" selects the SMS reset, which does not need the old password.
        String smsCode = getArguments() != null ? getArguments().getString("sms_code", "") : "";
        if (TextUtils.isEmpty(smsCode)) {
            changePassword(pwdContent, old);
        } else {
            resetPasswordBySms(old);
        }
    }

    /**
     * Returns without a request when no arguments are set.
     */
    private void resetPasswordBySms(String newPwd) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String phone = bundle.getString("user_name");
        String smsCode = bundle.getString("sms_code");

        // Only the new password goes through DigestUtils.hashToLowerCase here; phone and code are sent
        // as received.
        SmsApi.resetPhonePwd(phone, DigestUtils.hashToLowerCase(newPwd), smsCode)
                .doOnSubscribe(disposable -> {
                    showLoading();
                    KeyboardUtils.hideKeyboard(getActivity());
                })
                .doFinally(this::hideLoading)
                .to(bindScoped())
                .subscribe(this::resetPasswordSuccess, throwable -> ToastUtils2.showToast(getActivity(), throwable.getLocalizedMessage()));
    }

    // resetPasswordBySms 的成功回调
    private void resetPasswordSuccess(JsonNode jsonNode) {
        // This callback only posts the event; nothing here closes the page.
        EventBus.getDefault().post(new MessageEvent(getString(R.string.msg_reset_password_succeed)));
    }

    /**
     * Both passwords go to UserAccountApi.changePassword as given; errors appear as a snackbar,
     * while the SMS path uses a toast.
     */
    public final void changePassword(String oldPwd, String newPwd) {
        UserAccountApi.changePassword(requireContext(), oldPwd, newPwd)
                .doOnSubscribe(disposable -> KeyboardUtils.hideKeyboard(requireActivity()))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .to(bindAutoDispose())
                .subscribe(this::changePasswdSuccess, throwable -> ToastUtils2.showSnackbar(getView(), throwable.getLocalizedMessage(), 0));
    }

    // changePassword 的成功回调
    private void changePasswdSuccess(JsonNode jsonNode) {
        EventBus.getDefault().post(new MessageEvent(getString(R.string.msg_succeed_modify_password)));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentUserChangePasswdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindInputs();
    }

}
