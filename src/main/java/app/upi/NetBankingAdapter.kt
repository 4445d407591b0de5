/*
 * Lists net-banking banks as circular icon-and-name cells and reports the tapped bank's code
 * through AllBankActionListener. onCreateViewHolder inflates a CircularImageTextBinding with the
 * adapter's context. onBindViewHolder hands the item at the holder's position to
 * AllBanksViewHolder.bind, which loads the logo, sets the name and installs the click handler.
 */
package app.upi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CircularImageTextBinding
import app.share.ImageLoader
import com.prinelix.novel.app.payments.models.NetBankingBankDetailModel

class NetBankingAdapter(
    val context: Context,
    private val items: List<NetBankingBankDetailModel>?,
    val allBankActionListener: AllBankActionListener
) : RecyclerView.Adapter<NetBankingAdapter.AllBanksViewHolder>() {

    inner class AllBanksViewHolder(private val binding: CircularImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: NetBankingBankDetailModel) {
            ImageLoader.load(
                context,
                binding.avatarImage,
                data.imageUrl,
                0,
                0
            )
            binding.nameText.text = data.name
            binding.root.setOnClickListener {
                // Only the bank's code is passed on, not the whole model.
                allBankActionListener.onBankSelected(data.code)
            }
        }
    }

    fun interface AllBankActionListener {
        // bank code
        fun onBankSelected(code: String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllBanksViewHolder {
        val binding = CircularImageTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return AllBanksViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a row that
        // would read it.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: AllBanksViewHolder, position: Int) {
        // The item is read at holder.adapterPosition rather than the position parameter.
        holder.bind(items!![holder.adapterPosition])
    }

}
