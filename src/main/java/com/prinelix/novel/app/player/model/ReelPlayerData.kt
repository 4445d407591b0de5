package com.prinelix.novel.app.player.model

import json.JsonKey
import com.prinelix.novel.app.models.BottomSheetOptions
import com.prinelix.novel.app.models.DefaultSubtitleConfig

/**
 * Bottom sheet options are read from either "reel_bottom_sheet_options" or
 * "player_bottom_sheet_options". The list fields default to empty lists but stay nullable, so
 * readers still need a null check.
 */
data class ReelPlayerData(
    @JsonKey("reel_panel_options")
    val reelPanelOptions: List<PlayerPanelOption>? = emptyList(),
    @JsonKey(
        "reel_bottom_sheet_options",
        alternate = ["player_bottom_sheet_options"]
    )
    val reelBottomSheetOptions: List<BottomSheetOptions>? = emptyList(),
    @JsonKey("default_subtitle_lang")
    val defaultSubtitleConfig: DefaultSubtitleConfig? = null,
    @JsonKey("restrict_bg_playback")
    val restrictBgPlayback: Boolean?=null,
    @JsonKey("snackbars")
    var snackbars:Snackbars?=null,
    @JsonKey("playback_lang_sheet")
    var playbackLangSheet:PlaybackLangSheet?=null,
    @JsonKey("default_key")
    var defaultKey:String?=null,
    @JsonKey("default_selected_audio_lang")
    var defaultSelectedAudioLang:Int?=null,
    @JsonKey("byteplus_language_id_map")
    var bytePlusLanguageMap:Map<String,BytePlusLanguageObject>?=null

) {

    /**
     * Every field may be null, so callers cannot assume code, desc or bpCode is present.
     */
    data class BytePlusLanguageObject(
        @JsonKey("code")
        var code: String?=null,
        @JsonKey("desc")
        var desc: String?=null,
        @JsonKey("bp_code")
        var bpCode: String?=null
    )

    /**
     * languages cannot be null and starts as an empty list, so a sheet with no languages has zero
     * entries rather than null.
     */
    data class PlaybackLangSheet(
        @JsonKey("title")
        var title: String?=null,
        @JsonKey("sub_title")
        var subTitle:String?=null,
        @JsonKey("languages")
        var languages:ArrayList<Languages> = arrayListOf()

    )

    data class Languages(
        @JsonKey("lang_id")
        var langId: Int?=null,
        @JsonKey("desc")
        var desc:String?=null,
    )

    data class Snackbars(
        @JsonKey("multi_lang_notif")
        var multiLangNotif: String?=null,
        @JsonKey("original_msg")
        var originalMsg: String?=null,
        @JsonKey("no_network_notif")
        var noNetworkNotif: String?=null,
    )
}
