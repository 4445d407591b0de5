/*
 * Shows a description string in a Material bottom sheet and closes the sheet when its icon is
 * tapped. Callers build it through newInstance, which stores the text in the fragment arguments.
 * onCreateView inflates the binding, and onViewCreated then reads the text back from those
 * arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.IconLabelBinding2

class InfoBottomSheet : BottomSheetDialogFragment() {
    private var _binding: IconLabelBinding2? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws.
     */
    val binding get() = _binding!!

    companion object {
        fun newInstance(description: String): InfoBottomSheet {
            return InfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("description", description)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IconLabelBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.labelText.apply {
            text = arguments?.getString("description")
        }
        binding.iconImage.setOnClickListener { dismissSheet(it) }
    }

    private fun dismissSheet(view: View?) {
        dismiss()
    }
}
