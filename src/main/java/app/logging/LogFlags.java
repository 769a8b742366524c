/*
 * Master switch checked by every formatting method in Log.
 */
package app.logging;

public class LogFlags {
    public static final boolean enabled = true;
}
