/*
 * Activity shown as a bottom panel with the download details of an ad app: icon, name, version,
 * filing number and developer. The ad comes from AdCallbackRegistry by the int key in the intent,
 * and the click info comes from a parcelable extra. The three text links open AdComplianceDialog
 * with the matching URL. The download button reports clicks to the primary callback registered
 * under the same key. A missing key or an unknown ad closes the panel before any views are wired.
 */
package com.sy.adsdk.adx.dialog

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.core.AdCallbackRegistry
import com.sy.adsdk.core.AdClickInfo
import com.sy.adsdk.core.AdSource
import com.sy.adsdk.core.ImageLoader
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.ScreenUtils
import com.sy.adsdk.ui.dialog.AdComplianceDialog

/**
 * 下载详情弹窗
 */
class AdDownloadDetailDialog : Activity() {
    private lateinit var downloadButton: AdxClickButton

    private var ad: AdSource? = null
    private var clickInfo: AdClickInfo? = null
    private var adInfoKey: Int = 0

    /**
     * 用于显示隐私、权限等等的弹窗
     */
    private fun Activity.showComplianceDialog(title: String, url: String?) {
        // A null or empty URL opens nothing, so a link whose URL is absent does nothing when
        // tapped.
        if (url.isNullOrEmpty()) return
        val intent = Intent(this, AdComplianceDialog::class.java)
        // Limiting the intent to this app's package means only its own AdComplianceDialog can
        // receive it.
        intent.setPackage(this.packageName)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every API level except exactly O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The exit animation is set before super.onCreate runs.
        overridePendingTransition(0, R.anim.syad_activitydialog_exit_anim)
        super.onCreate(savedInstanceState)
        //获取传递过来的key值
        adInfoKey = intent.getIntExtra("get_info_key", 0)
        // 0 is the default when the extra is absent, so a missing key closes the panel before any
        // layout is set.
        if (adInfoKey == 0) {
            finish()
            return
        }
        clickInfo = intent.getParcelableExtra("click_info")
        setContentView(R.layout.syad_dialog_download_detail)
        // Anchors the window to the bottom edge with a transparent background and sets the layout
        // width to the screen width.
        window?.let {
            val lp = it.attributes
            lp.width = ScreenUtils.getScreenWidth(this)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(R.color.syad_color_transparent)
        }
        //如果传递过来的key值不对，则停止生成弹窗
        ad = AdCallbackRegistry.getAdSource(adInfoKey, true) ?: run {
            // Reached when getAdSource returns null; the return leaves onCreate, so no listener
            // below is attached.
            finish()
            return
        }

        findViewById<ImageView>(R.id.syad_iv_close).setOnClickListener { finish() }

        downloadButton = findViewById(R.id.syad_btn_download)
        downloadButton.setOnClickCallback {
            // The callback is looked up on every click, not once when the panel opens; if the
            // lookup fails or finds nothing, no callback is invoked.
            val callback = try {
                AdCallbackRegistry.primaryCallbacks[adInfoKey]
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                null
            }
            callback?.onResult(null, 0)
        }
        // Supplies the click info read from the "click_info" extra at click time; it is null if
        // that extra was absent.
        downloadButton.setOnGetAdClickInfo { clickInfo }

        findViewById<TextView>(R.id.syad_tv_function).setOnClickListener {
            showComplianceDialog("App功能介绍", ad?.appInfo?.descUrl)
        }

        findViewById<TextView>(R.id.syad_tv_permission).setOnClickListener {
            showComplianceDialog("App权限", ad?.appInfo?.permissionUrl)
        }
        findViewById<TextView>(R.id.syad_tv_privacy).setOnClickListener {
            showComplianceDialog("App隐私", ad?.appInfo?.privacyUrl)
        }

        ad?.let {ads->
            val iconView = findViewById<ImageView>(R.id.syad_iv_ad_icon)
            val nameView = findViewById<TextView>(R.id.syad_tv_ad_name)
            val versionView = findViewById<TextView>(R.id.syad_tv_info)
            val devloperView = findViewById<TextView>(R.id.syad_tv_developer)

            ImageLoader.loadInto(iconView, ad?.appInfo?.iconUrl, null)

            nameView.text = ads.appInfo?.appName

            // With version "1.2" and an empty or null filing number the text is "版本号：1.2"; with a
            // filing number it is followed by "｜备案号：" and that number.
            if (ad?.appInfo?.appFiling.isNullOrEmpty()) {
                versionView.text = "版本号：${ad?.appInfo?.appVersion}"
            } else {
                versionView.text = "版本号：${ad?.appInfo?.appVersion}｜备案号：${ad?.appInfo?.appFiling}"
            }

            devloperView.text = "开发者：${ad?.appInfo?.developer}"

            // The button gets the ad only after the text views have been filled.
            downloadButton.adsBean = ads
        }
    }
}
