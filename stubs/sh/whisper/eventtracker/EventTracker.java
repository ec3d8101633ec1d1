// Stand-in for the Whisper EventTracker analytics client (a remote service, not served by the
// registry): each event and its parameters are written to the device log.
package sh.whisper.eventtracker;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String userId) {
        Log.i("EventTracker", "init user=" + userId);
    }

    @SafeVarargs
    public final void trackEventWeaverOnly(String event, Pair<String, ?>... params) {
        StringBuilder line = new StringBuilder(event);
        for (Pair<String, ?> param : params) {
            line.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.i("EventTracker", line.toString());
    }
}
