package async;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import payment.bridge.Callback;

/**
 * Wraps callback-style work as an Rx Completable, to be run on a background scheduler: the work
 * completes when it calls onSuccess and fails when it calls onFailure.
 */
public final class BackgroundExecutor {

    /** Work that reports its end through the callback. */
    public interface Task {
        void run(Callback callback);
    }

    private BackgroundExecutor() {
    }

    public static Completable create(Task task) {
        return Completable.create(emitter -> task.run(new Callback() {
            @Override
            public void onSuccess() {
                emitter.onComplete();
            }

            @Override
            public void onFailure() {
                emitter.tryOnError(new IllegalStateException("background task failed"));
            }
        }));
    }

    public static Completable fromTask(Task task) {
        return create(task);
    }

    public static Completable fromAction(Action action) {
        return Completable.fromAction(action);
    }
}
