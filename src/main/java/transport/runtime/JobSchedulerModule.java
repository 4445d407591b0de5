/*
 * Builds a new aa.d_2 from the context, event store and uploader on every createJobScheduler call.
 */
package transport.runtime;

import aa.x;

import android.content.Context;

import da.a_2;

abstract public class JobSchedulerModule {

    static x createJobScheduler(Context context, ba.d_2 eventStore, aa.f_2 uploader, a_2 clock) {
        return new aa.d_2(context, eventStore, uploader);
    }
}
