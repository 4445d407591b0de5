/*
 * Builds the rows for a bottom sheet screen from the current player state. For REEL_PLAYER,
 * buildItems uses the option list from the player config. When that list is null or empty, it
 * reads a comma-separated list of type names from Remote Config under a fixed key. Each recognised
 * type takes its strings and icons from getResourceHolder and its value text from PlayerSettings
 * at call time, so the list is a snapshot that has to be rebuilt after settings change.
 * Unrecognised types are dropped, and COMIC gets no rows.
 */
package app.bottomsheet

import app.bottomsheet2.ContentType
import app.config.PlayerSettings
import app.share.ConnectivityHelper
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.model.LocalResourceHolder
import com.prinelix.novel.app.models.BottomSheetOptions
import com.prinelix.novel.app.player.model.ImageHolder
import com.prinelix.novel.app.player.model.TextHolder
import com.prinelix.novel.app.player.model.reelBottomSheetOptions
import com.prinelix.toons.R

/**
 * Besides the lazy remoteConfig it holds no state, so each call depends only on the current
 * PlayerSettings, player config and Remote Config.
 */
class BottomSheetItemFactory {

    /**
     * Resolved on first access, and only the fallback branch of buildItems touches it.
     */
    private val remoteConfig by lazy {
        RadioLyApplication.getInstance().firebaseRemoteConfigUseCase.get()
    }

    /**
     * Read on every access, so each build sees the current PlayerSettings.playbackSpeedLabel.
     */
    val speedText get() = PlayerSettings.playbackSpeedLabel

    fun getItemsForScreen(screen: ContentType): List<BottomSheetItem> {
        return when (screen) {
            // A null option list becomes empty, which sends buildItems to the Remote Config
            // fallback under this key.
            ContentType.REEL_PLAYER -> buildItems(PlayerSettings.getPlayerConfig().reelBottomSheetOptions() ?: emptyList(), "default_reel_player_bottom_sheet_options")
            // COMIC returns an empty list without reading options or Remote Config.
            ContentType.COMIC -> emptyList()
        }
    }

    /**
     * Rows come out in the order of the options or the config string, and a repeated type gives a
     * repeated row.
     */
    private fun buildItems(options: List<BottomSheetOptions>, remoteConfigKey: String): List<BottomSheetItem> {
        return buildList {
            // This branch wins whenever the list has any element, even if none of its types is
            // recognised; the result is then empty and Remote Config is not read.
            if (options.isNotEmpty()) {
                // Called once per build, and only when building from options.
                ConnectivityHelper.getInstance().refresh()
                // Values are read from PlayerSettings now: SUBTITLE shows primaryStream.second if
                // it is a String, otherwise "Off"; VIDEO_QUALITY shows resolutionLabel or "HD";
                // SPEED shows speedText with R.string.speed_value; SHARE has no value.
                options.forEach { option ->
                    val resourceHolder = getResourceHolder(option.type)
                    // Option text and icon come first, with the local resource as fallback. SPEED
                    // and VIDEO_QUALITY are built disabled here but stay enabled in the Remote
                    // Config path. AUDIO appends " (original)" when secondaryStream.first equals
                    // retryCount, so "X" becomes "X (original)". With no stream it reads
                    // "Original", where the fallback path reads "Off".
                    val item = when (option.type) {
                        "SUBTITLE" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                            value = TextHolder(PlayerSettings.primaryStream?.second as? String ?: "Off", resourceHolder.defaultText)
                        )

                        "MY_LIBRARY" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                            value = TextHolder(option.selectedText, resourceHolder.selectedText)
                        )
                        "AUDIO" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                            value = TextHolder(
                                (PlayerSettings.secondaryStream?.second as? String)?.let {
                                    "$it${if (PlayerSettings.secondaryStream?.first == PlayerSettings.retryCount) " (original)" else ""}"
                                } ?: "Original", resourceHolder.defaultText)
                        )
                        "SPEED" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                            value = TextHolder(speedText, R.string.speed_value),
                            isEnabled = false
                        )

                        "VIDEO_QUALITY" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                            value = TextHolder(PlayerSettings.resolutionLabel ?: "HD", resourceHolder.defaultText),
                            isEnabled = false
                        )
                        "SHARE" -> BottomSheetItem.Regular(
                            regularType = option.type,
                            text = TextHolder(option.defaultText, resourceHolder.defaultText),
                            icon = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon)
                        )
                        else -> null
                    }
                    // Types outside the six handled give null and are skipped, so the result can
                    // be shorter than options.
                    item?.let { add(it) }
                }
            } else {
                // Fallback to Remote Config
                remoteConfig.getString(remoteConfigKey).split(",").forEach { type ->
                    val resourceHolder = getResourceHolder(type)
                    // Tokens are not trimmed, so "SPEED,SHARE" gives two rows while "SPEED, SHARE"
                    // gives only SPEED, because " SHARE" matches no branch; an empty string yields
                    // one empty token and no rows. These rows pass null where the options path
                    // passes the option's own text and icon, keep isEnabled true, and take value
                    // resources such as R.string.subtitles or R.string.audio. AUDIO shows
                    // secondaryStream.second as it is, with no " (original)" suffix.
                    val item = when (type) {
                        "SUBTITLE" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon),
                            value = TextHolder(PlayerSettings.primaryStream?.second as? String ?: "Off", R.string.subtitles)
                        )

                        "MY_LIBRARY" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon),
                            value = TextHolder(null, resourceHolder.selectedText)
                        )
                        "AUDIO" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon),
                            value = TextHolder(PlayerSettings.secondaryStream?.second as? String ?: "Off", R.string.audio)
                        )

                        "SPEED" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon),
                            value = TextHolder(speedText, R.string.speed_value)
                        )

                        "VIDEO_QUALITY" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon),
                            value = TextHolder(PlayerSettings.resolutionLabel ?: "HD", R.string.video_quality)
                        )

                        "SHARE" -> BottomSheetItem.Regular(
                            regularType = type,
                            text = TextHolder(null, resourceHolder.defaultText),
                            icon = ImageHolder(null, resourceHolder.defaultIcon)
                        )

                        else -> null
                    }
                    // Unrecognised tokens are dropped here in the same way as in the options
                    // branch.
                    item?.let { bottomItems -> add(bottomItems) }
                }
            }
        }
    }

    /**
     * Called for every type before the when in buildItems, so unknown types also get the all-zero
     * holder, which is then discarded along with the null item.
     */
    private fun getResourceHolder(type: String): LocalResourceHolder {
        // Every branch uses R.color.bottom_sheet_item_color for both color arguments. Only
        // MY_LIBRARY has a non-zero selected string and selected icon; its selected string becomes
        // the row's value text.
        return when (type) {
            "MY_LIBRARY" -> LocalResourceHolder(
                R.string.my_library,
                R.drawable.ic_my_library,
                R.string.my_library_selected,
                R.drawable.ic_my_library_selected,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )
            "SPEED" -> LocalResourceHolder(
                R.string.playback_speed,
                R.drawable.ic_playback_speed,
                0,
                0,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )
            "AUDIO" -> LocalResourceHolder(
                R.string.audio,
                R.drawable.ic_audio,
                0,
                0,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )
            "SUBTITLE" -> LocalResourceHolder(
                R.string.subtitles,
                R.drawable.ic_subtitles,
                0,
                0,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )

            "VIDEO_QUALITY" -> LocalResourceHolder(
                R.string.video_quality,
                R.drawable.ic_video_quality,
                0,
                0,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )
            "SHARE" -> LocalResourceHolder(
                R.string.share,
                R.drawable.ic_share,
                0,
                0,
                R.color.bottom_sheet_item_color,
                R.color.bottom_sheet_item_color
            )

            else -> LocalResourceHolder(0, 0, 0, 0, 0, 0)
        }
    }
}
