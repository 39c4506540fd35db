/*
 * Shows the signed-in user's account screen. onCreateView inflates the binding. onViewCreated
 * picks which rows show from the current user's account type, wires each row to its screen or to
 * sign-out, and subscribes to UserInfoStore so the masked phone and avatar follow every value it
 * emits. Sign-out goes through confirmLogout, which calls logout only on OK. logout runs the
 * user's logoutAsync behind the progress hud and starts LoginActivity on success, or toasts the
 * error.
 */
package app.ui.account;

import activity.HudFragment;

import app.binding.AccountManagementBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.accountCenter.FragmentCancelAccountDescription;
import com.fenmedex.app.activity.accountCenter.FragmentUserInputOldPassword;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.AbstractUser;
import com.fenmedex.app.user.UserInfoStore;
import com.fenmedex.app.user.UserRegistry;

import ui.ToastUtils2;

/**
 * Account management, opened from the profile tab: avatar, bound phone, password change, account
 * cancellation and sign-out. Rows that the account type has no use for are hidden.
 */
public class AccountManagementFragment extends HudFragment {

    /**
     * Set in onCreateView. Every later method reads it, so none of them may run before the view
     * exists.
     */
    public AccountManagementBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = AccountManagementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once, so the rows shown stay as set here even if the current user changes while the
        // screen is open.
        AbstractUser user = UserRegistry.getCurrent();
        binding.layoutBindPhone.setVisibility(user.hasPhoneBinding() ? View.VISIBLE : View.GONE);
        binding.layoutChangePassword.setVisibility(user.hasPasswordLogin() ? View.VISIBLE : View.GONE);
        // Cancelling an account is confirmed by an SMS code to its phone.
        binding.layoutCancelAccount.setVisibility(user.hasPhoneBinding() ? View.VISIBLE : View.GONE);

        binding.layoutChangePassword.setOnClickListener(v -> startActivity(SimpleContainerActivity.startWithTitleRes(
                requireContext(), FragmentUserInputOldPassword.class, null, R.string.button_modify_password)));
        binding.layoutCancelAccount.setOnClickListener(v -> startActivity(SimpleContainerActivity.startWithTitleRes(
                requireContext(), FragmentCancelAccountDescription.class, null, R.string.title_account_management)));
        // The sign-out row and the quit button both lead to the same confirmation dialog.
        binding.layoutLogout.setOnClickListener(v -> confirmLogout());
        binding.buttonQuit.setOnClickListener(v -> confirmLogout());

        UserInfoStore.getInstance()
                .observe()
                .to(lifecycleUntilDestroy())
                .subscribe(this::showUser);
    }

    /**
     * Uses ProfileFragment.showAvatar, so the avatar looks as it does on the profile tab: round,
     * with the account type's icon while loading or on failure.
     */
    public final void showUser(UserInfoStore info) {
        binding.textBindPhone.setText(info.getMaskedBindPhone());
        ProfileFragment.showAvatar(this, info, binding.imageAvatar);
    }

    public final void confirmLogout() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg_logout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> logout())
                .show();
    }

    /**
     * Clears the session and every store of the account, then starts over at sign-in with a new
     * task, so Back cannot return to the signed-in screens.
     */
    public final void logout() {
        // doOnSubscribe shows the hud before the request starts, and doFinally hides it on
        // success, error or disposal. An error only toasts its message and leaves this screen
        // open.
        UserRegistry.getCurrent()
                .logoutAsync()
                .doOnSubscribe(d -> showHud())
                .doFinally(this::dismissHud)
                .to(lifecycleUntilDestroy())
                .subscribe(done -> {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    // CLEAR_TASK, used with NEW_TASK, finishes every activity in the task before
                    // LoginActivity becomes its root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }, e -> ToastUtils2.show(requireActivity(), ((Throwable) e).getLocalizedMessage()));
    }
}
