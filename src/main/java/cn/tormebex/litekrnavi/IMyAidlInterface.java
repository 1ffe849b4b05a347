/*
 * Defines a Binder interface with one call, getName, that returns a string across process
 * boundaries. A service subclasses Stub and implements getName, and onTransact unpacks incoming
 * calls and writes the result into the reply parcel. asInterface gives a caller either the Stub
 * itself, when it lives in the same process, or a Proxy that packs each call into parcels and
 * sends it with transact. Both sides must agree on DESCRIPTOR and on the transaction code.
 */
package cn.tormebex.litekrnavi;

import android.os.RemoteException;

public interface IMyAidlInterface extends android.os.IInterface {

    String getName() throws RemoteException;

    abstract class Stub extends android.os.Binder implements IMyAidlInterface {

        private static final java.lang.String DESCRIPTOR = "cn.tormebex.litekrnavi.IMyAidlInterface";

        /**
         * Proxy sends this code and onTransact matches on it, so a client and a service built with
         * different values would not recognise each other's calls.
         */
        static final int TRANSACTION_getName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can hand it straight to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an cn.tormebex.litekrnavi.IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IMyAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local Stub, so same-process calls skip parceling;
            // otherwise a Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMyAidlInterface))) {
                return ((IMyAidlInterface) iin);
            }
            return new IMyAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getName: {
                    // Checks the token that Proxy writes with writeInterfaceToken and rejects
                    // calls that carry another interface's token.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getName();
                    // Must come before the string, because Proxy calls readException before
                    // readString and reads the fields in order.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMyAidlInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getName() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
