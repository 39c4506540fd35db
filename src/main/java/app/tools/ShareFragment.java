/*
 * Sends content to other apps through ACTION_SEND intents. onViewCreated wires three buttons: one
 * shares a fixed text through a titled chooser, one shares the same text through a chooser with no
 * title, and one shares a screenshot of the activity. For the screenshot, a JPEG with the current
 * date drawn in red is written to the app cache directory and passed by URI, with read permission
 * granted to whichever app receives it.
 */
package app.tools;

import activity.HudFragment;

import app.binding.ShareDemoBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.R;

import java.io.File;
import java.util.Date;

public class ShareFragment extends HudFragment {

    public ShareDemoBinding binding;

    public final void shareScreenshot(View view) {
        // The fixed file name means each share overwrites the previous screenshot.
        final File file = new File(requireContext().getCacheDir(), "screenshot.jpg");
        // The watermark text is the current date at text size 60, drawn at offset 0, 0.
        Bitmap bitmap = ImageUtils.addTextWatermark(
                ScreenUtils.screenShot(requireActivity()),
                new Date().toString(), 60, Color.RED, 0f, 0f);
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);

        // The cache file is turned into a URI that another app can open.
        Uri shareUri = UriUtils.file2Uri(file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setDataAndType(shareUri, "image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // Without this flag the receiving app could not read the file behind the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.startActivity(Intent.createChooser(intent, this.getString(R.string.common_title_share_to)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = ShareDemoBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonShareText.setOnClickListener(this::shareText);
        binding.buttonShareText2.setOnClickListener(this::shareTextWithoutChooser);
        binding.buttonShareImage.setOnClickListener(this::shareScreenshot);
    }

    public final void shareText(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "这是要分享的文本");
        startActivity(Intent.createChooser(intent, getString(R.string.common_title_share_to)));
    }

    public final void shareTextWithoutChooser(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "这是要分享的文本");
        // A null title still wraps the intent in a chooser; the only difference from shareText is
        // that no title is shown.
        startActivity(Intent.createChooser(intent, null));
    }

}
