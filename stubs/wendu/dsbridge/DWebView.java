/*
 * Stand-in for DSBridge (wendu.dsbridge, served by no registry here): DWebView, a WebView whose
 * pages call methods of registered Java objects through window._dsbridge.call("namespace.method",
 * '{"data":arg,"_dscbstub":"callbackName"}'). A method taking (Object, CompletionHandler) answers
 * later by calling the page's callback; a method taking (Object) answers at once. callHandler calls
 * a handler of the page through window._handleMessageFromNative({method, callbackId, data}); the
 * page answers with _dsbridge.call("_dsb.returnValue", '{"data":{"id":..,"data":..,"complete":..}}').
 * Written from this app's calls.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Joins page script and Java objects: the page's _dsbridge.call reaches call, which finds the
 * object registered under the namespace and invokes its public method by reflection, while
 * callHandler runs a page handler and keeps each return handler by id until the page answers
 * through _dsb.returnValue.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, OnReturnValue<Object>> returnHandlers = new HashMap<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Methods of object become callable from the page as "namespace.methodName". */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler method with args; handler (may be null) gets what it returns. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) {
            returnHandlers.put(id, (OnReturnValue<Object>) handler);
        }
        final String script;
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString());
            script = "window._handleMessageFromNative(" + info + ")";
        } catch (JSONException e) {
            returnHandlers.remove(id);
            return;
        }
        // Runs the script at once, while DSBridge holds calls made before the page signals it is
        // ready and sends them later.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            if ("_dsb.returnValue".equals(methodName)) {
                JSONObject value = new JSONObject(argStr == null ? "{}" : argStr).optJSONObject("data");
                int id = value == null ? 0 : value.optInt("id");
                OnReturnValue<Object> handler = value != null && value.optBoolean("complete", true)
                        ? returnHandlers.remove(id) : returnHandlers.get(id);
                if (handler != null) {
                    Object data = value.opt("data");
                    mainHandler.post(() -> handler.onValue(data));
                }
                ret.put("code", 0);
                return ret.toString();
            }
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            // Unlike DSBridge, which only exposes methods annotated with @JavascriptInterface,
            // this stub invokes any public method whose parameters match.
            Method async = find(target.getClass(), name, Object.class, CompletionHandler.class);
            if (async != null) {
                async.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        reply(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        reply(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        reply(callback, value, false);
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = find(target.getClass(), name, Object.class);
            if (sync != null) {
                Object value = sync.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            try {
                ret.put("data", String.valueOf(e.getCause() != null ? e.getCause() : e));
            } catch (JSONException ignored) {
                // ret keeps code -1
            }
        }
        return ret.toString();
    }

    private static Method find(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void reply(final String callback, Object value, boolean complete) {
        if (callback == null) {
            return;
        }
        final String script;
        try {
            JSONObject data = new JSONObject();
            data.put("code", 0);
            data.put("data", value);
            script = callback + "(" + data + ");" + (complete ? "delete window." + callback + ";" : "");
        } catch (JSONException e) {
            return;
        }
        mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
