package app.ui.account;

import activity.HudFragment;

import app.binding.AppAccountCenterBinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.FeedbackWebActivity;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.activity.accountCenter.ActivityAPPSettings;
import com.fenmedex.app.activity.accountCenter.ActivityAboutApp;
import com.fenmedex.app.activity.share.ActivityAppShareDevice;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;
import com.fenmedex.app.user.UserRegistry;

import event.DeviceCountEvent;

import ui.ToastUtils2;

import util.EventBus;

/**
 * The "me" tab of the home screen: avatar, name, last login and device count of the signed-in
 * user, and the entries to account management, device sharing, messages, settings, feedback and
 * about.
 */
public class ProfileFragment extends HudFragment {

    public AppAccountCenterBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AppAccountCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar sits below the status bar, as on the other tabs.
        binding.fakeStatusBar.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPaddingRelative(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });

        binding.buttonThirdParty.setVisibility(
                getResources().getBoolean(R.bool.is_third_party_services_enabled) ? View.VISIBLE : View.GONE);

        binding.accountManagement.setOnClickListener(v -> openAccountManagement());
        binding.textAccountName.setOnClickListener(v -> openAccountManagement());
        binding.imageAvatar.setOnClickListener(v -> openAccountManagement());
        binding.deviceShare.setOnClickListener(v -> startActivity(new Intent(requireContext(), ActivityAppShareDevice.class)));
        binding.message.setOnClickListener(v -> ToastUtils2.show(requireActivity(), getString(R.string.msg_no_unread_messages)));
        binding.systemSettings.setOnClickListener(v -> startActivity(new Intent(requireContext(), ActivityAPPSettings.class)));
        binding.buttonAbout.setOnClickListener(v -> startActivity(new Intent(requireContext(), ActivityAboutApp.class)));
        binding.buttonFeedback.setOnClickListener(v -> openFeedback());
        binding.buttonThirdParty.setOnClickListener(v -> openThirdPartyServices());

        UserInfoStore.getInstance()
                .observe()
                .to(lifecycleUntilDestroy())
                .subscribe(this::showUser);

        // Sticky, so the count of the last device list loaded on the device tab shows at once.
        EventBus.getInstance().observeSticky(DeviceCountEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(event -> binding.textDeviceCount.setText(
                        getString(R.string.text_devices_number, ((DeviceCountEvent) event).getCount())));
    }

    public final void showUser(UserInfoStore info) {
        binding.textAccountName.setText(info.getDisplayName());

        // The login time is stored in seconds.
        long loginTime = UserAuthStore.getInstance().getLoginTime() * 1000;
        binding.textLastLoginTime.setText(String.format("%s %s", getString(R.string.text_last_login_time),
                DateFormat.format("yyyy-MM-dd HH:mm", loginTime)));

        showAvatar(this, info, binding.imageAvatar);
    }

    /** The user's avatar, round; the account type's icon while it loads or when there is none. */
    public static void showAvatar(Fragment host, UserInfoStore info, ImageView view) {
        Drawable placeholder = UserRegistry.getCurrent().getIcon();
        Glide.with(host)
                .load(info.getAvatar())
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .into(view);
    }

    public final void openAccountManagement() {
        startActivity(SimpleContainerActivity.startWithTitleRes(requireContext(),
                AccountManagementFragment.class, null, R.string.title_account_management));
    }

    /**
     * The third-party services page (linking the account to other platforms) is a web page; it asks
     * the app for an authorisation code through the JS bridge of MainWebActivity.
     */
    public final void openThirdPartyServices() {
        Intent intent = new Intent(requireContext(), MainWebActivity.class);
        intent.setData(Uri.parse(getString(R.string.third_party_services_url)));
        intent.putExtra("title", binding.buttonThirdParty.getText().toString());
        startActivity(intent);
    }

    public final void openFeedback() {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.title_problem_feedback));
        startActivity(FeedbackWebActivity.web(requireContext(), args));
    }
}
