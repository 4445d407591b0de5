package com.prinelix.toons;

// Menu resource IDs; each field is named after its ID in hex.
public final class R$menu {
    /**
     * 0x7f0f0007 is 2131689472 plus 7, giving 2131689479; the menu type is 0x0f.
     */
    public static int menu_7f0f0007 = 2131689479;
    public static int menu_7f0f0010 = 2131689488;
}
