/*
 * Debug helpers that write through Log.d: a main-thread test, the caller's class and line, slices
 * of the current stack, multi-line strings one line at a time, and objects pretty-printed as JSON
 * with Gson.
 */
package im.getsocial.sdk.core.util;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.StringWriter;

public class DebugUtil {

    public static boolean isOnUiThread() {
        // Compares thread identity with the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static final String DEBUG_TAG = "debug";

    public static void printCurrentClassAndLine() {
        // Takes the class name and line number from element 3 of the current stack trace. The
        // trace is fetched twice, once for each value.
        Log.d(DEBUG_TAG, "executing in " + Thread.currentThread().getStackTrace()[3].getClassName() + " on line " + Thread.currentThread().getStackTrace()[3].getLineNumber());
    }

    public static void printCurrentClassAndLine(String tag) {
        Log.d(tag, "executing in " + Thread.currentThread().getStackTrace()[3].getClassName() + " on line " + Thread.currentThread().getStackTrace()[3].getLineNumber());
    }

    public static void printCurrentStack() {
        printCurrentStack(DEBUG_TAG, 20);
    }

    /**
     * numberOfLinesToPrint is an end index, not a count, and the first five elements are skipped.
     * With the default of 20, elements 5 through 19 are logged, which is 15 lines.
     */
    public static void printCurrentStack(String tag, int numberOfLinesToPrint) {
        printStackTrace(tag, Thread.currentThread().getStackTrace(), 5, numberOfLinesToPrint);
    }

    public static void printStackTrace(String tag, StackTraceElement[] stackTraceElements, int found, int numberOfLinesToPrint) {
        // Stops at the end index or the end of the array, whichever comes first, so a short stack
        // prints fewer lines.
        for (int i = found; i < numberOfLinesToPrint && i < stackTraceElements.length; i++) {
            Log.d(tag, stackTraceElements[i].toString());
        }
    }

    public static void printLongStringWithLines(String tag, String string) {
        // Splits on \n only, so a preceding \r stays at the end of its line.
        String[] splitString = string.split("\n");
        for (String line : splitString) {
            Log.d(tag, line);
        }
    }

    /**
     * For a null object, the message is logged and then null is serialized as JSON through the JsonNull.INSTANCE
     * value.
     */
    public static void printObject(String tag, Object object) {
        // Logging here does not return; the code falls through and also logs the JSON "null".
        if (object == null) {
            Log.d(tag, "object is null");
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Objects that are instances of JsonElement are logged using toString instead of being serialized.
        if (object instanceof JsonElement) {
            Log.d(tag, object.toString());
        } else {
            String jsonString;
            if (object == null) {
                jsonString = gson.toJson(JsonNull.INSTANCE);
            } else {
                Class<?> rfClass = object.getClass();
                StringWriter writer = new StringWriter();
                // Passing the runtime class makes Gson serialise the object's actual fields, not
                // those of the declared type.
                gson.toJson(object, rfClass, writer);
                jsonString = writer.toString();
            }
            Log.d(tag, jsonString);
        }
    }
}
