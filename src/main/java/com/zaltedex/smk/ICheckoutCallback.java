package com.zaltedex.smk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ICheckoutCallback extends IInterface
{
  public abstract void onResult(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
    throws RemoteException;
}
