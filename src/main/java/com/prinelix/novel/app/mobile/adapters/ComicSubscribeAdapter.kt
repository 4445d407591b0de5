/*
 * Shows comic books from a WidgetModel as thumbnail cards, each with a title, category, formatted
 * view count, cover image and a library button. Binding a card starts observing the saved-actions
 * LiveData for that book, and the button's tag ("Subscribed" or "Subscribe") is the state that
 * updateSubscribeButton, showSubscribedState and showSubscribeButton write and toggleLibrary reads
 * to choose between adding the book and asking to remove it. Tapping the card itself posts a
 * ComicDirectPlayEvent on the EventBus instead. Every LiveData observation casts context to
 * LifecycleOwner, so the adapter needs a context that is one.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui2.CommonBottomSheetFragment
import app.chapter.ChapterInfo
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.NullableUnboxing
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.CommonBottomSheetModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.ThumbnailCardBinding2
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

class ComicSubscribeAdapter(
    private val recommendationData: WidgetModel,
    val fireBaseEventUseCase: FirebaseEventUseCase,
    val exploreViewModel: ExploreViewModel,
    val context: Context,
    private val childFragmentManager: FragmentManager,
    private val moduleName: String?,
    private val algoName: String?
) : RecyclerView.Adapter<ComicSubscribeAdapter.ComicViewHolder>() {

    /**
     * Maps each card binding to a lambda that detaches the observer currently attached for it, so
     * a recycled binding stops reacting to the book it showed before.
     */
    private val subscriptionObservers = HashMap<ThumbnailCardBinding2, () -> Unit>()

    inner class ComicViewHolder(private val binding: ThumbnailCardBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        // Expects the entity's data to be a BookModel; a failed cast or any other exception is
        // sent to Crashlytics and leaves the card only partly filled.
        fun bind(comic: BaseEntity<*>, position: Int) {
            try {
                val model = comic.data as BookModel

                binding.subtitleText.text = model.bookTitle
                // The play count is nullable, so it goes through unboxLong before formatCount, and
                // " views" is appended to the result.
                binding.durationText.text =
                    "${CommonLib.formatCount(NullableUnboxing.unboxLong(model.bookStats?.totalPlays))} views"
                binding.titleText.text = model.categoryName

                Glide.with(binding.overlayImage.context)
                    .load(model.imageUrl)
                    .placeholder(R.drawable.y1)
                    .into(binding.overlayImage)

                // The button's state is not set here but arrives later through the saved-actions
                // LiveData observer.
                observeSubscription(model, binding)

                binding.root.setOnClickListener { view ->
                    postDirectPlay(model, view)
                }

                // The position captured at bind time is the one passed on to notifyItemChanged
                // after the add or remove result arrives.
                binding.thumbnailImage.setOnClickListener { view ->
                    toggleLibrary(binding, this@ComicSubscribeAdapter, model, this, position, view)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun postDirectPlay(model: BookModel, view: View) {
            // The event carries a fixed source of "comic_detail" / "more like this" and asks for
            // direct play; the clicked view is not used.
            val event = ComicDirectPlayEvent(
                comicModel = model,
                topSourceModel = TopSourceModel("comic_detail", "more like this"),
                directPlay = true
            )
            EventBus.getDefault().post(event)
        }

        private fun toggleLibrary(
            binding: ThumbnailCardBinding2,
            adapter: ComicSubscribeAdapter,
            model: BookModel,
            holder: ComicViewHolder,
            position: Int,
            view: View
        ) {
            // Matches by substring, so a tag of "Subscribed" gives true, while "Subscribe" or no
            // tag at all (null compared with true) gives false.
            val isSubscribed = binding.thumbnailImage.tag?.toString()?.contains("Subscribed") == true

            if (isSubscribed) {
                // Already in the library: only the confirmation sheet opens here, and removal
                // waits for its CTA.
                adapter.showSubscribeSheet(model, holder.binding, position)
            } else {
                // Adds the book; the observer gets the result, and only a true value switches the
                // button to its subscribed look.
                adapter.exploreViewModel.onBookClicked(model, 3, "show_screen")
                    .observe(adapter.context as LifecycleOwner) { isViewSubscribed ->
                        showSubscribedState(holder, adapter, position, isViewSubscribed)
                    }

                // LinkedHashMap keeps the parameters in insertion order when they are logged.
                val params = LinkedHashMap<String, String>().apply {
                    put("comic_id", model.bookId.toString())
                    put("screen_name", "comic_detail")
                    put("view_type", "button")
                    put("entity_type", "comic_book")
                    put("entity_id", model.bookId.toString())
                    put("book_add", "book_add")
                    put("source", "more like this")
                }
                adapter.fireBaseEventUseCase.logEventWithMap("comic_add_in_library", params)

                // The snackbar appears at once, before the add result comes back.
                CommonLib.showSnackbarWithAction(
                    view,
                    "Added to Library",
                    true, adapter.fireBaseEventUseCase, model.bookId.toString()
                )
            }

            // Both flags are set on either branch, including when only the confirmation sheet was
            // opened.
            DrmKeyHolder.skipCacheForSubscribedShows = true
            DrmKeyHolder.skipCacheForLibraryFeed = true
        }

        private fun showSubscribedState(holder: ComicViewHolder, adapter: ComicSubscribeAdapter, position: Int, success: Boolean) {
            // On a false result the button keeps its current look and the row is not refreshed.
            if (!success) return
            holder.binding.thumbnailImage.apply {
                visibility = View.VISIBLE
                tag = "Subscribed"
                setBackgroundResource(R.drawable.p)
                setImageResource(R.drawable.H1)
            }
            CommonLib.vibrateDevice(adapter.context)
            // Rebinding the row runs observeSubscription again, so the button is rebuilt from the
            // saved-actions data.
            adapter.notifyItemChanged(position)
        }
    }

    private fun observeSubscription(model: BookModel, binding: ThumbnailCardBinding2) {
        // Runs and discards the cleanup for this binding's previous observer; on the first bind of
        // a binding nothing is stored and the call is skipped.
        subscriptionObservers.remove(binding)?.invoke()
        val liveData = exploreViewModel.fetchSavedActions(model.bookId, 3)
        val observer = Observer { subscriptions: List<ChapterInfo>? ->
            updateSubscribeButton(model, binding, subscriptions)
        }
        liveData.observe(context as LifecycleOwner, observer)
        // Stores the cleanup so the next bind of this binding can detach this observer.
        subscriptionObservers[binding] = { liveData.removeObserver(observer) }
    }

    private fun updateSubscribeButton(
        model: BookModel,
        binding: ThumbnailCardBinding2,
        subscriptions: List<ChapterInfo>?
    ) {
        // Only the first entry is checked: a list whose first title equals bookId counts as
        // subscribed, while a null or empty list, or one led by another id, falls to the
        // "Subscribe" branch.
        if (!subscriptions.isNullOrEmpty() &&
            subscriptions.first().title == model.bookId
        ) {
            // When the book belongs to the current user the button is hidden in both branches.
            if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                binding.thumbnailImage.visibility = View.GONE
                return
            }

            binding.thumbnailImage.apply {
                visibility = View.VISIBLE
                tag = "Subscribed"
                setBackgroundResource(R.drawable.p)
                setImageResource(R.drawable.H1)
            }
        } else {
            try {
                if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                    binding.thumbnailImage.visibility = View.GONE
                } else {
                    binding.thumbnailImage.apply {
                        visibility = View.VISIBLE
                        // "Subscribe" does not contain "Subscribed", so the next tap on this
                        // button adds the book.
                        tag = "Subscribe"
                        setImageResource(R.drawable.G1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showSubscribeSheet(model: BookModel, binding: ThumbnailCardBinding2, position: Int) {
        // Removal happens only through onCtaClick; dismissing the sheet leaves the book in the
        // library.
        CommonBottomSheetFragment.newInstance(
            childFragmentManager,
            CommonBottomSheetModel(
                context.getString(R.string.B1),
                context.getString(R.string.u),
                context.getString(R.string.A1),
                null
            )
        ).setListener(object : CommonBottomSheetFragment.BottomSheetListener {
            override fun onCtaClick() {
                removeFromLibrary(model, binding, position)
            }
        })
    }

    /**
     * With a null model the interpolated ids become the text "null", since Kotlin's toString on a
     * null receiver returns "null".
     */
    fun removeFromLibrary(model: BookModel?, binding: ThumbnailCardBinding2, position: Int) {
        // The observer resets the button through showSubscribeButton and refreshes the row at the
        // captured position.
        exploreViewModel.onBookClicked(model, 7, "comic_screen")
            .observe(context as LifecycleOwner) { isViewSubscribed ->
                showSubscribeButton(binding, this, position, isViewSubscribed)
            }

        val params = LinkedHashMap<String, String>().apply {
            put("comic_id", model?.bookId.toString())
            put("screen_name", "comic_detail")
            put("view_type", "button")
            put("entity_type", "comic_book")
            put("entity_id", model?.bookId.toString())
            // Module and algorithm names are logged only on removal, and a null value is logged as
            // "null".
            put("module_name", moduleName.toString())
            put("algo_name", algoName.toString())
            put("book_remove", "book_remove")
        }
        fireBaseEventUseCase.logEventWithMap("comic_remove_from_library", params)

        CommonLib.showSnackbarWithAction(
            binding.thumbnailImage,
            "Removed from library",
            false, fireBaseEventUseCase, model?.bookId.toString()
        )
    }

    private fun showSubscribeButton(
        binding: ThumbnailCardBinding2,
        adapter: ComicSubscribeAdapter,
        position: Int,
        success: Boolean
    ) {
        binding.thumbnailImage.apply {
            visibility = View.VISIBLE
            tag = "Subscribe"
            setImageResource(R.drawable.G1)
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * New items go after the current last row, so the inserted range starts at the old count: 5
     * existing plus 3 new gives notifyItemRangeInserted(5, 3). A null model changes nothing.
     */
    fun appendEntities(model: WidgetModel?) {
        model?.let {
            val position = itemCount
            recommendationData.entities.addAll(it.entities)
            notifyItemRangeInserted(position, it.entities.size)
        }
    }

    fun bindEntity(holder: ComicViewHolder, position: Int) {
        // A null list or entry leaves the holder showing whatever it was last bound to.
        val comic = recommendationData.entities?.get(position)
        comic?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicViewHolder {
        val binding = ThumbnailCardBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        bindEntity(holder, position)
    }

    override fun getItemCount(): Int = recommendationData.entities?.size ?: 0
}
