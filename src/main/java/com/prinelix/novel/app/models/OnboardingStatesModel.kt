package com.prinelix.novel.app.models

import serialization.JsonKey
import java.io.Serializable

/**
 * Every property stays nullable despite its default, so callers must still handle null.
 */
data class OnboardingStatesModel(
    @JsonKey("detail_screen_title")
    val detailScreenTitle: String? = "",
    @JsonKey("states")
    val states: ArrayList<State>? = arrayListOf(),
    @JsonKey("ad_deep_link")
    val adDeepLink: String? = "",
    @JsonKey("default_lang")
    val defaultLanguage: String? = "",
    @JsonKey("profile_data")
    val profileData: UserProfileModel? = null
):Serializable {
    /**
     * Nested types implement Serializable so they do not break java.io serialization of the outer
     * model.
     */
    data class State(
        @JsonKey("is_active")
        val isActive: Boolean,
        @JsonKey("name")
        val name: String,
        @JsonKey("props")
        val props: Props?
    ) :Serializable{

        /**
         * Keys mix snake_case and camelCase and must match the payload exactly; onbSupportedLang
         * alone has no default.
         */
        data class Props(
            @JsonKey("languages")
            val languages: ArrayList<LanguageConfigModel>? = arrayListOf(),
            @JsonKey("onb_supported_lang")
            val onbSupportedLang: List<String>,
            @JsonKey("language_screen_heading")
            val languageScreenHeading: String? = "",
            @JsonKey("linkText")
            val linkText: ArrayList<LinkTextOptions>? = arrayListOf(),
            @JsonKey("errorMessage")
            val errorMessage: String? = "",
        ) :Serializable

        data class LinkTextOptions(
            @JsonKey("type")
            val type: String? = "",
            @JsonKey("text")
            val text: String? = "",
            @JsonKey("link")
            val link: String? = ""
        ) :Serializable
    }
}
