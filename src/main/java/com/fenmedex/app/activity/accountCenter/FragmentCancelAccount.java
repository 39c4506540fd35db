/*
 * Collects a six-digit SMS code and, once it is confirmed, asks the server to cancel the phone
 * account, logs the user out and restarts at the login screen in a fresh task. All typing lands in
 * the hidden editCode field. Each change is moved into codeBuffer and the field is cleared, and
 * refreshDigits then mirrors the buffer into six digit boxes. The resend button is locked by a
 * 60-second countdown. Its start time is kept in the "Account" disk cache, so reopening the page
 * resumes the remaining time instead of sending a new code.
 */
package com.fenmedex.app.activity.accountCenter;

import keyboard.KeyboardUtils;
import common.ObservableTransformers;

import ui.ToastUtils2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentCancelAccountBinding;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.UserRegistry;
import com.fenmedex.app.user.UserInfoStore;

import textchanges.TextChangeObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.SmsApi;
import app.api.UserAccountApi;

import activity.BackPressHandler;

public class FragmentCancelAccount extends BaseFragment implements BackPressHandler {

    /**
     * Digits entered so far, never more than 6 characters; it is the only source for the digit
     * boxes and for submitCode.
     */
    public final StringBuffer codeBuffer = new StringBuffer();
    /**
     * The six digit boxes in display order; setupViews clears the list first so a recreated view
     * does not add a second set.
     */
    public final List<TextView> digitViews = new ArrayList<>();

    public FragmentCancelAccountBinding binding;

    /**
     * Phone used both for sending the code and for cancelling: the user phone, or the bound phone
     * when that is null or empty.
     */
    public final String getAccountName() {
        String username = UserInfoStore.getInstance().getUserPhone();
        if (TextUtils.isEmpty(username)) {
            return UserInfoStore.getInstance().getBindPhone();
        }
        return username;
    }

    private void restoreCodeCountdown() {
        binding.textCodeSentTo.setText(String.format(getString(R.string.text_cod_has_been_sent_to), getAccountName()));
        // Seconds timestamp of the last successful send, stored with a 60-second lifetime; 0 means
        // none is stored or it has expired, and a new code is sent.
        long lastCodeTime = (long) CacheDiskUtils.getInstance("Account").getSerializable("code_timestamp", 0L);
        if (lastCodeTime == 0) {
            sendCode();
            return;
        }
        // Example: a code sent at 1000 with now at 1025 gives past 25, so the countdown shows 34s
        // down to 0s.
        long pastInSecond = System.currentTimeMillis() / 1000 - lastCodeTime;
        startCountdown(pastInSecond);
    }

    /**
     * Ticks once a second and emits 59 - tick - past while tick + past < 60; past 0 shows 59s to
     * 0s over 60 ticks. With past 60 or more, takeWhile stops at once and the button is re-enabled
     * immediately.
     */
    public final void startCountdown(final long past) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong + past < 60)
                .map(aLong -> (59 - aLong - past) + "s")
                .onErrorResumeWith(Observable.empty())
                .compose(ObservableTransformers.applySchedulers())
                .doOnSubscribe(disposable -> binding.buttonSendCode.setEnabled(false))
                .doFinally(() -> {
                    // Runs on completion, error or disposal, so the resend button is never left
                    // disabled.
                    binding.textCountdown.setText("");
                    binding.buttonSendCode.setEnabled(true);
                })
                .to(bindAutoDispose())
                .subscribe(s -> binding.textCountdown.setText(s));
    }

    private void setupViews() {
        digitViews.clear();
        digitViews.add(binding.textCode1);
        digitViews.add(binding.textCode2);
        digitViews.add(binding.textCode3);
        digitViews.add(binding.textCode4);
        digitViews.add(binding.textCode5);
        digitViews.add(binding.textCode6);

        // Tapping a box opens the keyboard on the hidden editCode, and a long press on a box is
        // passed on to editCode.
        for (int i = 0; i < digitViews.size(); i++) {
            TextView tv = digitViews.get(i);
            tv.setOnLongClickListener(view -> {
                binding.editCode.performLongClick();
                return false;
            });
            tv.setOnClickListener(v -> KeyboardUtils.showKeyboard(binding.editCode));
        }

        // An input that would overflow is cut; buffer "1234" plus pasted "56789" appends only
        // "56", and once the buffer is full further input is dropped. An empty input appends
        // nothing.
        TextChangeObservable.of(binding.editCode).to(bindAutoDispose()).subscribe(e -> {
            CharSequence input = e.getText();
            if (input == null) {
                return;
            }

            binding.editCode.setText("");

            if (codeBuffer.length() < 6) {
                if (codeBuffer.length() + input.length() > 6) {
                    codeBuffer.append(input.subSequence(0, 6 - codeBuffer.length()));
                } else {
                    codeBuffer.append(input);
                }
            }

            refreshDigits();

        }, Throwable::printStackTrace);

        // Because editCode is kept empty, DEL is caught here to drop the last buffered digit;
        // acting only on ACTION_DOWN removes one digit per press, and returning false lets the
        // event continue.
        binding.editCode.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codeBuffer.length() > 0) {
                codeBuffer.deleteCharAt(codeBuffer.length() - 1);
                refreshDigits();
            }
            return false;
        });


        // The Done action submits, and submitCode ignores it below six digits.
        binding.editCode.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                submitCode();
                return true;
            }
            return false;
        });

        binding.buttonSendCode.setOnClickListener(v -> sendCode());

        binding.buttonConfirm.setOnClickListener(v -> submitCode());
    }

    /**
     * Selects the box where the next digit goes (box 1 at length 0 up to box 6 at length 5); at
     * length 6 no box is selected.
     */
    public final void refreshDigits() {
        binding.textCode1.setSelected(codeBuffer.length() == 0);
        binding.textCode2.setSelected(codeBuffer.length() == 1);
        binding.textCode3.setSelected(codeBuffer.length() == 2);
        binding.textCode4.setSelected(codeBuffer.length() == 3);
        binding.textCode5.setSelected(codeBuffer.length() == 4);
        binding.textCode6.setSelected(codeBuffer.length() == 5);

        if (codeBuffer.length() > 0) {
            binding.textCode1.setText(String.valueOf(codeBuffer.charAt(0)));
        } else {
            binding.textCode1.setText("");
        }

        if (codeBuffer.length() > 1) {
            binding.textCode2.setText(String.valueOf(codeBuffer.charAt(1)));
        } else {
            binding.textCode2.setText("");
        }

        if (codeBuffer.length() > 2) {
            binding.textCode3.setText(String.valueOf(codeBuffer.charAt(2)));
        } else {
            binding.textCode3.setText("");
        }

        if (codeBuffer.length() > 3) {
            binding.textCode4.setText(String.valueOf(codeBuffer.charAt(3)));
        } else {
            binding.textCode4.setText("");
        }

        if (codeBuffer.length() > 4) {
            binding.textCode5.setText(String.valueOf(codeBuffer.charAt(4)));
        } else {
            binding.textCode5.setText("");
        }

        if (codeBuffer.length() > 5) {
            binding.textCode6.setText(String.valueOf(codeBuffer.charAt(5)));
        } else {
            binding.textCode6.setText("");
        }

        // Confirm is usable only with exactly six characters.
        binding.buttonConfirm.setEnabled(codeBuffer.length() == 6);
    }

    /**
     * On success, starts a full countdown and stores the send time in seconds for 60 seconds so
     * restoreCodeCountdown can resume it. On failure, no countdown starts and the message is
     * shown.
     */
    public final void sendCode() {
        SmsApi.sendPhonePin(getAccountName(), false)
                .doOnSubscribe(disposable -> {
                    showLoading();
                    KeyboardUtils.hideKeyboard(requireActivity());
                })
                .doFinally(this::hideLoading)
                .to(bindScoped())
                .subscribe(jsonNode -> {
                    startCountdown(0);
                    CacheDiskUtils.getInstance("Account").put("code_timestamp", System.currentTimeMillis() / 1000, 60);
                    ToastUtils2.showSnackbar(getView(), getString(R.string.sms_verification_code), 0);
                }, throwable -> ToastUtils2.showSnackbar(getView(), throwable.getLocalizedMessage(), 0));
    }

    /**
     * Needs six characters after trimming. Logout runs only after cancellation succeeds, and the
     * login screen opens only after both succeed. An error from either step is shown as a
     * snackbar.
     */
    private void submitCode() {
        String code = codeBuffer.toString().trim();
        if (code.length() < 6) {
            return;
        }
        UserAccountApi.cancelPhoneUser(getAccountName(), code)
                        .doOnSubscribe(disposable -> {
                            showLoading();
                            KeyboardUtils.hideKeyboard(requireActivity());
                        })
                        .flatMap(response -> UserRegistry.getCurrent().logoutAsync())
                        .doFinally(this::hideLoading)
                .to(bindScoped())
                .subscribe(response -> {
                            Intent intent = new Intent(requireContext(), LoginActivity.class);
                            // Clearing the task removes every screen of the cancelled account from
                            // the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            requireContext().startActivity(intent);
                        },
                        error -> ToastUtils2.showSnackbar(getView(), error.getLocalizedMessage(), 0));
    }

    public final void showExitDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.confirm_return_and_restart)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    requireActivity().finish();
                }).show();
    }

    @Override
    public boolean onBackPressed() {
        // Every back press shows the dialog. It cannot be dismissed by tapping outside, and only
        // OK finishes the hosting activity.
        showExitDialog();
        return false;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentCancelAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        restoreCodeCountdown();
    }
}
