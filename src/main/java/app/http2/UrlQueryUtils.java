/*
 * Builds URL query strings from nested maps and lists in bracket notation, e.g. {user:{name:a},
 * ids:[1,2]} becomes user[name]=a&ids[0]=1&ids[1]=2. encodeParams handles the top level and hands
 * nested maps and lists to encodeMap and encodeCollection, which recurse into each other carrying
 * the key path and render it with buildKey. appendQuery puts the result in front of a URL's
 * existing query; entry order follows each map's iteration order.
 */
package app.http2;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UrlQueryUtils {

    public static String appendQuery(final String url, final Map<?, ?> map) {

        // The new query replaces the URL's query, then each original parameter is re-added after
        // it, e.g. p?a=1 with {b:2} becomes p?b=2&a=1; getQueryParameter returns only the first
        // value of a repeated name.
        final Uri original = Uri.parse(url);
        final Uri.Builder builder = original.buildUpon();

        String params = encodeParams(map);
        // encodedQuery takes the string as already encoded, so brackets stay literal while keys
        // and values were percent-encoded by encodeValue.
        builder.encodedQuery(params);

        for (String key : original.getQueryParameterNames()) {
            builder.appendQueryParameter(key, original.getQueryParameter(key));
        }

        return builder.build().toString();
    }

    public static String encodeCollection(List<String> keys, Collection vs, final String charset) {

        StringBuilder sb = new StringBuilder();

        List list;
        // Non-list collections are copied so they can be indexed; their indices follow iteration
        // order.
        if (vs instanceof List) {
            list = (List) vs;
        } else {
            list = new ArrayList<>(vs);
        }

        for (int i = 0; i < list.size(); i++) {
            if (sb.length() > 0) sb.append('&');
            Object v = list.get(i);
            if (v instanceof Map) {
                List<String> newKeys = new ArrayList<>(keys);
                newKeys.add(String.valueOf(i));
                sb.append(encodeMap(newKeys, (Map) v, charset));
            } else if (v instanceof List) {
                List<String> newKeys = new ArrayList<>(keys);
                newKeys.add(String.valueOf(i));
                sb.append(encodeCollection(newKeys, (List) v, charset));
            } else {
                // Scalars get their position as the last bracket, e.g. keys [tags] and x at index
                // 0 give tags[0]=x.
                sb.append(buildKey(keys) + "[" + i + "]=" + encodeValue(v));
            }
        }
        return sb.toString();
    }

    public static String encodeMap(List<String> keys, Map map, final String charset) {

        StringBuilder sb = new StringBuilder();
        for (Object entrySetObj : map.entrySet()) {
            Map.Entry entry = (Map.Entry) entrySetObj;
            if (sb.length() > 0) sb.append('&');

            final String k = String.valueOf(entry.getKey());
            Object v = entry.getValue();

            if (v instanceof Map) {
                final List<String> newKeys = new ArrayList<>(keys);
                newKeys.add(k);
                sb.append(encodeMap(newKeys, (Map) v, charset));

            } else if (v instanceof List) {
                final List<String> newKeys = new ArrayList<>(keys);
                newKeys.add(k);
                sb.append(encodeCollection(newKeys, (List) v, charset));

            } else {
                // Keys [user] with entry name → "a b" give user[name]=a+b, since URLEncoder turns
                // spaces into +.
                sb.append(buildKey(keys) + "[" + encodeValue(k) + "]=" + encodeValue(v));
            }
        }

        return sb.toString();
    }

    public static String encodeValue(Object v) {
        try {
            // String.valueOf turns a null value into the text "null".
            return URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8.name());

        } catch (UnsupportedEncodingException e) {
            return String.valueOf(v);
        }
    }

    // each key encoded, the first bare, the rest wrapped in brackets: a[b][c]
    public static String buildKey(List<String> keys) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            final String k = keys.get(i);
            if (i == 0) {
                sb.append(encodeValue(k));
            } else {
                sb.append("[");
                sb.append(encodeValue(k));
                sb.append("]");
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String encodeParams(@NonNull Map<?, ?> params) {

        final String charset = StandardCharsets.UTF_8.name();

        StringBuilder sb = new StringBuilder(), temp;
        Iterator it = params.entrySet().iterator();

        while (it.hasNext()) {
            if (sb.length() > 0) sb.append('&');

            Map.Entry kv = (Map.Entry) it.next();

            if (kv.getValue() instanceof Map) {

                List<String> keys = new ArrayList<>();
                // Top-level keys are cast to String, so a map with other key types fails with
                // ClassCastException.
                keys.add((String) kv.getKey());
                temp = new StringBuilder(encodeMap(keys, (Map) kv.getValue(), charset));
                sb.append(temp);

            } else if (kv.getValue() instanceof Collection) {

                List<String> keys = new ArrayList<>();
                keys.add((String) kv.getKey());
                temp = new StringBuilder(encodeCollection(keys, (Collection) kv.getValue(), charset));
                sb.append(temp);

            } else {
                sb.append(encodeValue((String) kv.getKey()));
                sb.append("=");
                sb.append(encodeValue(kv.getValue()));
            }

        }
        return sb.toString();
    }

}
