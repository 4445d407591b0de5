/*
 * Holds 207 non-final public static int fields and nothing else. Names end in Upper or Lower plus
 * a letter, optionally followed by 0, 1 or 2, giving eight series; all run A to Z except the upper
 * 2 series, which stops at Y. Declarations are grouped by letter, but numerically the series stack
 * without overlap: lower, upper, lower0, upper0, lower1, upper1, lower2, upper2, each rising by
 * letter. Being non-final, none is a compile-time constant, so none can be a switch case label.
 */
package com.prinelix.toons;

public final class R$drawable {
    /**
     * For one letter, the four upper fields come from four separate ranges. For A they are
     * 2131231307, 2131231805, 2131232056 and 2131232730, one each from the plain, 0, 1 and 2
     * series.
     */
    public static int drawableUpperA = 2131231307;
    public static int drawableUpperA0 = 2131231805;
    /**
     * The upper 1 series spans 2131232056 to 2131232530. Its widest step is 271, between K1
     * (2131232094) and L1 (2131232365).
     */
    public static int drawableUpperA1 = 2131232056;
    public static int drawableUpperA2 = 2131232730;
    public static int drawableUpperB = 2131231308;
    public static int drawableUpperB0 = 2131231807;
    public static int drawableUpperB1 = 2131232057;
    public static int drawableUpperB2 = 2131232762;
    public static int drawableUpperC = 2131231309;
    public static int drawableUpperC0 = 2131231808;
    public static int drawableUpperC1 = 2131232058;
    public static int drawableUpperC2 = 2131232763;
    public static int drawableUpperD = 2131231326;
    public static int drawableUpperD0 = 2131231812;
    public static int drawableUpperD1 = 2131232063;
    public static int drawableUpperD2 = 2131232764;
    public static int drawableUpperE = 2131231327;
    public static int drawableUpperE0 = 2131231818;
    public static int drawableUpperE1 = 2131232076;
    public static int drawableUpperE2 = 2131232765;
    public static int drawableUpperF = 2131231330;
    public static int drawableUpperF0 = 2131231820;
    public static int drawableUpperF1 = 2131232077;
    public static int drawableUpperF2 = 2131232778;
    public static int drawableUpperG = 2131231335;
    public static int drawableUpperG0 = 2131231837;
    public static int drawableUpperG1 = 2131232082;
    public static int drawableUpperG2 = 2131232846;
    public static int drawableUpperH = 2131231336;
    public static int drawableUpperH0 = 2131231839;
    public static int drawableUpperH1 = 2131232083;
    public static int drawableUpperH2 = 2131232851;
    public static int drawableUpperI = 2131231337;
    public static int drawableUpperI0 = 2131231840;
    public static int drawableUpperI1 = 2131232086;
    public static int drawableUpperI2 = 2131232853;
    public static int drawableUpperJ = 2131231429;
    public static int drawableUpperJ0 = 2131231851;
    public static int drawableUpperJ1 = 2131232093;
    public static int drawableUpperJ2 = 2131232870;
    public static int drawableUpperK = 2131231432;
    public static int drawableUpperK0 = 2131231852;
    public static int drawableUpperK1 = 2131232094;
    public static int drawableUpperK2 = 2131232872;
    public static int drawableUpperL = 2131231492;
    public static int drawableUpperL0 = 2131231856;
    public static int drawableUpperL1 = 2131232365;
    public static int drawableUpperL2 = 2131232873;
    public static int drawableUpperM = 2131231495;
    public static int drawableUpperM0 = 2131231864;
    public static int drawableUpperM1 = 2131232459;
    public static int drawableUpperM2 = 2131232876;
    public static int drawableUpperN = 2131231496;
    public static int drawableUpperN0 = 2131231867;
    public static int drawableUpperN1 = 2131232484;
    public static int drawableUpperN2 = 2131232881;
    public static int drawableUpperO = 2131231523;
    public static int drawableUpperO0 = 2131231868;
    public static int drawableUpperO1 = 2131232487;
    public static int drawableUpperO2 = 2131232882;
    public static int drawableUpperP = 2131231560;
    public static int drawableUpperP0 = 2131231869;
    public static int drawableUpperP1 = 2131232492;
    public static int drawableUpperP2 = 2131232886;
    public static int drawableUpperQ = 2131231562;
    public static int drawableUpperQ0 = 2131231870;
    public static int drawableUpperQ1 = 2131232494;
    public static int drawableUpperQ2 = 2131232896;
    public static int drawableUpperR = 2131231611;
    public static int drawableUpperR0 = 2131231874;
    public static int drawableUpperR1 = 2131232497;
    public static int drawableUpperR2 = 2131232912;
    public static int drawableUpperS = 2131231612;
    public static int drawableUpperS0 = 2131231877;
    public static int drawableUpperS1 = 2131232505;
    public static int drawableUpperS2 = 2131232917;
    public static int drawableUpperT = 2131231613;
    public static int drawableUpperT0 = 2131231879;
    public static int drawableUpperT1 = 2131232507;
    public static int drawableUpperT2 = 2131232918;
    public static int drawableUpperU = 2131231614;
    public static int drawableUpperU0 = 2131231880;
    public static int drawableUpperU1 = 2131232511;
    /**
     * The upper 2 series jumps by 221 here, from T2 (2131232918) to U2 (2131233139). It ends at
     * Y2, whose value 2131233173 is the largest in the class.
     */
    public static int drawableUpperU2 = 2131233139;
    public static int drawableUpperV = 2131231615;
    public static int drawableUpperV0 = 2131231882;
    public static int drawableUpperV1 = 2131232513;
    public static int drawableUpperV2 = 2131233140;
    public static int drawableUpperW = 2131231618;
    public static int drawableUpperW0 = 2131231883;
    public static int drawableUpperW1 = 2131232517;
    public static int drawableUpperW2 = 2131233150;
    public static int drawableUpperX = 2131231619;
    public static int drawableUpperX0 = 2131231886;
    public static int drawableUpperX1 = 2131232519;
    public static int drawableUpperX2 = 2131233157;
    public static int drawableUpperY = 2131231628;
    public static int drawableUpperY0 = 2131231887;
    public static int drawableUpperY1 = 2131232528;
    public static int drawableUpperY2 = 2131233173;
    public static int drawableUpperZ = 2131231633;
    public static int drawableUpperZ0 = 2131231888;
    /**
     * Z1 (2131232530) is the last upper field declared. There is no drawableUpperZ2, so the upper
     * 2 series has 25 members where every other series has 26.
     */
    public static int drawableUpperZ1 = 2131232530;
    /**
     * The plain lower series opens the numeric order: 2131230930 here is the smallest value in the
     * class. It climbs to 2131231291 at drawableLowerZ, just below drawableUpperA at 2131231307.
     */
    public static int drawableLowerA = 2131230930;
    /**
     * Neighbouring series meet with tiny gaps. Lower0 starts at 2131231635, two above
     * drawableUpperZ (2131231633), and drawableLowerA1 (2131231889) is one above drawableUpperZ0
     * (2131231888).
     */
    public static int drawableLowerA0 = 2131231635;
    public static int drawableLowerA1 = 2131231889;
    /**
     * drawableLowerA2 (2131232531) directly follows drawableUpperZ1 (2131232530). The lower 2
     * series ends at 2131232715, fifteen below drawableUpperA2 (2131232730).
     */
    public static int drawableLowerA2 = 2131232531;
    public static int drawableLowerB = 2131230931;
    public static int drawableLowerB0 = 2131231636;
    public static int drawableLowerB1 = 2131231898;
    public static int drawableLowerB2 = 2131232544;
    public static int drawableLowerC = 2131230934;
    public static int drawableLowerC0 = 2131231644;
    public static int drawableLowerC1 = 2131231909;
    public static int drawableLowerC2 = 2131232545;
    public static int drawableLowerD = 2131230936;
    public static int drawableLowerD0 = 2131231654;
    public static int drawableLowerD1 = 2131231910;
    public static int drawableLowerD2 = 2131232550;
    public static int drawableLowerE = 2131230961;
    public static int drawableLowerE0 = 2131231655;
    public static int drawableLowerE1 = 2131231921;
    public static int drawableLowerE2 = 2131232556;
    public static int drawableLowerF = 2131231027;
    public static int drawableLowerF0 = 2131231656;
    public static int drawableLowerF1 = 2131231932;
    public static int drawableLowerF2 = 2131232557;
    public static int drawableLowerG = 2131231041;
    public static int drawableLowerG0 = 2131231657;
    public static int drawableLowerG1 = 2131231937;
    public static int drawableLowerG2 = 2131232570;
    public static int drawableLowerH = 2131231056;
    public static int drawableLowerH0 = 2131231677;
    public static int drawableLowerH1 = 2131231942;
    public static int drawableLowerH2 = 2131232571;
    public static int drawableLowerI = 2131231110;
    public static int drawableLowerI0 = 2131231689;
    public static int drawableLowerI1 = 2131231956;
    public static int drawableLowerI2 = 2131232572;
    public static int drawableLowerJ = 2131231111;
    public static int drawableLowerJ0 = 2131231690;
    public static int drawableLowerJ1 = 2131231967;
    public static int drawableLowerJ2 = 2131232574;
    public static int drawableLowerK = 2131231116;
    public static int drawableLowerK0 = 2131231696;
    public static int drawableLowerK1 = 2131231977;
    public static int drawableLowerK2 = 2131232575;
    public static int drawableLowerL = 2131231117;
    public static int drawableLowerL0 = 2131231697;
    public static int drawableLowerL1 = 2131231978;
    public static int drawableLowerL2 = 2131232576;
    public static int drawableLowerM = 2131231128;
    public static int drawableLowerM0 = 2131231717;
    public static int drawableLowerM1 = 2131231983;
    public static int drawableLowerM2 = 2131232577;
    public static int drawableLowerN = 2131231137;
    public static int drawableLowerN0 = 2131231729;
    public static int drawableLowerN1 = 2131231984;
    public static int drawableLowerN2 = 2131232578;
    public static int drawableLowerO = 2131231144;
    public static int drawableLowerO0 = 2131231732;
    public static int drawableLowerO1 = 2131231985;
    public static int drawableLowerO2 = 2131232579;
    public static int drawableLowerP = 2131231161;
    public static int drawableLowerP0 = 2131231742;
    public static int drawableLowerP1 = 2131231986;
    public static int drawableLowerP2 = 2131232580;
    public static int drawableLowerQ = 2131231162;
    public static int drawableLowerQ0 = 2131231749;
    public static int drawableLowerQ1 = 2131231990;
    public static int drawableLowerQ2 = 2131232633;
    public static int drawableLowerR = 2131231163;
    public static int drawableLowerR0 = 2131231753;
    public static int drawableLowerR1 = 2131231994;
    public static int drawableLowerR2 = 2131232642;
    public static int drawableLowerS = 2131231246;
    public static int drawableLowerS0 = 2131231781;
    public static int drawableLowerS1 = 2131231996;
    public static int drawableLowerS2 = 2131232643;
    public static int drawableLowerT = 2131231254;
    public static int drawableLowerT0 = 2131231782;
    public static int drawableLowerT1 = 2131232013;
    public static int drawableLowerT2 = 2131232645;
    public static int drawableLowerU = 2131231255;
    public static int drawableLowerU0 = 2131231783;
    public static int drawableLowerU1 = 2131232014;
    public static int drawableLowerU2 = 2131232661;
    public static int drawableLowerV = 2131231257;
    public static int drawableLowerV0 = 2131231789;
    public static int drawableLowerV1 = 2131232015;
    public static int drawableLowerV2 = 2131232674;
    public static int drawableLowerW = 2131231261;
    public static int drawableLowerW0 = 2131231791;
    public static int drawableLowerW1 = 2131232018;
    public static int drawableLowerW2 = 2131232681;
    public static int drawableLowerX = 2131231275;
    public static int drawableLowerX0 = 2131231792;
    public static int drawableLowerX1 = 2131232030;
    public static int drawableLowerX2 = 2131232690;
    public static int drawableLowerY = 2131231278;
    public static int drawableLowerY0 = 2131231794;
    public static int drawableLowerY1 = 2131232052;
    public static int drawableLowerY2 = 2131232702;
    public static int drawableLowerZ = 2131231291;
    public static int drawableLowerZ0 = 2131231801;
    public static int drawableLowerZ1 = 2131232055;
    public static int drawableLowerZ2 = 2131232715;
}
