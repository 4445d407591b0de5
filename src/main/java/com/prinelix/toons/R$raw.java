package com.prinelix.toons;

// Raw resource ID; the field is named after its ID in hex.
public final class R$raw {
    /**
     * 0x7f12000f is 2131886080 plus 15, giving 2131886095; the type is 0x12.
     */
    public static int raw_7f12000f = 2131886095;
}
