/*
 * Method the component supplies so that Hilt_NormatecEliteService.inject can inject a
 * NormatecEliteService.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface NormatecEliteService_GeneratedInjector {
  void injectNormatecEliteService(NormatecEliteService normatecEliteService);
}
