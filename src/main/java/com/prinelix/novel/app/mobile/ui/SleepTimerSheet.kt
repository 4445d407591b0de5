/*
 * Lets the user pick a sleep-timer option from a list in a bottom sheet and stores the choice as
 * an index on the activity-scoped ContentViewModel. The adapter is built in onCreateView from the
 * view model's options, so onCreate must fetch the view model first. onViewCreated then attaches
 * the adapter and highlights the stored index. Choosing a row through the adapter's listener
 * writes the new index, updates the highlight and closes the sheet.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding2
import app.viewmodel.ContentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.mobile.adapters.SleepTimerAdapter

class SleepTimerSheet : BottomSheetDialogFragment(), SleepTimerAdapter.SleepTimerListener {

    private var _binding: RecyclerBinding2? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    val binding get() = _binding!!

    private lateinit var userViewModel: ContentViewModel

    private lateinit var sleepTimerAdapter: SleepTimerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel =
            ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerBinding2.inflate(inflater, container, false)
        sleepTimerAdapter = SleepTimerAdapter(userViewModel.sleepTimerOptions, this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): SleepTimerSheet {
            return SleepTimerSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = sleepTimerAdapter
        sleepTimerAdapter.setSelectedPosition(userViewModel.selectedTimerIndex)
    }

    override fun onTimerSelected(position: Int) {
        // The index is kept in the activity-scoped view model, so it outlives this sheet and is
        // highlighted again the next time the sheet opens.
        userViewModel.selectedTimerIndex = position
        sleepTimerAdapter.setSelectedPosition(userViewModel.selectedTimerIndex)
        dismiss()
    }
}
