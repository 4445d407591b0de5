// Stand-in for the Truecaller OAuth SDK (not served here): why a sign-in did not complete.
package com.truecaller.android.sdk.oAuth

class TcOAuthError(val errorCode: Int, val errorMessage: String?)
