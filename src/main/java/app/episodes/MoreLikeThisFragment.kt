/*
 * Shows the 'more like this' tab of a comic detail sheet: it asks the parent sheet's view model
 * for the first page of ten similar titles for the displayed book and renders them in a
 * three-column grid.
 */
package app.episodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.bookdetail.ComicDetailBottomSheet
import app.databinding.ItemRecyclerBinding
import com.prinelix.novel.app.mobile.adapters.ComicSubscribeAdapter
import com.prinelix.novel.app.models.FeedWidgetPaginationModel

class MoreLikeThisFragment : Fragment() {

    private var _binding: ItemRecyclerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val parentHost: ComicDetailBottomSheet?
        get() = parentFragment as? ComicDetailBottomSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter while the binding still exists, since binding throws once _binding is
        // null.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the reviews tab, a missing direct parent sheet or book silently leaves the list
        // empty.
        val host = parentHost ?: return
        val book = host.getDisplayedBook() ?: return
        val vm = host.genericViewModel

        vm.fetchMoreLikeThis(
            book.bookId,
            "more_like_this_tab",
            1,
            10
        )?.observe(viewLifecycleOwner) { model ->
            if (model !is FeedWidgetPaginationModel) return@observe

            // Layout and adapter are rebuilt on every emission; a null result returns after the
            // grid is set, leaving no adapter.
            binding.recycler.layoutManager = GridLayoutManager(
                binding.recycler.context,
                3
            )
            binding.recycler.adapter = ComicSubscribeAdapter(
                model.result ?: return@observe,
                host.fireBaseEventUseCase,
                host.exploreViewModel,
                requireContext(),
                childFragmentManager,
                "more_like_this_tab",
                ""
            )
        }
    }
}
