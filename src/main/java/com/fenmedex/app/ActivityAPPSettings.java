/*
 * Hosts the app settings screen: the activity sets up its toolbar and places a SettingsFragment
 * into the settings container. The fragment shows sound, vibrate and area settings read through
 * AppSettings and changes them when a row is clicked. It redraws itself from a shared-preference
 * change listener that stays registered while its view exists. The click handlers never touch the
 * widgets themselves; the widgets are set only in refreshSettings.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.config.ApiUrls;
import com.fenmedex.app.component.AreaManager;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.AppSettings;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;

public class ActivityAPPSettings extends BaseActivity {

    @BindView(R.id.tb)
    Toolbar tb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ButterKnife.bind(this);
        setupToolbar();

        // Using replace rather than add removes any fragment already in the container, such as one
        // restored after the activity is recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settingsLayout, new SettingsFragment())
                .commit();
    }


    @SuppressLint("ResourceType")
    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.tb));
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    public static class SettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        private AreaManager areaManager;

        @BindView(R.id.switchSound)
        SwitchCompat mSwitchSound;
        @BindView(R.id.switchVibrate)
        SwitchCompat mSwitchVibrate;
        @BindView(R.id.lineArea)
        View mViewLineArea;
        @BindView(R.id.textViewAreaDetail)
        TextView mTextViewAreaDetail;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Adds an "Auto" entry, labelled with the localized auto text, to the area list that
            // the picker and the detail text both read from.
            areaManager = AreaManager.getInstance();
            areaManager.addArea("Auto", getString(R.string.common_text_auto));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_app_settings, container, false);
            ButterKnife.bind(this, view);
            setupViews(view);
            return view;
        }

        @Override
        public void onDestroyView() {
            // Unregistered here because setupViews registers it again each time a view is created,
            // so callbacks stop once the bound views go away.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            sp.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroyView();
        }

        private void setupViews(View view) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            sp.registerOnSharedPreferenceChangeListener(this);

            // Only the area row is hidden by this resource flag; refreshSettings still fills the
            // detail text.
            if (!getResources().getBoolean(R.bool.is_visible_of_settings_area)) {
                mViewLineArea.setVisibility(View.GONE);
            }

            refreshSettings();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            refreshSettings();
        }

        @OnClick(R.id.lineSound)
        void onLineSoundClicked() {
            // Toggles by reading the stored value and writing its opposite; the switch is set from
            // the stored value in refreshSettings, not here.
            AppSettings.setSoundEnabled(!AppSettings.isSoundEnabled());
        }

        @OnClick(R.id.lineVibrate)
        void onLineVibrateClicked() {
            AppSettings.setVibrateEnabled(!AppSettings.isVibrateEnabled());
        }

        @OnClick(R.id.lineArea)
        void onLineAreaClicked() {

            final ArrayList<String> areas = this.areaManager.getAreaNames();

            final String origin = AppSettings.getAreaCode();
            // Maps the stored code back to a display name to preselect it. An unknown code makes
            // indexOf return -1, which falls back to the first entry. For example, with names
            // [Auto, A, B] and a code whose name is B, the index is 2.
            int index = areas.indexOf(this.areaManager.getNameByCode(origin));
            if (index < 0) {
                index = 0;
            }

            // 弹出区域选择对话框
            new AlertDialog.Builder(getContext()).setCancelable(true).setSingleChoiceItems(areas.toArray(new String[]{}), index, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Converts the chosen name back to a code and closes on the pick; the Cancel
                    // button leaves the stored code unchanged.
                    AppSettings.setAreaCode(areaManager.getCodeByName(areas.get(which)));
                    dialog.dismiss();
                }
            }).setNegativeButton(android.R.string.cancel, null).show();
        }

        private void refreshSettings() {

            mSwitchSound.setChecked(AppSettings.isSoundEnabled());
            mSwitchVibrate.setChecked(AppSettings.isVibrateEnabled());

            // 区域信息
            String code = AppSettings.getAreaCode();
            String host = ApiUrls.getHost();

            // A null or empty name for the stored code is shown as the unknown text, while the
            // code and host stay visible. With name N, code C and host H, the line reads "N C
            // (H)".
            String area = areaManager.getNameByCode(code);
            if (TextUtils.isEmpty(area)) {
                area = getString(R.string.common_unknown);
            }

            mTextViewAreaDetail.setText(String.format("%s %s (%s)", area, code, host));

        }
    }

}
