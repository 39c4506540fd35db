package app.util;

import android.content.Context;

import com.fenmedex.app.R;

public class LockStateHelper {
    /**
     * 根据锁定状态返回功能锁状态文本
     *
     * @param cntxt     上下文
     * @param lockState 锁定状态
     * @return 功能锁状态文本
     */
    public static String describeLock(Context cntxt, int lockState) {
        // Only 2, 3 and 7 have text; any other value gives an empty string. The text for 2 is a
        // literal, not a resource.
        if (lockState == 2) {
            return "后台功能锁定";
        } else if (lockState == 3) {
            return cntxt.getString(R.string.text_fuction_locked_only_switch);
        } else if (lockState == 7) {
            return cntxt.getString(R.string.text_function_locked);
        }
        return "";
    }

    /**
     * 开关是否被锁定
     *
     * @param lockState 锁定状态
     * @return 是否锁定
     */
    public static boolean isSwitchLocked(int lockState) {
        // State 7 also counts as switch-locked. State 2 locks neither.
        return lockState == 3 || lockState == 7;
    }

    /**
     * 是否全部功能被锁定
     *
     * @param lockState 锁定状态
     * @return 是否锁定
     */
    public static boolean isFullyLocked(int lockState) {
        return lockState == 7;
    }
}
