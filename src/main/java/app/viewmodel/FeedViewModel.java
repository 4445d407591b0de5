/*
 * Holds loading, data and error state holders plus a feed use case. The constructor injects itself
 * through the application component, creates empty holders and asks the attribution tracker to
 * retry its start.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

import app.share.AppsFlyerTracker;

public class FeedViewModel extends BaseViewModel2 {

    public LiveData dataState;
    public LiveData errorState;

    private LiveData loadingState;
    FeedUseCase feedUseCase;

    public FeedViewModel() {
        RadioLyApplication.getInstance().getAppComponent().injectFeedViewModel(this);
        // Typed as LiveData, so outside code cannot post values to them without a cast.
        loadingState = new MutableLiveData<>();
        dataState = new MutableLiveData<>();
        errorState = new MutableLiveData<>();

        AppsFlyerTracker.INSTANCE.retryStartIfNeeded();
    }
}
