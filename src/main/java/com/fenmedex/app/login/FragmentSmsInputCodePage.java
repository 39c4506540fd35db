/*
 * Collects a six-character SMS code through a hidden input field, shows each character in one of
 * six digit views, and hands the code and phone number to a CodeInputListener. Text typed or
 * pasted into the hidden field is moved into the code buffer and the field is emptied. The delete
 * key removes the last buffered character, and refreshCodeViews redraws the digit views and the
 * submit button after every change. Arguments supply the phone number and start a 60-second
 * countdown that blocks resend until it ends. onViewCreated wires the listeners before reading the
 * arguments.
 */
package com.fenmedex.app.login;

import common.ObservableTransformers;
import keyboard.KeyboardUtils;

import ui.ToastUtils2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentSmsInputCodePageBinding;

import textchanges.TextChangeObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import activity.BackPressHandler;

public class FragmentSmsInputCodePage extends BaseFragment implements BackPressHandler {

    public String phone = "";
    public CodeInputListener listener;
    public FragmentSmsInputCodePageBinding binding;
    /**
     * Holds the six digit views in display order; it is used only to attach the same click
     * handlers to each.
     */
    public final List codeViews = new ArrayList();
    /**
     * The entered code, 0 to 6 characters; it is the single source for the digit views and for
     * submission.
     */
    public final StringBuffer code = new StringBuffer();

    private void bindListeners() {
        binding.submitButton.setOnClickListener(view -> this.submitCode());

        codeViews.clear();
        codeViews.add(binding.codeDigit1);
        codeViews.add(binding.codeDigit2);
        codeViews.add(binding.codeDigit3);
        codeViews.add(binding.codeDigit4);
        codeViews.add(binding.codeDigit5);
        codeViews.add(binding.codeDigit6);

        for (int i = 0; i < codeViews.size(); i++) {
            // Tapping a digit view opens the keyboard for the hidden field, and a long press is
            // forwarded to that field, so all input lands in codeInput.
            View view = (TextView) codeViews.get(i);
            view.setOnLongClickListener(v -> {
                binding.codeInput.performLongClick();
                return false;
            });
            view.setOnClickListener(v -> KeyboardUtils.showKeyboard(binding.codeInput));
        }


        TextChangeObservable.create(binding.codeInput).to(this.autoDispose())
                .subscribe(event -> {
                            CharSequence text = event.getEditable();
                            if (text == null) {
                                return;
                            }
                            // Clearing the field at once keeps it empty, so each event carries
                            // only newly entered text, and the empty-text event caused by the
                            // clearing appends nothing. Example: with "1234" buffered, pasting
                            // "5678" would exceed 6, so only 6 - 4 = 2 characters, "56", are
                            // appended; once six are buffered, further input is dropped.
                            binding.codeInput.setText("");
                            if (code.length() < 6) {
                                if ((code.length() + text.length()) > 6) {
                                    code.append(text.subSequence(0, 6 - code.length()));
                                } else {
                                    code.append(text);
                                }
                            }
                            this.refreshCodeViews();
                        },
                        Throwable::printStackTrace);

        binding.codeInput.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down of delete removes a character, so one press deletes once;
            // returning false leaves the key unconsumed for the field.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (code.length() > 0) {
                    code.deleteCharAt(code.length() - 1);
                    refreshCodeViews();
                }
            }
            return false;
        });

        binding.resendButton.setOnClickListener(this::onResendClick);

        binding.codeInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's done action goes through the same submitCode guard as the submit
            // button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.submitCode();
                return true;
            }
            return false;
        });
    }

    private void loadArguments() {

        Bundle args = getArguments();

        // Without arguments the phone stays empty, the title keeps its inflated visibility, no
        // countdown starts, and resend stays enabled.
        if (args == null) {
            return;
        }

        boolean isShowCustomTitle = args.getBoolean("show_custom_title", false);

        binding.customTitle.setVisibility(isShowCustomTitle ? View.VISIBLE : View.GONE);

        String msg = args.getString("msg");
        if (msg != null) {
            ToastUtils2.show(getView(), msg, 0);
        }

        phone = args.getString("phone", "");
        binding.sentToText.setText(String.format(getString(R.string.text_cod_has_been_sent_to), phone));
        startCountdown();
    }

    private void startCountdown() {
        // interval emits 0, 1, 2 and so on, once a second, starting at once; takeWhile stops at
        // 60, so the text runs from "60s" down to "1s" over 60 emissions. Resend is disabled on
        // subscribe and re-enabled, with the text cleared, when the stream completes or is
        // disposed; errors are turned into completion.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(value -> value < 60)
                .map(value -> "" + (60 - value) + "s")
                .onErrorResumeWith(Observable.empty())
                .compose(ObservableTransformers.transformer())
                .doOnSubscribe(disposable -> binding.resendButton.setEnabled(false))
                .doFinally(() -> {
                    binding.countdownText.setText("");
                    binding.resendButton.setEnabled(true);
                })
                .to(this.autoDispose())
                .subscribe(value -> binding.countdownText.setText(value));
    }

    private void refreshCodeViews() {
        // The highlighted view is the next one to fill, at the index equal to the buffer length;
        // with six characters none is highlighted.
        binding.codeDigit1.setSelected(code.length() == 0);
        binding.codeDigit2.setSelected(code.length() == 1);
        binding.codeDigit3.setSelected(code.length() == 2);
        binding.codeDigit4.setSelected(code.length() == 3);
        binding.codeDigit5.setSelected(code.length() == 4);
        binding.codeDigit6.setSelected(code.length() == 5);

        if (code.length() > 0) {
            binding.codeDigit1.setText(String.valueOf(code.charAt(0)));
        } else {
            binding.codeDigit1.setText("");
        }

        if (code.length() > 1) {
            binding.codeDigit2.setText(String.valueOf(code.charAt(1)));
        } else {
            binding.codeDigit2.setText("");
        }


        if (code.length() > 2) {
            binding.codeDigit3.setText(String.valueOf(code.charAt(2)));
        } else {
            binding.codeDigit3.setText("");
        }

        if (code.length() > 3) {
            binding.codeDigit4.setText(String.valueOf(code.charAt(3)));
        } else {
            binding.codeDigit4.setText("");
        }

        if (code.length() > 4) {
            binding.codeDigit5.setText(String.valueOf(code.charAt(4)));
        } else {
            binding.codeDigit5.setText("");
        }

        if (code.length() > 5) {
            binding.codeDigit6.setText(String.valueOf(code.charAt(5)));
        } else {

            binding.codeDigit6.setText("");
        }

        // Submit is enabled only when all six characters are present.
        binding.submitButton.setEnabled(code.length() == 6);
    }

    private void submitCode() {
        // The trimmed copy is checked, so a buffer containing leading or trailing spaces falls
        // below six and is not submitted; nothing happens without a listener.
        String code = this.code.toString().trim();
        if (code.length() >= 6 && listener != null) {
            listener.onCodeSubmitted(this, phone, code);
        }
    }

    private void confirmExit() {
        new AlertDialog.Builder(requireContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.confirm_return_and_restart)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // OK finishes the whole host activity, not just this page; cancel only
                    // dismisses the dialog.
                    requireActivity().finish();
                })
                .show();
    }

    public final void onResendClick(View view) {
        if (listener != null) {
            listener.onResendRequested(this, phone);
        }
        // Restarts the countdown whether or not a listener is set; resend is clickable only after
        // the previous countdown has finished, so countdowns do not overlap.
        startCountdown();
    }

    public void setListener(CodeInputListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBackPressed() {
        // Shows the dialog on every back press and returns false at once; the user's choice is
        // handled later by the dialog's buttons.
        confirmExit();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSmsInputCodePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();

        loadArguments();
    }

    public interface CodeInputListener {
        void onCodeSubmitted(FragmentSmsInputCodePage page, String phone, String code);

        void onResendRequested(FragmentSmsInputCodePage page, String phone);
    }
}
