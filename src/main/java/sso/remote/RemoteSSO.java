/*
 * Binder interface through which a remote single-sign-on service hands back a uid string and a
 * token string. Stub registers its descriptor when it is constructed. onTransact maps transaction
 * code 1 to getUid and code 2 to getToken, and a subclass supplies those two methods.
 */
package sso.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteSSO extends IInterface {

    public static abstract class Stub extends Binder implements RemoteSSO {

        public Stub() {
            // Registering the descriptor lets a caller in the same process get this object back
            // from queryLocalInterface instead of going through transactions.
            attachInterface(this, "com.sina.sso.RemoteSSO");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose leading descriptor does not match,
                    // so the caller must write it before anything else.
                    data.enforceInterface("com.sina.sso.RemoteSSO");
                    String _result = getUid();
                    // The no-exception header has to come before the string so that the reading
                    // side's readException passes before it reads the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.sina.sso.RemoteSSO");
                    String _result2 = getToken();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                // Answers with the descriptor and reads no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.sina.sso.RemoteSSO");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    String getToken();

    String getUid();
}
