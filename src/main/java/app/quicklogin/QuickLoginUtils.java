/*
 * Static helpers for a one-tap phone-number login screen: carrier detection, privacy-agreement
 * text building, JSON bean parsing and app-signature hashing. Carrier detection asks the auth SDK
 * for network and operator type and falls back to the SIM's operator code or the mobile-data
 * switch, mapping everything to small integer codes with 5 as "unknown". Privacy text is built in
 * two steps: appendPrivacyText (or appendPrivacyTextLast) joins the pieces into one string, then
 * buildPrivacyText finds each piece in that string to lay color and clickable spans over it. The
 * span helpers find their positions by searching the built string, so they depend on the joining
 * order.
 */
package app.quicklogin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.google.gson.GsonBuilder;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.entity.CmPrefetchNumber;
import com.netease.nis.quicklogin.entity.CtLoginAuth;
import com.netease.nis.quicklogin.entity.CtPrefetchNumber;
import com.netease.nis.quicklogin.entity.PreCheckEntity;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import app.span.ProtocolClickSpan;

public abstract class QuickLoginUtils {
    /**
     * Decides by networktype first: "1" and "3" go on to operator parsing, "2" returns 4 directly,
     * and any other value returns 5. Without a networktype field, the result depends on the
     * mobile-data switch.
     */
    public static int getCarrierType(Context context) throws JSONException {
        JSONObject jsonCheckNetworkObject = GenAuthnHelper.getInstance(context).getNetworkType(context);
        Logger.d(new StringBuilder("checkNetWork [callback]").append(jsonCheckNetworkObject.toString()).toString());

        if (jsonCheckNetworkObject.has("networktype")) {
            if (!"1".equals(jsonCheckNetworkObject.getString("networktype")) &&
                    !"3".equals(jsonCheckNetworkObject.getString("networktype"))) {
                if ("2".equals(jsonCheckNetworkObject.getString("networktype"))) {
                    return 4;
                } else {
                    return 5;
                }
            }
        } else {
            // No networktype and mobile data off gives 5; with data on, the same JSON goes on to
            // operator parsing, which may fall back to the SIM.
            if (!isMobileDataEnabled(context)) {
                return 5;
            }
        }

        return parseCarrierType(context, jsonCheckNetworkObject);
    }

    /**
     * Maps operatortype "1"→2, "2"→3, "3"→1. The SIM lookup is used only when the field is absent;
     * a present but unknown value returns 5 without asking the SIM.
     */
    public static int parseCarrierType(Context context ,JSONObject jsonCheckNetworkObject) throws JSONException {
        if (jsonCheckNetworkObject.has("operatortype")) {
            switch (jsonCheckNetworkObject.getString("operatortype")) {
                case "1" :
                    return 2;
                case "2" :
                    return 3;
                case "3":
                    return 1;
            }
        } else {
            return getCarrierTypeBySim(context);
        }
        return 5;
    }

    /**
     * Colors protocol 2 and makes it clickable (click tag 3). The search starts at index2 plus the
     * length of privacyNormalText; buildPrivacyText passes protocol 1's start and text here, so
     * protocol 2 is found after protocol 1. The return value is where protocol 2 starts, or 0 when
     * it is empty, which then becomes the starting point for the protocol 3 search.
     */
    public static int setProtocol2Span(UnifyUiConfig config, String privacyNormalText, String spanText,
                                 int index2, int textColorOperator, SpannableString spannableString) {
        String privacy2 = config.getProtocol2Text();
        if(!TextUtils.isEmpty(privacy2)){
            int tempIndex = spanText.indexOf(privacy2, index2 + privacyNormalText.length());
            spannableString.setSpan(new ForegroundColorSpan(textColorOperator),
                    tempIndex, tempIndex + privacy2.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The page title is the custom protocol-2 title when it is set, otherwise the visible
            // protocol text.
            ClickableSpan clickableSpan = new ProtocolClickSpan(
                    config.getClickEventListener(), config.getProtocol2Link(),
                    !TextUtils.isEmpty(config.getCustomProtocol2NavTitle()) ? config.getCustomProtocol2NavTitle() : privacy2,
                    3);

            spannableString.setSpan(clickableSpan, tempIndex, tempIndex + privacy2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return tempIndex;
        }else{
            return 0;
        }

    }

    /**
     * Returns the start of protocol 1, or 0 when it is empty. Example in centered mode: "Agree 《X》
     * and P1" has the operator at 6 with length 3, so the search starts at 9 and finds P1 at 14.
     * In operator-last mode, protocol 1 directly follows privacyStart, so its index is just that
     * text's length.
     */
    public static int setProtocolSpan(UnifyUiConfig config, String privacyNormalText, String spanText, String operatorText,
                                int index2, int textColorOperator, SpannableString spannableString) {
        String privacy1 = config.getProtocolText();

        if (!TextUtils.isEmpty(privacy1)) {
            int tempIndex = 0;
            if(config.isOperatorPrivacyAtLast()){//运营商协议置后，协议1索引为privacyNormalText长度
                tempIndex = privacyNormalText.length();
            }else{//运营商协议居中，从运营商索引+运营商协议长度处开始查找协议1
                tempIndex = spanText.indexOf(privacy1, index2 + operatorText.length());
            }

            spannableString.setSpan(new ForegroundColorSpan(textColorOperator),
                    tempIndex, tempIndex + privacy1.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan =  new ProtocolClickSpan(
                    config.getClickEventListener(), config.getProtocolLink(),
                    !TextUtils.isEmpty(config.getCustomProtocolNavTitle()) ? config.getCustomProtocolNavTitle() : privacy1,
                    2);

            spannableString.setSpan(clickableSpan, tempIndex, tempIndex + privacy1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return tempIndex;
        }
        return 0;
    }

    /**
     * Null and non-numeric input both give the default: "12"→12, "1x"→defaultInt, null→defaultInt.
     */
    public static int parseIntOrDefault(String intStr, int defaultInt){
        if(intStr != null){
            try {
                return Integer.parseInt(intStr);
            } catch (NumberFormatException e) {
                return defaultInt;
            }
        }
        return defaultInt;
    }

    /**
     * The operator agreement is wrapped in 《》 unless those marks are hidden. Its name, link and
     * title come from OperatorNames chosen by apiCode: 1 and 2 pick their own sets, and every
     * other value uses the default set. The joined text gets a clickable operator span (tag 1) in
     * every case. Color spans and the clickable spans for protocols 1–3 are added only when the
     * protocol color is nonzero.
     */
    public static SpannableString buildPrivacyText(int apiCode, UnifyUiConfig config, String privacyStart, String privacyEnd, boolean isDialogLandscape) {
        String operatorText = !config.isHidePrivacySmh() ? "《" : "";

        String nav_tilte = "";
        String privacyUrl = "";
        switch (apiCode){
            case 1: {
                operatorText += OperatorNames.getCuProtocolName();
                privacyUrl = OperatorNames.getCuProtocolUrl();
                nav_tilte = config.getCuProtocolNavTitle();
                break;
            }
            case 2: {
                operatorText += OperatorNames.getCtProtocolName();
                privacyUrl = OperatorNames.getCtProtocolUrl();
                nav_tilte = config.getCtProtocolNavTitle();
                break;
            }
            default: {
                operatorText += OperatorNames.getCmProtocolName();
                privacyUrl = OperatorNames.getCmProtocolUrl();
                nav_tilte = config.getCmProtocolNavTitle();
                break;
            }
        }
        // An empty operator-specific title falls back to the general protocol title.
        nav_tilte = TextUtils.isEmpty(nav_tilte) ? config.getProtocolNavTitle() : nav_tilte;

        // 未隐藏书名号时补上右书名号
        if (!config.isHidePrivacySmh()) {
            operatorText += "》";
        }

        StringBuilder privacyBuilder = new StringBuilder();

        String privacy1 = config.getProtocolText();
        String privacy2 = config.getProtocol2Text();
        String privacy3 = config.getProtocol3Text();

        appendPrivacyText(config, privacyStart, privacyEnd, operatorText, privacyBuilder);
        String spanText = privacyBuilder.toString();
        SpannableString spannableString = new SpannableString(spanText);

        ClickableSpan clickableSpan = new ProtocolClickSpan(
                config.getClickEventListener(), privacyUrl, nav_tilte,
                1);
        // indexOf finds the first occurrence, so if privacyStart happens to contain the same text,
        // the span lands there instead of on the operator agreement.
        spannableString.setSpan(clickableSpan, spanText.indexOf(operatorText),
                spanText.indexOf(operatorText) + operatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index2 = spanText.indexOf(operatorText);
        int textColorOperator = isDialogLandscape ? config.getPrivacyDialogProtocolColor() : config.getPrivacyProtocolColor();

        // A color of 0 counts as "not set", so the three custom protocols then stay as plain,
        // unclickable text.
        if (textColorOperator != 0) {
            spannableString.setSpan(new ForegroundColorSpan(textColorOperator),
                    spanText.indexOf(operatorText) , index2 + operatorText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int tempIndex1 = setProtocolSpan(config, privacyStart, spanText, operatorText, index2, textColorOperator, spannableString);
            // Protocol 1's start and text are passed, so protocol 2 is searched for after the end
            // of protocol 1.
            int tempIndex = setProtocol2Span(config, privacy1, spanText, tempIndex1, textColorOperator, spannableString);

            if (!TextUtils.isEmpty(privacy3)) {
                // The search begins after protocol 2's start plus its length, so protocol 3 is
                // found after protocol 2 even when both share words.
                int tempIndex3 = spanText.indexOf(privacy3, tempIndex + privacy2.length());

                spannableString.setSpan(new ForegroundColorSpan(textColorOperator),
                        tempIndex3, tempIndex3 + privacy3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan3 = new ProtocolClickSpan(
                        config.getClickEventListener(), config.getProtocol3Link(),
                        !TextUtils.isEmpty(config.getCustomProtocol3NavTitle()) ? config.getCustomProtocol3NavTitle() : privacy3,
                        4);

                spannableString.setSpan(clickableSpan3,
                        tempIndex3, tempIndex3 + privacy3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Runs after the protocol spans, coloring the surrounding plain text separately; it checks
        // its own text color.
        highlightProtocols(config, privacyStart, privacyEnd, spanText, spannableString, isDialogLandscape);

        return spannableString;
    }

     /**
      * cls is instantiated only to test its type, so it needs an accessible no-arg constructor;
      * otherwise the exception is logged and null is returned. The JSON is parsed into the matched
      * class, and null comes back for any class outside the five listed.
      */
     public static Object parseAuthBean(String jsonBody, Class cls) {
        try {
            Object instance = cls.newInstance();
            if (instance instanceof PreCheckEntity) {
                return new GsonBuilder().create().fromJson(jsonBody, PreCheckEntity.class);
            }
            if (instance instanceof PreCheckEntity.Data) {
                return new GsonBuilder().create().fromJson(jsonBody, PreCheckEntity.Data.class);
            }
            if (instance instanceof CtPrefetchNumber) {
                return new GsonBuilder().create().fromJson(jsonBody, CtPrefetchNumber.class);
            }
            if (instance instanceof CmPrefetchNumber) {
                return new GsonBuilder().create().fromJson(jsonBody, CmPrefetchNumber.class);
            }
            if (instance instanceof CtLoginAuth) {
                return new GsonBuilder().create().fromJson(jsonBody, CtLoginAuth.class);
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    /**
     * Uses the platform default charset, and each byte becomes two lowercase hex digits: "A"
     * (0x41) gives "41", and a byte of 10 gives "a", padded to "0a".
     */
    public static String toHexString(String input) {
        byte[] bytes = input.getBytes();
        StringBuilder sb = new StringBuilder();
        for (byte value : bytes) {
            int unsignedByte = value & 255;
            if (Integer.toHexString(unsignedByte).length() == 1) {
                sb.append("0");
                sb.append(Integer.toHexString(unsignedByte));
            } else {
                sb.append(Integer.toHexString(unsignedByte));
            }
        }
        return sb.toString();
    }

    /**
     * Builds the text in portrait style (isDialogLandscape false) and binds it to the view.
     */
    public static void setPrivacyText(int apiCode, UnifyUiConfig config, TextView textView) {
        SpannableString sp = buildPrivacyText(apiCode,
                config, config.getPrivacyTextStart(), config.getPrivacyTextEnd(), false);
        // The size span covers indexes 0 to the length of privacyStart; both join orders put
        // privacyStart first, so this range is exactly that prefix.
        if (config.getPrivacyTextStartSize() != 0f) {
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixels(
                    textView.getContext(), config.getPrivacyTextStartSize())), 0, config.getPrivacyTextStart().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what lets ClickableSpans receive taps, and the transparent
        // highlight stops the tapped span from showing a colored background.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(sp);
    }

    /**
     * Colors the non-protocol pieces (prefix, connectors and suffix) when the text color is
     * nonzero. Connector positions come from the first occurrence of each connector, and the last
     * occurrence of the user connector for protocol 3, matching the join order.
     */
    public static void highlightProtocols(UnifyUiConfig config, String privacyStart, String privacyEnd,
                                    String spanText, SpannableString spannableString, boolean isDialogLandscape) {
        String privacy1 = config.getProtocolText();
        String privacy2 = config.getProtocol2Text();
        String privacy3 = config.getProtocol3Text();

            String protocolConnect = config.getProtocolConnect();
            String userProtocolConnect = config.getUserProtocolConnect();
            int textColor = isDialogLandscape ? config.getPrivacyDialogTextColor() : config.getPrivacyTextColor();
            if (textColor != 0) {
                spannableString.setSpan(new ForegroundColorSpan(textColor), spanText.indexOf(privacyStart),
                        spanText.indexOf(privacyStart) + privacyStart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if(!TextUtils.isEmpty(privacy1)) {
                    int connectIndex = spanText.indexOf(protocolConnect);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), connectIndex,
                            connectIndex + protocolConnect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if(!TextUtils.isEmpty(privacy2)) {
                    int connectIndex = spanText.indexOf(userProtocolConnect);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), connectIndex,
                        connectIndex + userProtocolConnect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if(!TextUtils.isEmpty(privacy3)) {
                    int lastConnectIndex = spanText.lastIndexOf(userProtocolConnect);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), lastConnectIndex,
                        lastConnectIndex + userProtocolConnect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The suffix span runs from the first occurrence of privacyEnd to the end of the
                // whole text.
                if (!TextUtils.isEmpty(privacyEnd)){
                    spannableString.setSpan(new ForegroundColorSpan(textColor),
                            spanText.indexOf(privacyEnd), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
    }

    /**
     * In centered mode the order is start, operator, connector, P1, user connector+P2, user
     * connector+P3, end; e.g. "Agree 《X》 and P1, P2." The protocol connector is added only when at
     * least one protocol is set, and empty protocols are skipped along with their connectors.
     */
    public static void appendPrivacyText(UnifyUiConfig config, String privacyStart, String privacyEnd,
                                  String operatorText, StringBuilder privacyBuilder){
        String privacy1 = config.getProtocolText();
        String privacy2 = config.getProtocol2Text();
        String privacy3 = config.getProtocol3Text();

        String protocolConnect = config.getProtocolConnect();
        String userProtocolConnect = config.getUserProtocolConnect();

        // 协议居中
        if(!config.isOperatorPrivacyAtLast()) {
            privacyBuilder.append(privacyStart);

            privacyBuilder.append(operatorText);
            if (!TextUtils.isEmpty(privacy1) || !TextUtils.isEmpty(privacy2) || !TextUtils.isEmpty(privacy3)){
                privacyBuilder.append(protocolConnect);
            }

            if (!TextUtils.isEmpty(privacy1)) {
                privacyBuilder.append(privacy1);
            }

            if (!TextUtils.isEmpty(privacy2)) {
                privacyBuilder.append(userProtocolConnect);
                privacyBuilder.append(privacy2);
            }

            if (!TextUtils.isEmpty(privacy3)) {
                privacyBuilder.append(userProtocolConnect);
                privacyBuilder.append(privacy3);
            }
            privacyBuilder.append(privacyEnd);
        }else {
        // 协议置后
            appendPrivacyTextLast(config, privacyStart, privacyEnd, operatorText, privacyBuilder);
        }
    }

    /**
     * True only when the reference exists and its target has not been cleared.
     */
    public static boolean isReferenceAlive(WeakReference reference) {
        if (reference != null && reference.get() != null) {
            return true;
        }
        return false;
    }

    public static int parseIntOrMinusOne(String intStr) {
        return parseIntOrDefault(intStr, -1);
    }

    /**
     * Hashes only the first signer's certificate with MD5 and returns 32 uppercase hex characters.
     * Returns null when there are no signatures or any step throws.
     */
    public static String getAppSignatureMd5(Context context) {
        String appSignatureVal = null;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            Signature[] signatureArr;
            // Above API 28 the signing-certificate API is used; older versions read the legacy
            // signatures field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                SigningInfo signingInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                signatureArr = signingInfo.getApkContentsSigners();
            } else {
                signatureArr = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] signatureBytes = signatureArr[0].toByteArray();
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.reset();
                messageDigest.update(signatureBytes);
                byte[] md5Bytes = messageDigest.digest();
                StringBuilder md5Hex = new StringBuilder();
                for (byte md5Byte : md5Bytes) {

                    //byte -128~127 ,&0xFF int 0~255
                    String temp = Integer.toHexString(md5Byte & 255);

                    if (temp.length() == 1) {
                        md5Hex.append('0');//补零
                    }

                    md5Hex.append(temp);
                }
                appSignatureVal = md5Hex.toString().toUpperCase();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return appSignatureVal;
    }

    /**
     * Operator-last order: start, P1, user connector+P2, user connector+P3, then the protocol
     * connector (only if any protocol is set), operator, end. For example "Agree P1, P2 and 《X》."
     * This order is why setProtocolSpan can place protocol 1 right after privacyStart.
     */
    public static void appendPrivacyTextLast(UnifyUiConfig config, String privacyStart, String privacyEnd,
                                  String operatorText, StringBuilder privacyBuilder){

        String privacy1 = config.getProtocolText();
        String privacy2 = config.getProtocol2Text();
        String privacy3 = config.getProtocol3Text();

        String protocolConnect = config.getProtocolConnect();
        String userProtocolConnect = config.getUserProtocolConnect();

        privacyBuilder.append(privacyStart);

        if (!TextUtils.isEmpty(privacy1)) {
            privacyBuilder.append(privacy1);
        }

        if (!TextUtils.isEmpty(privacy2)) {
            privacyBuilder.append(userProtocolConnect);
            privacyBuilder.append(privacy2);
        }

        if (!TextUtils.isEmpty(privacy3)) {
            privacyBuilder.append(userProtocolConnect);
            privacyBuilder.append(privacy3);
        }
        if (!TextUtils.isEmpty(privacy1) || !TextUtils.isEmpty(privacy2) || !TextUtils.isEmpty(privacy3)){
            privacyBuilder.append(protocolConnect);
        }

        privacyBuilder.append(operatorText);
        privacyBuilder.append(privacyEnd);

    }

    /**
     * Like parseCarrierType, but with no SIM fallback and no networktype check: a missing or
     * unknown operatortype gives 5.
     */
    public static int getCarrierTypeByAuth(Context context) throws JSONException {
        JSONObject checkNetWorkObject = GenAuthnHelper.getInstance(context).getNetworkType(context);

        if (checkNetWorkObject.has("operatortype")) {
            switch (checkNetWorkObject.getString("operatortype")) {
                case "1":
                    return 2;
                case "2":
                    return 3;
                case "3":
                    return 1;
            }
        }
        return 5;
    }

    /**
     * Groups the SIM's MCC+MNC string into the codes commented below. An empty or unlisted
     * operator, or any exception, gives 5.
     */
    public static int getCarrierTypeBySim(Context context) {
        String SIMOperator = "";
        try {
            TelephonyManager instance = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            SIMOperator = instance.getSimOperator();
            if (!TextUtils.isEmpty(SIMOperator)) {
                switch (SIMOperator) {
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007":
                    case "46008":
                        return /*CMCC*/2;
                    case "46003":
                    case "46005":
                    case "46011":
                        return /*CTCC*/1;
                    case "46001":
                    case "46006":
                    case "46009":
                        return /*CUCC*/3;
                    default:
                        break;
                }
            }
        } catch (Exception t) {
            Logger.e(t.getMessage());
        }
        return 5;
    }

    /**
     * Data Business
     */
    public static boolean isMobileDataEnabled(Context context) {
        // Calls ConnectivityManager's getMobileDataEnabled through reflection; a missing method or
        // a failed call is logged and reported as false.
        boolean isOpen = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabled.setAccessible(true);
            isOpen = (Boolean) getMobileDataEnabled.invoke(conn);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return isOpen;
    }

}
