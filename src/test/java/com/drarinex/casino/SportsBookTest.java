/*
 * Exercises the sports book screens (sportsMain, sportsSingle, sportsParlay, sportsTeaser,
 * sportsPlayer, sportsLeader, sportsBuy) against a local GameServer that is rebuilt for every test
 * from the files under stubs/example/gameserver. The default time zone is forced to UTC for the
 * whole class, so game times render the same on any machine. Server replies arrive on other
 * threads, so every wait goes through await, which pumps the main looper until a condition holds
 * or 20 s pass. The helpers compose: lines waits for the list, pick opens a line's panel, type and
 * submit drive the open dialog, and shown or alert read the next result alert. saved reads the
 * persisted sports balance, with -1 when none was ever written, and post acts as a second player's
 * device.
 */
package com.drarinex.casino;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import example.gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The sports book's screens against the game server's stand-in, started for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class SportsBookTest {

    /**
     * Captured when the class loads, before utc changes it, so that localTime can restore the zone
     * for later test classes.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    private GameServer server;

    @BeforeClass
    public static void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @AfterClass
    public static void localTime() {
        TimeZone.setDefault(ZONE);
    }

    @Before
    public void startServer() throws Exception {
        // A fresh server per test keeps bets, nicknames and balances from leaking between tests;
        // it serves the stub directory on ports 80 and 443.
        server = new GameServer(new File("stubs/example/gameserver"), 80, 443);
    }

    @After
    public void stopServer() {
        // Tests may stop the server themselves or replace it with another instance; this stops
        // whichever instance the field holds at the end.
        server.stop();
    }

    /** Lets the main looper run until the condition holds: the stand-in answers on other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the looper for 10 ms, then sleeps 5 ms of real time so the server
        // threads can progress; on timeout the final assert fails the test with the condition
        // still false.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.idle(10);
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts a screen with an int extra, as sportsMain's buttons do. */
    static <T extends Activity> T open(Class<T> screen, String key, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        // setup() runs the activity through create, start and resume, as a real launch would.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle(100);
        return activity;
    }

    /** Starts a screen of lines and waits until they are listed. */
    static <T extends Activity> T lines(T activity) throws InterruptedException {
        ViewGroup scroller = activity.findViewById(R.id.scroller);
        await(() -> scroller.getChildCount() > 0);
        return activity;
    }

    /** Taps a line (by its place in the list) and lets the picks panel open. */
    static void pick(Activity activity, int line) {
        activity.findViewById(R.id.scroller).findViewWithTag("" + line).performClick();
        Screens.idle(1500);
    }

    /** Taps the view showing the text. */
    static void tap(View root, String text) {
        // Searches depth first with the root first, so the first view whose text matches exactly
        // is tapped; the 1500 ms idle lets the resulting panel or dialog come up.
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                Screens.idle(1500);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Lists the root and all its descendants in preorder; a view that is not a ViewGroup yields
     * only itself.
     */
    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /**
     * Appends every TextView's text followed by '|', so empty labels show up in the expected
     * strings as "||", as after a moneyline such as "+150||".
     */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        for (View view : views(root)) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('|');
            }
        }
        return texts.toString();
    }

    /** Types into one of the open dialog's amount fields; answers what the other field shows. */
    static String type(int field, int other, String amount) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(field);
        // Focus moves to the field before the text is set, as it would when a player types into
        // it.
        input.requestFocus();
        input.setText(amount);
        return ((TextView) dialog.findViewById(other)).getText().toString();
    }

    static void submit(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Only a short idle here, because server replies are awaited afterwards through shown or
        // alert.
        Screens.idle(10);
    }

    /** The alert the screen shows next, once it is up. */
    static AlertDialog shown() throws InterruptedException {
        // A ProgressDialog is also an AlertDialog, so it is skipped; otherwise a loading spinner
        // would be taken for the result alert.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String alert() throws InterruptedException {
        AlertDialog alert = shown();
        // Dismissing the alert means the next call to shown cannot return this same alert again.
        alert.dismiss();
        return shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
    }

    static int saved() {
        // The default of -1 tells a balance that was never saved apart from a saved 0.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("curSportsBalance", -1);
    }

    /** Bets an amount on one line of the straight bets screen, as the player does. */
    static void single(int line, String risk) throws InterruptedException {
        sportsSingle screen = lines(Screens.start(sportsSingle.class));
        pick(screen, line);
        type(R.id.singlelinegamerisk, R.id.singlelinegamewin, risk);
        submit(R.id.singlelinegamesubmit);
    }

    /** Posts a form to the stand-in as another player's device would. */
    static void post(String page, String... fields) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields alternate name, value, name, value; an odd count would throw an index error on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        // The response is closed at once because only the server-side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url("http://casino-api.example/" + page)
                .post(form.build()).build()).execute().close();
    }

    /** Answers the nickname prompt with the title. */
    static void nickname(String title, String name) throws InterruptedException {
        AlertDialog prompt = shown();
        assertEquals(title, shadowOf(prompt).getTitle());
        // Every EditText in the prompt receives the name.
        for (View view : views(prompt.getWindow().getDecorView())) {
            if (view instanceof EditText) {
                ((EditText) view).setText(name);
            }
        }
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
    }

    @Test
    public void theSportsBookNamesThePlayerAndLeadsToEachBetAndPage() throws Exception {
        // A second device registers and takes "Ace" first, so this player's "ace" draws a
        // "Nickname Taken" prompt, showing that names clash regardless of case; "Bo" is then
        // accepted and the starting balance of 2000 shows.
        post("playerlaunchnew.php", "UDID", "rival", "android", "1");
        post("setnickname.php", "UDID", "rival", "nickname", "Ace");
        sportsMain screen = Screens.start(sportsMain.class);
        TextView balance = screen.findViewById(R.id.balancelabel);
        nickname("No Nickname", "ace");
        nickname("Nickname Taken", "Bo");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2000", balance.getText());

        View freePoints = screen.findViewById(R.id.freepointslayout);
        assertEquals(View.VISIBLE, freePoints.getVisibility());
        // Claiming free points adds 25 (2000 → 2025), hides the panel and saves the new balance.
        screen.findViewById(R.id.sportsfreepoints).performClick();
        await(() -> balance.getText().toString().equals("2025"));
        assertEquals(View.GONE, freePoints.getVisibility());
        assertEquals(2025, saved());

        // Reopening the main screen reports the 25 points as added while away and shows the free
        // points panel again.
        screen = Screens.start(sportsMain.class);
        assertEquals("Free Points!: While you were away 25 points were added to your account!", alert());
        assertEquals("2025", ((TextView) screen.findViewById(R.id.balancelabel)).getText());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.freepointslayout).getVisibility());

        String started = "";
        for (String button : new String[] {"Straight Bet", "Parlay", "Football Teaser", "Basketball Teaser",
                "Pending", "Graded", "Record", "Winnings", "Leaderboards", "Get Points"}) {
            tap(screen.getWindow().getDecorView(), button);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Each started screen is summed up as class name + "sport" extra + "location" extra,
            // so the Football Teaser button gives sportsTeaser10 and Pending gives sportsPlayer01.
            started += next.getComponent().getShortClassName() + next.getIntExtra("sport", 0) + next.getIntExtra("location", 0) + " ";
        }
        assertEquals(".sportsSingle00 .sportsParlay00 .sportsTeaser10 .sportsTeaser20 .sportsPlayer01 .sportsPlayer02 "
                + ".sportsPlayer03 .sportsPlayer04 .sportsLeader00 .sportsBuy00 ", started);
        tap(screen.getWindow().getDecorView(), "How To");
        // The second How To item starts a view intent for an outside page.
        shadowOf(shown()).clickOnItem(1);
        assertEquals("http://sportsgambling.about.com/od/advancedtheory/a/parlays.htm",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStraightBetIsPlacedAndOneAboveTheBalanceRefused() throws Exception {
        sportsSingle screen = lines(Screens.start(sportsSingle.class));
        pick(screen, 0);
        Dialog bet = ShadowDialog.getLatestDialog();
        assertEquals("Green Bay Packers|+3.5|-110.0|", texts(bet.findViewById(R.id.singlelineteamname))
                + texts(bet.findViewById(R.id.singlelinegameline)) + texts(bet.findViewById(R.id.singlelinegameodds)));
        // At -110, a risk of 110 wins 110 × 100 / 110 = 100, and placing the bet leaves 2000 - 110
        // = 1890.
        assertEquals("100", type(R.id.singlelinegamerisk, R.id.singlelinegamewin, "110"));
        submit(R.id.singlelinegamesubmit);
        assertEquals("Bet Placed!: Your new balance is 1890", alert());
        assertEquals("Balance: 1890 ", ((TextView) screen.findViewById(R.id.balancelabel)).getText().toString());
        assertEquals(1890, saved());

        pick(screen, 4);
        assertEquals("OVER", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.oulabel)).getText());
        type(R.id.ougamerisk, R.id.ougamewin, "1891");
        submit(R.id.singlelinegamesubmit);
        assertEquals("Insufficient Balance: Please lower your bet amount.", alert());
        assertEquals(1890, saved());
    }

    @Test
    public void aStraightBetTheServerDoesNotAnswerIsReported() throws Exception {
        sportsSingle screen = lines(Screens.start(sportsSingle.class));
        pick(screen, 0);
        type(R.id.singlelinegamerisk, R.id.singlelinegamewin, "110");
        // Stopping the server before submitting makes the bet fail to confirm, and the balance
        // label keeps 2000.
        server.stop();
        submit(R.id.singlelinegamesubmit);
        assertEquals("Bet Not Confirmed: Could not confirm the bet. Please check your connection and try again.", alert());
        assertEquals("Balance: 2000 ", ((TextView) screen.findViewById(R.id.balancelabel)).getText().toString());
    }

    @Test
    public void linesAreGroupedBySportThenDate() throws Exception {
        // Each sport starts with a header and a date row, and each game then shows its time,
        // teams, spread and odds pairs, moneylines (each with an empty cell after it) and totals.
        View list = lines(Screens.start(sportsSingle.class)).findViewById(R.id.scroller);
        String texts = texts(list);
        assertTrue(texts, texts.startsWith("NFL Football| Sun, Dec 20|06:00 PM|Green Bay Packers|Chicago Bears|"
                + "+3.5|-110|-3.5|-110|+150||-170||Over|44.5|-110|Under|44.5|-110|09:25 PM|New York Giants|"));
        // a new sport starts a date row even on the same day; a new game on the same day does not
        assertTrue(texts, texts.contains("-110|NCAA Football| Sat, Dec 19|05:00 PM|Georgia|"));
        // A later Michigan game on the same day and in the same sport adds only a time row.
        assertTrue(texts, texts.contains("-115|08:30 PM|Michigan|"));
        assertTrue(texts, texts.contains("-110|NHL Hockey| Sat, Dec 19|07:00 PM|"));
        assertTrue(texts, texts.endsWith("|NBA Basketball| Sat, Dec 19|12:30 AM|Boston Celtics|Los Angeles Lakers|"
                + "-2.5|-110|+2.5|-110|-140||+120||Over|224.5|-110|Under|224.5|-110| Sun, Dec 20|02:00 AM|"
                + "Phoenix Suns|Denver Nuggets|+5.5|-110|-5.5|-110|+185||-220||Over|231.0|-110|Under|231.0|-110|"));
    }

    @Test
    public void oddsTurnRiskIntoWinAndBack() throws Exception {
        sportsSingle screen = lines(Screens.start(sportsSingle.class));
        pick(screen, 2);
        assertEquals("150", type(R.id.singlelinegamerisk, R.id.singlelinegamewin, "100"));
        assertEquals("40", type(R.id.singlelinegamewin, R.id.singlelinegamerisk, "60"));
    }

    @Test
    public void aParlayIsBuiltEditedClearedAndPlaced() throws Exception {
        sportsParlay screen = lines(Screens.start(sportsParlay.class));
        View root = screen.getWindow().getDecorView();
        pick(screen, 0);
        pick(screen, 6);
        pick(screen, 12);
        assertEquals("3|Games Selected|", texts(screen.findViewById(R.id.parlaycount))
                + texts(screen.findViewById(R.id.parlaycountgames)));
        pick(screen, 1);
        assertEquals("Event already in parlay: You cannot bet on the same event more than once in a parlay.", alert());

        tap(root, "Edit");
        // In the edit popup, rows are tagged by position: removing "1" drops the second pick,
        // leaving Green Bay and Georgia, and removing "0" then leaves a count of 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.parlaypoplinear).findViewWithTag("1").performClick();
        ViewGroup edited = ShadowDialog.getLatestDialog().findViewById(R.id.parlaypoplinear);
        assertEquals("Green Bay Packers|vs. Chicago Bears|+3.5|-110.0|Georgia|vs. Alabama|+2.5|-110.0|", texts(edited));
        edited.findViewWithTag("0").performClick();
        assertEquals("1", ((TextView) screen.findViewById(R.id.parlaycount)).getText());
        submit(R.id.parlaygameedit);
        tap(root, "Place Bet");
        assertEquals("Not enough wagers: A parlay must have more than one wager.", alert());
        tap(root, "Clear");
        assertEquals("0", ((TextView) screen.findViewById(R.id.parlaycount)).getText());

        pick(screen, 0);
        pick(screen, 6);
        tap(root, "Place Bet");
        assertEquals("272", type(R.id.parlaygamerisk, R.id.parlaygamewin, "100"));
        submit(R.id.parlaygamesubmit);
        assertEquals("Bet Placed!: Your new balance is 1900", alert());
        assertEquals("1900", ((TextView) screen.findViewById(R.id.balancelabel)).getText());
        assertEquals(1900, saved());
    }

    @Test
    public void parlayPayoutsMultiplyTheOddsAndNoBetExceedsTheBalance() throws Exception {
        sportsParlay screen = lines(Screens.start(sportsParlay.class));
        View root = screen.getWindow().getDecorView();
        pick(screen, 2);
        pick(screen, 6);
        tap(root, "Place Bet");
        // +150 (2.5) times -105 (1.952) is about 4.88, so 100 wins 388; winning 100 needs 100 /
        // 3.88 ≈ 25.8, shown as 25.
        assertEquals("388", type(R.id.parlaygamerisk, R.id.parlaygamewin, "100"));
        assertEquals("25", type(R.id.parlaygamewin, R.id.parlaygamerisk, "100"));
        // 2001 is one above the 2000 balance, so the bet is refused and the label keeps 2000.
        type(R.id.parlaygamerisk, R.id.parlaygamewin, "2001");
        submit(R.id.parlaygamesubmit);
        assertEquals("Insufficient Balance: Please lower your bet amount.", alert());
        assertEquals("Balance: 2000 ", ((TextView) screen.findViewById(R.id.balancelabel)).getText());
    }

    @Test
    public void aReopenedParlayOrTeaserBetsNothingUntilAnAmountIsTyped() throws Exception {
        sportsParlay parlay = lines(Screens.start(sportsParlay.class));
        sportsTeaser teaser = open(sportsTeaser.class, "sport", 1);
        // The teaser first asks for its points option; item 0 is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        for (Activity screen : new Activity[] {parlay, lines(teaser)}) {
            pick(screen, 0);
            pick(screen, 6);
            tap(screen.getWindow().getDecorView(), "Place Bet");
            type(R.id.parlaygamerisk, R.id.parlaygamewin, "100");
            // Cancelling after typing 100 and reopening must leave the amount empty, so submitting
            // keeps the bet dialog open and nothing is ever saved, hence -1.
            submit(R.id.parlaygamecancel);
            tap(screen.getWindow().getDecorView(), "Place Bet");
            submit(R.id.parlaygamesubmit);
            Dialog bet = ShadowDialog.getLatestDialog();
            assertTrue(bet.isShowing() && bet.findViewById(R.id.parlaygamerisk) != null);
        }
        assertEquals(-1, saved());
    }

    @Test
    public void aGameWithoutMoneylineOrTotalsShowsNoPlaceholderLines() throws Exception {
        JsonArray games = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/example/gameserver/lines.json")), UTF_8)).getAsJsonObject().getAsJsonArray("games");
        JsonArray wagers = games.get(0).getAsJsonObject().getAsJsonArray("wagers");
        // Removing index 2 twice drops game 0's moneyline pair because the later wagers shift
        // down; removing index 4 twice drops game 1's totals.
        wagers.remove(2);
        wagers.remove(2);
        wagers = games.get(1).getAsJsonObject().getAsJsonArray("wagers");
        wagers.remove(4);
        wagers.remove(4);
        File feed = Files.createTempDirectory("feed").toFile();
        // Only the first two games are written to a temporary feed, and the server is restarted on
        // it.
        Files.write(new File(feed, "lines.json").toPath(), ("{\"games\": [" + games.get(0) + "," + games.get(1) + "]}").getBytes(UTF_8));
        server.stop();
        server = new GameServer(feed, 80, 443);
        String game = "NFL Football| Sun, Dec 20|06:00 PM|Green Bay Packers|Chicago Bears|+3.5|-110|-3.5|-110|Over|44.5|-110|"
                + "Under|44.5|-110|09:25 PM|New York Giants|Dallas Cowboys|+6.5|-105|-6.5|-115|";
        assertEquals(game + "+240||-280||", texts(lines(Screens.start(sportsSingle.class)).findViewById(R.id.scroller)));
        assertEquals(game + "+240||-280||", texts(lines(Screens.start(sportsParlay.class)).findViewById(R.id.scroller)));
        sportsTeaser teaser = open(sportsTeaser.class, "sport", 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The teaser list shows only spreads and totals, so game 0 keeps its moved totals while
        // game 1 shows just spreads.
        assertEquals("NFL Football| Sun, Dec 20|06:00 PM|Green Bay Packers|Chicago Bears|+9.5|+2.5|Over|38.5|Under|50.5|"
                + "09:25 PM|New York Giants|Dallas Cowboys|+12.5|-0.5|", texts(lines(teaser).findViewById(R.id.scroller)));
    }

    @Test
    public void aFootballTeaserMovesTheLinesAndIsPlaced() throws Exception {
        sportsTeaser screen = open(sportsTeaser.class, "sport", 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        lines(screen);
        String texts = texts(screen.findViewById(R.id.scroller));
        // The first football option moves each line six points toward the bettor: +3.5 → +9.5,
        // -3.5 → +2.5, Over 44.5 → 38.5, Under 44.5 → 50.5.
        assertTrue(texts, texts.startsWith("NFL Football| Sun, Dec 20|06:00 PM|Green Bay Packers|Chicago Bears|"
                + "+9.5|+2.5|Over|38.5|Under|50.5|"));
        assertTrue(texts, texts.contains("NCAA Football"));
        // The football teaser lists football sports only.
        assertFalse(texts, texts.contains("Basketball") || texts.contains("Hockey"));

        pick(screen, 0);
        tap(screen.getWindow().getDecorView(), "Place Bet");
        assertEquals("Not enough wagers: A teaser must have more than one wager.", alert());
        pick(screen, 6);
        tap(screen.getWindow().getDecorView(), "Place Bet");
        // With two teased picks, a risk of 100 wins 90.
        assertEquals("90", type(R.id.parlaygamerisk, R.id.parlaygamewin, "100"));
        submit(R.id.parlaygamesubmit);
        assertEquals("Bet Placed!: Your new balance is 1900", alert());
        assertEquals(1900, saved());
    }

    /** Wins shown for a risk of 100 with 2 to 6 teased picks. */
    private sportsTeaser teaser(int sport, int points, String wins) throws Exception {
        sportsTeaser screen = open(sportsTeaser.class, "sport", sport);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(points);
        View root = lines(screen).getWindow().getDecorView();
        pick(screen, 0);
        String shown = "";
        for (int line = 2; line <= 10; line += 2) {
            pick(screen, line);
            tap(root, "Place Bet");
            shown += type(R.id.parlaygamerisk, R.id.parlaygamewin, "100") + " ";
            submit(R.id.parlaygamecancel);
        }
        assertEquals(wins, shown);
        return screen;
    }

    @Test
    public void teaserPayoutsFollowThePointsAndPicks() throws Exception {
        // Football with points option 1, and below it basketball with option 2, each have their
        // own payout table.
        sportsTeaser football = teaser(1, 1, "83 160 250 400 700 ");
        tap(football.getWindow().getDecorView(), "Place Bet");
        type(R.id.parlaygamerisk, R.id.parlaygamewin, "2001");
        submit(R.id.parlaygamesubmit);
        assertEquals("Insufficient Balance: Please lower your bet amount.", alert());
        pick(football, 1);
        assertEquals("Event already in parlay: You cannot bet on the same event more than once in a parlay.", alert());
        // Six picks are already held, so a seventh is refused.
        pick(football, 12);
        assertEquals("Max Teaser Size Reached: You can have a maximum of 6 teams in a teaser bet.", alert());
        teaser(2, 2, "76 140 200 350 650 ");
    }

    @Test
    public void thePlayerPagesShowTheRecordedBets() throws Exception {
        // One 110 straight bet is placed and its result alert dismissed, and then pages 1 to 4
        // each show its header and the expected text in their HTML.
        single(0, "110");
        alert();
        String[] pages = {"Pending Wagers", "Green Bay Packers 3.5 (-110.0)", "Graded Wagers", "None",
                "Record by Sport", "NFL Football: 1 wagers, 110 risked", "Overall Winnings", "Balance: 1890"};
        for (int location = 1; location <= 4; location++) {
            sportsPlayer screen = open(sportsPlayer.class, "location", location);
            WebView page = screen.findViewById(R.id.web_engine);
            // Each page loads its HTML through loadDataWithBaseURL once the server replies, so the
            // test waits for that load.
            await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
            assertEquals(pages[location * 2 - 2], ((TextView) screen.findViewById(R.id.playerheadertext)).getText());
            assertTrue(html, html.contains(pages[location * 2 - 1]));
        }
    }

    static boolean selected(View button) {
        // A button counts as selected when its background was built from sport_btn_sel.
        return shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.sport_btn_sel;
    }

    @Test
    public void leaderboardsRankThePlayersAndMarkThisOne() throws Exception {
        post("playerlaunchnew.php", "UDID", "rival", "android", "1");
        post("setnickname.php", "UDID", "rival", "nickname", "Rival");
        single(0, "110");
        alert();
        sportsLeader screen = Screens.start(sportsLeader.class);
        View root = screen.getWindow().getDecorView();
        ViewGroup board = screen.findViewById(R.id.scrollerleader);
        await(() -> board.getChildCount() == 2);
        // The board ranks by balance: the second device's 2000 is above this player's 1890. The
        // cells of the two rows get different backgrounds, with this player's on the second row.
        assertEquals("1|Rival|2000|0 Bets|2|Player 2|1890|1 Bets|", texts(board));
        assertEquals(0xFF1B2B32, ((ColorDrawable) ((ViewGroup) board.getChildAt(0)).getChildAt(1).getBackground()).getColor());
        assertEquals(0xFFB22E2F, ((ColorDrawable) ((ViewGroup) board.getChildAt(1)).getChildAt(1).getBackground()).getColor());

        tap(root, "Winnings");
        await(() -> board.getChildCount() == 1);
        // The winnings board lists only this player, the one with bets, at 0.
        assertEquals("1|Player 2|0|1 Bets|", texts(board));
        View periods = screen.findViewById(R.id.winningslayout);
        // Winnings shows the period row at wrap-content height, with 3 Days selected by default;
        // Balance collapses the row to height 0.
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, periods.getLayoutParams().height);
        assertTrue(selected(screen.findViewById(R.id.winningsbtn)) && selected(screen.findViewById(R.id.threeday)));
        assertFalse(selected(screen.findViewById(R.id.balancebtn)));
        for (String period : new String[] {"All Time", "Month", "Week", "3 Days"}) {
            // Clearing the board before each tap means the await sees the reloaded row rather than
            // the old one.
            board.removeAllViews();
            tap(root, period);
            await(() -> board.getChildCount() == 1);
            for (int id : new int[] {R.id.alltime, R.id.month, R.id.week, R.id.threeday}) {
                // Exactly the tapped period's button must be selected.
                assertEquals(((TextView) screen.findViewById(id)).getText().equals(period), selected(screen.findViewById(id)));
            }
        }
        tap(root, "Balance");
        await(() -> board.getChildCount() == 2);
        assertEquals(0, periods.getLayoutParams().height);
        assertTrue(selected(screen.findViewById(R.id.balancebtn)));
    }

    @Test
    public void buyingPointsEndsUnpaidAndAddsNothing() throws Exception {
        sportsBuy screen = Screens.start(sportsBuy.class);
        // Waits for the loading dialog to close before tapping a pack.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(screen.getWindow().getDecorView(), "1,000 Points");
        // No billing service is registered in this test, so the purchase ends with response 1, the
        // screen stays open and nothing is saved.
        assertEquals("Error: No purchase made, response 1", alert());
        assertFalse(screen.isFinishing());
        assertEquals(-1, saved());
    }

    /** The Play Store as a test sets it to paid: what the user pays for is owned until consumed. */
    static class PaidStore extends IInAppBillingService.Stub {
        final ArrayList<String> owned = new ArrayList<>();
        String sku;

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            this.sku = sku;
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return owned.removeIf(purchase -> purchase.contains(purchaseToken)) ? 0 : 8;
        }
    }

    @Test
    public void aPaidPurchaseIsConsumedAndItsPointsAdded() throws Exception {
        PaidStore store = new PaidStore();
        // Binding to the billing action on com.android.vending now yields this store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), store);
        sportsBuy screen = Screens.start(sportsBuy.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(screen.getWindow().getDecorView(), "2,500 Points");
        // the user pays in the store's purchase screen, which answers the screen's request
        String paid = "{\"productId\":\"" + store.sku + "\",\"purchaseToken\":\"token1\"}";
        // The purchase is added to owned before the result arrives, so the screen's consume call
        // finds it and empties the list.
        store.owned.add(paid);
        shadowOf(screen).callOnActivityResult(shadowOf(screen).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", paid));
        await(screen::isFinishing);
        assertTrue(store.owned.isEmpty());
        // 2000 starting points + 2500 bought = 4500, saved and then shown on the leaderboard under
        // this player.
        assertEquals(4500, saved());

        ViewGroup board = Screens.start(sportsLeader.class).findViewById(R.id.scrollerleader);
        await(() -> board.getChildCount() == 1);
        assertEquals("1|Player 1|4500|0 Bets|", texts(board));
    }
}
