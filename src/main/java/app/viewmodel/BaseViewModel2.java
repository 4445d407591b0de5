package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

/**
 * The base of the view models that BaseInjector fills: the user use case and the event tracker.
 */
public abstract class BaseViewModel2 extends ViewModel {

    UserUseCase userUseCase;

    AnalyticsEventTracker eventTracker;

    /**
     * The locally saved entries of the given kind for a show or book.
     */
    public LiveData fetchStories(String id, int type) {
        return userUseCase.refreshLocal(id, type);
    }
}
