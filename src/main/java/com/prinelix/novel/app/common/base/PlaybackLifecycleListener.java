/*
 * Declares four no-argument callbacks for playback start, stop, pause and resume.
 */
package com.prinelix.novel.app.common.base;

public interface PlaybackLifecycleListener {

    void onStart();

    void onStop();

    void onPaused();

    void onResumed();

}
