// Stand-in for the BytePlus player kit (not served here): a subtitle of the playing media: its id, language id and language name.
package com.byteplus.playerkit.player.source;

public class Subtitle {
    private int subtitleId;
    private int languageId;
    private String language;

    public int getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(int subtitleId) {
        this.subtitleId = subtitleId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
