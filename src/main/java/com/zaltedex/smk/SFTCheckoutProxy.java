package com.zaltedex.smk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SFTCheckoutProxy
  implements ISFTCheckout
{
  private IBinder remote;

  SFTCheckoutProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final void registerCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      IBinder localIBinder = paramICheckoutCallback != null ? paramICheckoutCallback.asBinder() : null;
      localParcel1.writeStrongBinder(localIBinder);
      this.remote.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final String requestData(String paramString)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      localParcel1.writeString(paramString);
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      String str = localParcel2.readString();
      return str;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  public final void unregisterCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.zaltedex.smk.ISFTCheckout");
      IBinder localIBinder = paramICheckoutCallback != null ? paramICheckoutCallback.asBinder() : null;
      localParcel1.writeStrongBinder(localIBinder);
      this.remote.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
