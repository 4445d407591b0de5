package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import java.util.Collections;
import java.util.List;

import app.chapter.ChapterInfo;

/**
 * The base of the view models that BaseInjector fills: the user use case and the event tracker.
 */
public abstract class BaseViewModel2 extends ViewModel {

    UserUseCase userUseCase;

    AnalyticsEventTracker eventTracker;

    /**
     * The locally saved entries of the given kind for a show or book. The local source posts the first entry alone;
     * callers read a list.
     */
    public LiveData<List<ChapterInfo>> fetchStories(String id, int type) {
        MediatorLiveData<List<ChapterInfo>> entries = new MediatorLiveData<>();
        entries.addSource(userUseCase.refreshLocal(id, type),
                entry -> entries.setValue(entry == null ? null : Collections.singletonList((ChapterInfo) entry)));
        return entries;
    }
}
