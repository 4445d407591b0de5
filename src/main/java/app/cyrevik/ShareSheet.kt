/*
 * Shows a bottom sheet that lets the user pick a target app and share a link to a comic, chapter,
 * short, profile, review, library tab or the app itself. createAndShow stores the inputs in the
 * fragment arguments, and onPostCreate copies them into fields that most later steps read.
 * onViewCreated takes the app list from SharingState, filters it to installed or built-in entries,
 * and shows a paged grid, or goes straight to the system chooser when fewer than six entries
 * remain. A tap goes to shareItem, which asks ShareLinks for a link and passes it through a small
 * handler to dispatchShare. dispatchShare builds an intent for the chosen app; for Story entries
 * it first renders a card off screen through shareWithImage, saves it as a PNG and sends its
 * content uri.
 */
package app.cyrevik

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.NestedGridAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.ShareConfig
import com.prinelix.novel.app.models.ShareDataException
import com.prinelix.novel.app.models.ShareType
import com.prinelix.novel.app.models.SharingAppItem
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.toons.R
import app.databinding.LibraryShareLayoutBinding
import app.databinding.PagerLayoutBinding
import app.databinding.StoryShareLayoutBinding
import app.databinding.StoryShareLayoutProfileBinding
import app.share.ShareHelper
import app.share.ShareLinks
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.setGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * Custom share bottom sheet.
 */
class ShareSheet : BaseBottomSheetFragment<PagerLayoutBinding, ViewModel>() {

    /**
     * Inflates the pager layout whose views onViewCreated looks up by id.
     */
    override fun createBinding(): PagerLayoutBinding {
        return PagerLayoutBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Puts every input into the arguments bundle, which the fragment manager restores on
         * recreation, then shows the sheet and returns it.
         */
        fun createAndShow(
            text: String,
            shareConfig: ShareConfig?,
            shareImage: Uri?,
            shareType: ShareType,
            sourceScreen: String,
            fm: FragmentManager
        ): ShareSheet {
            val shareSheet = ShareSheet()
            val args = Bundle()
            // These keys must match the ones onPostCreate reads, or the fields stay at their
            // defaults.
            args.putString("arg_share_text", text)
            args.putParcelable("arg_share_config", shareConfig)
            args.putParcelable("arg_share_image", shareImage)
            args.putParcelable("arg_share_type", shareType)
            args.putString("arg_source_screen", sourceScreen)
            shareSheet.setArguments(args)

            // An exception from show is only printed, so the caller still gets the instance even
            // when it never appeared.
            try {
                shareSheet.show(fm, "CUSTOM_SHARE_SHEET")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return shareSheet
        }
    }

    // UI components
    private lateinit var viewPager: ViewPager2
    /**
     * The four views are assigned in onViewCreated and must not be touched before it runs.
     */
    private lateinit var closeButton: ImageView
    private lateinit var dotsContainer: LinearLayout
    private lateinit var titleText: TextView

    // Data
    private var shareText: String = ""
    /**
     * Null until onPostCreate runs; every later read falls back to a default when a field is
     * missing.
     */
    private var shareConfig: ShareConfig? = null
    private var shareImage: Uri? = null
    /**
     * Chooses the link builder in shareItem, the card layout in shareWithImage and the Story
     * handling in dispatchShare.
     */
    private var shareType: ShareType? = null
    private var sourceScreen: String? = null
    /**
     * Copied from SharingState in onViewCreated, then replaced by the filtered list in
     * setupViewPager.
     */
    private var appItems: MutableList<SharingAppItem> = mutableListOf()


    /**
     * Draws one dot per pager page and highlights the first, for example three dots for three
     * pages.
     */
    private fun rebuildDots() {
        dotsContainer.removeAllViews()
        // A single page needs no indicator, so the container stays empty.
        if (viewPager.adapter?.itemCount == 1) return
        // A missing adapter counts as zero pages and adds no dots.
        val dots = Array(viewPager.adapter?.itemCount ?: 0) {
            ImageView(requireContext()).also { img ->
                img.setImageResource(R.drawable.dot_unselected)
                // Each dot gets 7 dp of space on both sides.
                img.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(7.dpToPixelsInt(), 0, 7.dpToPixelsInt(), 0) }
            }
        }
        for (d in dots) dotsContainer.addView(d)
        // Starts on page 0, matching the pager's initial position.
        selectDot(0)
    }


    /**
     * Keeps only entries that can be opened on this device, then applies rules per share type and
     * for SMS.
     */
    private fun filterShareItems(items: List<SharingAppItem>): MutableList<SharingAppItem> {
        fun isAppInstalled(packageName: String?): Boolean {
            // A null or empty package name, or a detached fragment, counts as not installed.
            return packageName?.isNotEmpty() == true && activity?.isAppInstalled(packageName ?: "") == true
        }


        // The copy_link, more, email and sms entries skip the package check because they do not
        // depend on one installed package.
        var appList = items.filter { isAppInstalled(it.packageName) || it.id == "copy_link" || it.id == "more" || it.id == "email" || it.id == "sms" }.toMutableList()

        if (shareType == ShareType.REVIEW)
            // Review shares drop every entry whose label contains "Story".
            appList.removeAll { it.label?.contains("Story") == true }


        // The sms entry is pointed at the default SMS app; with no default app, every sms entry is
        // removed. When a default exists but no sms entry does, the removeAll branch still runs
        // and changes nothing.
        Telephony.Sms.getDefaultSmsPackage(context)?.let { appList.find { v -> v.id == "sms" }?.apply { packageName = it } } ?: appList.removeAll { it.id == "sms" }
        return appList
    }

    /**
     * Puts the hook line into the share template when it is not empty, otherwise uses the default
     * message.
     */
    private fun buildShareTitle(shareConfig: ShareConfig?): String =
        if (shareConfig?.hookLine.isNotEmpty())  getString(R.string.share_hook_line_message, shareConfig?.hookLine) else getString(R.string.share_default_message)

    /**
     * Never shows a rating below 4.5: rating 3.9 with count 5 gives 4.5 and "1.2K", while rating
     * 4.8 with count 37 gives 4.8 and the formatted value of 3700. Any count of 10 or more is
     * multiplied by 100 before formatting.
     */
    private fun buildRatingText(category: String, count: Long, rating: Float): String {
        return try {
            getString(
                R.string.share_comic_description, category,
                if (rating > 4.5f) rating else 4.5,
                if (count >= 10) CommonLib.formatCount(count * 100) else "1.2K"
            )
        } catch (e: Exception) {
            // A formatting failure is reported as a non-fatal and the fixed default text is shown
            // instead.
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "Error generating Open Graph description: ${e.message}",
                    e
                )
            )
            "⭐ 4.5 (1.2K)"
        }
    }

    /**
     * Any count above 1 takes the plural word; 0 and 1 take the singular.
     */
    private fun buildProfileText(comics: Int, followers: Int): String {
        return try {
            getString(
                R.string.share_profile_description, comics,
                if (comics > 1) "comics" else "comic",
                followers,
                if (followers > 1) "followers" else "follower"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Error generating Open Graph description for profile: ${e.message}", e))
            "0 comics • 0 followers"
        }
    }

    /**
     * getPackageInfo throws when the package is absent, so each missing candidate app is reported
     * to Crashlytics and counts as not installed.
     */
    private fun Context.isAppInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Error checking app installation for package: $packageName, Error: ${e.message}", e))
            false
        }
    }

    /**
     * This sheet has no view model of its own.
     */
    override fun getViewModelClass(): Class<ViewModel>? = null

    /**
     * With six or more usable entries the grid is shown; with fewer, the sheet shares straight
     * through the "more" entry, which opens the system chooser and dismisses the sheet.
     */
    private fun setupViewPager() {
        appItems = filterShareItems(appItems)
        if(appItems.size >= 6) {
            // 12 is passed to NestedGridAdapter together with the items and the tap listener.
            val adapter = NestedGridAdapter(
                appItems,
                object : ShareItemListener {
                    override fun onShareItemSelected(item: SharingAppItem) {
                        // Logs the chosen app's name and label and the source screen before the
                        // share starts.
                        fireBaseEventUseCase.logEventWithMap("share_app", mapOf("app_chosen" to item.displayName, "share_subcategory" to item.label, "screen_name" to sourceScreen))
                        shareItem(item)
                    }
                },
                12
            )
            viewPager.adapter = adapter
            // Keeps the highlighted dot in step with the page the user swipes to.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectDot(position)
                }
            })
            rebuildDots()
        } else {
            val packageName = context?.packageName
            val typeName = context?.resources?.getResourceTypeName(R.drawable.ic_share_more)
            val entryName = context?.resources?.getResourceEntryName(R.drawable.ic_share_more)
            val more = "android.resource://$packageName/$typeName/$entryName"
            // Only the id "more" matters to dispatchShare, which sends this entry to
            // shareAsPlainText.
            shareItem(SharingAppItem(
                "more",
                "More",
                null,
                0,
                more,
                "More"
            ));
        }

    }

    /**
     * Highlights the dot at the given index and clears the rest; an index out of range leaves
     * every dot unselected.
     */
    private fun selectDot(selectedIndex: Int) {
        for (i in 0 until dotsContainer.childCount) {
            val dot = if (i == selectedIndex) R.drawable.dot_selected else R.drawable.dot_unselected
            (dotsContainer.getChildAt(i) as ImageView).setImageResource(dot)
        }
    }

    // Builds a share link for the current share type, then hands it to the chosen app
    fun shareItem(item: SharingAppItem) {
        // Each branch passes config fields with defaults for missing values, plus a
        // "displayName|label" tag for the chosen app, and a callback that receives the built link.
        when (shareType) {
            ShareType.COMIC_DETAIL -> {
                // The comic link goes to shareBookByLink, which dispatches only while a share is
                // marked in progress.
                ShareLinks.shareNovel(shareConfig?.bookId ?: "", shareConfig?.bookImageUrl, shareConfig?.moduleName, shareConfig?.bookTitle, buildRatingText(shareConfig?.category ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.rating ?: 0.0f), shareConfig?.campaign, shareConfig?.source, "${item.displayName}|${item.label}") { shareBookByLink(item, it) }
            }
            // Chapters and shorts share one builder and pass the share type's value as its last
            // argument.
            ShareType.CHAPTER, ShareType.SHORTS -> {
                ShareLinks.shareChapter(requireActivity(), shareConfig?.bookId, shareConfig?.chapterId, shareConfig?.sequenceNo, shareConfig?.bookTitle, buildRatingText(shareConfig?.category ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.rating ?: 0.0f), shareConfig?.bookImageUrl, shareConfig?.campaign, shareConfig?.moduleName, shareConfig?.moduleId, shareConfig?.modulePosition, shareConfig?.algoName, shareConfig?.source, "${item.displayName}|${item.label}", shareType?.value.toString()) { shareHookByLink(item, it) }
            }
            ShareType.PROFILE -> {
                // A missing user name is sent as "Anonymous".
                ShareLinks.shareProfile(shareConfig?.uid, shareConfig?.source, shareConfig?.userName ?: "Anonymous", shareConfig?.url, buildProfileText(shareConfig?.userComicsCount ?: 0, shareConfig?.followersCount ?: 0), "${item.displayName}|${item.label}") { shareTextWithLink(item, it) }
            }
            ShareType.REVIEW -> {
                // With a parent comment, the parent id comes before the comment id; without one,
                // the comment id takes that slot and null follows.
                if(shareConfig?.parentCommentId.isNotNull())
                    ShareLinks.shareReview(shareConfig?.campaign ?: "", shareConfig?.bookId, shareConfig?.parentCommentId, shareConfig?.commentId, shareConfig?.comment ?: "", shareConfig?.userName ?: "", shareConfig?.bookImageUrl) { shareTextAndLink(item, it) }
                else
                    ShareLinks.shareReview(shareConfig?.campaign ?: "", shareConfig?.bookId, shareConfig?.commentId, null, shareConfig?.comment ?: "", shareConfig?.userName ?: "", shareConfig?.bookImageUrl) { shareTextAndLinkAlt(item, it) }
            }
            ShareType.LIBRARY -> {
                // Library shares send the custom share text and the config's share uri to the link
                // builder.
                ShareLinks.shareTab(shareConfig?.uid ?: "", shareConfig?.navigationComponent ?: "", shareConfig?.libraryFilterTag ?: "", shareConfig?.source ?: "", shareText, "${item.displayName}|${item.label}", shareConfig?.shareUri, shareConfig?.bookImageUrl, shareConfig?.userName ?: "", shareConfig?.userComicsCount ?: 0) { shareProfileByLink(item, it) }
            }
            else -> {
                // Every other type, including a null one, shares the app link, tagged only with
                // the app's display name.
                ShareLinks.shareApp("", item.displayName.toString()) { shareLinkOnly(item, it) }
            }
        }
    }

    /**
     * Renders a share card off screen and reports a file uri through callback. The card is
     * captured once its image loads; if the load or the setup fails, callback gets the given
     * shareImage instead.
     */
    fun shareWithImage(context: Context, imageUrl: String, title: String, rating: Long, category: String, description: String, config: ShareConfig?, shareImage: Uri?, callback: (Uri?) -> Unit)  {
        val inflater = LayoutInflater.from(context)
        var binding: ViewDataBinding? = null
        // Runs on the main dispatcher because inflating, measuring and binding views must happen
        // on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Comic detail, chapter and short use the story card, library uses the library
                // card, and every other type (profile, review or null) uses the profile card.
                binding = when (shareType) {
                    ShareType.COMIC_DETAIL, ShareType.CHAPTER, ShareType.SHORTS ->  StoryShareLayoutBinding.inflate(inflater)
                    ShareType.LIBRARY -> LibraryShareLayoutBinding.inflate(inflater)
                    else ->  StoryShareLayoutProfileBinding.inflate(inflater)
                }
                when (val b = binding) {
                    is StoryShareLayoutBinding -> {
                        // Empty fields are hidden rather than left blank, so the card shrinks to
                        // its content.
                        if (title.isNotEmpty()) b.shareTitle.text = title else b.shareTitle.setGone()
                        if (category.isNotEmpty()) b.shareCategory.text = category else b.shareCategory.setGone()
                        if (description.isNotEmpty()) b.shareDescription.text = description else b.shareDescription.setGone()
                    }
                    is StoryShareLayoutProfileBinding -> {
                        // The profile card reads shareConfig, not the parameters; with no config,
                        // nothing is filled in.
                        shareConfig?.let {
                            if (it.userName.isNotEmpty()) b.profileName.text = it.userName else b.profileName.setGone()
                            if (it.followersCount.isNotNull()) b.profileFollowers.text = "${it.followersCount} followers" else b.profileFollowers.setGone()
                            if (it.userComicsCount.isNotNull()) b.profileComics.text = "${it.userComicsCount} comics" else b.profileComics.setGone()
                            Glide.with(context).load(it.url).into(b.avatarImage)
                        }
                    }
                }
                binding?.root?.apply {
                    // The first pass fixes the width to the screen and leaves the height
                    // unspecified, so the card lays out at its natural height before the image
                    // arrives.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            context.resources.displayMetrics.widthPixels,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    layout(0, 0, binding?.root?.measuredWidth ?: 0, binding?.root?.measuredHeight ?: 0)
                }
                // Glide calls the listener before it puts the image into the view, and returning
                // false lets Glide still set it; this is why onResourceReady waits before
                // capturing.
                when(val b = binding) {
                    is StoryShareLayoutProfileBinding -> Glide.with(context).asBitmap().load(shareConfig?.url ?: "").circleCrop().listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean { this@ShareSheet.onResourceReady(binding, context, callback, shareImage); return false }
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean { callback(shareImage); return false }
                    }).into(b.avatarImage)

                    is StoryShareLayoutBinding -> Glide.with(context).asBitmap().load(imageUrl).listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean { this@ShareSheet.onResourceReady(binding, context, callback, shareImage); return false }
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean { callback(shareImage); return false }
                    }).into(b.shareImage)

                    is LibraryShareLayoutBinding -> Glide.with(context).load(shareConfig?.shareUri).transform(RoundedCorners(8)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean { this@ShareSheet.onResourceReady(binding, context, callback, shareImage); return false }
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean { callback(shareImage); return false }
                    }).into(b.avatarImage)
                }
            } catch (e: Exception) {
                // Any failure while inflating or binding falls back to the caller's image.
                callback(shareImage)
                e.printStackTrace();
            }
        }

    }

    /** Sizes the rendered layout to the screen, then captures it after a short delay and hands back its file uri **/
    private fun onResourceReady(binding: ViewDataBinding?,context: Context,callback: (Uri?) -> Unit,shareImage: Uri?) {
        // The second pass fixes both dimensions to the full screen, so the captured bitmap is
        // screen sized.
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        binding?.root?.layoutParams = ViewGroup.LayoutParams(width, height)
        binding?.root?.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        binding?.root?.layout(0, 0, width, height)
        // The 500 ms delay gives Glide time to draw the loaded image into the view. The listener
        // that calls this runs on the main thread, so myLooper is not null there.
        Handler(Looper.myLooper()!!).postDelayed({
            val bmp = captureBitmap(binding?.root!!)
            // If capture or saving fails, the caller's original shareImage is passed on.
            val uri = if (bmp != null) saveShareImage(context, bmp) else null
            callback(uri ?: shareImage)
        }, 500)
    }

    /**
     * Returns null for a view not yet laid out; otherwise draws it into an ARGB_8888 bitmap, which
     * takes 4 bytes per pixel, so 1080 by 2400 needs about 10.4 MB.
     */
    private fun captureBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply {
            view.draw(Canvas(this))
        }
    }

    // Additional Share Handlers
    private fun shareBookByLink(item: SharingAppItem, link: String){
        // Posts ContentLoadEvent to EventBus before dispatching.
        EventBus.getDefault().post(ContentLoadEvent())
        // Dispatch to sharing app
        if (SharingState.isShareInProgress == true)
            // The share is dispatched only while SharingState.isShareInProgress is true; otherwise
            // the link is dropped and the sheet stays open.
            dispatchShare(requireContext(), item, buildShareTitle(shareConfig), link, null)
    }

    private fun shareTextWithLink(item: SharingAppItem, link : String) {
        // Profile shares send the caller's custom text, not a built title.
        EventBus.getDefault().post(ContentLoadEvent())
        dispatchShare(requireContext(), item, shareText, link, null)
    }

    private fun shareHookByLink(item: SharingAppItem, link: String)  {
        // Chapter and short shares lead with the hook-line title from buildShareTitle.
        EventBus.getDefault().post(ContentLoadEvent())
        dispatchShare(requireContext(), item, buildShareTitle(shareConfig), link, null)
    }

    private fun shareProfileByLink(item: SharingAppItem, link: String)  {
        // Text order: custom share text if not empty, else the bare link when there is no user
        // name, else the profile template around the link. This is the only handler that passes an
        // image, the config's shareUri.
        val text = if (shareText.isNotEmpty()) shareText // use custom share text
                   else if (shareConfig?.userName == null) link
                   else context?.getString(R.string.share_profile_link_message, link)
        dispatchShare(requireContext(), item, text, link, shareConfig?.shareUri)
    }

    private fun shareTextAndLink(item: SharingAppItem, link : String) {
        // Used for reviews that have a parent comment.
        dispatchShare(requireContext(), item, shareText, link, null) // Dispatch to sharing app
    }


    /**
     * Used for reviews without a parent comment; it sends the same text and link as
     * shareTextAndLink.
     */
    private fun shareTextAndLinkAlt(item: SharingAppItem, link: String)  {
        // Dispatch to sharing app
        dispatchShare(requireContext(), item, shareText, link, null)
    }

    private fun shareLinkOnly(item: SharingAppItem, link: String)  {
        // The app share sends the link with no leading text.
        dispatchShare(requireContext(), item, "", link, null)
    }

    /**
     * Opens the system chooser with text/plain content made of the text and link joined by one
     * space.
     */
    private fun shareAsPlainText(shareText: String?, shareLink: String?, shareImage: Uri?) {
        fireBaseEventUseCase.logEventWithMap("native_share_sheet", mapOf("source" to sourceScreen))
        ShareHelper.startShareChooser(requireActivity(), null, "text/plain", null, null, 1, "$shareText $shareLink")
    }

    /**
     * Writes the bitmap to one fixed file, storyShare.png, in the app's files directory, so each
     * share overwrites the last. Any failure returns null, and callers then fall back to the
     * original image.
     */
    private fun saveShareImage(context: Context, bitmap: Bitmap?): Uri? {
        return try {
            Uri.Builder().build()
            val appContext = RadioLyApplication.getInstance()
            val filePath = appContext.filesDir.path + "/storyShare.png"
            val file = File(filePath)
            file.setReadable(true)
            val out = FileOutputStream(file)
            // The quality value 100 has no effect on PNG, which is lossless.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // FileProvider hands out a content uri only if a provider is declared for this
            // authority.
            FileProvider.getUriForFile(RadioLyApplication.getInstance(), "com.prinelix.toons.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun onPreCreate() {
        super.onPreCreate()
        // Injects this fragment's dependencies through the application component.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The type must be in the arguments, because the non-null cast throws if it is absent.
        // The keys must match those written in createAndShow.
        shareConfig = arguments?.getParcelable<ShareConfig>("arg_share_config")
        // A missing text argument becomes the string "null" through toString.
        shareText = arguments?.getString("arg_share_text").toString()
        shareImage = arguments?.getParcelable("arg_share_image")
        shareType = arguments?.getParcelable<ShareType>("arg_share_type") as ShareType
        // The source screen is attached to the analytics events this sheet logs.
        sourceScreen = arguments?.getString("arg_source_screen")
    }

    /**
     * Builds a base intent from the entry's action, mime type and package, then handles special
     * cases by id. Story entries, Feed, copy_link and more return early; everything else falls
     * through to one startActivity and a dismiss.
     */
    fun dispatchShare(context: Context, appItem: SharingAppItem, shareText: String?, shareLink: String?, shareImage: Uri?) {
        val shareIntent = Intent().also {
            it.action = appItem.intentAction
            // Text and link are joined with a space and followed by one, so text T and link L give
            // "T L "; a null value shows as "null".
            it.putExtra(Intent.EXTRA_TEXT, "$shareText $shareLink ")
            it.type = appItem.mimeType
            it.setPackage(appItem.packageName)
        }

        // Handle specific sharing cases
        when (appItem.id) {
            "instagram" -> {
                // Only the Story entry with a known share type takes this path; other entries with
                // this id fall through as a plain text share.
                if(appItem.label == "Story" && shareType != null) {
                    // Most handlers pass null here; only the library profile path supplies an
                    // image.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareImage)
                    shareIntent.putExtra("source_application", R.string.facebook_app_id)
                    when (shareType) {
                        // Comic, short and chapter cards use the portrait image; launching waits
                        // until the card is rendered and saved.
                        ShareType.COMIC_DETAIL, ShareType.SHORTS, ShareType.CHAPTER -> {
                            try {
                                shareWithImage(context, shareConfig?.portraitImage ?: "", shareConfig?.bookTitle ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.category ?: "", shareConfig?.hookLine ?: "", shareConfig, shareImage) { completedShareImage ->
                                    launchShareIntent(shareIntent, appItem, context, completedShareImage)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Profile and library cards pass bookImageUrl; the profile card loads the
                        // avatar from the config url, and the library card loads shareUri.
                        ShareType.PROFILE, ShareType.LIBRARY -> {
                            try {
                                shareWithImage(context, shareConfig?.bookImageUrl ?: "", shareConfig?.bookTitle ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.category ?: "", shareConfig?.hookLine ?: "", shareConfig, shareImage) { completedShareImage ->
                                    launchShareIntentAlt(shareIntent, appItem, context, completedShareImage)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Reviews skip rendering and send the given image directly, through the
                        // host activity with request code 0 and only if some activity resolves the
                        // intent.
                        ShareType.REVIEW -> {
                            shareIntent.setDataAndType(shareImage, appItem.mimeType)
                            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            val isAvailable = activity?.packageManager?.resolveActivity(shareIntent, 0)
                            if (isAvailable != null) {
                                (activity as? ComponentActivity)?.let {
                                    it.startActivityForResult(shareIntent, 0)
                                }
                            }
                        }

                        else -> {

                        }
                    }
                    // Returns without dismissing, so the sheet stays open while the image is
                    // prepared.
                    return
                }

            }

            "facebook" -> {
                // Labels other than Story and Feed fall through to the generic launch below.
                when (appItem.label) {
                    "Story" -> {
                        val facebookAppId = R.string.facebook_app_id
                        // The Story intent carries no text extra, only the image set later by the
                        // launch helper.
                        val shareToFacebookIntent = Intent().also { intent ->
                            intent.action = appItem.intentAction
                            intent.type = appItem.mimeType
                            intent.setPackage(appItem.packageName)
                        }
                        when (shareType) {
                            ShareType.COMIC_DETAIL, ShareType.SHORTS, ShareType.CHAPTER -> {
                                shareWithImage(context, shareConfig?.portraitImage ?: "", shareConfig?.bookTitle ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.category ?: "", shareConfig?.hookLine ?: "", shareConfig, shareImage) { completedShareImage ->
                                    launchFacebookStory(shareToFacebookIntent, appItem, facebookAppId, context, completedShareImage)
                                }
                            }

                            ShareType.PROFILE, ShareType.LIBRARY -> {
                                shareWithImage(context, shareConfig?.bookImageUrl ?: "", shareConfig?.bookTitle ?: "", shareConfig?.ratingCount ?: 0, shareConfig?.category ?: "", shareConfig?.hookLine ?: "", shareConfig, shareImage) { completedShareImage ->
                                    launchFacebookStoryAlt(shareToFacebookIntent, appItem, facebookAppId, context, completedShareImage)
                                }
                            }

                            // Reviews use the base shareIntent here, not the story intent built
                            // above.
                            ShareType.REVIEW -> {
                                shareIntent.setDataAndType(shareImage, appItem.mimeType)
                                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                val isAvailable = activity?.packageManager?.resolveActivity(shareIntent, 0)
                                if (isAvailable != null) {
                                    (activity as? ComponentActivity)?.let {
                                        it.startActivityForResult(shareIntent, 0)
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                        return
                    }

                    "Feed" -> {
                        // Feed shares go through the Facebook SDK's ShareDialog, with the text as
                        // quote and the link as content url.
                        val shareLinkContent = ShareLinkContent.Builder()
                            .setQuote(shareText)
                            .setContentUrl(Uri.parse(shareLink))
                            .build()

                        ShareDialog(this@ShareSheet).show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)
                        return
                    }
                }
            }

            "copy_link" -> {
                // Only the link is copied, not the share text.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("shareLink", shareLink)
                clipboard.setPrimaryClip(clip)
                dismiss()
                // The toast appears only below API 33, since recent releases confirm clipboard
                // copies themselves.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) CommonLib.showToast("Copied to clipboard")
                return

            }

            "email" -> {
                shareIntent.data = "mailto:".toUri()
            }

            "more" -> {
                // Opens the system chooser and closes this sheet.
                shareAsPlainText(shareText, shareLink, shareImage)
                dismiss()
                return
            }
        }

        // If no app handles the intent, a toast is shown; the sheet is dismissed in both cases.
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            CommonLib.showToast("App not available")
        }
        dismiss()
    }

    /**
     * Attaches the rendered image uri with its mime type and a read grant so the target app can
     * open the FileProvider file. Nothing happens if no activity resolves the intent.
     */
    private fun launchShareIntent(shareIntent: Intent,appItem: SharingAppItem,context: Context, completedShareImage: Uri?) {
        shareIntent.setDataAndType(completedShareImage, appItem.mimeType)
        // Assigning flags replaces any flags already on the intent.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        if (context.packageManager?.resolveActivity(shareIntent, 0) != null) {
            context.startActivity(shareIntent)
        }
    }

    /**
     * Used for profile and library cards; it does the same steps as launchShareIntent.
     */
    private fun launchShareIntentAlt(shareIntent: Intent, appItem: SharingAppItem, context: Context, completedShareImage: Uri?) {
        shareIntent.setDataAndType(completedShareImage, appItem.mimeType)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        if (context.packageManager?.resolveActivity(shareIntent, 0) != null) {
            context.startActivity(shareIntent)
        }
    }

    /**
     * Like launchShareIntent, but it also sets the Facebook application id extra on the story
     * intent.
     */
    private fun launchFacebookStory(shareToFacebookIntent: Intent, appItem: SharingAppItem, facebookAppId: Int, context: Context, completedShareImage: Uri?) {
        shareToFacebookIntent.setDataAndType(completedShareImage, appItem.mimeType)
        shareToFacebookIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareToFacebookIntent.putExtra(
            "com.facebook.platform.extra.APPLICATION_ID",
            facebookAppId
        )
        // Check if the Facebook app is available before launching
        if (context.packageManager?.resolveActivity(shareToFacebookIntent, 0) != null) {
            context.startActivity(shareToFacebookIntent)
        }
    }

    /**
     * Used for profile and library cards; it does the same steps as launchFacebookStory.
     */
    private fun launchFacebookStoryAlt(shareToFacebookIntent: Intent, appItem: SharingAppItem, facebookAppId: Int, context: Context, completedShareImage: Uri?) {
        shareToFacebookIntent.setDataAndType(completedShareImage, appItem.mimeType)
        shareToFacebookIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareToFacebookIntent.putExtra(
            "com.facebook.platform.extra.APPLICATION_ID",
            facebookAppId
        )
        // Check if the Facebook app is available before launching
        if (context.packageManager?.resolveActivity(shareToFacebookIntent, 0) != null) {
            context.startActivity(shareToFacebookIntent)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = SharingState.customShareSheetModel
        // With no app list there is nothing to show, so the case is reported and the sheet closes;
        // allowing state loss avoids a crash if state has already been saved.
        if (model?.appList.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(ShareDataException("Share Sheet Data is Empty for Device Id-->${CommonLib.getDeviceId()}"))
            dismissAllowingStateLoss();
            return;

        } else {
            viewPager = view.findViewById(R.id.share_view_pager)
            closeButton = view.findViewById(R.id.share_close_button)
            dotsContainer = view.findViewById(R.id.share_dots_container)
            titleText = view.findViewById(R.id.share_title)
            // A null share type gives the title "Share  comic", with two spaces.
            titleText.text = "Share ${shareType?.value ?: " comic"}"
            EventBus.getDefault().post(ContentLoadEvent())

            fireBaseEventUseCase.logEventWithMap("custom_share_sheet", mapOf("source" to sourceScreen))
            // Works on a copy, so the filtering in setupViewPager does not change the shared
            // SharingState list.
            appItems = ArrayList<SharingAppItem>().apply { addAll(SharingState.customShareSheetModel?.appList ?: emptyList()) }
            setupViewPager()
            closeButton.setOnClickListener { dismiss() }
        }
    }
}
