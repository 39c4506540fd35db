/*
 * Mutable per-request settings exposed as public fields. Defaults are port 443, NORMAL priority,
 * not cancelled, a fresh ResponseType and an empty extras map.
 */
package app.net.request;

import java.util.HashMap;
import java.util.List;

public class RequestOptions {

    /**
     * 目标 host
     */
    public String host;

    /**
     * 目标 port
     */
    public int port = 443;

    public String tag;

    /**
     * 自定义的 header
     */
    public List headers;

    /**
     * 重试次数
     */
    public int retries;

    /**
     * 是否取消
     */
    public boolean cancelled = false;
    public String path;

    public ResponseType responseType = new ResponseType();

    public HashMap extras = new HashMap<String, Object>(1);

    /**
     * 请求优先级
     */
    public Priority priority = Priority.NORMAL;
}
