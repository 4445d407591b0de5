/*
 * Lists VIP transactions, each row showing a title, a time, and either a free label or a
 * currency-prefixed amount. The holder keeps direct references to the four text views, and one
 * DecimalFormat shared by all rows formats the amounts.
 */
package com.prinelix.novel.app.mobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoTextBinding
import com.prinelix.novel.app.models.VipTransactionModel
import app.upi.CurrencyAdapter
import java.text.DecimalFormat
import java.util.ArrayList

class VipTransactionAdapter(
    private val context: Context,
    private val listOfTransactions: ArrayList<VipTransactionModel>,
) : RecyclerView.Adapter<VipTransactionAdapter.VipTransactionViewHolder>() {



	/**
	 * Created on first use with the default locale's pattern; hiding the separator means a whole
	 * amount like 250.0 prints as 250.
	 */
	private val amountFormatter = lazy {
		DecimalFormat().apply {
			isDecimalSeparatorAlwaysShown = false
		}
	}

	inner class VipTransactionViewHolder(itemView: InfoTextBinding) :
		RecyclerView.ViewHolder(itemView.root) {

		val titleView: TextView = itemView.titleText
		val timeView: TextView = itemView.subtitleText
		val freeView: TextView = itemView.footerText
		val amountView: TextView = itemView.priceText
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipTransactionViewHolder {
		val binding = InfoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return VipTransactionViewHolder(binding)
	}

	override fun onBindViewHolder(holder: VipTransactionViewHolder, @SuppressLint("RecyclerView") position: Int) {
		// Reads by the holder's adapter position rather than the position argument, which the lint
		// suppression on the parameter allows.
		val transaction = listOfTransactions[holder.adapterPosition]
		holder.titleView.text = transaction.title
		holder.timeView.text = transaction.time

		if(transaction.isFree){
			holder.freeView.visibility = View.VISIBLE
			holder.amountView.visibility = View.GONE
		} else {
			holder.amountView.visibility = View.VISIBLE
			holder.freeView.visibility = View.GONE
		}
		// Amount text is written only when a currency is set, and it is written even for free
		// rows, where amountView is hidden.
		transaction.currency?.let {
			holder.amountView.text = CurrencyAdapter.formatCurrencySymbol(it) +  amountFormatter.value.format(transaction.amount.toDouble())
		}
	}

	override fun getItemCount(): Int {
		return listOfTransactions.size
	}

}
