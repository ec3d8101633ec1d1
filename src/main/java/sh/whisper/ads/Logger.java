/*
 * Forwards the ads library's messages to android.util.Log at four levels: verbose, debug, info and
 * error. Each keeps the caller's tag.
 */
package sh.whisper.ads;

import android.util.Log;

/**
 * The library's log, over android.util.Log.
 */
class Logger {
    static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
