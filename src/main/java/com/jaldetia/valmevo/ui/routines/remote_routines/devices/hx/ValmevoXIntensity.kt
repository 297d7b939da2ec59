package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

/**
 * Intensity levels sent to HxServiceBinder.onTemperatureIntensityChange. 1 is the strongest,
 * matching the initial intensities and the slider positions of toSliderHotPosition and
 * toSliderColdPosition.
 */
object ValmevoXIntensity {
    const val MAX_INTENSITY = 1
    const val MID_INTENSITY = 2
    const val MIN_INTENSITY = 3
}

/**
 * The side of a temperature change, as the knob of HxServiceBinder.onTemperatureIntensityChange:
 * 1 is cold and 2 is hot, the values ValmevoXRangeSlider reports for its start and end thumbs.
 */
object NewStateTemperature {
    const val NEW_TEMPERATURE_COLD = 1
    const val NEW_TEMPERATURE_HOT = 2
}
