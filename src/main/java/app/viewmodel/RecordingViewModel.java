/*
 * Holds recording settings, file paths, clip and effect lists, and a bank of private one-shot
 * events, with its use cases injected at construction. The constructor zeroes the level buffer and
 * then asks the application component to fill userUseCase and tracker, which RecordingInjector can
 * also set. Of the events, only eventL has a getter.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.models.BackgroundTrackListModel;
import com.prinelix.novel.app.models.FinalFileInfo;
import com.prinelix.novel.app.models.ProcessedRecordingInfo;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import java.util.ArrayList;

public final class RecordingViewModel extends ViewModel {
    public UserUseCase userUseCase;
    public AnalyticsEventTracker tracker;
    private int sampleRate = 44100;
    private int bitRate = 32000;
    /**
     * These start as objects with empty strings and 0, not null.
     */
    private BackgroundTrackListModel backgroundTrack = new BackgroundTrackListModel("", "", "", "");
    private FinalFileInfo finalFile = new FinalFileInfo("", 0);
    private ProcessedRecordingInfo processedRecording = new ProcessedRecordingInfo("", 0);
    /**
     * The defaults are volume 1.5, threshold 0.3 and auto gain on.
     */
    private float volume = 1.5F;
    private float threshold = 0.3F;
    private boolean autoGain = true;
    /**
     * Twelve boxed Floats start as null; the constructor writes 0.0F into each, so readers can
     * unbox them without a NullPointerException.
     */
    private final Float[] levelBuffer = new Float[12];
    private SingleLiveEvent eventM = new SingleLiveEvent();
    private SingleLiveEvent eventN = new SingleLiveEvent();
    private SingleLiveEvent eventO = new SingleLiveEvent();
    private SingleLiveEvent eventP = new SingleLiveEvent();
    private SingleLiveEvent eventQ = new SingleLiveEvent();
    private SingleLiveEvent eventR = new SingleLiveEvent();
    private SingleLiveEvent eventS = new SingleLiveEvent();
    private SingleLiveEvent eventT = new SingleLiveEvent();
    private SingleLiveEvent eventU = new SingleLiveEvent();
    private SingleLiveEvent eventV = new SingleLiveEvent();
    private SingleLiveEvent eventW = new SingleLiveEvent();
    private SingleLiveEvent eventX = new SingleLiveEvent();
    private SingleLiveEvent eventY = new SingleLiveEvent();
    private SingleLiveEvent eventZ = new SingleLiveEvent();
    private SingleLiveEvent eventA = new SingleLiveEvent();
    private SingleLiveEvent eventB = new SingleLiveEvent();
    private SingleLiveEvent eventC = new SingleLiveEvent();
    private SingleLiveEvent eventD = new SingleLiveEvent();
    private SingleLiveEvent eventE = new SingleLiveEvent();
    private SingleLiveEvent eventF = new SingleLiveEvent();
    private SingleLiveEvent eventG = new SingleLiveEvent();
    private SingleLiveEvent eventH = new SingleLiveEvent();
    private SingleLiveEvent eventI = new SingleLiveEvent();
    private SingleLiveEvent eventJ = new SingleLiveEvent();
    private SingleLiveEvent eventK = new SingleLiveEvent();
    private SingleLiveEvent eventL = new SingleLiveEvent();
    private SingleLiveEvent eventM2 = new SingleLiveEvent();
    private SingleLiveEvent eventN2 = new SingleLiveEvent();
    private SingleLiveEvent eventO2 = new SingleLiveEvent();
    private SingleLiveEvent eventP2 = new SingleLiveEvent();
    private SingleLiveEvent eventQ2 = new SingleLiveEvent();
    /**
     * Strings start empty and lists start empty, not null; ready and silent start true.
     */
    private String recordingName = "";
    private ArrayList clipList = new ArrayList();
    private ArrayList selectedList = new ArrayList();
    private String filePath = "";
    private String tempPath = "";
    private String outputPath = "";
    private String category = "";
    private boolean ready = true;
    private ArrayList effects = new ArrayList();
    private boolean silent = true;

    public RecordingViewModel() {
        // The bound 12 repeats the array size set above, so the two must change together.
        for (int i = 0; i < 12; i++) {
            levelBuffer[i] = 0.0F;
        }
        // Injection comes last, after every field default is in place. The injected fields are
        // public, so they can also be replaced later.
        RadioLyApplication.Companion2.getInstance().getAppComponent().injectRecordingViewModel(this);
    }

    public final SingleLiveEvent getEventL() {
        return this.eventL;
    }
}
