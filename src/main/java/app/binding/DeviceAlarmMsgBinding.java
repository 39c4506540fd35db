/*
 * Binds the views of the activity_device_alarm_msg layout to typed fields: a delete button, a
 * ListView, a TextView and a toolbar. The LinearLayout root is held twice, as rootView and as
 * content. inflate builds the tree and passes its root to bind. bind casts the root, then finds
 * the four children in order, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceAlarmMsgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Same object as rootView; bind fills both from the one root view.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final Button buttonDel;
    @NonNull
    public final ListView listMsg;
    @NonNull
    public final TextView textNoNews;
    @NonNull
    public final MaterialToolbar toolbar;
    public DeviceAlarmMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull Button buttonDel, @NonNull ListView listMsg, @NonNull TextView textNoNews,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.buttonDel = buttonDel;
        this.listMsg = listMsg;
        this.textNoNews = textNoNews;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unattached tree: with no parent, the root gets no layout parameters from a
     * parent and is not added anywhere.
     */
    @NonNull
    public static DeviceAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static DeviceAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_alarm_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceAlarmMsgBinding bind(@NonNull View rootView) {
        int id;
        // The cast to LinearLayout runs before any lookup, so a root of another type fails with
        // ClassCastException even when every child is present.
        missingId: {
            // The root layout doubles as the content container
            LinearLayout content = (LinearLayout) rootView;

            // IDs here are camelCase, as with buttonDel. Each is stored in id before its lookup,
            // so the throw below reports the one that failed.
            id = R.id.buttonDel;
            Button buttonDel = ViewBindings.findChildViewById(rootView, id);
            if (buttonDel == null) {
                break missingId;
            }

            id = R.id.listMsg;
            ListView listMsg = ViewBindings.findChildViewById(rootView, id);
            if (listMsg == null) {
                break missingId;
            }

            id = R.id.textNoNews;
            TextView textNoNews = ViewBindings.findChildViewById(rootView, id);
            if (textNoNews == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DeviceAlarmMsgBinding((LinearLayout) rootView, content, buttonDel, listMsg,
                    textNoNews, toolbar);
        }
        // For example, a layout with buttonDel and listMsg but no textNoNews breaks out on the
        // third lookup, and the message ends in a name of the form package:id/textNoNews.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
