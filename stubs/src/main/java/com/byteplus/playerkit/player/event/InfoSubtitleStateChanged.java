// Stand-in for the BytePlus player kit (not served here): the event of subtitles turned on or off.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.utils.event.Event;

public class InfoSubtitleStateChanged extends Event {
    public final boolean enabled;

    public InfoSubtitleStateChanged(Object owner, boolean enabled) {
        super(3017, owner);
        this.enabled = enabled;
    }
}
