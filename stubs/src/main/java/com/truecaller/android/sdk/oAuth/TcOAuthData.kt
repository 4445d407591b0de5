// Stand-in for the Truecaller OAuth SDK (not served here): what a successful sign-in hands back.
package com.truecaller.android.sdk.oAuth

class TcOAuthData(val authorizationCode: String)
