/*
 * Shows the now-playing chapter list, with Loading rows as placeholders and MediaItem rows bound
 * to title, duration or lock messages. submitData records the playing index and hands the list to
 * ListAdapter, which diffs it with ItemDiffCallback. Each MediaViewHolder keeps its bound item so
 * a tap reports it through onItemSelected. Locked chapters get icons, a highlighted badge and
 * styled message text from their customizedMessage, with icon URLs looked up in the launch config.
 * While that config is null, binding a locked row schedules a full refresh half a second later.
 */
package app.player.cta

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.UiUtils
import app.tooltip.TimeFormatter
import app.share.ImageLoader
import app.share.dpToPixels
import app.share.isNotEmpty
import app.share.isNull
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem
import com.prinelix.toons.R
import app.databinding.ListItemMainBinding
import app.databinding.LoadingBinding

class PlaylistAdapter(
    private val onItemSelected: (CurrentlyPlayingListItem.MediaItem) -> Unit,
    private val getCurrentlyNaturalSequence: () -> Int
) : ListAdapter<CurrentlyPlayingListItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    private var scrollIndex = 0

    /**
     * Read on every access, so icons resolve as soon as AppConfig.launchConfig is set; null while
     * it is absent.
     */
    private val iconMap: Map<String, String>? get() = AppConfig.launchConfig?.lockMsgIcons

    /**
     * The when covers both row kinds, and onCreateViewHolder picks the holder from these codes.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CurrentlyPlayingListItem.Loading -> LOADING
        is CurrentlyPlayingListItem.MediaItem -> MEDIA_ITEM
    }

    /**
     * A null currentlyPlayingItemIndex keeps the previous scrollIndex. commitCallback runs after
     * ListAdapter has diffed and applied the new list.
     */
    fun submitData(data: CurrentlyPlayingDataHolder, commitCallback: Runnable? = null) {
        data.currentlyPlayingItemIndex?.let {
            scrollIndex = it
        }
        submitList(data.mediaSources, commitCallback)
    }

    private fun bindMediaItem(holder: MediaViewHolder, position: Int) {
        (getItem(position) as? CurrentlyPlayingListItem.MediaItem)?.let(holder::bind)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding, so only a media holder showing a MediaItem is bound.
        if (holder is MediaViewHolder && getItem(position) is CurrentlyPlayingListItem.MediaItem) {
            bindMediaItem(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than LOADING is built as a media row.
            LOADING -> LoadingViewHolder(
                LoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )

            else -> MediaViewHolder(
                ListItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemSelected,
            )
        }
    }

    class LoadingViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner so that lock-message binding can call notifyDataSetChanged on the owning adapter.
     */
    inner class MediaViewHolder(
        private val binding: ListItemMainBinding,
        private val onItemSelected: (CurrentlyPlayingListItem.MediaItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The last bound item. The click listener reads it so a recycled holder reports the item
         * it shows now, and a tap does nothing before the first bind.
         */
        private var mediaItem: CurrentlyPlayingListItem.MediaItem? = null

        init {
            binding.root.setOnClickListener {
                mediaItem?.let { onItemSelected(it) }
            }
        }

        /**
         * Only isLocked == true shows endIcon; null or false hides it. bindDuration runs
         * afterwards and may change it again.
         */
        private fun bindLockIcon(mediaSource: ChapterModel) {
            if (mediaSource.isLocked == true) {
                binding.endIcon.setVisible()
            } else {
                binding.endIcon.setGone()
            }
        }

        private fun bindTitle(mediaSource: ChapterModel) {
            binding.titleText.text = mediaSource.chapterTitle
        }

        /**
         * Locked rows hide the duration and defer to bindLockMessages. Unlocked rows hide every
         * lock view, because holders are reused, and then show the formatted duration.
         */
        private fun bindDuration(mediaSource: ChapterModel) {
            if (mediaSource.isLocked == true) {
                binding.durationText.setGone()
                bindLockMessages(mediaSource)
                return
            }
            binding.stateText.setGone()
            binding.leadIcon.setGone()
            binding.badgeFrame.setGone()
            binding.topIcon.setGone()
            binding.endIcon.setGone()
            binding.durationText.setVisible()
            binding.durationText.text = TimeFormatter.formatElapsed(mediaSource.duration)

        }

        private fun bindLockMessages(chapterModel: ChapterModel) {
            // With no customizedMessage the lock extras are hidden, but endIcon keeps the state
            // bindLockIcon gave it.
            if (chapterModel.customizedMessage == null) {
                binding.badgeFrame.setGone()
                binding.topIcon.setGone()
                binding.stateText.setGone()
                binding.leadIcon.setGone()
                return;
            } else {
                val lockMessageList = chapterModel.customizedMessage?.lockMessageList
                // Icons come from the launch config; refresh once it may have arrived
                if (isNull(AppConfig.launchConfig)) {
                    // Posts a full rebind on the main thread 500 ms later so rows can pick up
                    // icons. Each bind of a locked row while the config is still null posts
                    // another.
                    Handler(Looper.getMainLooper()).postDelayed({
                        this@PlaylistAdapter.notifyDataSetChanged()
                    }, 500)
                }

                // The top icon URL comes from iconMap under the chapter's iconTag; with no tag it
                // is empty. topIcon and endIcon are shown together only when a URL is found.
                val iconUrl =
                    if (chapterModel.iconTag.isNotEmpty()) iconMap?.get(chapterModel.iconTag) else ""
                if (iconUrl.isNotEmpty()) {
                    ImageLoader.load(binding.topIcon, iconUrl)
                    binding.topIcon.setVisible()
                    binding.endIcon.setVisible()

                } else {
                    binding.topIcon.setGone()
                    binding.endIcon.setGone()
                }

                // The lead icon uses the tag of the first lock message with a non-empty iconTag.
                // For example, messages tagged null, "" and "a" give "a".
                var backIcon: String? = ""
                val lockCode =
                    lockMessageList?.firstOrNull { msg -> !(msg.iconTag.isNullOrEmpty()) }?.iconTag
                if (lockCode.isNotEmpty()) {
                    backIcon = iconMap?.get(lockCode)
                }
                if (backIcon.isNotEmpty()) {
                    ImageLoader.load(binding.leadIcon, backIcon)
                    (binding.leadIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginEnd =
                            binding.root.resources.getDimensionPixelSize(R.dimen.dimenLowerC)
                        binding.leadIcon.layoutParams = this
                    }
                    binding.leadIcon.setVisible()
                } else {
                    binding.leadIcon.setGone()
                }
                // Highlighted messages fill the labelText badge, and a later highlighted one
                // overwrites an earlier one. A highlighted message also hides leadIcon even if it
                // was shown above. All other messages are appended in order to one spanned string
                // for extraText.
                if (!lockMessageList.isNullOrEmpty()) {
                    val fullText = SpannableStringBuilder()
                    for (message in lockMessageList) {
                        if (message.isHighlighted == true) {
                            binding.leadIcon.setGone()
                            binding.labelText.text = message.text
                            val colour = UiUtils.parseColorOrBlack(message.textColor)
                            binding.labelText.setTextColor(colour)
                            // A gradient needs both start and end colours. Without both, a
                            // non-empty highlightColor only tints the existing background, and
                            // with neither the background is left as it was.
                            if (!(message.planBackground?.startColor.isNullOrEmpty() || message.planBackground?.endColor.isNullOrEmpty())){
                                    val gd = GradientDrawable(
                                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                                            UiUtils.parseColorOrBlack(message.planBackground?.startColor),
                                            UiUtils.parseColorOrBlack(
                                                message.planBackground?.endColor
                                            )
                                        )
                                    )
                                    // Corner radius 12, stroke width 4 and padding 14 are raw
                                    // pixels, not dp.
                                    gd.cornerRadius = 12f
                                    if (message.bColour != null && message.bColour.isNotEmpty()) {
                                        gd.setStroke(4, Color.parseColor(message.bColour))
                                    }
                                    binding.labelText.setPadding(14, 0, 14, 0)
                                    binding.labelText.background = gd
                            }else if (!message.highlightColor.isNullOrEmpty()) {
                                val bgColor = UiUtils.parseColorOrBlack(message.highlightColor)
                                binding.labelText.backgroundTintList =
                                    ColorStateList.valueOf(bgColor)
                            }
                            binding.labelText.setVisible()
                        } else {
                            // Colour and bold spans cover the whole message, so each message keeps
                            // its own style inside the joined text.
                            val spannable = SpannableString(message.text)
                            if (!TextUtils.isEmpty(message.textColor)) {
                                spannable.setSpan(
                                    ForegroundColorSpan(UiUtils.parseColorOrBlack(message.textColor)),
                                    0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            if (message.isBold == true) {
                                spannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    spannable.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            fullText.append(spannable)
                        }
                    }
                    // With no highlighted message the badge text is hidden, so a recycled row
                    // does not keep an earlier chapter's badge.
                    if (lockMessageList.none { it.isHighlighted == true }) {
                        binding.labelText.setGone()
                    }
                    // Runs only for a non-empty message list: shows the joined text and the badge
                    // frame, and hides stateText.
                    binding.extraText.setVisible()
                    binding.extraText.text = fullText
                    binding.stateText.setGone()
                    binding.badgeFrame.setVisible()

                }

            }
        }

        /**
         * Order matters. bindLockIcon sets endIcon first. bindDuration then hides it for unlocked
         * rows, and for locked rows with a message it shows endIcon only when a top icon URL is
         * found.
         */
        fun bind(mediaItem: CurrentlyPlayingListItem.MediaItem) {
            this.mediaItem = mediaItem
            val mediaSource = mediaItem.playableMedia

            //region lock icon
            bindLockIcon(mediaSource)
            //endregion

            //region title
            bindTitle(mediaSource)
            //endregion

            //region duration
            bindDuration(mediaSource)
            //endregion
        }
    }

    companion object {
        const val ITEM_LIMIT = 8
        /**
         * View type codes. Only LOADING gets a placeholder holder; any other value becomes a media
         * row.
         */
        private const val LOADING = 1
        private const val MEDIA_ITEM = 2
        private val iconSize = lazy { dpToPixels(48).toInt() }
    }
}
