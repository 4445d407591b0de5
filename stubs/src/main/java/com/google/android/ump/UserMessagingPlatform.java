// Stand-in for Google's User Messaging Platform (not served here): hands out the consent information, and shows a form
// only where consent is required, which this stand-in never finds.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands out one shared ConsentInformation and posts each form listener on the main thread; unlike
 * the UMP SDK, no form is ever shown, and the privacy options form always reports an error.
 */
public final class UserMessagingPlatform {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private static final int FORM_ERROR_INVALID_OPERATION = 3;
    private static ConsentInformation info;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) info = new ConsentInformation(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        FormError error = getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN
                ? new FormError(FORM_ERROR_INVALID_OPERATION, "Consent information was not requested") : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        FormError error = getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                ? null : new FormError(FORM_ERROR_INVALID_OPERATION, "Privacy options form is not required");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}
