package com.zaltedex.smk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class CheckoutCallbackProxy
  implements ICheckoutCallback
{
  private IBinder remote;

  CheckoutCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final void onResult(String token, String result, int code, Bundle extra)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.zaltedex.smk.ICheckoutCallback");
      data.writeString(token);
      data.writeString(result);
      data.writeInt(code);
      if (extra != null)
      {
        data.writeInt(1);
        extra.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      if (reply.readInt() != 0)
        extra.readFromParcel(reply);
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
