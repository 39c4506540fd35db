/*
 * Builds a rounded feedback card in code: a column of tappable dislike reasons, a heading, and
 * then a three-wide grid of report labels plus a free-text box whose submit button shows only
 * while the box holds text. Every tap path ends in submitFeedback, which sends the chosen text,
 * with the ids and extra params set on the view, as an sdk_ad_feedback event. It then shows a
 * thank-you toast and fires onReportedCallback and onDismissCallback in that order. The grid and
 * the input row are created inside a posted block, so inputText and submitContainer stay null
 * until that block has run.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.R

@Suppress("DEPRECATION")
class FeedbackView : LinearLayout
{
    companion object
    {
        // Passed as defStyleAttr by the two-argument constructor; zero tells the view system not
        // to look up a default style attribute.
        const val DEFAULT_VALUE = 0
    }

    // Both callbacks run at the end of every submitFeedback call, reported first and dismiss
    // second, whether or not sending the event threw.
    var onDismissCallback: (() -> Unit)? = null
    var onReportedCallback: (() -> Unit)? = null
    // Labels for the measured grid, laid out three per row, so these five fill one full row and a
    // second row of two.
    @JvmField
    val reportReasons =
    listOf("低俗色情", "诱导点击", "违规违法", "疑似抄袭", "虚假欺诈")
    // primaryId, secondaryId and extraId are read only at submit time, becoming the event's
    // requestId, slotId and adId, so they can be set any time before the user taps.
    @JvmField
    var primaryId: String? = null
    @JvmField
    var secondaryId: String? = null
    @JvmField
    var extraId: String? = null
    @JvmField
    var extraParams: Map<String?, Any?>? = null
    // Null until the posted block runs; the submit button reads its text from here.
    @JvmField
    var inputText: EditText? = null
    // Column holding the submit button; it starts GONE and only the text watcher toggles it.
    @JvmField
    var submitContainer: LinearLayout? = null

    // Forwards DEFAULT_VALUE, so all setup lives in the three-argument constructor.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        // Each entry becomes a full-width 40dp row, followed by a divider, that submits its own
        // text when tapped.
        val dislikeReasons = listOf(
            "内容无法正常展示(卡顿、黑白屏)",
            "不感兴趣",
            "无法关闭广告",
            "点击异常、频繁跳转"
        )
        orientation = VERTICAL

        // White card with 10dp corners; the 16dp left and right padding is what the grid width
        // later subtracts as 32dp.
        background = createRoundBackground(Color.WHITE, SdkUtils.dpToPx(10).toFloat())
        setPadding(SdkUtils.dpToPx(16), 0, SdkUtils.dpToPx(16), SdkUtils.dpToPx(16))

        val reasonHeight = SdkUtils.dpToPx(40)
        for (reason in dislikeReasons)
        {
            val feedbackItem = TextView(context)
            feedbackItem.text = reason
            feedbackItem.setTextColor(context.resources.getColor(R.color.syad_color_black))
            feedbackItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            feedbackItem.gravity = Gravity.CENTER_VERTICAL
            // Throwables from submitFeedback, including any raised by its toast or callbacks, are
            // swallowed here.
            feedbackItem.setOnClickListener {
                try
                {
                    submitFeedback(feedbackItem.text.toString())
                }
                catch (t: Throwable)
                {
                }
            }
            val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, reasonHeight)
            addView(feedbackItem, llp)
            val divideView = View(context)
            divideView.background = ColorDrawable(context.resources.getColor(R.color.syad_color_gray_light))
            // The 0.5dp divider height is truncated by toInt; for example, 1.5px at density 3
            // becomes 1px.
            val divideLp =
  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SdkUtils.dpToPxFloat(0.5f).toInt())
            addView(divideView, divideLp)
        }
        // Heading above the report grid, with the same 40dp height and text style as the dislike
        // rows.
        val descView = TextView(context)
        descView.text = "反馈广告质量"
        descView.setTextColor(context.resources.getColor(R.color.syad_color_black))
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        descView.gravity = Gravity.CENTER_VERTICAL
        val descLayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(40))
        addView(descView, descLayoutParams)

        // Deferred with post so the grid is built after the view has been measured, because the
        // cell width depends on measuredWidth.
        post {

            Logger2.instance.logInfo("layoutWidth=$measuredWidth")
            val itemH = SdkUtils.dpToPx(30)
            val itemSpace = SdkUtils.dpToPx(10)
            // Three cells and two gaps share the width left after the padding: at density 2 and
            // measuredWidth 720, (720 - 64 - 2*20) / 3 = 205px per cell, with integer division
            // dropping the remainder.
            val itemW = (measuredWidth - SdkUtils.dpToPx(32) - itemSpace * 2 ) / 3
            var reasonRow: LinearLayout? = null
            for ((idx, reason) in reportReasons.withIndex())
            {
                // Every third label opens a new horizontal row on the card, so index 0 starts row
                // one and index 3 starts row two.
                if (idx % 3 == 0)
                {
                    reasonRow = LinearLayout(context)
                    reasonRow.orientation = HORIZONTAL
                    addView(reasonRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                val tv = TextView(context)
                tv.text = reason
                tv.setTextColor(context.resources.getColor(R.color.syad_color_black))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val r = SdkUtils.dpToPx(5).toFloat()
                tv.background =
                  createRoundBackground(context.resources.getColor(R.color.syad_color_gray_light), r)
                tv.id = View.generateViewId()

                tv.gravity = Gravity.CENTER
                tv.setOnClickListener {
                    try
                    {
                        submitFeedback(tv.text.toString())
                    }
                    catch (t: Throwable)
                    {
                    }
                }
                val layoutParams = LinearLayout.LayoutParams(itemW, itemH)
                // The first cell in a row sits flush left and the others get the 10dp gap, which
                // matches the two gaps counted in itemW.
                layoutParams.leftMargin = if (idx % 3 == 0)
                {
                    0
                }
                else
                {
                    itemSpace
                }
                // idx / 3 is the row number, so row 0 gets no top margin, row 1 gets 10dp, and a
                // third row would get 20dp.
                layoutParams.topMargin = (idx / 3) * itemSpace
                // reasonRow is assigned at idx 0 before any item is added, so this safe call doesn't
                // skip items.
                reasonRow?.addView(tv, layoutParams)
            }

            // Bottom-aligned row holding the text box and, to its right, the submit column.
            val inputRow = LinearLayout(context)
            inputRow.gravity = Gravity.BOTTOM
            inputRow.orientation = HORIZONTAL
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                               ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = SdkUtils.dpToPx(15)
            addView(inputRow, lp)
            // Assigned to the field here so the text watcher and the submit button can reach it
            // later.
            inputText = EditText(context)
            inputText?.hint = "详细的描述有助于我们快速定位问题"
            inputText?.gravity = Gravity.CENTER_VERTICAL
            inputText?.setHintTextColor(context.resources.getColor(R.color.syad_color_gray_light))
            inputText?.setTextColor(context.resources.getColor(R.color.syad_color_black))
            inputText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Multi-line input, kept to at most three visible lines and at least 38dp tall by the
            // settings below.
            inputText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            val inputTextBg = GradientDrawable()
            inputTextBg.setColor(Color.WHITE)
            inputTextBg.setStroke(SdkUtils.dpToPx(1), context.resources.getColor(R.color.syad_color_gray))
            inputTextBg.setCornerRadius(SdkUtils.dpToPx(10).toFloat())
            inputText?.background = inputTextBg
            inputText?.setPadding(SdkUtils.dpToPx(12), 0, SdkUtils.dpToPx(12), 0)
            inputText?.setSingleLine(false)
            inputText?.maxLines = 3
            inputText?.minHeight = SdkUtils.dpToPx(38)
            inputText?.addTextChangedListener(object : TextWatcher
                                              {
                                                  override fun beforeTextChanged(s: CharSequence?,
                                                                                 start: Int,
                                                                                 count: Int,
                                                                                 after: Int)
                                                  {
                                                  }

                                                  override fun onTextChanged(s: CharSequence?,
                                                                             start: Int,
                                                                             before: Int,
                                                                             count: Int)
                                                  {
                                                  }

                                                  override fun afterTextChanged(s: Editable?)
                                                  {
                                                      // An empty box hides the submit column again, so the
                                                      // button is visible only while there is text to
                                                      // send.
                                                      submitContainer?.visibility = if (TextUtils.isEmpty(s))
                                                      {
                                                          GONE
                                                      }
                                                      else
                                                      {
                                                          VISIBLE
                                                      }
                                                  }
                                              })
            // Zero width with weight 1 lets the box take all the width left after the 55dp submit
            // column.
            val inputTextLp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            inputTextLp.weight = 1f
            inputRow.addView(inputText, inputTextLp)

            submitContainer = LinearLayout(context)
            submitContainer?.gravity = Gravity.BOTTOM
            submitContainer?.orientation = VERTICAL
            submitContainer?.visibility = GONE
            val submitContainerLp =
            LinearLayout.LayoutParams(SdkUtils.dpToPx(55), ViewGroup.LayoutParams.MATCH_PARENT)
            inputRow.addView(submitContainer, submitContainerLp)

            // Blue rounded button, 28dp tall, with a 10dp gap to the box and a 5dp bottom margin.
            val submitBtn = TextView(context)
            val radius = SdkUtils.dpToPx(5).toFloat()
            submitBtn.background =
              createRoundBackground(context.resources.getColor(R.color.syad_color_blue), radius)
            submitBtn.text = "反馈"
            submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            submitBtn.gravity = Gravity.CENTER
            submitBtn.setTextColor(Color.WHITE)
            submitBtn.setOnClickListener {
                inputText?.let {
                    // Checks again for empty text and shows a prompt toast instead of submitting.
                    if (TextUtils.isEmpty(it.editableText.toString()))
                    {
                        ToastHelper.show(context, "请输入要反馈的问题！")
                    }
                    else
                    {
                        submitFeedback(it.editableText.toString())
                    }
                }
            }
            val submitBtnLp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(28))
            submitBtnLp.leftMargin = SdkUtils.dpToPx(10)
            submitBtnLp.bottomMargin=SdkUtils.dpToPx(5)
            submitContainer?.addView(submitBtn, submitBtnLp)
        }
    }

    // Flat fill with a uniform corner radius in pixels, used for the card, the grid cells and the
    // submit button.
    fun createRoundBackground(backgroundColor: Int, radius: Float): GradientDrawable
    {
        return GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = radius
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int)
    {
        super.onLayout(changed, l, t, r, b)

    }

    // Builds the event with reportStr as its content extra, copies in the ids and extraParams, and
    // reports it; a throw while building or sending is swallowed and does not stop the toast and
    // callbacks below.
    fun submitFeedback(reportStr: String)
    {
        try
        {
            val eventReport = EventReport()
            eventReport.putExtra("content", reportStr)
            eventReport.requestId = primaryId
            eventReport.slotId = secondaryId
            eventReport.adId = extraId
            extraParams?.let {
                for ((key, value) in it)
                {
                    // Entries with a null key are dropped; values, null or not, are passed through
                    // unchanged.
                    if (key != null) eventReport.putExtra(key, value)
                }
            }
            EventReportManager.getInstance()
                    .reportEvent("sdk_ad_feedback", eventReport)
        }
        catch (t: Throwable)
        {
        }
        // This sits outside the try, so the toast and both callbacks run even when reporting
        // failed.
        ToastHelper.show(context, "感谢反馈，将为你提供更优质的内容！")
        onReportedCallback?.invoke()
        onDismissCallback?.invoke()

    }

}
