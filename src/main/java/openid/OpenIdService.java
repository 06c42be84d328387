/*
 * Binder client interface for a remote OpenID service. Stub.asInterface returns the same-process
 * implementation when one is registered under the descriptor string. Otherwise it returns a Proxy
 * that marshals each call into parcels and sends it across processes.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    abstract class Stub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // A local object counts only if it implements OpenIdService; anything else is wrapped
            // like a remote binder.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdService)) {
                return new Proxy(iBinder);
            }
            return (OpenIdService) queryLocalInterface;
        }

        public static class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getId(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Write order must match the service's read order: the interface token first,
                    // then the three strings exactly as passed.
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Flag 0 makes the call synchronous, so the reply parcel is filled when
                    // transact returns.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, obtain2, 0);
                    // readException rethrows any exception the service wrote into the reply before
                    // the result string is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
