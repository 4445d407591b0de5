/*
 * Shows a full-height bottom sheet that lists the user's library comics and lets them share a
 * captured image of it. When the view is ready, the sheet checks connectivity and observes the
 * library comics from AppViewModel. It fills the list adapter and builds a library icon, which is
 * either one cover or a 2x2 collage of four covers loaded through Glide. A profile request from
 * ContentViewModel supplies the display name for the title and the library count. The share button
 * captures the visible container as a bitmap, hands it to ShareHelper with the message, image URL,
 * name and count, logs analytics and closes the sheet five seconds later. Both view models are
 * lateinit, so onPostCreate must create them before the observers in onViewReady run.
 */
package com.prinelix.novel.app.mobile.ui

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.scale
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.LibraryComicsAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.LibraryComicsModel
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel
import com.prinelix.novel.app.models.UserModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.UserPrefs
import app.databinding.ListScreenBinding
import app.tooltip.ImageLoadUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import app.share.ConnectivityHelper
import app.share.ShareHelper
import app.share.isNotNull
import app.share.isNull
import app.share.isVisible
import app.share.setGone
import app.share.setInvisible
import app.share.setOnClickAction
import app.share.setVisible
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet that opens expanded at full height and has no view model of its own, since
 * getViewModelClass returns null; the analytics use case defaults to the one held by the
 * application instance.
 */
@Suppress("DEPRECATION")
class LibraryShareFragment(fireBaseEventUseCase: FirebaseEventUseCase = RadioLyApplication.instance.eventUseCase) :
    BaseBottomSheetFragment<ListScreenBinding, ViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(
            fireBaseEventUseCase: FirebaseEventUseCase,
            fm: FragmentManager
        ): LibraryShareFragment =
            LibraryShareFragment(fireBaseEventUseCase).apply {
                // newInstance both creates and shows the sheet, so callers get back a fragment
                // whose show call has already been made under this tag.
                showAllowingStateLoss(fm, "library_share_fragment")
            }
    }

    override fun getViewModelClass(): Class<ViewModel>? = null
    /**
     * Created on first use and kept for the fragment's life, so every list emission goes to the
     * same adapter that setupRecyclerView attaches.
     */
    private val adapter: LibraryComicsAdapter by lazy {
        LibraryComicsAdapter()
    }

    /**
     * Shown in the title until the profile answers; the current-user branch of fetchUserName
     * overwrites it right away with the stored full name.
     */
    private var userName = "User"
    /**
     * Stays 0 until a profile arrives, so a share tapped earlier sends a count of 0.
     */
    private var libraryCount: Long = 0
    lateinit var genericViewModel: AppViewModel
    lateinit var userViewModel: ContentViewModel

    override fun createBinding() = ListScreenBinding.inflate(layoutInflater)

    override val initialState: Int
        get() = BottomSheetBehavior.STATE_EXPANDED

    override val isFullHeight: Boolean
        get() = true

    private var shareImageUrl = ""
    private var shareMessage = ""

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    /**
     * fetchUserName is the only source of the name and count, and it runs only if contentContainer
     * is already visible, which onPrepareView sets.
     */
    override fun onViewReady() {
        observeShareComics()

        if (binding.contentContainer.isVisible()) {
            fetchUserName()
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()
        genericViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance)
                .create(AppViewModel::class.java)

        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance)
                .create(
                    ContentViewModel::class.java
                )
    }

    /**
     * Cover bitmaps gathered for the collage; updateLibraryIcon clears it before each batch, and
     * onResourceReady caps it at four entries.
     */
    val comicsImages: MutableList<Bitmap> = ArrayList()

    @Suppress("DEPRECATION")
    override fun onPrepareView() {
        EventBus.getDefault().post(ContentLoadEvent())

        binding.nextUnpressed.setOnClickListener {
            dismiss()
        }

        binding.checkBtn.setOnClickAction {
            shareLibrary()
        }

        // Making the container visible here decides the branch taken in onViewReady and
        // shareLibrary; until then the title uses the default name.
        binding.contentContainer.visibility = View.VISIBLE
        binding.titleText.setVisible()
        binding.titleText.text = getString(R.string.o2, userName)

        setupBackgrounds()
        setupRecyclerView()
    }

    private fun isConnected(context: Context) = ConnectivityHelper.getInstance(context).isConnected()

    private fun observeShareComics() {
        // Without a connection the sheet shows a toast and dismisses, but the method does not
        // return, so the library request below is still made.
        if (!isConnected(RadioLyApplication.instance)) {
            CommonLib.showToast(getString(R.string.R0))

            dismiss()
        }

        val contentId = ""
        val contentType = 0
        val shareComicsLiveData =
            genericViewModel.fetchLibraryComics(
                contentType,
                contentId
            )

        // A null model gives an empty share message and URL, and it falls into the empty-list
        // branch below, which closes the sheet.
        shareComicsLiveData.observe(this) { shareComicsModel: LibraryShareComicsResponseModel? ->

            this.shareMessage = shareComicsModel?.shareMessage.orEmpty()
            this.shareImageUrl = shareComicsModel?.shareImageUrl.orEmpty()

            val comicsList = shareComicsModel?.comicsList

            if (comicsList.isNull() || comicsList?.isEmpty() == true) {
                CommonLib.showToast(resources.getString(R.string.T1))
                dismissSafely()
                return@observe
            }

            if (comicsList != null) {

                val entityId = comicsList[0].entity_id
                // When the first entry's id is present but blank, the list is hidden and detached,
                // prevUnpressed is shown and the sheet closes; otherwise the list is submitted and
                // the icon built.
                if (entityId != null && entityId.isNotNull() && comicsList[0].entity_id?.isBlank() == true) {
                    binding.contentContainer.setGone()
                    binding.itemsRecyclerView.setInvisible()
                    binding.itemsRecyclerView.adapter = null
                    binding.prevUnpressed.setVisible()
                    CommonLib.showToast(getString(R.string.Q0))
                    dismissSafely()
                } else {
                    adapter.submitList(comicsList)
                    updateLibraryIcon(comicsList)
                }

                // Reached after either branch, so sharing is enabled once any non-empty list
                // arrives.
                binding.checkBtn.isEnabled = true
            }
        }
    }

    private fun updateLibraryIcon(comicsList: List<LibraryComicsModel>) {
        // sizeLoaded covers 0 to 3 items, and sizeNotLoaded holds for any size of 4 or more, since
        // (4..n) contains n only when n >= 4. Example: 2 items show the first cover with radius 4;
        // 6 items build a collage from the first four.
        val sizeLoaded = comicsList.size in 0..3
        val sizeNotLoaded = (4..comicsList.size).contains(comicsList.size)

        when {
            sizeLoaded -> {
                if (comicsList.isNotEmpty()) {
                    binding.checkMark.setVisible()
                    ImageLoadUtils.loadImage(
                        binding.checkMark,
                        comicsList[0].image_url,
                        R.drawable.T1,
                        cornerRadius = 4
                    )
                }
            }

            sizeNotLoaded -> {
                binding.checkMark.setGone()
                // Cleared first so covers from an earlier emission do not enter the new collage.
                comicsImages.clear()
                loadThumbnails(comicsList)
            }

            else -> binding.checkMark.setInvisible()
        }
    }


    private fun loadThumbnails(comicsList: List<LibraryComicsModel>) {
        // Local to this call, so each batch counts only its own callbacks.
        var loadedCount = 0

        // Every completed request advances the counter; the fourth builds the collage from the
        // covers that did load.
        fun onThumbnailDone() {
            // Example: if one of four requests fails, three bitmaps are ready when the count
            // reaches 4, and the collage leaves its fourth cell empty. If all four fail,
            // comicsImages stays empty and nothing is drawn, so the icon remains hidden.
            loadedCount++
            if (loadedCount == 4 && comicsImages.isNotEmpty()) {
                val collageBitmap = drawCollage(comicsImages)

                val roundedCornerDrawable =
                    RoundedBitmapDrawableFactory.create(resources, collageBitmap)
                roundedCornerDrawable.cornerRadius =
                    200f // Set corner radius in pixels

                binding.checkMark.setImageDrawable(roundedCornerDrawable)
                binding.checkMark.setVisible()
            }
        }

        try {
            // The only caller passes at least four items, so exactly four requests start;
            // Glide.with(this) ties them to this fragment's lifecycle.
            val urlStrings = comicsList.map { it.image_url }
                .take(4)


            urlStrings.forEach { url ->
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.T1)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Keeps at most four bitmaps, matching the four slots drawCollage can
                            // place.
                            if (comicsImages.size in 0..3) {
                                comicsImages += resource
                            }
                            // Every callback advances the counter, and whichever completes
                            // fourth builds the collage.
                            onThumbnailDone()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // The error drawable is never added to comicsImages, so a failed cover
                            // leaves its cell empty.
                            onThumbnailDone()
                        }

                        // A clear comes as the sheet closes, when the covers are released and
                        // the view is gone, so it builds nothing.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            loadedCount++
                        }
                    })
            }
        } catch (e: Exception) {
            // Exceptions raised while starting the requests are only printed; the icon then stays
            // hidden, because setGone ran before this call.
            e.printStackTrace()
        }

    }

    private fun setupBackgrounds() {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 16f
            setColor("#181B25".toColorInt())
        }

        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 16f
            setColor("#262628".toColorInt())
        }

        // Rounded bottom corners only
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                // top-left
                0f, 0f,
                // top-right
                0f, 0f,
                // bottom-right
                16f,
                16f,
                // bottom-left
                16f,
                16f
            )
            setColor("#1E1E20".toColorInt())
        }
    }


    private fun shareLibrary() {
        fireBaseEventUseCase.trackEventWithExtras(
            "share_button",
            "view_type" to "button",
            "screen_name" to "my_library"
        )
        // Capture the appropriate view for sharing
        val viewToCapture = if (binding.contentContainer.isVisible()) {
            binding.contentContainer
        } else {
            binding.prevUnpressed
        }
        // captureView draws the chosen view at its current size, so whatever is on screen,
        // including the loaded icon, goes into the shared image.
        val bitmap = captureView(viewToCapture)

        val eventParams = HashMap<String, String>()
        eventParams["event"] = "view_click"
        eventParams["view_id"] = "share_top_right"
        eventParams["screen_name"] = "my_library"

        // The user name is passed only while the container is shown, and the Long library count is
        // narrowed with toInt, which keeps only its low 32 bits.
        ShareHelper.shareLibrary(
            requireActivity(),
            null,
            CommonLib.getUid3(),
            "navigation_listening",
            UserPrefs.token,
            "library_share",
            CommonLib.getUid3(),
            "android",
            eventParams,
            bitmap,
            if (binding.contentContainer.isVisible()) userName else null,
            "complete_library",
            "share_top_right",
            shareMessage,
            shareImageUrl,
            libraryCount.toInt()
        )

        fireBaseEventUseCase.trackShare(
            CommonLib.getUid3(),
            "profile",
            "my_library",
            "whatsapp",
            ""
        )

        // The sheet closes 5000 ms after sharing; the job belongs to the view lifecycle scope, so
        // it is cancelled if the view is destroyed sooner.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            if (isActive) {
                dismissSafely()
            }
        }
    }

    private fun captureView(view: View): Bitmap {
        // The view must already be laid out, because bitmap creation throws on a zero width or
        // height; the androidx createBitmap defaults to ARGB_8888.
        val bitmap = createBitmap(view.width, view.height)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun setupRecyclerView() {
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.itemsRecyclerView.adapter = adapter
    }

    private fun dismissSafely() {
        try {
            // Allowing state loss avoids the IllegalStateException a plain dismiss throws after
            // the state is saved; any other exception is logged, not rethrown.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private fun fetchUserName() {

        // For the current user, the locally stored full name is used at once, and the profile
        // request only fills libraryCount; the observer is bound to the view lifecycle.
        if (CommonLib.isCurrentUser(CommonLib.getUid3())) {
            userName = CommonLib.getFullName().orEmpty()
            userViewModel.fetchUserProfile(CommonLib.getUid3(), false, "max")
                ?.observe(this.viewLifecycleOwner) { wrapper: UserModelWrapper? ->
                    if (wrapper != null && wrapper.result.size > 0) {
                        libraryCount = wrapper.result[0].userStats.libraryCount
                    }
                }
            binding.titleText.text = getString(R.string.o2, userName)
            return
        }

        // Otherwise the name comes from the profile, and a blank name or "anonymous" in any case
        // falls back to R.string.n2. A null from fetchUserProfile means nothing is observed and
        // the default name stays.
        userViewModel.fetchUserProfile(CommonLib.getUid3(), false, "max")
            ?.observe(this.viewLifecycleOwner) { wrapper: UserModelWrapper? ->
                if (wrapper != null && wrapper.result.size > 0) {
                    val fullName = wrapper.result[0].fullName
                    userName =
                        if (!fullName.isNullOrBlank() &&
                            !wrapper.result[0].fullName.equals("anonymous", true)
                        )
                            wrapper.result[0].fullName!!
                        else
                            getString(R.string.n2)

                    libraryCount = wrapper.result[0].userStats.libraryCount

                    binding.titleText.text = getString(R.string.o2, userName)
                }
            }
    }

    // Draws up to four bitmaps into a 2x2 grid
    private fun drawCollage(images: List<Bitmap>): Bitmap {
        // Cells take the largest width and the largest height among the images. Example: covers of
        // 100x150 and 90x200 give 100x200 cells and a 200x400 collage. The only caller passes a
        // non-empty list, since a 0 size would make createBitmap throw.
        val cellWidth = images.maxOfOrNull { it.width } ?: 0
        val cellHeight = images.maxOfOrNull { it.height } ?: 0

        val collageBitmap = createBitmap(cellWidth * 2, cellHeight * 2)
        val canvas = Canvas(collageBitmap)

        // Example: cells 120 wide and 180 tall give slot origins (0,0), (120,0), (0,180) and
        // (120,180), filled in list order.
        val positions = listOf(
            0 to 0,
            cellWidth to 0,
            0 to cellHeight,
            cellWidth to cellHeight
        )

        images.forEachIndexed { i, img ->
            val posIndex = positions[i]

            val x = posIndex.first
            val y = posIndex.second

            // Each cover is stretched to the full cell, ignoring its aspect ratio, and filter=true
            // applies bilinear filtering while resizing.
            val scaledBitmap = img.scale(cellWidth, cellHeight, true)
            canvas.drawBitmap(scaledBitmap, x.toFloat(), y.toFloat(), null)
        }

        return collageBitmap
    }
}
