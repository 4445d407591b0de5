/*
 * Creates a Play services Task given a Context and an ExecutorService.
 */
package pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutorService;

public interface TaskCreator {
    Task create(Context context, ExecutorService executorService);
}
