/*
 * Shows play analytics for one story, which arrives as a serialized argument, and keeps the bottom
 * navigation hidden while the fragment lives. onCreate reads the story. onViewCreated fills the
 * static story fields and starts observing the analytics LiveData. Each emission runs setupChart,
 * which configures the chart and captures its axes before handing off to populateChart, and then
 * fills the summary stats. The view binding is shared by all of these and exists only between
 * onCreateView and onDestroyView.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.data.Entry
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.EpisodeAnalyticsPlayData
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.BaseChartScrollBinding
import o8.h_2
import o8.i_2
import p8.g_2
import app.share.DropMarkerView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class EpisodeAnalyticsFragment : BaseFragment() {
    /**
     * Assigned only in setupChart, and only when data is non-null, just before populateChart reads
     * it; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var xAxis: h_2
    private lateinit var yAxis: i_2
    /**
     * Read from the "model" argument in onCreate; its storyId and showId key the analytics
     * request, and its own fields fill the top of the screen.
     */
    private var story: StoryModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class depends
     * on being called inside that window.
     */
    private var binding: BaseChartScrollBinding? = null

    private fun populateChart(
        analyticsData: List<EpisodeAnalyticsPlayData>?,
        storyDurationSeconds: Int,
        sampleRate: Int
    ) {
        // Null data leaves the chart exactly as it was.
        if (analyticsData == null) return
        xAxis.E(0f)
        xAxis.D(storyDurationSeconds.toFloat())
        yAxis.D(100f)
        yAxis.E(0f)
        val points: MutableList<Entry> = ArrayList()
        for (pointInfo in analyticsData) {
            // One Entry per play point, with progress as x and percent as y, so progress 30 and
            // percent 72 become the point (30, 72).
            points.add(Entry(pointInfo.progress, pointInfo.percent))
        }
        val dataSet = p8.h_2(points, "")
        dataSet.f0(resources.getColor(R.color.chartText))
        dataSet.d0(false)
        dataSet.q0(10f, 5f, 0f)
        dataSet.c0(resources.getColor(R.color.chartAccent))
        dataSet.s0(resources.getColor(R.color.chartAccent))
        dataSet.n0(true)
        dataSet.o0(resources.getDrawable(R.drawable.chartFill))
        dataSet.p0(.5f)
        dataSet.t0(8f)
        dataSet.u0(true)
        dataSet.c0(resources.getColor(R.color.chartAccent))
        dataSet.e0(15f)
        dataSet.g0(9f)
        dataSet.m0(10f, 5f, 0f)
        dataSet.n0(true)
        dataSet.a0()
        // The constructor below takes a list of data sets, so the single set is wrapped in a
        // one-element list.
        val dataSets: MutableList<p8.h_2> = ArrayList()
        dataSets.add(dataSet)

        val lineData = g_2(dataSets)
        // PercentValueFormatter truncates each value and appends a percent sign, so 72.6 is drawn
        // as "72%".
        lineData.r(PercentValueFormatter())
        // Assigning new data replaces whatever the last emission drew, so each LiveData update
        // rebuilds the line from scratch.
        binding!!.lineChart.data = lineData
        (binding!!.lineChart.data as g_2).q()
        binding!!.lineChart.p()
        binding!!.lineChart.b(500, 500)
    }

    private fun setupChart(
        analyticsData: List<EpisodeAnalyticsPlayData>?,
        storyDurationSeconds: Int,
        sampleRate: Int
    ) {
        // The local copy lets Kotlin smart-cast after the first !!, so the later lines need no
        // further null assertions.
        val binding = binding
        binding!!.lineChart.setBackgroundColor(resources.getColor(R.color.chartBackground))
        // no description text
        binding.lineChart.description.g(false)
        // enable touch gestures
        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.setDrawGridBackground(false)
        // The marker is linked in both directions, to the chart through setChartView and from the
        // chart through its marker property.
        val mv = DropMarkerView(
            activity,
            R.layout.chartMarker
        )
        // Set the marker to the chart
        mv.setChartView(binding.lineChart)
        binding.lineChart.marker = mv
        // enable scaling and dragging
        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setScaleEnabled(true)
        // The no-data text and color are set before the null check, so a response without data
        // still shows this message.
        binding.lineChart.setNoDataText("no analytics data available for this episode yet")
        binding.lineChart.setNoDataTextColor(resources.getColor(R.color.chartAccent))
        if (analyticsData == null) return

        // if disabled, scaling can be done on x- and y-axis separately
        binding.lineChart.setPinchZoom(true)

        binding.lineChart.xAxis.G(false)
        binding.lineChart.axisLeft.G(false)
        binding.lineChart.axisRight.g(false)
        val l = binding.lineChart.legend
        l.g(false)
        // The axes are captured here so that populateChart, called next, can use the lateinit
        // fields.
        yAxis = binding.lineChart.axisLeft
        xAxis = binding.lineChart.xAxis
        xAxis.h(resources.getColor(R.color.chartText))
        yAxis.h(resources.getColor(R.color.chartText))
        xAxis.K(h_2.a_2.BOTTOM)
        xAxis.F(false)
        yAxis.F(false)
        populateChart(analyticsData, storyDurationSeconds, sampleRate)
    }

    private fun observeAnalytics() {
        // The observer is bound to viewLifecycleOwner, so emissions stop once the view is
        // destroyed, which keeps binding!! inside the callback non-null.
        RadioLyApplication.instance.userUseCase.get()
            .getEpisodeAnalytics(story?.storyId, story?.showId).observe(
                viewLifecycleOwner
            ) { model ->
                setupChart(model.data, model.storyDuration.toInt(), model.sampleRate)
                if (model.data != null) {
                    val b = binding!!
                    // Averages under 60 are shown as whole seconds, so 42.4 becomes "42" and
                    // "secs"; longer averages go through formatElapsedTime with the unit "min".
                    if (model.averagePlayTime < 60) {
                        b.avgPlayTime.text =
                            String.format("%.0f", model.averagePlayTime)
                        b.avgPlayTimeUnit.text = "secs"
                    } else {
                        val track = CommonLib.formatElapsedTime(
                            model.averagePlayTime.toLong()
                        )
                        b.avgPlayTime.text = track
                        b.avgPlayTimeUnit.text = "min"
                    }
                    b.performanceScore.text = model.perfomanceScore.toInt().toString()
                    // This is the completion share of the story: an average of 90 over a duration
                    // of 300 gives 30.0, shown as "30".
                    val perc = model.averagePlayTime * 100 / model.storyDuration
                    b.completionPercent.text = String.format("%.0f", perc)
                    // The bar and the score text both use the truncated score. The bar's touch
                    // listener consumes all input, so only this line ever moves it.
                    b.performanceBar.progress = model.perfomanceScore.toInt()
                    val showInfo = model.showInfoModel
                    if (showInfo != null) {
                        if (!TextUtils.isEmpty(showInfo.title)) {
                            b.showTitle.text = showInfo.title
                        }
                        // Both show figures are printed raw with " minutes" appended and are not
                        // formatted.
                        b.showDuration.text = "" + showInfo.showDuration + " minutes"
                        b.showTotalPlaytime.text = "" + showInfo.totalPlaytime + " minutes"
                        if (showInfo.storyStats != null) {
                            b.showTotalPlays.text = CommonLib.formatCount(showInfo.storyStats!!.totalPlays)
                        }
                    }
                }
            }
    }

    override fun isSelfLoading(): Boolean {
        return false
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {}

    fun requireBinding(): BaseChartScrollBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = "48"
        // Reads the key that createInstance writes.
        story = arguments?.getSerializable("model") as StoryModel
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseChartScrollBinding.inflate(inflater, container, false)
        // The bottom navigation is hidden each time the view is created, but it is shown again
        // only in onDestroy, not in onDestroyView.
        EventBus.getDefault().post(ContentLoadEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        return binding!!.root
    }

    override fun onDestroy() {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView; any later binding!! access throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        b!!.performanceBar.setOnTouchListener { v, event ->
            consumeTouch(
                v,
                event
            )
        }
        // The story fields and the analytics request depend on having a story; without one the
        // screen keeps its layout defaults.
        if (story != null) {
            b.storyTitle.text = story?.title
            b.storyDuration.text =
                CommonLib.formatElapsedTime(story!!.duration)
            b.storyTotalPlays.text = story?.storyStats?.totalPlays?.toString()
            b.storyCreatedAt.text = story?.createdAt
            b.storyShareCount.text = story?.storyStats?.shareCount?.toString()
            observeAnalytics()
        }
        // The details screen replaces the container and is put on the back stack, so Back returns
        // to this fragment.
        b.detailsButton.setOnClickListener { v ->
            openRelatedFragment(
                v
            )
        }
    }

    private fun openRelatedFragment(v: View) {
        // The safe calls make this a no-op when the fragment is not attached to an activity.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.container,
            AnalyticsDetailFragment.newInstance(4)
        )?.addToBackStack(null)
            ?.commit()
    }

    companion object {
        private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
            // consume every touch so the bar ignores user input
            return true
        }

        /**
         * Stores the story under "model", the key onCreate reads.
         */
        fun createInstance(storyModel: StoryModel): EpisodeAnalyticsFragment {
            val bundle = Bundle()
            bundle.putSerializable("model", storyModel)
            val playerFragment =
                EpisodeAnalyticsFragment()
            playerFragment.arguments = bundle
            return playerFragment
        }
    }
}
