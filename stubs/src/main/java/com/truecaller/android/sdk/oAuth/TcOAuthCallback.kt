// Stand-in for the Truecaller OAuth SDK (not served here): the callback that receives the result of a sign-in.
package com.truecaller.android.sdk.oAuth

interface TcOAuthCallback {
    fun onSuccess(tcOAuthData: TcOAuthData)
    fun onFailure(tcOAuthError: TcOAuthError)
    fun onVerificationRequired(tcOAuthError: TcOAuthError?)
}
