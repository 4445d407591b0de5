// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): a banner view. A well-formed ad unit with a size loads a plain placeholder of that size; any other fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.internal.PlaceholderAd;

/**
 * This stub never requests an ad over the network; a well-formed ad unit with a size gets a grey
 * "Ad" label of that size, whereas the real banner view loads and shows an ad from the ad server.
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** An ad unit id can be set once only. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once on an ad view.");
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    protected void setSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /**
     * Success and failure are both delivered on the main looper, and nothing is delivered once
     * destroy has run.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = PlaceholderAd.checkAdUnit(adUnitId);
        if (error == null && adSize == null) {
            error = new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "The ad size must be set before loadAd is called.",
                    PlaceholderAd.DOMAIN, null, null);
        }
        LoadAdError failure = error;
        PlaceholderAd.main().post(() -> {
            AdListener listener = adListener;
            if (destroyed) return;
            if (failure != null) {
                if (listener != null) listener.onAdFailedToLoad(failure);
                return;
            }
            showPlaceholder();
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.rgb(0x20, 0x20, 0x28));
        label.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE6));
        label.setOnClickListener(v -> {
            if (adListener != null) adListener.onAdClicked();
        });
        addView(label, new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density),
                Gravity.CENTER));
    }

    /**
     * Pause and resume do nothing in this stub, while the real SDK pauses and resumes the banner's
     * refresh and web content.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
