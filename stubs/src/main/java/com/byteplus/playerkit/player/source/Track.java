// Stand-in for the BytePlus player kit (not served here): an audio track of the playing media, by its language code.
package com.byteplus.playerkit.player.source;

public class Track {
    private final String language;

    public Track(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
