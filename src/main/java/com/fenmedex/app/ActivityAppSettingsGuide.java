/*
 * Lets the user choose the server region from a searchable single-choice list of country names,
 * then stores the region's code with DeviceStateChecker and opens login. First-start mode is the
 * default when the "isStartUpSetArea" extra is absent. In that mode the screen skips straight to
 * login if a region was already chosen or region change is turned off; otherwise it suggests the
 * device locale's region in a dialog. A preference flag records that a region has been chosen.
 * Search filters the adapter, and checked positions are cleared whenever the filter changes
 * because they refer to rows of the filtered list.
 */
package com.fenmedex.app;

import activity.ToolbarActivity;
import activity.CountryNames;

import app.binding.ActivityAppSettingsGuideBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.fenmedex.app.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import app.util.DeviceStateChecker;

import toast.ToastUtils;

public class ActivityAppSettingsGuide extends ToolbarActivity implements SearchView.OnQueryTextListener {

    // 是否第一次启动，设置区域
    public boolean startUpSetArea;
    public ActivityAppSettingsGuideBinding binding;
    // 地区列表
    public CountryNames regionManager;

    /**
     * Finishes this screen so that back from login does not return to the region picker.
     */
    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startUpSetArea = getIntent().getBooleanExtra("isStartUpSetArea", true);
        // Returns before inflating, so binding stays null and nothing else here runs in this case.
        if (startUpSetArea && (isServerSet() || getResources().getBoolean(R.bool.is_change_area_enabled) == false)) {
            goToLogin();
            return;
        }

        binding = ActivityAppSettingsGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initSearchView();
        initRegionList();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up navigation is offered only when this screen was opened to change an existing
            // region.
            actionBar.setDisplayHomeAsUpEnabled(!startUpSetArea);
        }
        if (startUpSetArea) {
            showRegionDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_settings_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_detect) {
            // Clears the search before the dialog so the list shows every name again, since the
            // dialog looks up its position in the full name list.
            binding.searchView.setQuery(null, true);
            binding.searchView.clearFocus();
            binding.listView.clearChoices();
            showRegionDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (startUpSetArea) {
            // In first-start mode, back sends the app to the background instead of leaving without
            // a region chosen.
            moveTaskToBack(false);
        } else {
            super.onBackPressed();
        }
    }

    public final void showRegionDialog() {
        // The suggestion is the default locale's country in that locale's display language,
        // matched by exact text against the list names.
        String region = Locale.getDefault().getDisplayCountry();
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_tips)
                .setCancelable(false)
                .setMessage(getString(R.string.msg_settings_notice_region, region))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int position = regionManager.getNames().indexOf(region);
                    // If the locale's country is not in the list, nothing is checked and the user
                    // picks by hand; cancel likewise leaves the list unchanged.
                    if (position >= 0) {
                        binding.listView.setItemChecked(position, true);
                        binding.listView.setSelection(position);
                    }
                    dialog.dismiss();
                }).show();
    }

    public final void initRegionList() {
        regionManager = CountryNames.loadCountries();
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_list_item_single_choice, regionManager.getNames());
        binding.listView.setAdapter(adapter);

        // When changing an existing choice, the current server's name is checked; if it is not
        // found, the first row is checked instead.
        if (startUpSetArea == false) {
            ArrayList<String> list = regionManager.getNames();
            String server = DeviceStateChecker.getServer();
            int position = list.indexOf(regionManager.getName(server));

            if (position < 0) {
                position = 0;
            }
            binding.listView.setItemChecked(position, true);
            binding.listView.setSelection(position);
        }
    }

    public final void initSearchView() {

        binding.doneButton.setOnClickListener(this::confirmRegion);
        binding.searchView.setOnQueryTextListener(this);

        //实现去掉横线
        //首先，反射找到mSearchPlate
        Class<?> argClass = binding.searchView.getClass();
        try {
            // The search plate is reached by reflection through the private field mSearchPlate. If
            // the field is missing or is not a View, the exception is printed and the search view
            // keeps its default look.
            Field ownField = argClass.getDeclaredField("mSearchPlate");

            //使用反射必须先把这属性设置为可以访问权限
            ownField.setAccessible(true);

            //获取到属性并把其背景设为透明色
            View mView = (View) ownField.get(binding.searchView);
            mView.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final boolean isServerSet() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so a first start counts as having no region until markServerSet runs.
        return preferences.getBoolean("settings_server_set", false);
    }

    public final void markServerSet() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("settings_server_set", true);
        // apply writes to disk in the background, but the in-memory value is already true for
        // later isServerSet calls.
        editor.apply();
    }

    public final void confirmRegion(View view) {
        // Returns -1 when nothing is checked, for example after a search cleared the choices.
        int position = binding.listView.getCheckedItemPosition();
        if (position < 0) {
            ToastUtils.show(this, getString(R.string.msg_settings_require_server));
            return;
        }
        // The name is read from the adapter at the checked position, which is a row of the
        // filtered list, and mapped back to a region code.
        DeviceStateChecker.setServer(regionManager.getCode(binding.listView.getItemAtPosition(position).toString()));
        markServerSet();
        goToLogin();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the default SearchView handling, since filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Checked positions refer to rows of the old filter result, so they are dropped before the
        // list changes.
        binding.listView.clearChoices();
        ((ArrayAdapter<?>) binding.listView.getAdapter()).getFilter().filter(newText);
        return true;
    }
}
