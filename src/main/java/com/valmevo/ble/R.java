package com.valmevo.ble;

public final class R {
  private R() {}
}
