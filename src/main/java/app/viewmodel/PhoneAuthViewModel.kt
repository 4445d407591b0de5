package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.PhoneAuthProvider

class PhoneAuthViewModel : ViewModel() {
    val sendCodeState = MutableLiveData<com.prinelix.novel.app.models.CountryModel>()
    val verifyCodeState = MutableLiveData<Any>()
    val verificationState = MutableLiveData<Any>()
    val signInState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val resendState = MutableLiveData<Any>()
    val timeoutState = MutableLiveData<com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel>()

    var phoneNumber: String = ""
    private var verificationId: String = ""
    /**
     * Null until a token is stored. resendEnabled is set on its own and is not derived from this.
     */
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    var resendEnabled = false
}
