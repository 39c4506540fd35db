/*
 * Shows the signed-in account's avatar, name and last login time, a configurable list of menu
 * entries, and buttons for sharing, settings, messages and logout. Each menu row is a map whose
 * "callback" entry holds a MenuItemCallback, so onItemClick just runs whatever the clicked row
 * carries. Changing the avatar goes from a dialog to a choice menu to an album or camera activity.
 * onActivityResult then decodes the image, resizes it, saves it as avatar_image.jpg and uploads it
 * through HttpApi, after which loadAccountProfile reloads the name and avatar from the server.
 * Views are bound in onCreateView and unbound in onDestroyView, so the asynchronous callbacks
 * check bound views for null.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import com.google.android.material.navigation.NavigationView;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.fenmedex.app.activity.ThirdPartyWebActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.account.AvatarCallback;
import com.fenmedex.app.account.JsonCallback;
import com.fenmedex.app.account.UserInfo;
import com.fenmedex.app.account.UserSession;
import com.fenmedex.app.util.FileUtils;
import com.fenmedex.app.util.http.HttpApi;
import com.fenmedex.app.util.AvatarStorage;
import com.fenmedex.app.util.BitmapPicker;
import com.fenmedex.app.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentAppAccountCenter extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Request codes for the album and camera results; onActivityResult matches them as the
     * literals 1 and 2.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;

    @BindView(R.id.toolbar)
    Toolbar tb;

    @BindView(R.id.image_avatar)
    ImageView mImageViewAvatar;

    @BindView(R.id.text_account_name)
    TextView mAccountName;

    @BindView(R.id.text_last_login_time)
    TextView mLastLoginTime;

    @BindView
    ListView mListView;

    /**
     * Camera output target chosen in takeAvatarPhoto and read back in onActivityResult; the photo
     * is found through this field, not through the result intent.
     */
    private Uri pendingImageUri;


    /**
     * Stores param in the fragment's arguments under "arg_me".
     */
    public static FragmentAppAccountCenter newInstance(String param) {
        FragmentAppAccountCenter fragment = new FragmentAppAccountCenter();
        Bundle args = new Bundle();
        args.putString("arg_me", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Clears items the host activity added, so this page contributes no options menu; the
        // toolbar gets its own menu in setupToolbar.
        menu.clear();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_app_account_center, container, false);
        // refresh and setupToolbar use the bound views, so they run only after bind.
        unbinder = ButterKnife.bind(this, view);
        refresh();
        setupToolbar();
        return view;
    }

    public void refresh() {
        // Rereads the session into the header, then rebuilds the menu list.
        showAccountInfo();
        buildMenuItems();
        int loginState = UserInfo.getInstance().getLoginState();
        getString(R.string.log_on_to_way);
        switch (loginState) {
            default:
                return;
        }
    }


    /**
     * 显示用户头像和登录时间
     */
    private void showAccountInfo() {
        // Everything comes from UserSession's current UserInfo; the last login time is placed
        // after its label through a two-argument format string.
        UserInfo u = UserSession.getUserInfo();
        mImageViewAvatar.setImageDrawable(u.getAvatar());
        mAccountName.setText(u.getUserName());
        mLastLoginTime.setText(getString(R.string.text_transform_string_string_null,
                getString(R.string.text_last_login_time), UserSession.getUserInfo().getLastLoginTime()));
    }

    /**
     * Lambda type stored under the "callback" key of each menu row.
     */
    private interface MenuItemCallback {
        void onSelect(View view, int position, long id);
    }

    private void buildMenuItems() {
        // Rows are added in display order; the optional entries depend on resource booleans and on
        // the session's user id type.
        List<Map<String, Object>> mData = new ArrayList<>();

        //商城
        mData.add(new HashMap<String, Object>() {{
            // "image" holds a drawable resource id, which SimpleAdapter sets on the row's
            // ImageView.
            put("image", R.drawable.account_mall);
            put("title", getString(R.string.menu_title_mall));
            // The mall entry is always present and opens a fixed URL in ThirdPartyWebActivity,
            // passed as the intent's data.
            put("callback", (MenuItemCallback) (view, positon, id) -> {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://mall.shop.example"));
                intent.setClass(getContext(), ThirdPartyWebActivity.class);
                FragmentAppAccountCenter.this.startActivity(intent);
            });
        }});

        //在线客服
        if (getResources().getBoolean(R.bool.is_show_account_online)) {
            mData.add(new HashMap<String, Object>() {{
                put("image", R.drawable.account_online);
                put("title", getString(R.string.menu_account_online));
                put("callback", (MenuItemCallback) (view, positon, id) -> openFeedback());
            }});
        }

        //帮助中心
        if (getResources().getBoolean(R.bool.is_show_account_help)) {
            mData.add(new HashMap<String, Object>() {{
                put("image", R.drawable.account_help);
                put("title", getString(R.string.menu_account_help));
                put("callback", (MenuItemCallback) (view, position, id) -> {
                    // The help URL comes from resources and is passed to ActivityAppWebView as the
                    // "url" extra.
                    String helpUrl = getResources().getString(R.string.help_center_url);
                    Intent intent = new Intent(getActivity(), ActivityAppWebView.class);
                    intent.putExtra("url", helpUrl);
                    startActivity(intent);
                });
            }});
        }

        //关于
        if (getResources().getBoolean(R.bool.is_show_account_about)) {
            mData.add(new HashMap<String, Object>() {{
                put("image", R.drawable.account_about);
                put("title", getString(R.string.menu_account_about));
                put("callback", (MenuItemCallback) (view, i, l) -> {
                    openAbout();
                });
            }});
        }

        //改密码
        if (UserSession.getUserIdType() == 0) {
            mData.add(new HashMap<String, Object>() {{
                put("image", R.drawable.account_change_password_gray);
                put("title", getString(R.string.button_modify_password));
                put("callback", (MenuItemCallback) (view, position, id) -> {
                    openChangePassword();
                });
            }});
        }

        // The from/to arrays pair "image" with itemImage and "title" with itemText; the callback
        // entry is never displayed.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), mData, R.layout.item_info_list3, new String[]{"image", "title"}, new int[]{R.id.itemImage, R.id.itemText});
        mListView.setAdapter(simpleAdapter);
    }


    private void openAbout() {
        startActivity(new Intent(getContext(), ActivityAboutApp.class));
    }

    @OnItemClick
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition returns the row map given to SimpleAdapter, which is why the cast
        // holds for these rows.
        Map<String, Object> map = (Map<String, Object>) adapterView.getItemAtPosition(position);
        MenuItemCallback callback = (MenuItemCallback) map.get("callback");
        // Example: with the online and help flags true and about false, position 0 is mall, 1 is
        // online, and 2 is help, whose callback starts the web view.
        callback.onSelect(view, position, id);
    }


    @OnClick({R.id.avatar, R.id.AccountDeviceShare, R.id.AccountSetting, R.id.AccountOutLogin, R.id.AccountMyNews})
    public void OnClickListenner(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // Avatar editing opens only for user id types 0 and -999; for any other type the
                // tap does nothing.
                if (UserSession.getUserIdType() == 0 || UserSession.getUserIdType() == -999) {
                    showAvatarChoiceDialog();
                }
                break;
            case R.id.AccountDeviceShare:
                openShareDevice();
                break;
            case R.id.AccountSetting:
                openSettings();
                break;
            case R.id.AccountOutLogin:
                confirmLogout();
                break;
            case R.id.AccountMyNews:
                openMessages();
                break;
            default:
                break;
        }
    }


    /**
     * 设置工具栏
     */
    private void setupToolbar() {
        // The toolbar carries its own menu while the action bar title is hidden.
        tb.inflateMenu(R.menu.menu_add_group_list);

        // The cast requires an AppCompatActivity host; a null action bar is tolerated.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    /**
     * 显示头像选择对话框
     */
    private void showAvatarChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_account_choiceimage_dialog, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // A tap anywhere on the first dialog's root view replaces it with a second dialog holding
        // a NavigationView with album and camera choices.
        view.setOnClickListener(view1 -> {
            dialog.dismiss();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            NavigationView nav = new NavigationView(getActivity());
            nav.inflateMenu(R.menu.menu_app_choiceimage_avatar);
            builder1.setView(nav);
            AlertDialog dialog1 = builder1.create();
            dialog1.show();
            bindAvatarMenu(nav, dialog1);
        });

    }


    /**
     * 绑定头像选择菜单事件
     */
    private void bindAvatarMenu(NavigationView nav, AlertDialog dialog1) {
        // Both dialogs are dismissed before either picker starts; an unmatched item only closes
        // the dialog.
        nav.setNavigationItemSelectedListener(item -> {
            dialog1.dismiss();
            switch (item.getItemId()) {
                case R.id.formAlbum:
                    pickAvatarFromAlbum();
                    break;
                case R.id.formCamera:
                    takeAvatarPhoto();
                    break;
            }

            // Returning false keeps the chosen item from showing as selected.
            return false;
        });
    }


    /**
     * 从相册选择头像
     */
    private void pickAvatarFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, albumRequestCode);
    }


    /**
     * 用户自己拍摄头像
     */
    private void takeAvatarPhoto() {
        // Uses a fixed file name in the external cache, so each capture replaces the previous
        // photo.
        File dest = new File(getActivity().getExternalCacheDir(), "avatar_image.jpg");
        try {
            // Deleted and recreated so the camera writes into an empty file; an IOException is
            // only logged and the capture still goes ahead.
            if (dest.exists()) {
                dest.delete();
            }
            dest.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pendingImageUri = FileProvider.getUriForFile(getContext(), "com.getFormPhoto.fileprovider", dest);
        } else {
            pendingImageUri = Uri.fromFile(dest);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this URI instead of returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri);
        startActivityForResult(intent, cameraRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Album result: the image is decoded from the returned intent.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap image = BitmapPicker.decodeFromIntent(data, getContext());
                    if (image != null) {
                        // Both branches resize, save as avatar_image.jpg, and upload the file at
                        // the saved URI's path; a null URI skips the upload without a message.
                        Bitmap avatar = AvatarStorage.resize(image);
                        AvatarStorage.save(getActivity(), "avatar_image.jpg", avatar);
                        Uri imageUri = AvatarStorage.getUri(getActivity(), "avatar_image.jpg");
                        if (imageUri != null) {
                            uploadAvatar(new File(imageUri.getPath()));
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Camera result: the photo is read back from pendingImageUri, because the
                    // result intent is not used.
                    Bitmap image = BitmapPicker.decodeFromUri(getContext(), pendingImageUri);
                    if (image != null) {
                        Bitmap avatar = AvatarStorage.resize(image);
                        AvatarStorage.save(getActivity(), "avatar_image.jpg", avatar);
                        Uri imageUri = AvatarStorage.getUri(getActivity(), "avatar_image.jpg");
                        if (imageUri != null) {
                            uploadAvatar(new File(imageUri.getPath()));
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.choose_to_fail), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void uploadAvatar(File avatarImage) {
        // The MIME type is derived from the file and sent together with the field name "file".
        String mine = FileUtils.getMimeType(avatarImage);
        HttpApi.account
                .upload(mine,
                        "file",
                        avatarImage,
                        null,
                        null,
                        null)
                .subscribe(
                        backJson -> {
                            // On success the profile is reloaded, so the new avatar and any name
                            // change come from the server.
                            loadAccountProfile();
                        },
                        error -> {
                            // The activity may be gone by the time the error arrives; in that case
                            // no toast is shown.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * 装载用户资料
     */
    private void loadAccountProfile() {
        UserInfo userInfo = UserSession.getUserInfo();
        // Runs two asynchronous steps in order: profile JSON first, then an avatar drawable loaded
        // from that JSON.
        userInfo.loadProfile(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                String userName = userInfo.parseUserName(json);
                // An empty parsed name keeps the current one; a non-empty name updates the session
                // and, if the view is still bound, the label.
                if (!userName.isEmpty()) {
                    UserSession.getUserInfo().setUserName(userName);
                    if (mAccountName != null) {
                        mAccountName.setText(userName);
                    }
                }
                userInfo.loadAvatar(json, new AvatarCallback() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        super.onLoaded(drawable);
                        // The session avatar is updated even when the view is gone, so the next
                        // showAccountInfo shows the new image.
                        userInfo.setAvatar(drawable);
                        if (mImageViewAvatar != null) {
                            mImageViewAvatar.setImageDrawable(drawable);
                        }
                    }
                });
            }
        });
    }


    /**
     * 打开 设备共享页面
     */
    private void openShareDevice() {
        startActivity(new Intent(getContext(), ActivityAppShareDevice.class));
    }


    /**
     * 提示没有未读消息
     */
    private void openMessages() {
        // Only shows a fixed no-unread-messages toast; no screen is opened.
        ToastUtil.show(getActivity(), getString(R.string.msg_no_unread_messages));
    }

    /**
     * 打开在线客服界面
     */
    private void openFeedback() {
        startActivity(new Intent(getActivity(), ActivityAppFeedback.class));
    }

    /**
     * 打开修改账户密码界面
     */
    private void openChangePassword() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityAppChangePasswd.class);
        startActivity(intent);
    }


    /**
     * 展示注销登录对话框
     */
    private void confirmLogout() {
        View dialog = View.inflate(getContext(), R.layout.log_out_dialog, null);//转换xml成view
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialog);
        // show() builds and displays the dialog, and returns the instance that both buttons
        // dismiss.
        AlertDialog show = dialogBuilder.show();
        cancel.setOnClickListener(v -> show.dismiss());
        confirm.setOnClickListener(v -> {
            show.dismiss();
            // Logout is requested with a null callback, and the host activity finishes at once
            // without waiting for a result.
            UserSession.getUserInfo().logout(null);
            getActivity().finish();
        });
    }

    /**
     * 打开设置页面
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityAPPSettings.class);
        // Started from the activity rather than the fragment, so any result would go to the
        // activity.
        getActivity().startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the asynchronous callbacks above
        // check them before use.
        unbinder.unbind();
    }


}
