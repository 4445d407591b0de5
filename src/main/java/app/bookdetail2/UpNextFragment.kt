/*
 * Shows the up-next chapter list for the book whose id comes in the fragment arguments. onCreate
 * injects the factory and gets the activity-scoped HomeViewModel. onViewCreated asks that view
 * model to load chapters, wires the RecyclerView, and observes upNextChaptersData to fill the
 * adapter or show a toast. The scroll listener uses isLoadingMore to tell when a downward drag
 * reaches the list end.
 */
package app.bookdetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookInfoSheet
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.implicitplaylist.adapter.UpNextAdapter
import com.prinelix.novel.app.implicitplaylist.model.OpenBookDetails
import com.prinelix.novel.app.shared.CommonLib
import app.databinding.LottieListBinding3
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ViewModelFactory

class UpNextFragment : Fragment() {
    /**
     * readArgs and newFragment use the same bundle key, so a fragment built by newFragment reads
     * back its own bookId. A missing bundle or key gives a null bookId.
     */
    companion object ArgsFactory {
        private fun readArgs(bundle: Bundle?): Args {
            return Args(
                bundle?.getString("com.folioreader.extra.BOOK_ID")
            )
        }

        data class Args(
            val bookId: String?
        ) {
            fun newFragment(): UpNextFragment {
                return UpNextFragment().apply {
                    arguments = bundleOf("com.folioreader.extra.BOOK_ID" to bookId)
                }
            }
        }
    }

    private var _binding: LottieListBinding3? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    val binding: LottieListBinding3
        get() = _binding!!
    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: UpNextAdapter
    private lateinit var args: ArgsFactory.Args
    /**
     * Set by onScrolled: true after a downward scroll step and false after an upward or zero one.
     * The drag check clears it again.
     */
    var isLoadingMore = false

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager

            // Dragging further down while the last item is already fully visible requests more items
            if (isLoadingMore && newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                layoutManager?.findLastCompletelyVisibleItemPosition() == layoutManager?.itemCount?.minus(1)
            ) {
                // Clearing the flag first means another downward scroll must happen before this
                // can fire again. Example: with itemCount 10, the request fires when position 9 is
                // fully visible.
                isLoadingMore = false
                viewModel.postSignInEvent()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A positive dy means the content moved toward later items.
            isLoadingMore = dy > 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        viewModel = ViewModelProvider(requireActivity(), appViewModelFactory).get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LottieListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding still exists, so the RecyclerView does not keep
        // the adapter past the view.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view triggers a fresh load.
        args = readArgs(arguments)
        viewModel.loadUpNextChapters(
            args.bookId,
            CommonLib.getUniqueTraceID(),
            "",
            " "
        )
        setupRecyclerView()
        observeChapters()
    }

    private fun setupRecyclerView() {
        adapter = UpNextAdapter(
            onPlayChapterClicked = { chapter, position -> playBook(chapter.bookId, position) },
            onMoreClicked = { chapter ->
                BookInfoSheet.Args(
                    chapter.bookId,
                    chapter.novelImage,
                    chapter.novelName,
                    chapter.authorName,
                    chapter.authorUid
                ).newFragment().show(childFragmentManager, "IMPLICIT_PLAYLIST_TAG")
            },
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private fun observeChapters() {
        // Observing with viewLifecycleOwner stops updates after onDestroyView, when binding would
        // throw.
        viewModel.upNextChaptersData.observe(viewLifecycleOwner) { chapters ->
            binding.genericMainProgressbar.visibility = View.GONE
            // A null or empty list is treated as a failure, and the adapter keeps whatever items
            // it already had.
            if (chapters.isNullOrEmpty()) {
                Toast.makeText(binding.root.context, "Something went wrong!! Please try again", Toast.LENGTH_LONG).show()
            } else {
                adapter.updateChapters(chapters)
            }
        }
    }

    /**
     * Posts OpenBookDetails with true on the default EventBus, then passes the tapped position to
     * updateProgress.
     */
    private fun playBook(bookId: String, position: Int) {
        EventBus.getDefault().post(OpenBookDetails(bookId, true))
        viewModel.updateProgress(bookId, position)
    }
}
