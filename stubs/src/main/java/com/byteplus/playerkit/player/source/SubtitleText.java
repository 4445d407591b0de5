// Stand-in for the BytePlus player kit (not served here): the subtitle text to show at a moment of playback.
package com.byteplus.playerkit.player.source;

public class SubtitleText {
    private final String text;

    public SubtitleText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
