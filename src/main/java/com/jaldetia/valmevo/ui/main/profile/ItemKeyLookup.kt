package com.jaldetia.valmevo.ui.main.profile

// Maps a list index to the key of the item at that index
public class ItemKeyLookup(
  private val key: (Any?) -> Any,
  private val items: List<Any>,
) : (Int) -> Any {
  /**
   * i must be a valid index into items, or this throws.
   */
  public override operator fun invoke(i: Int): Any {
    return key(items[i])
  }
}
