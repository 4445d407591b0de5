// Stand-in for the BytePlus player kit (not served here): the event of a player that failed.
package com.byteplus.playerkit.player.event;

import com.byteplus.playerkit.player.PlayerException;
import com.byteplus.playerkit.utils.event.Event;

public class StateError extends Event {
    public final PlayerException e;

    public StateError(Object owner, PlayerException e) {
        super(2009, owner);
        this.e = e;
    }
}
