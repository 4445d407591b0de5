// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): what the placeholder ads share: the check of the ad unit id, and a full-screen placeholder that a person closes.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.regex.Pattern;

public abstract class PlaceholderAd {
    public static final String DOMAIN = "com.google.android.gms.ads";
    /** An AdMob unit (ca-app-pub-<16 digits>/<10 digits>) or an Ad Manager unit (/<network code>/<path>). */
    private static final Pattern AD_UNIT = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}|/\\d+(/[\\w.\\-]+)+");

    protected final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected PlaceholderAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The load error for an ad unit id that no ad unit can have, or null for a well-formed one. */
    public static LoadAdError checkAdUnit(String adUnitId) {
        if (adUnitId != null && AD_UNIT.matcher(adUnitId).matches()) return null;
        return new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN, null, null);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /**
     * Shows the placeholder over the activity. Its button closes it as a finished ad (onFinished runs, then the ad is
     * dismissed); Back closes it early, and the ad is only dismissed.
     */
    protected void showPlaceholder(Activity activity, String label, Runnable onFinished) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1,
                        shown ? "The ad has already been shown." : "The activity can't show an ad.", DOMAIN));
            }
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x20, 0x20, 0x28));
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        boolean[] finished = {false};
        close.setOnClickListener(v -> {
            finished[0] = true;
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            if (finished[0] && onFinished != null) onFinished.run();
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
