/*
 * Base fragment that creates a view binding and an optional ViewModel as the lifecycle runs, and
 * shows messages over the binding's root view. onCreate calls onPreCreate, createViewModel,
 * onInitialize and onPostCreate in that order. onCreateView builds or reuses the binding, and
 * onDestroyView drops it unless isRetainBinding is true. On each resume, loadMessage asks
 * PendingMessageHolder for a message under messageKey and passes it to showMessage. showMessage
 * picks a toast, snackbar or custom snackbar by type, and action clicks reach onMessageAction only
 * while the fragment is still added with a binding.
 */
package com.prinelix.novel.app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.feedback.AppMessage
import app.feedback.MessageStyle
import app.feedback.NavigationTarget
import app.feedback.PendingMessageHolder
import app.feedback.SnackbarHelper
import app.viewmodel.ViewModelFactory

/**
 * Base Fragment class with integrated message handling capabilities.
 * Supports showing SnackBars, Toasts, and custom snackbars.
 *
 * @param B The ViewBinding type for this fragment
 * @param VM The ViewModel type for this fragment
 */
abstract class BaseMessageFragment<B : ViewBinding, VM : ViewModel> : Fragment() {

    /**
     * Stays uninitialized when viewModelClass is null, so reading it then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM
    /**
     * Null before onCreateView and, unless isRetainBinding is true, after onDestroyView; only this
     * class can assign it.
     */
    protected var binding: B? = null
        private set

    /**
     * Must be assigned before onCreate whenever viewModelClass is non-null, because
     * createViewModel reads it there.
     */
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Fragment ViewModel class - either Fragment-scoped or Activity-scoped
     */
    protected abstract val viewModelClass: Class<VM>?

    /**
     * Key under which pending messages for this fragment are looked up
     */
    abstract val messageKey: String


    /**
     * Binding as non-null (only use after onCreateView/onViewCreated)
     */
    protected val viewBinding: B
        get() = binding!!

    /**
     * For Activity scoped view model, override it and return true
     */
    protected open val isViewModelActivityScoped: Boolean
        get() = false

    /**
     * When true, the binding outlives onDestroyView, so the next onCreateView returns the same
     * root and loadData runs only for the first view.
     */
    protected open val isRetainBinding: Boolean
        get() = false

    protected abstract fun createBinding(): B

    /**
     * Read only when isRetainBinding is true.
     */
    private var viewCreatedOnce = false

    protected open fun onFragmentDestroyed() {}

    protected open fun onPreCreate() {}

    protected open fun onPostCreate() {}

    protected open fun onPreCreateView() {}

    protected open fun onAfterViewCreated() {}

    protected open fun loadData() {}

    protected open fun onInitialize() {}

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val modelClass = viewModelClass ?: return
        // Activity scope lets fragments of one activity share a single instance through the
        // activity's ViewModelStore; fragment scope gives each fragment its own instance.
        viewModel = if (isViewModelActivityScoped) {
            val viewModelProvider = ViewModelProvider(requireActivity(), appViewModelFactory)
            viewModelProvider.get(modelClass) as VM
        } else {
            val viewModelProvider = ViewModelProvider(this, appViewModelFactory)
            viewModelProvider.get(modelClass) as VM
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        createViewModel()
        // Runs after createViewModel, so it can already use viewModel.
        onInitialize()
        onPostCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onPreCreateView()
        // With a retained binding, a second onCreateView skips createBinding and returns the
        // existing root.
        binding ?: run {
            binding = createBinding()
        }
        return viewBinding.root
    }

    override fun onDestroy() {
        onFragmentDestroyed()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared below, while the old root is still reachable.
        SnackbarHelper.dismissIfSameRoot(binding?.root)
        onViewDestroyed()
        if (!isRetainBinding) {
            binding = null
        }
        super.onDestroyView()
    }

    protected open fun onViewDestroyed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retained binding: the first view loads and later views skip loading; otherwise every
        // view creation loads. onAfterViewCreated runs in all cases.
        if (!viewCreatedOnce && isRetainBinding) {
            viewCreatedOnce = true
            loadData()
        } else if (!isRetainBinding) {
            loadData()
        }
        onAfterViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume means a message queued while another screen was shown appears
        // when this one returns.
        loadMessage()
    }

    /**
     * Check for a pending message in PendingMessageHolder
     */
    protected open fun loadMessage() {
        // Returns before consumeMessage is called when the fragment is detached or has no view.
        if (!this.isAdded || binding == null) return
        val message = PendingMessageHolder.consumeMessage(messageKey)
        if (message != null) {
            showMessage(message)
        }
    }

    /**
     * Check if binding is initialized
     */
    protected val isBindingInitialized: Boolean
        get() = binding != null

    /**
     * Display an AppMessage based on its type
     */
    protected open fun showMessage(message: AppMessage) {
        if (!this.isAdded || binding == null || context == null) return

        val root = binding?.root ?: return

        when (message.type) {
            MessageStyle.TOAST -> {
                SnackbarHelper.showToast(message.text)
            }

            MessageStyle.SNACKBAR -> {
                // Both conditions must hold for a button; for example, actionText "Retry" with
                // NONE shows a plain snackbar.
                if (message.actionText != null && message.actionType != NavigationTarget.NONE) {
                    SnackbarHelper.showWithAction(
                        root,
                        message.text,
                        message.actionText,
                        message.duration
                    ) {
                        // The click can come after the view is destroyed, so the state is checked
                        // again at click time.
                        if (isAdded && binding != null) onMessageAction(message.actionType)
                    }
                } else {
                    SnackbarHelper.showSimple(
                        root,
                        message.text,
                        message.duration
                    )
                }
            }

            MessageStyle.CUSTOM_SNACKBAR -> {
                SnackbarHelper.showCustom(
                    root,
                    message.text,
                    message.actionText,
                    message.showIcon,
                    message.duration
                ) {
                    // The custom snackbar always gets this callback, but it forwards only when
                    // actionType is not NONE.
                    if (isAdded && binding != null && message.actionType != NavigationTarget.NONE) {
                        onMessageAction(message.actionType)
                    }
                }
            }
        }
    }

    /**
     * Handle action button click in message
     */
    protected open fun onMessageAction(actionType: NavigationTarget) {
        // Override in subclass to handle action
    }
}
