/*
 * Holds five font resource identifiers as public static int fields, which are not final and so can
 * be reassigned.
 */
package com.prinelix.novel.resources;

public final class R$font {
    public static int fontResourceOne = 0x7f090005;
    public static int fontResourceTwo = 0x7f090006;
    public static int fontResourceThree = 0x7f090007;
    public static int fontResourceFour = 0x7f09000a;
    public static int fontResourceFive = 0x7f09000b;
}
