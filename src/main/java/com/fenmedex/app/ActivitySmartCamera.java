/*
 * Shows a camera screen that plays a local video in a VideoView and switches between a portrait
 * layout with function controls and a landscape full-screen layout. Clicks on many controls reach
 * onViewClicked, but only the quality, full-screen and play buttons change anything; the rest fall
 * to the default branch. Tapping full screen requests a new orientation, and
 * onConfigurationChanged then shows or hides the landscape-only buttons and resizes the video,
 * with resetLayout restoring the non-full-screen window. The selected states of the play and
 * quality buttons double as their on/off state.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivitySmartCamera extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.imageViewSpeech)
    ImageView imageSpeech;
    @BindView(R.id.directors_top)
    ImageView directorsTop;
    @BindView(R.id.directors_left)
    ImageView directorsLeft;
    @BindView(R.id.directors_right)
    ImageView directorsRight;
    @BindView(R.id.directors_bottom)
    ImageView directorsBottom;
    @BindView(R.id.imageViewVoice)
    ImageView imageViewVoice;
    @BindView(R.id.imageViewFullScreen)
    ImageView imageViewFullScreen;
    @BindView(R.id.imageViewQuality)
    ImageView imageViewQuality;
    @BindView(R.id.imageButtonPlay)
    ImageButton imageButtonPlay;
    @BindView(R.id.layoutFunction)
    LinearLayout layoutFunction;
    @BindView(R.id.img_videoLandscape)
    ImageView ImgVideoLandscape;
    @BindView(R.id.textViewFluent)
    TextView textViewFluent;
    @BindView(R.id.textViewHd)
    TextView textViewHd;
    @BindView(R.id.textViewSd)
    TextView textViewSd;
    @BindView(R.id.speech_microphone_landscape)
    ImageButton speechMicrophoneLandscape;
    @BindView(R.id.img_screenshots_landscape)
    ImageView ImgScreenshotsLandscape;
    @BindView(R.id.image_dial)
    ImageView imageDial;
    @BindView(R.id.tb)
    Toolbar tb;

    /**
     * Whether the three quality text options are shown; the quality button flips it.
     */
    private boolean qualityExpanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_camera);
        ButterKnife.bind(this);

        initViews();

        // Sets only the video source, built as an android.resource URI under this app's package;
        // playback waits for the play button.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131689472");
        videoView.setVideoURI(uri);
    }

    @SuppressLint("ResourceType")
    private void initViews() {
        setSupportActionBar(tb);

        StatusBarUtil.applyFullScreenStatusBar(this, 0);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Starts out of full screen, with the video sized to the screen width and height that
        // ScreenSize reports.
        resetLayout();

        qualityExpanded = false;
        imageButtonPlay.setSelected(false);
        imageViewQuality.setSelected(false);

        // The landscape-only controls and the quality options start hidden until an orientation
        // change or the quality button shows them.
        ImgVideoLandscape.setVisibility(View.GONE);
        ImgScreenshotsLandscape.setVisibility(View.GONE);
        speechMicrophoneLandscape.setVisibility(View.GONE);

        textViewFluent.setVisibility(View.GONE);
        textViewHd.setVisibility(View.GONE);
        textViewSd.setVisibility(View.GONE);
    }

    @OnClick({
            R.id.imageButtonPlay,
            R.id.image_dial,
            R.id.directors_top,
            R.id.directors_left,
            R.id.directors_right,
            R.id.directors_bottom,
            R.id.imageViewSpeech,
            R.id.speech_microphone_landscape,
            R.id.img_screenshots_landscape,
            R.id.img_videoLandscape,
            R.id.imageViewFullScreen,
            R.id.imageViewQuality,
            R.id.textViewSd,
            R.id.textViewHd,
            R.id.textViewFluent,
            R.id.imageViewVoice
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imageViewQuality: {
                qualityExpanded = !qualityExpanded;
                if (qualityExpanded) {
                    imageViewQuality.setSelected(true);
                    textViewSd.setVisibility(View.VISIBLE);
                    textViewHd.setVisibility(View.VISIBLE);
                    textViewFluent.setVisibility(View.VISIBLE);
                } else {
                    imageViewQuality.setSelected(false);
                    textViewSd.setVisibility(View.GONE);
                    textViewHd.setVisibility(View.GONE);
                    textViewFluent.setVisibility(View.GONE);
                }
                break;
            }

            // Decides from the requested orientation, not the current one, so only a landscape
            // request made here switches back to portrait and shows the function bar again.
            case R.id.imageViewFullScreen: {
                // 切换横屏竖屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    imageViewFullScreen.setSelected(false);

                    layoutFunction.setVisibility(View.VISIBLE);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    layoutFunction.setVisibility(View.GONE);

                    imageViewFullScreen.setSelected(true);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            }

            case R.id.imageButtonPlay: {
                // Selected means playing: a selected button pauses, an unselected one starts, and
                // the selected state flips either way.
                Boolean play = imageButtonPlay.isSelected();
                imageButtonPlay.setSelected(!play);
                imageButtonPlay.setVisibility(View.VISIBLE);

                if (play) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current configuration from the resources rather than from newConfig to choose
        // the layout.
        if (videoView != null) {
            // 检测屏幕的方向：纵向或横向
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // 当前为横屏

                ImgVideoLandscape.setVisibility(View.VISIBLE);
                ImgScreenshotsLandscape.setVisibility(View.VISIBLE);
                speechMicrophoneLandscape.setVisibility(View.VISIBLE);

                if (getWindow() != null) {
                    // Landscape goes full screen and stretches the video to the ScreenSize width
                    // and height, truncated to whole pixels.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().getDecorView().invalidate();

                    float width = ScreenSize.getWidth(this);
                    float height = ScreenSize.getHeight(this);

                    videoView.getLayoutParams().height = (int) height;
                    videoView.getLayoutParams().width = (int) width;
                }

            } else {
                // 当前为竖屏
                ImgVideoLandscape.setVisibility(View.GONE);
                ImgScreenshotsLandscape.setVisibility(View.GONE);
                speechMicrophoneLandscape.setVisibility(View.GONE);

                resetLayout();

            }
        }
    }

    private void resetLayout() {
        // Clears FLAG_FULLSCREEN through the window attributes and FLAG_LAYOUT_NO_LIMITS through
        // clearFlags, then sizes the video to the screen again.
        if (getWindow() != null) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            float width = ScreenSize.getWidth(this);
            float height = ScreenSize.getHeight(this);
            videoView.getLayoutParams().height = (int) height;
            videoView.getLayoutParams().width = (int) width;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu resource and returns true so that the menu is shown.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }
}
