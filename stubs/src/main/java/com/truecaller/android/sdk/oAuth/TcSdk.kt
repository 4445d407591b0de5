// Stand-in for the Truecaller OAuth SDK (not served here): hands the sign-in to the Truecaller app where one is installed,
// and reports a failure where none is, or where the app's answer carries no authorization code.
package com.truecaller.android.sdk.oAuth

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

class TcSdk private constructor(private val options: TcSdkOptions) {

    private var state: String? = null
    private var scopes: Array<String> = emptyArray()
    private var codeChallenge: String? = null

    /** True only where an app answers the Truecaller sign-in intent on this device. */
    val isOAuthFlowUsable: Boolean
        get() = options.context.packageManager.queryIntentActivities(Intent(ACTION_AUTHORIZE), 0).isNotEmpty()

    fun setOAuthState(state: String) {
        this.state = state
    }

    fun setOAuthScopes(scopes: Array<String>) {
        this.scopes = scopes
    }

    fun setCodeChallenge(codeChallenge: String) {
        this.codeChallenge = codeChallenge
    }

    fun getAuthorizationCode(activity: Activity) {
        if (!isOAuthFlowUsable) {
            fail(ERROR_APP_NOT_INSTALLED, "Truecaller app is not installed")
            return
        }
        val intent = Intent(ACTION_AUTHORIZE)
            .putExtra("state", state)
            .putExtra("scopes", scopes)
            .putExtra("code_challenge", codeChallenge)
            .putExtra("code_challenge_method", "S256")
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /** Reads the Truecaller app's answer to getAuthorizationCode. */
    fun onActivityResultObtained(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val code = data?.getStringExtra("authorization_code")
        val returnedState = data?.getStringExtra("state")
        when {
            resultCode != Activity.RESULT_OK -> fail(ERROR_USER_CANCELLED, "User cancelled")
            code.isNullOrEmpty() -> fail(ERROR_INVALID_RESPONSE, "No authorization code")
            returnedState != state -> fail(ERROR_INVALID_RESPONSE, "State mismatch")
            else -> options.callback.onSuccess(TcOAuthData(code))
        }
    }

    private fun fail(code: Int, message: String) {
        Handler(Looper.getMainLooper()).post { options.callback.onFailure(TcOAuthError(code, message)) }
    }

    companion object {
        private const val ACTION_AUTHORIZE = "com.truecaller.android.sdk.oAuth.AUTHORIZE"
        private const val REQUEST_CODE = 100
        private const val ERROR_USER_CANCELLED = 2
        private const val ERROR_APP_NOT_INSTALLED = 6
        private const val ERROR_INVALID_RESPONSE = 13

        private var instance: TcSdk? = null

        @JvmStatic
        fun init(options: TcSdkOptions) {
            instance = TcSdk(options)
        }

        @JvmStatic
        fun getInstance(): TcSdk = instance ?: throw IllegalStateException("TcSdk.init was not called")
    }
}
