package app.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the maker's login and device-licence server (LicenceApi; the real one can't be
 * reached from here). It holds the users listed in USERS of its data folder, one "name:password"
 * a line (the line number is the user's id), and no licence at all, so it always refuses: a login
 * of a user it holds is answered without licence, any other login with E101 (user not found); no
 * device has a serial code, no licence code is valid (SetInstallation returnCode 10) and no
 * installation exists (CheckInstallation, UnSetInstallation and setSentId answer status false).
 */
public class LicenceServerStandIn implements HttpHandler {

    public static final String LOGIN_PREFIX = "/mobileapp/";
    public static final String DRM_PREFIX = "/api/drm/v1/licence/";
    public static final String USERS = "users.txt";

    public final File folder;

    public LicenceServerStandIn(File folder) {
        this.folder = folder;
    }

    /** Mounts one stand-in on folder on both paths of the server. */
    public static void mount(HttpServer server, File folder) {
        LicenceServerStandIn standIn = new LicenceServerStandIn(folder);
        server.createContext(LOGIN_PREFIX, standIn);
        server.createContext(DRM_PREFIX, standIn);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        // remotelogin/:username/:password/:operativeCenterId/:deviceUuid/:model/:manufacturer
        String[] login = path.substring(LOGIN_PREFIX.length()).split("/");
        String reply;
        if (path.startsWith(LOGIN_PREFIX + "remotelogin/") && login.length == 7) {
            reply = login(URLDecoder.decode(login[1], "UTF-8"), URLDecoder.decode(login[2], "UTF-8"));
        } else if (path.startsWith(LOGIN_PREFIX + "getMobileSerialCode/")) {
            reply = "{\"status\":200,\"serial\":\"\",\"deviceId\":\"\"}";
        } else if (path.equals(DRM_PREFIX + "SetInstallation")) {
            reply = "{\"returnCode\":10}";
        } else if (path.startsWith(LOGIN_PREFIX + "setSentId/") || path.equals(DRM_PREFIX + "CheckInstallation")
                || path.equals(DRM_PREFIX + "UnSetInstallation")) {
            reply = "{\"status\":false}";
        } else {
            reply = null;
        }
        send(exchange, reply, "application/json");
    }

    String login(String username, String password) throws IOException {
        File users = new File(folder, USERS);
        List<String> lines = users.isFile() ? Files.readAllLines(users.toPath(), StandardCharsets.UTF_8) : List.of();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).equals(username + ":" + password) && username.indexOf(':') < 0) {
                return "{\"error\":\"\",\"userID\":" + (i + 1) + ",\"license\":0}";
            }
        }
        return "{\"error\":\"E101 user not found\"}";
    }

    /** Sends reply with status 200, or 404 when reply is null. */
    static void send(HttpExchange exchange, String reply, String type) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
