// Stand-in for the music API server, which can't be had here: a small HTTP server on 127.0.0.1
// that serves track search, track streams and artwork from the catalogue in stubs/catalogue
// (tracks.tsv: id, title, duration in ms, likes, plays; <id>.mp3; artwork.png). The app reaches
// it unchanged through the JVM's http.proxyHost/http.proxyPort, so it sees full URLs and routes
// on their path.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MusicApi implements HttpHandler {

    private final File catalogue;
    private final List<String> tracks;
    private final HttpServer server;

    public MusicApi(File catalogue) throws IOException {
        this.catalogue = catalogue;
        this.tracks = Files.readAllLines(new File(catalogue, "tracks.tsv").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Sends the JVM's plain HTTP through this server. */
    public void becomeProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.equals("/tracks.json")) {
            if (!query.containsKey("client_id")) {
                send(exchange, 401, "application/json", "{\"error\":\"client_id required\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                send(exchange, 200, "application/json", search(base, query).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else if (path.equals("/artwork.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(catalogue, "artwork.png").toPath()));
        } else if (path.matches("/tracks/\\d+/stream") && mp3(path.split("/")[2]).isFile()) {
            send(exchange, 200, "audio/mpeg", Files.readAllBytes(mp3(path.split("/")[2]).toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The tracks whose titles hold every word of q (its letters and digits), at most limit of them. */
    private JSONArray search(String base, Map<String, String> query) throws JSONException {
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+");
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : tracks.size();
        JSONArray found = new JSONArray();
        for (String line : tracks) {
            String[] track = line.split("\t");
            boolean matches = true;
            for (String word : words) matches &= track[1].toLowerCase(Locale.ROOT).contains(word);
            if (!matches || found.length() >= limit) continue;
            JSONObject json = new JSONObject();
            json.put("title", track[1]);
            json.put("duration", Long.parseLong(track[2]));
            json.put("likes_count", Long.parseLong(track[3]));
            json.put("playback_count", Long.parseLong(track[4]));
            json.put("original_content_size", mp3(track[0]).length());
            json.put("stream_url", base + "/tracks/" + track[0] + "/stream");
            json.put("artwork_url", base + "/artwork.png");
            found.put(json);
        }
        return found;
    }

    private File mp3(String id) {
        return new File(catalogue, id + ".mp3");
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
