/*
 * A command-line entry point that runs the single Robolectric test Session through JUnitCore. The
 * user's inputs reach that test through the start.inputs system property, because a test method
 * takes no arguments. Session launches the app on a Phone, waits out the launcher, then applies
 * the inputs one at a time and calls show after each. Every failure's stack trace is printed, and
 * the exit code is 0 only when the test passed.
 */
package com.qt.solarapk;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric as a phone would, against the stub server.
 * Arguments are the user's input, in order: tap:ID, type:ID=TEXT, back, wait:MILLIS.
 * After the launch and after each input it prints the texts on the screen in front and writes
 * target/start-N.png. When no activity is left, it says so and takes no further input.
 */
public final class Start {
    public static void main(String[] args) {
        // The arguments are joined with single spaces and split again on whitespace, so no single
        // input can contain a space.
        System.setProperty("start.inputs", String.join(" ", args).trim());
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            Phone phone = new Phone();
            Activity launched = phone.launch();
            // the launcher's own time (a splash countdown) runs on the real clock
            for (long end = System.currentTimeMillis() + 8000;
                    phone.front() == launched && System.currentTimeMillis() < end; ) {
                phone.run(100);
            }
            phone.run(2000);
            boolean open = show(phone, 0, "launch");
            String inputs = System.getProperty("start.inputs", "");
            // n numbers the screenshots: start-0.png is the launch, and start-1.png follows the
            // first input.
            int n = 1;
            // An unknown word does nothing but still gets 2 s of time and a printed screen. type
            // splits only at the first '=', so TEXT may itself contain '='.
            for (String input : inputs.isEmpty() ? new String[0] : inputs.split("\\s+")) {
                if (!open) break;
                if (input.startsWith("tap:")) {
                    phone.tap(input.substring(4));
                } else if (input.startsWith("type:")) {
                    String[] parts = input.substring(5).split("=", 2);
                    phone.type(parts[0], parts[1]);
                } else if (input.equals("back")) {
                    phone.back();
                } else if (input.startsWith("wait:")) {
                    phone.run(Long.parseLong(input.substring(5)));
                }
                phone.run(2000);
                open = show(phone, n++, input);
            }
            phone.close();
        }

        /** Prints the screen in front; false, after a line that says so, when the app has closed. */
        private static boolean show(Phone phone, int n, String step) throws Exception {
            Activity front = phone.front();
            if (front == null) {
                System.out.println("== " + step + ": the app has closed");
                return false;
            }
            // The path is relative to the working directory.
            File shot = phone.screenshot(new File("target/start-" + n + ".png"));
            System.out.println("== " + step + ": " + front.getClass().getSimpleName()
                    + (phone.dialog() != null ? " (dialog)" : "") + ", screenshot " + shot);
            System.out.println(phone.screen());
            return true;
        }
    }
}
