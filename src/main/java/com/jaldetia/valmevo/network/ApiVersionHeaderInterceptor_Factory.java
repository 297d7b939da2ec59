/*
 * Supplies ApiVersionHeaderInterceptor objects, which need no dependencies, through one shared
 * factory instance.
 */
package com.jaldetia.valmevo.network;

import dagger.internal.Factory;

public final class ApiVersionHeaderInterceptor_Factory implements Factory<ApiVersionHeaderInterceptor> {
  @Override
  public ApiVersionHeaderInterceptor get() {
    // Each get() builds a new interceptor. Only the factory is shared.
    return newInstance();
  }

  public static ApiVersionHeaderInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiVersionHeaderInterceptor newInstance() {
    return new ApiVersionHeaderInterceptor();
  }

  /**
   * The holder class defers creating the single factory until create() first reads INSTANCE,
   * relying on JVM class initialization to run it once.
   */
  private static final class InstanceHolder {
    private static final ApiVersionHeaderInterceptor_Factory INSTANCE = new ApiVersionHeaderInterceptor_Factory();
  }
}
