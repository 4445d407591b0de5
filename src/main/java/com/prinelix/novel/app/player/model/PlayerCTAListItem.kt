/*
 * Describes one call-to-action button in the player panel, holding a text and an icon for the
 * default, selected and temporary selected states. convert builds an item from a PlayerPanelOption
 * with sizes given by the caller, and getPair then uses the mutable selectionType to pick which
 * text and icon to show.
 */
package com.prinelix.novel.app.player.model

import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.UITagModel

data class PlayerCTAListItem constructor(
    @PlayerCTAType val type: String,
    var defaultTextHolder: TextHolder,
    val defaultIconHolder: ImageHolder,
    var selectedTextHolder: TextHolder,
    val selectedIconHolder: ImageHolder,
    val temporarySelectedTextHolder: TextHolder? = null,
    val temporarySelectedIconHolder: ImageHolder? = null,

    val placeHolder: String? = null,
    val drawableWidthInDp: Int = 22,
    val drawableHeightInDp: Int = 22,
    val compoundPaddingInPixels: Int = 8,
    val clickUrl: String? = null,
    var tag: UITagModel? = null,
    val tooltip: Tooltip? = null,
    val disabledTooltip: Tooltip? = null,

    ) {
    /**
     * Drives getPair: set TemporarySelected only when both temporary holders are non-null, or
     * getPair throws a NullPointerException.
     */
    var selectionType: SelectionType = SelectionType.NotSelected
    var isEnabled = true

    /**
     * Worked out again on each read: only COMMENT, SPEED and VIDEO_QUALITY map to an id, so LIKE
     * or SHARE give null.
     */
    val analyticsViewId: String?
        get() = when (type) {
            PlayerCTAType.COMMENT -> "comments"
            PlayerCTAType.SPEED -> "playback_speed"
            PlayerCTAType.VIDEO_QUALITY -> "video_quality"
            else -> null
        }

    companion object {

        /**
         * Leaves both temporary holders null, so items built here must never be set to
         * TemporarySelected; placeHolder reuses the selected text.
         */
        fun convert(
            item: PlayerPanelOption,
            drawableWidthInDp: Int,
            drawableHeightInDp: Int,
            compoundPaddingInPixels: Int
        ) =
            PlayerCTAListItem(
                type = item.type,
                defaultIconHolder = ImageHolder(item.defaultIcon),
                defaultTextHolder = TextHolder(item.defaultText),
                selectedIconHolder = ImageHolder(item.selectedIcon),
                selectedTextHolder = TextHolder(item.selectedText),
                placeHolder = item.selectedText,
                drawableWidthInDp = drawableWidthInDp,
                drawableHeightInDp = drawableHeightInDp,
                compoundPaddingInPixels = compoundPaddingInPixels,
                clickUrl = item.clickUrl,
                tag = item.tag,
                tooltip = item.tooltip,
                disabledTooltip = item.disabledTooltip,
            )
    }
}

/**
 * Has no else branch, so a new SelectionType value needs its own case here before this compiles.
 */
fun PlayerCTAListItem.getPair(): Pair<TextHolder, ImageHolder> {
    return when (selectionType) {
        SelectionType.NotSelected -> Pair(defaultTextHolder, defaultIconHolder)
        SelectionType.Selected -> Pair(selectedTextHolder, selectedIconHolder)
        SelectionType.TemporarySelected -> Pair(temporarySelectedTextHolder!!, temporarySelectedIconHolder!!)
    }
}
