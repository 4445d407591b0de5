package com.prinelix.novel.app.player.model

/**
 * Which of a player CTA's holders is shown.
 */
enum class SelectionType {
    NotSelected,
    Selected,
    TemporarySelected
}
