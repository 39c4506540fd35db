/*
 * Receives JPush SDK callbacks and logs custom messages, notification arrivals, notification
 * openings and action-button clicks after the base handling runs. The only active behavior is in
 * the alias callback. Any non-zero error code schedules a delayed retry that reads the current
 * user id and either sets it as the alias or deletes the alias.
 */
package com.fenmedex.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushMessageService extends JPushMessageService {

    private final static Logger log = LoggerFactory.getLogger(PushMessageService.class);

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public PushMessageService() {
        super();
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        log.debug("JIGUANG-JPush alias: " + jPushMessage.getAlias());

        int errorCode = jPushMessage.getErrorCode();
        // A zero code returns with no retry. Every other code, 6027 included, falls through to the
        // delayed retry; 6027 only adds a log line.
        if (errorCode == 0) {
            return;
        }

        if (jPushMessage.getErrorCode() == 6027) {
            log.debug("JIGUANG-JPush alias 别名设置已达上限");
        }

        // Retry setting the alias later
        new Handler().postDelayed(() -> {
            // Runs 10,000 ms (5 * 2000) later and reads the user id at that time. A logout during
            // the wait therefore deletes the alias instead of setting it again.
            String userId = UserAuthStore.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                JPushInterface.deleteAlias(PushMessageService.this, 0);
                return;
            }
            // The pattern joins an empty prefix with the user id, so the alias equals the id.
            // Sequence 0 is passed for both set and delete.
            JPushInterface.setAlias(PushMessageService.this, 0, MessageFormat.format("{0}{1}", "", userId));
        }, 5 * 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        log.debug(MessageFormat.format("JIGUANG-JPush message: {0}", customMessage));
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        log.debug("JIGUANG-JPush onMultiActionClicked 用户点击了通知栏按钮 ");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        log.debug(MessageFormat.format("JIGUANG-JPush onNotifyMessageArrived: {0}", notificationMessage));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        log.debug(MessageFormat.format("JIGUANG-JPush onNotifyMessageOpened: {0}", notificationMessage));
    }

}
