/*
 * Describes the app configuration read from JSON: feature flags, supported and onboarding
 * languages, countries, login options, onboarding screens, campaign mapping, notification and
 * moderation settings, and optional GDPR data. Gson matches each property to the JSON key in its
 * @SerializedName, which often differs from the Kotlin name.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without running the Kotlin constructor, so a key missing from the JSON
 * leaves its property null even when the type is non-null. The default null for gdpr is also not
 * applied. The var properties can be reassigned after parsing.
 */
data class AuthConfigModel(
  @SerializedName("is_micro_pay_enable") val isMicroEnable: Boolean,
  @SerializedName("supported_lang") val supportedLanguages: List<LanguageConfigModel>,
  @SerializedName("analytics_interval") val readerAnalyticsInterval: Int,
  @SerializedName("country_list") val countryList: ArrayList<CountryModel>,
  @SerializedName("onb_supported_lang") val onboardingLanguageList: List<String>,
  @SerializedName("is_native_plans") val isNativePlans: Boolean,
  @SerializedName("is_explore_enabled") val isExploreEnabled: Boolean,
  @SerializedName("skip_login") val skipLogin: Boolean,
  @SerializedName("login_options") val loginOptions: ArrayList<String>,
  @SerializedName("show_review_after") val showReviewAfter: Int,
  @SerializedName("screens") val onboardingScreensModel: OnboardingScreensModel,
  @SerializedName("campaign_map") val campaignMap: HashMap<String,String>,
  @SerializedName("languages_supported_count") val languagesSupported: Int,
  @SerializedName("notif") val notificationConfigurationModel: NotificationConfigurationModel?,
  @SerializedName("is_force_update_available") val isForceUpdateAvailable: Boolean,
  @SerializedName("is_row_coins_enabled") val rowCoinsEnabled: Boolean,
  @SerializedName("report_comment_reasons") var reportCommentReasons: List<DropDownSelectionModel>?,
  @SerializedName("report_user_reasons") var reportUserReasons: List<DropDownSelectionModel>?,
  @SerializedName("block_user_message") var blockUserMessage: String?,
  @SerializedName("unblock_user_message") var unblockUserMessage: String?,
  @SerializedName("quote_image_urls") var quoteImageUrls: List<QuoteBackImageUrl>?,
    @SerializedName("gdpr") val gdpr: GDPRConfig? = null
)
