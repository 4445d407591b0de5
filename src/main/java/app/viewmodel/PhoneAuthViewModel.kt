/*
 * Holds phone sign-in form state as observable LiveData fields plus plain verification values,
 * shared with whoever obtains the ViewModel. Nothing here sends or checks a code itself.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.PhoneAuthProvider

class PhoneAuthViewModel : ViewModel() {
    val selectedCountry = MutableLiveData<com.prinelix.novel.app.models.CountryModel>()
    val enteredPhoneNumber = MutableLiveData<Any>()
    val resendRequest = MutableLiveData<Any>()
    val otpSendRequest = MutableLiveData<Any>()
    val otpCredential = MutableLiveData<Any>()
    val enteredOtp = MutableLiveData<Any>()
    val verificationResult = MutableLiveData<com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel>()

    var storedVerificationId: String = ""
    private var verificationId: String = ""
    /**
     * Null until a token is stored.
     */
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Starts false and changes only when a caller sets it.
     */
    var phoneVerified = false
}
