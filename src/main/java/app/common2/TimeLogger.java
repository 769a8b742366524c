package app.common2;

import f.g.a.c.k0;

public class TimeLogger {
    /**
     * Logs the current epoch milliseconds, not an elapsed duration.
     */
    public static void logTime(String message) {
        k0.o("time log", "cost=" + System.currentTimeMillis() + "    =" + message);
    }
}
