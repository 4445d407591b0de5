/*
 * Shows a vertical list of call-to-action buttons over the bottom end of the video and turns each
 * tap into an action. When a video view is bound, the layer builds the adapter with dispatchAction
 * as its click callback, observes the view model's CTA item list and shows itself. Each emitted
 * list is pushed into the adapter, and the observer is removed on unbind. createView attaches
 * whatever adapter the field holds at that moment. Taps end in handleAction, which calls
 * listeners, toggles likes in the view model or posts bottom-sheet events on EventBus.
 */
package app.galvizo

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.PlayerBottomSheetClickEvent
import app.player.cta.PlayerCtaAdapter
import app.playback.ReaderCallbacks
import app.playback.ReelPlayerViewModel
import app.share.ConnectivityHelper
import app.share.dpToPixels
import com.byteplus.playerkit.player.playback.VideoView
import com.prinelix.novel.app.player.model.PlayerCTAListItem
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.showToastOnMainThread
import com.prinelix.toons.R
import layer.BaseOverlayView
import org.greenrobot.eventbus.EventBus

class ActionBarLayer(
    private val viewModel: ReelPlayerViewModel
) : BaseOverlayView() {

    /**
     * Null until the first bind; each onBindVideoView replaces it with a new adapter.
     */
    private var adapter: PlayerCtaAdapter? = null
    /**
     * Filled in createView only when the context implements ReaderCallbacks; while null, COMMENT
     * taps do nothing.
     */
    private var actionListener: ReaderCallbacks? = null
    /**
     * Set by the owner and called only after the player is paused.
     */
    var onEpisodesClicked: (() -> Unit)? = null

    private fun handleAction(actionType: String, position: Int) {
        // An action string that matches no branch falls through with no effect.
        when (actionType) {
            "COMMENT" -> actionListener?.onChapterSelected(viewModel.currentEpisode, viewModel.currentShow)
            "SHARE" -> EventBus.getDefault().post(PlayerBottomSheetClickEvent("SHARE"))
            "EPISODES" -> {
                getPlayer()?.pause()
                onEpisodesClicked?.invoke()
            }
            "LIKE" -> {
                // Offline LIKE taps return without a message, unlike ADD_LIBRARY, which shows a
                // no-internet toast.
                if (!ConnectivityHelper.getInstance(getContext()).isConnected()) {
                    return
                }
                // Connectivity is checked first, so an offline user who is also logged out sees no
                // login toast.
                if (!CommonLib.isLoggedIn()) {
                    showToastOnMainThread(getContext()?.getString(R.string.login_required), getContext())
                    return
                }
                // viewModel will handle the like toggle
                viewModel.toggleLike()
            }
            "ADD_LIBRARY" -> {
                if (!ConnectivityHelper.getInstance(getContext()).isConnected()) {
                    showToastOnMainThread(getContext()?.getString(R.string.no_internet), getContext())
                    return
                }
                if (!CommonLib.isLoggedIn()) {
                    showToastOnMainThread(getContext()?.getString(R.string.login_required), getContext())
                    return
                }
                // The event carries this overlay's view along with the MY_LIBRARY key.
                EventBus.getDefault().post(PlayerBottomSheetClickEvent("MY_LIBRARY", getView()))
            }
        }
    }

    /**
     * Passed to the adapter as a function reference, so every tap comes in here.
     */
    private fun dispatchAction(actionType: String, position: Int) {
        handleAction(actionType, position)
    }

    /**
     * Held in a field so the same instance can be removed in onUnbindVideoView; a new lambda there
     * would not match the registered one.
     */
    private val listObserver = Observer<List<PlayerCTAListItem>> { items ->
        submitItems(items)
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        adapter = PlayerCtaAdapter(::dispatchAction)
        // observeForever is not tied to a lifecycle, so the removal on unbind is the only thing
        // that stops updates.
        viewModel.observeCtaItems().observeForever(listObserver)
        show()
    }

    override fun onUnbindVideoView(videoView: VideoView) {
        super.onUnbindVideoView(videoView)
        viewModel.observeCtaItems().removeObserver(listObserver)
    }

    private fun submitItems(items: List<PlayerCTAListItem>) {
        // Every submitted list comes with 65 dp converted to pixels as the adapter's second
        // argument.
        adapter?.submitList(items, app.share.dpToPixels(65).toInt())
    }

    override fun createView(parent: ViewGroup): View {
        try {
            // The safe cast yields null rather than throwing when the context does not implement
            // ReaderCallbacks.
            actionListener = getContext() as? ReaderCallbacks
        } catch (e: ClassCastException) {
        }

        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        val margin = recyclerView.resources.getDimensionPixelSize(R.dimen.cta_bottom_margin)
        val endMargin = recyclerView.resources.getDimensionPixelSize(R.dimen.cta_start_margin)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anchors the list to the bottom end of the parent; the margins come from dimension
        // resources.
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.bottomMargin = margin
        layoutParams.leftMargin = endMargin
        recyclerView.setLayoutParams(layoutParams)
        return recyclerView
    }
}
