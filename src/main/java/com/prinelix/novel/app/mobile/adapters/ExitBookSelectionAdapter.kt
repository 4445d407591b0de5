/*
 * Shows recommended books in a grid of one, two or three columns, lets the user select books up to
 * a cap, and reports impressions for cards that become visible. The caller owns the two selection
 * lists. Each toggle adds or removes a book id and its first chapter id together, notifies the
 * listener, and redraws the card so its overlay matches. Card and image sizes are fixed once from
 * the screen width and spanCount, then applied in onCreateViewHolder. Each bind records a
 * holder-to-position mapping, which the visibility listener later reads to build impression
 * events.
 */
package com.prinelix.novel.app.mobile.adapters

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.mobile.ui.OnboardingComicFragment
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.ContentCardBinding
import app.viewmodel.ContentViewModel
import app.share.VisibilityTracker
import app.share.ImageLoader
import app.share.dpToPixels
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setVisible
import app.share.setOnClickAction
import java.util.WeakHashMap

class ExitBookSelectionAdapter(
    private val context: Context,
    private val listOfShows: ExitRecommendationData,
    private val listOfSelectedShows: ArrayList<String>,
    private val listOfSelectedShowsChapter: ArrayList<String>,
    private val onShowSelectedListener: OnShowSelectedListener,
    private val spanCount: Int,
    private val userViewModel: ContentViewModel
): ImpressionTrackingAdapter() {
    /**
     * Keyed by each card's holder, which onBindViewHolder sets as the item view tag, and holding
     * its adapter position. Weak keys let entries for discarded holders drop out without explicit
     * removal.
     */
    private val viewTagPositions = WeakHashMap<Any, Int>()
    /**
     * Stays at -1 in this class and is only handed to the tracker through getPosition.
     */
    private var visiblePosition = -1
    /**
     * Full-width card for spanCount 1 is the screen minus 28dp. For example, a 1080px screen at
     * density 3 gives 1080 - 84 = 996px wide and 56% of that, 557px, tall.
     */
    private val singleWidth =
        (CommonLib.getScreenWidth(context) - CommonLib.dpToPx(28f)).toInt()
    private val singleHeight =
        (singleWidth * 0.56).toInt()
    /**
     * Square cells for three columns are the screen minus 56dp, split three ways, e.g. (1080 -
     * 168) / 3 = 304px.
     */
    private val tripleWidth =
        (CommonLib.getScreenWidth(context) - CommonLib.dpToPx(56f).toInt()) / 3
    private val tripleHeight = tripleWidth
    /**
     * Two-column cells are 1.5 times as tall as wide, e.g. (1080 - 126) / 2 = 477px wide and 477 +
     * 238 = 715px tall.
     */
    private val doubleWidth =
        (CommonLib.getScreenWidth(context) - CommonLib.dpToPx(42f).toInt()) / 2
    private val doubleHeight =
        doubleWidth + (doubleWidth * 0.5).toInt()
    /**
     * Grid width used for spanCount 3 is the screen minus 32dp and the gaps between columns,
     * divided by 3. The height below keeps a 2:3 width-to-height ratio.
     */
    private val gridItemWidth = (CommonLib.getScreenWidth(context) - 32.dpToPixelsInt()
            - (spanCount - 1) * OnboardingComicFragment.SPACING_SMALL) / 3
    private val gridItemHeight = (gridItemWidth * 1.5f).toInt()

    /**
     * The tracker is set up and scheduled as soon as the adapter is built, and the views it
     * reports as visible are turned into impression events by handleVisibleViews.
     */
    init {
        initVisibilityTracker()
        visibilityTracker?.schedule()
        visibilityTracker?.addListener(object : VisibilityTracker.VisibilityListener {
            override fun getPosition(): Int = visiblePosition

            override fun getVisibleViews(): List<View> {
                return views!!
            }

            override fun onVisibilityChanged(visibleViews: List<View>) {
                @Suppress("UNCHECKED_CAST")
                handleVisibleViews(visibleViews as List<View>)
            }

        })
    }

    /**
     * Looks up each visible view's tag in viewTagPositions and skips views with no recorded
     * position. For a known position it builds a TopSourceModel from the module fields, defaulting
     * the module name to the screen name and the id and position to empty strings. It sends an
     * impression only when the book at that index is non-null. Any exception, such as an index
     * past the end of books, ends the loop without reporting the remaining views.
     */
    private fun handleVisibleViews(visibleViews: List<View>) {
        try {
            for (tappedView in visibleViews) {
                val entityPosition = if (viewTagPositions.containsKey(tappedView.tag)) {
                    viewTagPositions[tappedView.tag]
                } else {
                    -1
                }
                if (entityPosition != null && entityPosition != -1) {

                    val showModel: ExitRecommendationData.ExitBookModelData? = listOfShows.books?.get(entityPosition)
                    val topSourceModel = TopSourceModel()
                    topSourceModel.screenName = "onboarding_feed_screen"
                    topSourceModel.moduleName =
                        listOfShows.moduleName ?: "onboarding_feed_screen"
                    topSourceModel.algoName = listOfShows.algoName
                    topSourceModel.moduleId = listOfShows.moduleId ?: ""
                    topSourceModel.modulePosition = listOfShows.modulePosition ?: ""
                    topSourceModel.entityPosition = entityPosition.toString()

                    showModel?.let {
                        topSourceModel.entityType = "comic_book"
                        userViewModel.eventTracker.trackExitRecommendationImpression(showModel, entityPosition, topSourceModel, "")
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns the width and height for span counts 1 to 3 and (0, 0) for any other value. It
     * serves as the target size for ImageLoader on the non-grid path.
     */
    private fun createItemSize(): Pair<Int, Int> {
        var width = 0
        var height = 0

        when (spanCount) {
            1 -> {
                width = singleWidth
                height = singleHeight
            }

            2 -> {
                width = doubleWidth
                height = doubleHeight
            }

            3 -> {
                width = tripleWidth
                height = tripleHeight
            }
        }

        return Pair(width, height)

    }

    /**
     * The listener receives position, while listPosition is the item that gets redrawn;
     * onBindViewHolder passes the bind argument and the holder's adapter position respectively.
     * Book and chapter ids are added and removed as a pair, so the two lists stay in step. At the
     * cap nothing changes and the listener gets (true, false); a deselect reports (false, false)
     * and a successful select (false, true).
     */
    private fun toggleBookSelection(
        itemData: ExitRecommendationData.ExitBookModelData,
        position: Int,
        listPosition: Int,
        view: View
    ) {
        // Toggle selection, allowing at most 30 selected books
        if (listOfSelectedShows.contains(itemData.bookId)) {
            listOfSelectedShows.remove(itemData.bookId)
            listOfSelectedShowsChapter.remove(itemData.firstChapterId)
            onShowSelectedListener.onShowSelectionChanged(false, false, position)
        } else {
            if (listOfSelectedShows.size < 30) {
                listOfSelectedShows.add(itemData.bookId.toString())
                listOfSelectedShowsChapter.add(itemData.firstChapterId.toString())
                onShowSelectedListener.onShowSelectionChanged(false, true, position)
            } else {
                onShowSelectedListener.onShowSelectionChanged(true, false, position)
            }
        }

        // Rebinding the card refreshes its selected overlay from listOfSelectedShows.
        notifyItemChanged(listPosition)
    }

    override fun getItemCount(): Int {
        // books must be non-null here, because a null list throws.
        return listOfShows.books?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val binding =
            ContentCardBinding.inflate(
                LayoutInflater.from(context), parent, false
            )

        // The cast needs the RecyclerView to use a GridLayoutManager, since the inflated root
        // takes its layout params from the parent.
        val params = binding.root.layoutParams as GridLayoutManager.LayoutParams
        val imageParams = binding.root.findViewById<ImageView>(R.id.book_image).layoutParams as FrameLayout.LayoutParams

        // Set card width based on spanCount
        when (spanCount) {
            // Only the single-column card gets a 14dp top and start margin. For a spanCount
            // outside 1 to 3, the inflated sizes are left unchanged.
            1 -> {
                params.width = singleWidth
                params.height = singleHeight
                params.topMargin = 14.dpToPixels().toInt()
                params.marginStart = 14.dpToPixels().toInt()

                // Set image container size
                imageParams.width = singleWidth
                imageParams.height = singleHeight
            }

            2 -> {
                params.width = doubleWidth
                params.height = doubleHeight

                // Set image container size
                imageParams.width = doubleWidth
                imageParams.height = doubleHeight
            }

            // The card height wraps its content, while the image gets the fixed 2:3 grid size.
            3 -> {
                params.width = gridItemWidth
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Set image container size to match the card
                imageParams.width = gridItemWidth
                imageParams.height = gridItemHeight
            }
        }

        // Apply the layout params to the card
        binding.root.layoutParams = params

        // Center the image in its container
        imageParams.gravity = Gravity.CENTER
        // The image and the selection overlay share one LayoutParams object, so the overlay covers
        // exactly the image area.
        binding.mediaImage.layoutParams = imageParams
        binding.overlayContainer.layoutParams = imageParams



        return BookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position1: Int) {
        holder as BookViewHolder
        // The holder's adapter position, not the position argument, indexes books and is recorded
        // for impressions.
        val position = holder.adapterPosition

        val itemData = listOfShows.books!![position]
        val drawable = ContextCompat.getDrawable(context, R.drawable.anime_overlay)

        // The holder itself is the tag, and it is the key handleVisibleViews uses to find this
        // card's position.
        holder.itemView.tag = holder
        viewTagPositions[holder.itemView.tag] = holder.adapterPosition

        holder.binding.textView24.text = itemData.categoryName ?: ""
        // Falls back to 4.5 when the book has no stats or no rating.
        holder.binding.videoText.text = itemData.stats?.averageRating?.toString() ?: "4.5"
        holder.binding.executePendingBindings()

        // Load image
        if (spanCount == 3) {
            // Grid cards load through Glide, centre-cropped, resized to the grid cell and shown
            // with a 200ms cross-fade. Other span counts go through ImageLoader, which gets a
            // placeholder only for two or more columns.
            Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                .load(itemData.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions().override(gridItemWidth, gridItemHeight))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.showImage)
        } else {
            ImageLoader.loadImage(context, holder.showImage, itemData.imageUrl,
                null, if (spanCount >= 2) ContextCompat.getDrawable(context, R.drawable.placeholder_image) else null,
                createItemSize().first, createItemSize().second)
        }

        // Anime books get a badge loaded from the module's tagUrl plus an overlay foreground. The
        // else branch clears both, so a recycled holder does not keep them from an earlier book.
        if (!itemData.imgTag.isNullOrEmpty() && itemData.imgTag == "anime") {
            holder.binding.playIconContent.setVisible()
            Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                .load(listOfShows.tagUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.playIconContent)
            holder.showImage.foreground = drawable
        } else {
            holder.binding.playIconContent.setGone()
            holder.showImage.foreground = null
        }

        // Update checkmark visibility based on selection state
        if (listOfSelectedShows.contains(itemData.bookId)) {
            holder.showSelectedOverlay.visibility = View.VISIBLE
        } else {
            holder.showSelectedOverlay.visibility = View.GONE
        }

        // Handle click on the entire card to toggle selection
        holder.itemView.setOnClickAction {
            toggleBookSelection(itemData, position1, position, it)
        }
    }

    inner class BookViewHolder(val binding: ContentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val showImage: ImageView = binding.mediaImage
        val showSelectedOverlay: FrameLayout = binding.overlayContainer
    }

    /**
     * Called after every tap. hasReachedCap is true only when a select was refused at 30 books,
     * success is true only when a book was added, and position is the value passed to
     * toggleBookSelection.
     */
    interface OnShowSelectedListener {
        fun onShowSelectionChanged(hasReachedCap: Boolean, success: Boolean, position: Int)
    }
}
