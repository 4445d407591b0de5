/*
 * Binds an invite banner item into a loading-action card in a list driven by ItemViewBinder.
 * createBinding inflates the layout and resizes its icon, then bind casts the generic binding and
 * item and fills the texts, the image and the click handlers. Taps on the button and on the whole
 * card both go to the same optional listener, which receives the LoadingButton together with the
 * banner.
 */
package app.store.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.LoadingActionBinding
import app.share.ImageLoader
import app.share.dpToPixelsInt
import com.kusu.loadingbutton.LoadingButton
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.InviteBanners

class InviteBannerBinder(private val listener: InviteActionListener?) : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {

    interface InviteActionListener {
        /**
         * The empty default body lets implementers ignore the callback, and a null listener makes
         * every tap do nothing.
         */
        fun onInviteCtaClick(button: LoadingButton, inviteBanner: InviteBanners.InviteBanner) {}
    }

    override val viewType: Int = 25

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        // Both casts are unchecked: the binding must come from createBinding and the item must be
        // an InviteBanners.InviteBanner, or a ClassCastException is thrown.
        bindItem(binding as LoadingActionBinding, item as InviteBanners.InviteBanner, position)
    }

    fun bindItem(binding: LoadingActionBinding, data: InviteBanners.InviteBanner, position: Int) {
        binding.captionText.text = data.heading
        binding.footerText.text = data.subHeading
        binding.actionButton.text = data.action

        ImageLoader.load(
            binding.root.context,
            binding.iconImage,
            data.thumbnail,
            0,
            0
        )

        // Handlers are set again on every bind, so a recycled view always reports the banner it
        // currently shows.
        binding.actionButton.setOnClickListener {
            listener?.onInviteCtaClick(binding.actionButton, data)
        }

        // Passes actionButton even when the card itself was tapped, so the listener always gets
        // the button.
        binding.root.setOnClickListener {
            listener?.onInviteCtaClick(binding.actionButton, data)
        }
    }

    override fun createBinding(parent: ViewGroup): LoadingActionBinding {
        val binding =
            LoadingActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        //adjusting invite banner view params
        val inviteArt = binding.iconImage
        val layoutParams = inviteArt.layoutParams
        // The icon gets a fixed 180x150 dp box, and its padding and background are cleared. The
        // root keeps only its left padding.
        layoutParams.height = 150.dpToPixelsInt()
        layoutParams.width = 180.dpToPixelsInt()
        inviteArt.layoutParams = layoutParams
        inviteArt.setPadding(0, 0, 0, 0)
        binding.rootLayout.setPadding(binding.rootLayout.paddingLeft, 0, 0, 0)
        inviteArt.background = null
        return binding
    }
}
