/*
 * Lists share targets by name in a RecyclerView and runs the matching share action when a row is
 * tapped. Each row shows the name and an icon; a tap routes to a method that either builds a link
 * through ShareLinks and opens a Facebook dialog or copies it, or hands the content to
 * ShareHelper. All actions read the same constructor state: episodeStory is preferred over story,
 * and book is used when there is no story. Where a link is built asynchronously, onShareCompleted
 * runs inside the link callback; otherwise it runs right after the handoff.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding4
import app.share.ShareHelper
import app.share.ShareLinks
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.share.model.ShareLinkContent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.facebook.share.widget.ShareDialog

/**
 * Every item in mapOfApps must be a String, because onBindViewHolder casts each item to String.
 * The context must be an Activity for every action except the WhatsApp and copy-link paths.
 */
class ShareSheetAdapter(
    private val context: Context,
    private val mapOfApps: ArrayList<*>,
    private val story: StoryModel?,
    private val episodeStory: StoryModel?,
    private val book: BookModel?,
    private val shareSheetActionListener: ShareSheetActionListener
) : RecyclerView.Adapter<ShareSheetAdapter.ShareViewHolder>() {

    /**
     * Called after a share action is handed off. For example, the host can use it to dismiss the
     * sheet.
     */
    interface ShareSheetActionListener {
        fun onShareCompleted()
    }

    /**
     * The story parameter chooses the branch: when it is null, book must be non-null, or `!!`
     * throws, and a novel link is built. Otherwise the episodeStory property gives an episode
     * link. When episodeStory is null, shareShow builds a show link, and both story paths quote
     * the story's title.
     */
    fun shareToFacebook(story: StoryModel?, book: BookModel?) {
        if (story == null) {
            ShareLinks.shareNovel(
                book!!.bookId,
                book.imageUrl,
                "af_app_invites",
                "",
                "",
                "",
                "",
            ) { url ->
                var quote = book.bookTitle + "\n" + "I'm loving this story. You should listen to it. And it's completely FREE! "

                val shareLinkContent = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setQuote(quote)
                    .build()

                // The dialog and the completion callback run only once the link callback delivers
                // a url, so the sheet is not notified if no url ever arrives.
                ShareDialog(context as Activity).show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)
                shareSheetActionListener.onShareCompleted()
            }
        } else {
            episodeStory?.let {
                ShareLinks.shareStory(it) { url ->
                    var quote = story.title + "\n" + "I'm loving this story. You should listen to it. And it's completely FREE! "

                    val shareLinkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .setQuote(quote)
                        .build()

                    ShareDialog(context as Activity).show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)
                    shareSheetActionListener.onShareCompleted()
                }
            } ?: ShareLinks.shareShow(story) { url ->
                var quote = story.title + "\n" + "I'm loving this story. You should listen to it. And it's completely FREE! "

                val shareLinkContent = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setQuote(quote)
                    .build()

                ShareDialog(context as Activity).show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)
                shareSheetActionListener.onShareCompleted()
            }
        }
    }

    /**
     * Picks content in the order episodeStory, then book, then story. A book goes through
     * shareBook with defaults: rating count 0, rating 0f, and the hook line falling back to the
     * description and then to an empty string.
     */
    fun shareMore() {
        if (episodeStory != null) {
            ShareHelper.shareStoryOrBook(
                null,
                context as Activity,
                null, episodeStory, book, "af_app_invites"
            )
        } else if (book != null) {
            with(book) {
                ShareHelper.shareBook(
                    context as Activity,
                    bookId!!,
                    this.coverImageUrl,
                    this.imageUrl,
                    "af_app_invites",
                    this.bookTitle ?: "",
                    this.bookStats?.ratingCount?.toLong() ?: 0,
                    this.bookStats?.averageRating ?: 0f,
                    this.categoryName ?: "",
                    this.hookLine ?: this.description ?: "",
                    "",
                    "",
                )
            }
        } else {
            ShareHelper.shareStoryOrBook(
                null,
                context as Activity,
                null, story, book, "af_app_invites"
            )
        }

        // Called right after the handoff, whether or not the user finishes sharing.
        shareSheetActionListener.onShareCompleted()
    }

    /**
     * Both branches need a non-null book, or `!!` throws. The episode is passed when present, and
     * null otherwise.
     */
    fun shareToInstagram(story: StoryModel?, book: BookModel?) {
        episodeStory?.let {
            ShareHelper.shareBookInvite(context as Activity, it, book!!)
        } ?: ShareHelper.shareBookInvite(context as Activity, null, book!!)
        shareSheetActionListener.onShareCompleted()
    }

    /**
     * Same rule as shareToInstagram, but it goes through shareBookInviteAlt.
     */
    fun shareToMessenger(story: StoryModel?, book: BookModel?) {
        episodeStory?.let {
            ShareHelper.shareBookInviteAlt(context as Activity, it, book!!)
        } ?: ShareHelper.shareBookInviteAlt(context as Activity, null, book!!)
        shareSheetActionListener.onShareCompleted()
    }

    /**
     * Only the clipboard write is posted to the UI thread; the toast and onShareCompleted run at
     * once on the calling thread.
     */
    private fun copyLink(url: String) {
        AppLovinSdkUtils.runOnUiThread { copyToClipboard(url) }
        CommonLib.showToast("Link Copied")
        shareSheetActionListener.onShareCompleted()
    }

    private fun copyToClipboard(url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label; only the url text is copied.
        val clip = ClipData.newPlainText(null, url)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Backs the "WhatsApp" row. It does nothing when a story is set, and otherwise needs a
     * non-null book, or `!!` throws. The context is passed without an Activity cast.
     */
    fun trackBookShare(story: StoryModel?, book: BookModel?, source: String) {
        if (story != null) return
        ShareHelper.shareBook(
            context,
            book?.bookId!!,
            book.coverImageUrl,
            book.imageUrl,
            source,
            book.bookTitle ?: "",
            book.bookStats?.ratingCount?.toLong() ?: 0,
            book.bookStats?.averageRating ?: 0f,
            book.categoryName ?: "",
            book.hookLine ?: book.description ?: "",
            "",
            "",
        )
    }

    /**
     * Forwards a generated app link to copyLink.
     */
    private fun copyLinkUrl(adapter: ShareSheetAdapter, it: String) {
        adapter.copyLink(it)
    }

    /**
     * Forwards a generated novel link to copyLink.
     */
    private fun copyLinkAction(adapter: ShareSheetAdapter, it: String) {
        adapter.copyLink(it)
    }

    /**
     * Copies a novel link when a book is set and an app link otherwise. The copy, toast and
     * completion happen inside the link callback.
     */
    fun generateShareLink() {
        if (book != null) {
            ShareLinks.shareNovel(
                book.bookId,
                book.imageUrl,
                "af_app_invites",
                "",
                "",
                "",
                "", ) { url ->
                copyLinkAction(this@ShareSheetAdapter, url)
            }
        } else {
            ShareLinks.shareApp(
                "", ) { url ->
                copyLinkUrl(this@ShareSheetAdapter, url)
            }
        }
    }

    inner class ShareViewHolder(val binding: ImageTextBinding4) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val binding = ImageTextBinding4.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShareViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // Reads the holder's current adapterPosition, which can differ from position if the list
        // shifted after binding.
        val item = mapOfApps[holder.adapterPosition]

        with(holder.binding) {
            // Throws ClassCastException if an item is not a String.
            val shareTarget = item as String
            titleText.text = shareTarget
            iconImage.setImageDrawable(getAppIcon(context, shareTarget))

            // Labels with no branch here, such as "Twitter", get an icon from getAppIcon but do
            // nothing when tapped.
            holder.itemView.setOnClickListener {
                when (shareTarget) {
                    "Facebook" ->
                        shareToFacebook(story, book)

                    "Messenger" ->
                        shareToMessenger(story, book)

                    "Instagram" ->
                        shareToInstagram(story, book)

                    "Copy Link" ->
                        generateShareLink()

                    "WhatsApp" ->
                        trackBookShare(story, book, "af_app_invites")

                    "More" ->
                        shareMore()
                }
            }
        }
    }

    /**
     * Returns null for any name it does not know, which leaves the row's image empty.
     */
    fun getAppIcon(context: Context, appName: String): Drawable? {
        return when (appName) {
            "WhatsApp" -> context.resources.getDrawable(R.drawable.ic_share_whatsapp)
            "Facebook" -> context.resources.getDrawable(R.drawable.ic_share_facebook)
            "Twitter" -> context.resources.getDrawable(R.drawable.ic_share_twitter)
            "Instagram" -> context.resources.getDrawable(R.drawable.ic_share_instagram)
            "Messenger" -> context.resources.getDrawable(R.drawable.ic_share_messenger)
            "More" -> context.resources.getDrawable(R.drawable.ic_share_more)
            "Copy Link" -> context.resources.getDrawable(R.drawable.ic_share_copy_link)

            else -> null
        }
    }

    override fun getItemCount(): Int {
        return mapOfApps.size
    }
}
