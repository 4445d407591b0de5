/*
 * Shows a bottom sheet whose left panel opens a mail app with the support recipient filled in and
 * then closes the sheet.
 */
package app.payment

import androidx.lifecycle.ViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.databinding.DualPanelBinding
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.shared.CommonLib

class SupportEmailFragment : BaseBottomSheetFragment<DualPanelBinding, ViewModel>() {
    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun createBinding(): DualPanelBinding {
        return DualPanelBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.leftPanel.setOnClickListener {
            sendSupportEmail(it)
        }
    }

    private fun sendSupportEmail(it: View) {
        try {
            // Any app that handles mailto links can take this intent; if none is installed,
            // startActivity throws, and the catch turns that into a toast.
            val emailIntent = Intent(Intent.ACTION_VIEW)
            emailIntent.data = Uri.parse("mailto:?to=support@app.example")
            startActivity(emailIntent)
        } catch (ex: Exception) {
            CommonLib.showToast("Something went wrong. Please try again later.")
        }

        // The sheet is dismissed whether or not the mail app opened.
        dismiss()
    }

    companion object {
        fun newInstance(): SupportEmailFragment {
            return SupportEmailFragment()
        }
    }
}
