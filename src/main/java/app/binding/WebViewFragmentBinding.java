/*
 * Binds the web view fragment layout: a FrameLayout root containing an error panel, a loading
 * ProgressBar and a MyWebView. inflate creates the layout and hands its root to bind. bind
 * resolves all three views by id and returns a binding only if each one exists; otherwise it
 * throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyWebView;

public final class WebViewFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout viewError;

    public final ProgressBar viewLoading;

    public final MyWebView webView;

    public WebViewFragmentBinding(FrameLayout rootView, LinearLayout viewError,
            ProgressBar viewLoading, MyWebView webView) {
        this.rootView = rootView;
        this.viewError = viewError;
        this.viewLoading = viewLoading;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The single inflate entry point: callers always pass a parent argument, and it must be
     * non-null when attachToParent is true because addView is called on it.
     */
    public static WebViewFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewFragmentBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.view_error;
            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }

            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.web_view;
            // The assignment casts to MyWebView, so the layout must declare web_view with that
            // class or a subclass. A view of any other class under this id fails with
            // ClassCastException.
            MyWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewFragmentBinding((FrameLayout) rootView, viewError, viewLoading,
                    webView);
        }
        // Reports the first absent id among view_error, view_loading and web_view, checked in that
        // order, as a NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
