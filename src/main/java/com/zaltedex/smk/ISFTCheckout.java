package com.zaltedex.smk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service interface. Codes 1, 2 and 3 must match those used by SFTCheckoutProxy.
 */
public abstract interface ISFTCheckout extends IInterface
{
  public abstract String requestData(String request)
    throws RemoteException;

  public abstract void registerCallback(ICheckoutCallback callback)
    throws RemoteException;

  public abstract void unregisterCallback(ICheckoutCallback callback)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISFTCheckout
  {
    public Stub()
    {
      attachInterface(this, "com.zaltedex.smk.ISFTCheckout");
    }

    /**
     * Returns null for null, the object itself within the same process, and otherwise
     * SFTCheckoutProxy.
     */
    public static ISFTCheckout asInterface(IBinder binder)
    {
      ISFTCheckout checkout;
      if (binder == null)
      {
        checkout = null;
      }
      else
      {
        IInterface iin = binder.queryLocalInterface("com.zaltedex.smk.ISFTCheckout");
        if ((iin != null) && ((iin instanceof ISFTCheckout)))
          checkout = (ISFTCheckout)iin;
        else
          checkout = new SFTCheckoutProxy(binder);
      }
      return checkout;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean bool = true;
      switch (code)
      {
      case 1:
      {
        data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        String str = requestData(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        break;
      }
      // A null binder gives a null callback here.
      case 2:
        data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        registerCallback(ICheckoutCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case 3:
        data.enforceInterface("com.zaltedex.smk.ISFTCheckout");
        unregisterCallback(ICheckoutCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case 1598968902:
        reply.writeString("com.zaltedex.smk.ISFTCheckout");
        break;
      default:
        bool = super.onTransact(code, data, reply, flags);
        break;
      }
      return bool;
    }
  }
}
