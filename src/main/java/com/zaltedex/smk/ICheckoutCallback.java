package com.zaltedex.smk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ICheckoutCallback extends IInterface
{
  public abstract void onResult(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ICheckoutCallback
  {
    public Stub()
    {
      attachInterface(this, "com.zaltedex.smk.ICheckoutCallback");
    }

    public static ICheckoutCallback asInterface(IBinder paramIBinder)
    {
      ICheckoutCallback localObject;
      if (paramIBinder == null)
      {
        localObject = null;
      }
      else
      {
        IInterface localIInterface = paramIBinder.queryLocalInterface("com.zaltedex.smk.ICheckoutCallback");
        if ((localIInterface != null) && ((localIInterface instanceof ICheckoutCallback)))
          localObject = (ICheckoutCallback)localIInterface;
        else
          localObject = new CheckoutCallbackProxy(paramIBinder);
      }
      return localObject;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      boolean bool = true;
      switch (paramInt1)
      {
      case 1:
      {
        paramParcel1.enforceInterface("com.zaltedex.smk.ICheckoutCallback");
        String str1 = paramParcel1.readString();
        String str2 = paramParcel1.readString();
        int i = paramParcel1.readInt();
        Bundle localBundle;
        if (paramParcel1.readInt() != 0)
          localBundle = Bundle.CREATOR.createFromParcel(paramParcel1);
        else
          localBundle = null;
        onResult(str1, str2, i, localBundle);
        paramParcel2.writeNoException();
        if (localBundle != null)
        {
          paramParcel2.writeInt(1);
          localBundle.writeToParcel(paramParcel2, 1);
        }
        else
        {
          paramParcel2.writeInt(0);
        }
        break;
      }
      case 1598968902:
        paramParcel2.writeString("com.zaltedex.smk.ICheckoutCallback");
        break;
      default:
        bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        break;
      }
      return bool;
    }
  }
}
