/*
 * Shows queued tooltips one at a time as popups over anchor views that the listener supplies, in
 * order of dismiss time. Construction sorts the list into the queue, injects the event use case
 * and, by default, schedules showAfterDelay. That coroutine waits on the IO scope, switches to
 * Main, resolves the anchor of the queue's head and calls showTooltip. showTooltip builds a
 * TooltipPopup, starts an auto-dismiss timer in the same scope and, for queue-driven shows,
 * removes the shown entry from the queue and every tooltip with its anchor from the backing list.
 * clear, dismissTooltip and updateTooltips cancel the scope's pending jobs.
 */
package app.tooltip

import android.util.Log
import android.view.View
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.TooltipAnchor
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles and manages queueing, delaying and dismissal of tooltips.
 * Since tooltips are attached to an anchor view the position and visibility of the anchor view is dynamic
 * and should be interfaced with using the TooltipListener.
 **/

class TooltipManager(
    tooltips: MutableList<Tooltip>,
    private val listener: TooltipListener,
    autoShow: Boolean = true
) {
    /**
     * Delays run on this IO scope and UI work switches to Main; cancelChildren on it stops every
     * pending show and auto-dismiss.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Sorted copy whose head is the next tooltip to show; it is a separate list, so removals from
     * tooltips leave it unchanged.
     */
    private var visibleTooltips: MutableList<Tooltip> = mutableListOf()
    private var popup: TooltipPopup? = null
    private var tooltips: MutableList<Tooltip> = tooltips

    /**
     * Filled in the init block, before any show is scheduled.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    interface TooltipListener {
        fun findAnchorView(anchor: TooltipAnchor): View?

        fun onTooltipShowing()

        /** Returns whether the tooltip can be shown.
         * @return true if the tooltip can be shown, false otherwise
         * **/
        fun canShowTooltip(): Boolean

        /**
         * The default null creates the popup with no hole position.
         */
        fun getPopupOptions(anchor: TooltipAnchor?, view: View): HolePosition? {
            return null
        }

        fun onTooltipDismissed(anchor: TooltipAnchor)
    }

    /**
     * A null dismissTime sorts last as Int.MAX_VALUE; for example, times 3000, null and 1000 order
     * as 1000, 3000, null.
     */
    private fun sortTooltips(): MutableList<Tooltip> {
        return tooltips.sortedWith(Comparator { varOne, varTwo ->
            val varOneTime = varOne.dismissTime ?: Int.MAX_VALUE
            val varTwoTime = varTwo.dismissTime ?: Int.MAX_VALUE
            varOneTime.compareTo(varTwoTime)
        }).toMutableList()
    }

    private fun findAnchorView(): View? {
        // A null result makes showAfterDelay skip showing when the queue is empty or the listener
        // refuses.
        if (visibleTooltips.isEmpty() || listener.canShowTooltip() == false) return null
        val anchor = visibleTooltips.first().tooltipAnchor ?: return null
        return listener.findAnchorView(anchor)
    }

    init {
        this.visibleTooltips = sortTooltips()
        RadioLyApplication.instance.appComponent.inject(this)
        if (autoShow) {
            showAfterDelay()
        }
    }

    fun showTooltip(view: View, tooltip: Tooltip? = null) {
        // An explicit tooltip is shown without touching the queue.
        val tooltipToShow = tooltip
            ?: visibleTooltips.firstOrNull() ?: return
        popup = TooltipPopup.create(
            view,
            tooltipToShow,
            holePosition = listener.getPopupOptions(tooltipToShow.tooltipAnchor, view),
            fireBaseEventUseCase = fireBaseEventUseCase
        )
        listener.onTooltipShowing()
        popup?.setListener(object : TooltipPopup.TooltipListener {
            override fun onDismiss() {
                tooltipToShow.tooltipAnchor?.let { listener.onTooltipDismissed(it) }
            }

            override fun onAction() {
                clear()
            }
        })
        scope.launch {
            // A null dismissTime falls back to 5000 ms, so a tooltip with 2000 closes after two
            // seconds.
            delay(tooltipToShow.dismissTime?.toLong() ?: 5000)
            withContext(Dispatchers.Main) {
                popup?.dismiss()
            }
        }
        // Once a tooltip has been shown clear the others that share an anchor
        if (tooltip == null) {
            visibleTooltips.removeFirstOrNull()?.let { last ->
                tooltips.removeIf { sameAnchor(last, it) }
            }
        }
    }

    private fun sameAnchor(tooltip: Tooltip, other: Tooltip): Boolean =
        other.tooltipAnchor == tooltip.tooltipAnchor

    fun clear() {
        tooltips.clear()
        visibleTooltips.clear()
        dismissTooltip()
    }

    fun dismissTooltip() {
        // Stops the popup's own timer before dismissing it.
        popup?.cancelTimer()
        popup?.dismiss()
        // Cancels the scope's child jobs, which stops both the auto-dismiss delay and any pending
        // showAfterDelay.
        scope.coroutineContext.cancelChildren()
    }

    val isShowing: Boolean
        get() = popup?.isShowing ?: false

    fun updateTooltips(tooltips: MutableList<Tooltip>?) {
        // Pending jobs are cancelled even when the new list is null or empty, and in that case the
        // old lists are kept.
        scope.coroutineContext.cancelChildren()
        if (tooltips.isNullOrEmpty()) return
        this.tooltips = tooltips
        this.visibleTooltips = sortTooltips()
    }

    fun showAfterDelay(delayTime: Long = 500) {
        scope.launch {
            delay(delayTime)
            withContext(Dispatchers.Main) {
                val view = findAnchorView() ?: return@withContext
                showTooltip(view)
                Log.d("TooltipManager", "Showing tooltip dismiss time: $visibleTooltips")
                // showTooltip has already removed the shown entry, so this reads the next queued
                // tooltip. For example, with a queue of A(1000) and B(3000), A is shown, then the
                // code waits 3000 ms on Main before clear.
                if (visibleTooltips.firstOrNull()?.dismissTime != null){
                    if (visibleTooltips.firstOrNull()?.dismissTime!! > 0){
                        Log.d("TooltipManager", "Showing tooltip dismiss time2: ${visibleTooltips.firstOrNull()?.dismissTime}")
                        delay(visibleTooltips.firstOrNull()?.dismissTime?.toLong() ?: 5000)
                        clear()
                    }
                }
            }
        }
    }

}
