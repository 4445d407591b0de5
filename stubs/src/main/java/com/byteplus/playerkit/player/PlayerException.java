// Stand-in for the BytePlus player kit (not served here): a playback failure with its code.
package com.byteplus.playerkit.player;

public class PlayerException extends Exception {
    private final int code;

    public PlayerException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
