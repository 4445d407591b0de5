/*
 * Holds eighteen public static int fields and no methods. None is final, so none is a compile-time
 * constant: they cannot be used as switch case labels, and any class may reassign them at run
 * time.
 */
package com.prinelix.toons;

public final class R$anim {
    /**
     * Values rise strictly with the letter suffix, from 2130771982 here to 2130772072 at
     * animLowerR. The steps are uneven, for example 2130771984 to 2130771998 between B and C.
     */
    public static int animLowerA = 2130771982;
    public static int animLowerB = 2130771984;
    public static int animLowerC = 2130771998;
    public static int animLowerD = 2130772004;
    public static int animLowerE = 2130772007;
    public static int animLowerF = 2130772008;
    public static int animLowerG = 2130772011;
    public static int animLowerH = 2130772012;
    public static int animLowerI = 2130772013;
    public static int animLowerJ = 2130772047;
    public static int animLowerK = 2130772048;
    public static int animLowerL = 2130772049;
    public static int animLowerM = 2130772050;
    public static int animLowerN = 2130772064;
    public static int animLowerO = 2130772065;
    public static int animLowerP = 2130772068;
    public static int animLowerQ = 2130772069;
    public static int animLowerR = 2130772072;
}
