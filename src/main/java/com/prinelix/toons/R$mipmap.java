package com.prinelix.toons;

// Mipmap resource ID; the field is named after its ID in hex.
public final class R$mipmap {
    /**
     * 0x7f100000 is type 0x10 and entry 0, giving 2131755008.
     */
    public static int mipmap_7f100000 = 2131755008;
}
