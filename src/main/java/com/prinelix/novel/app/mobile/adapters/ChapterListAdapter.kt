/*
 * Binds a nullable list of chapters into rows that show the title, a date or early-access line,
 * lock-message icons and styled message text, and an opacity that marks the current or read
 * chapters. onCreateViewHolder stores the context that bind later uses for strings and dimensions,
 * and onBindViewHolder hands each non-null chapter to ChapterViewHolder.bind. Lock icons are
 * looked up in the lockMsgIcons map from AppConfig.launchConfig; while that config is still null,
 * every locked row with a customized message schedules a full list refresh 500 ms later. Taps go
 * to the listener with the bind-time position. Callers can set readStatusMap after construction to
 * dim extra chapters.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.toons.R
import app.databinding.ListItemMainBinding
import app.dialogs.UiUtils
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isNull
import app.share.setGone
import app.share.setVisible

class ChapterListAdapter(
    private val chapters: ArrayList<ChapterModel>?,
    private val book: BookModel?,
    private val listener: ChapterClickListener?,
    private val currentSequenceNumber: Int,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; bind uses it for strings and dimensions, so it depends on at
     * least one view holder having been created first.
     */
    private lateinit var context: Context

    /**
     * Read from launchConfig on every access, so it reflects the config once it has been loaded.
     */
    private val lockMsgIcons
        get() = AppConfig.launchConfig?.lockMsgIcons
    /**
     * Keyed by chapterId. It is only consulted when the row is not the current chapter and the
     * chapter's own isRead is not true; null means no extra dimming.
     */
    var readStatusMap: Map<String, Boolean>? = null
    var highlightEnabled = false
    /**
     * A null chapter list shows as zero rows.
     */
    override fun getItemCount(): Int {
        if (chapters != null) {
            return chapters.size
        }
        return 0
    }

    interface ChapterClickListener {
        /**
         * bind always passes true, false and false for the three trailing flags.
         */
        fun onChapterSelected(position: Int, sequenceNumber: Int, model: ChapterModel?, sHasSeeExclusive: Boolean, sIsCheckExclusive: Boolean, sIsB2bExclusive: Boolean)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry leaves a recycled row showing whatever it was last bound to.
        val data: ChapterModel? = chapters?.get(position)
        if (holder is ChapterViewHolder && data != null) {
            holder.bind(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        context = parent.context
        val binding =
            ListItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterViewHolder(binding)
    }


    inner class ChapterViewHolder(private val binding: ListItemMainBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Starts by hiding the badge frame, top icon, state text and label text, so a recycled row
         * does not keep the last chapter's lock decorations; each branch below shows only what
         * applies.
         */
        fun bind(data: ChapterModel, position: Int) {
            binding.badgeFrame.setGone()
            binding.topIcon.setGone()
            binding.stateText.setGone()
            binding.labelText.setGone()

            binding.ratingText.text = data.chapterTitle

            // A null isLocked fails this check and hides the date, just as a locked chapter does.
            // An empty daysSince with category "early_access" shows the early access string; with
            // any other category the view stays visible with blank text.
            if (data.isLocked == false) {
                binding.dateText.text =
                    data.daysSince.ifEmpty { if (data.category == "early_access") context.getString(R.string.early_access) else "" }
                binding.dateText.setVisible()
            } else {
                binding.dateText.setGone()

            }

            // Null flags count as false here, so such a chapter takes the plain unlocked branch at
            // the bottom.
            if (data.isLocked == true || data.isScheduledChapter == true) {
                try {


                    if (data.customizedMessage != null) {
                        val messageList = data.customizedMessage?.lockMessageList
                        // Refresh the list shortly while the launch config is still missing
                        if (AppConfig.launchConfig.isNull()) {
                            // Each bind that runs while the config is null posts another refresh,
                            // so these rows rebind every 500 ms until launchConfig loads.
                            Handler(Looper.getMainLooper()).postDelayed({ notifyDataSetChanged() }, 500)
                        }
                        // The chapter-level iconTag picks the top icon; the lead icon below uses a
                        // different tag, taken from the message list.
                        var imageUrl = if (data.iconTag.isNotEmpty()) {
                            lockMsgIcons?.get(data.iconTag)
                        } else {
                            ""
                        }
                        if (imageUrl.isNotEmpty()) {
                            ImageLoader.loadIcon(binding.topIcon, imageUrl)
                            binding.topIcon.setVisible()
                            // menuFrame is shown and hidden together with the top icon.
                            binding.menuFrame.setVisible()

                        } else {
                            binding.topIcon.setGone()
                            binding.menuFrame.setGone()
                        }

                        var secondLeftImageUrl: String? = ""

                        // Uses the first message that has a non-empty iconTag; any later tags are
                        // ignored.
                        val iconTag = messageList?.firstOrNull {
                            !it.iconTag.isNullOrEmpty()
                        }?.iconTag

                        if (iconTag.isNotEmpty()) {
                            secondLeftImageUrl = lockMsgIcons?.get(iconTag)
                        }
                        if (secondLeftImageUrl.isNotEmpty()) {
                            ImageLoader.loadIcon(binding.leadIcon, secondLeftImageUrl)
                            // The cast requires MarginLayoutParams; any other type throws, and
                            // that exception goes to the catch below.
                            binding.leadIcon.layoutParams = (binding.leadIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                this.marginEnd = context.resources.getDimensionPixelSize(R.dimen.coin_icon_margin_end)
                            }
                            binding.leadIcon.setVisible()
                        } else {
                            binding.leadIcon.setGone()
                        }


                        // For a null or empty list the badge frame stays hidden from the reset at
                        // the top of bind.
                        if (!messageList.isNullOrEmpty()) {

                            val combinedText = SpannableStringBuilder()

                            // Each message either becomes the labelText pill, if highlighted, or a
                            // styled span appended to combinedText.
                            messageList.forEach { message ->

                                if (message.isHighlighted == true) {

                                    // A highlighted message hides the lead icon even if it was
                                    // just shown. If several messages are highlighted, labelText
                                    // ends up with the last one.
                                    binding.leadIcon.setGone()

                                    binding.labelText.text = message.text
                                    val textColor = UiUtils.parseColorOrBlack(message.textColor)
                                    binding.labelText.setTextColor(textColor)
                                    val bgColor = message.backgroundColor

                                    val planBackground = message.planBackground
                                    // The gradient pill needs both colors; otherwise only an
                                    // existing background is tinted, and only when highlightColor
                                    // is set.
                                    if (planBackground?.startColor.isNullOrEmpty().not() && planBackground?.endColor.isNullOrEmpty().not()) {
                                        val startColor = UiUtils.parseColorOrBlack(planBackground?.startColor)
                                        val endColor = UiUtils.parseColorOrBlack(planBackground?.endColor)

                                        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
                                        // Corner radius, stroke width and padding are given in raw
                                        // pixels, not scaled by screen density.
                                        drawable.cornerRadius = 12f

                                        if (message.bColour != null && message.bColour.isNotEmpty()) {
                                            // Color.parseColor throws on an unparseable string;
                                            // the catch then leaves the row bound only up to this
                                            // point.
                                            drawable.setStroke(4, android.graphics.Color.parseColor(message.bColour))
                                        }

                                        binding.labelText.setPadding(14, 0, 14, 0)
                                        binding.labelText.background = drawable
                                    } else {
                                        if (!message.highlightColor.isNullOrEmpty()) {
                                            val highlightColor = UiUtils.parseColorOrBlack(message.highlightColor)
                                            binding.labelText.backgroundTintList = ColorStateList.valueOf(highlightColor)
                                        }
                                    }
                                    binding.labelText.visibility = View.VISIBLE

                                    // Acts as a continue: only this message is skipped, and its
                                    // text never enters combinedText.
                                    return@forEach
                                }

                                // Create a span for the text
                                val span = SpannableString(message.text)

                                // Set text color if textColor is provided
                                if (!message.textColor.isNullOrEmpty()) {
                                    val textColor = UiUtils.parseColorOrBlack(message.textColor)
                                    span.setSpan(
                                        ForegroundColorSpan(textColor),
                                        0,
                                        span.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }

                                // Set bold style if isBold is true
                                if (message.isBold == true) {
                                    span.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        span.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }


                                // Append each span to the SpannableStringBuilder
                                combinedText.append(span)
                            }
                            // extraText shows the combined spans while stateText stays
                            // hidden.
                            binding.extraText.setVisible()
                            // If every message is highlighted, combinedText is empty and extraText
                            // shows nothing.
                            binding.extraText.text = combinedText
                            binding.stateText.setGone()
                            binding.badgeFrame.setVisible()
                        }

                    } else {
                        binding.badgeFrame.setGone()
                        binding.topIcon.setGone()
                        binding.stateText.setGone()
                        binding.leadIcon.setGone()
                    }
                } catch (e: Exception) {
                    // A failure while rendering lock details is reported instead of being thrown;
                    // the click listener and opacity below are still set.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                // Also hides menuFrame, which the reset at the top of bind does not touch.
                binding.stateText.setGone()
                binding.leadIcon.setGone()
                binding.badgeFrame.setGone()
                binding.topIcon.setGone()
                binding.menuFrame.setGone()
            }

            // The position is captured at bind time, not read when the row is clicked.
            binding.contentLayout.setOnClickListener {
                listener?.onChapterSelected(
                    position,
                    data.naturalSequenceNumber,
                    data,
                    true,
                    false,
                    false
                )
            }

            // The current chapter is always fully opaque, even if it has been read. Next comes the
            // model's isRead, then readStatusMap. For example, isRead null with readStatusMap
            // {chapterId: true} gives 0.5.
            if (data.naturalSequenceNumber == currentSequenceNumber) {
                binding.root.alpha = 1f
            } else if (data.isRead == true) {
                binding.root.alpha = 0.5f
            } else {
                // Dim chapters marked as read in readStatusMap
                if (readStatusMap != null) {
                    val isRead = readStatusMap?.get(data.chapterId) == true
                    binding.root.alpha = if (isRead) 0.5f else 1f
                } else {
                    binding.root.alpha = 1f // default alpha
                }
            }
        }

    }
}
