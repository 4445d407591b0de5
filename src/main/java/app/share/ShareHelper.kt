/*
 * Builds Android share intents for books, chapters, comics, profiles, libraries, reviews, topics
 * and referrals. Most entry points first check SharingState.isShareInProgress: when it is true
 * they post a ShowCustomShareSheetEvent on EventBus so an in-app sheet takes over; otherwise they
 * ask ShareLinks for a link and pass it, in a callback, to a private helper that formats the text
 * and calls startShareChooser or shareWithChooser. Images are written to fixed file names in the
 * app's filesDir and exposed through FileProvider, so each share overwrites the previous file of
 * the same name. Glide targets finish image shares once a remote bitmap arrives, and
 * ShowLoaderEvent and ContentLoadEvent posts surround the asynchronous steps.
 */
package app.share

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.ShareConfig
import com.prinelix.novel.app.models.ShareType
import com.prinelix.novel.app.models.ShowCustomShareSheetEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.receivers.NativeShareReceiver
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.toons.R

import payment.bridge.Callback
import logging.Logger
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

object ShareHelper {

    /**
     * Sends one ACTION_SEND through the system chooser. The stream and the target package are set
     * only when they are given, and flags of -1 mean no extra flags are added. Two text-only
     * intents aimed at the Instagram and Messenger packages are offered as extra chooser entries
     * with the same text. The chooser reports the picked target to NativeShareReceiver through the
     * PendingIntent's IntentSender. If no activity can handle the chooser, a short toast is shown
     * instead of the exception propagating.
     */
    @JvmStatic
    fun startShareChooser(
        activity: Context, title: String?, mimeType: String?, streamUri: Uri?,
        packageName: String?, flags: Int, text: String?
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        if (streamUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, streamUri)
        }
        // TextUtils.isEmpty treats null and "" the same way, so callers pass either one to leave
        // the target app open.
        if (!TextUtils.isEmpty(packageName)) {
            shareIntent.setPackage(packageName)
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)

        // Initial intents appear next to the normal matches for shareIntent, but they carry text
        // only, so an image stream never reaches these two entries.
        val instagramIntent = Intent(Intent.ACTION_SEND).apply { type = "text/plain" }
        instagramIntent.putExtra(Intent.EXTRA_TEXT, text)
        instagramIntent.setPackage("com.instagram.android")

        val messengerIntent = Intent(Intent.ACTION_SEND).apply { type = "text/plain" }
        messengerIntent.putExtra(Intent.EXTRA_TEXT, text)
        messengerIntent.setPackage("com.facebook.orca")

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_MUTABLE lets the system add the chosen-component extra when it fires the sender.
        val resultIntent = PendingIntent.getBroadcast(
            activity, 0, Intent(activity, NativeShareReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // -1 is the sentinel for no flags. Callers that pass 1 add the raw value 1, which is
        // Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read a FileProvider
        // stream URI.
        if (flags != -1) {
            shareIntent.addFlags(flags)
        }
        try {
            val chooser = Intent.createChooser(shareIntent, "share", resultIntent.intentSender)
            // EXTRA_INITIAL_INTENTS must be an array of Parcelable, hence the explicit
            // arrayOf<Parcelable>.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(instagramIntent, messengerIntent))
            activity.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            // The toast uses the application instance rather than the passed context, so it still
            // works if that context is not an activity.
            Toast.makeText(
                RadioLyApplication.instance,
                "This app have not been installed on your phone yet.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // region shareStoryImage Helpers
    @JvmStatic
    fun shareStoryImage(packageName: String?, activity: Activity, imageView: ImageView, storyModel: StoryModel) {
        // drawingCache yields a bitmap only after caching is enabled. The snapshot is then run
        // through createShareImage to get a content URI for a PNG with a header.
        imageView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(imageView.drawingCache)
        val imageUri = createShareImage(bitmap)
        // A non-empty Remote Config value wins. Remote Config returns "" for a key with no value,
        // which selects the built-in fallback below.
        var shareText: String = FirebaseRemoteConfig.getInstance().getString("share_to_whatsapp_text")
        if (TextUtils.isEmpty(shareText)) {
            shareText =
                "\u0924\u0930\u094b\u0924\u093e\u091c\u093c\u093e \u0915\u0939\u093e\u0928\u093f\u092f\u093e, \u0936\u093e\u092f\u0930\u0940 \u0915\u0947 \u092c\u0947\u0939\u0924\u0930\u0940\u0928 \u0911\u0921\u093f\u092f\u094b \u092a\u093e\u090f\u0902 \u0924\u0941\u0930\u0902\u0924 \u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947 \u0914\u0930 Pocket FM App \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 :"
        }
        // The image file is written synchronously before the link request. The chooser opens only
        // inside the callback, once ShareLinks supplies the link.
        ShareLinks.shareStory(storyModel) { link ->
            shareImageWithText(storyModel, shareText, activity, imageUri, packageName, link)
        }
    }

    // endregion

    // region shareStoryImage Helpers
    private fun shareImageWithText(
        storyModel: StoryModel,
        shareText: String,
        activity: Activity,
        imageUri: Uri?,
        packageName: String?,
        link: String
    ) {
        // The text is the title, three spaces, the share text, one space and the link; a title
        // "Abc" gives "Abc   <text> <link>". Flags 1 grant read access to imageUri.
        startShareChooser(activity, null, "image/*", imageUri, packageName, 1, storyModel.title + "   " + shareText + " " + link)
    }
    // endregion

    // region shareReaderContent Helpers
    @JvmStatic
    fun shareReaderContentEntry(
        activity: Context, entityId: String?, title: String?, imageUrl: String?, storyImageUrl: String?,
        chapterId: String?, chapterTitle: String?, ratingCount: Long?, rating: Float?, description: String?,
        hashtag: String?, tag: String?, source: String?, campaign: String?,
        channel: String?, feature: String?, screenName: String?, type: ShareType?
    ) {
        // Exceptions from either branch are caught and dropped, so a failure here opens no chooser
        // and posts no event.
        try {
            // A null or empty imageUrl takes the first branch. Any non-empty URL goes to
            // shareReaderContent, which posts the loader itself and chooses between the sheet and
            // the chooser.
            if (imageUrl?.isEmpty() ?: true) {
                // Custom in-app share sheet instead of the system chooser
                if (SharingState.isShareInProgress == true) {
                    // The loader is posted only in the sheet path of this branch; the chooser path
                    // below posts ContentLoadEvent from shareTextWithLink once the link arrives.
                    EventBus.getDefault().post(ShowLoaderEvent(null))
                    // A null type falls back to ShareType.CHAPTER and a null screenName to
                    // "reader". A null title and a null hashtag become "".
                    EventBus.getDefault().post(
                        ShowCustomShareSheetEvent(
                            "", ShareConfig(
                                bookId = entityId,
                                bookImageUrl = imageUrl,
                                portraitImage = storyImageUrl,
                                source = source,
                                libraryFilterTag = tag,
                                navigationComponent = screenName,
                                chapterId = chapterId,
                                sequenceNo = chapterTitle,
                                campaign = campaign,
                                moduleId = channel,
                                modulePosition = feature,
                                bookTitle = title ?: "",
                                ratingCount = ratingCount,
                                description = description,
                                hookLine = hashtag ?: "",
                                rating = rating
                            ), null, type ?: ShareType.CHAPTER, screenName ?: "reader"
                        )
                    )
                } else {
                    // Missing rating data is defaulted before ratingDescription: description "", 0
                    // ratings and rating 4.5. "native" and the type's value as a string are passed
                    // as trailing arguments; with a null type, type?.value.toString() produces the
                    // text "null".
                    ShareLinks.shareChapter(
                        activity, entityId, chapterId, chapterTitle,
                        title,
                        ratingDescription(description ?: "", ratingCount ?: 0L, rating ?: 4.5f),
                        imageUrl,
                        tag,
                        source,
                        campaign,
                        channel,
                        feature,
                        screenName,
                        "native",
                        type?.value.toString()
                    ) { link ->
                        shareTextWithLink(hashtag, activity, link)
                    }
                }
            } else {
                // A null hashtag is turned into "" and a null type into CHAPTER, because
                // shareReaderContent takes a non-null ShareType.
                shareReaderContent(
                    activity, entityId, title, imageUrl, storyImageUrl, chapterId, chapterTitle, ratingCount,
                    rating, description, tag, source, campaign, channel, feature, screenName,
                    hashtag ?: "", type ?: ShareType.CHAPTER
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts ContentLoadEvent both before and after opening a text-only chooser. The text is
     * comicShareDescription(hashtag), a space and the link, and the "" package leaves the target
     * open.
     */
    private fun shareTextWithLink(hashtag: String?, context: Context, link: String) {
        EventBus.getDefault().post(ContentLoadEvent())
        startShareChooser(context, null, "text/plain", null, "", -1, comicShareDescription(hashtag) + " " + link)
        EventBus.getDefault().post(ContentLoadEvent())
    }
    // endregion

    // region shareReaderContent Helpers
    private fun loadImageAndShare(imageUrl: String?, context: Context, hashtag: String?, link: String) {
        // The ObjectRef holds the text that the Glide target writes when the bitmap arrives. With
        // a null URL no chooser opens and ContentLoadEvent is posted a second time.
        EventBus.getDefault().post(ContentLoadEvent())
        val textRef = Ref.ObjectRef<String>()
        textRef.element = ""
        if (imageUrl != null) {
            // Glide delivers the bitmap asynchronously to ReferralShareFallbackTarget, which saves
            // it and opens the chooser with the description and link.
            Glide.with(context).asBitmap().load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(ReferralShareFallbackTarget(textRef, hashtag, link, context))
        } else {
            EventBus.getDefault().post(ContentLoadEvent())
        }
    }

    /**
     * Opens a plain-text chooser whose text is the link alone, limited to packageName when it is
     * non-empty, then posts ContentLoadEvent.
     */
    private fun shareTextToApp(activity: Activity, packageName: String?, link: String) {
        startShareChooser(activity, null, "text/plain", null, packageName, -1, link)
        EventBus.getDefault().post(ContentLoadEvent())
    }
    // endregion

    // region shareLibrary Helpers
    // Shares the library image at most once, even if the link callback fires again
    private fun shareBitmapOnce(
        bitmap: Bitmap?,
        isShared: Ref.BooleanRef,
        title: String?,
        userName: String?,
        context: Context,
        imageUri: Ref.ObjectRef<Uri?>,
        packageName: String?,
        screenName: String?,
        libraryImageUrl: String?,
        libraryName: String?,
        link: String
    ) {
        // Returns early without a bitmap or once isShared is set. The flag is set only after the
        // chooser starts, so a later callback that uses the same ref is ignored.
        if (bitmap == null || isShared.element) return
        // When isNotEmpty(title) holds, the text is "title link". Otherwise a non-null userName
        // selects the share_library_text resource formatted with the link, and failing both the
        // bare link is sent.
        val shareText = if (isNotEmpty(title)) {
            "$title $link"
        } else if (userName != null) {
            context.getString(R.string.share_library_text, link)
        } else link
        // Goes through shareWithChooser rather than startShareChooser, so the URI grant flags and
        // ClipData are set for the library image.
        shareWithChooser(context, "image/*", imageUri.element, packageName, 1, shareText, screenName, libraryImageUrl, libraryName)
        isShared.element = true
    }
    // endregion

    // region shareBook Helpers
    @JvmStatic
    fun shareBook(
        activity: Context, bookId: String, imageUrl: String?, storyImageUrl: String?, source: String?,
        title: String?, ratingCount: Long?, rating: Float?, description: String?, hashtag: String?, tag: String?, screenName: String?
    ) {
        // A non-null imageUrl hands the whole share to shareComic and returns. The rest of this
        // method runs only with a null imageUrl and shares text alone.
        if (imageUrl != null) {
            shareComic(activity, bookId, imageUrl, storyImageUrl, source, title, ratingCount, rating, description, hashtag, tag, screenName)
            return
        }
        // The loader is shown and the link requested. ContentLoadEvent is posted as soon as
        // shareNovel returns, and again in shareTextWithPrefix when the link arrives.
        EventBus.getDefault().post(ShowLoaderEvent(null))
        ShareLinks.shareNovel(
            bookId, imageUrl, source, title,
            ratingDescription(description ?: "", ratingCount ?: 0L, rating ?: 4.5f), tag, screenName
        ) { link ->
            shareTextWithPrefix(hashtag, activity, link)
        }
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Builds the same text as shareTextWithLink (description, space, link) but posts
     * ContentLoadEvent only before the chooser opens.
     */
    private fun shareTextWithPrefix(hashtag: String?, context: Context, link: String) {
        EventBus.getDefault().post(ContentLoadEvent())
        startShareChooser(context, null, "text/plain", null, "", -1, comicShareDescription(hashtag) + " " + link)
    }
    // endregion

    // region shareComic Helpers
    @JvmStatic
    fun shareComic(
        activity: Context, entityId: String?, imageUrl: String?, storyImageUrl: String?, source: String?,
        title: String?, ratingCount: Long?, rating: Float?, description: String?, hashtag: String?, tag: String?, screenName: String?
    ) {
        // The loader is posted in both branches. In the chooser branch the matching
        // ContentLoadEvent comes from loadGlideShare after the link arrives.
        EventBus.getDefault().post(ShowLoaderEvent(null))
        // The sheet gets type COMIC_DETAIL and, for a null screenName, "comic_detail". Title and
        // hashtag are passed as they are, possibly null, unlike the reader paths, which replace
        // null with "".
        if (SharingState.isShareInProgress == true) {
            EventBus.getDefault().post(
                ShowCustomShareSheetEvent(
                    "", ShareConfig(
                        bookId = entityId, bookImageUrl = imageUrl, portraitImage = storyImageUrl, source = source,
                        libraryFilterTag = tag, navigationComponent = screenName, bookTitle = title, ratingCount = ratingCount,
                        description = description, hookLine = hashtag, rating = rating
                    ), null, ShareType.COMIC_DETAIL, screenName ?: "comic_detail"
                )
            )
        } else {
            // The "native" argument goes to shareNovel. The callback loads the cover through
            // Glide, and the chooser opens only after both the link and the bitmap are ready.
            ShareLinks.shareNovel(
                entityId, imageUrl, source, title,
                ratingDescription(description ?: "", ratingCount ?: 0L, rating ?: 4.5f), tag, screenName, "native"
            ) { link ->
                loadGlideShare(imageUrl, activity, hashtag, link)
            }
        }
    }

    /**
     * Runs the same steps as loadImageAndShare: ContentLoadEvent, then a Glide load into
     * ReferralShareFallbackTarget, or a second ContentLoadEvent when the URL is null.
     */
    private fun loadGlideShare(imageUrl: String?, context: Context, hashtag: String?, link: String) {
        EventBus.getDefault().post(ContentLoadEvent())
        val textRef = Ref.ObjectRef<String>()
        textRef.element = ""
        if (imageUrl != null) {
            Glide.with(context).asBitmap().load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(ReferralShareFallbackTarget(textRef, hashtag, link, context))
        } else {
            EventBus.getDefault().post(ContentLoadEvent())
        }
    }
    // endregion

    // region shareReferral Helpers
    private fun shareReferralText(activity: Activity, packageName: String?, link: String) {
        // trimIndent removes the smallest leading indent shared by the non-blank lines and drops a
        // blank first or last line, so the text goes out without its leading space and the link
        // sits on its own line.
        startShareChooser(
            activity, null, "text/plain", null, packageName, -1,
            (" Pocket FM App \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 \u0914\u0930 \u092e\u0947\u0930\u093e \u0930\u0947\u0921\u093f\u092f\u094b \u091a\u0948\u0928\u0932 \u0915\u094b \u092a\u094d\u0932\u0940\u091c \u0938\u092c\u094d\u0938\u0915\u094d\u0930\u093e\u0907\u092c  \u0915\u0940 \u091c\u093f\u090f!!\n  "
                    + link + " ").trimIndent()
        )
    }

    /**
     * Sends a bundled referral image with text. An IOException leaves the URI null, and the share
     * falls back to text only.
     */
    private fun shareReferralImage(activity: Activity, packageName: String?, shareLink: String) {
        var uriForFile: Uri? = null
        try {
            // The drawable is decoded from the app resources on every call and written out again,
            // replacing referral_share.webp.
            val bitmap = BitmapFactory.decodeResource(
                RadioLyApplication.instance.resources,
                R.drawable.referral_share_image
            )
            val path = RadioLyApplication.instance.filesDir.path + "/referral_share.webp"
            val file = File(path)
            file.setReadable(true)
            val stream = FileOutputStream(file)
            // WEBP at quality 90. The stream is closed only on the success path, before the
            // FileProvider URI is requested.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream)
            stream.close()
            // The authority string must match a FileProvider declared for the app, and the file
            // must lie under a path that provider exposes.
            uriForFile = FileProvider.getUriForFile(
                RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Default text, used unless Remote Config supplies a non-empty referral_prime_share_text.
        var shareText = ("\n               \u0906\u092a\u0915\u094b \u0926\u093f\u092f\u093e \u0939\u0948 \u092e\u0948\u0902\u0928\u0947 Pocket FM Prime \u0915\u093e 1 \u092e\u0939\u0940\u0928\u0947 \u0915\u093e \u092b\u094d\u0930\u0940 \u0938\u092c\u094d\u0938\u0915\u094d\u0930\u093f\u092a\u094d\u0936\u0928 \n\u091c\u0939\u093e \u0906\u092a\u0915\u094b \u092e\u093f\u0932\u0947\u0917\u0947\u0902 \n\n\ud83d\udc49 10,000+ \u0913\u0921\u0940\u0913\u092c\u0941\u0915\u094d\u0938 \n\ud83d\udc49 High Quality Audio \u0914\u0930 \n\ud83d\udc49 Unlimited Downloads.\n\n\u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0938\u0941\u0928\u0947 \nPocket FM\n\n\u0928\u0940\u091a\u0947 \u0932\u093f\u0902\u0915 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\n\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\n               "
                + shareLink + "\n               ").trimIndent()

        // Remote Config is taken from the application's use case and cast; an object of another
        // type would throw ClassCastException here.
        val remoteConfig = RadioLyApplication.instance.firebaseRemoteConfigUseCase.get() as FirebaseRemoteConfig
        val remoteText: String = remoteConfig.getString("referral_prime_share_text")
        if (!TextUtils.isEmpty(remoteText)) {
            // Remote values may hold the two characters backslash and n. replace turns each pair
            // into a real newline before trimIndent, so "Hi\nThere" typed in the console becomes
            // two lines.
            shareText = ("\n     " + remoteText.replace("\\n", "\n") + "\n     " + shareLink + "\n     ").trimIndent()
        }

        if (uriForFile != null) {
            startShareChooser(activity, null, "image/*", uriForFile, packageName, -1, shareText)
        } else {
            startShareChooser(activity, null, "text/plain", null, packageName, -1, shareText)
        }
    }
    // endregion

    // region shareProfile Helpers
    @JvmStatic
    fun shareProfile(
        activity: Activity, uid: String?, userName: String?, followerCount: Int?, commentCount: Int?,
        packageName: String?, profileImageUrl: String?, screenName: String?, callback: Callback?
    ) {
        // The viewer's own profile uses share_own_profile_text. Other profiles format
        // share_profile_text with "this" for a null name or the name plus "'s", e.g. "abc" gives
        // "abc's".
        val shareText = if (CommonLib.isCurrentUser(uid)) {
            activity.getString(R.string.share_own_profile_text)
        } else {
            activity.getString(R.string.share_profile_text, if (userName == null) "this" else "$userName's")
        }

        // The in-progress path sends the chosen text and the profile data to the sheet;
        // commentCount is stored as userComicsCount.
        if (SharingState.isShareInProgress == true) {
            EventBus.getDefault().post(
                ShowCustomShareSheetEvent(
                    shareText, ShareConfig(
                        navigationComponent = screenName, uid = uid, userName = userName,
                        bookImageUrl = profileImageUrl, followersCount = followerCount, userComicsCount = commentCount
                    ), null, ShareType.PROFILE, screenName ?: "user_profile"
                )
            )
        } else {
            // Null counts become 0 for profileDescription. When the link arrives, the profile
            // image is loaded and shared with the text.
            ShareLinks.shareProfile(
                uid, screenName, userName, profileImageUrl,
                profileDescription(commentCount ?: 0, followerCount ?: 0)
            ) { link ->
                loadProfileImage(profileImageUrl, activity, packageName, shareText, callback, link)
            }
        }
    }

    /**
     * With a URL, ProfileShareTarget writes the image and opens the chooser. Without one, the text
     * and link are shared as plain text, and callback is not called.
     */
    private fun loadProfileImage(
        imageUrl: String?, activity: Activity, packageName: String?, shareText: String?,
        callback: Callback?, link: String
    ) {
        EventBus.getDefault().post(ContentLoadEvent())
        if (imageUrl != null) {
            Glide.with(activity).asBitmap().load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(ProfileShareTarget(callback, activity, packageName, shareText, link))
        } else {
            startShareChooser(activity, null, "text/plain", null, packageName, -1, shareText + " " + link)
        }
    }
    // endregion

    // region inviteLink Helpers
    private fun shareReferralPrimeText(activity: Activity, packageName: String?, link: String) {
        // Default invite text, built eagerly even when the remote value replaces it below.
        val defaultText = (" \u0906\u092a\u0915\u094b \u0926\u093f\u092f\u093e \u0939\u0948 \u092e\u0948\u0902\u0928\u0947 Pocket FM Prime \u0915\u093e 1 \u092e\u0939\u0940\u0928\u0947 \u0915\u093e \u092b\u094d\u0930\u0940 \u0938\u092c\u094d\u0938\u0915\u094d\u0930\u093f\u092a\u094d\u0936\u0928 \n\u091c\u0939\u093e \u0906\u092a\u0915\u094b \u092e\u093f\u0932\u0947\u0917\u0947\u0902 \n\n\ud83d\udc49 10,000+ \u0913\u0921\u0940\u0913\u092c\u0941\u0915\u094d\u0938 \n\ud83d\udc49 High Quality Audio \u0914\u0930 \n\ud83d\udc49 Unlimited Downloads.\n\n\u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0938\u0941\u0928\u0947 \nPocket FM\n\n\u0928\u0940\u091a\u0947 \u0932\u093f\u0902\u0915 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\n\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47 "
                + link + " ").trimIndent()

        val remoteConfig = RadioLyApplication.instance.firebaseRemoteConfigUseCase.get() as FirebaseRemoteConfig
        val remoteText: String = remoteConfig.getString("referral_prime_share_text")

        // A non-empty remote value, with its escaped newlines expanded, replaces the default.
        // trimIndent drops the padding spaces when the result is a single line.
        val shareText = if (!TextUtils.isEmpty(remoteText)) {
            ("  " + remoteText.replace("\\n", "\n") + " " + link + "  ").trimIndent()
        } else defaultText

        startShareChooser(activity, null, "text/plain", null, packageName, -1, shareText)
    }
    // endregion

    // region reviewShare Helpers
    fun shareReview(
        contentId: String?, activity: Activity, showId: String, comment: CommentModel?,
        parentComment: CommentModel?, tag: String?, imageUrl: String? = ""
    ) {
        // The in-progress path shows the loader and sends review data to the sheet with type
        // REVIEW and the fixed screen "rating_and_review". A null comment yields comment text "".
        if (SharingState.isShareInProgress == true) {
            val title = activity.getString(R.string.share_review_text)
            EventBus.getDefault().post(ShowLoaderEvent(null))
            EventBus.getDefault().post(
                ShowCustomShareSheetEvent(
                    title, ShareConfig(
                        bookId = showId, bookImageUrl = imageUrl, libraryFilterTag = tag,
                        userName = comment?.userName, parentCommentId = parentComment?.commentId,
                        commentId = comment?.commentId, comment = comment?.comment ?: ""
                    ), null, ShareType.REVIEW, "rating_and_review"
                )
            )
        } else {
            // When isNotNull(parentComment) holds, the parent's id goes first and the comment's
            // own id second. Otherwise the comment's id goes first and null second.
            if (isNotNull(parentComment)) {
                ShareLinks.shareReview(
                    tag, showId, parentComment?.commentId, comment?.commentId,
                    comment?.comment ?: "", comment?.userName ?: "", imageUrl
                ) { link -> shareAppInvite(activity, link) }
            } else {
                ShareLinks.shareReview(
                    tag, showId, comment?.commentId, null,
                    comment?.comment ?: "", comment?.userName ?: "", imageUrl
                ) { link -> shareAppInviteAlt(activity, link) }
            }
        }
    }

    /**
     * Opens a text chooser with the review text, a space and the link. Flags 1 and a null package
     * leave the target open.
     */
    private fun shareAppInvite(activity: Activity, link: String) {
        val shareText = activity.getString(R.string.share_review_text)
        startShareChooser(activity, null, "text/plain", null, null, 1, shareText + " " + link)
    }

    /**
     * Builds the same text as shareAppInvite and is used for top-level reviews.
     */
    private fun shareAppInviteAlt(activity: Activity, link: String) {
        val shareText = activity.getString(R.string.share_review_text)
        startShareChooser(activity, null, "text/plain", null, null, 1, shareText + " " + link)
    }
    // endregion

    // region storyOrBookShare Helpers
    private fun shareWithChooser(
        context: Context, mimeType: String?, streamUri: Uri?, packageName: String?, flags: Int,
        text: String?, screenName: String?, libraryImageUrl: String?, libraryName: String?
    ) {
        // Like startShareChooser, but with no extra Instagram or Messenger entries, a different
        // chooser title, and URI grant flags added on every call.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        streamUri?.let { shareIntent.putExtra(Intent.EXTRA_STREAM, it) }
        if (isNotEmpty(packageName)) {
            shareIntent.setPackage(packageName)
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        if (flags != -1) {
            shareIntent.addFlags(flags)
        }

        // Read and write grants are added on top of any caller flags. They apply to the URIs in
        // the intent's data and ClipData.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // ClipData carries the stream URI, with an empty label, so the grant flags cover it when
        // the chooser passes the intent on.
        shareIntent.clipData = ClipData.newRawUri("", streamUri)
        // Request code 1001 keeps this PendingIntent apart from the code 0 one that
        // startShareChooser creates.
        val resultIntent = CommonLib.createBroadcastPendingIntent(
            context, 1001,
            Intent(context, NativeShareReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share", resultIntent.intentSender))
        } catch (e: ActivityNotFoundException) {
            // Unlike startShareChooser, this toast uses the passed context.
            Toast.makeText(
                context,
                "This app has not been installed on your phone yet.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Used for "show" and "comic_book" stories. trimIndent strips the shared indent and the blank
     * first and last lines, so title "Abc" and link "L" give "Abc", then the fixed sentence, then
     * "L" on three lines.
     */
    private fun shareComicTextImage(
        storyModel: StoryModel,
        imageView: ImageView?,
        activity: Activity,
        imageUri: Ref.ObjectRef<Uri?>,
        link: String
    ) {
        val shareText = ("\n           " + storyModel.title
                + "\n           I'm loving this comic. You should listen to it. And it's completely FREE! \n           "
                + link + "\n           ").trimIndent()
        // Takes the image path whenever an ImageView was given; imageUri.element stays null if
        // that view held no BitmapDrawable.
        if (imageView != null) {
            startShareChooser(activity, null, "image/*", imageUri.element, null, 1, shareText)
        } else {
            startShareChooser(activity, null, "text/plain", null, null, 1, shareText)
        }
    }

    /**
     * Builds the same text as shareComicTextImage and is used for stories of other entity types.
     */
    private fun shareComicTextPlain(
        storyModel: StoryModel,
        imageView: ImageView?,
        activity: Activity,
        imageUri: Ref.ObjectRef<Uri?>,
        link: String
    ) {
        val shareText = ("\n           " + storyModel.title
                + "\n           I'm loving this comic. You should listen to it. And it's completely FREE! \n           "
                + link + "\n           ").trimIndent()
        if (imageView != null) {
            startShareChooser(activity, null, "image/*", imageUri.element, null, 1, shareText)
        } else {
            startShareChooser(activity, null, "text/plain", null, null, 1, shareText)
        }
    }

    /**
     * Builds the same three-line text from bookModel.bookTitle, with an image only when an
     * ImageView was passed.
     */
    private fun shareBookText(
        bookModel: BookModel,
        imageView: ImageView?,
        activity: Activity,
        imageUri: Ref.ObjectRef<Uri?>,
        link: String
    ) {
        val shareText = ("\n           " + bookModel.bookTitle
                + "\n           I'm loving this comic. You should listen to it. And it's completely FREE! \n           "
                + link + "\n           ").trimIndent()
        if (imageView != null) {
            startShareChooser(activity, null, "image/*", imageUri.element, null, 1, shareText)
        } else {
            startShareChooser(activity, null, "text/plain", null, null, 1, shareText)
        }
    }
    // endregion

    // region bookInvite Helpers
    private fun shareToInstagram(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.instagram.android", 1, link)
    }

    /**
     * Same call as shareToInstagram, used for the "show" and "comic_book" branch.
     */
    private fun shareToInstagramAlt(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.instagram.android", 1, link)
    }

    /**
     * Same call as shareToInstagram, used for other story types.
     */
    private fun shareToInstagramOther(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.instagram.android", 1, link)
    }

    /**
     * Sends only the link as plain text, restricted to the Messenger package.
     */
    private fun shareToMessenger(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.facebook.orca", 1, link)
    }

    /**
     * Same call as shareToMessenger, used for the "show" and "comic_book" branch.
     */
    private fun shareToMessengerAlt(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.facebook.orca", 1, link)
    }

    /**
     * Same call as shareToMessenger, used for other story types.
     */
    private fun shareToMessengerOther(activity: Activity, link: String) {
        startShareChooser(activity, null, "text/plain", null, "com.facebook.orca", 1, link)
    }
    // endregion

    // region referralShareBitmap Helpers
    @JvmStatic
    fun shareReferralBitmap(
        activity: Context, resource: Bitmap, packageName: String?, userModel: UserModel,
        comicCount: Int, screenName: String?
    ) {
        // Writes the given bitmap to referral_share.jpg, the same file the Glide targets use. A
        // failure leaves the URI null, so shareUserComics falls back to plain text.
        var imageUri: Uri? = null
        try {
            val path = RadioLyApplication.instance.filesDir.path + "/referral_share.jpg"
            val file = File(path)
            file.setReadable(true)
            val stream = FileOutputStream(file)
            // The data is WEBP at quality 90, whatever the file extension says.
            resource.compress(Bitmap.CompressFormat.WEBP, 90, stream)
            stream.close()
            imageUri = FileProvider.getUriForFile(
                RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The link is built for the profile's uid; the comic list is shared once the link arrives.
        ShareLinks.shareProfile(userModel.uid, screenName) { link ->
            shareUserComics(comicCount, userModel, imageUri, activity, packageName, link)
        }
    }

    private fun shareUserComics(
        comicCount: Int,
        userModel: UserModel,
        imageUri: Uri?,
        context: Context,
        packageName: String?,
        link: String
    ) {
        val headline = String.format(
            "Check out these %s comics %s reading on Pocket Toons", comicCount,
            if (CommonLib.isCurrentUser(userModel.uid)) "I am" else userModel.fullName + " is"
        )
        // trimIndent removes the blank first line and the shared indent, leaving the headline and
        // the link on separate lines.
        val shareText = ("\n               " + headline + "\n               " + link + " ").trimIndent()
        if (imageUri != null) {
            startShareChooser(context, null, "image/*", imageUri, packageName, -1, shareText)
        } else {
            startShareChooser(context, null, "text/plain", null, packageName, -1, shareText)
        }
    }
    // endregion

    @JvmStatic
    fun openWhatsApp(context: Context) {
        // Opens a WhatsApp chat link in whatever app handles it. Any exception, including no
        // handler for the URL, is printed and ignored.
        try {
            val remoteNumber = FirebaseRemoteConfig.getInstance().getString("whatsapp_no")
            var phoneNumber = "+91-5550100000"
            // A non-empty Remote Config whatsapp_no replaces the built-in number.
            if (!TextUtils.isEmpty(remoteNumber)) {
                phoneNumber = remoteNumber
            }
            val intent = Intent(Intent.ACTION_VIEW)
            // The number is appended as-is to the phone query parameter, with no encoding.
            intent.data = Uri.parse("http://api.whatsapp.com/send?phone=" + phoneNumber)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A text-only chooser with no stream and no package; flags follow the -1 rule of
     * startShareChooser.
     */
    fun shareTextWithType(activity: Context, mimeType: String?, flags: Int, text: String?) {
        startShareChooser(activity, null, mimeType, null, null, flags, text)
    }

    fun shareReaderContent(
        activity: Context, entityId: String?, title: String?, imageUrl: String?, storyImageUrl: String?,
        chapterId: String?, chapterTitle: String?, ratingCount: Long?, rating: Float?, description: String?,
        tag: String?, source: String?, campaign: String?, channel: String?,
        feature: String?, screenName: String?, hashtag: String?, type: ShareType
    ) {
        // Any exception is caught and dropped, after the loader event may already have been
        // posted.
        try {
            EventBus.getDefault().post(ShowLoaderEvent(null))
            // The sheet gets the given type, "reader" for a null screenName, and "" for a null
            // title.
            if (SharingState.isShareInProgress == true) {
                EventBus.getDefault().post(
                    ShowCustomShareSheetEvent(
                        "", ShareConfig(
                            bookId = entityId, bookImageUrl = imageUrl, portraitImage = storyImageUrl,
                            source = source, libraryFilterTag = tag, navigationComponent = screenName, chapterId = chapterId,
                            sequenceNo = chapterTitle, campaign = campaign, moduleId = channel, modulePosition = feature,
                            bookTitle = title ?: "", ratingCount = ratingCount, description = description,
                            hookLine = hashtag, rating = rating
                        ), null, type, screenName ?: "reader"
                    )
                )
            } else {
                // The named entityType argument lets the call skip the parameters between feature
                // and entityType.
                ShareLinks.shareChapter(
                    activity, entityId, chapterId, chapterTitle, title,
                    ratingDescription(description ?: "", ratingCount ?: 0L, rating ?: 4.5f), imageUrl, tag,
                    source, campaign, channel, feature, screenName, entityType = type.value.toString()
                ) { link ->
                    loadImageAndShare(imageUrl, activity, hashtag, link)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Null topic id and name become "". The loader is shown first, and shareTextToApp posts
     * ContentLoadEvent once the link has been shared.
     */
    fun shareTopicLink(
        activity: Activity, imageUrl: String?, topicId: String?, topicName: String?, screenName: String?,
        packageName: String?
    ) {
        EventBus.getDefault().post(ShowLoaderEvent(null))
        ShareLinks.shareTopic(topicId ?: "", imageUrl, topicName ?: "") { link ->
            shareTextToApp(activity, packageName, link)
        }
    }

    fun shareLibrary(
        context: Context, packageName: String?, uid: String?, libraryId: String?, libraryType: String?,
        libraryImageUrl: String?, subtitle: String?, extraText: String?, extras: Map<*, *>?, bitmap: Bitmap?,
        userName: String?, screenName: String?, libraryName: String?, title: String?,
        imageUrl: String?, itemCount: Int?
    ) {
        // isShared stops a repeated callback from sharing twice. The ObjectRef lets the callback
        // read the URI stored below.
        val isShared = Ref.BooleanRef()
        val imageUri = Ref.ObjectRef<Uri?>()
        try {
            // Writes to lastWhatsAppShare.png, the file createShareImage also uses, as WEBP at
            // quality 80. With a null bitmap nothing is written, but the file is still opened and
            // a URI produced.
            val path = RadioLyApplication.instance.filesDir.path + "/lastWhatsAppShare.png"
            val file = File(path)
            file.setReadable(true)
            val stream = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.WEBP, 80, stream)
            stream.close()
            imageUri.element = FileProvider.getUriForFile(
                RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
            )
        } catch (e: Exception) {
            // Any exception is logged through Logger.d, and imageUri.element stays null.
            Logger.d(e)
        }

        // The URI goes both into ShareConfig.shareUri and as a separate event argument; itemCount
        // is sent as followersCount. The type is LIBRARY and the screen "my_library".
        if (SharingState.isShareInProgress == true) {
            EventBus.getDefault().post(
                ShowCustomShareSheetEvent(
                    nullToEmpty(title), ShareConfig(
                        bookImageUrl = imageUrl, navigationComponent = screenName, uid = uid, userName = userName,
                        packageName = packageName, userUid = uid, bookId = libraryId,
                        libraryFilterTag = libraryType, portraitImage = libraryImageUrl,
                        shareUri = imageUri.element, bookTitle = libraryName, followersCount = itemCount
                    ), imageUri.element, ShareType.LIBRARY, "my_library"
                )
            )
        } else {
            // Null ids and type become "" and a null itemCount becomes 0. "native" and null are
            // passed as fixed arguments.
            ShareLinks.shareTab(
                uid ?: "", libraryId ?: "", libraryType ?: "",
                screenName, nullToEmpty(title), "native", null,
                imageUrl, userName, itemCount ?: 0
            ) { link ->
                shareBitmapOnce(
                    bitmap, isShared, title, userName, context, imageUri, packageName, screenName,
                    libraryImageUrl, libraryName, link
                )
            }
        }
    }

    // region Wrapper Share Methods
    fun shareReferral(activity: Activity, uid: String?, packageName: String?) {
        // Requests a profile link for uid with an empty screen name and shares the fixed referral
        // text.
        ShareLinks.shareProfile(uid, "") { link -> shareReferralText(activity, packageName, link) }
    }

    /**
     * Requests a profile link and shares the bundled referral image with its text.
     */
    fun shareReferralImageLink(activity: Activity, uid: String?, packageName: String?, screenName: String?) {
        ShareLinks.shareProfile(uid, screenName) { link -> shareReferralImage(activity, packageName, link) }
    }

    /**
     * Requests a profile link and shares the prime invite text.
     */
    fun shareInviteLink(activity: Activity, uid: String?, packageName: String?, screenName: String?) {
        ShareLinks.shareProfile(uid, screenName) { link -> shareReferralPrimeText(activity, packageName, link) }
    }

    fun shareStoryOrBook(
        packageName: String?, activity: Activity, imageView: ImageView?, storyModel: StoryModel?,
        bookModel: BookModel?, source: String?
    ) {
        // The ObjectRef lets the later link callbacks read the URI set here.
        val imageUri = Ref.ObjectRef<Uri?>()
        if (imageView != null) {
            // Only a BitmapDrawable yields a bitmap; any other drawable leaves the URI null.
            val bitmap = if (imageView.drawable is BitmapDrawable) {
                (imageView.drawable as BitmapDrawable).bitmap
            } else null
            if (bitmap != null) {
                imageUri.element = createShareImage(bitmap)
            }
        }

        // A StoryModel takes priority over a BookModel; with neither, nothing is shared. "show"
        // and "comic_book" use shareShow, other types shareStory.
        if (storyModel != null) {
            if (storyModel.entityType == "show" || storyModel.entityType == "comic_book") {
                ShareLinks.shareShow(storyModel) { link -> shareComicTextImage(storyModel, imageView, activity, imageUri, link) }
            } else {
                ShareLinks.shareStory(storyModel) { link -> shareComicTextPlain(storyModel, imageView, activity, imageUri, link) }
            }
        } else if (bookModel != null) {
            // Empty strings fill the title, description, tag and screen arguments of the book
            // link.
            ShareLinks.shareNovel(
                bookModel.bookId, bookModel.imageUrl, source, "", "", "", ""
            ) { link ->
                shareBookText(bookModel, imageView, activity, imageUri, link)
            }
        }
    }

    fun shareBookInvite(activity: Activity, storyModel: StoryModel?, bookModel: BookModel) {
        // Every branch ends in an Instagram-bound text share. A null story uses a book link with
        // source "af_app_invites"; both story branches call shareShow.
        if (storyModel == null) {
            ShareLinks.shareNovel(
                bookModel.bookId, bookModel.imageUrl, "af_app_invites",
                "", "", "", ""
            ) { link ->
                shareToInstagram(activity, link)
            }
        } else if (storyModel.entityType == "show" || storyModel.entityType == "comic_book") {
            ShareLinks.shareShow(storyModel) { link -> shareToInstagramAlt(activity, link) }
        } else {
            ShareLinks.shareShow(storyModel) { link -> shareToInstagramOther(activity, link) }
        }
    }

    fun shareBookInviteAlt(activity: Activity, storyModel: StoryModel?, bookModel: BookModel) {
        // Mirrors shareBookInvite, but every branch ends in a Messenger-bound text share.
        if (storyModel == null) {
            ShareLinks.shareNovel(
                bookModel.bookId, bookModel.imageUrl, "af_app_invites",
                "", "", "", ""
            ) { link ->
                shareToMessenger(activity, link)
            }
        } else if (storyModel.entityType == "show" || storyModel.entityType == "comic_book") {
            ShareLinks.shareShow(storyModel) { link -> shareToMessengerAlt(activity, link) }
        } else {
            ShareLinks.shareShow(storyModel) { link -> shareToMessengerOther(activity, link) }
        }
    }
    // endregion

    // region Helpers
    // Stacks the header banner above the 640x640 image and stores it as a shareable PNG
    fun createShareImage(bitmap: Bitmap?): Uri? {
        // Callers must pass a non-null bitmap: bitmap!! throws NullPointerException, which the
        // IOException catch below does not handle.
        var shareUri: Uri? = null
        try {
            val header = BitmapFactory.decodeResource(
                RadioLyApplication.instance.resources,
                R.drawable.share_image_header
            )
            // Scaling is done without filtering; the 640 width of the header sets the width of the
            // combined image.
            val scaledHeader = Bitmap.createScaledBitmap(header, 640, 146, false)
            val scaledImage = Bitmap.createScaledBitmap(bitmap!!, 640, 640, false)

            // config can be null for some bitmaps, so ARGB_8888 is used as the fallback.
            val imageConfig = scaledImage.config
            val bitmapConfig = imageConfig ?: Bitmap.Config.ARGB_8888

            // The height 786 is 146 for the header plus 640 for the image, so they stack with no
            // gap: header at y 0, image at y 146.
            val combined = Bitmap.createBitmap(scaledHeader.width, 786, bitmapConfig)
            val canvas = Canvas(combined)
            canvas.drawBitmap(scaledHeader, 0f, 0f, null)
            canvas.drawBitmap(scaledImage, 0f, 146f, null)

            val path = RadioLyApplication.instance.filesDir.path + "/lastWhatsAppShare.png"
            val file = File(path)
            file.setReadable(true)
            val stream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 does not change the output.
            combined.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()

            shareUri = FileProvider.getUriForFile(
                RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return shareUri
    }
    // endregion

    private class ReferralShareTarget(
        private val textRef: Ref.ObjectRef<String>,
        private val text: String?,
        private val context: Context
    ) : CustomTarget<Bitmap>() {
        /**
         * Called by Glide once the bitmap is decoded; the work is done in shareBitmap.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            shareBitmap(resource, transition)
        }

        /**
         * Writes the bitmap as WEBP at quality 90 to referral_share.jpg. The text is the
         * description alone, with no link, in both branches.
         */
        fun shareBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
            var uriForFile: Uri? = null
            try {
                val path = RadioLyApplication.instance.filesDir.path + "/referral_share.jpg"
                val file = File(path)
                file.setReadable(true)
                val stream = FileOutputStream(file)
                resource.compress(Bitmap.CompressFormat.WEBP, 90, stream)
                stream.close()
                uriForFile = FileProvider.getUriForFile(
                    RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (uriForFile != null) {
                // Both branches set the same text. Only the MIME type and the stream differ,
                // depending on whether the file was written.
                textRef.element = comicShareDescription(text)
                ShareHelper.startShareChooser(context, null, "image/*", uriForFile, "", -1, textRef.element)
            } else {
                textRef.element = comicShareDescription(text)
                ShareHelper.startShareChooser(context, null, "text/plain", null, "", -1, textRef.element)
            }
        }

        /**
         * The bitmap is only copied to a file and no reference is kept, so there is nothing to
         * release here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    private class ReferralShareFallbackTarget(
        private val textRef: Ref.ObjectRef<String>,
        private val text: String?,
        private val link: String,
        private val context: Context
    ) : CustomTarget<Bitmap>() {
        /**
         * Called by Glide once the bitmap is decoded; the work is done in shareBitmap.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            shareBitmap(resource, transition)
        }

        /**
         * Same file and format as ReferralShareTarget, but the text adds a space and the link
         * after the description.
         */
        fun shareBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
            var uriForFile: Uri? = null
            try {
                val path = RadioLyApplication.instance.filesDir.path + "/referral_share.jpg"
                val file = File(path)
                file.setReadable(true)
                val stream = FileOutputStream(file)
                resource.compress(Bitmap.CompressFormat.WEBP, 90, stream)
                stream.close()
                uriForFile = FileProvider.getUriForFile(
                    RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (uriForFile != null) {
                textRef.element = comicShareDescription(text) + " " + link
                ShareHelper.startShareChooser(context, null, "image/*", uriForFile, "", -1, textRef.element)
            } else {
                textRef.element = comicShareDescription(text) + " " + link
                ShareHelper.startShareChooser(context, null, "text/plain", null, "", -1, textRef.element)
            }
        }

        /**
         * No reference to the bitmap is kept, so clearing needs no work.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    private class ProfileShareTarget(
        private val callback: Callback?,
        private val activity: Activity,
        private val packageName: String?,
        private val firstText: String?,
        private val secondText: String
    ) : CustomTarget<Bitmap>() {
        /**
         * Called by Glide once the bitmap is decoded; the work is done in shareBitmapWithCallback.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            shareBitmapWithCallback(resource, transition)
        }

        /**
         * Writes at WEBP quality 100. callback.onSuccess runs after the URI is created and before
         * the chooser opens; on IOException onFailure runs and no chooser opens, since the URI
         * stays null.
         */
        fun shareBitmapWithCallback(resource: Bitmap, transition: Transition<in Bitmap>?) {
            var uriForFile: Uri? = null
            try {
                val path = RadioLyApplication.instance.filesDir.path + "/referral_share.jpg"
                val file = File(path)
                file.setReadable(true)
                val stream = FileOutputStream(file)
                resource.compress(Bitmap.CompressFormat.WEBP, 100, stream)
                stream.close()
                uriForFile = FileProvider.getUriForFile(
                    RadioLyApplication.instance, "com.prinelix.toons.fileprovider", file
                )
                if (callback != null) {
                    callback.onSuccess()
                }
            } catch (e: IOException) {
                if (callback != null) {
                    callback.onFailure()
                }
                e.printStackTrace()
            }

            if (uriForFile != null) {
                // The text is firstText, a space and secondText; the caller passes the profile
                // text and the link.
                ShareHelper.startShareChooser(activity, null, "image/*", uriForFile, packageName, -1, "$firstText $secondText")
            }
        }

        /**
         * The bitmap is not held after it is written, so clearing needs no work.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
