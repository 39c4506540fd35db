/*
 * Stand-in for NetEase QuickLogin's UnifyUiConfig (the look of the SDK's one-tap auth page; the SDK
 * is not served by any registry here). The page itself is never shown, so the builder keeps only
 * the privacy texts, links, colours and click listener that the app reads back; the other settings
 * style the page and are dropped.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;

/**
 * The Builder writes straight into one private config, which also keeps the six protocol page nav
 * titles; the getters read these fields back, giving null or 0 for any that were never set, except
 * the connect and end texts, which start as shown.
 */
public class UnifyUiConfig {
    private String protocolText;
    private String protocolLink;
    private String protocol2Text;
    private String protocol2Link;
    private String privacyTextStart;
    private String userProtocolConnect;
    private int privacyTextColor;
    private int privacyProtocolColor;
    private int privacyDialogProtocolColor;
    private ClickEventListener clickEventListener;
    private String protocolConnect = "和";
    private String privacyTextEnd = "";
    private String cmProtocolNavTitle;
    private String cuProtocolNavTitle;
    private String ctProtocolNavTitle;
    private String customProtocolNavTitle;
    private String customProtocol2NavTitle;
    private String customProtocol3NavTitle;

    private UnifyUiConfig() {
    }

    public String getProtocolText() {
        return protocolText;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public String getProtocol2Text() {
        return protocol2Text;
    }

    public String getProtocol2Link() {
        return protocol2Link;
    }

    public String getPrivacyTextStart() {
        return privacyTextStart;
    }

    public String getUserProtocolConnect() {
        return userProtocolConnect;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyProtocolColor() {
        return privacyProtocolColor;
    }

    public int getPrivacyDialogProtocolColor() {
        return privacyDialogProtocolColor;
    }

    public ClickEventListener getClickEventListener() {
        return clickEventListener;
    }

    public String getProtocolConnect() {
        return protocolConnect;
    }

    public String getPrivacyTextEnd() {
        return privacyTextEnd;
    }

    public String getCmProtocolNavTitle() {
        return cmProtocolNavTitle;
    }

    public String getCuProtocolNavTitle() {
        return cuProtocolNavTitle;
    }

    public String getCtProtocolNavTitle() {
        return ctProtocolNavTitle;
    }

    public String getCustomProtocolNavTitle() {
        return customProtocolNavTitle;
    }

    public String getCustomProtocol2NavTitle() {
        return customProtocol2NavTitle;
    }

    public String getCustomProtocol3NavTitle() {
        return customProtocol3NavTitle;
    }

    /** No third protocol, general protocol nav title or dialog text colour can be set. */
    public String getProtocol3Text() {
        return null;
    }

    public String getProtocol3Link() {
        return null;
    }

    public String getProtocolNavTitle() {
        return null;
    }

    public int getPrivacyDialogTextColor() {
        return 0;
    }

    /**
     * This stub has no setters for these values, so these getters always give 0f and false, where
     * the SDK returns what its builder was given.
     */
    public float getPrivacyTextStartSize() {
        return 0f;
    }

    public boolean isHidePrivacySmh() {
        return false;
    }

    public boolean isOperatorPrivacyAtLast() {
        return false;
    }

    public static class Builder {
        private final UnifyUiConfig config = new UnifyUiConfig();

        /**
         * This stub ignores the context and hands back the same object each time it is called, so
         * a setter called after build still changes a config already in use, where the SDK builds
         * the config from the builder's settings.
         */
        public UnifyUiConfig build(Context context) {
            return config;
        }

        public Builder setProtocolText(String protocolText) {
            config.protocolText = protocolText;
            return this;
        }

        public Builder setProtocolLink(String protocolLink) {
            config.protocolLink = protocolLink;
            return this;
        }

        public Builder setProtocol2Text(String protocol2Text) {
            config.protocol2Text = protocol2Text;
            return this;
        }

        public Builder setProtocol2Link(String protocol2Link) {
            config.protocol2Link = protocol2Link;
            return this;
        }

        public Builder setPrivacyTextStart(String privacyTextStart) {
            config.privacyTextStart = privacyTextStart;
            return this;
        }

        public Builder setUserProtocolConnect(String userProtocolConnect) {
            config.userProtocolConnect = userProtocolConnect;
            return this;
        }

        public Builder setPrivacyTextColor(int privacyTextColor) {
            config.privacyTextColor = privacyTextColor;
            return this;
        }

        public Builder setPrivacyProtocolColor(int privacyProtocolColor) {
            config.privacyProtocolColor = privacyProtocolColor;
            return this;
        }

        public Builder setPrivacyDialogProtocolColor(int privacyDialogProtocolColor) {
            config.privacyDialogProtocolColor = privacyDialogProtocolColor;
            return this;
        }

        public Builder setClickEventListener(ClickEventListener clickEventListener) {
            config.clickEventListener = clickEventListener;
            return this;
        }

        /** The nav titles of the protocol pages: the three operators' protocols, then protocols 1 to 3. */
        public Builder setProtocolPageNavTitle(String cmTitle, String cuTitle, String ctTitle,
                                               String title, String title2, String title3) {
            config.cmProtocolNavTitle = cmTitle;
            config.cuProtocolNavTitle = cuTitle;
            config.ctProtocolNavTitle = ctTitle;
            config.customProtocolNavTitle = title;
            config.customProtocol2NavTitle = title2;
            config.customProtocol3NavTitle = title3;
            return this;
        }

        /**
         * From here on each setter drops its argument and only returns the builder, where the
         * SDK's builder keeps the value to lay out or style the auth page; no getter reads any of
         * them back.
         */
        public Builder addCustomView(View view, String viewId, int positionType, View.OnClickListener listener) {
            return this;
        }

        public Builder setBackPressedAvailable(boolean value) {
            return this;
        }

        public Builder setCheckBoxGravity(int value) {
            return this;
        }

        public Builder setCheckedImageDrawable(Drawable value) {
            return this;
        }

        public Builder setHideNavigationBackIcon(boolean value) {
            return this;
        }

        public Builder setLoginBtnBackgroundDrawable(Drawable value) {
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnMarginLeft(int value) {
            return this;
        }

        public Builder setLoginBtnMarginRight(int value) {
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoIconDrawable(Drawable value) {
            return this;
        }

        public Builder setLogoTopYOffset(int value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setMaskNumberBold(boolean value) {
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            return this;
        }

        public Builder setNavigationHeight(int value) {
            return this;
        }

        public Builder setNavigationIconMargin(int value) {
            return this;
        }

        public Builder setNavigationTitle(String value) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int value) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int value) {
            return this;
        }

        public Builder setPrivacyDialogAuto(boolean value) {
            return this;
        }

        public Builder setPrivacyDialogBtnAgreeBg(String value) {
            return this;
        }

        public Builder setPrivacyDialogBtnAgreeText(String value) {
            return this;
        }

        public Builder setPrivacyDialogBtnDisagreeText(String value) {
            return this;
        }

        public Builder setPrivacyDialogBtnHeight(int value) {
            return this;
        }

        public Builder setPrivacyDialogBtnMarginBottom(int value) {
            return this;
        }

        public Builder setPrivacyDialogBtnMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyDialogBtnMarginRight(int value) {
            return this;
        }

        public Builder setPrivacyDialogBtnTextSize(int value) {
            return this;
        }

        public Builder setPrivacyDialogContentEnd(String value) {
            return this;
        }

        public Builder setPrivacyDialogContentMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyDialogContentMarginRight(int value) {
            return this;
        }

        public Builder setPrivacyDialogTextSize(int value) {
            return this;
        }

        public Builder setPrivacyDialogTitle(String value) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyMarginRight(int value) {
            return this;
        }

        public Builder setPrivacySize(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setPrivacyTextMarginLeft(int value) {
            return this;
        }

        public Builder setProtocolNavTitleBold(boolean value) {
            return this;
        }

        public Builder setProtocolPageNavTitleSize(int value) {
            return this;
        }

        public Builder setSloganColor(int value) {
            return this;
        }

        public Builder setSloganSize(int value) {
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean value) {
            return this;
        }

        public Builder setUnCheckedImageDrawable(Drawable value) {
            return this;
        }
    }
}
