package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import example.gameserver.GameServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Each screen on a phone of 360 by 740 dp, held as the manifest says, reached as a player reaches it: every
 * button and text that shows lies whole on the screen, and a tap on a button's middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ToastViewShadow.class, ToastViewShadow.TextToastsByTargetSdk.class})
public class PhoneTest {

    @Test
    public void everyScreenAndEachWayInFromTheSportsBookFitsAPhone() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Frames come only as the clock moves, so a screen that animates forever still starts.
        ShadowChoreographer.setPaused(true);
        GameServer server = new GameServer(new File("stubs/example/gameserver"), 80, 443);
        List<String> faults = new ArrayList<>();
        try {
            for (ActivityInfo screen : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (screen.name.startsWith(screen.packageName) && !screen.name.contains(".sports")
                        && !screen.name.endsWith("NewVideoPoker")) {
                    Intent intent = new Intent().setClassName(screen.packageName, screen.name).putExtra("machine", "1");
                    check(open(intent), faults);
                }
            }
            // Video poker asks for the chips a bet first; the machine shows once they are picked.
            Activity poker = open(new Intent(RuntimeEnvironment.getApplication(), NewVideoPoker.class).putExtra("machine", "1"));
            Tables.tap(SportsBookTest.views(poker.getWindow().getDecorView()).stream()
                    .filter(view -> view instanceof Button && ((Button) view).getText().equals("25 Chips")).findFirst().get());
            check(poker, faults);

            Activity book = open(new Intent(RuntimeEnvironment.getApplication(), sportsMain.class));
            check(book, faults);
            SportsBookTest.nickname("No Nickname", "Walker");
            for (View button : SportsBookTest.views(book.getWindow().getDecorView())) {
                if (button instanceof Button) {
                    long dialogs = ShadowDialog.getShownDialogs().size();
                    Tables.tap(button);
                    Intent next = shadowOf(book).getNextStartedActivity();
                    if (next == null && ShadowDialog.getShownDialogs().size() == dialogs) {
                        faults.add("sportsMain: " + name(button) + " takes no tap");
                    }
                    Activity screen = next != null && next.getComponent() != null ? open(next) : book;
                    check(screen, faults);
                    // A line of bets, once listed, and the board's winnings tab are tapped as well: they open the
                    // bet, the parlay's picks and the board's time spans.
                    View line = screen.findViewById(R.id.scroller) == null ? screen.findViewById(R.id.winningsbtn)
                            : screen.findViewById(R.id.scroller).findViewWithTag("0");
                    if (line != null) {
                        Tables.tap(line);
                        settle();
                        check(screen, faults);
                    }
                }
            }
        } finally {
            server.stop();
        }
        assertEquals("", String.join("\n", faults));
    }

    /** Starts the screen as the host does, on the phone held as the manifest asks, and lets it settle. */
    private static Activity open(Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        RuntimeEnvironment.setQualifiers(info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? "w740dp-h360dp-land" : "w360dp-h740dp-port");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), intent).setup();
        Screens.idle(100);
        controller.windowFocusChanged(true);
        settle();
        return controller.get();
    }

    /** Two seconds in small steps, so that each frame is laid out; the stand-in answers meanwhile. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Screens.idle(50);
            Thread.sleep(5);
        }
    }

    /** Checks the screen and each dialog it shows. */
    private static void check(Activity screen, List<String> faults) {
        String name = screen.getClass().getSimpleName();
        check(name, screen.getWindow().getDecorView(), screen.getWindow().getDecorView(), faults);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View root = dialog.getWindow().getDecorView();
                check(name + " dialog", root, root, faults);
            }
        }
    }

    /**
     * A button or text that shows is a fault when it is 0 px, off the window, covered where it is tapped or cut
     * short. A part that the code hides by leaving it no room, or by pushing it out of its holder, is not looked at;
     * nor what lies in a list or scroller beyond the part that shows.
     */
    private static void check(String screen, View root, View view, List<String> faults) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (view.getVisibility() != View.VISIBLE || params != null && (params.width == 0 || params.height == 0)
                && !(params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight > 0)) {
            return;
        }
        if (params instanceof ViewGroup.MarginLayoutParams && view != root) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            View parent = (View) view.getParent();
            if (margins.topMargin > 0 && margins.topMargin >= parent.getHeight()
                    || margins.leftMargin > 0 && margins.leftMargin >= parent.getWidth()
                    || margins.topMargin < 0 && margins.topMargin + view.getHeight() <= 0
                    || margins.leftMargin < 0 && margins.leftMargin + view.getWidth() <= 0) {
                return;
            }
        }
        boolean control = view.isClickable() && shows(view);
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control || text) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect box = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String what = screen + ": " + name(view) + " " + box.toShortString();
            if (box.isEmpty()) {
                faults.add(what + " is 0 px");
            } else if (!scrolled(view) && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box)) {
                faults.add(what + " is off the screen");
            } else if (control && !scrolled(view)) {
                View top = touched(root, box.centerX(), box.centerY());
                if (top != null && top != view && !inside(top, view) && !inside(view, top)) {
                    faults.add(what + " is covered by " + name(top));
                }
            }
            if (text && !box.isEmpty() && !fits((TextView) view)) {
                faults.add(what + " cuts its text short");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    private static boolean shows(View view) {
        return view.getBackground() != null || view instanceof TextView
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null || view instanceof ViewGroup;
    }

    /** Whether the view lies in a list or scroller, which shows a part of it at a time. */
    private static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    private static boolean inside(View view, View group) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    /** The topmost view that takes a touch at the point of the window. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = touched(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Each line lies inside the text's room and ends at a space or at the text's end. */
    private static boolean fits(TextView view) {
        Layout layout = view.getLayout();
        CharSequence text = view.getText();
        int height = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        for (int i = 0; layout != null && i < layout.getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            if (layout.getLineBottom(i) > height + 1 || layout.getLineWidth(i) > width + 1
                    || end < text.length() && !Character.isWhitespace(text.charAt(end - 1)) && text.charAt(end - 1) != '-') {
                return false;
            }
        }
        return true;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        String id = "";
        try {
            id = "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            // A view without an id, or with one made in code, goes by its class alone.
        }
        return view.getClass().getSimpleName() + id + text;
    }
}
