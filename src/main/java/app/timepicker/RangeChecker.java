/*
 * A single-method interface, so Java 8 and Kotlin callers can supply a lambda.
 */
package app.timepicker;

/** Tells WheelRecycler which item indexes are still shown by the wheel. */
public interface RangeChecker {
    boolean isInRange(int index);
}
