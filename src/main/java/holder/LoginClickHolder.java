package holder;

import com.cmic.gen.sdk.view.GenLoginClickListener;

/**
 * The listener of login clicks on the open CMCC auth page; the page sets it and clears it when it
 * is destroyed.
 */
public final class LoginClickHolder {
    public static GenLoginClickListener clickListener;

    private LoginClickHolder() {
    }
}
