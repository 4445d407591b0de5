/*
 * Holds nine non-final public static int fields, dimenLowerA to dimenLowerI. Their values rise
 * with the letter from 2131165406 to 2131166409.
 */
package com.prinelix.toons;

public final class R$dimen {
    public static int dimenLowerA = 2131165406;
    public static int dimenLowerB = 2131165532;
    public static int dimenLowerC = 2131165921;
    public static int dimenLowerD = 2131166314;
    public static int dimenLowerE = 2131166315;
    public static int dimenLowerF = 2131166395;
    public static int dimenLowerG = 2131166399;
    public static int dimenLowerH = 2131166400;
    public static int dimenLowerI = 2131166409;
}
