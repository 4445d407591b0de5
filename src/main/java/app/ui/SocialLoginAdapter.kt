/*
 * Shows one card per login option key. Each card's title and icon come from a case-insensitive
 * match on four known keys, and cards for any other key are collapsed. An optional labels map
 * gives each key a style string, and a string containing "white" switches the card to a contrast
 * background and text color. A tap passes the key, with its case unchanged, to onItemClick.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextCardBinding
import app.share.setGone
import com.prinelix.toons.R

class SocialLoginAdapter(
    private val items: List<String>,
    private val labels: Map<String, String?>?,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SocialLoginAdapter.LoginItemHolder>() {

    inner class LoginItemHolder(val binding: ImageTextCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginItemHolder {
        val binding = ImageTextCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoginItemHolder(binding)
    }

    override fun onBindViewHolder(holder: LoginItemHolder, position: Int) {
        val item = items[position]
        val ctx = holder.itemView.context
        val b = holder.binding
        // A null map, or a key missing from it, gives null, which keeps the default styling.
        val type = labels?.get(item)

        when (item.lowercase()) {
            "google" -> {
                b.titleText.text = ctx.getString(R.string.f0)
                b.thumbImage.setImageResource(R.drawable.q0)
            }
            "facebook" -> {
                b.titleText.text = ctx.getString(R.string.d0)
                b.thumbImage.setImageResource(R.drawable.K)
            }
            "phone_number" -> {
                b.titleText.text = ctx.getString(R.string.g0)
                b.thumbImage.setImageResource(R.drawable.J0)
            }
            "email" -> {
                b.titleText.text = ctx.getString(R.string.e0)
                b.thumbImage.setImageResource(R.drawable.z0)
            }

            else -> {
                // Hide if unknown
                b.root.setGone()
                // The height and margins are zeroed as well as the view being hidden, so the
                // collapsed card takes no space in the list.
                b.root.layoutParams = b.root.layoutParams.apply { height = 0 }
                (b.cardRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            }
        }

        // Contrast styling if needed
        if (type?.contains("white", ignoreCase = true) == true) {
            b.cardRoot.background = ctx.resources.getDrawable(R.drawable.Y2)
            b.titleText.setTextColor(ctx.resources.getColor(R.color.V))
            // Unlike the when above, this compares the key case-sensitively, so only the lowercase
            // keys get the icon tint.
            if (item == "email" || item == "phone_number")
                b.thumbImage.setColorFilter(ContextCompat.getColor(ctx, R.color.V), android.graphics.PorterDuff.Mode.MULTIPLY)
        }

        b.cardRoot.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount() = items.size
}
