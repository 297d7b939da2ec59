/*
 * Method the component supplies so that Hilt_HxService.inject can fill an HxService's fields.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface HxService_GeneratedInjector {
  void injectHxService(HxService hxService);
}
