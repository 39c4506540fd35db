/*
 * Shows an ad landing page in an AdWebView, taking the URL from the "landingpage" extra and
 * closing at once if it is empty. An optional "land_header" extra holds a JSON object whose
 * entries become extra request headers. Page title changes update the header bar. The back button
 * walks web history before it closes the activity, and onDestroy takes the web view down.
 */
package com.sy.adsdk.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.ui.view.AdWebView
import org.json.JSONObject

class AdLPageActivity : Activity() {
    /**
     * Set only after the URL check passes, so an early finish leaves it unset when onDestroy runs.
     */
    lateinit var mWebView: AdWebView
    lateinit var mTvTitle: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.syad_activity_landing_page)
        val urlStr = intent.getStringExtra("landingpage")
        // Null and "" both finish here, before any view is bound.
        if (TextUtils.isEmpty(urlStr)) {
            finish()
            return
        }

        mTvTitle = findViewById(R.id.syad_tv_title)
        mWebView = findViewById(R.id.syad_webview)
        mWebView.listener = object : AdWebView.TitleListener {
            override fun onTitleChanged(view: WebView?, title: String?) {
                mTvTitle.text = title
            }
        }

        val header = intent.getStringExtra("land_header")
        Logger2.instance.logInfo("land header: $header")
        if (!TextUtils.isEmpty(header)) {
            try {
                // The !! cannot fail, because isEmpty returned false. Text that is not a JSON
                // object throws and is handled by the catch below.
                val headerJson = JSONObject(header!!)
                val headerMap = mutableMapOf<String, String>()
                for (key in headerJson.keys()) {
                    // optString turns non-string values into text, so {"X-Id":1} sends the header
                    // X-Id: 1.
                    headerMap[key] = headerJson.optString(key)
                }

                // The lookup is case-sensitive, so only the exact key "User-Agent" overrides the
                // web view's user agent.
                val ua = headerMap["User-Agent"]
                if (ua != null) {
                    mWebView.settings.userAgentString = ua
                }

                mWebView.loadUrl(urlStr!!, headerMap)
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                mWebView.loadUrl(urlStr!!)
            }
        } else {
            mWebView.loadUrl(urlStr!!)
        }

        var ivBack = findViewById<ImageView>(R.id.syad_iv_back)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A false result from back() closes the page.
                if (!mWebView.back()) {
                    finish()
                }
            }
        })

        var ivClose = findViewById<ImageView>(R.id.syad_iv_close)
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

    }

    override fun onDestroy() {
        // The try also absorbs the error from reading mWebView when onCreate finished before
        // assigning it. The view is stopped, unhooked and removed from its parent before destroy()
        // is called.
        try {
            mWebView.stopLoading()
            mWebView.setWebChromeClient(null)
            val parent = mWebView.parent as? ViewGroup
            parent?.removeView(mWebView)
            mWebView.removeAllViews()
            mWebView.destroy()

        } catch (e: Throwable) {
            // do nothing
        }

        super.onDestroy()
    }
}
