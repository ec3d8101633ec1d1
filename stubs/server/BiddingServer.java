// Stand-in for the Ana bidding service at https://bidding.example (an ad service): answers session
// init, bid requests (one bid made from each request) and invalidations, and the pixel, click and
// cookie sync URLs its answers name. The run's settings (pom.xml) point bidding.example at this
// machine (hosts file) and give the certificate (key and trust store).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class BiddingServer {
    private static final String HOST = "bidding.example";
    private static final String BASE = "https://" + HOST;
    private static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static HttpsServer server;
    private static int lastBid;

    private BiddingServer() {
    }

    /** Starts the stand-in once, on port 443 of the address the run gives bidding.example. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        // The key store the run names (javax.net.ssl.keyStore) is the default context's.
        SSLContext tls = SSLContext.getDefault();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", BiddingServer::handle);
        server.start();
    }

    /** What the service was sent: "METHOD path?query body", oldest first. */
    public static List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : "") + " " + body);
        Map<String, String> params = params(query);

        if (path.startsWith("/pixel/")) {
            answer(exchange, 204, null, null);
        } else if (path.equals("/sync") || path.startsWith("/click/")) {
            answer(exchange, 200, "text/html", "<html><body>" + HOST + "</body></html>");
        } else if (exchange.getRequestHeaders().getFirst("ana-api-key") == null) {
            answer(exchange, 401, null, null);
        } else if (path.equals("/session/init")) {
            JsonObject session = new JsonObject();
            session.addProperty("viewed_wait_time", 1000);
            JsonArray urls = new JsonArray();
            urls.add(BASE + "/sync?uid=" + params.get("uid"));
            session.add("urls", urls);
            answer(exchange, 200, "application/json", session.toString());
        } else if (path.equals("/bids/request/")) {
            JsonObject bids = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(bid(JsonParser.parseString(body).getAsJsonObject()));
            bids.add("bids", list);
            answer(exchange, 200, "application/json", bids.toString());
        } else if (path.equals("/bids/invalidate/")) {
            answer(exchange, 204, null, null);
        } else {
            answer(exchange, 404, null, null);
        }
    }

    /** A bid for the request's ad unit, targeted at it and at the request's location source. */
    private static synchronized JsonObject bid(JsonObject request) {
        String id = "bid-" + (++lastBid);
        String adUnit = request.get("ad_unit").getAsString();
        JsonObject opportunity = request.getAsJsonObject("opportunity_data");
        JsonObject bid = new JsonObject();
        bid.addProperty("id", id);
        bid.addProperty("placement_id", "placement-" + adUnit);
        bid.addProperty("domain", HOST);
        JsonObject targeting = new JsonObject();
        targeting.addProperty("w_ana_unit", adUnit);
        targeting.addProperty("w_ana_loc", opportunity.get("location_source").getAsString());
        bid.add("targeting", targeting);
        bid.addProperty("creative", "<html><body><a href=\"" + BASE + "/click/" + id + "\">Ad for "
                + request.get("app_name").getAsString() + "</a></body></html>");
        for (String pixel : new String[] {"impression", "view", "click"}) {
            JsonArray urls = new JsonArray();
            urls.add(BASE + "/pixel/" + pixel + "/" + id);
            bid.add(pixel + "_pixels", urls);
        }
        return bid;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body != null ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
