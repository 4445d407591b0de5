/*
 * Holds 64 non-final public static int fields in three series: UpperA to UpperZ, LowerA to LowerZ,
 * and LowerA0 to LowerL0. The declarations interleave each plain lower field with its
 * zero-suffixed partner, but the values do not follow that order. Sorted numerically, the plain
 * lower series comes first, then the upper series, then the zero-suffixed series, and values rise
 * with the letter inside each. Being non-final, none is a compile-time constant usable as a switch
 * case label.
 */
package com.prinelix.toons;

public final class R$color {
    /**
     * Upper values climb from 2131099916 at A to 2131100889 at Z. The largest step, 701, falls
     * between H (2131099985) and I (2131100686).
     */
    public static int colorUpperA = 2131099916;
    public static int colorUpperB = 2131099920;
    public static int colorUpperC = 2131099923;
    public static int colorUpperD = 2131099925;
    public static int colorUpperE = 2131099926;
    public static int colorUpperF = 2131099936;
    public static int colorUpperG = 2131099982;
    public static int colorUpperH = 2131099985;
    public static int colorUpperI = 2131100686;
    public static int colorUpperJ = 2131100748;
    public static int colorUpperK = 2131100762;
    public static int colorUpperL = 2131100772;
    public static int colorUpperM = 2131100773;
    public static int colorUpperN = 2131100791;
    public static int colorUpperO = 2131100793;
    public static int colorUpperP = 2131100796;
    public static int colorUpperQ = 2131100797;
    public static int colorUpperR = 2131100801;
    public static int colorUpperS = 2131100805;
    public static int colorUpperT = 2131100823;
    public static int colorUpperU = 2131100824;
    public static int colorUpperV = 2131100839;
    public static int colorUpperW = 2131100840;
    public static int colorUpperX = 2131100852;
    public static int colorUpperY = 2131100888;
    public static int colorUpperZ = 2131100889;
    /**
     * The plain lower series runs from 2131099650 here to 2131099911 at colorLowerZ. All of it
     * sits below colorUpperA (2131099916), so a numeric sort puts this series ahead of the upper
     * one.
     */
    public static int colorLowerA = 2131099650;
    /**
     * The zero-suffixed values run from 2131100890 here, one above colorUpperZ, to 2131100944 at
     * colorLowerL0. The series stops at L, so no colorLowerM0 or later field exists.
     */
    public static int colorLowerA0 = 2131100890;
    public static int colorLowerB = 2131099651;
    public static int colorLowerB0 = 2131100891;
    public static int colorLowerC = 2131099652;
    public static int colorLowerC0 = 2131100892;
    public static int colorLowerD = 2131099655;
    public static int colorLowerD0 = 2131100896;
    public static int colorLowerE = 2131099693;
    public static int colorLowerE0 = 2131100897;
    public static int colorLowerF = 2131099694;
    public static int colorLowerF0 = 2131100900;
    public static int colorLowerG = 2131099717;
    public static int colorLowerG0 = 2131100901;
    public static int colorLowerH = 2131099726;
    public static int colorLowerH0 = 2131100904;
    public static int colorLowerI = 2131099727;
    public static int colorLowerI0 = 2131100918;
    public static int colorLowerJ = 2131099736;
    public static int colorLowerJ0 = 2131100919;
    public static int colorLowerK = 2131099752;
    public static int colorLowerK0 = 2131100941;
    public static int colorLowerL = 2131099786;
    public static int colorLowerL0 = 2131100944;
    public static int colorLowerM = 2131099799;
    public static int colorLowerN = 2131099802;
    public static int colorLowerO = 2131099803;
    public static int colorLowerP = 2131099805;
    public static int colorLowerQ = 2131099809;
    public static int colorLowerR = 2131099815;
    public static int colorLowerS = 2131099867;
    public static int colorLowerT = 2131099868;
    public static int colorLowerU = 2131099869;
    public static int colorLowerV = 2131099872;
    public static int colorLowerW = 2131099874;
    public static int colorLowerX = 2131099877;
    public static int colorLowerY = 2131099910;
    public static int colorLowerZ = 2131099911;
}
