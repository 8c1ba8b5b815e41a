package app.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the dictionary's download server (the maker's server can't be reached from here).
 * Serves the files of a data folder under PREFIX, each under its own name (the keys of
 * ScaricaDbActivity: il16_iazsrnwet-android.db, dbindex_iazsrnwet_il16.idx,
 * img_iazsrnwet_il16.zip). HEAD gives the metadata: "hash" (MD5 hex of the whole file) and
 * Content-Length; GET gives the bytes, a "Range: bytes=first-last" only those (206). Like the real
 * server it refuses (403) a request whose Date header is missing or more than MAX_SKEW away from
 * its clock; clockOffset moves that clock, so a large offset makes every request get 403.
 */
public class DownloadServerStandIn implements HttpHandler {

    public static final String PREFIX = "/debug/il16/";
    public static final long MAX_SKEW = 15 * 60 * 1000L;
    public static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public final File folder;
    public volatile long clockOffset;

    public DownloadServerStandIn(File folder) {
        this.folder = folder;
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = a free port) with this stand-in on PREFIX; point the
     * app at it with the system property server.address = "http://127.0.0.1:" + its port.
     */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, new DownloadServerStandIn(folder));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(PREFIX.length()),
                    StandardCharsets.UTF_8.name());
            File file = new File(folder, key);
            if (!dateAccepted(exchange.getRequestHeaders().getFirst("Date"))) {
                exchange.sendResponseHeaders(403, -1);
            } else if (key.contains("/") || key.startsWith(".") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("hash", FileHasher.computeHash(file.getPath()));
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                if ("HEAD".equals(exchange.getRequestMethod())) {
                    exchange.getResponseHeaders().set("Content-Length", Long.toString(file.length()));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    sendFile(exchange, file, exchange.getRequestHeaders().getFirst("Range"));
                }
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    public boolean dateAccepted(String date) {
        try {
            return date != null && Math.abs(PathUtils.parseDate(date).getTime()
                    - (System.currentTimeMillis() + clockOffset)) <= MAX_SKEW;
        } catch (ParseException e) {
            return false;
        }
    }

    public static void sendFile(HttpExchange exchange, File file, String range) throws IOException {
        long length = file.length();
        long first = 0;
        long last = length - 1;
        if (range != null) {
            Matcher m = RANGE.matcher(range);
            if (m.matches()) {
                first = Long.parseLong(m.group(1));
                last = m.group(2).isEmpty() ? last : Math.min(last, Long.parseLong(m.group(2)));
            }
            if (!m.matches() || first > last) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + length);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, last - first + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(first);
            byte[] buffer = new byte[65536];
            for (long left = last - first + 1; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }
}
