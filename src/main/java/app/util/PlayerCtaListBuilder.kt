/*
 * Builds the call-to-action items for the reel player panel. getPlayerCtaList prefers the panel
 * options from PlayerSettings' player config. When those are null or empty, it records a non-fatal
 * ListNullOrEmptyException to Crashlytics and falls back to a comma-separated remote config value.
 * Both paths look up each option type in getResourceHolder to pair it with local string, drawable
 * and color ids. Remote config is resolved lazily, only when the fallback path first reads it.
 */
package app.util

import app.config.PlayerSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.model.LocalResourceHolder
import com.prinelix.novel.app.exception.ListNullOrEmptyException
import com.prinelix.novel.app.player.model.ImageHolder
import com.prinelix.novel.app.player.model.PlayerCTAListItem
import com.prinelix.novel.app.player.model.PlayerPanelOption
import com.prinelix.novel.app.player.model.TextHolder
import com.prinelix.novel.app.player.model.reelPanelOptions
import com.prinelix.toons.R

class PlayerCtaListBuilder {

    /**
     * Kotlin's default lazy is synchronized, so provideConfig runs at most once, on the first read
     * of config, and the result is reused afterwards.
     */
    private val configLazy = lazy { provideConfig() }

    private fun buildPanelOptions(options: List<PlayerPanelOption>): List<PlayerCTAListItem> {
        // Emits one item per option, in order, with no filtering. Server texts and icons are
        // paired with local resources, drawables are fixed at 32dp with zero padding, and
        // placeHolder is always the selected text.
        return buildList {
            options.forEach { option ->
                val resourceHolder = getResourceHolder(option.type)
                add(
                    PlayerCTAListItem(
                        type = option.type,
                        // The speed option shows the default rate next to its label
                        defaultTextHolder = if (option.type == "SPEED") {
                            // Example: a defaultText of "Speed" becomes "Speed (1x)", and null
                            // becomes " (1x)". Other types pass their text through unchanged,
                            // possibly null.
                            TextHolder(
                                (option.defaultText ?: "") + " (1x)",
                                resourceHolder.defaultText,
                                option.defaultTextColor
                            )
                        } else {
                            TextHolder(
                                option.defaultText,
                                resourceHolder.defaultText,
                                option.defaultTextColor
                            )
                        },
                        defaultIconHolder = ImageHolder(option.defaultIcon, resourceHolder.defaultIcon),
                        selectedTextHolder = if (option.type == "SPEED") {
                            TextHolder(
                                (option.selectedText ?: "") + " (1x)",
                                resourceHolder.selectedText,
                                option.selectedTextColor
                            )
                        } else {
                            TextHolder(
                                option.selectedText,
                                resourceHolder.selectedText,
                                option.selectedTextColor
                            )
                        },
                        selectedIconHolder = ImageHolder(option.selectedIcon, resourceHolder.selectedIcon),
                        placeHolder = option.selectedText,
                        drawableWidthInDp = 32,
                        drawableHeightInDp = 32,
                        compoundPaddingInPixels = 0,
                        clickUrl = option.clickUrl,
                        tag = option.tag,
                        tooltip = option.tooltip,
                        disabledTooltip = option.disabledTooltip
                    )
                )
            }
        }
    }

    /**
     * Builds items from resource ids only. Entries are trimmed, so "SHARE, LIKE" gives "SHARE"
     * and "LIKE".
     */
    private fun buildDefaultOptions(options: List<String>): List<PlayerCTAListItem> {
        return buildList {
            options.forEach { entry ->
                val option = entry.trim()
                // Blank entries are skipped, so "SHARE,,LIKE" yields two items and an empty config
                // value yields an empty list. Unrecognised types are still added.
                if (option.isNotEmpty()) {
                    val resourceHolder = getResourceHolder(option)
                    add(
                        PlayerCTAListItem(
                            type = option,
                            defaultTextHolder = TextHolder(res = resourceHolder.defaultText),
                            defaultIconHolder = ImageHolder(resId = resourceHolder.defaultIcon),
                            selectedTextHolder = TextHolder(res = resourceHolder.selectedText),
                            selectedIconHolder = ImageHolder(resId = resourceHolder.selectedIcon)
                        )
                    )
                }
            }
        }
    }

    private fun getResourceHolder(type: String): LocalResourceHolder {
        // Matching is exact and case-sensitive. Only LIKE and ADD_LIBRARY pass different ids for
        // the selected state than for the default state. Any type outside the five listed gets a
        // holder of zeros.
        return when (type) {
            "SHARE" -> LocalResourceHolder(
                R.string.M1,
                R.drawable.f1,
                R.string.M1,
                R.drawable.f1,
                R.color.k0,
                R.color.k0
            )

            "LIKE" -> LocalResourceHolder(
                R.string.G0,
                R.drawable.v0,
                R.string.k2,
                R.drawable.x0,
                R.color.k0,
                R.color.Q
            )

            "COMMENT" -> LocalResourceHolder(
                R.string.Z,
                R.drawable.j0,
                R.string.Z,
                R.drawable.j0,
                R.color.k0,
                R.color.k0
            )

            "EPISODES" -> LocalResourceHolder(
                R.string.u0,
                R.drawable.o0,
                R.string.u0,
                R.drawable.o0,
                R.color.k0,
                R.color.k0
            )

            "ADD_LIBRARY" -> LocalResourceHolder(
                R.string.e,
                R.drawable.S,
                R.string.e,
                R.drawable.W,
                R.color.k0,
                R.color.k0
            )

            else -> LocalResourceHolder(0, 0, 0, 0, 0, 0)
        }
    }

    private fun provideConfig(): FirebaseRemoteConfig {
        return RadioLyApplication.getAppContext().firebaseRemoteConfig.get()
    }

    private val config: FirebaseRemoteConfig
        get() = configLazy.value

    /**
     * Config options win whenever at least one is present. Only when the list is null or empty is
     * the remote config fallback read.
     */
    fun getPlayerCtaList(): List<PlayerCTAListItem> {
        val panelOptions = PlayerSettings.getPlayerConfig().reelPanelOptions()

        if (!panelOptions.isNullOrEmpty()) {
            return buildPanelOptions(panelOptions)
        }

        // Recorded as a non-fatal report; execution continues to the fallback.
        FirebaseCrashlytics.getInstance().recordException(
            ListNullOrEmptyException("PlayerCTAList is null or empty, fetching default list")
        )

        // Example: "SHARE, LIKE,COMMENT" splits into "SHARE", " LIKE" and "COMMENT", and
        // buildDefaultOptions trims the leading space.
        val defaultOptions = config.getString("default_reel_player_options").split(",")
        return buildDefaultOptions(defaultOptions)
    }
}
