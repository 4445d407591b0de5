// Stand-in for the BytePlus player kit (not served here): the event of a player whose audio track changed, with the one before.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.player.source.Track;
import com.byteplus.playerkit.utils.event.Event;

public class InfoAudioTrackChanged extends Event {
    public final Track pre;

    public InfoAudioTrackChanged(Object owner, Track pre) {
        super(3026, owner);
        this.pre = pre;
    }
}
