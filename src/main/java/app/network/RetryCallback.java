/*
 * Wraps a Retrofit callback so that a failed call is retried by cloning and re-enqueueing it with
 * this same callback, up to maxRetries times. Status 2xx and 3xx go straight to onSuccess. A 403
 * clears the user session and is still handed to onSuccess, and a 401 may first trigger an
 * auth-token refresh and retry. Exhausted retries end in onSuccess for HTTP responses and onError
 * for thrown failures.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Class which handles retries and refreshes the auth token automatically (if not available)
 */
public abstract class RetryCallback implements Callback {

    private static final String TAG = "p";
    private final Call call;
    /**
     * Shared by every retried attempt, because each clone is enqueued with this same object, so
     * the count keeps growing across attempts.
     */
    private int retryCount = 0;
    private int maxRetries;

    public RetryCallback(Call call, int maxRetryCount) {
        this.call = call;
        this.maxRetries = maxRetryCount;
    }

    public abstract void onSuccess(Call call, Response api_response);

    public abstract void onError(Call call, Throwable t);

    @Override
    public void onResponse(Call call, Response api_response) {
        if (ApiCallUtils.isSuccessful(api_response)) {
            onSuccess(call, api_response);
        } else {
            if (ApiCallUtils.isForbidden(api_response)) {
                FirebaseCrashlytics.getInstance().recordException(new ApiCallFailException(call.request().url().toString(), null));
                CommonLib.clearUserSession();
                CommonLib.showToast("You've been logged out. Please login again.");
                onSuccess(call, api_response);
            } else if (ApiCallUtils.isUnauthorized(api_response)) {
                // This refresh path counts against retryCount like the other retries; a call
                // allowed no retries still gets one refresh of the auth token.
                if (retryCount++ >= Math.max(maxRetries, 1)) {
                    onSuccess(call, api_response);
                } else if (!AppConfig.adsEnabled) {
                    CommonLib.clearAuthToken();
                    // The refresh is started on the main looper and observed there; once it
                    // reports, the call is retried.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RadioLyApplication.getInstance2()
                                    .getUserUseCase()
                                    .get()
                                    .ensureAuthenticated("", "", "")
                                    .observeForever(
                                            this::onRefreshed
                                    );
                        }

                        private void onRefreshed(Boolean aBoolean) {
                            triggerRetry(RetryCallback.this);
                        }
                    });
                } else {
                    retryCall();
                }
            } else if (retryCount++ < maxRetries) {
                Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + maxRetries + ")");
                retryCall();
            } else {
                onSuccess(call, api_response);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (t != null && !TextUtils.isEmpty(t.getMessage()))
            Timber.i(TAG + t.getMessage());
        if (ApiCallUtils.isLogoutError(t)) {
            CommonLib.clearUserSession();
            onError(call, t);
        } else if (ApiCallUtils.isSessionExpiredError(t)) {
            if (!AppConfig.adsEnabled) {
                CommonLib.clearAuthToken();
                // The session refresh is observed on the main thread through a SessionObserver,
                // which retries the call when the result arrives.
                new Handler(Looper.getMainLooper()).post(this::awaitSessionRefresh);
            } else if (retryCount++ < maxRetries) {
                retryCall();
            } else {
                onError(call, t);
            }
        } else if (retryCount++ < maxRetries) {
            Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + maxRetries + ")");
            retryCall();
        } else {
            onError(call, t);
        }
    }

    private void awaitSessionRefresh() {
        RadioLyApplication.getInstance2().getUserUseCase().get()
                .ensureAuthenticated("", "", "")
                .observeForever(new SessionObserver(this));
    }

    static void triggerRetry(RetryCallback retryCallback) {
        retryCallback.retryCall();
    }

    private void retryCall() {
        // Cloning is needed because a Retrofit Call can be executed only once; the clone carries
        // the same request.
        call.clone().enqueue(this);
    }
}
