package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * One server stand-in per test run, on a free port, with butler.host pointing at it.
 */
public class TestBackend {
    private static Backend backend;

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = new Backend(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("butler.host", backend.url());
        }
        return backend;
    }

    /** Runs the task while the stand-in is down, then starts it again on the same port. */
    public static synchronized void whileDown(Runnable task) {
        int port = get().port();
        backend.stop();
        try {
            task.run();
        } finally {
            try {
                backend = new Backend(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
