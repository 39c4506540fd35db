/*
 * Lets the user pick an image or take a photo and uploads it as a stream. Both paths end in
 * uploadImage. The picker result hands over its Uri directly, while the camera writes to a cache
 * file whose Uri is kept in cameraImageUri, because the TakePicture result only reports success.
 * uploadImage opens an InputStream, posts it through DeviceIdProvider.client, shows a loading
 * state while it runs and toasts the final result.
 */
package com.fenmedex.app.fragment.demo;

import util.DeviceIdProvider;

import app.http2.ProgressResult;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.component.BaseFragment;
import app.binding.DemoUploadImageBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

public class UploadImageDemoFragment extends BaseFragment {

    public DemoUploadImageBinding binding;

    /**
     * Registered as field initializers, during construction, because the Activity Result API
     * requires registration before the fragment is created.
     */
    public final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    public final ActivityResultLauncher<Uri> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onPictureTaken);

    public Uri cameraImageUri;

    // region 选择图片

    private void onPickImageClick(View view) {
        pickImageLauncher.launch("image/*");
    }

    /**
     * GetContent gives null when the user leaves the picker without choosing, so nothing is
     * uploaded then.
     */
    private void onImagePicked(Uri uri) {
        if (uri != null) {
            uploadImage(uri);
        }
    }

    // endregion

    // region 拍摄照片

    public final void onTakePhotoClick(View view) {
        try {
            // The same cache file is reused for every photo; createNewFile leaves an existing file
            // in place and the camera overwrites it.
            File file = new File(requireContext().getCacheDir(), "photo_temp.jpg");
            file.createNewFile();
            Uri uri = cameraImageUri = UriUtils.file2Uri(file);
            takePictureLauncher.launch(uri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPictureTaken(Boolean imageSaved) {
        // False when the camera did not save a picture, in which case no upload starts.
        if (imageSaved) {
            uploadImage(cameraImageUri);
        }
    }

    // endregion

    public final void uploadImage(Uri uri) {
        InputStream input;
        try {
            // If the stream cannot be opened, the error is shown and no request is made; otherwise
            // the doFinally step below closes the stream.
            input = requireContext().getContentResolver().openInputStream(uri);
            Objects.requireNonNull(input);
        } catch (FileNotFoundException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // uploadStream emits progress results; lastElement keeps only the final one, whose value
        // is shown on success. The doFinally steps run hideLoading and close the input whether the
        // upload succeeds, fails or is disposed.
        DeviceIdProvider.client
                .uploadStream("https://files.example/test/upload",
                        "file",
                        null,
                        input, null, null)

                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideLoading)
                .doFinally(input::close)

                .lastElement()
                .map(ProgressResult::getValue)
                .to(bindToLifecycle())
                .subscribe(
                        success -> Toast.makeText(getContext(), "成功:" + success, Toast.LENGTH_SHORT).show(),
                        fail -> Toast.makeText(getContext(), fail.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
                );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DemoUploadImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonUploadImage.setOnClickListener(this::onPickImageClick);
        binding.buttonUploadPhoto.setOnClickListener(this::onTakePhotoClick);
    }
}
