/*
 * Binder callback that receives the result of publishing status as a Bundle. The app subclasses
 * PublishStatusCallbackStub, implements onStatusPublished, and passes it to
 * EngageService.publishStatus, which writes it into the parcel.
 */
package engage.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.engage.zzb;
import com.google.android.gms.internal.engage.zzc;

public interface PublishStatusCallback extends IInterface {
    void onStatusPublished(Bundle response);

    abstract class PublishStatusCallbackStub extends zzb implements PublishStatusCallback{

        public PublishStatusCallbackStub() {
            // This descriptor must match the one the service uses for this callback, or incoming
            // calls will not be accepted.
            super("com.google.android.engage.protocol.IAppEngageServicePublishStatusCallback");
        }

        @Override // com.google.android.gms.internal.engage.zzb
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            if (i == 1) {
                Bundle bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                zzc.zzb(parcel);
                onStatusPublished(bundle);
                return true;
            }
            return false;
        }
    }
}
