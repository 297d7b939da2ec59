/*
 * Declares one method that takes a ValmevoFirebaseMessagingService for member injection.
 */
package com.jaldetia.valmevo.network;

public interface ValmevoFirebaseMessagingService_GeneratedInjector {
  void injectValmevoFirebaseMessagingService(ValmevoFirebaseMessagingService valmevoFirebaseMessagingService);
}
