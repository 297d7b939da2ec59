package com.jaldetia.valmevo.ui.main.featuredvideo;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which FeaturedHealthVideoViewModel_HiltModules.KeyModule puts FeaturedHealthVideoViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class FeaturedHealthVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FeaturedHealthVideoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedHealthVideoViewModel";
}
