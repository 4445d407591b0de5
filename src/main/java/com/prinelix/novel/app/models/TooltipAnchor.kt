/*
 * Names the UI spots a tooltip can be anchored to, and each constant carries a string value.
 */
package com.prinelix.novel.app.models

/**
 * In every constant the value is the same as the constant's name, so looking up by value or by
 * name gives the same text.
 */
enum class TooltipAnchor(val value: String) {
    MANUAL("MANUAL"),
    STREAK("STREAK"),
    MORE("MORE"),
    RETURN("RETURN"),
    AUTO_DEBIT_TOGGLE("AUTO_DEBIT_TOGGLE"),
	OPTION_MENU("OPTION_MENU"),	
    REFERRAL("REFERRAL"),
    PLAYER_TITLE_ICON("PLAYER_TITLE_ICON"),
    MY_STORE_HELP("MY_STORE_HELP"),
    MY_STORE_WALLET("MY_STORE_WALLET"),
    AD_FREE_TIME("AD_FREE_TIME"),
    DEVICE_BTN("DEVICE_BTN"),
    MINI_PLAYER_PANEL_GAMES("MINI_PLAYER_PANEL_GAMES"),
    PLAYER_PANEL_GAMES("PLAYER_PANEL_GAMES"),
    COIN_PLAN_INFO("COIN_PLAN_INFO"),
	PLAYBACK_SPEED_CTA("PLAYBACK_SPEED_CTA"),
    PREVIEW_INFO("PREVIEW_INFO"),
    READLIST("READLIST"),
    TOGGLE("TOGGLE"),
    EPISODE_INFO("EPISODE_INFO")
    }
