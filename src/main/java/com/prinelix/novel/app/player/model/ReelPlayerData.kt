/*
 * Holds player settings that Gson fills from JSON: panel and bottom-sheet option lists, subtitle
 * and audio language defaults, a background-playback flag, snackbar texts, a language picker sheet
 * and a map of language entries. The nested types only carry data.
 */
package com.prinelix.novel.app.player.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.BottomSheetOptions
import com.prinelix.novel.app.models.DefaultSubtitleConfig

/**
 * Every parameter has a default, so a no-arg constructor exists and absent keys keep these
 * defaults, but an explicit JSON null still gives null. The bottom-sheet list accepts either of
 * its two keys, and if both appear, the one read last wins.
 */
data class ReelPlayerData(
    @SerializedName("reel_panel_options")
    val reelPanelOptions: List<PlayerPanelOption>? = emptyList(),
    @SerializedName(
        "reel_bottom_sheet_options",
        alternate = ["player_bottom_sheet_options"]
    )
    val reelBottomSheetOptions: List<BottomSheetOptions>? = emptyList(),
    @SerializedName("default_subtitle_lang")
    val defaultSubtitleConfig: DefaultSubtitleConfig? = null,
    @SerializedName("restrict_bg_playback")
    val restrictBgPlayback: Boolean?=null,
    @SerializedName("snackbars")
    var snackbars:Snackbars?=null,
    @SerializedName("playback_lang_sheet")
    var playbackLangSheet:PlaybackLangSheet?=null,
    @SerializedName("default_key")
    var defaultKey:String?=null,
    @SerializedName("default_selected_audio_lang")
    var defaultSelectedAudioLang:Int?=null,
    @SerializedName("byteplus_language_id_map")
    var bytePlusLanguageMap:Map<String,BytePlusLanguageObject>?=null

) {

    /**
     * Values of bytePlusLanguageMap, each found under a string key of that JSON object.
     */
    data class BytePlusLanguageObject(
        @SerializedName("code")
        var code: String?=null,
        @SerializedName("desc")
        var desc: String?=null,
        @SerializedName("bp_code")
        var bpCode: String?=null
    )

    /**
     * languages is declared non-null, yet a JSON null for that key still stores null through
     * reflection.
     */
    data class PlaybackLangSheet(
        @SerializedName("title")
        var title: String?=null,
        @SerializedName("sub_title")
        var subTitle:String?=null,
        @SerializedName("languages")
        var languages:ArrayList<Languages> = arrayListOf()

    )

    data class Languages(
        @SerializedName("lang_id")
        var langId: Int?=null,
        @SerializedName("desc")
        var desc:String?=null,
    )

    data class Snackbars(
        @SerializedName("multi_lang_notif")
        var multiLangNotif: String?=null,
        @SerializedName("original_msg")
        var originalMsg: String?=null,
        @SerializedName("no_network_notif")
        var noNetworkNotif: String?=null,
    )
}
