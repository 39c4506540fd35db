/*
 * Shows a one-line compliance strip for an ad: a weighted text on the left with developer, version
 * and clickable 功能, 权限 and 隐私 labels, and an icon-plus-广告 badge on the right. The constructor
 * builds every child view once, so the setters rely on it having run. setComplianceInfo turns a
 * ComplianceInfo into a SpannableString whose spans each open AdComplianceDialog with a title and
 * one of the info's URLs. A tap elsewhere on the text reaches the overridable
 * onComplianceTextClick hook.
 */
package com.sy.adsdk.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.ui.dialog.AdComplianceDialog

open class ComplianceTextView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: android.util.AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here. The text is added before the badge, so the badge sits on the
     * right. Property initializers run before this body, so the textColor set here is not reset to
     * 0.
     */
    constructor(context: Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.orientation = HORIZONTAL
        this.gravity = android.view.Gravity.CENTER_VERTICAL
        textColor = resources.getColor(com.sy.adsdk.R.color.syad_compliance_text_color)

        // Size is applied in pixels from the dimension resource. LinkMovementMethod lets the spans
        // receive taps, and the transparent highlight hides the pressed-link background.
        complianceText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.sy.adsdk.R.dimen.syad_compliance_text_size).toFloat())
            setTextColor(textColor)
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = resources.getColor(com.sy.adsdk.R.color.syad_color_transparent)
        }
        // Width 0 with weight 1 lets the text take all the space the badge leaves, keeping 16dp
        // from it.
        val complianceTextParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            rightMargin = SdkUtils.dpToPx(16)
        }
        addView(complianceText, complianceTextParams)

        adIconContainer = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }

        val adIconContainerParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        adIconContainer.setBackgroundResource(com.sy.adsdk.R.drawable.syad_bg_ad_icon_container)
        adIconContainer.setPadding(SdkUtils.dpToPx(5), SdkUtils.dpToPx(2), SdkUtils.dpToPx(5), SdkUtils.dpToPx(2))
        adIconContainer.gravity = Gravity.CENTER
        addView(adIconContainer, adIconContainerParams)

        adIcon = ImageView(context).apply {
            setImageResource(com.sy.adsdk.R.mipmap.syad_icon_ad)
        }
        adIconContainer.addView(adIcon, LinearLayout.LayoutParams(
            SdkUtils.dpToPx(10),
            SdkUtils.dpToPx(10)
        ))

        adLabel = TextView(context).apply {
            text = "广告"
            textSize = 8f
            setTextColor(resources.getColor(com.sy.adsdk.R.color.syad_color_white))
        }
        adIconContainer.addView(adLabel, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = SdkUtils.dpToPx(3)
        })
    }


    /**
     * Only developer, appVersion and appFiling feed the text; descUrl, permissionUrl and
     * privacyUrl feed the three spans.
     */
    data class ComplianceInfo(
        var appName: String,
        var appPkgName: String,
        var appVersion: String,
        var descUrl: String,
        var privacyUrl: String,
        var permissionUrl: String,
        var developer: String,
        var appFiling: String
    )


    private var textColor: Int = 0

    private lateinit var complianceText: TextView

    private lateinit var adIconContainer: LinearLayout

    lateinit var adIcon: ImageView

    private lateinit var adLabel: TextView

    fun setComplianceInfo(info: ComplianceInfo) {
        try {
            // An empty appFiling drops the trailing 备案 segment, and only the three labels before
            // it get spans.
            val messageText = if (info.appFiling.isEmpty()) {
               "${info.developer}｜${info.appVersion}｜功能｜权限｜隐私"
            } else {
                "${info.developer}｜${info.appVersion}｜功能｜权限｜隐私｜备案"
            }
            val spannableString = SpannableString(messageText)

            // Each range covers the two characters of the first match. For developer "ab" and
            // version "1.0", 功能 starts at index 7, giving 7..8 and a span end of 9. A developer or
            // version containing the same characters would take the match first.
            val functionSpanRange =
                messageText.indexOf("功能").let { it ..it + 1}
            val rightsSpanRange =
                messageText.indexOf("权限").let { it ..it + 1}
            val privacySpanRange =
                messageText.indexOf("隐私").let { it ..it + 1}

            spannableString.setSpan(
                ComplianceFunctionSpan(info),
                functionSpanRange.first,
                functionSpanRange.last + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ComplianceRightsSpan(info),
                rightsSpanRange.first,
                rightsSpanRange.last + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                CompliancePrivacySpan(info),
                privacySpanRange.first,
                privacySpanRange.last + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            complianceText.text = spannableString
            // The spans open their dialogs themselves. This listener fires the hook only when
            // nothing is selected, because LinkMovementMethod selects a link's range when it is
            // pressed.
            complianceText.setOnClickListener(object :OnClickListener{
                override fun onClick(v: View?) {
                    if (complianceText.selectionStart == -1 &&
                        complianceText.selectionEnd == -1) {
                        // 没有文本被选中时触发点击回调
                        onComplianceTextClick()
                    }
                }

            })
        } catch (t: Throwable) {
            // Failures are logged, not rethrown.
            Logger2.logThrowable(t)
        }
    }

    fun setNeedAdIcon(needAdIcon: Boolean) {
        // GONE frees the badge's space, so the weighted text widens to the whole row.
        adIconContainer.visibility = if (needAdIcon) View.VISIBLE else View.GONE
    }

    fun setTextSize(size: Int) {
        // The textSize setter takes sp, unlike the pixel size set in the constructor.
        complianceText.textSize = size.toFloat()
    }


    /**
     * Empty by default; subclasses override it to react to a tap outside the links.
     */
    open fun onComplianceTextClick() {

    }

    /**
     * Inner so it can reach the view's context; opens the App功能 dialog with descUrl.
     */
    inner class ComplianceFunctionSpan(private val info: ComplianceInfo) : ComplianceLinkSpan() {
        override fun onClick(widget: View) {
            Logger2.logInfo("context=$context")
            AdComplianceDialog.start(context, "App功能", info.descUrl)
        }
    }

    inner class ComplianceRightsSpan(private val info: ComplianceInfo) : ComplianceLinkSpan() {
        override fun onClick(widget: View) {
            Logger2.logInfo("context=$context")
            AdComplianceDialog.start(context, "App权限", info.permissionUrl)
        }
    }

    inner class CompliancePrivacySpan(private val info: ComplianceInfo) : ComplianceLinkSpan() {
        override fun onClick(widget: View) {
            Logger2.logInfo("context=$context")
            AdComplianceDialog.start(context, "App隐私", info.privacyUrl)
        }
    }

    /**
     * After the default link styling, removes the underline, clears the background and applies
     * textColor, so the labels look like plain text.
     */
    abstract inner class ComplianceLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.bgColor = resources.getColor(com.sy.adsdk.R.color.syad_color_transparent)
            ds.color = textColor
        }

    }
}
