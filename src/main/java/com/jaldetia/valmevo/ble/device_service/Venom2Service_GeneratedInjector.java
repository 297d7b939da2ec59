/*
 * Declares a single method that fills a Venom2Service instance's dependencies.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface Venom2Service_GeneratedInjector {
  void injectVenom2Service(Venom2Service venom2Service);
}
