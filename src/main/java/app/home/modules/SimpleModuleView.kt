/*
 * Builds a titled, horizontally scrolling row of book cards backed by a ComicBookAdapter, with no
 * spacing decoration. The host calls bind, which inflates the same screen layout the list rows
 * use, sets the title and adapter, and attaches listeners to the icon, the title and the actions
 * area. Each listener ends in a private method that posts an OpenModuleFragmentEvent on the
 * default EventBus, carrying the widget, the source, the view-more orientation and the feed
 * category.
 */
package app.home.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerScreenBinding
import app.feed3.ComicBookAdapter
import app.share.dpToPixelsInt
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

class SimpleModuleView(context: Context) : FrameLayout(context) {
    fun bind(
        context: Context,
        fireBaseEventUseCase: FirebaseEventUseCase,
        widgetModel: WidgetModel,
        feedCategory: String?,
        showList: List<BookModel>,
        topSourceModel: TopSourceModel
    ) {
        // Inflating without a parent drops the root's layout_* attributes, so addView applies
        // FrameLayout defaults; each call adds another child.
        val binding: RecyclerScreenBinding = RecyclerScreenBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        addView(binding.getRoot())

        binding.titleText.setText(widgetModel.getModuleName())
        val maxRows: Int = widgetModel.getLayoutInfo().rowCount

        // The cast needs margin-capable params from itemsList's parent; the margins become 10 dp
        // on top and 0 on the other sides, replacing any XML values.
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding.itemsList.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(dpToPixelsInt(0), dpToPixelsInt(10), 0, 0)
        binding.itemsList.layoutParams = layoutParams

        // The cards form one horizontal line, and no item decoration is added here.
        binding.itemsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter: ComicBookAdapter = ComicBookAdapter(context, fireBaseEventUseCase, showList, topSourceModel, feedCategory)
        binding.itemsList.setAdapter(adapter)

        // The three listeners lead to methods that build identical events.
        binding.iconImage.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromButton(widgetModel, topSourceModel, feedCategory, view) })

        binding.titleText.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromTitle(widgetModel, topSourceModel, feedCategory, view) })

        binding.actionsLayout.setOnClickListener(View.OnClickListener { view: View? -> openModuleFromArrow(widgetModel, topSourceModel, feedCategory, view) })
    }

    private fun openModuleFromButton(
        widgetModel: WidgetModel,
        topSourceModel: TopSourceModel,
        feedCategory: String?,
        view: View?
    ) {
        // A missing orientation is passed on as an empty string.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        // The second argument is null and the flag is false for every tap from this view;
        // feedCategory is set on the event after construction.
        val eventBus: OpenModuleFragmentEvent = OpenModuleFragmentEvent(
            widgetModel,
            null,
            topSourceModel,
            viewMoreOrientation,
            false
        )
        eventBus.feedCategory = feedCategory
        // Posting hands the event to subscribers on the default EventBus; this view does not wait
        // for any result.
        EventBus.getDefault().post(eventBus)
    }

    private fun openModuleFromTitle(
        widgetModel: WidgetModel,
        topSourceModel: TopSourceModel,
        feedCategory: String?,
        view: View?
    ) {
        // Tapping titleText posts the same event as the icon.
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
        widgetModel: WidgetModel,
        topSourceModel: TopSourceModel,
        feedCategory: String?,
        view: View?
    ) {
        // Tapping actionsLayout posts the same event as the icon and the title.
        val viewMoreOrientation: String = widgetModel.getLayoutInfo().viewMoreOrientation ?: ""

        val eventBus: OpenModuleFragmentEvent =  OpenModuleFragmentEvent(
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
