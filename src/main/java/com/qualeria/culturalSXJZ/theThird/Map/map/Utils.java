/*
 * Small argument checks used by the map code, plus a seconds-to-text formatter.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map;

public class Utils {

    /**
     * Throws NullPointerException with the message for any false condition, not only for null
     * values.
     */
    public static
    void check(boolean expression, String errorMessage) {
        if (!expression) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static
    void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    /**
     * Splits seconds into hours, minutes and seconds joined by fixed separator strings: 3725 gives
     * 1, 2 and 5.
     */
    public static
    String timeConvert(long second) {

        long samll=second%60;

        long min = second/60;

        long hours=min/60;
        min=min%60;
        return hours +"\u02b1"+min +"\ufffd\ufffd"+samll +"\ufffd\ufffd";
    }
}
