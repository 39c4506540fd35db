/*
 * Empty subclass of WeChatAuthActivity that gives its behavior an Activity class in this wxapi
 * package.
 */
package com.torvelia.code.fenmedex.wxapi;

import app.wechat.WeChatAuthActivity;

public class WXEntryActivity extends WeChatAuthActivity {
}
