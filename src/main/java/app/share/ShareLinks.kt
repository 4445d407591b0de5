/*
 * Builds share links through the AppsFlyer share API for chapters, topics, the app itself, novels,
 * user profiles, review comments, shows, stories and navigation tabs. Each share method gets a
 * fresh LinkGenerator from ShareInviteHelper and sets a channel and campaign. It adds open-graph
 * preview fields and entity query parameters, sets a base deep link plus a percent-encoded
 * deep_link_value, and some methods also attach a Gson-serialized AppsFlyerDeeplinkConfig as
 * af_sub1. generateLink delivers its outcome to a ResponseListener: on success it hands the link
 * to the caller's onLinkCreate and then logs the invite with the generator's parameters, and on
 * error it only records the message to Crashlytics.
 */
package app.share

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

/**
 * A stateless singleton: every call builds and configures its own generator, so two shares running
 * at the same time never see each other's parameters. The only outside state read is CommonLib and
 * the application instance.
 */
object ShareLinks {

    /**
     * Creates a share link for a chapter
     */
    fun shareChapter(
        activity: Context,
        entityId: String?,
        episodeId: String?,
        sequenceNo: String?,
        ogTitle: String?,
        ogDescription: String?,
        ogImage: String?,
        campaign: String?,
        moduleName: String?,
        moduleId: String?,
        modulePosition: String?,
        algoName: String?,
        source: String?,
        appChosen: String? = "native",
        entityType: String? = "episode",
        onLinkCreate: (String) -> Unit
    ) {
        // Any exception thrown while building the link is caught below and sent to Crashlytics,
        // and onLinkCreate is then never called, so a caller waiting for a link gets no callback
        // at all.
        try {

            // The generator is built from the application context. The activity argument is used
            // only at generateLink and in ChapterListener's logInvite.
            val generator = ShareInviteHelper.generateInviteUrl(
                RadioLyApplication.instance.applicationContext
            )
            // Chapter and novel links use the channel "more"; every other share method in this
            // object uses "whatsapp".
            generator.setChannel("more")
            // The caller's campaign is used as given, even when null, and is also repeated as the
            // cf_campaign query parameter below.
            generator.setCampaign(campaign)
            
            // Common query parameters
            generator.addParameter("cf_campaign", campaign)
            generator.addParameter("af_force_deeplink", "true")
            generator.addParameter("is_retargeting", "true")
            // Kotlin default arguments apply only when an argument is left out, so the elvis
            // fallback is what covers an explicit null title passed by a caller.
            generator.addParameter(
                "af_og_title",
                ogTitle ?: "Pocket Toons"
            )
            // A null description falls back to the shared default string resource, the same one
            // shareNovel uses.
            generator.addParameter(
                "af_og_description",
                ogDescription ?: RadioLyApplication.instance.applicationContext.getString(
                    R.string.share_default_description
                )
            )
            generator.addParameter(
                "af_og_image",
                ogImage
            )

            // AppsFlyer optional parameters as query params
            generator.addParameter("module_name", moduleName)
            generator.addParameter("module_id", moduleId)
            generator.addParameter("module_position", modulePosition)
            generator.addParameter("algo_name", algoName)
            generator.addParameter("entity_type", entityType)
            // The same entity type goes out under two keys, entity_type and af_entity_type; with
            // the default argument both read "episode".
            generator.addParameter("af_entity_type", entityType)
            generator.addParameter("entity_id", entityId)

            // Episode-specific parameters
            generator.addParameter("episode_id", episodeId)
            // sequenceNo is passed as a string, so any number formatting is up to the caller.
            generator.addParameter("sequence_no", sequenceNo)

            // Additional analytics parameters
            if (isNotEmpty(CommonLib.getUid())) {
                generator.addParameter("af_referrer_uid", CommonLib.getUid())
            }
            // This timestamp and the one written into the config below come from separate
            // currentTimeMillis calls, so they can differ by a few milliseconds.
            generator.addParameter("link_creation_time", System.currentTimeMillis().toString())
            if (isNotEmpty(CommonLib.getDeviceId())) {
                generator.addParameter("referrer_device_id", CommonLib.getDeviceId())
            }
            // source is added only when isNotEmpty accepts it; the same check guards the config's
            // source field below.
            if (isNotEmpty(source)) {
                generator.addParameter("source", source)
            }

            // Create deeplink value (URL-encoded for AppsFlyer)
            val deepLinkParams =
                "entity_type%3D$entityType%26entity_id%3D$entityId%26episode_id%3D$episodeId%26sequence_no%3D$sequenceNo%26module_name%3D$moduleName"

            // Create AppsFlyerDeeplinkConfig for af_sub1
            val deeplinkConfig = AppsFlyerDeeplinkConfig()
            // The config repeats the creation time, device id, source and app choice inside one
            // JSON value, so they travel together in af_sub1 as well as in the separate query
            // parameters.
            deeplinkConfig.linkCreationTime = System.currentTimeMillis().toString()
            if (isNotEmpty(CommonLib.getDeviceId())) {
                deeplinkConfig.referrerDeviceId = CommonLib.getDeviceId()
            }
            if (isNotEmpty(source)) {
                deeplinkConfig.source = source
            }
            // With the default argument appChosen is "native", so the field is set unless the
            // caller passes null or a value isNotEmpty rejects.
            if (isNotEmpty(appChosen)) {
                deeplinkConfig.appChosen = appChosen
            }
            // The deep link value is the base deep link in percent-encoded form followed by the
            // encoded query; %3D stands for '=' and %26 for '&'. Kotlin string templates write a
            // null argument as the text "null", so entityId 42 with a null sequenceNo gives
            // "...entity_id%3D42...sequence_no%3Dnull...".
            deeplinkConfig.deeplinkValue = "pockettoons%3A%2F%2Fopen%3F$deepLinkParams"
            
            // Gson turns the config into a JSON string that is stored as one query value; with
            // Gson's default settings, fields still null are left out of the JSON.
            generator.addParameter("af_sub1", Gson().toJson(deeplinkConfig))
            
            // Set base deeplink without parameters
            generator.setBaseDeeplink("pockettoons://open")
            
            // Set deep_link_value parameter separately
            generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

            // The link reaches the caller only through onLinkCreate inside ChapterListener; this
            // method itself returns nothing and may return before the link exists.
            generator.generateLink(activity, ChapterListener(onLinkCreate, activity, generator))
        } catch (e: Exception) {
            // The original exception is kept as the cause, so Crashlytics shows both the
            // chapter-specific message and the underlying stack trace.
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error generating chapter link: ${e.message}", e)
            )
        }
    }

    /**
     * Listener for chapter sharing
     */
    private class ChapterListener(
        private val onLinkCreate: (String) -> Unit,
        private val activity: Context,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Receives the generated link; the generator is kept so its final userParams can be logged
         * with the invite.
         */
        override fun onResponse(s: String) {

            // onLinkCreate runs before logInvite, so if the callback throws, the invite is never
            // logged.
            onLinkCreate(s)
            // The channel label passed to logInvite is the fixed text "currentChannel", not the
            // channel set on the generator.
            ShareInviteHelper.logInvite(activity, "currentChannel", generator.userParams)
        }

        /**
         * A failed generation never calls onLinkCreate, so the caller gets neither a link nor an
         * error signal.
         */
        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Creates a share link for a topic
     */
    fun shareTopic(topicId: String, referee: String?, chartImageUrl: String, onLinkCreate: (String) -> Unit) {

        // Unlike the chapter, novel, profile, review and tab methods, this one has no try block,
        // so an exception while building the link propagates to the caller.
        val generator = ShareInviteHelper.generateInviteUrl(
            RadioLyApplication.instance.applicationContext
        )
        generator.setChannel("whatsapp")
        // When referral is enabled, every link built with this check is tagged
        // "referral-campaign"; otherwise topic links always use "default".
        generator.setCampaign(
            if (CommonLib.isReferralEnabled())
                "referral-campaign"
            else
                "default"
        )

        // Common query parameters
        generator.addParameter("af_force_deeplink", "true")
        generator.addParameter("is_retargeting", "true")
        // Topic links always carry fixed preview text and image, whatever the topic is.
        generator.addParameter("af_og_title", "Pocket Toons")
        generator.addParameter("af_og_description", "Check out Top Comics.")
        generator.addParameter("af_og_image", "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp")

        // AppsFlyer parameters as query params
        generator.addParameter("entity_type", "topic")
        generator.addParameter("entity_id", topicId)
        // referee may be null and is passed to addParameter as is.
        generator.addParameter("referee", referee)
        // In the deep link value below, chartImageUrl goes through Uri.encode twice because the
        // surrounding separators there are already written encoded once; a '/' becomes %2F and
        // then %252F, so it stays encoded inside that value.
        generator.addParameter("chart_image_url", chartImageUrl)

        // Create deeplink value (URL-encoded for AppsFlyer)
        val deepLinkParams =
            "entity_type%3Dtopic%26entity_id%3D$topicId%26referee%3D$referee%26chart_image_url%3D${Uri.encode(Uri.encode(chartImageUrl))}"
        
        // Set base deeplink without parameters
        generator.setBaseDeeplink("pockettoons://open")
        
        // Set deep_link_value parameter separately
        generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

        // TopicListener needs the generator only to read its userParams once the link arrives.
        val topicListener = TopicListener(onLinkCreate, generator)
        // The application instance is passed as the context here, as in every method except
        // shareChapter.
        generator.generateLink(RadioLyApplication.instance, topicListener)
    }

    /**
     * Listener for topic sharing
     */
    private class TopicListener(
        private val onLinkCreate: (String) -> Unit,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Same order as the other listeners: the link goes to the caller first, then the invite is
         * logged.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            // Errors are only recorded, with the library's message wrapped in a plain Throwable.
            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Creates a share link for the app
     */
    fun shareApp(campaign: String?, appChosen: String = "native", onLinkCreate: (String) -> Unit) {


        // The app link carries no entity parameters, so opening it only reaches the base deep
        // link.
        val generator = ShareInviteHelper.generateInviteUrl(
            RadioLyApplication.instance.applicationContext
        )
        generator.setChannel("whatsapp")
        // The caller's campaign is used only when referral is disabled, and may then be null.
        generator.setCampaign(
            if (CommonLib.isReferralEnabled())
                "referral-campaign"
            else
                campaign
        )

        // Common query parameters
        generator.addParameter("af_force_deeplink", "true")
        generator.addParameter("is_retargeting", "true")
        generator.addParameter("af_og_title", "Pocket Toons")
        generator.addParameter("af_og_description", "Enjoy a world of comics with Pocket Toons!")
        generator.addParameter("af_og_image", "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp")

        // Set base deeplink without parameters
        generator.setBaseDeeplink("pockettoons://open")
        
        // Set deep_link_value parameter separately
        generator.addParameter("deep_link_value", "pockettoons://open")

        // Like shareTopic, this method has no try block, so exceptions reach the caller.
        val appListener = AppListener(onLinkCreate, generator)
        generator.generateLink(RadioLyApplication.instance, appListener)
    }

    /**
     * Creates a share link for a novel
     */
    fun shareNovel(
        entityId: String?,
        imageUrl: String?,
        moduleName: String?,
        ogTitle: String?,
        ogDescription: String?,
        campaign: String?,
        source: String?,
        appChosen: String? = "native",
        onLinkCreate: (String) -> Unit
    ) {
        // Exceptions while building the link are caught and recorded below, and onLinkCreate is
        // then not called.
        try {

            val generator = ShareInviteHelper.generateInviteUrl(
                RadioLyApplication.instance.applicationContext
            )
            generator.setChannel("more")
            // As in shareChapter, the campaign is used both as the AppsFlyer campaign and as
            // cf_campaign.
            generator.setCampaign(campaign)
            
            // Common query parameters
            generator.addParameter("cf_campaign", campaign)
            generator.addParameter("af_force_deeplink", "true")
            generator.addParameter("is_retargeting", "true")
            // The query timestamp and the one in the config below are taken separately and can
            // differ slightly.
            generator.addParameter("link_creation_time", System.currentTimeMillis().toString())
            if (isNotEmpty(CommonLib.getDeviceId())) {
                generator.addParameter("referrer_device_id", CommonLib.getDeviceId())
            }
            if (isNotEmpty(CommonLib.getUid())) {
                generator.addParameter("af_referrer_uid", CommonLib.getUid())
            }
            if (isNotEmpty(source)) {
                generator.addParameter("source", source)
            }
            // A null title falls back to the fixed app name, as in shareChapter.
            generator.addParameter(
                "af_og_title", ogTitle ?: "Pocket Toons"
            )
            generator.addParameter(
                "af_og_description", ogDescription
                    ?: RadioLyApplication.instance.applicationContext.getString(R.string.share_default_description)
            )
            // ShareHelper.shareBook hands on a book without a cover image as null, which AppsFlyer can't encode.
            imageUrl?.let { generator.addParameter("af_og_image", it) }

            // AppsFlyer parameters as query params
            generator.addParameter("module_name", moduleName)
            // The entity type is fixed for every novel link and written under both entity_type and
            // af_entity_type.
            generator.addParameter("entity_type", "comic_book")
            generator.addParameter("af_entity_type", "comic_book")
            // A null entityId is passed to addParameter as is, but appears as the text "null" in
            // the deep link value below.
            generator.addParameter("entity_id", entityId)

            // Create deeplink value (URL-encoded for AppsFlyer)
            val deepLinkParams =
                "entity_type%3Dbook%26entity_id%3D$entityId%26module_name%3D$moduleName"

            // Create AppsFlyerDeeplinkConfig for af_sub1
            val deeplinkConfig = AppsFlyerDeeplinkConfig()
            // The config carries the creation time, device id, source and app choice into af_sub1,
            // as in shareChapter.
            deeplinkConfig.linkCreationTime = System.currentTimeMillis().toString()
            if (isNotEmpty(CommonLib.getDeviceId())) {
                deeplinkConfig.referrerDeviceId = CommonLib.getDeviceId()
            }
            if (isNotEmpty(source)) {
                deeplinkConfig.source = source
            }
            // With the default argument the app choice is "native".
            if (isNotEmpty(appChosen)) {
                deeplinkConfig.appChosen = appChosen
            }
            deeplinkConfig.deeplinkValue = "pockettoons%3A%2F%2Fopen%3F$deepLinkParams"
            
            // The JSON is stored as a single af_sub1 value; Gson's default settings leave out
            // fields that are still null.
            generator.addParameter("af_sub1", Gson().toJson(deeplinkConfig))
            
            // Set base deeplink without parameters
            generator.setBaseDeeplink("pockettoons://open")
            
            // Set deep_link_value parameter separately
            generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

            // NovelListener behaves like the other listeners: link to the caller, then logInvite.
            val novelListener = NovelListener(onLinkCreate, generator)
            generator.generateLink(RadioLyApplication.instance, novelListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error generating novel link: ${e.message}", e)
            )
        }
    }

    /**
     * Creates a share link for a user profile
     */
    fun shareProfile(
        entityId: String?,
        source: String?,
        displayName: String? = "Anonymous",
        imageUrl: String? = null,
        ogDescription: String? = null,
        appChosen: String? = "native",
        onLinkCreate: (String) -> Unit
    ) {
        // Failures while building are recorded below and the caller gets no callback.
        try {

            val generator = ShareInviteHelper.generateInviteUrl(
                RadioLyApplication.instance.applicationContext
            )
            generator.setChannel("whatsapp")
            // With referral disabled, profile links always use the "default" campaign.
            generator.setCampaign(
                if (CommonLib.isReferralEnabled())
                    "referral-campaign"
                else
                    "default"
            )

            // Common query parameters
            generator.addParameter("af_force_deeplink", "true")
            generator.addParameter("is_retargeting", "true")
            // The display name is formatted into a string resource; both an omitted argument and
            // an explicit null end up as "Anonymous".
            generator.addParameter(
                "af_og_title",
                RadioLyApplication.instance.applicationContext.getString(
                    R.string.share_profile_title,
                    displayName ?: "Anonymous"
                )
            )
            // A missing description becomes an empty string rather than a default text.
            generator.addParameter(
                "af_og_description",
                ogDescription
                    ?: ""
            )
            // Without a profile image the link falls back to the same fixed logo used by the other
            // methods.
            generator.addParameter(
                "af_og_image",
                imageUrl
                    ?: "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp"
            )

            // AppsFlyer parameters as query params
            generator.addParameter("entity_type", "user")
            generator.addParameter("entity_id", entityId)
            // The profile owner's id is sent both as entity_id and as referee, in the query
            // parameters and in the deep link value.
            generator.addParameter("referee", entityId)
            // Separate timestamp call from the config's, so the two values can differ by a few
            // milliseconds.
            generator.addParameter("link_creation_time", System.currentTimeMillis().toString())
            if (isNotEmpty(CommonLib.getDeviceId())) {
                generator.addParameter("referrer_device_id", CommonLib.getDeviceId())
            }
            if (isNotEmpty(source)) {
                generator.addParameter("source", source)
            }

            // Create deeplink value (URL-encoded for AppsFlyer)
            val deepLinkParams = "entity_type%3Duser%26entity_id%3D$entityId%26referee%3D$entityId"


            // The config is filled the same way as in shareChapter and shareNovel and ends up in
            // af_sub1.
            val deeplinkConfig = AppsFlyerDeeplinkConfig()
            deeplinkConfig.linkCreationTime = System.currentTimeMillis().toString()
            if (isNotEmpty(CommonLib.getDeviceId())) {
                deeplinkConfig.referrerDeviceId = CommonLib.getDeviceId()
            }
            if (isNotEmpty(source)) {
                deeplinkConfig.source = source
            }
            if (isNotEmpty(appChosen)) {
                deeplinkConfig.appChosen = appChosen
            }
            // A null entityId shows up as the text "null" in both the entity_id and referee parts
            // of this value.
            deeplinkConfig.deeplinkValue = "pockettoons%3A%2F%2Fopen%3F$deepLinkParams"
            
            generator.addParameter("af_sub1", Gson().toJson(deeplinkConfig))
            
            // Set base deeplink without parameters
            generator.setBaseDeeplink("pockettoons://open")
            
            // Set deep_link_value parameter separately
            generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

            // entityId is passed on so the listener can tell whether the link belongs to the
            // current user.
            val profileListener = ProfileListener(onLinkCreate, entityId, generator)
            generator.generateLink(RadioLyApplication.instance, profileListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error generating profile link: ${e.message}", e)
            )
        }
    }

    /**
     * Creates a share link for a review comment
     */
    fun shareReview(
        campaign: String?,
        comicId: String?,
        commentId: String?,
        replyCommentId: String?,
        ogDescription: String?,
        displayName: String?,
        imageUrl: String?,
        onLinkCreate: (String) -> Unit
    ) {
        // Build failures are caught and recorded below; onLinkCreate is then not called.
        try {

            val generator = ShareInviteHelper.generateInviteUrl(
                RadioLyApplication.instance.applicationContext
            )
            generator.setChannel("whatsapp")
            // The caller's campaign is used only when referral is disabled; it also decides below
            // whether entity parameters are added.
            generator.setCampaign(
                if (CommonLib.isReferralEnabled())
                    "referral-campaign"
                else
                    campaign
            )

            // Common query parameters
            generator.addParameter("af_force_deeplink", "true")
            generator.addParameter("is_retargeting", "true")
            // A null display name is formatted into the title as an empty string.
            generator.addParameter(
                "af_og_title",
                RadioLyApplication.instance.applicationContext.getString(
                    R.string.share_review_title,
                    displayName ?: ""
                )
            )
            generator.addParameter("af_og_description", ogDescription)
            generator.addParameter(
                "af_og_image",
                imageUrl
                    ?: "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp"
            )

            // AppsFlyer parameters as query params
            if (campaign == "invite_comment") {
                // These entity parameters are added only when the campaign is exactly
                // "invite_comment"; any other campaign produces a link with preview fields and the
                // deep link value but no entity query parameters.
                generator.addParameter("entity_type", "invite_comment")
                generator.addParameter("comic_id", comicId)
                generator.addParameter("entity_id", commentId)
                // reply_comment_id is added only when isNotEmpty accepts it, so a top-level
                // comment share carries just comic_id and entity_id.
                if (isNotEmpty(replyCommentId)) {
                    generator.addParameter("reply_comment_id", replyCommentId)
                }
            }

            // Create deeplink value (URL-encoded for AppsFlyer)
            val deepLinkParams = "entity_type%3Dinvite_comment%26book_id%3D$comicId%26comment_id%3D$commentId"
            
            // Set base deeplink without parameters
            generator.setBaseDeeplink("pockettoons://open")
            
            // Set deep_link_value parameter separately
            generator.addParameter("deep_link_value", deepLinkParams)

            // ReviewListener hands the link to onLinkCreate and then logs the invite.
            val reviewListener = ReviewListener(onLinkCreate, generator)
            generator.generateLink(RadioLyApplication.instance, reviewListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error generating review link: ${e.message}", e)
            )
        }
    }

    /**
     * Shares a show from a StoryModel; a null model still produces a link, with a null entity_id
     * parameter and the text "null" in the deep link value. No try block surrounds it, so
     * exceptions reach the caller.
     */
    fun shareShow(model: StoryModel?, onLinkCreate: (String) -> Unit) {


        val generator = ShareInviteHelper.generateInviteUrl(
            RadioLyApplication.instance.applicationContext
        )
        // The channel and campaign rules match shareTopic.
        generator.setChannel("whatsapp")
        generator.setCampaign(
            if (CommonLib.isReferralEnabled())
                "referral-campaign"
            else
                "default"
        )

        // Common query parameters
        generator.addParameter("af_force_deeplink", "true")
        generator.addParameter("is_retargeting", "true")
        generator.addParameter("af_og_title", "Pocket Toons")
        // Fixed preview description used for show and story links alike.
        generator.addParameter("af_og_description", "इंडिया का स्टार RJ बनो!")
        generator.addParameter("af_og_image", "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp")

        // AppsFlyer parameters as query params
        generator.addParameter("entity_type", "comic_book")
        // The query parameter says comic_book while the deep link value below uses show, so
        // readers of either must expect that pairing.
        generator.addParameter("entity_id", model?.showId)
        // The referee is always the current user's uid from CommonLib, read twice here and below.
        generator.addParameter("referee", CommonLib.getUid())

        // Create deeplink value (URL-encoded for AppsFlyer)
        val deepLinkParams = "entity_type%3Dshow%26entity_id%3D${model?.showId}%26referee%3D${CommonLib.getUid()}"
        
        // Set base deeplink without parameters
        generator.setBaseDeeplink("pockettoons://open")
        
        // Set deep_link_value parameter separately
        generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

        // ShowListener only forwards the link and logs the invite.
        val showListener = ShowListener(onLinkCreate, generator)
        generator.generateLink(RadioLyApplication.instance, showListener)
    }

    @JvmStatic
    fun shareStory(model: StoryModel?, onLinkCreate: (String) -> Unit) {


        // No try block here either, so exceptions propagate to the caller.
        val generator = ShareInviteHelper.generateInviteUrl(
            RadioLyApplication.instance.applicationContext
        )
        generator.setChannel("whatsapp")
        generator.setCampaign(
            if (CommonLib.isReferralEnabled())
                "referral-campaign"
            else
                "default"
        )

        // Common query parameters
        generator.addParameter("af_force_deeplink", "true")
        generator.addParameter("is_retargeting", "true")
        generator.addParameter("af_og_title", "Pocket Toons")
        generator.addParameter("af_og_description", "इंडिया का स्टार RJ बनो!")
        generator.addParameter("af_og_image", "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp")

        // AppsFlyer parameters as query params
        generator.addParameter("entity_type", "story")
        // A null model sends a null entity_id, and the deep link value gets the text "null".
        generator.addParameter("entity_id", model?.storyId)

        // Create deeplink value (URL-encoded for AppsFlyer)
        val deepLinkParams = "entity_type%3Dstory%26entity_id%3D${model?.storyId}"
        
        // Set base deeplink without parameters
        generator.setBaseDeeplink("pockettoons://open")
        
        // Set deep_link_value parameter separately
        generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

        // An anonymous listener with the same behavior as the named listener classes; it captures
        // generator to read userParams after the link arrives.
        generator.generateLink(
            RadioLyApplication.instance,
            object : LinkGenerator.ResponseListener {
                override fun onResponse(s: String) {

                    // The callback runs first; if it throws, logInvite is skipped.
                    onLinkCreate(s)
                    ShareInviteHelper.logInvite(
                        RadioLyApplication.instance,
                        "currentChannel",
                        generator.userParams
                    )
                }

                // On error the caller is never called back; only the message is recorded.
                override fun onResponseError(s: String) {

                    FirebaseCrashlytics.getInstance().recordException(Throwable(s))
                }
            })
    }

    /**
     * Share tab/navigation link
     */
    fun shareTab(referee: String?, entityId: String?, libraryFilterTag: String?, source: String?, shareText: String, appChosen: String?, uri: Uri?, imageUrl: String?, displayName: String?, count: Int?, onLinkCreate: (String) -> Unit) {
        // Build failures are caught and recorded below, and onLinkCreate is then never called.
        try {

            val generator = ShareInviteHelper.generateInviteUrl(
                RadioLyApplication.instance.applicationContext
            )
            generator.setChannel("whatsapp")
            generator.setCampaign(
                if (CommonLib.isReferralEnabled())
                    "referral-campaign"
                else
                    "default"
            )

            // Common query parameters
            generator.addParameter("af_force_deeplink", "true")
            generator.addParameter("is_retargeting", "true")
            // A null display name is formatted into the title as "Anonymous".
            generator.addParameter(
                "af_og_title", RadioLyApplication.instance.applicationContext.getString(
                    R.string.share_tab_title, displayName
                        ?: "Anonymous"
                )
            )
            // A null count is formatted as 0, so the description still renders.
            generator.addParameter(
                "af_og_description", RadioLyApplication.instance.applicationContext.getString(
                    R.string.share_tab_description,
                    count?:0
                )
            )
            // Without an image the fixed logo is used.
            generator.addParameter(
                "af_og_image",
                imageUrl
                    ?: "https://d2mtofp20ucjp7.cloudfront.net/assets/icons/Logo_q85_1.webp"
            )

            // AppsFlyer parameters as query params
            generator.addParameter("entity_type", "navigation")
            generator.addParameter("entity_id", entityId)
            generator.addParameter("referee", referee)
            // All four navigation values also go into the deep link value below, where nulls
            // appear as the text "null".
            generator.addParameter("library_filter_tag", libraryFilterTag)

            // Create deeplink value (URL-encoded for AppsFlyer)
            val deepLinkParams = "entity_type%3Dnavigation%26entity_id%3D$entityId%26referee%3D$referee%26library_filter_tag%3D$libraryFilterTag"

            // The config gets the same fields as in shareChapter; here it is built before the
            // query parameters for timestamp, device id and source are added.
            val deeplinkConfig = AppsFlyerDeeplinkConfig()
            // This timestamp is taken before the query parameter's, so the af_sub1 time is never
            // later than link_creation_time.
            deeplinkConfig.linkCreationTime = System.currentTimeMillis().toString()
            if (isNotEmpty(CommonLib.getDeviceId())) {
                deeplinkConfig.referrerDeviceId = CommonLib.getDeviceId()
            }
            if (isNotEmpty(source)) {
                deeplinkConfig.source = source
            }
            if (isNotEmpty(appChosen)) {
                deeplinkConfig.appChosen = appChosen
            }
            deeplinkConfig.deeplinkValue = "pockettoons%3A%2F%2Fopen%3F$deepLinkParams"
            
            // With Gson's default settings, null fields are left out of the JSON stored in
            // af_sub1.
            generator.addParameter("af_sub1", Gson().toJson(deeplinkConfig))
            
            // Add additional parameters as query params
            generator.addParameter("link_creation_time", System.currentTimeMillis().toString())
            // The device id is read again here, so the query value and the af_sub1 value come from
            // separate calls.
            if (isNotEmpty(CommonLib.getDeviceId())) {
                generator.addParameter("referrer_device_id", CommonLib.getDeviceId())
            }
            if (isNotEmpty(source)) {
                generator.addParameter("source", source)
            }
            
            // Set base deeplink without parameters
            generator.setBaseDeeplink("pockettoons://open")
            
            // Set deep_link_value parameter separately
            generator.addParameter("deep_link_value", "pockettoons%3A%2F%2Fopen%3F$deepLinkParams")

            // TabListener forwards the link to the caller and then logs the invite.
            val tabListener = TabListener(onLinkCreate, generator)
            generator.generateLink(RadioLyApplication.instance, tabListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error generating tab link: ${e.message}", e)
            )
        }
    }

    /**
     * Listener for app sharing
     */
    private class AppListener(
        private val onLinkCreate: (String) -> Unit,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Link first to the caller, then logInvite with the generator's final parameters.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Listener for novel sharing
     */
    private class NovelListener(
        private val onLinkCreate: (String) -> Unit,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Same flow as the other listeners; a throwing callback skips logInvite.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Listener for profile sharing
     */
    private class ProfileListener(
        private val onLinkCreate: (String) -> Unit,
        private val entityId: String?,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * The caller always gets the link first, whether or not it is cached below.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            // The link is cached only when the profile is the current user's, the link is
            // non-empty and shorter than 60 characters; a 45-character link is stored, a
            // 120-character one is not.
            if (CommonLib.isCurrentUser(entityId) && !TextUtils.isEmpty(s) && s.length < 60) {
                // The cached value replaces any link stored by an earlier share of the current
                // user's profile.
                CommonLib.setProfileShareLink(s)
            }
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Listener for review sharing
     */
    private class ReviewListener(
        private val onLinkCreate: (String) -> Unit,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Forwards the link to the caller and then logs the invite with the review parameters.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Listener for show sharing
     */
    private class ShowListener(private val onLinkCreate: (String) -> Unit, private val generator: com.appsflyer.share.LinkGenerator) :
        LinkGenerator.ResponseListener {
        /**
         * Forwards the link to the caller and then logs the invite with the show parameters.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

    /**
     * Listener for tab sharing
     */
    private class TabListener(
        private val onLinkCreate: (String) -> Unit,
        private val generator: com.appsflyer.share.LinkGenerator
    ) : LinkGenerator.ResponseListener {
        /**
         * Forwards the link to the caller and then logs the invite with the tab parameters.
         */
        override fun onResponse(s: String) {

            onLinkCreate(s)
            ShareInviteHelper.logInvite(RadioLyApplication.instance, "currentChannel", generator.userParams)
        }

        override fun onResponseError(s: String) {

            FirebaseCrashlytics.getInstance().recordException(Throwable(s))
        }
    }

}
