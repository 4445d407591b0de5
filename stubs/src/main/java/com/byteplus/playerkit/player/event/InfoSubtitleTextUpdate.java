// Stand-in for the BytePlus player kit (not served here): the event with the subtitle text to show now.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.player.source.SubtitleText;
import com.byteplus.playerkit.utils.event.Event;

public class InfoSubtitleTextUpdate extends Event {
    public final SubtitleText subtitleText;

    public InfoSubtitleTextUpdate(Object owner, SubtitleText subtitleText) {
        super(3021, owner);
        this.subtitleText = subtitleText;
    }
}
