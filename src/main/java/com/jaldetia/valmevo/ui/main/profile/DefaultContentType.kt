package com.jaldetia.valmevo.ui.main.profile

// Content type used when no contentType is given: every item gets null
public object DefaultContentType : (Any?) -> Any? {
  /**
   * Ignores the item, so every item shares one content type.
   */
  public override operator fun invoke(item: Any?): Any? {
    return null
  }
}
