package com.jaldetia.valmevo.ui.main.featuredvideo;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which FeaturedProVideoViewModel_HiltModules.KeyModule puts FeaturedProVideoViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class FeaturedProVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FeaturedProVideoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedProVideoViewModel";
}
