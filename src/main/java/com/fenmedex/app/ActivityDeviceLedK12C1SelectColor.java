/*
 * Lets the user pick colours for four circular swatches, either from a colour ring or by sampling
 * a picture taken with the camera or chosen from the gallery. A tap on a swatch makes it the
 * target (selectedIndex, 0 to 3) and shows its edit marker, and both pickers send each colour
 * change through applyColorToSelectedCircle to that swatch. A long press passes a 1-based index to
 * showEditPopup, whose two choices show or hide that swatch's disable marker. The radio group
 * switches between the ring panel and the picture panel with a two-stage Y rotation. Camera output
 * goes to imageFile, which is saved and restored across recreation so that onActivityResult can
 * still read it.
 */
package com.fenmedex.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.PictureColorPicker;
import com.fenmedex.app.widget.RingColorPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.songning.library.CircleView;

public class ActivityDeviceLedK12C1SelectColor extends BaseActivity {

    /**
     * Target file of the last camera capture: set in openCamera, read back in onActivityResult for
     * request code 2, and kept across recreation under the "imageFile" key.
     */
    private File imageFile;

    @BindView(R.id.ringColorPicker)
    RingColorPicker mRingColorPicker;
    @BindView(R.id.pictureColorPicker)
    PictureColorPicker mPictureColorPicker;
    @BindView(R.id.layoutColor)
    RelativeLayout mLayoutColor;
    @BindView(R.id.layoutPicture)
    RelativeLayout mLayoutPicture;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.circleView1)
    CircleView mCircleView1;
    @BindView(R.id.imageEdit1)
    ImageView mImageEdit1;
    @BindView(R.id.imageDisable1)
    ImageView mImageDisable1;

    @BindView(R.id.circleView2)
    CircleView mCircleView2;
    @BindView(R.id.imageEdit2)
    ImageView mImageEdit2;
    @BindView(R.id.imageDisable2)
    ImageView mImageDisable2;

    @BindView(R.id.circleView3)
    CircleView mCircleView3;
    @BindView(R.id.imageEdit3)
    ImageView mImageEdit3;
    @BindView(R.id.imageDisable3)
    ImageView mImageDisable3;

    @BindView(R.id.circleView4)
    CircleView mCircleView4;
    @BindView(R.id.imageEdit4)
    ImageView mImageEdit4;
    @BindView(R.id.imageDisable4)
    ImageView mImageDisable4;

    @BindView(R.id.layout)
    LinearLayout mLayout;

    /**
     * 0-based index of the swatch that picker colours go to, set by the four tap handlers; it
     * starts at 0, so the first swatch receives colours before any tap.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so a camera result delivered to a recreated activity
        // still has the path the camera wrote to; a missing key leaves imageFile null.
        if (savedInstanceState != null) {
            String imagePath = savedInstanceState.getString("imageFile");
            if (imagePath != null) {
                imageFile = new File(imagePath);
            }
        }
        setContentView(R.layout.activity_device_led_k12c1_select_color);
        // Fills the @BindView fields and wires the @OnClick and @OnLongClick methods; everything
        // after this line relies on those fields being set.
        ButterKnife.bind(this);

        initListeners();
        initViews();
        initTitleBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only written once a capture has been started; the key matches the one read in onCreate.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    private void initListeners() {
        // Checking a radio button starts the flip toward that panel; other ids are ignored.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioColorRing:
                    showColorMode();
                    break;

                case R.id.radioPicture:
                    showPictureMode();
                    break;

                default:
                    break;
            }
        });

        // Both pickers report into the same method, so whichever panel is showing recolours the
        // currently selected swatch.
        mRingColorPicker.setOnColorChangeListener(color -> applyColorToSelectedCircle(color));

        mPictureColorPicker.setOnColorChangedListener(new PictureColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyColorToSelectedCircle(color);
            }
        });

    }

    private void initViews() {

    }

    private void initTitleBar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    private void applyColorToSelectedCircle(int color) {
        // selectedIndex 0 to 3 maps to swatches 1 to 4; any other value changes nothing.
        switch (selectedIndex) {
            case 0:
                mCircleView1.setCircleColor(color);
                break;
            case 1:
                mCircleView2.setCircleColor(color);
                break;

            case 2:
                mCircleView3.setCircleColor(color);
                break;

            case 3:
                mCircleView4.setCircleColor(color);
                break;
        }
    }

    private void showPictureMode() {
        // First half of the flip: the colour panel turns edge-on (0 to -90 degrees) over 500 ms,
        // with no repeat.
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mLayoutColor, "rotationY", 0, -90);
        objectAnimator1.setDuration(500);
        objectAnimator1.setRepeatCount(0);
        objectAnimator1.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator1.start();
        // The second half is prepared here but only started from the first animator's end
        // callback, so the two panels never rotate at the same time and the whole flip takes 1000
        // ms.
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mLayoutPicture, "rotationY", 90, 0);
        objectAnimator2.setDuration(500);
        objectAnimator2.setRepeatCount(0);
        objectAnimator2.setRepeatMode(ValueAnimator.RESTART);
        // The listener is added after start() but still takes effect, because the end callback
        // only arrives after the 500 ms run.
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility is swapped while both panels are edge-on, so the switch is not seen;
                // the picture panel then turns from 90 back to 0 to face the user.
                mLayoutColor.setVisibility(View.GONE);
                mLayoutPicture.setVisibility(View.VISIBLE);
                objectAnimator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void showColorMode() {
        // Mirror of showPictureMode: the picture panel turns from 0 to 90, then the colour panel
        // comes back from -90 to 0, so this flip turns the opposite way.
        final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mLayoutPicture, "rotationY", 0, 90);
        objectAnimator1.setDuration(500);
        objectAnimator1.setRepeatCount(0);
        objectAnimator1.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator1.start();
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mLayoutColor, "rotationY", -90, 0);
        objectAnimator2.setDuration(500);
        objectAnimator2.setRepeatCount(0);
        objectAnimator2.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Same hidden swap as in showPictureMode, in the opposite direction.
                mLayoutPicture.setVisibility(View.GONE);
                mLayoutColor.setVisibility(View.VISIBLE);
                objectAnimator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected boolean isNavigationEnabled() {
        return true;
    }

    /**
     * The parameter shadows the field and is 1-based (1 to 4), as passed by the long-press
     * handlers; it does not change which swatch the picker colours go to.
     */
    private void showEditPopup(int selectedIndex) {

        View contentView = View.inflate(this, R.layout.view_pop_led_k12c1_edit_color, null);

        TextView mTextDisable = (TextView) contentView.findViewById(R.id.textDisable);
        TextView mTextEnable = (TextView) contentView.findViewById(R.id.textEnable);

        // Focusable popup with a non-null background drawable, so a tap outside it closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Index 4, and any value other than 1 to 3, falls to the last branch and marks swatch 4.
        mTextDisable.setOnClickListener(v -> {
            if (selectedIndex == 1) {
                mImageDisable1.setVisibility(View.VISIBLE);
            } else if (selectedIndex == 2) {
                mImageDisable2.setVisibility(View.VISIBLE);
            } else if (selectedIndex == 3) {
                mImageDisable3.setVisibility(View.VISIBLE);
            } else {
                mImageDisable4.setVisibility(View.VISIBLE);
            }

            popupWindow.dismiss();
        });

        // Enable hides the same marker that disable shows, using the same index mapping.
        mTextEnable.setOnClickListener(v -> {
            if (selectedIndex == 1) {
                mImageDisable1.setVisibility(View.GONE);
            } else if (selectedIndex == 2) {
                mImageDisable2.setVisibility(View.GONE);
            } else if (selectedIndex == 3) {
                mImageDisable3.setVisibility(View.GONE);
            } else {
                mImageDisable4.setVisibility(View.GONE);
            }

            popupWindow.dismiss();
        });

        // The four swatches are treated as eight equal slots, so swatch i is centred at
        // (2i-1)*itemWidth; popupWidth is half the popup's measured width and is used to centre
        // the popup on that point.
        int itemWidth = mLayout.getWidth() / 8;
        // The popup has not been shown yet, so it must be measured by hand to get a width.
        measure(contentView);
        int popupWidth = contentView.getMeasuredWidth() / 2;

        // Example: an mLayout 800 px wide gives itemWidth 100, and a 300 px popup gives popupWidth
        // 150. For swatch 2 the x offset is 4*100-100-150 = 150, which centres the popup over
        // x=250. For swatch 1 the same formula gives -50, past the left edge, so when itemWidth <
        // popupWidth the end swatches pin the popup to the start or end edge instead.
        if (selectedIndex == 1 || selectedIndex == 4) {
            if (itemWidth < popupWidth) {
                if (selectedIndex == 1) {
                    // With Gravity.BOTTOM the y offset counts up from the bottom of the window:
                    // twice the row height, less 4 px.
                    popupWindow.showAtLocation(mLayout, Gravity.START | Gravity.BOTTOM, 0, mLayout.getHeight() * 2 - 4);
                }
                if (selectedIndex == 4) {
                    popupWindow.showAtLocation(mLayout, Gravity.END | Gravity.BOTTOM, 0, mLayout.getHeight() * 2 - 4);
                }
            } else {
                // When the slots are wide enough, the end swatches use the same centring formula
                // as the middle ones, but without the 4 px reduction on y.
                popupWindow.showAtLocation(mLayout, Gravity.START | Gravity.BOTTOM, (selectedIndex * 2 * itemWidth) - itemWidth - popupWidth, mLayout.getHeight() * 2);
            }
        } else {
            popupWindow.showAtLocation(mLayout, Gravity.START | Gravity.BOTTOM, ((selectedIndex * 2 * itemWidth) - itemWidth) - popupWidth, mLayout.getHeight() * 2 - 4);
        }
    }

    // Measures a view that has not been laid out yet
    public static void measure(View view) {
        // A view inflated with a null parent has no layout params, so both dimensions fall back to
        // WRAP_CONTENT.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSize;
        int widthMode;
        // WRAP_CONTENT is measured as UNSPECIFIED so the view takes its natural size; any other
        // value is passed as an EXACTLY size.
        if (p.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSize = 0;
            widthMode = View.MeasureSpec.UNSPECIFIED;
        } else {
            widthSize = p.width;
            widthMode = View.MeasureSpec.EXACTLY;
        }
        int heightSize;
        int heightMode;
        if (p.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSize = 0;
            heightMode = View.MeasureSpec.UNSPECIFIED;
        } else {
            heightSize = p.height;
            heightMode = View.MeasureSpec.EXACTLY;
        }
        // After this call, getMeasuredWidth and getMeasuredHeight hold the result without any
        // layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    private void openCamera() {
        try {
            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //拍照后存放路径
            File vFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
            // Creates the camera folder under external storage if it is absent.
            if (!vFile.exists()) {
                vFile.mkdirs();
            }
            // The empty file is created and stored in imageFile before the camera starts, so
            // onActivityResult can read back whatever the camera writes to it.
            imageFile = new File(vFile.getAbsolutePath() + "/" + createImageFileName());
            imageFile.createNewFile();
            //指定Action为MediaStore.ACTION_IMAGE_CAPTURE EXTRA_OUTPUT
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(imageFile));
            // Request code 2 selects the camera branch in onActivityResult.
            startActivityForResult(mIntent, 2);
        } catch (Exception e) {
            // Any failure (folder, file, URI, or no app to handle the capture intent) is logged
            // and reported with a long toast; imageFile may already point at the new file.
            e.printStackTrace();
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }

    private String createImageFileName() {
        // Names are IMG_ plus the local date and time to the second, plus .jpg; two captures in
        // the same second get the same name, and createNewFile then keeps the existing file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        return "IMG_" + timeStamp + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            //camera
            if (requestCode == 2) {
                // The camera branch does not need data, because with EXTRA_OUTPUT the image lands
                // in imageFile rather than in the returned intent.
                Uri imageUri = Uri.fromFile(imageFile);
                if (imageUri != null) {
                    // try-with-resources closes the stream; a read failure is only logged, and the
                    // picker keeps its previous picture.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        mPictureColorPicker.setBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (data != null) {
                //album
                if (requestCode == 1) {
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        try (InputStream inputStream = getContentResolver().openInputStream(dataUri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            mPictureColorPicker.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 3) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        mPictureColorPicker.setBitmap(bitmap);
                    }
                }
            }
        }
    }

    @OnClick(R.id.imageAlbum)
    public void onImageAlbumClicked() {
        // Opens a picker over the shared image collection, limited to image types; the result
        // arrives as request code 1.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(pickIntent, 1);
    }

    @OnClick(R.id.imageCamera)
    public void onImageCameraClicked() {
        openCamera();
    }

    @OnLongClick(R.id.circleView1)
    public boolean onCircleView1LongClicked() {
        // Asks for haptic feedback regardless of the system-wide haptic setting.
        mCircleView1.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        // Long presses pass a 1-based index (1 to 4), unlike the 0-based selectedIndex set by
        // taps; returning true consumes the press, so the tap handler does not also run.
        showEditPopup(1);
        return true;
    }

    @OnLongClick(R.id.circleView2)
    public boolean onCircleView2LongClicked() {
        mCircleView2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        showEditPopup(2);
        return true;
    }

    @OnLongClick(R.id.circleView3)
    public boolean onCircleView3LongClicked() {
        mCircleView3.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        showEditPopup(3);
        return true;
    }

    @OnLongClick(R.id.circleView4)
    public boolean onCircleView4LongClicked() {
        mCircleView4.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        showEditPopup(4);
        return true;
    }

    @OnClick(R.id.circleView1)
    public void onCircleView1Clicked() {
        // Taps use 0-based indices and leave exactly one edit marker visible, on the swatch that
        // now receives colours.
        selectedIndex = 0;

        mImageEdit1.setVisibility(View.VISIBLE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.GONE);
    }

    @OnClick(R.id.circleView2)
    public void onCircleView2Clicked() {
        selectedIndex = 1;

        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.VISIBLE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.GONE);
    }

    @OnClick(R.id.circleView3)
    public void onCircleView3Clicked() {
        selectedIndex = 2;

        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.VISIBLE);
        mImageEdit4.setVisibility(View.GONE);
    }

    @OnClick(R.id.circleView4)
    public void onCircleView4Clicked() {
        selectedIndex = 3;

        mImageEdit1.setVisibility(View.GONE);
        mImageEdit2.setVisibility(View.GONE);
        mImageEdit3.setVisibility(View.GONE);
        mImageEdit4.setVisibility(View.VISIBLE);
    }
}
