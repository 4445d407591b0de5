// Stand-in for Google's Instant Apps library (not served here), which Stripe's payment controller asks whether the app
// runs as an instant app: the package manager answers.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
