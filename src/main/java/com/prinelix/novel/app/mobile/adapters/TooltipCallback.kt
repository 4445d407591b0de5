package com.prinelix.novel.app.mobile.adapters

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.prinelix.novel.app.models.TooltipAnchor
import kotlin.jvm.internal.Ref
import app.tooltip.TooltipManager

/**
 * Tooltip listener that schedules and cancels a delayed runnable on a shared handler
 * and allows showing only while the adapter's lifecycle owner is started.
 */
class TooltipCallback(
    private val runnableRef: Ref.ObjectRef<Runnable?>,
    private val handlerRef: Ref.ObjectRef<Handler?>,
    private val adapter: BaseBookAdapter,
    private val imageView: ImageView,
) : TooltipManager.TooltipListener {

    /** Cancels the pending runnable and clears both references. */
    override fun onTooltipDismissed(tooltipAnchor: TooltipAnchor) {
        // Both refs are shared with the code that created the runnable. Nulling them here also
        // stops a later onTooltipShowing from posting again.
        if (runnableRef.element != null) {
            handlerRef.element?.removeCallbacks(runnableRef.element!!)
        }
        handlerRef.element = null
        runnableRef.element = null
    }

    override fun findAnchorView(anchor: TooltipAnchor): View? {
        // Anchor lookup is delegated to the adapter, using this row's image view.
        return adapter.resolveAnchorView(anchor, imageView)
    }

    /** Posts the runnable with a 5s delay. */
    override fun onTooltipShowing() {
        // Posts only while both refs are still set, so nothing is scheduled after a dismissal.
        if (runnableRef.element != null && handlerRef.element != null) {
            handlerRef.element?.postDelayed(runnableRef.element!!, 5000L)
        }
    }

    /** True while the host lifecycle is at least STARTED. */
    override fun canShowTooltip(): Boolean {
        return adapter.getLifecycleOwner().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
