/*
 * Holds onboarding configuration parsed by Gson: a detail title, named states, an ad deep link, a
 * default language and profile data. Each state carries an active flag and optional props, which
 * hold language choices, supported languages, heading, link texts and an error message.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Kotlin defaults apply only when the object is built from Kotlin; Gson can skip them, so an
 * absent key may still come back null.
 */
data class OnboardingStatesModel(
    @SerializedName("detail_screen_title")
    val detailScreenTitle: String? = "",
    @SerializedName("states")
    val states: ArrayList<State>? = arrayListOf(),
    @SerializedName("ad_deep_link")
    val adDeepLink: String? = "",
    @SerializedName("default_lang")
    val defaultLanguage: String? = "",
    @SerializedName("profile_data")
    val profileData: UserProfileModel? = null
):Serializable {
    /**
     * A state's name and active flag are required.
     */
    data class State(
        @SerializedName("is_active")
        val isActive: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("props")
        val props: Props?
    ) :Serializable{

        /**
         * onbSupportedLang has no default, so a Kotlin caller must always pass it.
         */
        data class Props(
            @SerializedName("languages")
            val languages: ArrayList<LanguageConfigModel>? = arrayListOf(),
            @SerializedName("onb_supported_lang")
            val onbSupportedLang: List<String>,
            @SerializedName("language_screen_heading")
            val languageScreenHeading: String? = "",
            @SerializedName("linkText")
            val linkText: ArrayList<LinkTextOptions>? = arrayListOf(),
            @SerializedName("errorMessage")
            val errorMessage: String? = "",
        ) :Serializable

        /**
         * Each link-text entry pairs a type with display text and a link, all as strings.
         */
        data class LinkTextOptions(
            @SerializedName("type")
            val type: String? = "",
            @SerializedName("text")
            val text: String? = "",
            @SerializedName("link")
            val link: String? = ""
        ) :Serializable
    }
}
