package com.jaldetia.valmevo.ui.main.profile

// Maps a list index to the content type of the item at that index
public class ItemContentTypeLookup(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any>,
) : (Int) -> Any? {
  /**
   * i must be a valid index into items, or this throws.
   */
  public override operator fun invoke(i: Int): Any? {
    return contentType(items[i])
  }
}
