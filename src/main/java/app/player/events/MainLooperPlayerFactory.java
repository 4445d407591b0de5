/*
 * Builds a DefaultPlayer around a new PlayerEngine for each MediaInfo, bound to the main looper,
 * using the application context rather than the context passed to the constructor.
 */
package app.player.events;

import android.content.Context;
import android.os.Looper;

import i2.DefaultPlayer;
import i2.PlayerBuilder;
import n.PlayerEngine;
import o2.MediaInfo;

/**
 * PlayerFactory that creates a DefaultPlayer
 * running on the main looper.
 */
class MainLooperPlayerFactory implements PlayerBuilder.PlayerFactory {
    private final Context appContext;

    MainLooperPlayerFactory(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public PlayerBuilder createPlayer(MediaInfo info) {
        PlayerEngine player = new PlayerEngine(appContext, info);
        return new DefaultPlayer(appContext, player, Looper.getMainLooper());
    }
}
