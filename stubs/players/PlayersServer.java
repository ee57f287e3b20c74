/*
 * Stand-in for the players server at sync.Urls (a game's server that isn't here). It keeps the
 * players in memory, one per device IMEI, and answers only what the app calls:
 *   GET  /api/players         all players, a JSON array of {_id, name, score}
 *   GET  /api/players/<IMEI>  a JSON array holding that device's player, empty when there is none
 *   POST /api/players         form fields IMEI, name, score: saves the player and answers with it,
 *                             or with a message and no _id when another device holds that name
 * It speaks HTTPS with the key in javax.net.ssl.keyStore (target/players.p12, made by the build).
 * Run: java -Djavax.net.ssl.keyStore=target/players.p12 -Djavax.net.ssl.keyStorePassword=players
 *      stubs/players/PlayersServer.java [port], port 3006 by default.
 */
package players;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PlayersServer {

    private static final String PATH = "/api/players";

    /** IMEI to {_id, name, score}. */
    private final Map<String, String[]> mPlayers = new LinkedHashMap<>();
    private int mLastId;

    public static HttpServer start(int port) throws Exception {
        PlayersServer players = new PlayersServer();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext(PATH, players::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3006;
        start(port);
        System.out.println("Players server at https://localhost:" + port + PATH);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        if ("POST".equals(exchange.getRequestMethod())) {
            body = save(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
        } else if (path.equals(PATH)) {
            body = json(mPlayers.values());
        } else {
            String[] player = mPlayers.get(path.substring(PATH.length() + 1));
            body = json(player == null ? List.<String[]>of() : List.<String[]>of(player));
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String save(Map<String, String> form) {
        String imei = form.get("IMEI");
        String name = form.get("name");
        for (Map.Entry<String, String[]> entry : mPlayers.entrySet()) {
            if (!name.isEmpty() && !entry.getKey().equals(imei) && entry.getValue()[1].equals(name)) {
                return "{\"message\":\"Name already taken\"}";
            }
        }
        String[] old = mPlayers.get(imei);
        String id = old != null ? old[0] : String.format("%024x", ++mLastId);
        String[] player = {id, name, "" + Long.parseLong(form.get("score"))};
        mPlayers.put(imei, player);
        return json(player);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], UTF_8) : "");
        }
        return form;
    }

    private static String json(Collection<String[]> players) {
        List<String> items = new ArrayList<>();
        for (String[] player : players) {
            items.add(json(player));
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String json(String[] player) {
        return "{\"_id\":\"" + player[0] + "\",\"name\":\"" + player[1].replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"score\":" + player[2] + "}";
    }
}
