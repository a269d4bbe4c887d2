package com.elritia.phoenix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-in engine prints ("engine: Class.method(args)" lines on System.out) while a test runs;
 * the console still shows it, and System.out is put back after the test.
 */
public class EngineOutput extends ExternalResource {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    @Override
    protected void before() {
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                console.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                console.write(b, off, len);
            }
        }, true));
    }

    @Override
    protected void after() {
        System.setOut(console);
    }

    /** All printed since the start or the last reset. */
    public String text() {
        return out.toString();
    }

    public boolean got(String line) {
        return text().contains(line);
    }

    public void reset() {
        out.reset();
    }

    /** What was printed since the last take (or reset), then forget it. */
    public String take() {
        String text = text();
        reset();
        return text;
    }

    /** The engine lines of one native method, "engine: " and the method name cut off. */
    public List<String> calls(String method) {
        List<String> lines = new ArrayList<String>();
        for (String line : text().split("\n")) {
            if (line.startsWith("engine: " + method + "(")) {
                lines.add(line.substring(("engine: " + method).length()));
            }
        }
        return lines;
    }

    /** Runs what is waiting on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
