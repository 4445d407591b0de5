/*
 * Holds one fixed, read-only set of event parameter key names; membership checks against it are
 * exact, case-sensitive string matches.
 */
package com.prinelix.novel.app.models

object ClarityParams {
    @JvmStatic
    val CLARITY_WHITELIST_EVENTS = setOf(
        // Identity/context essentials
        "screen_name", "view_id", "view_type", "entity_type", "entity_id",
        "comic_id", "episode_id", "comic_title", "episode_name",

        // Source/analytics context
        "source", "module_name",

        // Ad context
        "ad_type", "ad_server",

        // Errors
        "error_type", "error_code", "error_message",

        // Payments and timing
        "order_id", "currency", "duration", "load_time",

        "amount"
    )
}
