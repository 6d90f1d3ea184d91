/*
 * Stand-in for the game's score server: a small HTTP server on this machine's loopback address
 * that takes posted scores (form fields score and id) and keeps them in a Top 100, highest first.
 * GET answers the list as lines "score id".
 */
package scores;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
    /** One posted score. */
    public static class Entry {
        public final int score;
        public final String id;

        Entry(int score, String id) {
            this.score = score;
            this.id = id;
        }
    }

    private final HttpServer server;
    private final List<Entry> top = new ArrayList<Entry>();

    /** Starts on a free loopback port. */
    public ScoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to post to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/post";
    }

    public synchronized List<Entry> entries() {
        return new ArrayList<Entry>(top);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new HashMap<String, String>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            try {
                add(new Entry(Integer.parseInt(form.get("score")), form.get("id")));
            } catch (NumberFormatException e) {
                status = 400;
            }
        }
        StringBuilder list = new StringBuilder();
        for (Entry entry : entries()) list.append(entry.score).append(' ').append(entry.id).append('\n');
        byte[] answer = list.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized void add(Entry entry) {
        int at = 0;
        while (at < top.size() && top.get(at).score >= entry.score) at++;
        if (at < 100) top.add(at, entry);
        if (top.size() > 100) top.remove(100);
    }
}
