package app.span;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;

/**
 * A protocol link in the one-tap privacy text: a tap reports the protocol's index (1 = the
 * operator's, 2 to 4 = protocols 1 to 3) to the listener as a PROTOCOL click and opens its page.
 */
public class ProtocolClickSpan extends ClickableSpan {
    public static final int PROTOCOL = 1;

    public final ClickEventListener listener;
    public final String url;
    public final String title;
    public final int index;

    public ProtocolClickSpan(ClickEventListener listener, String url, String title, int index) {
        this.listener = listener;
        this.url = url;
        this.title = title;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(PROTOCOL, index);
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
            widget.getContext().startActivity(intent);
        }
    }
}
