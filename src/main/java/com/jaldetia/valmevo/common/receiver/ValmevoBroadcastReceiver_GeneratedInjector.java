package com.jaldetia.valmevo.common.receiver;

/**
 * Lets the component fill fields on an existing ValmevoBroadcastReceiver instance.
 */
public interface ValmevoBroadcastReceiver_GeneratedInjector {
  void injectValmevoBroadcastReceiver(ValmevoBroadcastReceiver valmevoBroadcastReceiver);
}
