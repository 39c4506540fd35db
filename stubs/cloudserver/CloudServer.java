/*
 * Stand-in for the app's cloud service (not the real server): a small HTTP server on this machine
 * that answers the JSON-RPC calls of rpc.ApiClient, the paths of util.CloudApi and
 * util.AppServiceApi, and the file paths of app.util.FileUrlHelper, keeping in memory what the
 * requests create. Devices are seeded from devices.json beside this file.
 *
 * Start: CloudServer.launchAndPoint() starts it on a free port and sets the system property
 * "cloud.server" (config.ServerConfig) to its address, so the app talks to it.
 */
package cloudserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class CloudServer extends NanoHTTPD {

    /** The setting that config.ServerConfig reads. */
    public static final String SERVER_PROPERTY = "cloud.server";

    public final Cloud cloud;

    public CloudServer(int port, JsonNode seed) {
        super("127.0.0.1", port);
        cloud = new Cloud(seed);
    }

    /** Starts a server on a free port of this machine, seeded from the data file. */
    public static CloudServer launch() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        CloudServer server = new CloudServer(port, Cloud.M.readTree(seedFile()));
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    /** Starts a server and points the app at it (the "cloud.server" system property). */
    public static CloudServer launchAndPoint() throws IOException {
        CloudServer server = launch();
        System.setProperty(SERVER_PROPERTY, server.url());
        return server;
    }

    /** The seed file: the "cloudserver.seed" system property, else devices.json beside this file. */
    public static File seedFile() {
        String path = System.getProperty("cloudserver.seed");
        if (path != null) {
            return new File(path);
        }
        return new File("stubs/cloudserver/devices.json");
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The last SMS code the server issued to this phone, or null. */
    public String pin(String phone) {
        return cloud.pin(phone);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String path = session.getUri();
            Map<String, String> files = new HashMap<>();
            if (Method.POST.equals(session.getMethod()) || Method.PUT.equals(session.getMethod())) {
                session.parseBody(files);
            }
            String body = files.getOrDefault("postData", "");
            String auth = session.getHeaders().getOrDefault("authorization", "");
            if ("/".equals(path) && Method.POST.equals(session.getMethod())) {
                return json(Response.Status.OK, cloud.rpc(body));
            }
            if (path.startsWith("/downfile/")) {
                byte[] data = cloud.file(path.substring("/downfile/".length()));
                return data == null ? json(Response.Status.NOT_FOUND, "{}")
                        : newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(data), data.length);
            }
            // The app's version file (update.UpdateChecker), when one was put among the files.
            if (path.startsWith("/app/")) {
                byte[] data = cloud.file(path.substring(1));
                return data == null ? json(Response.Status.NOT_FOUND, "{}")
                        : newFixedLengthResponse(Response.Status.OK, "application/json", new ByteArrayInputStream(data), data.length);
            }
            if ("/upfile".equals(path)) {
                String file = files.values().stream().filter(f -> new File(f).isFile()).findFirst().orElse(null);
                byte[] data = file == null ? body.getBytes() : Files.readAllBytes(new File(file).toPath());
                return json(Response.Status.OK, cloud.upload(session.getParms(), data).toString());
            }
            // util.CloudApi and util.AppServiceApi: the session id comes as the Authorization header.
            ObjectNode reply = Method.GET.equals(session.getMethod())
                    ? cloud.appService(auth, path, session.getParms())
                    : cloud.cloudPath(auth, path, body);
            if (reply == null) {
                return json(Response.Status.UNAUTHORIZED, Cloud.M.createObjectNode().put("message", "session not found").toString());
            }
            return json(Response.Status.OK, Cloud.M.createObjectNode().set("data", reply).toString());
        } catch (Cloud.Fault e) {
            return json(e.code == Cloud.OBJECT_NOT_FOUND ? Response.Status.NOT_FOUND : Response.Status.BAD_REQUEST,
                    Cloud.M.createObjectNode().put("message", e.getMessage()).toString());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    public static Response json(Response.Status status, String text) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", text);
    }

    /** Runs the server from the command line: prints its address and serves until killed. */
    public static void main(String[] args) throws Exception {
        CloudServer server = launch();
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
