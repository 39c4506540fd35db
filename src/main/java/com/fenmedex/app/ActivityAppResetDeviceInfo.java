/*
 * Information screen that shows the text of the bundled asset reset.txt and opens a feedback web
 * address when its image is tapped. onCreate inflates the layout and binds the views, then
 * loadResetText sets the status bar, the toolbar and the text.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

import java.io.IOException;
import java.io.InputStream;

public class ActivityAppResetDeviceInfo extends BaseActivity {

    @BindView(R.id.feedback)
    ImageView feedback;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_reset_device_info);

        ButterKnife.bind(this);

        loadResetText();
    }


    @OnClick({R.id.feedback})
    public void onViewClicked() {
        // ACTION_VIEW on the address from R.string.feedback_url lets the system choose an app,
        // such as a browser, to open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.feedback_url)));
        startActivity(intent);
    }

    private void loadResetText() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);

        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        InputStream inputStream;
        try {
            inputStream = getAssets().open("reset.txt");

            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            inputStream.close();

            String content = new String(b);
            text.setText(content);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
