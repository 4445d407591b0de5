// Stand-in for Firebase Auth (not served here): phone sign-in checked on this device. verifyPhoneNumber issues a six-digit
// code per verification id, and signInWithCredential signs in only with that code.
package com.google.firebase.auth;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Keeps pending codes and the signed-in user in memory. sendCode checks the E.164 form, allows
 * five codes per number within an hour, and logs a random six-digit code instead of texting it as
 * Firebase does. signInWithCredential matches the id and code and resolves at once. Unlike
 * Firebase, the signed-in user is not kept across process restarts.
 */
public class FirebaseAuth {

    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{7,14}");
    private static final int MAX_CODES_PER_HOUR = 5;
    private static final long HOUR_MILLIS = 3_600_000L;
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> pending = new HashMap<>();
    private final Map<String, List<Long>> sentAt = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Issues a code for the number and returns its verification id. */
    synchronized String sendCode(String phoneNumber) throws FirebaseException {
        if (phoneNumber == null || !E164.matcher(phoneNumber).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect.");
        }
        long now = System.currentTimeMillis();
        List<Long> times = sentAt.computeIfAbsent(phoneNumber, k -> new ArrayList<>());
        times.removeIf(t -> now - t > HOUR_MILLIS);
        if (times.size() >= MAX_CODES_PER_HOUR) {
            throw new FirebaseTooManyRequestsException("We have blocked all requests from this device due to unusual activity.");
        }
        times.add(now);
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pending.put(verificationId, new String[] {phoneNumber, code});
        Log.i("FirebaseAuth", "SMS verification code for " + phoneNumber + ": " + code);
        return verificationId;
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = credential == null ? null : pending.get(credential.verificationId);
        if (sent == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        }
        if (!sent[1].equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        pending.remove(credential.verificationId);
        FirebaseUser user = new FirebaseUser(sent[0]);
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
