/*
 * Process-wide holders for the one-tap login page's look and callbacks.
 */
@file:JvmName("ConfigKt")

package com.qiniu.qlogin_core

var qUIConfig: QUIConfig? = null
var closeActivityCall: (() -> Unit)? = null

var setPrivacyCheckBoxCall: ((Boolean) -> Unit)? = null
var uiListener: UIEventListener? = null
