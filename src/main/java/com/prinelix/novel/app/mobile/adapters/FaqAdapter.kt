/*
 * Shows FAQ entries in a RecyclerView, one row per list element, with the question and answer
 * placed in the two text views of an inflated TwoLabelBinding. The adapter keeps a reference to
 * the caller's list, so later changes to it appear only after the adapter is notified.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.common.BaseResponse
import app.databinding.TwoLabelBinding

class FaqAdapter(private val context: Context, private val faqList: ArrayList<BaseResponse.FaqInfo.FaqModel?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return faqList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TwoLabelBinding =
            TwoLabelBinding.inflate(LayoutInflater.from(context), parent, false)
        return FaqViewHolder(binding)
    }

    /**
     * A null entry passes null to both setText calls, so the row shows empty text instead of
     * failing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FaqViewHolder).questionView.setText(faqList[position]?.question)
        holder.answerView.setText(faqList[position]?.answer)
    }


    inner class FaqViewHolder(binding: TwoLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        val questionView: TextView = binding.faqQuestion
        val answerView: TextView = binding.faqAnswer
    }
}
