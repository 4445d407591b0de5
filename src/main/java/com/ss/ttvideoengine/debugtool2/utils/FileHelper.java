/*
 * Appends snapshots of debug info rows to a log file under the app's files directory and does the
 * writing on a background thread. init must run first to set and create the directory. saveInfo
 * checks state on the caller's thread and hands the write to a single-thread executor. There,
 * saveFile reports success or failure to the listener. A request that arrives while a write is
 * running returns with no callback. release stops the executor, and saveInfo builds a new one on
 * its next call.
 */
package com.ss.ttvideoengine.debugtool2.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileHelper {
    public interface SaveInfoListener {
        void onResult(boolean success);
    }

    private static final String DIR = "engine_debug_info";
    private static final String FILE_NAME = "debug_info.log";
    private static final FileHelper sInstance = new FileHelper();

    /**
     * Written by saveFile on the executor thread and read by saveInfo on the caller's thread,
     * hence volatile.
     */
    private volatile boolean mRunning;
    private ExecutorService mExecutor;
    private String sDirPath;
    private File mDir;
    /**
     * Stays empty until the first save starts, so getLogPath returns "" before then.
     */
    private String sFilePath = "";
    private FileOutputStream mFos;

    private FileHelper() {

    }

    public static FileHelper getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        if(context == null) return;
        sDirPath = context.getFilesDir().getAbsolutePath() + File.separator + DIR;
        if(TextUtils.isEmpty(sDirPath)) {
            return;
        }
        mDir = new File(sDirPath);
        mDir.mkdirs();
    }

    public synchronized void release() {
        if(mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private void saveFile(List<DebugInfo> infos, SaveInfoListener listener) {
        try {
            mRunning = true;
            File file = new File(sDirPath, FILE_NAME);
            sFilePath = file.getAbsolutePath();
            // Opened in append mode. Each save adds one block: a blank line, the current time,
            // then one name:value line per row, with a null value written as empty.
            mFos = new FileOutputStream(file, true);
            String timeStr = Utils.timestamp2Date(System.currentTimeMillis());
            mFos.write(("\n" + timeStr +"\n").getBytes());

            for(DebugInfo info: infos) {
                String value = info.getValue();
                if(value == null) value = "";
                mFos.write((info.getName() + ":" + value +"\n").getBytes());
            }
            listener.onResult(true);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onResult(false);
        } finally {
            if(mFos != null) {
                try {
                    mFos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mFos = null;
            }
            mRunning = false;
        }
    }

    public String getLogPath() {
        return sFilePath;
    }

    /**
     * 保存信息到文件
     */
    public synchronized void saveInfo(List<DebugInfo> infos, SaveInfoListener listener) {
        // Without a successful init there is no directory, and the call returns without notifying
        // the listener.
        if(mDir == null) return;
        if(mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor();
        }

        if(mRunning) return;

        if(infos == null) {
            listener.onResult(false);
            return;
        }

        if(!mDir.exists()) {
            if(!mDir.mkdirs()) {
                listener.onResult(false);
                return;
            }
        }

        mExecutor.execute(() -> saveFile(infos, listener));
    }


}
