/*
 * Builds a Support screen: an optional list of support options from the launch config, plus two
 * entries that open a mail chooser prefilled with account and device details. Dependencies are
 * injected in onCreate, which runs before onCreateView uses the analytics use case to log the
 * visit. The toolbar title is posted as "Support" when the view is created and reset to "Settings"
 * on destroy.
 */
package app.cyrevik

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.HeaderListBinding
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.common.base.BaseViewModel
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Support screen: list of support options and e-mail contact entries.
 */
class SupportFragment : BaseFragment<HeaderListBinding, BaseViewModel>() {

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * Null: this screen works only through its injected use cases and the launch config.
     */
    override val viewModelClass: Class<BaseViewModel>? = null

    override fun createBinding(): HeaderListBinding {
        return HeaderListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay ahead of onCreateView, which calls fireBaseEventUseCase; reading a lateinit
        // before injection throws.
        RadioLyApplication.getInstance().appComponent.injectSupportFragment(this)
    }

    override fun loadData() {
        super.loadData()
        val options = AppConfig.launchConfig?.supportOptions
        // A null config, a null list and an empty list all hide the list. Otherwise the adapter
        // gets the options and the analytics use case.
        if (!options.isNullOrEmpty()) {
            viewBinding.contentList.apply {
                val dividerItemDecoration =
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.W1)
                // If the drawable cannot be resolved, the decoration keeps its default divider.
                dividerDrawable?.let { dividerItemDecoration.setDrawable(it) }
                addItemDecoration(dividerItemDecoration)
                adapter = SupportOptionAdapter(options, fireBaseEventUseCase)
                setVisible()
            }
        } else {
            viewBinding.contentList.setGone()
        }
        viewBinding.dateText.setOnClickListener {
            // The inner catch silently ignores ActivityNotFoundException from the chooser. The
            // outer catch turns any other failure, including one thrown while building the body,
            // into a toast.
            try {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                    putExtra(Intent.EXTRA_TEXT, buildDeviceInfo())
                }
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."))
                } catch (e: ActivityNotFoundException) {
                    // no email client
                }
            } catch (e: Exception) {
                CommonLib.showToast("Something went wrong. Please try again later.")
            }
        }
        // Sends the same mail as the entry above, with a bug subject added.
        viewBinding.emptyText.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Found a bug:")
                    putExtra(Intent.EXTRA_TEXT, buildDeviceInfo())
                }
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."))
                } catch (e: ActivityNotFoundException) {
                    // no email client
                }
            } catch (e: Exception) {
                CommonLib.showToast("Something went wrong. Please try again later.")
            }
        }
    }

    /**
     * Builds the text placed at the start of the mail body. The phone, email and UID lines appear
     * only when non-null; the rest always appear. With only a UID of u1 set, the body starts with
     * the star line, then "UID : u1", then the device ID and locale lines. The closing star line
     * and two newlines leave room to write below.
     */
    private fun buildDeviceInfo(): String {
        val sb = StringBuilder()
        sb.append("*************************")
        CommonLib.getUserPhone()?.let { sb.append("\nPhone : $it") }
        CommonLib.getUserEmail()?.let { sb.append("\nEmail : $it") }
        CommonLib.getUid3()?.let { sb.append("\nUID : $it") }
        sb.append("\nDevice ID : ${CommonLib.getDeviceId()}")
            .append("\nLocale : ${CommonLib.getCountryCode()}")
            .append("\nPlatform : Android")
            .append("\nApp Version : 1.19.2(111)")
            .append("\nManufacturer: ${Build.MANUFACTURER}")
            .append("\nModel: ${Build.MODEL}")
            .append("\nVersion: ${Build.VERSION.SDK_INT}\n")
            .append("*************************\n\n")
        return sb.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Support"))
        // Logged each time the view is created, so returning to this fragment from the back stack
        // logs the visit again.
        fireBaseEventUseCase.trackValueEvent("support")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared toolbar title once this screen is destroyed, undoing the "Support"
        // title set in onCreateView.
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Settings"))
    }

    companion object {
        fun newInstance(): SupportFragment = SupportFragment()
    }
}
