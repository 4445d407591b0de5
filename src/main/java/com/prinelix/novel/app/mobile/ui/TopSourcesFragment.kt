/*
 * Shows top sources in a two-column grid from the activity-scoped ExploreViewModel, keeping a
 * loading animation visible until the first non-null result arrives. The binding lives from
 * onCreateView to onDestroyView, and fetchTopics is observed with viewLifecycleOwner so updates
 * stop with the view. Each non-null result replaces the grid's adapter with a new
 * TopSourcesAdapter built with a new TopSourceModel and the same view model.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.CustomRecyclerBinding
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.mobile.adapters.TopSourcesAdapter
import com.prinelix.novel.app.models.FeedWidgetModel
import com.prinelix.novel.app.models.TopSourceModel

public class TopSourcesFragment : Fragment() {
    private var _binding: CustomRecyclerBinding? = null
    val binding: CustomRecyclerBinding
        get() = _binding!!
    lateinit var exploreViewModel: ExploreViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Scoped to the activity, so the ExploreViewModel and its data are shared with other
        // fragments of that activity.
        this.exploreViewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = CustomRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two spans per row, giving two items side by side.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        // The animation stays visible until showTopSources receives a non-null model.
        binding.loadingAnimation.setVisibility(View.VISIBLE)

        val data = exploreViewModel.fetchTopics()
        data.observe(
            viewLifecycleOwner
        ) { showTopSources(it as FeedWidgetModel?) }
    }

    private fun showTopSources(model: FeedWidgetModel?) {
        // A null model leaves the loader showing and any adapter already set in place.
        if (model != null) {
            val topSourceModel = TopSourceModel()
            // A new adapter is created on every emission, so earlier adapter state is not carried
            // over.
            val adapter = model.result.let {
                TopSourcesAdapter(context, it, exploreViewModel, topSourceModel)
            }
            binding.recyclerView.adapter = adapter
            binding.loadingAnimation.visibility = View.GONE
        }
    }

    companion object Factory {
        fun newInstance(): TopSourcesFragment {
            return TopSourcesFragment()
        }
    }
}
