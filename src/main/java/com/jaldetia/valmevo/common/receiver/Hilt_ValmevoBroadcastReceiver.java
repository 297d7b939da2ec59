package com.jaldetia.valmevo.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt gives ValmevoBroadcastReceiver: onReceive injects its fields from the app's component first,
 * so the subclass calls super.onReceive before using them.
 */
public abstract class Hilt_ValmevoBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((ValmevoBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectValmevoBroadcastReceiver(UnsafeCasts.<ValmevoBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
