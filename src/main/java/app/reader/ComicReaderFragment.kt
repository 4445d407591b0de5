/*
 * Wraps a BaseFolioFragment subclass with auto-read scrolling, callback contracts for its host,
 * trace-wrapped refresh steps, a function-backed LiveData observer and wallet unlock hooks. The
 * main control path is the scroll loop: each run scrolls down by a fraction of a base distance.
 * Once that scroll settles, and if auto reading is still on, it scrolls back to the top, counts
 * one attempt and reposts itself on the reader's handler after 500 ms. The attempt count lives in
 * a shared Ref.IntRef, so it survives the reposts. The loop ends through onDone when auto reading
 * stops or the attempt limit is reached.
 */
package app.reader

import android.content.Context
import android.os.Trace
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFolioFragment
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import com.prinelix.novel.app.wallet.ui.WalletSheetListener
import com.prinelix.novel.app.wallet.ui.WalletUnlockCallback
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class ComicReaderFragment : BaseFolioFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach, so injected members are set before onCreate
        // and view creation use them.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    /**
     * The reader's host is told of an action that closes or leaves the reader.
     */
    interface ReaderCallback {
        fun onAction()
    }

    /**
     * ReaderPagerFragment implements this and shows the new chapter title as a subtitle when its
     * parent allows it.
     */
    interface ChapterSelectionListener {
        fun onChapterSelected(newTitle: String)
    }

    /**
     * Wraps triggerRefresh in a trace section named setHtml so the refresh shows as one block in a
     * system trace; the read-status and recommendation helpers below follow the same pattern.
     */
    private suspend fun setHtmlCoroutine(readerFragment: ComicReaderFragment) {
        Trace.beginSection("setHtml")
        readerFragment.triggerRefresh()
        Trace.endSection()
    }

    private suspend fun readerRefreshCoroutine(readerFragment: ComicReaderFragment) {
        readerFragment.refreshComments()
    }

    private suspend fun episodeReadStatusCoroutine(readerFragment: ComicReaderFragment) {
        Trace.beginSection("fetchEpisodeReadStatus")
        readerFragment.fetchEpisodeReadStatus()
        Trace.endSection()
    }

    private suspend fun recommendationDataCoroutine(readerFragment: ComicReaderFragment) {
        Trace.beginSection("fetchRecommendationData")
        readerFragment.fetchRecommendationData(PlacementTypes.READER)
        Trace.endSection()
    }

    /**
     * Adapts a plain function to a LiveData Observer and exposes that function through
     * FunctionAdapter.
     */
    private class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Hash and equality both come from the wrapped function, so two wrappers built around the
         * same function instance compare equal and hash alike; anything that is not both an
         * Observer and a FunctionAdapter is never equal.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun onChanged(o: Any?) {
            function.invoke(o)
        }
    }

    // Scrolls step by step while auto reading is on, up to maxAttempts times
    class DelayedScrollRunnable(
        private val attempts: Ref.IntRef,
        private val maxAttempts: Int,
        private val reader: ComicReaderFragment,
        private val recyclerView: RecyclerView,
        private val scrollBase: Int,
        private val scrollFraction: Float,
        private val timeoutMillis: Long,
        private val onDone: () -> Unit,
    ) :
        Runnable {

        /**
         * Counts one finished cycle and posts the same runnable again after a fixed 500 ms, which
         * is what makes the loop repeat; the limit is only checked when run() next executes.
         */
        private fun incrementAttemptsAndPost(attempts: Ref.IntRef, reader: ComicReaderFragment, runnable: DelayedScrollRunnable) {
            attempts.element++
            reader.getHandler().postDelayed(runnable, 500L)
        }

        private fun continueScrolling(
            reader: ComicReaderFragment,
            recyclerView: RecyclerView,
            timeoutMillis: Long,
            onDone: () -> Unit,
            attempts: Ref.IntRef,
            runnable: DelayedScrollRunnable,
        ) {
            // Auto reading is checked again after the first scroll settles, since it may have been
            // switched off meanwhile; if so, the loop ends through onDone without counting the
            // attempt.
            if (reader.isAutoReading()) {
                // Passing the negative of the current vertical offset scrolls back to the top; for
                // example, an offset of 750 px gives a scroll of -750.
                reader.scrollThenWait(
                    recyclerView,
                    -recyclerView.computeVerticalScrollOffset(),
                    timeoutMillis
                ) { incrementAttemptsAndPost(attempts, reader, runnable) }
            } else onDone()
        }

        override fun run() {
            // With maxAttempts 3, the counter is 0, 1 and 2 on the three scrolling runs and 3 on
            // the fourth run, which takes the else branch.
            if (attempts.element < maxAttempts) {
                if (reader.isAutoReading()) {
                    // The scroll distance is scrollBase times scrollFraction, truncated to an Int;
                    // for example, 1000 * 0.75 gives 750 px.
                    reader.scrollThenWait(
                        recyclerView,
                        (scrollBase * scrollFraction).toInt(),
                        timeoutMillis
                    ) {
                        continueScrolling(
                            reader,
                            recyclerView,
                            timeoutMillis,
                            onDone,
                            attempts,
                            this
                        )
                    }
                } else onDone()
            } else {
                // Reaching the limit turns auto play off before reporting completion, while the
                // early exits above leave it as it is.
                reader.setAutoPlayEnabled(false)
                onDone()
            }
        }
    }

    class ViewTypeProvider : ViewTypeItem {
        override val viewType: Int = 44
    }

    /**
     * Routes wallet sheet events back into the reader it was built with: a reload request resumes
     * that reader.
     */
    class ReaderEventListener(private val reader: ComicReaderFragment): WalletSheetListener {
        override fun onReloadRequested() {
            reader.resumeReader()
        }

        /**
         * Only an enabled toggle triggers refreshAfterUnlock; a false toggle is ignored.
         */
        override fun onToggled(enabled: Boolean) {
            if (enabled) {
                reader.refreshAfterUnlock()
            }
        }
    }

    class WalletUnlockSheetOpener: WalletUnlockCallback {
        override fun onWalletUnlockRequested() {
            // Opens the unlock sheet indirectly by posting an event with the flag true on the
            // default EventBus, so only subscribers registered there react.
            EventBus.getDefault().post(OpenWalletUnlockSheetEvent(true))
        }

    }
}
