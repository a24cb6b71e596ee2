package com.zaltedex.smk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class CheckoutCallbackProxy
  implements ICheckoutCallback
{
  private IBinder remote;

  CheckoutCallbackProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final void onResult(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zaltedex.smk.ICheckoutCallback");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeInt(paramInt);
      if (paramBundle != null)
      {
        localParcel1.writeInt(1);
        paramBundle.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      if (localParcel2.readInt() != 0)
        paramBundle.readFromParcel(localParcel2);
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
