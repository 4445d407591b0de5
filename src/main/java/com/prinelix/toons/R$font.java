/*
 * Holds four non-final public static int fields, fontLowerA to fontLowerD. Their values,
 * 2131296262, 2131296265, 2131296266 and 2131296267, are the largest across these classes.
 */
package com.prinelix.toons;

public final class R$font {
    public static int fontLowerA = 2131296262;
    public static int fontLowerB = 2131296265;
    public static int fontLowerC = 2131296266;
    public static int fontLowerD = 2131296267;
}
