// Stand-in for the BytePlus player kit (not served here): the event with the playing position and the duration, in milliseconds.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.utils.event.Event;

public class InfoProgressUpdate extends Event {
    public final long currentPosition;
    public final long duration;

    public InfoProgressUpdate(Object owner, long currentPosition, long duration) {
        super(3012, owner);
        this.currentPosition = currentPosition;
        this.duration = duration;
    }
}
