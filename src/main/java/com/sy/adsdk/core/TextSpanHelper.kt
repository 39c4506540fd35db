/*
 * Styles two-part text in a TextView: the part before the first newline gets one size and colour,
 * and everything after it gets another. Sizes are in dp because each `AbsoluteSizeSpan` passes
 * true. Text without a newline is set plain with no spans. For "Download\nNow", the newline is at
 * index 8, so the first spans cover 0–8, the second cover 9–12, and the newline itself is
 * unstyled. Lines after a second newline all take the second style.
 */
package com.sy.adsdk.core

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextSpanHelper {

    fun setStyledText(
        textview: TextView, text: String,
        firstSize: Int = 16,
        firstColor: Int = Color.WHITE,
        secondLineSize: Int = 13,
        secondColor: Int = Color.WHITE
    ) {

        if (!text.contains("\n")) {
            textview.text = text
            return
        }

        val spannable = SpannableString(text)

        // 第一行
        spannable.setSpan(
            AbsoluteSizeSpan(firstSize, true), 0, text.indexOf("\n"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(firstColor), 0, text.indexOf("\n"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 第二行
        spannable.setSpan(
            AbsoluteSizeSpan(secondLineSize, true), text.indexOf("\n") + 1, text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(secondColor), text.indexOf("\n") + 1, text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textview.text = spannable
    }

}
