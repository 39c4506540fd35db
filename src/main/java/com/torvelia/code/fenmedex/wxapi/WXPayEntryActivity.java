/*
 * Empty subclass of WeChatPayActivity that gives its behavior an Activity class in this wxapi
 * package.
 */
package com.torvelia.code.fenmedex.wxapi;

import app.wechat.WeChatPayActivity;

public class WXPayEntryActivity extends WeChatPayActivity {
}
