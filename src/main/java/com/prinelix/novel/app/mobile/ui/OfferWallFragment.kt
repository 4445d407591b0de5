/*
 * Creates the controller that renders the offers. Once the view exists, it asks the app view model
 * for the placement config named offer_wall and hands each emitted response to the controller as a
 * new list. A response that is not a success carrying an OrderIncentResponse becomes an empty
 * list, which clears the rows. Clicks come back through OfferWallController.Listener; they are
 * logged with the screen's source and then dispatched as EventBus events, so the fragment never
 * opens the next screen itself.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.databinding.RecyclerScreenBinding2
import app.dialogs.OfferWallController
import app.viewmodel.AppViewModel
import app.wallet.paging.WalletViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.models.EarnMoreData
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.offerWall.OrderIncentResponse
import com.prinelix.novel.app.models.offerWall.Tracking
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * The offer wall: the server's ordered incentive assets, one earn-more row each; a tapped offer
 * does what its data says (a rewarded video through the ad screen, a web offer in the web page
 * screen).
 */
class OfferWallFragment : Fragment(), OfferWallController.Listener {

    lateinit var firebaseEventUseCase: FirebaseEventUseCase
    lateinit var walletViewModel: WalletViewModel
    private lateinit var appViewModel: AppViewModel
    private val controller = OfferWallController.create(this)
    private var source: String? = null

    private var _binding: RecyclerScreenBinding2? = null
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit firebaseEventUseCase is set
        // before the open event below is tracked.
        RadioLyApplication.instance.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares its AppViewModel with the activity's
        // other fragments.
        appViewModel = ViewModelProviders.of(requireActivity())[AppViewModel::class.java]
        // Null when newInstance was given null; it is still sent as the source value of every
        // event this screen logs.
        source = arguments?.getString("source")
        firebaseEventUseCase.trackEventWithExtras("offer_wall_open", "source" to source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerScreenBinding2.inflate(inflater)
        binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.offer_wall_background))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backImage.setOnClickListener { activity?.onBackPressed() }
        binding.listView.adapter = controller
        // Observed with viewLifecycleOwner, so updates stop with the view, and a recreated view
        // registers a new observer without keeping the old one active.
        appViewModel.fetchPlacementConfig("offer_wall").observe(viewLifecycleOwner) { response ->
            val assets = ((response as? NetworkResponse.Success<*>)?.result as? OrderIncentResponse)?.asset.orEmpty()
            // Only assets whose isDisabled equals 1 are dropped, so any other value is shown.
            // clientAssetActionId fills both the first and the eighth field, and the icon falls
            // back to imageUrl when actionIconUrl is null.
            controller.replaceItems(assets.filter { it.isDisabled != 1 }.map {
                EarnMoreData(
                    it.clientAssetActionId, it.actionIconUrl ?: it.imageUrl, it.actionTextSection, it.headerActionText,
                    it.subHeaderActionText, it.actionType, it.clientId, it.clientAssetActionId, it.rewardValue,
                    it.props, it.meta?.tracking, it.timeToActivate
                )
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the view tree after the view is
        // gone; binding throws if it is read after this point.
        _binding = null
    }

    override fun onOfferClicked(position: Int, id: String?, data: EarnMoreDataModel?, tracking: Tracking?) {
        firebaseEventUseCase.trackEventWithExtras(
            tracking?.viewClick?.event ?: "offer_wall_click",
            "source" to source, "action_type" to id, "view_id" to tracking?.viewClick?.viewId
        )
        // An id of "watch" always takes the rewarded-video path, even when the data also has a
        // cta. Any other id needs a non-empty cta, and an offer with neither is logged but does
        // nothing more.
        if (id == "watch") {
            EventBus.getDefault().post(RewardedVideoStartAdEvent(null, "offer_wall", ctaSource = source, adsModel = data?.adsConfig))
        } else if (!data?.cta.isNullOrEmpty()) {
            // The !! cannot throw here because the check above has just shown that cta is
            // non-empty.
            EventBus.getDefault().post(DeeplinkActionEvent(data?.cta!!))
        }
    }

    companion object {
        fun newInstance(source: String?): OfferWallFragment =
            OfferWallFragment().apply { arguments = Bundle().apply { putString("source", source) } }
    }
}
