/*
 * Shows a two-tab gallery for the device named by the "uuid" intent extra, placing either a photo
 * fragment or a video fragment in one frame. The tab buttons set their own selected state and call
 * showFragment. showFragment builds an argument bundle holding the uuid and replaces the frame
 * content. Nothing is shown until the storage permission request made in onStart reports back: a
 * grant shows the fragment for the selected tab, and a denial shows a toast and closes the screen.
 * initViews must set fragmentManager before any showFragment call.
 */
package com.fenmedex.app.device.c1Camera;

import activity.ToolbarActivity;

import app.binding.PetCameraGalleryBinding;

import app.camera.PetGalleryFragment;
import app.camera.VideoGalleryFragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;

import util.SinglePermissionRequester;

public class ActivityAppPetCameraGallery extends ToolbarActivity {

    public PetCameraGalleryBinding binding;
    public FragmentManager fragmentManager;

    /**
     * Reports the outcome of each request made in onStart to onPermissionResult.
     */
    public final SinglePermissionRequester permissionHelper =
            new SinglePermissionRequester(this, this::onPermissionResult);


    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    private void bindClickListeners() {
       binding.buttonPicture.setOnClickListener(view -> onPhotosTabClick(view));
       binding.buttonVideo.setOnClickListener(view -> onVideosTabClick(view));
    }

    private void initViews() {

        // showFragment depends on this field, and its first call comes from the permission
        // callback after onStart, so it is set here in onCreate.
        fragmentManager = getSupportFragmentManager();

        // Photos is the default tab, so the first grant shows PetGalleryFragment (key 0).
        binding.buttonPicture.setSelected(true);
    }

    /**
     * Key 0 shows photos and key 1 shows videos; any other key leaves the frame unchanged. Each
     * call creates a new fragment instance, so tapping the tab that is already selected rebuilds
     * it.
     */
    private void showFragment(int key) {
        Bundle bundle = new Bundle();
        // A missing extra gives null, which is passed on in the bundle as it is.
        String uuid = getIntent().getStringExtra("uuid");
        bundle.putString("uuid", uuid);

        if (key  == 0) {
            Fragment videoFragment = new PetGalleryFragment();
            videoFragment.setArguments(bundle);
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.layoutFrame, videoFragment)
                    .commit();
        }


        if (key  == 1) {
            Fragment videoFragment = new VideoGalleryFragment();
            videoFragment.setArguments(bundle);
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.layoutFrame, videoFragment)
                    .commit();
        }
    }

    private void onPermissionResult(boolean isGranted) {
        if (!isGranted) {
            Toast.makeText(this, R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Reads the video button's selection, so a grant after the screen comes back to the
            // foreground keeps the tab the user was on instead of switching back to photos.
            showFragment(binding.buttonVideo.isSelected() ? 1 : 0);
        }
    }

    /**
     * 照片tab
     */
    public final void onPhotosTabClick(View view) {
        binding.buttonPicture.setSelected(true);
        binding.buttonVideo.setSelected(false);
        showFragment(0);
    }

    /**
     * 视频tab
     */
    public final void onVideosTabClick(View view) {
        binding.buttonPicture.setSelected(false);
        binding.buttonVideo.setSelected(true);
        showFragment(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PetCameraGalleryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
    }



    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so each return to the foreground asks again and, on a grant,
        // reloads the current tab's fragment. Android P is passed as the SDK bound, with a
        // rationale message built from the app name.
        permissionHelper.requestUpToSdk(Build.VERSION_CODES.P,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.permission_write_external_use_to_edit_picture, getString(R.string.app_name)));
    }
}
