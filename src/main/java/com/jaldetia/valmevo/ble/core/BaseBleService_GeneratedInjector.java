/*
 * Hilt_BaseBleService casts its component to this type to inject the service.
 */
package com.jaldetia.valmevo.ble.core;

public interface BaseBleService_GeneratedInjector {
  void injectBaseBleService(BaseBleService baseBleService);
}
