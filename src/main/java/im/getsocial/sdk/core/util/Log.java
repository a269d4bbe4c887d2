/*
 * Logging facade over android.util.Log. Each v/d/i/w/e overload fills in a default tag and a null
 * throwable as needed and funnels into log with its priority. Messages below the global verbosity
 * level are dropped. The rest are formatted, tagged with a fixed prefix and printed in bounded
 * pieces, followed by the throwable's stack trace.
 */
package im.getsocial.sdk.core.util;

public class Log {
    private static final int CHUNK_SIZE = 2048;
    /**
     * Priority values match android.util.Log's constants, since log passes them straight to
     * println.
     */
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    private static final String TAG_DEFAULT = "GetSocial";
    private static final String TAG_PREFIX = "GetSocial ";
    public static final int VERBOSE = 2;
    public static final int WARN = 5;
    /**
     * Defaults to INFO, so verbose and debug messages are dropped until setVerbosityLevel lowers
     * it. It is one static value, so a change affects every caller.
     */
    private static int verbosityLevel = 4;

    public static void setVerbosityLevel(int verbosityLevel) {
        Log.verbosityLevel = verbosityLevel;
    }

    public static void v(String msg, Object... args) {
        v(TAG_DEFAULT, msg, args);
    }

    public static void v(Throwable throwable, String msg, Object... args) {
        v(TAG_DEFAULT, throwable, msg, args);
    }

    public static void v(String tag, String msg, Object... args) {
        v(tag, null, msg, args);
    }

    public static void v(String tag, Throwable throwable, String msg, Object... args) {
        log(2, tag, throwable, msg, args);
    }

    public static void d(String msg, Object... args) {
        d(TAG_DEFAULT, msg, args);
    }

    public static void d(Throwable throwable, String msg, Object... args) {
        d(TAG_DEFAULT, throwable, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        d(tag, null, msg, args);
    }

    public static void d(String tag, Throwable throwable, String msg, Object... args) {
        log(3, tag, throwable, msg, args);
    }

    public static void i(String msg, Object... args) {
        i(TAG_DEFAULT, msg, args);
    }

    public static void i(Throwable throwable, String msg, Object... args) {
        i(TAG_DEFAULT, throwable, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        i(tag, null, msg, args);
    }

    public static void i(String tag, Throwable throwable, String msg, Object... args) {
        log(4, tag, throwable, msg, args);
    }

    public static void w(String msg, Object... args) {
        w(TAG_DEFAULT, msg, args);
    }

    public static void w(Throwable throwable, String msg, Object... args) {
        w(TAG_DEFAULT, throwable, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        w(tag, null, msg, args);
    }

    public static void w(String tag, Throwable throwable, String msg, Object... args) {
        log(5, tag, throwable, msg, args);
    }

    public static void e(String msg, Object... args) {
        e(TAG_DEFAULT, msg, args);
    }

    public static void e(Throwable throwable, String msg, Object... args) {
        e(TAG_DEFAULT, throwable, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        e(tag, null, msg, args);
    }

    public static void e(String tag, Throwable throwable, String msg, Object... args) {
        log(6, tag, throwable, msg, args);
    }

    private static void log(int priority, String tag, Throwable throwable, String msg, Object... args) {
        if (priority >= verbosityLevel) {
            if (msg != null) {
                // Formatting only when args are given lets a message with a literal % be logged
                // without String.format rejecting it.
                if (args.length > 0) {
                    msg = String.format(msg, args);
                }
                // Print long messages in chunks of at most 2048 characters, split at line breaks where possible
                int start = 0;
                // Each pass emits up to the last newline inside the next 2048 characters, and that
                // newline starts the following piece. Example: in a 5000-character message whose
                // last newline in the first window is at 1500, the piece 0–1500 is printed and the
                // loop continues from 1500.
                while (2048 < msg.length() - start) {
                    int end = msg.substring(start, start + 2048).lastIndexOf("\n");
                    // end <= 0 covers both no newline and a newline only at position 0, which is
                    // where the previous cut leaves it. Without the fallback, start would stop
                    // advancing and the loop would never end.
                    if (end <= 0) {
                        end = 2048;
                    }
                    android.util.Log.println(priority, TAG_PREFIX + tag, msg.substring(start, start + end));
                    start += end;
                }
                // Prints the remaining piece of at most 2048 characters, or the whole message when
                // it was short.
                android.util.Log.println(priority, TAG_PREFIX + tag, msg.substring(start, msg.length()));
            }
            // The stack trace is printed with its own println after the message, under the same
            // priority and tag, and is not chunked.
            if (throwable != null) {
                android.util.Log.println(priority, TAG_PREFIX + tag, android.util.Log.getStackTraceString(throwable));
            }
        }
    }
}
