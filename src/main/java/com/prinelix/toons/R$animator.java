/*
 * Holds ten non-final public static int fields, suffixed A to J, and nothing else. Other code can
 * only read them by name or overwrite them.
 */
package com.prinelix.toons;

public final class R$animator {
    public static int animatorLowerA = 2130837540;
    public static int animatorLowerB = 2130837541;
    public static int animatorLowerC = 2130837542;
    public static int animatorLowerD = 2130837543;
    public static int animatorLowerE = 2130837544;
    public static int animatorLowerF = 2130837545;
    public static int animatorLowerG = 2130837546;
    public static int animatorLowerH = 2130837548;
    public static int animatorLowerI = 2130837550;
    public static int animatorLowerJ = 2130837551;
}
