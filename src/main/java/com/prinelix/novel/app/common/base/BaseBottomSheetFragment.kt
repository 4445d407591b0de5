/*
 * Base for bottom-sheet dialogs whose subclasses supply a view binding, an optional ViewModel
 * class and overridable sheet settings. onCreate runs onPreCreate, applies the sheet theme, sends
 * the screen name through fireBaseEventUseCase, builds the ViewModel from viewModelFactory, then
 * calls onViewModelReady and onPostCreate. The binding exists from onCreateView until
 * onDestroyView. When the dialog is shown, its show listener finds the Material sheet view and
 * applies initialState, isDraggable and a height from isFullHeight or heightRatio.
 */
package com.prinelix.novel.app.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R

/**
 * Base BottomSheetDialogFragment.
 *
 * - Auto-inflates layout using ViewBinding.
 * - Supports initial state (expanded / collapsed) and draggability.
 * - Optional ViewModel creation.
 */
@Suppress("unused", "UNCHECKED_CAST")
abstract class BaseBottomSheetFragment<B : ViewBinding, VM : ViewModel> : BottomSheetDialogFragment() {

    /**
     * Read in onCreate through initViewModel, so it must be assigned before then whenever
     * getViewModelClass returns a class.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Also read in onCreate, but only when screenName is non-empty.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * Null before onCreateView and after onDestroyView; the binding property throws instead of
     * returning null.
     */
    var bindingOrNull: ViewBinding? = null
    private var viewModel: ViewModel? = null

    /**
     * When true it wins over heightRatio in updateBottomSheetHeight and the sheet gets
     * MATCH_PARENT.
     */
    protected open val isFullHeight: Boolean = false  // Set to true for full height
    protected open val initialState: Int = BottomSheetBehavior.STATE_COLLAPSED
    protected open val isDraggable: Boolean = true
    protected open val isViewModelScopedToActivity: Boolean = false
    /**
     * Fraction of the screen height; only values below 1 resize the sheet, e.g. 0.6 with a screen
     * height of 2000 gives 1200, while 1 keeps the sheet's own height.
     */
    protected open val heightRatio: Float = 1f
    protected abstract fun createBinding(): B

    protected open fun onPreCreate() {}
    protected open fun onViewModelReady() {}
    protected open fun onPostCreate() {}

    // Optional hooks
    protected open fun onPrepareView() {}
    protected open fun onViewReady() {}

    protected fun hasBinding(): Boolean = bindingOrNull != null
    protected open val screenName: String? = null

    private fun initViewModel() {
        // TextUtils.isEmpty treats null and an empty name alike, so neither sends an event.
        if (!TextUtils.isEmpty(screenName))
            fireBaseEventUseCase.trackValueEvent(screenName)
        getViewModelClass()?.let { vmClass ->
            viewModel = if (isViewModelScopedToActivity) {
                ViewModelProvider(requireActivity(), viewModelFactory).get(vmClass)
            } else {
                ViewModelProvider(this, viewModelFactory).get(vmClass)
            }
        }
    }

    protected abstract fun getViewModelClass(): Class<VM>?

    protected fun getViewModel(): ViewModel? = viewModel

    protected val binding: B
        get() {
            if (bindingOrNull == null) throw IllegalStateException("Binding is null. View might have been destroyed.")
            return bindingOrNull as B
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Behavior is applied in the show listener, when the dialog's sheet container can be
        // looked up by id.
        dialog.setOnShowListener { applyBehaviorOnShow(dialog, this, it) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        // setStyle must come before onCreateDialog, which is why it runs here in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        initViewModel()
        onViewModelReady()
        onPostCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingOrNull = createBinding()
        // bindingOrNull was just assigned, so this read of binding cannot throw.
        return binding.root
    }

    override fun onDestroyView() {
        bindingOrNull = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Override the background color of the BottomSheet container
        val bottomSheet = view.parent as? View
        // The safe cast leaves the color unchanged when the root view has no View parent.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        onPrepareView()
        onViewReady()
    }

    private fun applyBehaviorOnShow(dialog: Dialog, fragment: BaseBottomSheetFragment<*, *>, di: DialogInterface) {
        // Any failure, such as a dialog that is not a BottomSheetDialog or a missing sheet view,
        // is only printed and the sheet keeps its defaults.
        try {
            val sheet = (dialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(sheet).apply {
                state = fragment.initialState
                isDraggable = fragment.isDraggable
            }
            // updateBottomSheetHeight sets state and isDraggable again after sizing the sheet.
            fragment.updateBottomSheetHeight(dialog, fragment.heightRatio)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // The add is committed even after the manager's state is saved, so it may be lost if that
        // state is later restored.
        ft.commitAllowingStateLoss()
    }

    fun updateBottomSheetHeight(dialog: Dialog? = null, heightRatio: Float) {
        try {
            // A null argument falls back to the fragment's current dialog; if that is also null
            // the cast throws and the exception is only printed.
            val targetDialog = dialog ?: getDialog()
            val sheet = (targetDialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            if (isFullHeight) {
                setupBottomSheetHeight(sheet)
            } else {
                if (heightRatio < 1f)
                    setupBottomSheetHeight(sheet, heightRatio)
            }

            BottomSheetBehavior.from(sheet).apply {
                state = this@BaseBottomSheetFragment.initialState
                isDraggable = this@BaseBottomSheetFragment.isDraggable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupBottomSheetHeight(view: View, heightRatio: Float? = null) {
        val layoutParams = view.layoutParams
        // A null ratio yields MATCH_PARENT; otherwise the screen height is scaled and truncated to
        // an integer.
        val calculatedHeight = heightRatio?.let {
            (CommonLib.getScreenHeight(context) * it).toInt()
        } ?: ViewGroup.LayoutParams.MATCH_PARENT

        layoutParams.height = calculatedHeight
        view.layoutParams = layoutParams
    }
}
