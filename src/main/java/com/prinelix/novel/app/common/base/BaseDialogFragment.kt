/*
 * Base for full-screen, transparent dialog fragments whose subclasses provide a view binding and
 * optionally a ViewModel class. onCreate calls onPreCreate, builds the ViewModel from
 * appViewModelFactory, then onPostCreate; onViewCreated applies isDialogCancelable before
 * onPrepareView and onViewReady. show skips the commit and records a Crashlytics exception when
 * the fragment manager is destroyed or has already saved its state.
 */
package com.prinelix.novel.app.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.viewmodel.ViewModelFactory

abstract class BaseDialogFragment<B : ViewBinding, VM : ViewModel> : DialogFragment() {

    /**
     * Must be assigned before onCreate whenever getViewModelClass returns a class.
     */
    lateinit var appViewModelFactory: ViewModelFactory

    private var _binding: ViewBinding? = null
    /**
     * Stays uninitialized when getViewModelClass returns null, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: ViewModel

    protected open val isDialogCancelable: Boolean = true
    protected open val isViewModelScopedToActivity: Boolean = false

    // --- Lifecycle hooks ---
    protected open fun onPreCreate() {}
    protected open fun onPostCreate() {}
    protected open fun onPrepareView() {}
    protected open fun onViewReady() {}

    // --- Binding & ViewModel creation ---
    protected abstract fun createBinding(): B
    protected abstract fun getViewModelClass(): Class<VM>?

    @Suppress("UNCHECKED_CAST")
    protected val binding: B
        get() = _binding!! as B

    private fun initViewModel() {
        if (getViewModelClass() == null) {
            return
        }
        // Activity scope shares the ViewModel with the host activity and its other fragments;
        // fragment scope ties it to this fragment.
        viewModel = if (isViewModelScopedToActivity)
            ViewModelProvider(requireActivity(), appViewModelFactory).get(getViewModelClass()!!)
        else
            ViewModelProvider(this, appViewModelFactory).get(getViewModelClass()!!)
    }

    // --- Fragment lifecycle ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        initViewModel()
        onPostCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Full-screen dialog window with a transparent background
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied after the view exists, so it is set again whenever the view is recreated.
        isCancelable = isDialogCancelable
        onPrepareView()
        onViewReady()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Don't show the dialog once the fragment manager is destroyed or its state
        // is already saved; record the attempt instead.
        if (manager.isDestroyed || manager.isStateSaved) {
            // The else branch cannot be reached because the outer check already holds; when both
            // conditions are true the destroyed reason is reported.
            val reason = when {
                manager.isDestroyed -> "because activity is destroyed"
                manager.isStateSaved -> "because fragment manager state is already saved"
                else -> ""
            }
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Can't perform commit for showing $tag $reason")
            )
            return
        }

        super.show(manager, tag)
    }
}
