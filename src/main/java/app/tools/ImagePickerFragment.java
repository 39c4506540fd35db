/*
 * Uploads an image that the user either picks from content or takes with the camera, and shows a
 * HUD while the upload runs. Both launchers are registered in field initializers, so they exist
 * before the fragment starts, as the Activity Result API requires. The camera path writes to a
 * cache file and keeps that file's Uri in pendingPhotoUri, which onPhotoTaken reads when the
 * camera returns. Both paths end in uploadImage, which streams the content to the server through
 * DeviceIdProvider.client and toasts either the result or the error.
 */
package app.tools;

import activity.HudFragment;

import app.binding.DemoUploadImageBinding;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

import util.DeviceIdProvider;

import app.http2.ProgressResult;

public class ImagePickerFragment extends HudFragment {

    private DemoUploadImageBinding binding;

    private Uri pendingPhotoUri;

    /**
     * The GetContent result arrives in onImagePicked, and the TakePicture result arrives in
     * onPhotoTaken.
     */
    private final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    private final ActivityResultLauncher<Uri> takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onPhotoTaken);

    //------------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DemoUploadImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonUploadImage.setOnClickListener(this::pickImage);
        binding.buttonUploadPhoto.setOnClickListener(this::takePhoto);
    }

    //------------------------------------------------------------------------------------------------------------------


    private void pickImage(View v) {
        this.pickImageLauncher.launch("image/*");
    }

    private void onImagePicked(Uri uri) {
        // GetContent delivers null when the user backs out without choosing, so nothing is
        // uploaded in that case.
        if (uri != null) {
            this.uploadImage(uri);
        }
    }

    private void takePhoto(View v) {
        try {
            // The same cache file name is used on every call, so each photo overwrites the
            // previous one. createNewFile just returns false if the file already exists.
            final File photoTemp = new File(requireContext().getCacheDir(), "photo_temp.jpg");
            photoTemp.createNewFile();

            // The Uri is kept in a field because TakePicture only reports success, not where it
            // wrote the image.
            this.pendingPhotoUri = UriUtils.file2Uri(photoTemp);
            this.takePhotoLauncher.launch(this.pendingPhotoUri);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPhotoTaken(Boolean success) {
        // TakePicture reports true only when the camera saved an image to the Uri passed at
        // launch.
        if (success) {
            this.uploadImage(this.pendingPhotoUri);
        }
    }

    private void uploadImage(Uri uri) {
        try {
            // openInputStream throws FileNotFoundException, which the catch below turns into a
            // toast. A null stream is rejected by requireNonNull instead, and that case is not
            // caught here.
            InputStream is = requireContext().getContentResolver().openInputStream(uri);
            Objects.requireNonNull(is);

            // showHud runs on subscribe, while dismissHud and closing the stream run in doFinally
            // on success, error or disposal. lastElement keeps only the final progress item, and
            // map extracts its value for the success toast. The subscription goes through the base
            // class's lifecycleUntilDestroy().
            DeviceIdProvider.client.uploadStream("https://demo.example/test/upload", "file",null,is,null,null)
                    .doOnSubscribe(x -> showHud())
                    .doFinally(this::dismissHud)
                    .doFinally(is::close)
                    .lastElement()
                    .map(ProgressResult::getValue)
                    .to(lifecycleUntilDestroy())
                    .subscribe(it -> {
                        Toast.makeText(getContext(), "成功:" + it, Toast.LENGTH_SHORT).show();
                    }, e -> {
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });

        } catch (FileNotFoundException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
