/*
 * Hosts the main screen: a bottom navigation bar that switches between four tagged fragments, a
 * start-side drawer listing the user's houses, and a header with the user's name, avatar and
 * device count. onCreate inflates the binding, replays any pending deep link, wires listeners and
 * the room adapter, and selects the device tab on a fresh start. onResume reloads the houses and,
 * while needBindPhoneCheck is set, asks the server for a bound phone; the two result launchers
 * then lead to a phone login, or to logout and the login screen. houseList backs roomAdapter,
 * while selectedHouse, AppRegistry and a sticky HouseSelectedEvent carry the chosen house. Two
 * lifecycle observers added in onPostCreate gate splash and interstitial ads behind the same
 * interval and grace checks.
 */
package com.fenmedex.app.activity;

import app.chart.HomeDataFragment;

import app.scene.ui.SceneCenterFragment;

import ad.ActivityPlugin;
import ad.AdPlugins;

import app.api.DeviceApi;
import app.api.HouseApi;
import app.api.ReportApi;
import app.api.SmsApi;
import app.api.UserAccountApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.AppHomeBinding;

import crash.CrashReporter;

import deeplink.DeepLinkDispatcher;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationBarView;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.house.ActivityHouseKeeping;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.fragment.DeviceCenterFragment;
import com.fenmedex.app.initializer.AdInitializer;
import com.fenmedex.app.login.BindPhoneSetPasswordActivity;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.login.SmsInputPhoneActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;
import com.fenmedex.app.user.UserRegistry;

import app.ui.account.ProfileFragment;

import log.DebugLog;

import app.util.DeviceStateChecker;

import update.UpdateChecker;

import util.EventBus;
import util.StateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import event.DeviceCountEvent;
import event.HouseSelectedEvent;
import event.LoginSuccessEvent;

import ui.ToastUtils2;

public class ActivityAppHome extends ToolbarActivity implements DeviceCenterFragment.NavigationListener, HomeDataFragment.NavigationListener, NavigationBarView.OnItemSelectedListener {

    /**
     * Assigned in onCreate and read by nearly every other method, so none of them may run before
     * onCreate.
     */
    public AppHomeBinding binding;
    /**
     * The list object roomAdapter was built on; refreshHouseList refills it in place so the
     * adapter keeps seeing the same reference.
     */
    public final ArrayList<House> houseList = new ArrayList<>();
    public ArrayAdapter<House> roomAdapter;
    /**
     * Starts as a placeholder house with id 0 and the "my family" title until a row is clicked or
     * refreshHouseList finds an expanded house.
     */
    public final StateHolder<House> selectedHouse = StateHolder.of(new House(0, App.getApp().getString(R.string.title_my_family)));
    /**
     * Cleared in checkPhoneBound's doFinally, so resumes that come after a request has succeeded,
     * failed or been disposed skip the phone check.
     */
    public boolean needBindPhoneCheck = true;
    /**
     * Both launchers are registered in field initializers so registration happens before the
     * activity starts, which the Activity Result API requires; their callbacks form the bind-phone
     * chain below.
     */
    public final ActivityResultLauncher<Intent> bindPhoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBindPhoneResult);
    public final ActivityResultLauncher<Intent> setPasswordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSetPasswordResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AppHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Handles a URI that DeepLinkEntryActivity stored with setPendingUri before it opened
        // WelcomeActivity.
        DeepLinkDispatcher.dispatchPending(this);

        // The product tab is visible only when the is_banner_enabled resource is false.
        binding.navigation.getMenu().findItem(R.id.navigation_product).setVisible(!getResources().getBoolean(R.bool.is_banner_enabled));

        // Listeners and the adapter must be in place before setSelectedItemId, because selecting
        // an item calls onNavigationItemSelected on the listener set here.
        bindListeners();
        setupViews();

        // Only on a fresh start; after recreation the FragmentManager restores the tagged
        // fragments and the navigation bar restores its own selection.
        if (savedInstanceState == null) {
            binding.navigation.setSelectedItemId(R.id.navigation_device);
        }

        // A sticky subscription receives the last posted count at once, so the header is filled
        // even if the count was posted before this activity existed.
        EventBus.getInstance().observeSticky(DeviceCountEvent.class)
                .to(bindUntilDestroy())
                .subscribe(this::updateDeviceCount);

        initServices();
    }

    @Override
    public void onToolbarInit() {
        // 设置状态栏字体图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * When a new intent reaches an existing instance, onCreate does not run again, so a newly
     * stored deep link is dispatched here instead.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        DeepLinkDispatcher.dispatchPending(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        (new UpdateChecker(this)).checkUpdate();

        // Both observers are added after the lifecycle has already passed ON_CREATE; the registry
        // replays the missed events to each new observer, so their onCreate callbacks still run.
        getLifecycle().addObserver(splashAdObserver);
        getLifecycle().addObserver(bannerAdObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is tested before the resource, and both must hold for the server check to run.
        if (needBindPhoneCheck) {
            if (getResources().getBoolean(R.bool.is_force_bind_phone_enabled)) {
                checkPhoneBound();
            }
        }

        // Runs on every resume, so house changes made in ActivityHouseKeeping appear when the user
        // returns.
        refreshHouseList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void updateDeviceCount(DeviceCountEvent event) {
        // Formats the event's count into the text_devices_number string.
        binding.devicesNumber.setText(getString(R.string.text_devices_number, event.getCount()));
    }

    private void bindListeners() {
        binding.navigation.setOnItemSelectedListener(this);
        binding.buttonManageRooms.setOnClickListener(v -> openHouseKeeping());
    }

    private void setupViews() {
        binding.roomListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.roomListView.setAdapter(roomAdapter = new ArrayAdapter<>(this, R.layout.view_device_center_room_item, R.id.text1, houseList));
        // The server must accept the new focus house first; only on success are the local state,
        // the registry and the sticky event updated, and on failure a toast shows the error.
        binding.roomListView.setOnItemClickListener((parent, view, position, id) -> {
            House house = houseList.get(position);
            HouseApi.setHouseFocus(house.id)
                    .to(bindUntilDestroy())
                    .subscribe(setFocus -> {
                        selectedHouse.setValue(house);
                        AppRegistry.HouseRegistry.setCurrentHouse(house);
                        EventBus.getInstance().postSticky(new HouseSelectedEvent(house));
                    }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
        });

        // Each emission from the user info store rewrites the name and reloads the avatar as a
        // circle, falling back to the current user's icon if loading fails.
        UserInfoStore.getInstance()
                .observe()
                .doOnNext(s -> {
                    binding.userName.setText(s.getDisplayName());

                    Drawable drawable = UserRegistry.getCurrent().getIcon();
                    Glide.with(ActivityAppHome.this)
                            .load(s.getAvatar())
                            .error(drawable)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .circleCrop()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .into(binding.userAvatar);
                })
                .to(bindUntilDestroy())
                .subscribe();

        // Triggers a refresh that reaches the observer above through the store; errors are
        // swallowed, so on failure the header keeps whatever the store already holds.
        UserRegistry.getCurrent().fetchUserInfo()
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    /**
     * Hands ActivityHouseKeeping a copy of the current list as an intent extra rather than the
     * live list the adapter uses.
     */
    public final void openHouseKeeping() {
        @SuppressWarnings("all")
        ArrayList<House> temp = new ArrayList<>(houseList);
        Intent intent = new Intent(this, ActivityHouseKeeping.class);
        intent.putExtra("houseList", temp);
        startActivity(intent);
    }

    /**
     * Fetches the houses, sorts them by ascending id, and refills houseList. The first house
     * flagged expanded becomes the selection, is posted as a sticky event and is checked in the
     * drawer; if none is flagged, the previous selection stays. For example, ids [3, 1, 2] with 2
     * expanded become [1, 2, 3] and row 1 is checked. Errors show a toast and then complete, so
     * the stream never fails.
     */
    public final void refreshHouseList() {
        DeviceApi.fetchUserHome()
                .map(DeviceApi.HomeData::getHouses)
                .map(houses -> {
                    // Sorts the fetched list in place before it is copied into houseList.
                    Collections.sort(houses, Comparator.comparingInt(h -> h.id));
                    return houses;
                })
                .doOnSuccess(houses -> {
                    houseList.clear();
                    houseList.addAll(houses);
                    for (int i = 0; i < houseList.size(); i++) {
                        if (houseList.get(i).expanded) {
                            House house = houseList.get(i);
                            selectedHouse.setValue(house);
                            EventBus.getInstance().postSticky(new HouseSelectedEvent(house));
                            binding.roomListView.setItemChecked(i, true);
                            break;
                        }
                    }

                    // Called after the list has been refilled so the drawer redraws from the new
                    // contents.
                    roomAdapter.notifyDataSetChanged();
                })
                .doOnError(throwable -> ToastUtils2.show(ActivityAppHome.this, throwable.getLocalizedMessage()))
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    /**
     * Stores whatever phone the server reports, and an empty string starts the bind flow. Errors
     * are only logged; the flag is still cleared, so a failed check is not retried on later
     * resumes.
     */
    public final void checkPhoneBound() {
        UserAccountApi.getPhoneInfo()
                .doFinally(() -> needBindPhoneCheck = false)
                .to(bindUntilDestroy())
                .subscribe(json -> {
                    String phone = json.path("phone").asText();
                    UserInfoStore.getInstance().setBindPhone(phone);

                    if (TextUtils.isEmpty(phone)) {
                        startBindPhone();
                    }
                }, throwable -> {
                    logger.error("getPhoneInfo", throwable);
                });
    }

    /**
     * Opens the SMS phone-input screen in bind mode with a custom title; its result goes to
     * onBindPhoneResult.
     */
    public final void startBindPhone() {
        Intent intent = new Intent(this, SmsInputPhoneActivity.class);
        intent.putExtra("is_bind_phone", true);
        intent.putExtra("show_custom_title", true);
        intent.putExtra("title", "绑定手机号");
        bindPhoneLauncher.launch(intent);
    }

    /**
     * Logs out with a progress indicator, then starts the login screen with NEW_TASK and
     * CLEAR_TASK so this activity and its back stack are removed. If logout fails, a toast appears
     * and the user stays here.
     */
    public final void launchLogin() {
        UserRegistry.getCurrent()
                .logoutAsync()
                .doOnSubscribe(s -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(success -> {
                    Intent intent = new Intent(ActivityAppHome.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * Cancelling, or returning no data, logs the user out. An already registered phone goes
     * straight to loginByPhone with an empty password; otherwise the set-password screen is opened
     * and its result arrives in onSetPasswordResult.
     */
    public final void onBindPhoneResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            String phone = data.getStringExtra("phone");
            String smsCode = data.getStringExtra("sms_code");
            boolean isRegistered = data.getBooleanExtra("bind_phone_is_registered", false);

            if (isRegistered) {
                // 已注册，直接调 login
                loginByPhone(phone, "", smsCode);
            } else {
                // 未注册，启动 BindPhoneSetPasswordActivity
                Intent intent = new Intent(this, BindPhoneSetPasswordActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("sms_code", smsCode);
                setPasswordLauncher.launch(intent);
            }
        } else {
            launchLogin();
        }
    }

    /**
     * Same rule as onBindPhoneResult: anything but OK with data ends in launchLogin, otherwise the
     * returned phone, code and password are submitted.
     */
    public final void onSetPasswordResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            String phone = data.getStringExtra("phone");
            String smsCode = data.getStringExtra("sms_code");
            String password = data.getStringExtra("password");
            loginByPhone(phone, password, smsCode);
        } else {
            launchLogin();
        }
    }

    /**
     * On success it saves the phone locally and posts LoginSuccessEvent. On failure it shows a
     * dialog that cannot be cancelled, and its OK button finishes this activity.
     */
    public final void loginByPhone(String phone, String password, String smsCode) {
        SmsApi.forceBindPhoneCheckPin(phone, smsCode, password)
                .doOnSubscribe(s -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    UserInfoStore.getInstance().setBindPhone(phone);
                    EventBus.getInstance().post(new LoginSuccessEvent());
                }, throwable -> {
                    new AlertDialog.Builder(ActivityAppHome.this)
                            .setTitle(R.string.common_title_notice)
                            .setMessage(throwable.getLocalizedMessage())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                            .show();
                });
    }

    /**
     * Tags crash reports with the stored user id and sends two server calls whose results are only
     * written to the debug log. Push state is updated only when the is_jpush_enabled resource is
     * true.
     */
    public final void initServices() {
        String userId = UserAuthStore.getInstance().getUserId();
        CrashReporter.setUserId(userId);
        UserAccountApi.setUserInfo(userId)
                .to(bindUntilDestroy())
                .subscribe(s -> {
                    DebugLog.debug("自有服务端注册语言：%s ", s.toString());
                }, throwable -> {
                    DebugLog.debug("自有服务端注册语言：%s ", throwable.toString());
                });
        ReportApi.statistics()
                .to(bindUntilDestroy())
                .subscribe(s -> {
                    DebugLog.debug("reportStatistics：%s ", s.toString());
                }, throwable -> {
                    DebugLog.debug("reportStatistics：%s ", throwable.toString());
                });

        if (getResources().getBoolean(R.bool.is_jpush_enabled)) {
            updatePushState();
        }
    }

    /**
     * Sets the push alias to the user id with sequence 0, requests the push library's permissions,
     * and then resumes or stops push according to DeviceStateChecker.isMessageEnabled.
     */
    public final void updatePushState() {
        JPushInterface.setAlias(this, 0, UserAuthStore.getInstance().getUserId());
        JPushInterface.requestRequiredPermission(this);

        if (DeviceStateChecker.isMessageEnabled()) {
            JPushInterface.resumePush(App.getApp());
        } else {
            JPushInterface.stopPush(App.getApp());
        }
    }

    /**
     * Each tab fragment is tagged with this class name, a colon and the fragment class name, for
     * example "com.fenmedex.app.activity.ActivityAppHome:app.ui.account.ProfileFragment". All
     * fragments with that prefix are hidden, and then the target is shown if it exists or added to
     * fragment_container with an empty argument bundle. The method always returns true, so callers
     * can return its result to mark the item as selected.
     */
    public final boolean showFragment(Class<? extends Fragment> targetFragmentClass) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        String fragmentTagPrefix = ActivityAppHome.this.getClass().getName() + ":";
        for (Fragment fm : fragmentManager.getFragments()) {
            String tag = fm.getTag();
            if (tag != null && tag.startsWith(fragmentTagPrefix)) {
                transaction.hide(fm);
            }
        }

        // If the target already exists, it was hidden in the loop above; showing it later in the
        // same transaction leaves it visible.
        Fragment fm = fragmentManager.findFragmentByTag(fragmentTagPrefix + targetFragmentClass.getName());
        if (fm == null) {
            Bundle args = new Bundle();
            transaction.add(R.id.fragment_container, targetFragmentClass, args, fragmentTagPrefix + targetFragmentClass.getName());
        } else {
            transaction.show(fm);
        }

        // commit is asynchronous, so the fragment changes apply on a later main-thread pass, not
        // before this method returns.
        transaction.commit();
        return true;
    }

    /**
     * Returns false for unknown ids, so the bar does not select them; the drawer stays unlocked
     * only while the device tab is active.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // 默认锁定抽屉滑动，仅设备页解锁
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        int itemId = item.getItemId();
        if (itemId == R.id.navigation_device) {
            showFragment(DeviceCenterFragment.class);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            return true;
        }

        if (itemId == R.id.navigation_smart) {
            return showFragment(SceneCenterFragment.class);
        }

        if (itemId == R.id.navigation_product) {
            showFragment(HomeDataFragment.class);
            return true;
        }

        if (itemId == R.id.navigation_me) {
            return showFragment(ProfileFragment.class);
        }

        return false;
    }

    /**
     * An open drawer is closed first. Otherwise the task is sent to the background so this
     * activity stays alive, and the default back action runs only if that move fails.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        boolean success = moveTaskToBack(false);

        if (!success) {
            super.onBackPressed();
        }
    }

    /**
     * Called by the tab fragments through their NavigationListener interfaces to open the house
     * drawer.
     */
    @Override
    public void open() {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 全局生命周期观察者，用于检测app生命周期状态的开屏广告
     */
    public final LifecycleObserver splashAdObserver = new DefaultLifecycleObserver() {

        // The activity itself, used both for the ad checks and to start AdActivity.
        private final Context appContext = ActivityAppHome.this;
        // 初始计时额外推迟 5 秒
        private long lastSplashTime = System.currentTimeMillis() + 5000;

        // Registered on ProcessLifecycleOwner, so onStart fires when the whole app comes to the
        // foreground and onStop fires when it goes to the background; because of onStop, the quiet
        // interval is measured from the last time the app was backgrounded.
        private final LifecycleObserver startObserver = new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // Elapsed milliseconds are truncated to whole seconds; at first the elapsed value
                // is negative because of the extra 5 seconds, so with a 30-second minimum no
                // splash can show for about 35 seconds.
                if ((System.currentTimeMillis() - lastSplashTime) / 1000 < AdInitializer.getAdMinIntervalSeconds()) {
                    logger.info("开屏广告静默期");
                    return;
                }

                // The checks run in order (interval, plugin disabled, new-user grace, temporary
                // grace, ads disabled), and the first one that matches logs a reason and skips the
                // ad.
                if (AdPlugins.splash().isDisabled(appContext)) {
                    logger.info("开屏广告未启用");
                    return;
                }

                if (AdInitializer.isInNewUserGrace(appContext)) {
                    logger.info("新用户广告宽限期");
                    return;
                }

                if (AdInitializer.isInTemporaryGrace(appContext)) {
                    logger.info("广告临时宽限期");
                    return;
                }

                if (!AdInitializer.isEnabled(appContext)) {
                    logger.info("VIP用户免广告");
                    return;
                }

                logger.info("显示开屏广告");
                // The timestamp is updated before AdActivity starts, so a quick background and
                // foreground cycle cannot launch a second splash.
                lastSplashTime = System.currentTimeMillis();
                Bundle extra = ActivityOptions.makeCustomAnimation(
                        appContext, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                Intent i = new Intent(appContext, AdActivity.class);
                // SINGLE_TOP keeps a second AdActivity from being stacked if one is already on
                // top.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityAppHome.this.startActivity(i, extra);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                logger.info("重置开屏广告静默期计时器");
                lastSplashTime = System.currentTimeMillis();
            }
        };

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            // The process-level observer exists only from this activity's create to its destroy;
            // onDestroy removes it, so it cannot outlive the activity it points to.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(startObserver);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(startObserver);
        }
    };

    /**
     * 页面生命周期观察者，用于在页面恢复时展示插屏广告
     */
    public final LifecycleObserver bannerAdObserver = new DefaultLifecycleObserver() {

        // lastTime starts at 0, so the first resume always passes the interval check; showing
        // blocks a second ad while one is displayed.
        private final AppCompatActivity activity = ActivityAppHome.this;
        private ActivityPlugin plugin;
        private long lastTime = 0;
        private boolean showing = false;

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            // The plugin is obtained here; onResume and onDestroy depend on it, which holds
            // because ON_CREATE is replayed before ON_RESUME.
            plugin = AdPlugins.interstitial();
            plugin.onCreate(activity);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            plugin.onDestroy(activity);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // Applies the same gates as the splash observer, plus a check that no interstitial is
            // already showing.
            if ((System.currentTimeMillis() - lastTime) / 1000 < AdInitializer.getAdMinIntervalSeconds()) {
                logger.info("插屏广告静默期");
                return;
            }

            if (plugin.isDisabled(activity)) {
                logger.info("插屏广告未启用");
                return;
            }

            if (AdInitializer.isInNewUserGrace(activity)) {
                logger.info("新用户广告宽限期");
                return;
            }

            if (AdInitializer.isInTemporaryGrace(activity)) {
                logger.info("广告临时宽限期");
                return;
            }

            if (!AdInitializer.isEnabled(activity)) {
                logger.info("VIP用户免广告");
                return;
            }

            if (showing) {
                logger.info("已存在正在展示的广告");
                return;
            }

            // The first callback shows the loaded ad only if the page is still resumed. The second
            // marks an ad as showing and the third marks it finished, and both restart the quiet
            // interval.
            plugin.load(
                    activity,
                    () -> {
                        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            plugin.show(activity);
                        } else {
                            logger.info("广告已销毁或承载页不在最上层");
                        }
                    },
                    () -> {
                        lastTime = System.currentTimeMillis();
                        showing = true;
                    },
                    () -> {
                        lastTime = System.currentTimeMillis();
                        showing = false;
                    });
        }
    };
}
