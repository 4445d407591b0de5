/*
 * Keeps process-wide playback state in public properties and private fields with Java-style
 * accessors. Nothing is validated or synchronized, and each value stays until it is overwritten.
 */
package app.config

import com.prinelix.novel.app.player.model.PlayerConfig

object PlayerSettings {
    private var playerFlag: Boolean = false
    var streams = emptyList<Any>()
    var primaryStream: Pair<Any, Any>? = null
    var secondaryStream: Pair<Any, Any>? = null
    var token: String? = null
    var retryCount: Int? = null
    var region: String? = null
    var sessionId: String? = null
    var playbackSpeedLabel: String? = null
    var resolutionLabel: String? = null
    var deviceId: String? = null

    /**
     * getExtras hands back this stored map itself, and setExtras replaces the reference.
     */
    private var extras: Map<Any, Any>? = null
    fun getExtras(): Map<Any, Any>? {
        return extras
    }

    fun setExtras(extras: Map<Any, Any>?) {
        this.extras = extras
    }


    /**
     * Starts as a default-constructed PlayerConfig, so getPlayerConfig does not return null unless
     * a setter replaces it.
     */
    private var playerConfig = PlayerConfig()

    fun getPlayerConfig(): PlayerConfig {
        return playerConfig
    }

    fun setPlayerConfig(playerConfig: PlayerConfig) {
        this.playerConfig = playerConfig
    }

    /**
     * Stays null until setPlayerLimit is called, and the getter returns it unchanged.
     */
    private var playerLimit: Int? = null
    private var extraCache = mutableMapOf<Any, Any>()

    fun getPlayerLimit(): Int? {
        return playerLimit
    }

    fun setPlayerLimit(playerLimit: Int?) {
        this.playerLimit = playerLimit
    }

    fun isPlayerFlag(): Boolean {
        return playerFlag
    }

    fun setPlayerFlag(playerFlag: Boolean) {
        this.playerFlag = playerFlag
    }


}
