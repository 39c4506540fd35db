/*
 * Shares content through the system share sheet with ACTION_SEND intents. There are two plain-text
 * shares, one with a titled chooser and one without, and an image share of the current screen.
 * Each button's handler builds its intent and starts it through Intent.createChooser.
 */
package com.fenmedex.app.fragment.demo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import app.binding.ShareDemoBinding;

import java.io.File;
import java.util.Date;

/***
 * 通过系统分享与其它应用共享文本和图片的示例
 */
public class ShareDemoFragment extends BaseFragment {

    public ShareDemoBinding binding;

    public final void shareText(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "这是要分享的文本");
        // Wrapping the intent in a chooser shows the app list every time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(intent, getString(R.string.common_title_share_to)));
    }

    public final void shareImage(View view) {
        // 创建并保存要分享的图片
        File imageFolder = new File(requireContext().getCacheDir(), "screenshot.jpg");
        // The screenshot is stamped with the current date in red, size 60, at the top-left corner
        // before being saved as JPEG.
        ImageUtils.save(
                ImageUtils.addTextWatermark(
                        ScreenUtils.screenShot(requireActivity()),
                        new Date().toString(),
                        60, Color.RED, 0.0f, 0.0f
                ), imageFolder, Bitmap.CompressFormat.JPEG);

        Uri imageUri = UriUtils.file2Uri(imageFolder);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The Uri is set both as data and as EXTRA_STREAM, the extra that ACTION_SEND receivers
        // read for shared files.
        intent.setDataAndType(imageUri, "image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // temp permission for receiving app to read this file
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.common_title_share_to)));
    }

    public final void shareTextUntitled(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "这是要分享的文本");
        // A null title gives a chooser with no heading.
        startActivity(Intent.createChooser(intent, null));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareDemoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonShareText.setOnClickListener(this::shareText);
        binding.buttonShareText2.setOnClickListener(this::shareTextUntitled);
        binding.buttonShareImage.setOnClickListener(this::shareImage);
    }

}
