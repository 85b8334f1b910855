package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /** Writes a line naming the calling place to the Android log at the given level. */
    public static void log(LogLevel level) {
        // Stack index 1 is the caller of log; index 0 is log itself.
        Log.println(level.priority, "Locard", String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
