/*
 * Shows the user's VIP purchase history as a list, fed by the activity-scoped AppViewModel's user
 * referrals data. onCreate injects dependencies, reads whether the screen was opened from the
 * subscription flow and logs a tracking event. onViewCreated adjusts the layout for that flag and
 * observes the data. Each emission maps its transactions into VipTransactionModel rows and
 * replaces the list's adapter.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LottieListBinding
import app.viewmodel.AppViewModel
import app.share.setGone
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.VipTransactionAdapter
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.models.VipTransactionModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TransactionHistoryFragment : Fragment() {

    private var _binding : LottieListBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    val binding get() = _binding!!
    private var fromSubscription: Boolean? = false
    lateinit var genericViewModel: AppViewModel
    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the trackValueEvent call below, which uses the injected
        // firebaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)
        genericViewModel = ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)
        // This is null when the fragment has no arguments. newInstance sets the flag, and
        // onViewCreated unwraps it with !!.
        fromSubscription = arguments?.getBoolean("from_sub")
        firebaseEventUseCase.trackValueEvent("vip_transaction_history")
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LottieListBinding.inflate(inflater,container,false )
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // From the subscription flow, the title is sent to the host toolbar over EventBus and
        // frameLayout2 is hidden. Otherwise the container only gets a 25dp top padding instead.
        if (fromSubscription!!) {
            EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Transaction History"))
            binding.frameLayout2.setGone()
        } else {
            binding.container.setPadding(
                0,
                CommonLib.dpToPx(25f).toInt(),
                0,
                0
            )
        }
        binding.list.layoutManager = LinearLayoutManager(activity)
        // The icon works as a back button by delegating to the host activity.
        binding.icon.setOnClickListener {
            activity?.onBackPressed()
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, at
        // the same point _binding is cleared.
        genericViewModel.getUserReferralsLiveData().observe(viewLifecycleOwner) {
            val transactions = it?.transactions

            val vipTransactionPlan: ArrayList<VipTransactionModel> = ArrayList()
            // Null or empty transactions leave the row list empty, and an adapter with no rows is
            // still set.
            if (!transactions.isNullOrEmpty()) {
                for (index in transactions.indices) {
                    val transaction = transactions[index]
                    val title: String? = transaction.planName
                    val date = transaction.createTime
                    var price = transaction.amount
                    // A missing amount is shown as "0". For example, a plan with a null amount
                    // becomes price "0" and keeps its currency.
                    if (price == null)
                        price = "0"

                    vipTransactionPlan.add(VipTransactionModel(title, date, false, price, transaction.currency))
                }
            }
            // A new adapter is created on every emission and replaces the previous one rather than
            // updating it.
            val adapter = VipTransactionAdapter(requireActivity(), vipTransactionPlan)
            binding.list.adapter = adapter
        }
    }

    companion object {
        fun newInstance(fromSubscription: Boolean?): TransactionHistoryFragment {
            val bundle = Bundle()
            // The flag is stored under "from_sub", the key that onCreate reads back.
            bundle.putBoolean("from_sub", fromSubscription!!)
            val fragment = TransactionHistoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
