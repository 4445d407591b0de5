/*
 * Lists extra UPI payment apps as circular icon-and-name cells and reports the tapped app's
 * package name through MoreUpiAppsListener. The holder sets the name, the icon drawable taken from
 * iconUri, and a click handler that passes packageName.
 */
package app.upi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CircularImageTextBinding
import com.prinelix.novel.app.payments.models.UPIExtraAppDetailModel

class UpiAppsAdapter(
    private val context: Context,
    private val items: List<UPIExtraAppDetailModel>?,
    val moreUPIAPPSListener: MoreUpiAppsListener
) :
    RecyclerView.Adapter<UpiAppsAdapter.UPIAppViewHolder>() {

    inner class UPIAppViewHolder(private val binding: CircularImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: UPIExtraAppDetailModel) {
            binding.nameText.text = data.name

            binding.avatarImage.setImageDrawable(data.iconUri)
            binding.root.setOnClickListener {
                // packageName must be non-null for any tappable row, because a null value throws
                // NullPointerException when the row is tapped.
                moreUPIAPPSListener.onAppSelected(data.packageName!!)
            }
        }
    }

    fun interface MoreUpiAppsListener {
        fun onAppSelected(packageName: String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UPIAppViewHolder {
        val binding = CircularImageTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return UPIAppViewHolder(binding)
    }


    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is ever bound against it.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: UPIAppViewHolder, position: Int) {
        holder.bind(items!![holder.adapterPosition])
    }

}
