package config;

import java.util.Locale;

import app.util.DeviceStateChecker;
import okhttp3.HttpUrl;

/**
 * The cloud server of the region chosen in the settings: DeviceStateChecker's settings_server, a
 * country code, or "Auto" for the phone's country. Each country has its own server. The system
 * property "cloud.server", a base URL such as http://127.0.0.1:8080/, points the app at another
 * server: runs and tests set it to the stand-in in stubs/cloudserver.
 */
public class ServerConfig {

    public static final String PROPERTY = "cloud.server";

    public static String getServerForCountry(String country) {
        return country.toUpperCase(Locale.ROOT);
    }

    public static String getCurrentServer() {
        String server = DeviceStateChecker.getServer();
        return "Auto".equals(server) ? getServerForCountry(Locale.getDefault().getCountry()) : server;
    }

    /** The base URL of the server: the setting's, else the current region's. */
    public static String getServerUrl() {
        return System.getProperty(PROPERTY, "https://" + getCurrentServer().toLowerCase(Locale.ROOT) + ".cloud.example/");
    }

    /** A client's base URL: the setting's when it is set, else the client's own. */
    public static String getBaseUrl(String url) {
        return System.getProperty(PROPERTY, url);
    }

    /** host[:port] of the server. */
    public static String getServerHost() {
        HttpUrl url = HttpUrl.get(getServerUrl());
        return url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    }

    /** The server address devices are given when they are set up. */
    public static String getServerAddress() {
        return getServerHost();
    }

    public static String getServer() {
        return getServerHost();
    }
}
