// Stand-in for the Truecaller OAuth SDK (not served here): the options TcSdk.init takes.
package com.truecaller.android.sdk.oAuth

import android.content.Context

class TcSdkOptions private constructor(val context: Context, val callback: TcOAuthCallback) {

    class Builder(private val context: Context, private val callback: TcOAuthCallback) {
        fun build(): TcSdkOptions = TcSdkOptions(context.applicationContext ?: context, callback)
    }
}
