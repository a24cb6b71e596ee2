package com.zaltedex.smk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ISFTCheckout; the codes and write order must match the Stub.
 */
final class SFTCheckoutProxy
  implements ISFTCheckout
{
  private IBinder remote;

  SFTCheckoutProxy(IBinder remote)
  {
    this.remote = remote;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final void registerCallback(ICheckoutCallback callback)
    throws RemoteException
  {
    // Both parcels are recycled in finally, even when transact throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      // A null callback is sent as a null binder.
      IBinder binder = callback != null ? callback.asBinder() : null;
      data.writeStrongBinder(binder);
      // Flag 0 is a blocking call that waits for the reply.
      this.remote.transact(2, data, reply, 0);
      // Rethrows a remote exception before any result is read.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public final String requestData(String request)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      data.writeString(request);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      String str = reply.readString();
      return str;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public final void unregisterCallback(ICheckoutCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      IBinder binder = callback != null ? callback.asBinder() : null;
      data.writeStrongBinder(binder);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
