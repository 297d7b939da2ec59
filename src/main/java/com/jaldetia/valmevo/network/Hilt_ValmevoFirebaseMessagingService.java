/*
 * Base service that lazily creates one ServiceComponentManager per instance and uses its component
 * to inject the subclass once, from onCreate. componentManager() builds the manager with
 * double-checked locking, generatedComponent() reads through it, and inject() casts the component
 * to the generated injector.
 */
package com.jaldetia.valmevo.network;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt gives ValmevoFirebaseMessagingService: it owns the service component and injects the
 * service's fields in onCreate, before any event reaches onNewToken or onMessageReceived.
 */
public abstract class Hilt_ValmevoFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the unlocked read in componentManager() see a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ValmevoFirebaseMessagingService() {
    super();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so injected fields are set before the base class's own setup.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Once the flag is set, later calls do nothing.
    if (!injected) {
      injected = true;
      ((ValmevoFirebaseMessagingService_GeneratedInjector) this.generatedComponent()).injectValmevoFirebaseMessagingService(UnsafeCasts.<ValmevoFirebaseMessagingService>unsafeCast(this));
    }
  }
}
