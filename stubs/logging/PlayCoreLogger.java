// Stand-in for Play Core's logger: lines on the "PlayCore" tag, each led by the logging part's own tag.
package logging;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String tag, String format, Object... args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
