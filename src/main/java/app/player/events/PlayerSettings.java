/*
 * Serializable holder for a media source, an enabled flag, a level and a size target.
 */
package app.player.events;

import java.io.Serializable;

import l2.PlayerSizeConfig;
import o2.MediaSource;

public class PlayerSettings implements Serializable {

    public MediaSource source;
    public boolean enabled;
    public int level;
    public PlayerSizeConfig target;
}
