package app.share;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;

import com.prinelix.novel.app.RadioLyApplication;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    final MediaRecorder recorder = new MediaRecorder();
    public final String filePath;
    public boolean playing = false;
    MediaPlayer player = new MediaPlayer();

    /**
     * Creates a recorder for the given path (relative to root of external storage, or a full path
     * under it or under the app's own files).
     */
    public AudioRecorder(String path) {
        filePath = resolveFilePath(path);
    }

    private String resolveFilePath(String path) {
        String resolvedPath = path;

        // 1. Ensure the path starts with "/"
        if (!resolvedPath.startsWith("/")) {
            resolvedPath = "/" + resolvedPath;
        }

        // 2. Ensure the path has an audio extension like .3gp
        if (!resolvedPath.contains(".")) {
            resolvedPath += ".3gp";
        }

        // 3. Resolve full path on external storage; a full path already under it or under the
        // app's own files is kept as it is
        File externalStorage = Environment.getExternalStorageDirectory();
        if (resolvedPath.startsWith(externalStorage.getAbsolutePath() + "/")
                || resolvedPath.startsWith(RadioLyApplication.getInstance2().getFilesDir().getAbsolutePath() + "/"))
            return resolvedPath;
        return externalStorage.getAbsolutePath() + resolvedPath;
    }


    /**
     * Starts a new recording.
     */
    public void startRecording() throws IOException {
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED))
            throw new IOException("SD Card is not mounted.  It is " + state + ".");

        // make sure the directory we plan to store the recording in exists

        File directory = new File(filePath).getParentFile();

        // A missing parent directory is created; failing to create it aborts before the recorder
        // is touched.
        if (!directory.exists() && !directory.mkdirs())
            throw new IOException("Path to file could not be created.");

        File sdDir = Environment.getExternalStorageDirectory();
        String path = sdDir.getAbsolutePath();
        // MediaRecorder needs this order: source, then format, then encoder and output file, all
        // before prepare().
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Recording is capped at 120000 ms.
        recorder.setMaxDuration(1000 * 120);//120 seconds
        recorder.setOutputFile(filePath);

        recorder.prepare();
        recorder.start();
        playing = false;
    }

    /**
     * Stops a recording that has been previously started.
     */
    public String stopRecording() {
        playing = false;
        try {
            recorder.stop();
        } finally {
            // A released recorder cannot be restarted, and this field is final, so a new recording
            // needs a new AudioRecorder.
            recorder.release();
        }
        return this.filePath;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playing = false;
        }
    }

    public void play(String path, MediaPlayer.OnCompletionListener listener) throws IOException {
        // Remote URLs go through MediaPlayer.create, which returns an already prepared player;
        // local paths must be prepared explicitly before start().
        if (player != null) {
            player.release();
        }
        if (path.contains("http://") || path.contains("https://")) {
            player = MediaPlayer.create(RadioLyApplication.getInstance2(), Uri.parse(path));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
        }
        player.start();
        player.setVolume(10.0f, 10.0f);
        playing = true;
        player.setOnCompletionListener(listener);
    }
}
