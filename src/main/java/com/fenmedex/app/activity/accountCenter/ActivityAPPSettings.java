/*
 * Settings screen whose SettingsFragment shows switches for sound, vibration, push messages and
 * personalized ads, plus the current area. Each row click flips one value through
 * DeviceStateChecker but does not touch the switch itself. The switches and area text are redrawn
 * by refreshSwitchStates, once when the view is bound and again whenever default shared
 * preferences change. The fragment listens for those changes from onViewCreated until
 * onDestroyView. Boolean resources and a remote config value decide which rows appear.
 */
package com.fenmedex.app.activity.accountCenter;

import activity.BaseArgumentActivity;
import activity.CountryNames;

import app.binding.FragmentAppSettingsBinding;

import app.util.DeviceStateChecker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import cn.jpush.android.api.JPushInterface;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.fenmedex.app.ActivityAppSettingsGuide;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

public class ActivityAPPSettings extends BaseArgumentActivity {
    public static class SettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Built in onCreate, which runs before onViewCreated, so it is set by the time
         * refreshSwitchStates first uses it.
         */
        public CountryNames areaHelper;
        public FragmentAppSettingsBinding binding;


        private void bindListeners() {
            // Must stay paired with the unregister in onDestroyView. Otherwise a change after the
            // view is gone would call refreshSwitchStates on stale bindings.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this);

            if (!getResources().getBoolean(R.bool.is_change_area_enabled)) {
                binding.lineArea.setVisibility(View.GONE);
            }
            // The push row is only ever made visible here; otherwise it keeps whatever visibility
            // the layout gives it.
            if (getResources().getBoolean(R.bool.is_jpush_enabled)) {
                binding.lineXg.setVisibility(View.VISIBLE);
            }
            // The ad row appears only when remote config returns a non-empty "ad_platform" value.
            if (!TextUtils.isEmpty(AGConnectConfig.getInstance().getValueAsString("ad_platform"))) {
                binding.layoutPersonalizedAdSwitch.setVisibility(View.VISIBLE);
            }

            // Fills the switches once up front, since the listener fires only on later changes.
            refreshSwitchStates();

            binding.lineArea.setOnClickListener(this::onChangeAreaClick);
            binding.lineSound.setOnClickListener(this::onPrimarySwitchClick);  // 声音开关
            binding.lineVibrate.setOnClickListener(this::onSecondarySwitchClick);  // 振动开关
            binding.lineXg.setOnClickListener(this::onPushSwitchClick);   // 消息推送开关
            binding.layoutPersonalizedAdSwitch.setOnClickListener(this::onThirdSwitchClick); // 个性化广告
        }


        public final void onChangeAreaClick(View view) {
            Intent intent = new Intent(requireContext(), ActivityAppSettingsGuide.class);
            intent.putExtra("isStartUpSetArea", false);
            startActivity(intent);
        }

        public final void onPrimarySwitchClick(View view) {
            // Reads the current value and writes its opposite. The switch follows through
            // refreshSwitchStates, not through this click.
            boolean isSoundEnabled = DeviceStateChecker.isSoundEnabled();
            DeviceStateChecker.setSoundEnabled(!isSoundEnabled);
        }


        public final void onSecondarySwitchClick(View view) {
            boolean isVibrateEnabled = DeviceStateChecker.isVibrateEnabled();
            DeviceStateChecker.setVibrateEnabled(!isVibrateEnabled);
        }


        public final void onPushSwitchClick(View v) {
            boolean isMessageEnabled = DeviceStateChecker.isMessageEnabled();
            DeviceStateChecker.setMessageEnabled(!isMessageEnabled);

            // isMessageEnabled holds the value before the toggle. If messages were off, they are
            // now on and push resumes; if they were on, push stops.
            if (!isMessageEnabled) {
                JPushInterface.resumePush(App.getApp());
            } else {
                JPushInterface.stopPush(App.getApp());
            }
        }

        public final void onThirdSwitchClick(View view) {
            boolean isAdEnabled = DeviceStateChecker.isPersonalizedAd();
            DeviceStateChecker.setPersonalizedAd(!isAdEnabled);
        }

        public final void refreshSwitchStates() {
            binding.switchSound.setChecked(DeviceStateChecker.isSoundEnabled());
            binding.switchVibrate.setChecked(DeviceStateChecker.isVibrateEnabled());
            binding.switchMessage.setChecked(DeviceStateChecker.isMessageEnabled());
            binding.switchPersonalizedAd.setChecked(DeviceStateChecker.isPersonalizedAd());

            // The "Auto" entry added in onCreate lets the code "Auto" map to localized text. A
            // code with no name shows common_unknown followed by the code, for example the unknown
            // text then " XY".
            String areaCode = DeviceStateChecker.getServer();
            String areaName = areaHelper.getName(areaCode);
            if (TextUtils.isEmpty(areaName)) {
                areaName = getString(R.string.common_unknown);
            }
            binding.textViewAreaDetail.setText(String.format("%s %s", areaName, areaCode));
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            areaHelper = CountryNames.loadCountries();
            areaHelper.addEntry("Auto", getString(R.string.common_text_auto));
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = FragmentAppSettingsBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            // Runs before super while the fragment is still attached, so requireContext does not
            // throw.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroyView();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            refreshSwitchStates();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // binding was created in onCreateView, so it is non-null when the listeners are bound
            // here.
            bindListeners();
            super.onViewCreated(view, savedInstanceState);
        }

    }

    /**
     * Gives the status bar dark icons and no background color of its own.
     */
    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settingsLayout, new SettingsFragment())
                .commit();
    }
}
