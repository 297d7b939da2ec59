/*
 * Declares the method a Dagger component implements to inject dependencies into an
 * EntryActivityNew.
 */
package com.jaldetia.valmevo.ui.onboarding_new;

public interface EntryActivityNew_GeneratedInjector {
  void injectEntryActivityNew(EntryActivityNew entryActivityNew);
}
