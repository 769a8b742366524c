/*
 * Declares an empty public class with no members of its own.
 */
package app.common2;

public class ReservedHolder {
}
