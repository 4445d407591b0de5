package app.network;

import androidx.lifecycle.Observer;

/**
 * Observes the auth-refresh result and retries the wrapped call whatever Boolean arrives, true,
 * false or null.
 */
class SessionObserver implements Observer<Boolean> {
    final RetryCallback retryCallback;

    SessionObserver(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        RetryCallback.triggerRetry(retryCallback);
    }
}
