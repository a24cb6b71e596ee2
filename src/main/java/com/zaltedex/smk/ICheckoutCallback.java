package com.zaltedex.smk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for result callbacks; the descriptor string must match on both sides.
 */
public abstract interface ICheckoutCallback extends IInterface
{
  public abstract void onResult(String token, String result, int code, Bundle extra)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ICheckoutCallback
  {
    /**
     * Registering the descriptor lets queryLocalInterface return this object inside the same
     * process.
     */
    public Stub()
    {
      attachInterface(this, "com.zaltedex.smk.ICheckoutCallback");
    }

    /**
     * Returns null for null, the object itself within the same process, and otherwise a proxy.
     */
    public static ICheckoutCallback asInterface(IBinder binder)
    {
      ICheckoutCallback callback;
      if (binder == null)
      {
        callback = null;
      }
      else
      {
        IInterface iin = binder.queryLocalInterface("com.zaltedex.smk.ICheckoutCallback");
        if ((iin != null) && ((iin instanceof ICheckoutCallback)))
          callback = (ICheckoutCallback)iin;
        else
          callback = new CheckoutCallbackProxy(binder);
      }
      return callback;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean bool = true;
      switch (code)
      {
      // Reads token, result and code, then a presence flag before the Bundle. The sender must
      // write them in that order.
      case 1:
      {
        data.enforceInterface("com.zaltedex.smk.ICheckoutCallback");
        String str1 = data.readString();
        String str2 = data.readString();
        int i = data.readInt();
        Bundle extra;
        if (data.readInt() != 0)
          extra = Bundle.CREATOR.createFromParcel(data);
        else
          extra = null;
        onResult(str1, str2, i, extra);
        reply.writeNoException();
        // Writes the Bundle back after onResult, so changes made to extra reach the caller.
        if (extra != null)
        {
          reply.writeInt(1);
          // 1 is PARCELABLE_WRITE_RETURN_VALUE.
          extra.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        break;
      }
      // IBinder.INTERFACE_TRANSACTION: the reply is the descriptor.
      case 1598968902:
        reply.writeString("com.zaltedex.smk.ICheckoutCallback");
        break;
      default:
        bool = super.onTransact(code, data, reply, flags);
        break;
      }
      return bool;
    }
  }
}
