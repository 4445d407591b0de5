package com.prinelix.toons;

// Plurals resource ID; the field is named after its ID in hex.
public final class R$plurals {
    /**
     * 0x7f110003 is 2131820544 plus 3, giving 2131820547; the type is 0x11.
     */
    public static int plurals_7f110003 = 2131820547;
}
