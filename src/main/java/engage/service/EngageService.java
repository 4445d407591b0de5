/*
 * Binder client interface for an app engagement service with four calls: publish clusters, delete
 * clusters, publish status and check availability. Each call sends a request Bundle plus a
 * callback binder. EngageServiceStub.asInterface turns an IBinder into an EngageService, and
 * EngageServiceProxy writes each call into a Parcel and transacts it under the service descriptor.
 * Results come back through the stub of the matching callback interface.
 */
package engage.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.engage.zza;
import com.google.android.gms.internal.engage.zzb;
import com.google.android.gms.internal.engage.zzc;

public interface EngageService extends IInterface {
    void publishClusters(Bundle request, PublishClustersCallback callback) throws RemoteException;

    void deleteClusters(Bundle request, DeleteClustersCallback callback) throws RemoteException;

    void publishStatus(Bundle request, PublishStatusCallback callback) throws RemoteException;

    void checkAvailability(Bundle request, AvailableCallback callback) throws RemoteException;

    public abstract static class EngageServiceStub extends zzb implements EngageService {

        /**
         * Returns null for a null binder. If the binder lives in this process and already
         * implements EngageService, it returns that local object. Otherwise it returns a new proxy
         * that forwards each call across processes.
         */
        public static EngageService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.google.android.engage.protocol.IAppEngageService");
            if (iInterface instanceof EngageService) {
                return (EngageService) iInterface;
            }
            return new EngageServiceProxy(binder);
        }

        protected EngageServiceStub() {
            super(null);
        }

        public static class EngageServiceProxy extends zza implements EngageService {

            /**
             * Every transaction from this proxy is sent under the IAppEngageService descriptor
             * that it passes to zza.
             */
            EngageServiceProxy(IBinder binder) {
                super(binder, "com.google.android.engage.protocol.IAppEngageService");
            }

            @Override
            public void publishClusters(Bundle request, PublishClustersCallback callback) throws RemoteException {
                // The request Bundle is written before the callback binder, and the service must
                // read them in that same order.
                Parcel parcel = zza();
                zzc.zzc(parcel, request);
                zzc.zzd(parcel, callback);
                // Transaction codes are publishClusters 1, deleteClusters 2, checkAvailability 3
                // and publishStatus 4. They do not follow the declaration order in this interface,
                // so renumbering them to match it would call the wrong remote methods.
                zzb(1, parcel);
            }

            @Override
            public void deleteClusters(Bundle request, DeleteClustersCallback callback) throws RemoteException {
                Parcel parcel = zza();
                zzc.zzc(parcel, request);
                zzc.zzd(parcel, callback);
                zzb(2, parcel);
            }

            @Override
            public void publishStatus(Bundle request, PublishStatusCallback callback) throws RemoteException {
                Parcel parcel = zza();
                zzc.zzc(parcel, request);
                zzc.zzd(parcel, callback);
                zzb(4, parcel);
            }

            @Override
            public void checkAvailability(Bundle request, AvailableCallback callback) throws RemoteException {
                Parcel parcel = zza();
                zzc.zzc(parcel, request);
                zzc.zzd(parcel, callback);
                zzb(3, parcel);
            }
        }
    }
}
