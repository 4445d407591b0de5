// Stand-in for the BytePlus player kit (not served here): the event with the share of the media buffered, in percent.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.utils.event.Event;

public class InfoBufferingUpdate extends Event {
    public final int percent;

    public InfoBufferingUpdate(Object owner, int percent) {
        super(3009, owner);
        this.percent = percent;
    }
}
