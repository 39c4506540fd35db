/*
 * Each getter reads one field of an OperatorType constant and returns it as is. They come in name
 * and URL pairs for CMCC, CUCC and CTCC.
 */
package app.quicklogin;

import com.qiniu.qlogin_core.OperatorType;

/**
 * Names and addresses of the three operators' authentication terms, for the one-tap privacy text.
 */
public abstract class OperatorNames {

    /**
     * The name comes from privacyName and the matching URL getter reads privacyURL of the same
     * constant.
     */
    public static String getCmProtocolName() {
        return OperatorType.CMCC.privacyName;
    }

    public static String getCmProtocolUrl() {
        return OperatorType.CMCC.privacyURL;
    }

    public static String getCuProtocolName() {
        return OperatorType.CUCC.privacyName;
    }

    public static String getCuProtocolUrl() {
        return OperatorType.CUCC.privacyURL;
    }

    public static String getCtProtocolName() {
        return OperatorType.CTCC.privacyName;
    }

    public static String getCtProtocolUrl() {
        return OperatorType.CTCC.privacyURL;
    }
}
