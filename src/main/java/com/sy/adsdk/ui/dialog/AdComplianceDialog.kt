/*
 * Shows a titled web page in an activity that acts as a dialog, launched through Starter.start
 * with "title" and "url" extras. The title extra is shown first and is then replaced by the page's
 * own title. The close button and a touch outside the window both finish it.
 */
package com.sy.adsdk.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.ui.view.AdWebView

class AdComplianceDialog : Activity() {
    var webView: AdWebView? = null
    var tvTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        val urlStr = intent.getStringExtra("url")
        // This check runs before setContentView, so a missing URL closes the activity without
        // inflating any views.
        if (TextUtils.isEmpty(urlStr)) {
            finish()
            return
        }

        setContentView(R.layout.syad_dialog_compliance)
        tvTitle = findViewById(R.id.syad_tv_title)
        tvTitle?.text = title

        var ivClose = findViewById<ImageView>(R.id.syad_iv_close)
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        webView = findViewById(R.id.syad_webview)
        webView?.listener = object : AdWebView.TitleListener {
            override fun onTitleChanged(view: WebView?, title: String?) {
                tvTitle?.text = title
            }
        }

        // The !! holds because the isEmpty check above rejected null.
        webView?.loadUrl(urlStr!!)
        // Touches outside the activity window finish it.
        setFinishOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
    }

    companion object Starter {
        /**
         * setPackage keeps the intent inside the calling app. FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context, such as an application context, start it.
         */
        fun start(context: Context, title: String, urlStr: String) {
            var intent = Intent(context, AdComplianceDialog::class.java)
            intent.setPackage(context.packageName)
            intent.putExtra("title", title)
            intent.putExtra("url", urlStr)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
