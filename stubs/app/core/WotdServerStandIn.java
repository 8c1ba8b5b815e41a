package app.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's word-of-the-day mail server (WotdSubscriptionClient; the real one can't
 * be reached from here). POST LOGIN_PATH with a form holding username and password opens a session
 * (reply &lt;sessionId&gt;); POST USER_PREFIX + address + "/subscribeWOTD" with a JSON body holding
 * an open sessionId subscribes the address: -202 when it is no address, -203 when its domain is no
 * host name, -900 when it can't be kept, else it is added to SUBSCRIBERS in the data folder (once)
 * and acknowledged. As on a real server, the login body is read as a form only when its Content-type
 * says application/x-www-form-urlencoded, the subscription body as JSON only when it says
 * application/json; any other body holds no fields. A GET under one of
 * PAGES (the word-of-the-day page, the entries' audio) answers the file at that path in the data
 * folder, or 404.
 */
public class WotdServerStandIn implements HttpHandler {

    public static final String LOGIN_PATH = "/api/login";
    public static final String USER_PREFIX = "/api/user/";
    public static final String SUBSCRIBE = "/subscribeWOTD";
    public static final String SUBSCRIBERS = "wotd-subscribers.txt";
    public static final String[] PAGES = {"/pdg_media/", "/dizionariOnline/"};
    static final Pattern ADDRESS = Pattern.compile(
            "[\\w!#$%&'*+/=?^`{|}~-]+(\\.[\\w!#$%&'*+/=?^`{|}~-]+)*@(.+)");
    static final Pattern DOMAIN = Pattern.compile("([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}");
    static final Pattern SESSION = Pattern.compile("\"sessionId\"\\s*:\\s*\"([^\"]*)\"");

    public final File folder;
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public WotdServerStandIn(File folder) {
        this.folder = folder;
    }

    /** Mounts one stand-in on folder on both paths of the server. */
    public static void mount(HttpServer server, File folder) {
        WotdServerStandIn standIn = new WotdServerStandIn(folder);
        server.createContext(LOGIN_PATH, standIn);
        server.createContext(USER_PREFIX, standIn);
        for (String page : PAGES) {
            server.createContext(page, standIn);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        boolean post = exchange.getRequestMethod().equals("POST");
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-type")).toLowerCase(Locale.ROOT);
        String reply = null;
        File page = new File(folder, exchange.getRequestURI().getPath());
        if (!post && page.isFile() && !exchange.getRequestURI().getPath().contains("..")) {
            DownloadServerStandIn.sendFile(exchange, page, exchange.getRequestHeaders().getFirst("Range"));
            exchange.close();
            return;
        } else if (post && path.equals(LOGIN_PATH)) {
            reply = login(type.startsWith("application/x-www-form-urlencoded") ? body : "");
        } else if (post && path.startsWith(USER_PREFIX) && path.endsWith(SUBSCRIBE)) {
            String address = URLDecoder.decode(path.substring(USER_PREFIX.length(), path.length() - SUBSCRIBE.length()), "UTF-8");
            Matcher session = SESSION.matcher(type.startsWith("application/json") ? body : "");
            reply = session.find() && sessions.contains(session.group(1)) ? subscribe(address) : error("-100");
        }
        LicenceServerStandIn.send(exchange, reply, "text/xml");
    }

    String login(String form) throws IOException {
        String username = "";
        String password = "";
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            String value = field.length == 2 ? URLDecoder.decode(field[1], "UTF-8") : "";
            if (field[0].equals("username")) {
                username = value;
            } else if (field[0].equals("password")) {
                password = value;
            }
        }
        if (username.isEmpty() || password.isEmpty()) {
            return error("-101");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.add(sessionId);
        return "<response><sessionId>" + sessionId + "</sessionId></response>";
    }

    synchronized String subscribe(String address) {
        Matcher matcher = ADDRESS.matcher(address);
        if (!matcher.matches()) {
            return error("-202");
        }
        if (matcher.group(2).length() > 253 || !DOMAIN.matcher(matcher.group(2)).matches()) {
            return error("-203");
        }
        File subscribers = new File(folder, SUBSCRIBERS);
        String kept = address.toLowerCase(Locale.ROOT);
        try {
            if (!subscribers.isFile() || !Files.readAllLines(subscribers.toPath()).contains(kept)) {
                Files.write(subscribers.toPath(), (kept + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        } catch (IOException e) {
            return error("-900");
        }
        return "<response><acknowledge>1</acknowledge></response>";
    }

    static String error(String code) {
        return "<response><error>" + code + "</error></response>";
    }
}
