/*
 * Shows two tabs of wallet history in one shared recycler and loads more pages as the user scrolls
 * near the end. Selecting a tab sets currentTab and asks the paging view model to re-emit that
 * tab's data. Two flows from the view model each fill the adapter only while their tab is
 * selected, and first clear any rows left from the other tab. purchaseLoaded and usageLoaded act
 * as per-tab gates: the scroll handler clears one before it requests a page, and the matching
 * collector sets it again once a page arrives. walletViewModel and adapter are lateinit and
 * assigned in loadData, so loadData has to run before anything touches them.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import app.dialogs.LifecycleCollector
import app.databinding.BaseTabbedBinding
import app.wallet.paging.WalletPagingViewModel
import app.wallet.paging.WalletViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.wallet.model.WalletEmptyTransaction
import com.prinelix.novel.app.wallet.model.WalletPurchaseTransaction
import com.prinelix.novel.app.wallet.model.WalletUsageTransaction
import adapter.MultiTypeAdapter
import kotlinx.coroutines.flow.onEach
import wallet.ui.AppModule
import wallet.ui.EmptyTransactionBinder
import wallet.ui.PurchaseTransactionBinder

class WalletHistoryFragment : BaseFragment<BaseTabbedBinding, WalletPagingViewModel>() {

    /**
     * Gate for tab 0: true lets the scroll handler request another page, and the actorHub
     * collector sets it back to true.
     */
    private var purchaseLoaded = true
    private var usageLoaded = true

    /**
     * Holds 0 or 1. It picks which loader runs and which collector may write into the shared
     * adapter.
     */
    private var currentTab = 0
    private lateinit var walletViewModel: WalletViewModel
    override val viewModelClass: Class<WalletPagingViewModel>
        get() = WalletPagingViewModel::class.java


    lateinit var adapter: MultiTypeAdapter

    private fun setupListeners() {
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab.position
                // Re-emits the selected tab's data instead of loading a new page, so that tab's
                // collector can replace the other tab's rows.
                refreshForTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewBinding.recycler.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            // only while scrolling down
            if (scrollY > oldScrollY) {
                loadMoreIfNearEnd()
            }
        }

        viewBinding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * A currentTab value other than 0 or 1 requests nothing.
     */
    private fun loadMoreForTab() {
        when (currentTab) {
            0 -> viewModel.loadNextPage()
            1 -> viewModel.loadCurrentPage()
        }
    }

    private fun loadMoreIfNearEnd() {

        val layoutManager = viewBinding.recycler.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (currentTab == 0) {
            if (!purchaseLoaded) return
            // Loads ahead once the last visible row is among the final four. With 20 items,
            // positions 16 to 19 trigger a load and position 15 does not.
            if (lastVisiblePosition > adapter.itemCount - 5) {
                // Cleared before the request so further scroll events cannot start duplicate loads
                // until the tab's collector reopens the gate.
                purchaseLoaded = false
                loadMoreForTab()
            }
        } else {
            if (!usageLoaded) return
            if (lastVisiblePosition > adapter.itemCount - 5) {
                usageLoaded = false
                loadMoreForTab()
            }
        }
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun setupRecycler() {
        adapter = MultiTypeAdapter(AppModule(), PurchaseTransactionBinder(), EmptyTransactionBinder())
        viewBinding.recycler.adapter = adapter
    }

    private fun refreshForTab(position: Int) {
        when (position) {
            0 -> {
                viewModel.emitNextPageListData()
            }

            1 -> {
                viewModel.emitListData()
            }
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        // The cast is unchecked, and a null page is handled below the same way as an empty one.
        val usageFlow = viewModel.actorHub.onEach { page ->
            val list = page as List<ViewTypeItem>?
            if (currentTab != 0) return@onEach
            // drop items left over from the other tab
            if (adapter.getItems().any { it is WalletPurchaseTransaction || it is WalletEmptyTransaction }) {
                adapter.clear()
            }
            // New pages are appended. The placeholder is added only when the adapter is empty, so
            // an empty later page keeps the earlier rows.
            if (!list.isNullOrEmpty()) {
                adapter.addItems(list)
            } else if (adapter.itemCount == 0) {
                adapter.addItem(
                    WalletEmptyTransaction("No coin spent", "Your coin spent history will appear here")
                )
            }
            // Reopens tab 0's gate after every handled emission, including empty ones.
            purchaseLoaded = true
        }
        LifecycleCollector(viewLifecycleOwner, usageFlow) {}

        val purchaseFlow = viewModel.anotherActorHub.onEach { page ->
            val list = page as List<ViewTypeItem>?
            if (currentTab != 1) return@onEach
            // drop items left over from the other tab
            if (adapter.getItems().any { it is WalletUsageTransaction || it is WalletEmptyTransaction }) {
                adapter.clear()
            }
            if (!list.isNullOrEmpty()) {
                adapter.addItems(list)
            } else if (adapter.itemCount == 0) {
                adapter.addItem(
                    WalletEmptyTransaction("No coin added", "Your coin added history will appear here")
                )
            }
            // Reopens tab 1's gate after every handled emission.
            usageLoaded = true
        }
        LifecycleCollector(viewLifecycleOwner, purchaseFlow) {}

        // Requests a page for whichever tab is current once both collectors are set up.
        loadMoreForTab()
        walletViewModel.fetchReferrals()
    }

    override fun loadData() {
        super.loadData()
        // Scoped to this fragment and built through appViewModelFactory.
        walletViewModel = ViewModelProvider(this, appViewModelFactory).get(WalletViewModel::class.java)
        setupRecycler()
        setupListeners()
    }

    override fun createBinding(): BaseTabbedBinding {
        return BaseTabbedBinding.inflate(layoutInflater)
    }

    companion object {
        fun createInstance(): WalletHistoryFragment {
            return WalletHistoryFragment()
        }
    }
}
