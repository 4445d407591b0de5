/*
 * Binds a reminder banner row and logs an impression for it. bindReminder shows or hides the
 * title, subtitle and icon depending on whether each value is empty, and applies the text colours.
 * It then sets either a multi-colour gradient background or the background the layout had when the
 * holder was created. Every call finally sends one "impression" event for the given book.
 */
package feed.delegates

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.radio.prinelix.app.models.ShowReminderData
import app.databinding.IconTextRowBinding
import app.dialogs.UiUtils
import app.share.setGone
import app.share.setVisible

class ShowReminderViewHolder(
    private val binding: IconTextRowBinding,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.ViewHolder(binding.rowLayout) {

    /**
     * Captured once at construction, so a later bind without bgColor can restore the layout's own
     * background after a gradient replaced it.
     */
    private val defaultBackground = binding.rowLayout.background


    fun bindReminder(data: ShowReminderData, position: Int, bookModel: BookModel) {
        if (TextUtils.isEmpty(data.data.title)) {
            binding.primaryText.setGone()
        } else {

            binding.primaryText.setVisible()
            binding.primaryText.text = data.data.title
            // The colour string is parsed through UiUtils.parseColorOrBlack.
            binding.primaryText.setTextColor(UiUtils.parseColorOrBlack(data.data.titleColor))
        }
        if (TextUtils.isEmpty(data.data.subTitle)) {
            binding.secondaryText.setGone()
        } else {
            binding.secondaryText.setVisible()
            binding.secondaryText.text = data.data.subTitle
            binding.secondaryText.setTextColor(UiUtils.parseColorOrBlack(data.data.subTitleColor))
        }

        if (!TextUtils.isEmpty(data.data.image)) {
            binding.iconView.setVisible()
            Glide.with(binding.rowLayout.context)
                .load(data.data.image)
                .into(binding.iconView)
        } else {
            binding.iconView.setGone()
        }

        // When this check fails the row gets back its layout background.
        if (!data.data.bgColor.isNullOrEmpty()) {
            // The non-empty bgColor list becomes an array of colours for the gradient, drawn with
            // the value 8f.
            val list = data.data.bgColor!!.toTypedArray()
            binding.rowLayout.background =
                UiUtils.createMultiColorGradientDrawable(list, 8f)
        } else {
            binding.rowLayout.background = defaultBackground
        }
        // Logged on every bind, so a row bound again sends another impression. The entity_id is
        // the book id, or an empty string when it is null.
        val eventMap = LinkedHashMap<String, Any>()
        eventMap["entity_type"] = "comic_book"
        eventMap["entity_id"] = bookModel.bookId.orEmpty()
        eventMap["screen_name"] = "comic_detail_episode_tab"
        eventMap["view_id"] = "announcement"
        eventMap["view_type"] = "banner"
        fireBaseEventUseCase.logEventWithMap(
            "impression",
            eventMap
        )
    }
}
