package com.zaltedex.smk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ISFTCheckout extends IInterface
{
  public abstract String requestData(String paramString)
    throws RemoteException;

  public abstract void registerCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException;

  public abstract void unregisterCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISFTCheckout
  {
    public Stub()
    {
      attachInterface(this, "com.zaltedex.smk.ISFTCheckout");
    }

    public static ISFTCheckout asInterface(IBinder paramIBinder)
    {
      ISFTCheckout localObject;
      if (paramIBinder == null)
      {
        localObject = null;
      }
      else
      {
        IInterface localIInterface = paramIBinder.queryLocalInterface("com.zaltedex.smk.ISFTCheckout");
        if ((localIInterface != null) && ((localIInterface instanceof ISFTCheckout)))
          localObject = (ISFTCheckout)localIInterface;
        else
          localObject = new SFTCheckoutProxy(paramIBinder);
      }
      return localObject;
    }

    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      boolean bool = true;
      switch (paramInt1)
      {
      case 1:
      {
        paramParcel1.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        String str = requestData(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        break;
      }
      case 2:
        paramParcel1.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        registerCallback(ICheckoutCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        break;
      case 3:
        paramParcel1.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        unregisterCallback(ICheckoutCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        break;
      case 1598968902:
        paramParcel2.writeString("com.zaltedex.smk.ISFTCheckout");
        break;
      default:
        bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        break;
      }
      return bool;
    }
  }
}
