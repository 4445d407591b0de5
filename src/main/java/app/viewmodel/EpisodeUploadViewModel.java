/*
 * Holds the editable state of an episode or show being created, such as the post and edit models,
 * local audio, dates and visibility switches, and passes it to the story and upload use cases. The
 * constructor asks the application component to inject those use cases. Each call hands a LiveData
 * to a use case and then either returns it or leaves it in a field for observers.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.CreatorNoteModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.ShowCreationResponseModel;
import com.prinelix.novel.app.models.ShowPostModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UploadAudioUseCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.CompletableEmitter;

public class EpisodeUploadViewModel extends EngagementViewModel {

    /**
     * Filled by UploadInjector. eventTracker is separate from the inherited tracker.
     */
    StoryUseCase episodeUseCase;

    UploadAudioUseCase uploadAudioUseCase;

    AnalyticsEventTracker eventTracker;

    private LiveData resultLiveData = null;
    public String showId;
    public MutableLiveData<Boolean> uploadStatus = new MutableLiveData<>();
    public List episodes = new ArrayList<>();
    public List chapters = new ArrayList<>();
    /**
     * Built from the chapters list declared just above. Field initialisers run in declaration
     * order, so chapters must stay before this line.
     */
    public ShowPostModel postModel = new ShowPostModel("", "", chapters, "", "", "", "", "");
    public MutableLiveData<ShowCreationResponseModel> postResult = new MutableLiveData<>();
    public LocalAudioModel localAudio = new LocalAudioModel();
    public List tags;
    public Date startDate;
    public Date endDate;
    public StoryEditModel editModel = new StoryEditModel("", "", "", "", "", "", "");
    /**
     * New posts start as not a draft, public and open to comments.
     */
    public boolean isDraft = false;
    public boolean isPublic = true;
    public boolean isCommentable = true;
    public String pickedDate = "";
    public MutableLiveData<String> scheduledDate = new MutableLiveData<>();
    public MutableLiveData<Boolean> datePickerRequest = new MutableLiveData<>();

    public EpisodeUploadViewModel() {
        // This runs after the superclass constructor and every field initialiser, so the injected
        // use cases are in place when the constructor returns.
        RadioLyApplication.getInstance2().getAppComponent().injectEpisodeUploadViewModel(this);
    }

    /**
     * Passes the LiveData and the string to loadTags; when called from fetchAudioFile, this runs
     * on the io scheduler.
     */
    private void uploadAudio(LiveData liveData, String type, CompletableEmitter task) {
        uploadAudioUseCase.loadTags(liveData, type);
    }

    /**
     * The parameter shadows the postModel field. The answer goes to the shared postResult, so
     * every call returns the same LiveData.
     */
    public LiveData createPost(ShowPostModel postModel) {
        episodeUseCase.postShow(postResult, postModel);
        return postResult;
    }

    public LiveData fetchAudioFile(String showId) {
        // Each call makes a new LiveData and returns it at once while the work runs on an io
        // thread. The showId argument shadows the field and reaches the use case as its type
        // string.
        LiveData result = new MutableLiveData();
        // runs the upload on a background scheduler
        Completable.create(task -> {
            uploadAudio(result, showId, task);
        }).subscribeOn(Schedulers.io()).subscribe();
        return result;
    }

    public void updateStory(StoryEditModel editModel, boolean isAudio){
        // The outcome goes to the shared uploadStatus LiveData, not to a return value.
        episodeUseCase.updateStory(uploadStatus, editModel, isAudio);
    }

    public void saveNote(LocalAudioModel localAudio, String date, String startTime, String endTime, CreatorNoteModel creatorNoteModel){
    }
}
