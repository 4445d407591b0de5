/*
 * Static constants fixed at class load: the version LibraryVersion reports for play-services-pal,
 * connect and request timeouts of 20 seconds each (20000 as int milliseconds), and a latency
 * budget built by zzagc.zza(150L).
 */
package pal;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.internal.pal.zzagc;

import java.util.concurrent.TimeUnit;

public abstract class PalConstants {
    static final String palVersion =
            LibraryVersion.getInstance().getVersion("play-services-pal");

    public static final int connectTimeoutMillis =
            (int) TimeUnit.SECONDS.toMillis(20L);

    public static final int requestTimeoutMillis =
            (int) TimeUnit.SECONDS.toMillis(20L);

    public static final zzagc latencyBudget = zzagc.zza(150L);

}
