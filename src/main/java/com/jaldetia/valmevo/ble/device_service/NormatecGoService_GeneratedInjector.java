/*
 * Method the component supplies so that Hilt_NormatecGoService.inject can inject a
 * NormatecGoService.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface NormatecGoService_GeneratedInjector {
  void injectNormatecGoService(NormatecGoService normatecGoService);
}
