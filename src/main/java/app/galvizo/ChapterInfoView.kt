/*
 * Renders a chapter information layer over the reel player: a header with the show title, chapter
 * title and thumbnail, an optional show description, and a row of styled topic tags. Binding to a
 * data source, binding to a video view or showing the layer calls loadChapterInfo. It reads the
 * ChapterModel stored under the "source" extra of the current item's DramaFeed and passes it
 * through bindHeader and bindDescription, and bindDescription then rebuilds the tag row from the
 * view model's current show. All view work depends on the binding created in createView, and
 * before that every bind step returns early. Clicks on three header views are forwarded as their
 * view tag text to the listener set by setTagClickListener.
 */
package app.galvizo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import app.dialogs.UiUtils
import app.databinding.ImageTextBinding
import app.databinding.ShapeImageItemBinding
import app.playback.ReelPlayerViewModel
import app.share.GlideImageUtils
import app.share.ImageLoader
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import com.bumptech.glide.Glide
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ComicsTopicTag
import com.prinelix.novel.app.models.DescGenreConfig
import com.prinelix.novel.app.shared.getDefaultDescGenreConfig
import com.prinelix.novel.app.shared.setTruncatedText
import com.prinelix.toons.R
import media.MediaInfo
import com.byteplus.playerkit.player.playback.VideoLayer

/**
 * viewModel is read only for currentShow, which supplies the description text and the player tags;
 * the chapter itself comes from the data source.
 */
class ChapterInfoView(private var viewModel: ReelPlayerViewModel) : VideoLayer() {

    /**
     * Set in createView and not cleared here; each bind method copies it into a local and returns
     * while it is still null.
     */
    private var binding: ShapeImageItemBinding? = null
    private var controller: (() -> Unit)? = null
    /**
     * Receives the tag text of a clicked header view through dispatchTagClick; while it is null,
     * clicks do nothing.
     */
    private var tagClickListener: ((String) -> Unit)? = null

    override fun createView(parent: ViewGroup): View {
        val itemBinding = ShapeImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding = itemBinding
        // On API level 29 (Q) and above the scrim is built in code as a five-stop vertical
        // gradient: alpha 214 at both edges, 122 between, and fully transparent in the middle.
        // Older versions load the drawable resource instead.
        itemBinding.mediaFrame.background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.argb(214, 0, 0, 0),
                    Color.argb(122, 0, 0, 0),
                    Color.argb(0, 0, 0, 0),
                    Color.argb(122, 0, 0, 0),
                    Color.argb(214, 0, 0, 0)
                )
            ).apply { this.gradientType = GradientDrawable.LINEAR_GRADIENT }
        } else {
            AppCompatResources.getDrawable(parent.context, R.drawable.bg_chapter_info_gradient)
        }
        // Each listener passes this layer and the binding explicitly; the handler reads the tag of
        // the header view from the binding rather than from the View argument.
        itemBinding.timeText.setOnClickListener { onFirstTagClicked(this, itemBinding, it) }
        itemBinding.avatarImage.setOnClickListener { onSecondTagClicked(this, itemBinding, it) }
        itemBinding.subtitleText.setOnClickListener { onThirdTagClicked(this, itemBinding, it) }
        return binding!!.root
    }

    // region Public API

    fun setController(controller: (() -> Unit)?) {
        this.controller = controller
    }

    fun setTagClickListener(listener: ((String) -> Unit)?) {
        tagClickListener = listener
    }


    /**
     * Clears the footer row first so repeated binds never stack tags; a null show or an empty tag
     * list leaves the row gone, otherwise one view is added per tag in list order.
     */
    fun bindPlayerTags(show: BookModel?) {
        val binding = this.binding ?: return
        binding.footerRow.removeAllViews()
        val tags = show?.playerTags.orEmpty()
        if (tags.isEmpty()) {
            setGone(binding.footerRow)
            return
        }
        setVisible(binding.footerRow)
        tags.forEachIndexed { index, tag ->
            addTagView(tag, index)
        }
    }

    override fun onBindDataSource(mediaInfo: MediaInfo?) {
        super.onBindDataSource(mediaInfo)
        // onBindDataSource, show and onBindVideoView all end in loadChapterInfo; onBindVideoView
        // reaches it through show.
        loadChapterInfo()
    }

    override fun show() {
        super.show()
        loadChapterInfo()
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        show()
    }

    /**
     * Clamps the configured range before testing: start becomes at least 1 and end at least start.
     * For example, start 0 and end -3 become 1..1, so only chapter 1 shows the description; a
     * disabled config shows it for no chapter.
     */
    fun isDescriptionVisible(chapterNumber: Int, config: DescGenreConfig): Boolean {
        if (!config.enabled) return false
        val start = config.start.coerceAtLeast(1)
        val end = config.end.coerceAtLeast(start)
        return chapterNumber in start..end
    }

    // endregion

    // region Internal Helpers

    private fun loadChapterInfo() {
        // A missing VideoItem, DramaFeed or ChapterModel extra stops the whole bind, leaving the
        // previous header, description and tags on screen.
        val video = VideoItem.get(getDataSource()) ?: return
        val drama = DramaFeed.of(video) ?: return
        val chapter = drama.getExtra("source", ChapterModel::class.java) ?: return

        // A null chapter title is shown as an empty string, while a null show title is passed to
        // the TextView as it is.
        bindHeader(
            showTitle = chapter.showTitle,
            chapterTitle = chapter.chapterTitle ?: "",
            thumbnailUrl = chapter.imageUrl
        )

        bindDescription(chapter)
    }

    private fun bindHeader(showTitle: String?, chapterTitle: String, thumbnailUrl: String?) {
        val binding = this.binding ?: return
        binding.timeText.text = showTitle
        binding.titleText.text = chapterTitle
        // Posting runs the load on a later pass of the view's message queue, using the binding
        // captured at this point.
        binding.avatarImage.post { loadThumbnail(binding, thumbnailUrl) }
    }

    private fun loadThumbnail(binding: ShapeImageItemBinding, url: String?) {
        GlideImageUtils.loadImage(binding.avatarImage, url, R.drawable.placeholder_show_thumbnail)
    }

    private fun bindDescription(chapter: ChapterModel) {
        val binding = this.binding ?: return
        // Falls back to the default config when the app config has none.
        val descConfig = AppConfig.descGenreConfig ?: getDefaultDescGenreConfig()
        val show = viewModel.currentShow
        // Visibility is decided by the chapter's naturalSequenceNumber, but the text comes from
        // the view model's current show, not from the chapter.
        if (isDescriptionVisible(chapter.naturalSequenceNumber, descConfig)) {
            binding.subtitleText.setTruncatedText(show?.description)
            setVisible(binding.subtitleText)
        } else {
            setGone(binding.subtitleText)
        }
        // Tags are rebuilt on every description bind, so each loadChapterInfo call refreshes them
        // as well.
        bindPlayerTags(show)
    }

    private fun addTagView(tag: ComicsTopicTag, index: Int) {
        val binding = this.binding ?: return
        val tagBinding = ImageTextBinding.inflate(
            LayoutInflater.from(binding.footerRow.context),
            binding.footerRow,
            false
        )
        // Every tag after the first gets an 8dp end margin; the first keeps the layout's own
        // params.
        if (index > 0) {
            tagBinding.root.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = dpToPixelsInt(8)
            }
        }
        // The tag layout's leftImage is passed as titleImage and its rightImage as tagImage.
        bindTagStyle(
            tag,
            tagBinding.label,
            tagBinding.leftImage,
            tagBinding.rightImage,
            tagBinding.rowContainer
        )
        binding.footerRow.addView(tagBinding.root)
    }

    /**
     * Only two types are styled. An "image" tag with no text shows just an icon, and a "standard"
     * tag shows text with an optional icon inside a rounded border. Any other type leaves the
     * inflated layout as it is.
     */
    private fun bindTagStyle(
        tag: ComicsTopicTag?,
        label: TextView,
        titleImage: ImageView,
        tagImage: ImageView,
        container: LinearLayout
    ) {
        tag ?: return
        val type = tag.type
        val iconUrl = tag.icon_url
        if (type == "image" && tag.text.isNullOrEmpty()) {
            setGone(label)
            // The tag image is loaded from the lockMsgIcons entry keyed by the icon URL, not from
            // the URL itself; with no launch config or no matching entry, the loader receives
            // null.
            if (iconUrl != null && iconUrl.isNotEmpty()) {
                setVisible(tagImage)
                setGone(titleImage)
                container.setPadding(0, 0, 0, 0)
                val lockIconUrl =
                    if (iconUrl.isNotEmpty()) AppConfig.launchConfig?.lockMsgIcons?.get(
                        iconUrl
                    )
                    else ""
                ImageLoader.loadImage(tagImage, lockIconUrl)
            } else setGone(tagImage)
            // Image tags never get a background, even when the icon is missing.
            container.background = null
            return
        }
        if (type == "standard") {
            setVisible(label)
            label.text = tag.text
            if (iconUrl.isNotEmpty()) {
                setVisible(titleImage)
                Glide.with(titleImage.context).load(iconUrl).into(titleImage)
            } else setGone(titleImage)
            // The corner radius is 14 raw pixels, not dp. The fill, the 1px stroke and the text
            // colour are each set only when that colour field is non-null.
            val border = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 14f
                tag.color?.background_color?.let { setColor(UiUtils.parseColorOrBlack(it)) }
                tag.color?.border_color?.let { setStroke(1, UiUtils.parseColorOrBlack(it)) }
            }
            container.background = border
            tag.color?.text_color?.let { label.setTextColor(UiUtils.parseColorOrBlack(it)) }
        }
    }

    // endregion

    // region Click Handling

    private fun onFirstTagClicked(
        view: ChapterInfoView, binding: ShapeImageItemBinding, v: View
    ) {
        view.dispatchTagClick(binding.timeText.tag.toString())
    }

    private fun onSecondTagClicked(
        view: ChapterInfoView, binding: ShapeImageItemBinding, v: View
    ) {
        view.dispatchTagClick(binding.avatarImage.tag.toString())
    }

    private fun onThirdTagClicked(
        view: ChapterInfoView, binding: ShapeImageItemBinding, v: View
    ) {
        view.dispatchTagClick(binding.subtitleText.tag.toString())
    }

    /**
     * Shared end point of the three click handlers; the tag string is dropped when no listener is
     * set.
     */
    private fun dispatchTagClick(tag: String) {
        tagClickListener?.invoke(tag)
    }

    // endregion
}
