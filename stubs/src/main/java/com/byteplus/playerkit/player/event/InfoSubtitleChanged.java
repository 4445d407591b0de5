// Stand-in for the BytePlus player kit (not served here): the event of a player whose subtitle changed, with the one before.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.player.source.Subtitle;
import com.byteplus.playerkit.utils.event.Event;

public class InfoSubtitleChanged extends Event {
    public final Subtitle pre;

    public InfoSubtitleChanged(Object owner, Subtitle pre) {
        super(3022, owner);
        this.pre = pre;
    }
}
