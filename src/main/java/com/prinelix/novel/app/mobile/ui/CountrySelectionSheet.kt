/*
 * Shows a bottom sheet of countries as a radio list and records the pick in the activity-scoped
 * phone-auth view model. show() packs the title and country list into fragment arguments,
 * onPostCreate reads them back, and onPrepareView builds the adapter with one row preselected.
 * Tapping a row posts that country, dismisses the sheet and then runs the optional onSelect
 * callback. The header icon instead posts the row that was preselected when the view was prepared.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListHeaderBinding
import app.viewmodel.PhoneAuthViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.RadioAdapter
import com.prinelix.novel.app.models.CountryModel
import com.prinelix.novel.app.models.RadioItem
import com.prinelix.novel.app.shared.CommonLib

/**
 * Bottom sheet listing countries. The chosen entry is written to the activity-scoped
 * PhoneAuthViewModel's selectedCountry, so the hosting screen reads it there.
 */
class CountrySelectionSheet : BaseBottomSheetFragment<ListHeaderBinding, ViewModel>() {

    private lateinit var title: String
    private lateinit var list: List<CountryModel>

    val viewModel: PhoneAuthViewModel by activityViewModels()

    /**
     * Defaults to a no-op so that onCountrySelected can call it whether or not a caller registered
     * one.
     */
    private var onSelect: () -> Unit = ::doNothing
    fun setOnSelect(onSelect: () -> Unit) {
        this.onSelect = onSelect
    }

    /**
     * No view model class is handed to the base class; the sheet's state lives in the
     * activity-scoped viewModel instead.
     */
    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Missing arguments fall back to an empty title and an empty list, so both lateinit fields
        // are set before onPrepareView reads them.
        title = arguments?.getString("title") ?: ""
        @Suppress("UNCHECKED_CAST")
        list = (arguments?.getSerializable("list") as? List<CountryModel>) ?: emptyList()
    }

    override fun onPrepareView() {
        super.onPrepareView()
        binding.headerText.text = title
        // Preselect the currently chosen country, falling back to the device country and then the first entry
        val selectedPosition = list
            .indexOfFirst { it.code == (viewModel.selectedCountry.value?.code ?: CommonLib.getCountryCode()) }
            .takeIf { it != -1 } ?: 0

        // This captures the selectedPosition computed above, so confirming posts the preselected
        // country. An empty list gives position 0, which onConfirmClick guards with its isNotEmpty
        // check.
        binding.iconImage.setOnClickListener { onConfirmClick(selectedPosition) }

        val adapter = RadioAdapter { onCountrySelected(it) }.apply { setSelectedPosition(selectedPosition) }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        // Rows are built in list order, so an adapter position is the same index into list that
        // onCountrySelected uses.
        val items = list.map { RadioItem(it.title, it.flag) }
        @Suppress("UNCHECKED_CAST")
        (adapter.items as MutableList<RadioItem>).addAll(items)
        // The rows were appended straight to the adapter's list, so the adapter is told to redraw
        // afterwards.
        adapter.notifyDataSetChanged()
    }

    override fun createBinding(): ListHeaderBinding = ListHeaderBinding.inflate(layoutInflater)

    companion object {
        fun show(title: String, list: List<CountryModel>, fragmentManager: FragmentManager): CountrySelectionSheet {
            return CountrySelectionSheet().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                // The list is wrapped in an ArrayList so it can be stored as a Serializable;
                // onPostCreate casts it back to a list of CountryModel.
                bundle.putSerializable("list", ArrayList(list))
                arguments = bundle
                isCancelable = true
                this.show(fragmentManager, "RadioCountrySelectionSheet")
            }
        }

        private fun doNothing() {
        }
    }

    private fun onCountrySelected(position: Int) {
        // postValue hands the value over asynchronously, so observers may receive the new country
        // only after dismiss and onSelect have run.
        viewModel.selectedCountry.postValue(list[position])
        Log.d("RadioCountrySelectionSheet", "Selected country: ${list[position].title} (${list[position].code})")
        dismiss()
        onSelect()
    }

    private fun onConfirmClick(position: Int) {
        if (list.isNotEmpty()) viewModel.selectedCountry.postValue(list[position])
        dismiss()
    }
}
