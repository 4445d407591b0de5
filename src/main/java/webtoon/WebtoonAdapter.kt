/*
 * Feeds a RecyclerView reader whose rows are chosen by each item's viewType: 31 comic frames, 34
 * comments, 33 unlock options, 43 similar comics, 44 a static feed layout, 47 auto-read, and
 * anything else a transition title row. Frame rows load their bitmap through Glide into a
 * ShimmerBitmapTarget, while a ShimmerRequestListener hides the shimmer and routes failures to an
 * offline panel. The adapter also acts as Glide's preload model provider, so the frame at the
 * current preload position is fetched ahead. The first delivered bitmap flips isFirstLoad and
 * firstFrameSent, and imageTargets lets onViewRecycled cancel a row's pending load.
 */
package webtoon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.bumptech.glide.load.engine.GlideException
import com.davemorrissey.labs.subscaleview.ImageSource
import com.facebook.shimmer.ShimmerFrameLayout
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.ComicDataModel
import com.prinelix.novel.app.common.model.ComicRechargeModel
import com.prinelix.novel.app.common.model.ComicTransitionModel
import com.prinelix.novel.app.common.model.CommentUIModel
import com.prinelix.novel.app.mobile.adapters.AutoReadViewHolder
import com.prinelix.novel.app.mobile.adapters.CommentsViewHolder
import com.prinelix.novel.app.mobile.adapters.UnlockOptionViewHolder
import com.prinelix.novel.app.models.AutoReadModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.reader.WebtoonImageView
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.stopTrace
import com.prinelix.toons.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import app.share.dpToPixelsInt
import app.share.resetTransform
import app.share.setGone
import app.share.setVisible
import app.tooltip.GlideProvider
import app.wallet.paging.WalletViewModel
import app.wallet.ui.ExitRecommendationCallback
import app.share.ConnectivityHelper
import app.databinding.ItemDetailBinding
import app.databinding.ProfileCardBinding3
import app.databinding.ScrollContentBinding
import app.databinding.ShimmerImageBinding
import app.databinding.SimpleTextBinding2
import app.databinding.SingleFrameBinding
import feed.delegates.SimilarComicDelegate
import app.share.Action

/**
 * Items are read and replaced in place; the list is shared with whoever passed it in, and getData
 * hands the same instance back out.
 */
class WebtoonAdapter(
    private val context: Context?,
    private val items: MutableList<ViewTypeItem>,
    private val defaultSizeDimen: Pair<Int, Int>,
    private val lastItemSizeDimen: Pair<Int, Int>,
    private val preloadSizeProvider: ViewPreloadSizeProvider<Any>,
    private val binder: SimilarComicDelegate,
    private val firebaseEventUseCase: AnalyticsEventTracker,
    private val viewModel: WalletViewModel,
    private var source: String?,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ExitRecommendationCallback,
    private val commentListener: CommentsViewHolder.CommentActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<Any>  {
    /**
     * Cleared by the first bitmap any ShimmerBitmapTarget receives and never set back, so
     * stopTrace runs at most once for each adapter instance.
     */
    private var isFirstLoad = true
    /**
     * Flips on the same first bitmap as isFirstLoad but guards a different action: the
     * "first_frame_loaded" event and firstFrameCallback.
     */
    private var firstFrameSent = false
    private var firstFrameCallback: Action? = null
    private var loadingDrawable: CircularProgressDrawable? = null
    /**
     * Keyed by image view, so a new load for the same view overwrites the older entry;
     * onViewRecycled removes and clears it.
     */
    private val imageTargets = HashMap<WebtoonImageView, ShimmerBitmapTarget>()

    private fun getLoadingDrawable(context: Context?): CircularProgressDrawable {
        // Built lazily and then reused, so every row shares one drawable, and a stop from any
        // row's listener or target stops it for all rows.
        if(loadingDrawable == null && context != null) {
            loadingDrawable = CircularProgressDrawable(context).apply {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLowerK0))
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }
        }
        // loadImage returns before calling this when its context is null, so on that path the
        // first branch has always filled the cache before this line.
        return loadingDrawable ?: CircularProgressDrawable(context!!).apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.colorLowerK0))
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
    }

    override fun getPreloadItems(position: Int): MutableList<Any> {
        // If any row is not a ComicDataModel, nothing is preloaded at any position; for example,
        // once a comment or transition row is present, preloading stops for the whole list.
        if (items.any { it !is ComicDataModel}) return mutableListOf()

        // Returns only the item at position, and only when a later item exists: with 10 items,
        // position 8 yields [items[8]] and position 9 yields an empty list.
        return if (items.count() > position + 1) {
            items.subList(position, position + 1) as MutableList<Any>
        } else {
            mutableListOf()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Every branch ends in hashCode, so two items with equal hashes get the same id. The casts
     * throw if a viewType 47 or 33 item has a different class, and that case falls back to NO_ID.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return if (item is ComicDataModel) {
            item.hashCode().toLong()
        } else {
            try {
                when (item.viewType) {
                    47 -> (item as AutoReadModel).hashCode().toLong()
                    33 -> (item as ComicRechargeModel).hashCode().toLong()
                    else -> item.hashCode().toLong()
                }
            } catch (ex: Exception) {
                RecyclerView.NO_ID
            }
        }
    }

    /**
     * A non-comic item gives null, so no request is built for it; a non-null context is required
     * for comic items because of the forced unwrap.
     */
    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<Bitmap>? {
        val comicItem = item as? ComicDataModel
        return comicItem?.let {
            GlideProvider
                .getGlideApp(context!!)
                .asBitmap()
                .load(it.imageUrl)
                .apply(
                    RequestOptions.overrideOf(
                        defaultSizeDimen.first,
                        defaultSizeDimen.second
                    )
                )
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
    }

    /**
     * Update an item at a specific position without recreating the entire list
     */
    fun updateItem(position: Int, item: ViewTypeItem) {
        // The position must already exist; the list size is unchanged, so only that one row is
        // rebound.
        items[position] = item
        notifyItemChanged(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            31 -> {
                val binding = ShimmerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Each new frame holder hands its image view to the size provider, so preload
                // sizes come from a real laid-out frame.
                preloadSizeProvider.setView(binding.webtoonImage)
                ComicDataViewHolder(binding)
            }

            34 -> {
                val binding = ProfileCardBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentsViewHolder(binding, firebaseEventUseCase, commentListener)
            }

            33 -> {
                val binding = ScrollContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UnlockOptionViewHolder(context, firebaseEventUseCase, viewModel, listener, lifecycleOwner, binding)
            }
            43 -> {
                val binding = binder.createBinding(parent)
                SimilarComicViewHolder(binding)
            }
            44 -> {
                // Inflates with the adapter's context rather than the parent's; onBindViewHolder
                // has no branch for this holder, so the row shows the layout as inflated.
                val view = LayoutInflater.from(context).inflate(R.layout.item_feed_comic, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
            47 -> {
                val binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AutoReadViewHolder(firebaseEventUseCase, binding)
            }

            else -> {
                // Any viewType not matched above lands here, so an unknown type shows as a
                // transition row.
                val binding = SimpleTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                TransitionViewHolder(binding)
            }
        }
    }

    /**
     * Matches by class, not viewType, and returns the first match or -1 when there is no
     * AutoReadModel.
     */
    fun findAutoReadPosition(): Int {
        items.forEachIndexed { index, viewTypeItem ->
            if (viewTypeItem is AutoReadModel) return index
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the item's class before casting; on a mismatch the holder is left
        // showing whatever it was last bound to.
        when (holder) {
            is ComicDataViewHolder -> {
                if (items[position] is ComicDataModel) {
                    holder.bind(items[position] as ComicDataModel, position)
                }
            }
            is TransitionViewHolder -> {
                if (items[position] is ComicTransitionModel) {
                    val transitionModel = items[position] as ComicTransitionModel
                    holder.bindTitles(
                        transitionModel.episodeTitle,
                        transitionModel.comicTitle
                    )
                }
            }
            is CommentsViewHolder -> {
                if (items[position] is CommentUIModel) {
                    // The last flag is true only for the final position; for example, with 12
                    // items only position 11 gets true.
                    holder.bind(items[position] as CommentUIModel, position, position >= itemCount - 1)
                }
            }
            is UnlockOptionViewHolder -> {
                if (items[position] is ComicRechargeModel) {
                    // Passes whatever setRewardedAds last stored; that setter does not notify, so
                    // rows already bound keep the older value until rebound.
                    holder.bind(items[position] as ComicRechargeModel, rewardedAds)
                }
            }
            is SimilarComicViewHolder -> {
                if (items[position] is SimilarComicData) {
                    val data = items[position] as SimilarComicData
                    holder.bind(data, position)
                }
            }
            is AutoReadViewHolder -> {
                if (items[position] is AutoReadModel) {
                    val model = items[position] as AutoReadModel
                    holder.bind(model)
                }
            }
        }
    }

    inner class ComicDataViewHolder(private val binding: ShimmerImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ShimmerImageBinding = binding


        /**
         * moduleId is interpolated into a string, so a null frameNo is logged as the text "null".
         */
        private fun logScreenLoad(moduleId: Int?, episodeId: String?) {
            firebaseEventUseCase.logEventWithMap(
                "screen_load",
                linkedMapOf(
                    "screen_name" to "no_internet_connection",
                    "module_id"  to "$moduleId",
                    "episode_id" to episodeId
                )
            )

        }

        private fun logReloadClick(moduleId: Int?, episodeId: String?){
            firebaseEventUseCase.logEventWithMap(
                "view_click",
                linkedMapOf(
                    "screen_name" to "no_internet_connection",
                    "module_id"    to "$moduleId",
                    "view_id"      to "reload",
                    "view_type"    to "button",
                    "module_name"  to "frame",
                    "entity_id"    to episodeId,
                    "entity_type"  to "episode"
                )
            )
        }

        private fun updateVisibility(item: ComicDataModel, width: Int, height: Int) {
            // Connectivity is rechecked on every call, including each reload tap, so a row can
            // switch between the loading and offline states.
            val isConnected = ConnectivityHelper.getInstance(context).isConnected()
            if(isConnected) {
                binding.contentPanel.setGone()
                binding.webtoonImage.setVisible()
                // Only layout heights are converted from dp to pixels; the raw width and height go
                // to loadImage as Glide override sizes.
                val targetHeight = height.dpToPixelsInt()
                binding.shimmerLayout.apply {
                    layoutParams = layoutParams.apply {
                        this.height = targetHeight
                    }
                }
                binding.shimmerLayout.setVisible()
                // onFailed shows the offline panel at the same pixel height the shimmer used, so
                // the row keeps its size when the image fails.
                loadImage(
                    context = context,
                    url = item.imageUrl,
                    imageView = binding.webtoonImage,
                    shimmerLayout = binding.shimmerLayout,
                    width = width,
                    height = height,
                    onFailed = {
                        logScreenLoad(item.frameNo, item.episodeId)
                        binding.webtoonImage.setGone()
                        binding.contentPanel.apply {
                            layoutParams = layoutParams.apply {
                                this.height = targetHeight
                            }
                            setVisible()
                        }
                        binding.shimmerLayout.setGone()
                    }
                )
            } else {
                // Offline, no load is attempted at all: the screen-load event is logged and the
                // panel replaces both shimmer and image.
                logScreenLoad(item.frameNo, item.episodeId)
                binding.contentPanel.apply {
                    layoutParams = layoutParams.apply {
                        this.height = height.dpToPixelsInt()
                    }
                    setVisible()
                }
                binding.shimmerLayout.setGone()
                binding.webtoonImage.setGone()
            }
        }

        fun bind(item: ComicDataModel, position: Int) {
            val defaultWidth = defaultSizeDimen.first
            val defaultHeight = defaultSizeDimen.second

            updateVisibility(item, defaultWidth, defaultHeight)

            // The title acts as the reload button; each bind replaces the listener, and a tap logs
            // a click and runs the whole visibility and load sequence again.
            binding.titleText.setOnClickListener {
                logReloadClick(item.frameNo, item.episodeId)
                updateVisibility(item, defaultWidth,defaultHeight)
            }
        }
    }

    fun loadImage(
        context: Context?,
        url: String?,
        imageView: WebtoonImageView,
        shimmerLayout: ShimmerFrameLayout,
        width: Int,
        height: Int,
        onFailed: Action
    ) {
        // With a null context nothing loads and nothing is hidden, so the row stays in the shimmer
        // state updateVisibility set up.
        context ?: return

        val loadingDrawable = getLoadingDrawable(context)

        // into returns the target it was given, which is stored so onViewRecycled can clear it;
        // the shared loading drawable goes to both listener and target.
        imageTargets[imageView] = Glide.with(context)
            .asBitmap()
            .load(url)
            .override(width, height)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(RequestOptions.noTransformation())
            .listener(ShimmerRequestListener(shimmerLayout, loadingDrawable, onFailed))
            .into(ShimmerBitmapTarget(loadingDrawable, shimmerLayout, imageView, this, onFailed))
    }

    inner class SimilarComicViewHolder(private val binding: SingleFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SimilarComicData, position: Int) {
            // The bottom padding is forced to 32dp on every bind while the other three paddings
            // are kept as they are.
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 32.dpToPixelsInt())
            binder.bindSimilarComics(binding, data, position)
        }
    }

    inner class TransitionViewHolder(private val binding: SimpleTextBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitles(episodeTitle: String, comicTitle: String) {
            // The episode title goes to nameCustomerDetail and the comic title goes to
            // lvlCustomerDetail.
            binding.nameCustomerDetail.text = episodeTitle
            binding.lvlCustomerDetail.text = comicTitle
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Both the view's request and the stored target are cleared, so a bitmap arriving late
        // cannot land in a row now bound to a different frame.
        if (holder is ComicDataViewHolder) {
            // Clear Glide request on the image view
            GlideProvider.getGlideApp(holder.itemView.context)
                .clear(holder.getBinding().webtoonImage)
            // Removing the entry keeps imageTargets from holding views that have left the list;
            // clearing the target calls its onLoadCleared, which hides the shimmer.
            imageTargets.remove(holder.getBinding().webtoonImage)?.let {
                Glide.with(holder.itemView.context).clear(it)
            }

            // recycle the WebtoonImageView
            holder.getBinding().webtoonImage.recycle()

            // reset transforms and state on the item view
            holder.itemView.apply {
                resetTransform()
            }
        }
        super.onViewRecycled(holder)
    }

    fun getContext() = context
    fun getData(): MutableList<ViewTypeItem> = items
    fun getBinder() = binder
    fun getDefaultSizeDimen() = defaultSizeDimen
    fun getSource() = source
    fun getFirebaseEventUseCase() = firebaseEventUseCase
    /**
     * Read only when an unlock row is bound.
     */
    private var rewardedAds: RewardedAds? = null

    /**
     * Must be set before the first bitmap arrives; after that point the callback is never invoked.
     */
    fun setFirstFrameCallback(listener: Action) {
        this.firstFrameCallback = listener
    }

    fun setRewardedAds(rewardedAds: RewardedAds?) {
        this.rewardedAds = rewardedAds
    }


    fun getItem(position: Int) = items.getOrNull(position)

    class ShimmerRequestListener(
        private val layout: ShimmerFrameLayout,
        private val loadingDrawable: CircularProgressDrawable,
        private val onFailed: Action
    ) : RequestListener<Bitmap> {
        // Stops the shared drawable and runs onFailed, which for frame rows swaps in the offline
        // panel.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            layout.setGone()
            loadingDrawable.stop()
            onFailed.invoke()
            // Returning true consumes the failure, so the target's own onLoadFailed does not run
            // after this one.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            layout.setGone()
            // Returning false lets Glide go on to call the target's onResourceReady, which sets
            // the image.
            return false
        }
    }

    /**
     * Holds the adapter so it can update the adapter's first-load flags and reach its tracker and
     * source.
     */
    class ShimmerBitmapTarget(
        private val loadingDrawable: CircularProgressDrawable,
        private val layout: ShimmerFrameLayout,
        private val imageView: WebtoonImageView,
        private val adapter: WebtoonAdapter,
        private val onFailed: Action
    ) : CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            layout.setGone()
            loadingDrawable.stop()
            onFailed.invoke()
        }
        /**
         * The drawable is stopped and the shimmer hidden before the bitmap is set, so the row
         * switches straight from shimmer to image.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            loadingDrawable.stop()
            layout.setGone()
            imageView.setImage(ImageSource.cachedBitmap(resource))

            // Only the first bitmap for this adapter ends the trace; later frames skip this block.
            if(adapter.isFirstLoad) {
                stopTrace()
                adapter.isFirstLoad = false
            }

            if(!adapter.firstFrameSent) {
                // The source is passed through toString, so a null source is sent as "null".
                adapter.firebaseEventUseCase.trackScreenLoadWithParams(
                    "first_frame_loaded",
                    "source" to adapter.getSource().toString()
                )
                adapter.firstFrameSent = true
                // Runs at most once, on that first delivered frame, and only if setFirstFrameCallback
                // was called before it.
                adapter.firstFrameCallback?.invoke()
            }
        }
        /**
         * Reached when onViewRecycled clears this target; it only hides the shimmer and stops the
         * drawable and leaves the image view to its own recycle call.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            layout.setGone()
            loadingDrawable.stop()
        }
    }
}
