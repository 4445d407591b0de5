package com.prinelix.novel.app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.viewmodel.ViewModelFactory

@Suppress("UNUSED")
abstract class BaseFragment<B : ViewBinding, VM : ViewModel> : Fragment() {
    /**
     * Stays uninitialized when viewModelClass is null, and reading it then throws.
     */
    protected lateinit var viewModel: VM
    private var _binding: B? = null
    protected val binding: B get() = _binding!!

    /**
     * Must be assigned before onCreate, because createViewModel reads it there.
     */
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * Fragment ViewModel class to create; no ViewModel is created when it is null
     */
    protected abstract val viewModelClass: Class<VM>?

    /**
     * Binding as non-null
     */
    protected val viewBinding: B
        get() = binding!!

    /**
     * Check if binding is initialized
     */
    protected val isBindingInitialized: Boolean
        get() = _binding != null

    /**
     * For Activity scoped view model, override it and retrun true
     */
    protected open val isViewModelActivityScoped: Boolean
        get() = false

    /**
     * By default the fragment's view is destroyed in onDestroyView()
     * override this function and return true if you don't want to recreate the view
     */
    protected open val isRetainBinding: Boolean
        get() = false

    /**
     * Implement the function and create view binding in it
     */
    protected abstract fun createBinding(): B

    private var viewCreatedOnce = false

    protected open fun onFragmentDestroyed() {}

    protected open fun onPreCreate() {}

    protected open fun onPostCreate() {}

    protected open fun onPreCreateView() {}

    protected open fun onAfterViewCreated() {}

    /**
     * Load the fragment's data once its view is created.
     * If [isRetainBinding] returns true, this function is only called the first time.
     */
    protected open fun loadData() {}

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val modelClass = viewModelClass ?: return
        // Activity scope shares one instance with other fragments of the same activity. Fragment
        // scope gives this fragment its own instance.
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
        // Created between the two hooks, so onPreCreate cannot use viewModel but onPostCreate can.
        createViewModel()
        onPostCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onPreCreateView()
        // A retained binding is reused here rather than inflated again.
        _binding ?: run {
            _binding = createBinding()
        }
        return viewBinding.root
    }

    override fun onDestroy() {
        onFragmentDestroyed()
        super.onDestroy()
    }

    override fun onDestroyView() {
        onViewDestroyed()
        // Clearing the binding lets the view be collected while the fragment lives on. viewBinding
        // throws until the next onCreateView.
        if (!isRetainBinding) {
            _binding = null
        }
        super.onDestroyView()
    }

    protected open fun onViewDestroyed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a retained binding, data loads once per fragment instance. Otherwise it reloads on
        // every view creation.
        if (!viewCreatedOnce && isRetainBinding) {
            viewCreatedOnce = true
            loadData()
        } else if (!isRetainBinding) {
            loadData()
        }
        onAfterViewCreated()
    }
}
