package com.zaltedex.smk;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ISFTCheckout extends IInterface
{
  public abstract String requestData(String paramString)
    throws RemoteException;

  public abstract void registerCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException;

  public abstract void unregisterCallback(ICheckoutCallback paramICheckoutCallback)
    throws RemoteException;
}
