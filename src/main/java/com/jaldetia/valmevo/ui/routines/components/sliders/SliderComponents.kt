/*
 * Names the thumb and the track as the parts of a slider.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

private enum class SliderComponents {
    THUMB,
    TRACK
}
