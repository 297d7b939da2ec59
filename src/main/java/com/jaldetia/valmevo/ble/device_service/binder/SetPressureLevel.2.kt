package com.jaldetia.valmevo.ble.device_service.binder

suspend fun NormatecGoServiceBinder.setPressureLevel(value: Int) {
    // Does nothing without a local controller; value is passed unchecked.
    getLocalControllerDevice()?.writePressure(value)
}
