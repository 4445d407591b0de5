/*
 * Drives a vertical list whose first row holds a horizontally snapping book carousel, followed by
 * one row per text pair and a single footer row. The footer is a prompt row when exactly three
 * text pairs exist and an animation row otherwise. When the carousel comes to rest on a new book,
 * selectedPosition changes and the position is saved as a keyed tag on the carousel row. The
 * shortened description is then refreshed and the subclass's onBookSelected runs. addText,
 * setDetailText and resetTexts change the text pairs and send matching row notifications, and the
 * prompt row later reads selectedPosition to open that book.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.lottie.LottieAnimationView
import com.prinelix.novel.app.mobile.adapters.BookAdapter
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.onboarding.explore.ActivityExplore
import com.prinelix.novel.app.utils.CenterLinearLayoutManager
import com.prinelix.toons.R
import app.share.isNotNull
import app.dialog.InfoBottomSheet
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply onBookSelected. The context is cast without checks: to Activity for the close
 * and prompt taps, and to ActivityExplore for the description sheet.
 */
abstract class BookCarouselAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CAROUSEL = 1
        private const val VIEW_TYPE_DETAIL = 2
        private const val VIEW_TYPE_CLOSE = 3
        private const val VIEW_TYPE_ANIMATION = 4
    }

    private var books = arrayListOf<BookModel>()
    /**
     * Starts with one pair, so three rows exist before any text is added: the carousel, one detail
     * row and the footer.
     */
    private var texts = listOf("" to "")

    /**
     * Index into books of the item last found at the snap point, shared by the scroll listener,
     * the description tap and the prompt tap.
     */
    private var selectedPosition = 0
    private var isActive = true

    override fun getItemCount(): Int {
        return 2 + texts.count()
    }

    /**
     * The footer is found through itemCount, so its type follows the current texts size. Position
     * 4 of 5 rows is the close prompt, and position 2 of 3 rows is the animation.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                VIEW_TYPE_CAROUSEL
            }
            // Footer row: close prompt once three texts are shown, animation otherwise
            itemCount - 1 -> {
                if (texts.count() == 3) VIEW_TYPE_CLOSE else VIEW_TYPE_ANIMATION
            }
            else -> {
                VIEW_TYPE_DETAIL
            }
        }
    }

    fun addText(text: Pair<String, String>) {
        texts = texts.plus(text)
        // The new pair sits at index texts.count() - 1 and is shown one row lower because of the
        // carousel, so its adapter position equals the new count. Going from one pair to two
        // inserts at position 2 and pushes the footer to 3.
        notifyItemInserted(texts.count())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CarouselHolder -> {
                try {
                    val carouselLayoutManager =
                        CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapter = BookAdapter(books) {
                        holder.recyclerView.smoothScrollToPosition(it)
                    }
                    val snapHelper: SnapHelper = LinearSnapHelper()
                    // SnapHelper.attachToRecyclerView throws if the list already has a fling
                    // listener, and a previous bind's snap helper leaves one behind, so it is
                    // cleared first.
                    holder.recyclerView.onFlingListener = null
                    snapHelper.attachToRecyclerView(holder.recyclerView)
                    holder.recyclerView.layoutManager = carouselLayoutManager
                    holder.recyclerView.clipToPadding = false
                    holder.recyclerView.adapter = adapter
                    // Restores the position saved by the scroll listener under the R.string.n key,
                    // and starts at 0 when this row has no saved position.
                    var coordinate =
                        if (holder.itemView.getTag(R.string.n).isNotNull()) holder.itemView.getTag(
                            R.string.n
                        ).toString().toInt() else 0
                    // LinearSnapHelper snaps once a scroll it has seen turns idle, so this
                    // one-pixel nudge lets it settle the first item; a saved position is scrolled
                    // back to instead.
                    if (coordinate == 0) holder.recyclerView.smoothScrollBy(1, 0)
                    else holder.recyclerView.smoothScrollToPosition(coordinate)
                    // Reads books[coordinate] directly, so an empty books list throws here, and
                    // the outer catch then skips the rest of the binding, including the listeners
                    // below.
                    holder.titleView.text = books[coordinate].description
                    setupReadMore(holder.titleView, 3, "Read More")

                    holder.titleView.setOnClickListener {
                        val infoBottomSheet =
                            InfoBottomSheet.newInstance(books[getSelectedPosition()].description.toString())
                        infoBottomSheet.show(
                            (context as ActivityExplore).supportFragmentManager,
                            "description"
                        )
                    }

                    holder.recyclerView.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                try {
                                    // With no child at the snap point the !! throws and the inner
                                    // catch drops the event, so the selection stays as it was.
                                    val centerView =
                                        snapHelper.findSnapView(carouselLayoutManager)!!
                                    val pos = carouselLayoutManager.getPosition(centerView)
                                    if (selectedPosition != pos) {
                                        selectedPosition = pos
                                        holder.itemView.setTag(
                                            R.string.n,
                                            getSelectedPosition()
                                        )
                                        val b = books[getSelectedPosition()]
                                        onBookSelected(b)
                                        holder.titleView.text = books[getSelectedPosition()].description
                                        setupReadMore(holder.titleView, 3, "Read More")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })

                    holder.imageView.setOnClickListener {
                        (context as Activity).finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is PromptHolder -> {
                // The book is read when tapped, not when bound, so the event follows the latest
                // selectedPosition. chapters[3] requires the selected book to have at least four
                // chapters.
                holder.textView.setOnClickListener {
                    EventBus.getDefault().post(
                        OpenBookEvent(
                            books[selectedPosition].bookId.toString(),
                            4,
                            books[selectedPosition].chapters[3].chapterId,
                            books[selectedPosition],
                            true,
                            "novels_explore"
                        )
                    )
                    (context as Activity).finish()
                }
            }
            is DetailHolder -> {
                // Position 0 is the carousel, so the detail row at position p shows texts[p - 1].
                holder.firstTextView.text = texts[position - 1].first
                holder.secondTextView.text = texts[position - 1].second
            }
            is AnimationHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CAROUSEL) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.D1, parent, false)
            CarouselHolder(view)
        } else if (viewType == VIEW_TYPE_CLOSE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.C1, parent, false)
            PromptHolder(view)
        } else if (viewType == VIEW_TYPE_ANIMATION) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.L3, parent, false)
            AnimationHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.B1, parent, false)
            DetailHolder(view)
        }

    }

    fun resetTexts() {
        // With three pairs, removed is 2: positions 2 and 3 are dropped and the footer moves from
        // 4 to 2. With one pair nothing is removed.
        val removed = texts.count() - 1
        texts = listOf("" to "")
        // Shrinks back to one blank pair: the detail rows after the first are removed, then the
        // range covers the detail row and the footer (positions 1 and 2).
        notifyItemRangeRemoved(2, removed)
        notifyItemRangeChanged(1, texts.count() + 1)
    }

    abstract fun onBookSelected(book: BookModel)

    /**
     * Kept by reference, not copied. Rebinding row 0 rebuilds the carousel, while selectedPosition
     * and the saved tag keep their values.
     */
    fun setBooks(books: ArrayList<BookModel>) {
        this.books = books
        notifyItemChanged(0)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setDetailText(text: Pair<String, String>) {
        val removed = texts.count() - 1
        // Replaces every detail text with a single one, leaving 3 rows in total: the detail rows
        // after the first are removed.
        this.texts = listOf(text)
        notifyItemRangeRemoved(2, removed)
        notifyItemChanged(1)
    }

    /**
     * Sets only the field; the carousel is not scrolled and the saved tag on its row stays as it
     * was.
     */
    fun setSelectedPosition(sp: Int) {
        this.selectedPosition = sp
    }

    inner class CarouselHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView = view.findViewById<View>(R.id.G2) as RecyclerView
        val titleView = view.findViewById<View>(R.id.w8) as TextView
        val imageView = view.findViewById<View>(R.id.f5) as ImageView
        private val layout = view.findViewById<View>(R.id.wl) as ConstraintLayout
    }

    inner class DetailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstTextView = view.findViewById<View>(R.id.uy) as TextView
        val secondTextView = view.findViewById<View>(R.id.w8) as TextView
    }

    inner class PromptHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view.findViewById<View>(R.id.Jh) as TextView
    }

    inner class AnimationHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val animationView = view.findViewById<View>(R.id.Hn) as LottieAnimationView
    }

    private fun setupReadMore(view: TextView, maxLines: Int, readMoreText: String) {
        try {
            // The plain tag keeps the first text this view showed. It is separate from the keyed
            // R.string.n tag on the carousel row.
            if (view.tag == null) view.tag = view.text
            val vto = view.viewTreeObserver
            vto.addOnGlobalLayoutListener(ReadMoreLayoutListener(view, maxLines, readMoreText))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class ReadMoreLayoutListener(
        private val view: TextView,
        private val maxLines: Int,
        private val readMoreText: String
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the listener runs once, because setting the shortened text below
            // causes another layout pass that would shorten it again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (view.lineCount >= maxLines) {
                // Offset where the last allowed line ends. Texts of exactly maxLines lines are
                // shortened too.
                val lineEnd = view.layout.getLineEnd(maxLines - 1)
                // Leaves room for the suffix plus 10 characters. For example, lineEnd 120 with
                // "Read More" (9) keeps 101 characters. A shorter text keeps none, as the end index
                // stops at 0.
                val splitText = view.text.subSequence(0, ((lineEnd - readMoreText.length) - 10).coerceAtLeast(0))
                view.text = "$splitText ... $readMoreText"
            }
        }
    }
}
