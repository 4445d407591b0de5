// Stand-in for the Truecaller OAuth SDK (not served here): PKCE code verifier and S256 code challenge (RFC 7636).
package com.truecaller.android.sdk.oAuth

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

class CodeVerifierUtil {
    companion object {
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

        @JvmStatic
        fun generateRandomCodeVerifier(): String {
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            return Base64.encodeToString(bytes, FLAGS)
        }

        /** The S256 challenge of a verifier, or null where SHA-256 is not available. */
        @JvmStatic
        fun getCodeChallenge(codeVerifier: String): String? = try {
            val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
            Base64.encodeToString(digest, FLAGS)
        } catch (e: Exception) {
            null
        }
    }
}
