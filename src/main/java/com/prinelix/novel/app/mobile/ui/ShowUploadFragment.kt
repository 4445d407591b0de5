/*
 * Runs a form for creating a show or editing an existing one: a title, a description with
 * hashtags, a language spinner, a tag picked from a bottom sheet, and a square cropped cover
 * image. Field values build up in the activity-scoped EpisodeUploadViewModel, mainly in its
 * postModel, chapters and showId, and submitShow sends postModel to createPost. onCreate gets the
 * view models, onCreateView inflates the binding, and onViewCreated wires the listeners, fills in
 * the fields from an optional StoryModel argument, then calls loadTags("") and observeLanguages.
 * Picking a language reloads the tag grid, and picking a tag either opens its subtopics or records
 * it. The binding exists only between onCreateView and onDestroyView.
 */
package com.prinelix.novel.app.mobile.ui

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoginFormBinding5
import app.share.IntentFactory
import app.viewmodel.ContentViewModel
import app.viewmodel.EpisodeUploadViewModel
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.activity
import com.canhub.cropper.getActivityResult
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.LanguageSpinnerAdapter
import com.prinelix.novel.app.mobile.adapters.TagAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.ShowPostModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TagModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.volokh.danylo.hashtaghelper.HashTagHelper
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

@StabilityInferred(parameters = 0)
class ShowUploadFragment : BaseFragment(), View.OnClickListener, TagAdapter.OnTagSelectedListener {
    /**
     * Scoped to the activity, so postModel, chapters and showId outlive this fragment; resetForm
     * clears only showId and chapters.
     */
    private lateinit var uploadViewModel: EpisodeUploadViewModel;
    /**
     * Set from the "model" argument; when it is non-null the form edits an existing show rather
     * than creating one.
     */
    private var storyModel: StoryModel? = null
    private lateinit var palette: Palette
    /**
     * Rebuilt from the description text on each submit.
     */
    private var hashTags: MutableList<String>? = null
    private lateinit var hashTagHelper: HashTagHelper
    private var tagAdapter: TagAdapter? = null
    private var subTopicAdapter: TagAdapter? = null
    /**
     * Assigned in onViewCreated; the later !! uses depend on that having run first.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    lateinit var userViewModel: ContentViewModel

    private var binding: LoginFormBinding5? = null
    /**
     * Throws when called before onCreateView or after onDestroyView, because binding is null then.
     */
    fun getBinding(): LoginFormBinding5 {
        return binding!!
    }

    /**
     * Request code compared in onActivityResult for the branch that reads a picked image directly,
     * without cropping.
     */
    private val GALLERY_REQUEST_CODE = 100

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {

    }

    override fun isSelfLoading(): Boolean {
        return false
    }

    /**
     * The checks run in order and the first failure wins: it shows a snackbar, or the image
     * dialog, and stops. For example, the title "ab" (length 2) stops at the first check even if
     * every other field is empty.
     */
    private fun submitShow() {

        val show = getBinding().firstInput.text.toString();
        val description = getBinding().secondInput.text.toString()
        if (show.length < 3) {
            CommonLib.showSimpleSnackbar(
                activity.findViewById(R.id.xr),
                "Show title must have atleast 3 characters"
            )
            return
        }

        // Passes when at least one tag is in chapters, or when an existing show is being edited.
        if (uploadViewModel.chapters.size == 0 && storyModel == null) {
            CommonLib.showSimpleSnackbar(
                activity.findViewById(R.id.xr),
                "Please select one tag"
            )
            return
        }
        if (TextUtils.isEmpty(getBinding().secondInput.text.toString())) {
            CommonLib.showSimpleSnackbar(
                activity.findViewById(R.id.xr),
                "Please write show description"
            )
            return
        }
        // showId holds the lowercased spinner language here; resetForm sets it to empty.
        if (TextUtils.isEmpty(uploadViewModel.showId)) {
            CommonLib.showSimpleSnackbar(
                activity.findViewById(R.id.xr),
                "Please select language"
            )
            return
        }
        // Only new shows (isCommentable true) need an image; without one the picker dialog opens,
        // and the user has to submit again after cropping.
        if (TextUtils.isEmpty(uploadViewModel.postModel.localImagePath) && uploadViewModel.isCommentable) {
            showImageSourceDialog()
            return
        }

        uploadViewModel.postModel.storyTitle = show
        uploadViewModel.postModel.description = description
        //fetch hashtags from description
        val pattern = Pattern.compile("#(\\S+)")
        val matcher = pattern.matcher(description)
        hashTags = ArrayList()
        while (matcher.find()) {
            hashTags?.add(matcher.group(1))
        }
        // The captured tags are stored on postModel as one comma-joined value.
        uploadViewModel.postModel.hashTags = CommonLib.joinWithComma(hashTags)
        postShow(uploadViewModel.postModel)
    }


    /**
     * The progress bar stays visible until the LiveData emits. The result value is never
     * inspected, so any emission closes and resets the form. The observer is tied to the fragment
     * itself, not to viewLifecycleOwner.
     */
    private fun postShow(showPostModel: ShowPostModel) {
        getBinding().progressBar.visibility = View.VISIBLE
        uploadViewModel.createPost(showPostModel).observe(this) { result ->
                getBinding().progressBar.visibility = View.GONE
                closeFragment()
                // popBackStack is asynchronous, so the reset runs right away while the fragment is
                // still attached.
                resetForm()
            }
    }

    private fun closeFragment() {
       activity.supportFragmentManager.popBackStack()
    }


    private fun observeLanguages() {
        // The emitted value must be a non-null list of language strings, because of the cast and
        // !!.
        userViewModel.fetchSupportedLanguages().observe(viewLifecycleOwner) { value -> val languageCodes = value as MutableList<String>?
            val adapter = LanguageSpinnerAdapter(languageCodes!!)

            getBinding().spinner.adapter = adapter

            getBinding().spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val item = adapter.getItem(position) as String
                    // Stored lowercased, for example "English" becomes "english", and the same
                    // value is copied into postModel.language.
                    uploadViewModel.showId = item.lowercase()
                    uploadViewModel.postModel.language =  uploadViewModel.showId
                    // Choosing "None" still stores "none" but skips the sheet reset and the tag
                    // reload.
                    if (item != "None") {
                         // Tags belong to the previous language, so the sheet returns to the
                         // top-level grid, and the hint text and chosen tags are cleared before
                         // the new tags load.
                         getBinding().toolbarInclude.sheetBackButton?.performClick()
                         getBinding().hintText.text = ""
                        uploadViewModel.chapters.clear()
                        loadTags(item)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            // When editing, showId was already set from storyModel in onViewCreated, so the
            // spinner preselects the show's own language.
            if (storyModel != null) {
                // There is no break: if several entries match, the last one wins. setSelection
                // fires onItemSelected, which reloads the tags.
                loop@ for (languageCode in languageCodes) {
                    if (TextUtils.isEmpty(languageCode)) {
                        continue
                    }
                    if (languageCode!!.lowercase() ==  uploadViewModel.showId) {
                         getBinding().spinner.setSelection(languageCodes.indexOf(languageCode))
                    }
                }
            } else {
                // Loop through the language codes and set the selection if there is a match
                for (languageCode in languageCodes) {
                    // For a new show, the spinner preselects the entry matching
                    // CommonLib.getLanguage().
                    if (languageCode!!.lowercase() == CommonLib.getLanguage()) {
                         getBinding().spinner.setSelection(languageCodes.indexOf(languageCode))
                    }
                }
            }
        }
    }

    private fun loadTags(language: String) {
      // The emitted value is cast to a list of TagModel; each call replaces the adapter with a new
      // TagAdapter.
      uploadViewModel.fetchAudioFile(language).observe(viewLifecycleOwner) { value -> val tagModels = value as MutableList<TagModel>?
          tagAdapter = TagAdapter(activity, tagModels, this)
            getBinding().toolbarInclude.tagsRecyclerView.layoutManager = GridLayoutManager(activity, 2)
            getBinding().toolbarInclude.tagsRecyclerView.adapter = tagAdapter

            getBinding().toolbarInclude.tagsRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Stopping the scroll as soon as it starts settling cancels flings, so the
                    // grid moves only while it is being dragged.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        getBinding().toolbarInclude.tagsRecyclerView.stopScroll()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }


    private fun showImageSourceDialog() {
        // Skipped when the activity is missing or finishing, since a dialog cannot be shown then.
        if (activity == null || activity.isFinishing) return

        val sourceChooserView = LayoutInflater.from(activity).inflate(R.layout.B8, null)

        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setView(sourceChooserView)
        // The dialog cannot be dismissed by tapping outside; its only button closes it and opens
        // the cropper.
        alertDialog
            .setCancelable(false)
            .setNegativeButton(
                "Upload Image"
            ) { dialog, _ ->
                dialog.cancel()
                openImageCropper()

            }

        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Clears the language and the chosen tags but leaves every postModel field as it was.
     */
    private fun resetForm() {
         uploadViewModel.showId = ""

         uploadViewModel.chapters.clear()
    }


    fun openImageCropper() {
        // Requests a 1:1 crop resized to 250 by 250, written to the URI from IntentFactory; the
        // result comes back to this fragment's onActivityResult.
        CropImage.activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .setOutputUri(IntentFactory.getCropOutputUri(RadioLyApplication.instance))
            .setAspectRatio(1, 1)
            .setAutoZoomEnabled(false)
            .setRequestedSize(250, 250)
            .start(requireContext(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This branch reads the result with CropImage.getActivityResult and acts only on RESULT_OK
        // with a non-null result.
        if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                if (result != null) {
                    getBinding().iconImage?.background = null
                    val resultUri = result.uriContent
                    val tempBitmap =  IntentFactory.getBitmapFromUri(activity.applicationContext, resultUri)
                    // Returning here leaves localImagePath unset, so a new show will open the
                    // image dialog again on submit.
                    if (tempBitmap == null) {
                        return
                    }
                    getBinding().iconImage?.setImageBitmap(tempBitmap)
                    uploadViewModel.postModel.localImagePath =  IntentFactory.getPathFromUri(resultUri)
                    palette = Palette.from(tempBitmap).generate()
                    if (palette.dominantSwatch != null) {
                        val darkMutedSwatch = palette.dominantSwatch!!
                        val hsv = darkMutedSwatch.hsl
                        // The fixed 0.6 and 0.4 replace the second and third components, so only
                        // the first component comes from the image.
                        hsv[1] = 0.6f
                        hsv[2] = 0.4f
                        getBinding().logoImage.setBackgroundColor(Color.HSVToColor(hsv))
                    } else {
                         // Used when Palette finds no dominant swatch.
                         getBinding().logoImage.setBackgroundColor(Color.parseColor("#3E4152"))
                    }
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            // A null bitmap leaves both the preview and localImagePath unchanged.
            val tempBitmap = IntentFactory.getBitmapFromResult(activity.applicationContext, resultCode, data)
            if (tempBitmap != null) {
                getBinding().iconImage?.setImageBitmap(tempBitmap)
                uploadViewModel.postModel.localImagePath =
                     IntentFactory.getPathFromResult(activity.applicationContext, resultCode, data)
            }
        }
    }

    override fun onClick(view: View) {
        // Both ids are set as click targets in onViewCreated: the icon image and the submit
        // button.
        when (view.id) {
            R.id.Yt -> openImageCropper()
            R.id.Nr -> submitShow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Getting the view models from requireActivity shares them with other fragments of the
        // same activity.
        userViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        uploadViewModel = ViewModelProviders.of(requireActivity()).get(EpisodeUploadViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFormBinding5.inflate(inflater, container, false)

        // A ContentLoadEvent is posted each time the view is created.
        EventBus.getDefault().post(ContentLoadEvent())
        return getBinding().contentLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Shows the bottom navigation again after onViewCreated hid it. The binding is cleared
        // afterwards, so late callbacks such as the Glide target must check it.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments exist only when newInstance received a model, so their absence marks a new
        // show.
        if (arguments != null) {
            storyModel = requireArguments().getSerializable(
                "model"
            ) as StoryModel
        }
        val showModel = storyModel
        hashTagHelper = HashTagHelper.Creator.create(
            resources.getColor(R.color.p),
            null
        )

        // Hashtags typed in the description are highlighted in R.color.p.
        hashTagHelper.handle(getBinding().secondInput)

        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))

        bottomSheetBehavior = BottomSheetBehavior.from(getBinding().toolbarInclude.bottomSheet)
        // A peek height of 0 hides the collapsed sheet completely.
        bottomSheetBehavior?.peekHeight = 0


        // Goes back from the subtopic grid to the top-level tag grid and re-centres the header
        // vertically, undoing onTagSelected.
        getBinding().toolbarInclude.sheetBackButton.setOnClickListener(){
            getBinding().toolbarInclude.subTopicsRecyclerView.visibility = View.GONE
            getBinding().toolbarInclude.tagsRecyclerView.visibility = View.VISIBLE
            val params = getBinding().toolbarInclude.sheetHeader.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
            getBinding().toolbarInclude.sheetHeader.layoutParams = params
            getBinding().toolbarInclude.sheetBackButton.visibility = View.GONE
        }

        getBinding().hintText.setOnClickListener {
            CommonLib.hideKeyboardForView(it)
            // Only collapsed and expanded toggle; taps while the sheet is dragging or settling do
            // nothing.
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {

                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // When expanded, the submit button is hidden and made unclickable and the content is
        // dimmed. When collapsed, it becomes clickable again and the overlay is removed; onSlide
        // makes it visible again.
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        getBinding().submitButton.isClickable = false
                        getBinding().submitButton.visibility = View.GONE
                        CommonLib.addDimOverlay(
                            getBinding().contentLayout,
                            0.6f
                        )
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {

                        getBinding().submitButton.isClickable = true
                        bottomSheetBehavior!!.peekHeight = 0

                         CommonLib.clearOverlay(getBinding().contentLayout)
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Fades submit with the sheet: offset 0 (collapsed) gives alpha 1, 0.25 gives
                // 0.75, and 1 (expanded) gives 0.
                getBinding().submitButton.alpha = 1 - slideOffset
                getBinding().submitButton.visibility = View.VISIBLE

            }
        })

        // Tapping the coordinator background behaves like Back.
        getBinding().coordinatorLayout.setOnClickListener { activity.onBackPressed() }
        getBinding().iconImage.setOnClickListener(this)
        getBinding().submitButton.setOnClickListener(this)

        if (showModel != null) {
            getBinding().firstInput.setText(showModel.title)
            getBinding().secondInput.setText(showModel.showDescription)
            // The cover loads asynchronously and may arrive after the view is destroyed.
            Glide.with(activity)
                .asBitmap()
                .load(showModel.imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (binding == null) return

                        getBinding().iconImage.setImageBitmap(resource)
                        palette = Palette.from(resource).generate()
                        if (palette.dominantSwatch != null) {
                            val darkMutedSwatch = palette.dominantSwatch!!
                            val hsv = darkMutedSwatch.hsl
                            hsv[1] = 0.6f
                            hsv[2] = 0.4f
                            // This path tints logoImage with a colour filter, whereas the crop
                            // path sets its background colour.
                            getBinding().logoImage?.setColorFilter(Color.HSVToColor(hsv))
                        } else {
                            getBinding().logoImage?.setColorFilter(Color.parseColor("#3E4152"))
                        }
                    }
                })

            // Copies the show's identity and language into the view model. localImagePath is set
            // to null and isCommentable to false, so submitting does not ask for an image.
            uploadViewModel.localAudio.showId = showModel.showId
            uploadViewModel.postModel.showId = showModel.showId
            uploadViewModel.postModel.storyTitle = showModel.title
            uploadViewModel.postModel.localImagePath = null
            uploadViewModel.postModel.language = showModel.language
            uploadViewModel.showId = showModel.language
            if (showModel.showDescription != null) {
                uploadViewModel.postModel.description = showModel.showDescription

            }
            uploadViewModel.isCommentable = false
        } else {
            // A new show starts with an empty showId, requires an image, and has the submit
            // button's margins removed.
            uploadViewModel.postModel.showId = ""
            uploadViewModel.isCommentable = true
            val params = binding!!.submitButton.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding!!.submitButton.layoutParams = params
        }

        // Loads tags for an empty language first; a later spinner selection other than "None"
        // reloads them.
        loadTags("")
        observeLanguages()
    }

    override fun onTagSelected(tagModel: TagModel) {

        // A tag with subtopics opens a second grid that uses this same listener, so subtopic picks
        // come back here. A leaf tag is added to chapters, shown in the hint text, and collapses
        // the sheet; picking the same leaf twice adds it twice.
        if (!tagModel.subTopics.isNullOrEmpty()) {
            getBinding().toolbarInclude.tagsRecyclerView.visibility = View.GONE
            getBinding().toolbarInclude.sheetBackButton.visibility = View.VISIBLE

            val params = getBinding().toolbarInclude.sheetHeader.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            getBinding().toolbarInclude.sheetHeader.layoutParams = params

            subTopicAdapter = TagAdapter(activity, tagModel.subTopics, this)
            getBinding().toolbarInclude.subTopicsRecyclerView.layoutManager = GridLayoutManager(activity, 2)
            getBinding().toolbarInclude.subTopicsRecyclerView.adapter = subTopicAdapter
            getBinding().toolbarInclude.subTopicsRecyclerView.visibility = View.VISIBLE
        } else {
            getBinding().hintText.background =
                activity.getResources().getDrawable(R.drawable.F);
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            getBinding().hintText.text = tagModel.moduleName
            uploadViewModel.chapters.add(tagModel)
        }
    }

    companion object {
        /**
         * Arguments are attached only for a non-null model, so the fragment can tell a new show
         * from an edit.
         */
        fun newInstance(model: StoryModel?): ShowUploadFragment {
            val showUploadFragment = ShowUploadFragment()
            val args = Bundle()
            if (model != null) {
                args.putSerializable("model", model)
                showUploadFragment.arguments = args

            }
            return showUploadFragment
        }
    }
}
