/*
 * Shows search results for a query passed in the fragment arguments and lets the user pick a show
 * for onboarding. onCreate reads the arguments and the activity-scoped OnboardingViewModel.
 * onViewCreated runs the search through ProfileUseCase and feeds the results into a
 * ShowLikeAdapter, which reports a pick to onShowLikeChanged. That method edits the view model's
 * shared show list and selection, then pops two back-stack entries.
 */
package app.onboarding.ui

import app.ui.ShowLikeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.onboarding.model.OnboardingSearchResultWrapper
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import app.databinding.RecyclerProgressBinding
import app.listeners.ShowLikeListener
import onboardingviewmodel.OnboardingViewModel

class OnboardingSearchFragment(
) : Fragment(),ShowLikeListener {

    // adapters
    private var adapter: ShowLikeAdapter ?= null

    // ViewModels
    lateinit var onBoardingViewModel: OnboardingViewModel

    // Binding
    private var _binding: RecyclerProgressBinding? = null
    val binding get() = _binding!!

    // input data
    private var searchQuery : String ?= null
    private var autoSuggestedQuery : String ?= null
    private var searchType : String ?= null
    private var queryCategoryType : String ?= null

    companion object {
        fun create(): OnboardingSearchFragment {
            val fragment = OnboardingSearchFragment(

            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the show list and selection changed here are the ones the
        // activity's other fragments share.
        onBoardingViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // The query must be in the arguments, because onViewCreated dereferences it with !!.
        searchQuery = arguments?.getString("query")
        autoSuggestedQuery = arguments?.getString("auto_suggested")
        searchType = arguments?.getString("type")
        queryCategoryType = arguments?.getString("query_category_type")
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerProgressBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.leadImage?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.emptyText?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.trailImage?.setOnClickListener {
            activity?.onBackPressed()
        }
        setupResultsList()

        // Shows the query in the header text, which, like the two images, also acts as a back
        // control.
        binding.emptyText.text = searchQuery

        val useCase: ProfileUseCase = RadioLyApplication.instance.profileUseCase().get()
        // If searchContent returns null, no observer is registered and the list stays empty.
        useCase.searchContent(searchQuery!!)?.observe(viewLifecycleOwner) {
            this.onSearchResultsLoaded(it as OnboardingSearchResultWrapper?)
        }
    }

    private fun setupResultsList() {

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.itemList.layoutManager = layoutManager
        // The adapter starts with an empty list, and loaded results replace its items.
        if(adapter == null){
            adapter = ShowLikeAdapter(
                this.requireActivity(),
                ArrayList(),
                this
            )
            binding.itemList.adapter = adapter
        }

    }

    private fun onSearchResultsLoaded(result: OnboardingSearchResultWrapper?) {
        // A null result leaves the current items as they are.
        result ?: return
        adapter?.let {
            it.setItems(result.stories as ArrayList<ShowLikeModelEntity>)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Moves the picked show into the onboarding list. If it is already there, it is removed, and
     * when the removed entry spans 3 or 2 its slot is refilled by the last later entry of the same
     * span. For example, with spans [3,2,3,3] and the pick at 0, removal gives [2,3,3]. The last
     * span-3 entry above index 0 is at 2, so it moves to 0, giving [3,2,3], and then the pick is
     * appended.
     */
    override fun onShowLikeChanged(showLikeModel: ShowLikeModelEntity) {
        val index: Int?
        var returnIndex = -1

        // The pick takes the view model's current grid span before it is searched for and
        // appended.
        showLikeModel.gridSpan = onBoardingViewModel.currentGridSpan()

        index = onBoardingViewModel.showList()?.indexOf(showLikeModel)
        if (index != null && index > -1) {
            // fill the freed slot with the last later item of the same span
            val removedShow = onBoardingViewModel.showList()?.removeAt(index)
            if (removedShow != null && removedShow.gridSpan == 3) {
                // Indices here are in the shortened list, so the entry that slid into index is not
                // a candidate; the loop overwrites returnIndex and ends at the last match.
                onBoardingViewModel.showList()?.forEachIndexed { i, showLikeModelEntity ->
                    if (showLikeModelEntity.gridSpan == 3 && i > index) returnIndex = i
                }

                if (returnIndex > -1) {
                    val fillerShow = onBoardingViewModel.showList()?.removeAt(returnIndex)
                    fillerShow?.let { onBoardingViewModel.showList()?.add(index, it) }
                }
            } else if (removedShow != null && removedShow.gridSpan == 2) {
                onBoardingViewModel.showList()?.forEachIndexed { i, showLikeModelEntity ->
                    if (showLikeModelEntity.gridSpan == 2 && i > index) returnIndex = i
                }

                if (returnIndex > -1) {
                    val fillerShow = onBoardingViewModel.showList()?.removeAt(returnIndex)
                    fillerShow?.let { onBoardingViewModel.showList()?.add(index, it) }
                }
            }
        }

        // The picked show goes into the onboarding list, at the end.
        onBoardingViewModel.showList()?.add(showLikeModel)

        // Removing before adding means a show that was already selected moves to the end instead
        // of being added twice.
        onBoardingViewModel.selectedShows()?.let { selectedShows ->
            selectedShows.remove(showLikeModel)
            selectedShows.add(showLikeModel)
        }

        // Each call pops one back-stack entry, so two transactions are undone.
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager?.popBackStack()
    }

}
