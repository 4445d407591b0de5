/*
 * Shows a novel's stats followed by its tags, choosing the holder by position rather than by item
 * type. Position 0 always gets the stats holder and every later position gets a tag chip. Each
 * holder casts its item with as? and hides its row when the item is not the expected subtype.
 * replaceTags copies the tags out of an UpNextChapter and redraws the whole list.
 */
package app.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelBinding2
import app.databinding.TextImageBinding
import app.dialogs.UiUtils
import com.prinelix.novel.app.implicitplaylist.model.NovelTag
import com.prinelix.novel.app.implicitplaylist.model.UpNextChapter
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import java.util.Locale

class NovelTagAdapter(
    private val tagList: MutableList<NovelTag> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Only position decides the type, so the first novelTag entry is expected to be the
        // NovelStats; a BookTag there leaves the stats row hidden.
        return if (position == 0) TYPE_STATS else TYPE_TAG
    }

    override fun getItemCount(): Int = tagList.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_STATS) {
            val textImageBinding =
                TextImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return StatsViewHolder(textImageBinding)
        } else {
            val labelBinding =
                LabelBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

            return TagViewHolder(labelBinding)
        }
    }

    fun replaceTags(upNextChapter: UpNextChapter) {
        tagList.clear()
        tagList.addAll(upNextChapter.novelTag)
        // Every row is rebound, because the list is replaced wholesale.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {

            // A non-BookTag at a later position casts to null, and bindTag hides that row.
            holder.bindTag(tagList[position] as? NovelTag.BookTag)

        } else if (holder is StatsViewHolder) {
            // This holder is only created for position 0, so firstOrNull is the same item as
            // tagList[position].
            holder.bindStats(tagList.firstOrNull() as? NovelTag.NovelStats)
        }
    }

    inner class TagViewHolder(
        private val binding: LabelBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTag(item: NovelTag.BookTag?) = binding.apply {
            if (item == null) {
                // Visibility is set in both branches because holders are recycled between rows.
                root.isGone = true
            } else {
                root.isVisible = true
                labelText.text = item.text
                labelText.setTextColor(UiUtils.parseColorOrBlack(item.color.textColor))
                // The match ignores case: "Last Read" and "LAST READ" both get bg_last_read_tag,
                // and any other text gets bg_novel_tag.
                labelText.background = when (item.text.lowercase()) {
                    "currently reading" -> ContextCompat.getDrawable(
                        root.context,
                        R.drawable.bg_currently_reading_tag
                    )

                    "last read" -> ContextCompat.getDrawable(
                        root.context,
                        R.drawable.bg_last_read_tag
                    )

                    else -> ContextCompat.getDrawable(
                        root.context,
                        R.drawable.bg_novel_tag
                    )
                }
            }
        }
    }

    inner class StatsViewHolder(
        private val binding: TextImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindStats(item: NovelTag.NovelStats?) = binding.apply {
            if (item == null) {
                root.isGone = true
            } else {
                root.isVisible = true
                // Same parsing as the book card: a missing or non-numeric count shows as 0, and
                // the rating shows one decimal, with "0.0" when absent.
                descriptionText.text = CommonLib.formatCount(item.numberOfViews?.toLongOrNull() ?: 0)
                footerText.text = item.ratings?.toFloatOrNull().let {
                    "%.1f".format(Locale.ROOT, it ?: 0f).toDouble().toString()
                }

            }
        }
    }

    companion object {
        /**
         * Private, and used only by getItemViewType and onCreateViewHolder.
         */
        private const val TYPE_STATS = 0
        private const val TYPE_TAG = 1
    }
}
