/*
 * Base proxy for a Binder interface that keeps the remote IBinder and the interface descriptor. A
 * subclass gets a request parcel already stamped with the descriptor, writes its arguments, then
 * sends it and reads the reply.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {
    private final String 刻槒唱镧詴;
    private final IBinder 肌緭;

    protected final Parcel 灞酞輀攼嵞漁綬迹() {
        Parcel data = Parcel.obtain();
        // Writing the descriptor first lets the receiving side check that the call is meant for
        // its interface.
        data.writeInterfaceToken(this.刻槒唱镧詴);
        return data;
    }

    // Sends the parcel as transaction code 1 and returns the reply; the request parcel is always recycled
    protected final Parcel 耣怳匮色紝参凵蛴纆勚躄(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags value 0 makes the call synchronous, so it blocks until the remote side
            // replies.
            this.肌緭.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // any results.
            reply.readException();
            // The caller owns the returned reply and must recycle it.
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected a(IBinder remote, String interfaceDescriptor) {
        this.肌緭 = remote;
        this.刻槒唱镧詴 = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.肌緭;
    }
}
