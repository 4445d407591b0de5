package app.bottomsheet2;

import app.enums.a_2;
import app.enums.b_2;

public enum ContentType {
    COMIC,
    REEL_PLAYER;
    private static final a_2 entries;

    static {
        // Both constants are listed in declaration order, and entries is set once when the enum
        // class initialises.
        ContentType[] arrayOfContentType = {COMIC, REEL_PLAYER};
        entries = b_2.a(arrayOfContentType);
    }
}
