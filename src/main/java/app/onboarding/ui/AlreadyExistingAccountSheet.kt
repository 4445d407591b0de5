/*
 * Shows a bottom sheet for an email that already belongs to an account, letting the user dismiss
 * it or go to sign-in. The login type given to the constructor decides which secondary control is
 * made visible and given a click handler. Both login handlers dismiss the sheet first and then
 * start WalkthroughActivity in a new task. They pass the login type as an extra, and only the
 * email path also passes the address.
 */
package app.onboarding.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import app.databinding.ButtonCardBinding
import app.share.setVisible

class AlreadyExistingAccountSheet(
    private val loginType: LoginType, private val email: String?
) : BottomSheetDialogFragment() {

    private var _binding: ButtonCardBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView assigns it.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ButtonCardBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    private fun setupButtons() = with(binding) {
        primaryButton.setOnClickListener(::onDismissClicked)

        // Only one branch runs, so only the matching control is shown and clickable; the other
        // keeps the visibility the layout gives it.
        when (loginType) {
            LoginType.EMAIL -> secondaryButton.apply {
                setVisible()
                setOnClickListener { onEmailLoginClicked(it) }
            }
            LoginType.GOOGLE -> secondaryLayout.apply {
                setVisible()
                setOnClickListener { onGoogleLoginClicked(it) }
            }
        }
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun onEmailLoginClicked(v: View) {
        dismiss()

        startActivity(Intent(v.context, WalkthroughActivity::class.java).apply {
            putExtra("LOGIN_EXTRA_TYPE", "email")
            // The address is nullable and is passed through as is.
            putExtra("EMAIL_EXTRA", email)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun onGoogleLoginClicked(v: View) {
        dismiss()
        startActivity(Intent(v.context, WalkthroughActivity::class.java).apply {
            putExtra("LOGIN_EXTRA_TYPE", "google")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    companion object
}
