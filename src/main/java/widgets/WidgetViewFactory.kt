/*
 * Builds the home-feed view for one WidgetModel by switching on its layoutInfo.orientation,
 * keeping the entities whose data fits that view, binding them and setting FrameLayout params.
 * Most branches force-unwrap the nullable arguments they need. A missing argument, a failed cast
 * or a failing bind throws, and the catch turns that into a blank View. The same blank View stands
 * in for unknown types and for several empty lists. The daily-schedule branch also saves its
 * stories through the application's genericUseCase and wires an unlock button to onUnlockClick.
 */
package widgets

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenDailyScheduleUnlockScreen
import com.prinelix.novel.app.mobile.ui.BannerViewV2
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.PremierModelWrapper
import com.prinelix.novel.app.models.PromoFeedModelEntity
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.home.modules.BannerModuleView
import app.home.modules.ListModuleView
import app.home.modules.SimpleModuleView
import app.share.VisibilityTracker
import org.greenrobot.eventbus.EventBus
import app.ui2.CarouselView
import app.ui2.ExploreSectionView
import app.ui2.ExploreShowsRow
import app.ui2.PremierViewLayout
import app.ui2.ReferralCardView
import app.ui2.TopChartsView
import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel
import java.util.Timer

object WidgetViewFactory {


    /**
     * Each argument besides context and model reaches only the branches that pass it on. For
     * example, timer reaches only "pager", and lifecycleOwner and playbackEnded reach only
     * "premier".
     */
    @JvmStatic
    fun getViewForType(
        lifecycleOwner: LifecycleOwner?,
        context: Context?,
        model: WidgetModel?,
        engagementViewModel: EngagementViewModel?,
        topSourceModel: TopSourceModel?,
        recycledViewPool: RecyclerView.RecycledViewPool?,
        widgetSource: String?,
        fragmentType: String?,
        parentModuleName: String?,
        timer: Timer?,
        visibilityTracker: VisibilityTracker?,
        fireBaseEventUseCase: FirebaseEventUseCase,
        exploreViewModel: ExploreViewModel?,
        playbackEnded: PremierViewLayout.PlaybackListener?,
    ): View {
        try {
            var type = model?.layoutInfo?.orientation
            Log.d("Jordan", "getViewForType: type-->$type")
            when (type) {
                "preview" -> {
                    val carousel = CarouselView(context!!)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The carousel spans the parent width with 16dp margins above and below.
                    layoutParams.setMargins(
                        0,
                        CommonLib.dpToPx(16f).toInt(),
                        0,
                        CommonLib.dpToPx(16f).toInt()
                    )
                    carousel.layoutParams = layoutParams
                    // Only entities whose data is PromoFeedModelEntity reach the carousel; any
                    // other data is dropped.
                    val promoList = ArrayList<PromoFeedModelEntity>(0)
                    model!!.entities.forEach {
                        val data = it.data
                        if (data is PromoFeedModelEntity) {
                            promoList.add(data)
                        }
                    }
                    carousel.bind(promoList, model.moduleName)
                    return carousel
                }
                "pocket_top_50" -> {
                    val topView = TopChartsView(context!!)
                    val entities = model!!.entities
                    // With at least one entity, the chart view is returned with 16dp top and
                    // bottom margins and a 14dp right margin; topSourceModel must then be
                    // non-null.
                    if (entities != null && entities.size > 0) {
                        topView.setItems(
                            context,
                            model.entities,
                            fireBaseEventUseCase,
                            topSourceModel!!
                        )
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(
                            0, CommonLib.dpToPx(16f).toInt(),
                            CommonLib.dpToPx(14f).toInt(),
                            CommonLib.dpToPx(16f).toInt()
                        )
                        topView.layoutParams = layoutParams
                        return topView
                    }
                    // An empty entity list falls back to the same carousel as "preview", which
                    // here is bound to an empty promo list.
                    val carousel = CarouselView(context)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        CommonLib.dpToPx(16f).toInt(),
                        0,
                        CommonLib.dpToPx(16f).toInt()
                    )
                    carousel.layoutParams = layoutParams
                    val promoList = ArrayList<PromoFeedModelEntity>(0)
                    model.entities.forEach {
                        val data = it.data
                        if (data is PromoFeedModelEntity) {
                            promoList.add(data)
                        }
                    }
                    carousel.bind(promoList, model.moduleName)
                    return carousel
                }
                "anime" -> {
                    // The module view is created before the filter, so it is discarded when no
                    // BookModel entries remain and a blank View is returned.
                    val container = BannerModuleView(context!!)
                    val showList = ArrayList<BookModel>()
                    model!!.entities.forEach {
                        val data = it.data
                        if (data is BookModel) showList.add(data)
                    }
                    Log.d("Jordan", "getViewForType: topAnimeShowList-->${showList.size}")
                    if (showList.isEmpty())
                        return View(context)
                    container.bind(
                        context,
                        fireBaseEventUseCase,
                        model,
                        parentModuleName,
                        showList,
                        topSourceModel!!
                    )
                    return container
                }
                "pager" -> {
                    // The banner gets every entity unfiltered. Timer, engagementViewModel,
                    // topSourceModel and the source strings are passed on without
                    // force-unwrapping, and the params add no margins.
                    val bannerView = BannerViewV2(context)
                    bannerView.bindBanners(
                        model!!.entities,
                        model.layoutInfo,
                        context,
                        widgetSource,
                        fragmentType,
                        timer,
                        engagementViewModel,
                        topSourceModel,
                        fireBaseEventUseCase
                    )
                    bannerView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    return bannerView
                }
                "onb_selection" -> {
                    val showList = ArrayList<StoryModel>()
                    model!!.entities.forEach {
                        val data = it.data
                        if (data is StoryModel) showList.add(data)
                    }
                    // The story list is saved before any view is built, so it is stored even when
                    // empty and even if a later step throws.
                    RadioLyApplication
                        .instance
                        .genericUseCase
                        .get()
                        .saveShowList(showList)
                    val container =
                        LayoutInflater.from(context)
                            .inflate(R.layout.daily_schedule_widget, null) as LinearLayout
                    // A remote-config flag sets the title text, but onAllSlotsReady below can
                    // overwrite it later.
                    if (RadioLyApplication.instance
                            .firebaseRemoteConfigUseCase
                            .get()
                            .getBoolean("is_schedule_category_first")
                    ) {
                        container.findViewById<TextView>(R.id.schedule_title)!!.text =
                            "Your Dual Story for Today"
                    }
                    val scrollView =
                        container.findViewById<HorizontalScrollView>(R.id.schedule_scroll_view)!!
                    scrollView.isHorizontalScrollBarEnabled = false
                    val style = ExploreShowsRow.defaultMode
                    // refreshSlots is overridden to do nothing. onAllSlotsReady rewrites the title
                    // in container once the row reports all its slots ready. Context and
                    // engagementViewModel must be non-null.
                    val exploreShowsRow = object : ExploreShowsRow(
                        context!!, showList, engagementViewModel!!, style
                    ) {
                        override fun refreshSlots() {
                        }

                        override fun onAllSlotsReady() {
                            container?.findViewById<TextView>(R.id.schedule_title)!!.text =
                                "New Episodes at tomorrow 6 AM"
                        }

                    }
                    // populateShows runs before the size check, so an empty row is still populated
                    // and then hidden, while the title and the unlock button stay visible.
                    exploreShowsRow.populateShows(context)
                    if (showList.size < 1) {
                        exploreShowsRow.visibility = View.GONE
                    }

                    // Clearing the scroll view first leaves the row as its only child, whatever
                    // the inflated layout put there.
                    scrollView.removeAllViews()
                    scrollView.addView(exploreShowsRow)

                    // The params are built with match-parent width, then reset to wrap content in
                    // both directions with 14dp start and end margins.
                    container.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setMarginStart(CommonLib.dpToPx(14f).toInt())
                        setMarginEnd(CommonLib.dpToPx(14f).toInt())
                    }

                    // The unlock button is shown only when the user is past the daily unlock, the
                    // remote flag is on and the user is not yet unlocked. Its click handler is
                    // attached only when the first two conditions hold; otherwise the button is
                    // hidden.
                    if(CommonLib.isUserAfterDailyUnlock() == true
                        && RadioLyApplication.instance
                            .firebaseRemoteConfigUseCase
                            .get()
                            .getBoolean("is_daily_schedule_unlock_enable")
                    ) {
                        if (CommonLib.isUserUnlocked()) {
                            container.findViewById<View>(R.id.unlock_button)!!.visibility = View.GONE
                        } else {
                            container.findViewById<View>(R.id.unlock_button)!!.visibility = View.VISIBLE
                        }

                        container.findViewById<View>(R.id.unlock_button)!!.setOnClickListener {
                            onUnlockClick(fireBaseEventUseCase, it)
                        }
                    }
                    else{
                        container.findViewById<View>(R.id.unlock_button)!!.visibility = View.GONE
                    }

                    return container
                }
                "top_10_show" -> {
                    // This branch follows the "anime" pattern: BookModel entries only, a blank
                    // View when none remain, and topSourceModel required.
                    val container = SimpleModuleView(context!!)
                    val showList = ArrayList<BookModel>()
                    model!!.entities.forEach {
                        val data = it.data
                        if (data is BookModel) showList.add(data)
                    }
                    if (showList.isEmpty())
                        return View(context)
                    container.bind(
                        context,
                        fireBaseEventUseCase,
                        model,
                        parentModuleName,
                        showList,
                        topSourceModel!!
                    )
                    return container
                }
                "creator" -> {
                    val entities = model!!.entities
                    if (entities != null && entities.size > 0) {
                        // The first entity's data must be a StoryModel. Any other type throws
                        // ClassCastException, and the catch returns a blank View.
                        val firstItem = entities[0].data as StoryModel
                        // When creatorWidgetType is "author", the story's authorModel is
                        // preferred, with userInfo as the fallback. For example, type "author"
                        // with a null authorModel and a set userInfo uses userInfo. With both null
                        // the widget is blank.
                        var author: UserModel? = if (model.layoutInfo.creatorWidgetType == "author") {
                            firstItem.authorModel
                        } else {
                            firstItem.userInfo
                        }

                        if (author == null) {
                            author = firstItem.userInfo
                        }
                        if (author == null)
                            return View(context)
                        val showList = ArrayList<StoryModel>()
                        // Every entity is cast rather than filtered, so one non-story entry blanks
                        // the whole widget through the catch.
                        entities.forEach {
                            showList.add(it.data as StoryModel)
                        }
                        val container = CreatorWidgetView(context!!)
                        // exploreViewModel must be non-null here, and the container fills the
                        // parent width.
                        container.bind(
                            context,
                            author,
                            showList,
                            model,
                            exploreViewModel!!
                        )
                        container.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        return container
                    }
                    return View(context)
                }
                "top_rated" -> {
                    // ListModuleView is bound in the same way as the other book modules: BookModel
                    // entries only, and a blank View when none remain.
                    val container = ListModuleView(context!!)
                    val showList = ArrayList<BookModel>()
                    model!!.entities.forEach {
                        val data = it.data
                        if (data is BookModel) showList.add(data)
                    }
                    if (showList.isEmpty())
                        return View(context)
                    container.bind(
                        context,
                        fireBaseEventUseCase,
                        model,
                        parentModuleName,
                        showList,
                        topSourceModel!!
                    )
                    return container
                }
                "power_rank" -> {
                    val powerSection =
                        ExploreSectionView(
                            context!!
                        )
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        CommonLib.dpToPx(16f).toInt(),
                        0,
                        CommonLib.dpToPx(16f).toInt()
                    )
                    powerSection.layoutParams = layoutParams
                    val modelList = ArrayList<StoryModel>(0)
                    // Non-story entries are skipped. Unlike the book modules, this section is
                    // bound and returned even when no stories remain, and exploreViewModel must be
                    // non-null.
                    model!!.entities.forEach {
                        val data = it.data
                        if (data !is StoryModel) return@forEach
                        modelList.add(data)
                    }
                    powerSection.bind(
                        context,
                        modelList,
                        exploreViewModel!!,
                        model.layoutInfo
                    )
                    return powerSection
                }
                "referral" -> {
                    // The referral card receives the raw entity list; only context and model are
                    // force-unwrapped.
                    val bannerView = ReferralCardView(context!!)
                    bannerView.bind(
                        model!!.entities,
                        context,
                        fragmentType
                    )
                    return bannerView
                }
                "premier" -> {
                    // Every entity must hold a PremierModelWrapper, or the cast throws and the
                    // catch yields a blank View. An empty list returns before fragmentType,
                    // exploreViewModel and topSourceModel are force-unwrapped.
                    val showList = ArrayList<PremierModelWrapper>()
                    model!!.entities.forEach {
                        showList.add(it.data as PremierModelWrapper)
                    }
                    if (showList.isEmpty())
                        return View(context)
                    val premierView = PremierViewLayout(
                        context!!,
                        fireBaseEventUseCase,
                        fragmentType!!,
                        model,
                        false
                    )
                    // lifecycleOwner and playbackEnded are passed on as given; no other branch
                    // uses them.
                    premierView.bind(
                        lifecycleOwner,
                        context,
                        showList,
                        exploreViewModel!!,
                        playbackEnded,
                        fragmentType,
                        topSourceModel!!
                    )
                    premierView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    return premierView
                }
                else -> return View(context)
            }
        } catch (e: Exception) {
            // The exception is only printed; execution then falls through to the blank View below.
            e.printStackTrace()
        }
        return View(context)
    }


    /**
     * The unlock tap is first recorded through the analytics use case, then
     * OpenDailyScheduleUnlockScreen(true) is posted on the default EventBus for a subscriber to
     * open the unlock screen.
     */
    private fun onUnlockClick(fireBaseEventUseCase: FirebaseEventUseCase, it: View?) {
        fireBaseEventUseCase.trackDailyScheduleUnlockClick()
        EventBus.getDefault().post(OpenDailyScheduleUnlockScreen(true))
    }


}
