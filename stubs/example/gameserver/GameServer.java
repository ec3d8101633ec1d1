// Stand-in for the game's server (sportsbook.example, casino-api.example, casino.example): a plain
// server on this machine that keeps players, their bets and points, and the lines in lines.json.
package example.gameserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Answers the pages the sports screens call, over http (port 80) and https (port 443) on the
 * loopback address. Players are kept by UDID and start with 2000 points. Nothing is kept after
 * the server stops. It has no game results, so it grades no bet: every bet stays pending.
 */
public class GameServer {

    private static final String[] SPORTS = {"Other", "NFL Football", "NCAA Football", "MLB Baseball",
            "CFL Football", "NHL Hockey", "NCAA Basketball", "NBA Basketball"};
    /** The leaderboard periods by datetype: all time, a month, a week, three days. */
    private static final long[] DAYS = {Long.MAX_VALUE / 86400000L, 30, 7, 3};

    static class Player {
        int id;
        String nickname = "";
        int balance = 2000;
        /** Points added since the player last opened the sports book. */
        int added;
    }

    /** One pick for a single bet, several for a parlay or a teaser, in the order sent. */
    static class Bet {
        Player player;
        String kind;
        String points;
        String[] events, sides, types, lines, odds;
        int amount;
        long time;
    }

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Bet> bets = new ArrayList<>();
    private final Map<String, JsonObject> games = new HashMap<>();
    private final String lines;
    private final HttpServer http;
    private final HttpsServer https;

    /** Serves the lines found in dir, with the key store the run names. */
    public GameServer(File dir, int httpPort, int httpsPort) throws Exception {
        lines = new String(Files.readAllBytes(new File(dir, "lines.json").toPath()), UTF_8);
        for (JsonElement game : JsonParser.parseString(lines).getAsJsonObject().getAsJsonArray("games")) {
            games.put(game.getAsJsonObject().get("event_id").getAsString(), game.getAsJsonObject());
        }
        // The key store the run names (javax.net.ssl.keyStore) is the default context's.
        SSLContext tls = SSLContext.getDefault();

        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** Runs the stand-in on ports 80 and 443 until the process is stopped. */
    public static void main(String[] args) throws Exception {
        new GameServer(new File(args.length > 0 ? args[0] : "stubs/example/gameserver"), 80, 443);
        System.out.println("Game server stand-in on 127.0.0.1, ports 80 and 443");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String path = exchange.getRequestURI().getPath();
        Player player = form.containsKey("UDID") ? player(form.get("UDID")) : null;
        String json = "application/json", html = "text/html", text = "text/plain";
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "playerlaunchnew.php":
                reply(exchange, json, launch(player));
                break;
            case "setnickname.php":
                reply(exchange, json, nickname(player, form.get("nickname").trim()));
                break;
            case "player_add_android.php":
                reply(exchange, json, add(player, Integer.parseInt(form.get("add"))));
                break;
            case "retrievelines.php":
                reply(exchange, json, lines);
                break;
            case "postsinglebet.php":
                reply(exchange, text, bet(player, "Straight", form));
                break;
            case "postparlaybet.php":
                reply(exchange, text, bet(player, "Parlay", form));
                break;
            case "postteaserbet.php":
                reply(exchange, text, bet(player, "Teaser", form));
                break;
            case "getplayerpending.php":
                reply(exchange, html, page("Pending Wagers", pending(player)));
                break;
            case "getplayerbets.php":
                // No bet is graded here (the stand-in has no results), so the list is empty.
                reply(exchange, html, page("Graded Wagers", new ArrayList<>()));
                break;
            case "getplayeradvanced.php":
                reply(exchange, html, page("Record by Sport", record(player)));
                break;
            case "getplayerwinnings.php":
                reply(exchange, html, page("Overall Winnings", winnings(player)));
                break;
            case "getleaderboardbalance.php":
                reply(exchange, json, board(player, -1));
                break;
            case "getleaderboard.php":
                reply(exchange, json, board(player, Integer.parseInt(form.get("datetype"))));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
        }
    }

    private Player player(String udid) {
        Player player = players.get(udid);
        if (player == null) {
            player = new Player();
            player.id = players.size() + 1;
            players.put(udid, player);
        }
        return player;
    }

    private String launch(Player player) {
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", "" + player.balance);
        answer.addProperty("nickname", player.nickname);
        answer.addProperty("balance_add", player.added);
        player.added = 0;
        return answer.toString();
    }

    /** An empty name, or one another player has, is refused with status "0". */
    private String nickname(Player player, String name) {
        boolean taken = name.isEmpty();
        for (Player other : players.values()) {
            taken |= other != player && other.nickname.equalsIgnoreCase(name);
        }
        if (!taken) {
            player.nickname = name;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", taken ? "0" : "1");
        return answer.toString();
    }

    private String add(Player player, int points) {
        player.balance += points;
        player.added += points;
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("balance", "" + player.balance);
        return answer.toString();
    }

    /** Takes a bet of more than 0 and at most the balance; answers the balance after it. */
    private String bet(Player player, String kind, Map<String, String> form) {
        int amount = Integer.parseInt(form.get("wager_amount").trim());
        if (amount > 0 && amount <= player.balance) {
            Bet bet = new Bet();
            bet.player = player;
            bet.kind = kind;
            bet.points = form.get("teaser_points");
            bet.events = form.get("event_id").split(",");
            bet.sides = form.get("home_away").split(",");
            bet.types = form.get("wager_type").split(",");
            bet.lines = form.get("wager_line").split(",");
            bet.odds = form.get("wager_odds").split(",");
            bet.amount = amount;
            bet.time = System.currentTimeMillis();
            bets.add(bet);
            player.balance -= amount;
        }
        return "" + player.balance;
    }

    private List<String> pending(Player player) {
        List<String> rows = new ArrayList<>();
        SimpleDateFormat date = new SimpleDateFormat("EEE, MMM d", Locale.US);
        for (Bet bet : bets) {
            if (bet.player == player) {
                String row = date.format(new Date(bet.time)) + ": " + bet.kind
                        + (bet.points == null ? "" : " " + bet.points + " points") + ", risk " + bet.amount;
                for (int i = 0; i < bet.events.length; i++) {
                    row += "<br>" + pick(bet, i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private String pick(Bet bet, int i) {
        JsonObject game = games.get(bet.events[i]);
        String home = game.get("home_team").getAsString(), away = game.get("away_team").getAsString();
        boolean homeSide = bet.sides[i].equals("1");
        if (bet.types[i].equals("3")) {
            return (homeSide ? "Over " : "Under ") + bet.lines[i] + " (" + bet.odds[i] + "), " + away + " at " + home;
        }
        String team = homeSide ? home : away;
        return team + (bet.types[i].equals("1") ? " " + bet.lines[i] : "") + " (" + bet.odds[i] + ")";
    }

    /** Straight bets by the sport of their game, parlays and teasers by their kind. */
    private List<String> record(Player player) {
        Map<String, int[]> bySport = new LinkedHashMap<>();
        for (Bet bet : bets) {
            if (bet.player == player) {
                String sport = bet.kind.equals("Straight") ? sport(bet.events[0]) : bet.kind + "s";
                int[] counts = bySport.computeIfAbsent(sport, s -> new int[2]);
                counts[0]++;
                counts[1] += bet.amount;
            }
        }
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> sport : bySport.entrySet()) {
            rows.add(sport.getKey() + ": " + sport.getValue()[0] + " wagers, " + sport.getValue()[1]
                    + " risked, 0-0 graded");
        }
        return rows;
    }

    private String sport(String event) {
        int type = games.get(event).get("event_type").getAsInt();
        return SPORTS[type < SPORTS.length ? type : 0];
    }

    private List<String> winnings(Player player) {
        int count = 0, risked = 0;
        for (Bet bet : bets) {
            if (bet.player == player) {
                count++;
                risked += bet.amount;
            }
        }
        List<String> rows = new ArrayList<>();
        rows.add("Wagers: " + count + ", " + risked + " risked, all pending");
        rows.add("Won: 0, lost: 0");
        rows.add("Balance: " + player.balance);
        return rows;
    }

    private static String page(String title, List<String> rows) {
        StringBuilder page = new StringBuilder("<html><body><h3>" + title + "</h3>");
        if (rows.isEmpty()) {
            page.append("<p>None</p>");
        }
        for (String row : rows) {
            page.append("<p>").append(row).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    /**
     * The balance board (datetype -1) ranks every player by balance. The winnings board ranks the
     * players who bet in the period by their bet count; their winnings are 0, as nothing is graded.
     */
    private String board(Player me, int datetype) {
        long since = datetype < 0 ? 0 : System.currentTimeMillis() - DAYS[datetype] * 86400000L;
        List<Player> ranked = new ArrayList<>();
        Map<Player, Integer> counts = new HashMap<>();
        for (Player player : players.values()) {
            counts.put(player, 0);
            if (datetype < 0) {
                ranked.add(player);
            }
        }
        for (Bet bet : bets) {
            if (bet.time >= since) {
                if (datetype >= 0 && counts.get(bet.player) == 0) {
                    ranked.add(bet.player);
                }
                counts.put(bet.player, counts.get(bet.player) + 1);
            }
        }
        if (datetype < 0) {
            ranked.sort((a, b) -> b.balance - a.balance);
        } else {
            ranked.sort((a, b) -> counts.get(b) - counts.get(a));
        }
        JsonArray rows = new JsonArray();
        for (Player player : ranked) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", "" + (rows.size() + 1));
            row.addProperty("player_nickname", player.nickname);
            row.addProperty("winnings", "" + (datetype < 0 ? player.balance : 0));
            row.addProperty("bet_count", "" + counts.get(player));
            row.addProperty("isplayer", player == me ? "1" : "0");
            row.addProperty("player_id", "" + player.id);
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("players", rows);
        return answer.toString();
    }

    /** The form fields of the request's multipart body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int name = part.indexOf("name=\""), value = part.indexOf("\r\n\r\n");
                if (name >= 0 && value > name) {
                    form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                            part.substring(value + 4, part.length() - 2));
                }
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
