/*
 * Holds mutable static state shared process-wide: an int counter and a string.
 */
package app.constant;

public class EventState {
    public static int pendingCount;
    public static String userGuide = "";
}
