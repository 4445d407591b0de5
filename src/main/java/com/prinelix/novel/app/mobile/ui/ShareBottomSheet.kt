/*
 * Shows a share sheet listing the user's installed social apps plus copy-link and more-options
 * entries in a four-column grid. The story and book models arrive through arguments and are handed
 * to ShareSheetAdapter, which reports back through onShareCompleted. Both view models are scoped
 * to the host activity, so the invite toast event posted here reaches observers outside this
 * sheet.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.shared.CommonLib
import app.databinding.RecyclerLayoutBindingBase
import decoration.GridSpacingItemDecoration2
import app.viewmodel.ExploreViewModel
import app.viewmodel.ContentViewModel

class ShareBottomSheet() : BottomSheetDialogFragment() , ShareSheetAdapter.ShareSheetActionListener{
    private var model: com.prinelix.novel.app.models.StoryModel? = null
    private var storyModel: com.prinelix.novel.app.models.StoryModel? = null
    private var bookModel: com.prinelix.novel.app.models.BookModel? = null

    private var source = ""
    private lateinit var exploreViewModel: ExploreViewModel
    lateinit var sharedViewModel: ContentViewModel
    private var progressDialog: android.app.ProgressDialog? = null

    override fun onShareCompleted() {
        // Only the invite source posts the toast event, and postValue hands it to the main thread;
        // every source then dismisses the sheet.
        if (source == "invite") {
            exploreViewModel.toastEvent.postValue(true)
        }
        dismiss()
    }

    companion object {
        fun newInstance(
            model: com.prinelix.novel.app.models.StoryModel?, 
            storyModel: com.prinelix.novel.app.models.StoryModel?, 
            bookModel: com.prinelix.novel.app.models.BookModel?,
            source: String
        ): ShareBottomSheet {
            val fragment = ShareBottomSheet()
            val args = Bundle()
            args.putSerializable("model", model)
            args.putSerializable("story_model", storyModel)
            args.putSerializable("book_model", bookModel)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope makes this sheet share the same view model instances with other fragments
        // in the host activity.
        exploreViewModel = ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        // as? turns a missing or differently typed argument into null instead of throwing; source
        // falls back to "".
        model = arguments?.getSerializable("model") as? com.prinelix.novel.app.models.StoryModel
        storyModel = arguments?.getSerializable("story_model") as? com.prinelix.novel.app.models.StoryModel
        bookModel = arguments?.getSerializable("book_model") as? com.prinelix.novel.app.models.BookModel
        source = arguments?.getString("source") ?: ""
        progressDialog = android.app.ProgressDialog(activity)
    }

    private var binding: RecyclerLayoutBindingBase? = null
    val b: RecyclerLayoutBindingBase get() = binding!!

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = RecyclerLayoutBindingBase.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        // The dialog is cancelled before the binding is dropped, so it does not stay on screen
        // after the sheet's view is gone.
        dismissProgressDialog()
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.cancel()
        }
    }

    fun isAppInstalled(context: android.content.Context, packageName: String): Boolean {
        // Scans every installed application for an exact package-name match and returns false when
        // none is found.
        return context.packageManager.getInstalledApplications(0)
            .find { it.packageName == packageName } != null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked in this fixed order, so found apps always appear as Facebook, WhatsApp,
        // Instagram, Messenger.
        val packageNames = listOf("com.facebook.katana", "com.whatsapp", "com.instagram.android", "com.facebook.orca")
        val dataList = ArrayList<String>()
        for (item in packageNames) {
            // Missing packages add nothing; with only WhatsApp and Messenger present the list
            // becomes WhatsApp, Messenger, Copy Link, More, a single grid row.
            if (!isAppInstalled(requireActivity(), item))
                continue
            when (item) {
                "com.facebook.katana" -> {
                    dataList.add("Facebook")
                }
                "com.whatsapp" -> {
                    dataList.add("WhatsApp")
                }
                "com.instagram.android" -> {
                    dataList.add("Instagram")
                }
                "com.facebook.orca" -> {
                    dataList.add("Messenger")
                }
            }
        }

        // Added whatever is installed, so the list always holds at least these two entries.
        dataList.add("Copy Link")
        dataList.add("More")
        val shareAdapter =
            ShareSheetAdapter(requireActivity(), dataList, model, storyModel, bookModel, this)

        // Four columns match the span count passed to the spacing decoration, whose 24dp values
        // are converted to pixels first.
        b.rvRightSwipeStories.layoutManager = GridLayoutManager(activity, 4)
        b.rvRightSwipeStories.addItemDecoration(
            GridSpacingItemDecoration2(
                4,
                CommonLib.dpToPx(24f).toInt(), CommonLib.dpToPx(24f).toInt(),
                CommonLib.dpToPx(24f).toInt(), CommonLib.dpToPx(24f).toInt()
            )
        )
        b.rvRightSwipeStories.adapter = shareAdapter
    }

}
