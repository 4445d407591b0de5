/*
 * Builds one horizontally scrolling home-feed row of book cards on a two-color gradient, headed
 * either by a remote logo image or by the plain module name. The host creates the view and calls
 * bind with the widget settings, the book list and the tracking use case. bind inflates the
 * layout, hands the books to a StoryCardAdapter and picks the header form from the module URL. The
 * arrow, title and overlay taps all end the same way: an OpenModuleFragmentEvent is posted on the
 * default EventBus for its subscribers to act on.
 */
package app.home.modules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding3
import app.dialogs.UiUtils
import app.feed3.StoryCardAdapter
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setVisible
import app.tooltip.GridSpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own; everything bind needs arrives as arguments and is captured by the
 * click lambdas.
 */
class BannerModuleView(context: Context) : FrameLayout(context) {
    fun bind(
        context: Context, fireBaseEventUseCase: FirebaseEventUseCase,
        widgetModel: WidgetModel,
        feedCategory: String?, showList: List<BookModel>,
        topSourceModel: TopSourceModel
    ) {
        // With a null parent and attachToRoot false, the root's own layout_* attributes are
        // dropped, and addView gives it FrameLayout's default match_parent params; each call adds
        // another child and removes none.
        val binding: RecyclerBinding3 = RecyclerBinding3.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        addView(binding.getRoot())

        // GradientDrawable's default orientation is top to bottom, so startColor paints the top
        // edge and endColor the bottom; each color string goes through UiUtils.parseColorOrBlack
        // first.
        val drawable: GradientDrawable = GradientDrawable()
        drawable.colors = intArrayOf(
            UiUtils.parseColorOrBlack(widgetModel.getBgColor().startColor),
            UiUtils.parseColorOrBlack(widgetModel.getBgColor().endColor)
        )
        binding.contentLayout.background = drawable

        // A rowCount of 0 or 1 counts as single row, so 1 gives true and 3 gives false; this one
        // flag feeds both booleans of GridSpacingItemDecoration.
        val isSingleRow: Boolean = widgetModel.getLayoutInfo().rowCount <= 1

        // The cast throws ClassCastException unless itemList's parent supplies margin-capable
        // params; setMargins then replaces any XML margins with 10 dp on top and 0 elsewhere, and
        // reassigning layoutParams makes the list lay out again.
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.itemList.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(dpToPixelsInt(0), dpToPixelsInt(10), 0, 0)
        binding.itemList.layoutParams = layoutParams

        // Cards always scroll sideways in a single line; rowCount only changes the spacing
        // decoration, not the number of lines.
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter: StoryCardAdapter = StoryCardAdapter(context, fireBaseEventUseCase, showList, topSourceModel, feedCategory)
        binding.itemList.setAdapter(adapter)
        binding.itemList.addItemDecoration(
            GridSpacingItemDecoration(
                R.dimen.dimenLowerA, isSingleRow,
                isSingleRow
            )
        )

        // The three listeners differ only in the view they sit on, and each one builds and posts
        // the same event.
        binding.arrowIcon.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromButton(widgetModel, topSourceModel, feedCategory, view) })

        binding.primaryText.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromTitle(widgetModel, topSourceModel, feedCategory, view) })

        binding.overlayFrame.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromArrow(widgetModel, topSourceModel, feedCategory, view) })

        val moduleUrl: String? = widgetModel.getModuleUrl()
        // A null or empty URL selects the plain-title branch below; any other string is handed to
        // Glide as the logo source.
        if (moduleUrl != null && moduleUrl != "" && moduleUrl.length != 0) {
            binding.secondaryText.setText(widgetModel.getModuleSubText())
            // The logo height is fixed at 32 dp before the load starts, so the header keeps that
            // height whatever the image's own size; requestLayout applies the new params.
            val imageLayoutParams: ViewGroup.LayoutParams = binding.logoImage.layoutParams
            imageLayoutParams.height = dpToPixelsInt(32)
            binding.logoImage.layoutParams = imageLayoutParams
            binding.logoImage.requestLayout()

            // Glide ties the request to the context's lifecycle; AUTOMATIC lets it choose what to
            // keep in the disk cache, dontAnimate skips the fade-in, and dontTransform shows the
            // image without Glide's scale transformation.
            Glide.with(context).load(moduleUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .dontTransform()
                .into(binding.logoImage)

            // The logo header replaces the title: primaryText becomes gone, so its click listener
            // cannot fire in this branch.
            setVisible(binding.secondaryText)
            setVisible(binding.logoImage)
            setGone(binding.primaryText)
        } else {
            // Without a logo, the module name is the header and both logo-side views are set gone.
            binding.primaryText.setText(widgetModel.getModuleName())
            setGone(binding.secondaryText)
            setGone(binding.logoImage)
            setVisible(binding.primaryText)
        }
    }

    private fun openModuleFromButton(
        widgetModel: WidgetModel, topSourceModel: TopSourceModel, feedCategory: String?, view: View?
    ) {
        // A missing viewMoreOrientation is passed on as an empty string rather than null.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        // From this view the second argument is always null and the last always false;
        // feedCategory is set after construction and may be null.
        val eventBus: OpenModuleFragmentEvent = OpenModuleFragmentEvent(
            widgetModel,
            null,
            topSourceModel,
            viewMoreOrientation,
            false
        )
        eventBus.feedCategory = feedCategory
        // Every subscriber registered for this event type on the default EventBus receives it;
        // nothing comes back to the view.
        EventBus.getDefault().post(eventBus)
    }

    private fun openModuleFromTitle(
        widgetModel: WidgetModel, topSourceModel: TopSourceModel, feedCategory: String?, view: View?
    ) {
        // Reached by tapping primaryText, which is clickable only when no logo URL is given.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        val eventBus: OpenModuleFragmentEvent = OpenModuleFragmentEvent(
            widgetModel,
            null,
            topSourceModel,
            viewMoreOrientation,
            false
        )
        eventBus.feedCategory = feedCategory
        EventBus.getDefault().post(eventBus)
    }

    private fun openModuleFromArrow(
        widgetModel: WidgetModel, topSourceModel: TopSourceModel, feedCategory: String?, view: View?
    ) {
        // Reached by tapping overlayFrame; it posts the same event as the other two handlers.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        val eventBus: OpenModuleFragmentEvent = OpenModuleFragmentEvent(
            widgetModel,
            null,
            topSourceModel,
            viewMoreOrientation,
            false
        )
        eventBus.feedCategory = feedCategory
        EventBus.getDefault().post(eventBus)
    }
}
