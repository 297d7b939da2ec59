/*
 * Declares a single method that fills a VenomGoService instance's dependencies.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface VenomGoService_GeneratedInjector {
  void injectVenomGoService(VenomGoService venomGoService);
}
