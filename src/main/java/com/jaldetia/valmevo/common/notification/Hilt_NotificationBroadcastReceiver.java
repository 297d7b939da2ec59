package com.jaldetia.valmevo.common.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt gives NotificationBroadcastReceiver: onReceive injects its fields from the app's component first,
 * so the subclass calls super.onReceive before using them.
 */
public abstract class Hilt_NotificationBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotificationBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationBroadcastReceiver(UnsafeCasts.<NotificationBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
