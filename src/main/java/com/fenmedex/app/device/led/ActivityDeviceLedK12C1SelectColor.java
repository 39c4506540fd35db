/*
 * Lets the user give each of four circles a color, taken either from a color ring or from a point
 * on a photo. A radio group switches between the ring and picture layouts with a two-stage 3D
 * flip. Both pickers feed setCurrentTabColor, which paints whichever circle selectedTab marks as
 * current. Tapping a circle makes it current, and long-pressing it opens a popup placed above it
 * that shows or hides that circle's disabled marker. Photos come from the gallery (request code 1)
 * or the camera (request code 2, written to photoFile), and onActivityResult decodes the chosen
 * image into the picture picker.
 */
package com.fenmedex.app.device.led;

import helper.ActivityHelper;

import activity.ToolbarActivity;

import app.binding.DeviceLedK12c1SelectColorBinding;
import app.binding.PopLedEditColorBinding;

import android.app.Activity;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.blankj.utilcode.util.UriUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.PictureColorPicker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityDeviceLedK12C1SelectColor extends ToolbarActivity {

    /**
     * Set in onCreate before bindListeners runs; every handler below reads views through it, so
     * none may run before inflation.
     */
    public DeviceLedK12c1SelectColorBinding binding;
    /**
     * File the camera is told to write to. onSaveInstanceState and onCreate carry its path across
     * recreation, because the activity can be destroyed while the camera is in front and
     * onActivityResult still needs the path.
     */
    public File photoFile;
    /**
     * Index 0 to 3 of the circle that picked colors go to. It starts at 0, so colors go to the
     * first circle until another one is tapped. showColorPopup uses its own 1-to-4 numbering,
     * passed as an argument, not this field.
     */
    public int selectedTab = 0;


    /**
     * Turns the color layout edge-on (0 to -90 degrees about Y in 500 ms). Only when that ends are
     * the layouts swapped and the picture layout turned from 90 back to 0, so the halves run one
     * after the other for a one-second flip.
     */
    public final void flipToPictureView() {
        ObjectAnimator odemo2 = ObjectAnimator.ofFloat(binding.layoutColor, "rotationY", 0, -90);
        odemo2.setDuration(500);//动画持续时间
        odemo2.setRepeatCount(0);//设置重复动画次数
        odemo2.setRepeatMode(ObjectAnimator.RESTART);//设置循环模式
        odemo2.start();

        // Built now but started only from the first animator's end callback.
        ObjectAnimator odemo3 = ObjectAnimator.ofFloat(binding.layoutPicture, "rotationY", 90, 0);
        odemo3.setDuration(500);//动画持续时间
        odemo3.setRepeatCount(0);//设置重复动画次数
        odemo3.setRepeatMode(ObjectAnimator.RESTART);//设置循环模式

        odemo2.addListener(new Animator.AnimatorListener() {//监听动画切换
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The swap happens at the edge-on moment, when neither layout faces the viewer, so
                // the change of view is not seen.
                binding.layoutColor.setVisibility(View.GONE);
                binding.layoutPicture.setVisibility(View.VISIBLE);
                odemo3.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Mirror of flipToPictureView: the picture layout turns from 0 to 90 degrees, then the layouts
     * swap and the color layout comes back from -90, the side it left by.
     */
    public final void flipToRingView() {
        ObjectAnimator odemo2 = ObjectAnimator.ofFloat(binding.layoutPicture, "rotationY", 0, 90);
        odemo2.setDuration(500);//动画持续时间
        odemo2.setRepeatCount(0);//设置重复动画次数
        odemo2.setRepeatMode(ObjectAnimator.RESTART);//设置循环模式
        odemo2.start();

        ObjectAnimator odemo3 = ObjectAnimator.ofFloat(binding.layoutColor, "rotationY", -90, 0);
        odemo3.setDuration(500);//动画持续时间
        odemo3.setRepeatCount(0);//设置重复动画次数
        odemo3.setRepeatMode(ObjectAnimator.RESTART);//设置循环模式

        odemo2.addListener(new Animator.AnimatorListener() {//监听动画切换
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.layoutPicture.setVisibility(View.GONE);
                binding.layoutColor.setVisibility(View.VISIBLE);
                odemo3.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    // 按当前时间生成图片文件名
    public final String createImageFileName() {
        // Resolution is one second. Two captures within the same second get the same name, and
        // createNewFile in openCamera then finds the file already there and leaves it as it is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        Long ts = System.currentTimeMillis();
        String timeStamp = sdf.format(new Date(ts));
        return "IMG_" + timeStamp + ".jpg";
    }

    /**
     * Prepares an empty JPEG file under DCIM/Camera on external storage, passes its URI to the
     * camera through EXTRA_OUTPUT and starts the camera with request code 2, which
     * onActivityResult matches. photoFile is set before the launch so the result handler can read
     * what the camera wrote. Any failure on the way, from making the file to finding no camera
     * app, ends in a toast rather than a crash.
     */
    public final void openCamera() {
        try {
            //创建拍照的输入
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File path = new File(newPath);
            // The mkdirs result is not checked; if the directory cannot be made, createNewFile
            // below throws and the catch shows the toast.
            if (!path.exists()) {
                path.mkdirs();
            }
            // 初始化拍照输出文件
            photoFile = new File(path.getAbsolutePath() + "/" + createImageFileName());
            photoFile.createNewFile();
            // 拍照图片输出位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(photoFile));
            //开启拍照的 回调
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Wires every control once from onCreate. It reads binding, so it must run after inflation.
     */
    private void bindListeners() {
        //映射选中事件
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Checked ids other than the two radios are ignored.
            if (checkedId == R.id.radioColorRing) {
                flipToRingView();
            } else if (checkedId == R.id.radioPicture) {
                flipToPictureView();
            }
        });

        //映射颜色事件
        binding.ringColorPicker.setOnColorChangeListener(this::setCurrentTabColor);
        // Both pickers route to setCurrentTabColor, so the color from whichever picker is in use
        // lands on the current circle.
        binding.pictureColorPicker.setOnColorChangedListener(new PictureColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setCurrentTabColor(color);
            }
        });

        //映射相册
        binding.imageAlbum.setOnClickListener(this::pickImageFromGallery);
        //映射相机
        binding.imageCamera.setOnClickListener(this::onCaptureClick);
        //映射tab切换事件
        binding.circleView1.setOnClickListener(this::selectTab1);
        binding.circleView2.setOnClickListener(this::selectTab2);
        binding.circleView3.setOnClickListener(this::selectTab3);
        binding.circleView4.setOnClickListener(this::selectTab4);
        // A short tap selects a circle and a long press opens its popup; the popup takes the
        // circle number 1 to 4, not the 0-based index.
        binding.circleView1.setOnLongClickListener(this::onTab1LongClick);
        binding.circleView2.setOnLongClickListener(this::onTab2LongClick);
        binding.circleView3.setOnLongClickListener(this::onTab3LongClick);
        binding.circleView4.setOnLongClickListener(this::onTab4LongClick);
    }

    /**
     * Makes index 0 current and shows only the first circle's edit marker, so one marker is
     * visible at a time; selectTab2 to selectTab4 do the same for indexes 1 to 3.
     */
    public final void selectTab1(View view) {
        selectedTab = 0;
        binding.imageEdit1.setVisibility(View.VISIBLE);
        binding.imageEdit2.setVisibility(View.GONE);
        binding.imageEdit3.setVisibility(View.GONE);
        binding.imageEdit4.setVisibility(View.GONE);
    }

    /**
     * FLAG_IGNORE_GLOBAL_SETTING makes the device vibrate even when haptic feedback is off in
     * system settings. This opens the popup for circle 1 and does not change selectedTab.
     */
    public final boolean onTab1LongClick(View view) {
        binding.circleView1.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showColorPopup(1);



        // Returning true consumes the long press, so the same touch does not also run selectTab1.
        return true;
    }

    public final void selectTab2(View view) {
        selectedTab = 1;
        binding.imageEdit1.setVisibility(View.GONE);
        binding.imageEdit2.setVisibility(View.VISIBLE);
        binding.imageEdit3.setVisibility(View.GONE);
        binding.imageEdit4.setVisibility(View.GONE);
    }

    /**
     * Same as onTab1LongClick, for circle 2.
     */
    public final boolean onTab2LongClick(View view) {
        binding.circleView2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showColorPopup(2);


        return true;
    }

    public final void selectTab3(View view) {
        selectedTab = 2;
        binding.imageEdit1.setVisibility(View.GONE);
        binding.imageEdit2.setVisibility(View.GONE);
        binding.imageEdit3.setVisibility(View.VISIBLE);
        binding.imageEdit4.setVisibility(View.GONE);
    }

    public final boolean onTab3LongClick(View view) {
        binding.circleView3.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showColorPopup(3);


        return true;
    }

    public final void selectTab4(View view) {
        selectedTab = 3;
        binding.imageEdit1.setVisibility(View.GONE);
        binding.imageEdit2.setVisibility(View.GONE);
        binding.imageEdit3.setVisibility(View.GONE);
        binding.imageEdit4.setVisibility(View.VISIBLE);
    }

    public final boolean onTab4LongClick(View view) {
        binding.circleView4.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        showColorPopup(4);

        return true;
    }

    /**
     * Asks for any image from the shared external images collection; the result comes back with
     * request code 1 and the image's content URI in the intent data.
     */
    public final void pickImageFromGallery(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 设置数据和类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Lets openCamera serve as a click listener.
     */
    public final void onCaptureClick(View view) {
        openCamera();
    }

    /**
     * Paints the circle at selectedTab. An index outside 0 to 3 matches no case, and the color is
     * dropped.
     */
    public final void setCurrentTabColor(int color) {
        switch (selectedTab) {
            case 0:
                binding.circleView1.setCircleColor(color);
                break;
            case 1:
                binding.circleView2.setCircleColor(color);
                break;
            case 2:
                binding.circleView3.setCircleColor(color);
                break;
            case 3:
                binding.circleView4.setCircleColor(color);
                break;
        }
    }

    /**
     * Opens a focusable popup with a disable action and an enable action for the circle numbered
     * by this parameter (1 to 4). Each action sets that circle's disabled-marker visibility and
     * closes the popup. The popup is then placed above the circle.
     */
    public final void showColorPopup(int selectedTab)
    {
        PopLedEditColorBinding popLedEditColorBinding = PopLedEditColorBinding.inflate(LayoutInflater.from(this));
        PopupWindow popupWindow = new PopupWindow(popLedEditColorBinding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // An empty ColorDrawable background lets the focusable popup close on an outside touch or
        // back press on older platform versions, where PopupWindow needs a background for that.
        popupWindow.setBackgroundDrawable((new ColorDrawable()));
        popLedEditColorBinding.disableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any number other than 1, 2 or 3 falls through to the fourth circle's marker.
                if(selectedTab == 1)
                    binding.imageDisable1.setVisibility(View.VISIBLE);
                else if(selectedTab == 2)
                    binding.imageDisable2.setVisibility(View.VISIBLE);
                    else if(selectedTab == 3)
                    binding.imageDisable3.setVisibility(View.VISIBLE);
                   else
                    binding.imageDisable4.setVisibility(View.VISIBLE);

                popupWindow.dismiss();
            }
        });
        popLedEditColorBinding.enableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedTab == 1)
                    binding.imageDisable1.setVisibility(View.GONE);
                else if(selectedTab == 2)
                    binding.imageDisable2.setVisibility(View.GONE);
                else if(selectedTab == 3)
                    binding.imageDisable3.setVisibility(View.GONE);
                else
                    binding.imageDisable4.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });

        // The four circles share the layout width, each in a slot two circleWidth units wide, so
        // circle n is centred at circleWidth * (2n - 1) from the start edge.
        int layoutWidth = binding.layout.getWidth();
        int circleWidth = layoutWidth / 8;

        //测量popup的size
        measure(popLedEditColorBinding.getRoot());
        // The popup is not laid out until shown, so measure is called first to get a width to
        // centre it with.
        int popupWidth = popLedEditColorBinding.getRoot().getMeasuredWidth();

        // The end circles may lack room for a centred popup. If half the popup width fits within
        // circleWidth, the centred spot stays on screen; otherwise the popup is pinned to the
        // start edge for circle 1 or the end edge for circle 4. Example: popupWidth 240 and
        // circleWidth 100 give 100 < 120; a centred popup for circle 1 would start at x = -20, so
        // it is pinned.
        if(selectedTab == 1 || selectedTab == 4){
            if(circleWidth >= popupWidth/2) {
                // y holds the horizontal offset from the start edge: the circle's centre minus
                // half the popup. Example: a layout 800 wide gives circleWidth 100, and circle 2
                // with popupWidth 160 gives 100*2*2 - 100 - 80 = 220.
                int y = circleWidth * 2 * selectedTab - circleWidth - popupWidth / 2;
                popupWindow.showAtLocation(binding.layout, Gravity.START | Gravity.BOTTOM, y, binding.layout.getHeight()*2);
                return;
            }
            if(selectedTab == 1)
                popupWindow.showAtLocation(binding.layout, Gravity.START | Gravity.BOTTOM, 0, binding.layout.getHeight()*2 - 4);
            if(selectedTab == 4)
                popupWindow.showAtLocation(binding.layout, Gravity.END | Gravity.BOTTOM, 0, binding.layout.getHeight()*2 - 4);
        }
        else
        {
            // Circle numbers other than 1 and 4 use the same centring formula with no edge check,
            // shown twice the layout height above the bottom, less 4.
            int y = circleWidth * 2 * selectedTab - circleWidth - popupWidth / 2;
            popupWindow.showAtLocation(binding.layout, Gravity.START | Gravity.BOTTOM, y, binding.layout.getHeight()*2 - 4);
        }

    }

    /**
     * Measures a view that has no parent yet. A wrap_content dimension is measured UNSPECIFIED, so
     * the view takes its natural size, and any other value is measured EXACTLY at that size. A
     * view with no layout params counts as wrap_content both ways.
     */
    public static void measure(View p) {
        int widthMeasureSpec, heightMeasureSpec;
        //获取当前控件的布局对象
        ViewGroup.LayoutParams params = p.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // wrap_content 时不限制大小测量，其余情况按布局参数的值精确测量
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        }
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        }
        p.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupToolbar(this, null);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    /**
     * photoFile is restored first so that a camera result delivered after recreation still finds
     * the path. binding is inflated before bindListeners because the listeners read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        binding = DeviceLedK12c1SelectColorBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until the camera has been opened at least once.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick or capture leaves the picture picker as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 拍照回传数据
            if (requestCode == 2) {
                // The camera wrote to photoFile through EXTRA_OUTPUT and may return no intent, so
                // this branch comes before the data null check and reads the file, not the intent.
                Uri imageUri = Uri.fromFile(photoFile);
                if (imageUri != null) {
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        // decodeStream returns null if the file cannot be decoded, for example
                        // while it is still empty, and that null is passed on to the picker.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // 在取色控件上显示图片
                        binding.pictureColorPicker.setBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (data != null) {
                // A gallery result carries the picked image's content URI in data, which is opened
                // through the content resolver.
                if (requestCode == 1) { //从相册中选取
                    Uri selectedImage = data.getData(); // 获取系统返回的照片的 Uri
                    if (selectedImage != null) {
                        try (InputStream inputStream = getContentResolver().openInputStream(selectedImage)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // 在取色控件上显示图片
                            binding.pictureColorPicker.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 3) {
                    // For request code 3 the bitmap itself arrives in the extras under "data", and
                    // no file or URI is read.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                        binding.pictureColorPicker.setBitmap(bitmap);
                    }
                }
            }
        }
    }
}
