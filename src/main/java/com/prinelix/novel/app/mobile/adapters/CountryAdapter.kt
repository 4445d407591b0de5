/*
 * Shows countries as rows with a title, a flag image and a selected or unselected marker, and
 * reports choices to a CountrySelectListener. setCountries replaces the adapter's own list and
 * selection and then redraws every row. onBindViewHolder passes the row's country, the current
 * selection and the listener to CountryViewHolder.bindCountry. When no selection is set, binding a
 * row whose isDefault is true calls onDefaultCountryChosen, so that callback fires during binding
 * and again each time such a row is rebound.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding3
import app.share.GlideImageUtils.loadUrl
import com.prinelix.novel.app.models.CountryModel
import com.prinelix.toons.R

class CountryAdapter(private val listener: CountrySelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun bind(holder: CountryViewHolder, position: Int) {
        val data = countries[position]
        holder.bindCountry(data, selectedCountry, listener)
    }

    private var countries = ArrayList<CountryModel>()
    private var selectedCountry: CountryModel? = null

    override fun getItemCount() = countries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CountryViewHolder instances.
        bind(holder as CountryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder.create(parent)
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show until
     * this is called again; a null list leaves zero rows. A null selection lets rows flagged as
     * default mark themselves selected.
     */
    fun setCountries(countries: List<CountryModel>?, selection: CountryModel?) {
        this.countries.clear()
        if (countries != null) {
            this.countries.addAll(countries)
        }
        this.selectedCountry = selection

        // Every row is rebound, so the marker follows the new selection on all visible rows.
        notifyDataSetChanged()
    }

    class CountryViewHolder(private val binding: CardItemBinding3) : RecyclerView.ViewHolder(binding.root) {
        private fun onCountryItemClick(listener: CountrySelectListener, country: CountryModel, view: View) {
            listener.onCountryChosen(country)
        }

        fun bindCountry(
            countryCode: CountryModel,
            selection: CountryModel?,
            onSelect: CountrySelectListener
        ) {
            binding.titleText.text = countryCode.title
            binding.primaryImage.loadUrl(countryCode.flag)

            // With selection null and this row's isDefault true, the listener is told and the row
            // shows ic_selected. Otherwise the row is compared to the selection with ==, which
            // uses CountryModel's equals.
            if (selection == null && countryCode.isDefault == true) {
                onSelect.onDefaultCountryChosen(countryCode)
                binding.secondaryImage.setImageResource(R.drawable.ic_selected)
            } else if (selection == countryCode) {
                binding.secondaryImage.setImageResource(R.drawable.ic_selected)
            } else {
                binding.secondaryImage.setImageResource(R.drawable.ic_unselected)
            }

            // A tap only reports the country; selectedCountry is not changed here, so the marker
            // moves only after setCountries is called with a new selection.
            binding.root.setOnClickListener { onCountryItemClick(onSelect, countryCode, it) }
        }

        companion object {
            fun create(parent: ViewGroup): CountryViewHolder {
                return CountryViewHolder(
                    CardItemBinding3.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    interface CountrySelectListener {
        fun onCountryChosen(countryModel: CountryModel)
        fun onDefaultCountryChosen(countryModel: CountryModel)
    }
}
