// Stand-in for Firebase Auth (not served here): phone number verification. There is no SMS gateway here, so the code
// that would be texted is written to the log (tag FirebaseAuth); a malformed number or too many requests fail as they
// would with the service.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }

    public static class ForceResendingToken {
        ForceResendingToken() {}
    }

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        FirebaseAuth auth = options.auth != null ? options.auth : FirebaseAuth.getInstance();
        Handler main = new Handler(Looper.getMainLooper());
        FirebaseException error;
        try {
            String verificationId = auth.sendCode(options.phoneNumber);
            main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
            return;
        } catch (FirebaseException e) {
            error = e;
        }
        FirebaseException failure = error;
        main.post(() -> options.callbacks.onVerificationFailed(failure));
    }

    /** The older form of verifyPhoneNumber(PhoneAuthOptions). */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
            OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phoneNumber)
                .setTimeout(timeout, unit).setActivity(activity).setCallbacks(callbacks)
                .setForceResendingToken(token).build());
    }
}
