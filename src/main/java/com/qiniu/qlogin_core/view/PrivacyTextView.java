/*
 * Renders a consent line in which each privacy document's title is tinted and tappable. The
 * constructor settles the tip template, the underline flag and the list of external entries, and
 * prefers the global login-page config over XML attributes. No text is shown until
 * setInnerPrivacyText puts the inner entry at the head of that list, formats the template with the
 * entries' texts and lays a click span and a color span over each title. A tap goes to the
 * configured listener, or otherwise opens PrivacyActivity with the entry's url and text.
 */
package com.qiniu.qlogin_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qiniu.qlogin_core.ConfigKt;
import com.qiniu.qlogin_core.Privacy;
import com.qiniu.qlogin_core.PrivacyActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import com.qiniu.qlogin_core.R;

public final class PrivacyTextView extends AppCompatTextView {
    /**
     * Format template with one placeholder per privacy title, passed to String.format in
     * setInnerPrivacyText.
     */
    private String privacyTip;
    /**
     * Color given to the inner entry, read from the innerPrivacyColor attribute.
     */
    private int innerPrivacyColor;
    private String innerPrivacyText;
    /**
     * Ordered entries whose texts fill the template's placeholders in turn; index 0 holds the
     * InnerPrivacy once setInnerPrivacyText has run.
     */
    private ArrayList<Privacy> extPrivacyList;
    /**
     * Read by every click span's updateDrawState, so all titles share one underline setting.
     */
    private boolean isUnderlineText;

    public PrivacyTextView(Context context) {
        this(context, null);
    }

    public PrivacyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults that hold when no XML attribute or config value replaces them below.
        privacyTip = "同意%s并授权获取本机号码";
        innerPrivacyColor = Color.BLACK;
        innerPrivacyText = "";
        extPrivacyList = new ArrayList<>();
        isUnderlineText = true;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrivacyTextView, defStyleAttr, 0);
        // Tip precedence starts here: the XML attribute, else the built-in default.
        privacyTip = ((typedArray.getText(R.styleable.PrivacyTextView_privacyTip) == null) ? "同意%s并授权获取本机号码" : typedArray.getText(R.styleable.PrivacyTextView_privacyTip).toString());
        innerPrivacyColor = typedArray.getColor(R.styleable.PrivacyTextView_innerPrivacyColor, Color.BLACK);
        // A non-null, non-empty config tip overrides the XML or default tip; a null or empty one
        // leaves it unchanged.
        privacyTip = !TextUtils.isEmpty((ConfigKt.getQUIConfig() != null &&  ConfigKt.getQUIConfig().loginPage != null &&  ConfigKt.getQUIConfig().loginPage.privacyTextTip != null) ? ConfigKt.getQUIConfig().loginPage.privacyTextTip : "") ? (ConfigKt.getQUIConfig() != null && ConfigKt.getQUIConfig().loginPage != null && ConfigKt.getQUIConfig().loginPage.privacyTextTip != null ? ConfigKt.getQUIConfig().loginPage.privacyTextTip : "") : privacyTip;
        // With a login-page config its flag is used, else underlining is on; the XML branch below
        // may still replace this.
        isUnderlineText = (ConfigKt.getQUIConfig() != null && ConfigKt.getQUIConfig().loginPage != null)
                ? ConfigKt.getQUIConfig().loginPage.isPrivacyTextUnderlineText
                : true;
        this.extPrivacyList.clear();

        // External entries come from the config's privacyList when it has any; otherwise up to
        // four XML-declared entries are read.
        if (ConfigKt.getQUIConfig() == null || ConfigKt.getQUIConfig().loginPage == null || ConfigKt.getQUIConfig().loginPage.privacyList == null || ConfigKt.getQUIConfig().loginPage.privacyList.isEmpty()) {
            String stringPrivacy1Text = typedArray.getText(R.styleable.PrivacyTextView_privacy1Text) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy1Text).toString() : "";
            int colorPrivacy1Text = typedArray.getColor(R.styleable.PrivacyTextView_privacy1Color, Color.BLACK);
            String privacy1Link = typedArray.getText(R.styleable.PrivacyTextView_privacy1Url) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy1Url).toString() : "";
            String stringPrivacy2Text = typedArray.getText(R.styleable.PrivacyTextView_privacy2Text) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy2Text).toString() : "";
            int colorPrivacy2Text = typedArray.getColor(R.styleable.PrivacyTextView_privacy2Color, Color.BLACK);
            String privacy2Link = typedArray.getText(R.styleable.PrivacyTextView_privacy2Url) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy2Url).toString() : "";
            String stringPrivacy3Text = typedArray.getText(R.styleable.PrivacyTextView_privacy3Text) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy3Text).toString() : "";
            int colorPrivacy3Text = typedArray.getColor(R.styleable.PrivacyTextView_privacy3Color, Color.BLACK);
            String privacy3Link = typedArray.getText(R.styleable.PrivacyTextView_privacy3Url) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy3Url).toString() : "";
            String stringPrivacy4Text = typedArray.getText(R.styleable.PrivacyTextView_privacy4Text) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy4Text).toString() : "";
            int colorPrivacy4Text = typedArray.getColor(R.styleable.PrivacyTextView_privacy4Color, Color.BLACK);
            String privacy4Link = typedArray.getText(R.styleable.PrivacyTextView_privacy4Url) != null ? typedArray.getText(R.styleable.PrivacyTextView_privacy4Url).toString() : "";
            // In the XML branch the underlineText attribute (default true) replaces the config
            // flag set above, so a config with a login page but an empty privacyList still takes
            // its underline setting from XML.
            isUnderlineText = typedArray.getBoolean(R.styleable.PrivacyTextView_underlineText, true);
            // Entries with empty text are skipped and the list stays dense: if only privacy1 and
            // privacy3 are set, they land at indices 0 and 1 and fill the first two placeholders
            // after the inner entry.
            if (!TextUtils.isEmpty(stringPrivacy1Text)) {
                this.extPrivacyList.add(new Privacy(stringPrivacy1Text, colorPrivacy1Text, privacy1Link));
            }
            if (!TextUtils.isEmpty(stringPrivacy2Text)) {
                this.extPrivacyList.add(new Privacy(stringPrivacy2Text, colorPrivacy2Text, privacy2Link));
            }
            if (!TextUtils.isEmpty(stringPrivacy3Text)) {
                this.extPrivacyList.add(new Privacy(stringPrivacy3Text, colorPrivacy3Text, privacy3Link));
            }
            if (!TextUtils.isEmpty(stringPrivacy4Text)) {
                this.extPrivacyList.add(new Privacy(stringPrivacy4Text, colorPrivacy4Text, privacy4Link));
            }
        } else {
            // Config entries are added in config order.
            this.extPrivacyList.addAll(ConfigKt.getQUIConfig().loginPage.privacyList);
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds and sets the displayed text; the constructor sets none, so the consent line appears
     * only after this call.
     */
    public final void setInnerPrivacyText(String text, String url) {
        // Removing an earlier InnerPrivacy at the head makes repeated calls replace the inner
        // entry instead of stacking it.
        if (!this.extPrivacyList.isEmpty() && (this.extPrivacyList.get(0) instanceof InnerPrivacy)) {
            this.extPrivacyList.remove(0);
        }
        this.extPrivacyList.add(0, new InnerPrivacy(text, this.innerPrivacyColor, url));

        // Each '%' in the tip takes the text of the next privacy entry; other counts leave the tip unformatted
        int percentCount = 0;
        int length = this.privacyTip.length();
        for (int i = 0; i < length; i++) {
            if (this.privacyTip.charAt(i) == '%') {
                percentCount++;
            }
        }
        String formattedTip;
        // Precondition: the list must hold at least as many entries as there are '%' characters,
        // since each branch reads that many by index; the default tip has one '%', so only the
        // inner entry's text is used.
        if (percentCount == 1) {
            formattedTip = String.format(this.privacyTip, this.extPrivacyList.get(0).text);
        } else if (percentCount == 2) {
            formattedTip = String.format(this.privacyTip, this.extPrivacyList.get(0).text, this.extPrivacyList.get(1).text);
        } else if (percentCount == 3) {
            formattedTip = String.format(this.privacyTip, this.extPrivacyList.get(0).text, this.extPrivacyList.get(1).text,
                    this.extPrivacyList.get(2).text);
        } else if (percentCount == 4) {
            formattedTip = String.format(this.privacyTip, this.extPrivacyList.get(0).text, this.extPrivacyList.get(1).text,
                    this.extPrivacyList.get(2).text, this.extPrivacyList.get(3).text);
        } else if (percentCount == 5) {
            formattedTip = String.format(this.privacyTip, this.extPrivacyList.get(0).text, this.extPrivacyList.get(1).text,
                    this.extPrivacyList.get(2).text, this.extPrivacyList.get(3).text, this.extPrivacyList.get(4).text);
        } else {
            formattedTip = this.privacyTip;
        }

        // Spans are laid over the formatted text, so titles must match it exactly.
        SpannableString spannableString = new SpannableString(formattedTip);
        for (Privacy p : extPrivacyList) {
            // Only the first case-sensitive occurrence is marked: "Accept %s, %s" with "Terms" and
            // "Policy" becomes "Accept Terms, Policy", giving starts 7 and 14; an entry whose text
            // is absent gets no span.
            int start = StringsKt.indexOf(formattedTip, p.text, 0, false);
            if (start < 0) {
                continue;
            }
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Short-circuits: a config listener returning true handles the tap itself,
                    // while no listener or a false result falls through to PrivacyActivity.
                    boolean isCustomPrivacyText = ConfigKt.getQUIConfig() != null && ConfigKt.getQUIConfig().loginPage != null && ConfigKt.getQUIConfig().loginPage.privacyClickListener != null && ConfigKt.getQUIConfig().loginPage.privacyClickListener.onPrivacyClick(getContext(), p.url, p.text);
                    if (!isCustomPrivacyText) {
                        PrivacyActivity.Companion companion = PrivacyActivity.Companion;
                        Context context = getContext();
                        String url = p.url;
                        String text = p.text;
                        companion.start(context, url, text);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link styling; the underline is then overridden,
                    // and the ForegroundColorSpan below supplies the entry's own color.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(isUnderlineText);
                }
            }, start, p.len() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans cover the same range, from start to start plus p.len().
            spannableString.setSpan(new ForegroundColorSpan(p.color), start, p.len() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces whatever text the view held before.
        setText(spannableString);
    }

    /**
     * Marker subclass whose type alone lets setInnerPrivacyText recognise and replace the head
     * entry.
     */
    public static final class InnerPrivacy extends Privacy {
        public InnerPrivacy(String text, int color, String url) {
            super(text, color, url);
        }
    }
}
