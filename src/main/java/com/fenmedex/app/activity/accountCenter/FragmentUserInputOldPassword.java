/*
 * First step of a password change: takes the current password, or offers SMS verification instead.
 * Next is enabled when the trimmed input exceeds 4 characters and opens FragmentUserChangePasswd
 * with it as "password". The SMS button launches SmsInputPhoneActivity for a result. An OK result
 * with data turns its "phone" and "sms_code" extras into "user_name" and "sms_code" arguments,
 * which send FragmentUserChangePasswd down its SMS reset path.
 */
package com.fenmedex.app.activity.accountCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentUserInputOldPasswordBinding;
import com.fenmedex.app.login.SmsInputPhoneActivity;

import textchanges.TextChangeObservable;

public class FragmentUserInputOldPassword extends BaseFragment {

    public FragmentUserInputOldPasswordBinding binding;
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSmsPhoneResult
    );

    private void bindViews() {
        TextChangeObservable.of(binding.editOldPassword).to(bindAutoDispose()).subscribe(textChangeEvent -> {
            Editable input = textChangeEvent.getText();
            boolean isValid = input != null && input.toString().trim().length() > 4;
            binding.buttonNext.setEnabled(isValid);
        }, Throwable::printStackTrace);
        // An Enter key comes as down and up; only the down submits, the up is consumed.
        binding.editOldPassword.setOnEditorActionListener((tv, actionId, event) -> (event != null && event.getAction() == KeyEvent.ACTION_UP) || handleImeAction(actionId));
        binding.buttonSmsVerification.setOnClickListener(v -> openSmsVerification());
        binding.buttonNext.setOnClickListener(v -> openNewPasswordPage());
    }

    /**
     * Done and unspecified actions are always consumed, even when Next is disabled; the page opens
     * only when Next is enabled.
     */
    public boolean handleImeAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.buttonNext.isEnabled()) {
                openNewPasswordPage();
            }
            return true;
        }
        return false;
    }

    // 打开新密码设置页
    public final void openNewPasswordPage() {
        Bundle bundle = new Bundle();
        // Trimmed, so surrounding spaces are not part of the old password passed on;
        // FragmentUserChangePasswd compares the new password against this value.
        bundle.putString("password", binding.editOldPassword.getText().toString().trim());

        Intent intent = SimpleContainerActivity.createIntent(
                requireContext(),
                FragmentUserChangePasswd.class,
                bundle,
                getString(R.string.title_set_new_password)
        );
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    // 打开短信验证码重置
    public final void openSmsVerification() {
        Intent intent = new Intent(requireContext(), SmsInputPhoneActivity.class);
        resultLauncher.launch(intent);
    }

    /**
     * SmsInputPhoneActivity 的回调
     */
    private void onSmsPhoneResult(ActivityResult result) {
        // A cancelled result or one without data leaves the user on this page.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            String phoneNumber = data.getStringExtra("phone");
            String smsCode = data.getStringExtra("sms_code");

            Bundle bundle = new Bundle();
            bundle.putString("user_name", phoneNumber);
            bundle.putString("sms_code", smsCode);

            Intent intent = SimpleContainerActivity.createIntent(requireContext(),
                    FragmentUserChangePasswd.class,
                    bundle,
                    getString(R.string.title_set_new_password));
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentUserInputOldPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }
}
