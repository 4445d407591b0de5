/*
 * Builds a titled, horizontally scrolling row of book cards backed by a ComicFeedAdapter. The host
 * calls bind with the widget settings and books, and bind inflates the screen layout, sets the
 * module name as the title, spaces the cards according to rowCount and attaches three click
 * listeners. Each listener reaches a private method that posts the same OpenModuleFragmentEvent on
 * the default EventBus, so opening the full module is left to that event's subscribers.
 */
package app.home.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerScreenBinding
import app.feed3.ComicFeedAdapter
import app.share.dpToPixelsInt
import app.tooltip.GridSpacingItemDecoration
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class ListModuleView(context: Context) : FrameLayout(context) {
    fun bind(
        context: Context, fireBaseEventUseCase: FirebaseEventUseCase,
        widgetModel: WidgetModel,
        feedCategory: String?, showList: List<BookModel>,
        topSourceModel: TopSourceModel
    ) {
        // No parent is given at inflation, so the root's layout_* values are ignored and
        // FrameLayout defaults apply; every call adds a fresh child without removing earlier ones.
        val binding: RecyclerScreenBinding = RecyclerScreenBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        addView(binding.getRoot())

        binding.titleText.setText(widgetModel.getModuleName())
        // This is true for a rowCount of 0 or 1, while 2 gives false; both decoration flags take
        // this single value.
        val isSingleRow: Boolean = widgetModel.getLayoutInfo().rowCount <= 1

        // itemsList's parent must supply margin params or the cast throws; the top margin becomes
        // 10 dp and the other sides 0, overriding margins from the XML.
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.itemsList.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(dpToPixelsInt(0), dpToPixelsInt(10), 0, 0)
        binding.itemsList.layoutParams = layoutParams

        // There is always one horizontal line of cards, even when rowCount is above 1.
        binding.itemsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter: ComicFeedAdapter = ComicFeedAdapter(context, fireBaseEventUseCase, showList, topSourceModel, feedCategory)
        binding.itemsList.setAdapter(adapter)
        binding.itemsList.addItemDecoration(
            GridSpacingItemDecoration(
                R.dimen.dimenLowerA, isSingleRow,
                isSingleRow
            )
        )

        // The icon, the title and the actions area all lead to the same event.
        binding.iconImage.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromButton(widgetModel, topSourceModel, feedCategory, view) })

        binding.titleText.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromTitle(widgetModel, topSourceModel, feedCategory, view) })

        binding.actionsLayout.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromArrow(widgetModel, topSourceModel, feedCategory, view) })
    }

    private fun openModuleFromButton(
        widgetModel: WidgetModel, topSourceModel: TopSourceModel, feedCategory: String?, view: View?
    ) {
        // A null orientation is sent as an empty string.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        // The null and false arguments are fixed here; feedCategory is attached afterwards and may
        // be null.
        val eventBus: OpenModuleFragmentEvent = OpenModuleFragmentEvent(
            widgetModel,
            null,
            topSourceModel,
            viewMoreOrientation,
            false
        )
        eventBus.feedCategory = feedCategory
        // Subscribers of the default EventBus receive the event; the view keeps no record of the
        // tap.
        EventBus.getDefault().post(eventBus)
    }

    private fun openModuleFromTitle(
        widgetModel: WidgetModel, topSourceModel: TopSourceModel, feedCategory: String?, view: View?
    ) {
        // Same event as openModuleFromButton, triggered from titleText.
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
        // Same event again, triggered from actionsLayout.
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
