/*
 * Entry point a component implements to fill a BaseScannerService's fields.
 */
package com.jaldetia.valmevo.ble.core;

public interface BaseScannerService_GeneratedInjector {
  void injectBaseScannerService(BaseScannerService baseScannerService);
}
