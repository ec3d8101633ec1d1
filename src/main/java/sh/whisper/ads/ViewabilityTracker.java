package sh.whisper.ads;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Runs a task once, when its view has been on screen for a wait time without a break. The
 * session tells how long a banner must be seen to count as viewed.
 */
class ViewabilityTracker {
    private static final long CHECK_INTERVAL = 100;
    private static long viewedWaitTime;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final long waitTime;
    private final Runnable task;
    private long shownSince = -1;
    private boolean done;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                long now = SystemClock.uptimeMillis();
                if (shownSince < 0) {
                    shownSince = now;
                }
                if (now - shownSince >= waitTime) {
                    done = true;
                    task.run();
                    return;
                }
            } else {
                shownSince = -1;
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    static void setViewedWaitTime(long viewedWaitTime) {
        ViewabilityTracker.viewedWaitTime = viewedWaitTime;
    }

    static long getViewedWaitTime() {
        return viewedWaitTime;
    }

    ViewabilityTracker(View view, long waitTime, Runnable task) {
        this.view = view;
        this.waitTime = waitTime;
        this.task = task;
    }

    void start() {
        handler.removeCallbacks(check);
        if (!done) {
            handler.post(check);
        }
    }

    /**
     * The time seen so far is dropped: after start() the view must be seen for the whole wait.
     */
    void stop() {
        handler.removeCallbacks(check);
        shownSince = -1;
    }
}
