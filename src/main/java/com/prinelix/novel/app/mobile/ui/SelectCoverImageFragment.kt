/*
 * Bottom sheet that lists cover images for the user to pick, reading them as a JSON array of URLs
 * from the remote config key cover_images. A pick goes to the activity-scoped
 * ContentViewModel.coverImageState and the sheet closes; tapping the bottom spacer posts "custom"
 * instead. newInstance passes a preselected URL through arguments. onCreate reads that URL and
 * binds the view model, and onViewCreated then builds the adapter with both, so onCreate must have
 * run first.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import app.databinding.RecyclerLottieBinding
import app.viewmodel.ContentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.CoverImageAdapter

class SelectCoverImageFragment : BottomSheetDialogFragment(), CoverImageAdapter.OnCoverImageSelectedListener {

    companion object {
        fun newInstance(preSelected: String?): SelectCoverImageFragment {
            val fragment = SelectCoverImageFragment()
            val params = Bundle()
            params.putString("pre-selected", preSelected)
            fragment.arguments = params
            return fragment
        }
    }

    lateinit var userViewModel: ContentViewModel
    lateinit var selectCoverImageAdapter: CoverImageAdapter
    private var preSelectedUrl: String = ""
    private var _binding: RecyclerLottieBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!


    override fun onCoverImageSelected(url: String) {
        // The chosen URL goes back through the activity-scoped coverImageState before the sheet
        // closes.
        userViewModel.coverImageState.value = url
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // A missing or null argument leaves preSelectedUrl at its empty default.
        if (arguments != null && requireArguments().getString("pre-selected") != null) {
            preSelectedUrl = requireArguments().getString("pre-selected")!!
        }
        // Scoped to the activity, so coverImageState is shared with other fragments of that activity.
        userViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerLottieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lottieView.visibility = View.VISIBLE
        binding.recyclerList.layoutManager = LinearLayoutManager(activity)
        // The JSON is parsed synchronously from the remote config's current value, and parse
        // errors are not caught here, so malformed JSON would throw from onViewCreated.
        val defaultImages = AppConfig.getGson().fromJson<ArrayList<String>>(
            RadioLyApplication.instance.firebaseRemoteConfig.get().getString("cover_images"),
            object : TypeToken<ArrayList<String>>() {}.type
        )


        // The adapter calls back onCoverImageSelected on this fragment when an image is chosen.
        selectCoverImageAdapter = CoverImageAdapter(requireActivity(), defaultImages, preSelectedUrl, this@SelectCoverImageFragment)
        binding.recyclerList.adapter = selectCoverImageAdapter

        // The loader is hidden right after being shown, because the list is built synchronously
        // within this method.
        binding.lottieView.visibility = View.GONE

        // "custom" asks for a user-picked cover instead of one from the list
        binding.bottomSpacer.setOnClickListener {
            userViewModel.coverImageState.value = "custom"
            dismiss()
        }

        // The icon only closes the sheet and posts no value.
        binding.iconImage.setOnClickListener { dismiss() }
    }


}
