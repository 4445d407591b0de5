/*
 * Binder callback that receives the service's availability answer as a Bundle. The app subclasses
 * AvailableCallbackStub, implements onAvailabilityResult, and passes it to
 * EngageService.checkAvailability, which writes it into the outgoing parcel.
 */
package engage.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.engage.zzb;
import com.google.android.gms.internal.engage.zzc;

public interface AvailableCallback extends IInterface {

    void onAvailabilityResult(Bundle response);

    abstract class AvailableCallbackStub extends zzb implements AvailableCallback{

         /**
          * This descriptor must match the one the service uses for this callback, or incoming
          * calls will not be accepted.
          */
         public AvailableCallbackStub() {
            super("com.google.android.engage.protocol.IAppEngageServiceAvailableCallback");
        }

        @Override // com.google.android.gms.internal.engage.zzb
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            if (i == 1) {
                Bundle bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                zzc.zzb(parcel);
                onAvailabilityResult(bundle);
                return true;
            }
            return false;
        }
    }
}
