package util;

/**
 * OaidStorage under the name these files use (getOaid is inherited), and the app's plain HTTP
 * client (HttpClientHolder) under the names the demo screens use.
 */
public final class DeviceIdProvider extends OaidStorage {

    public static final HttpClientHolder client = HttpClientHolder.INSTANCE;
    public static final HttpClientHolder jsonApi = HttpClientHolder.INSTANCE;
    public static final HttpClientHolder httpApi = HttpClientHolder.INSTANCE;
}
