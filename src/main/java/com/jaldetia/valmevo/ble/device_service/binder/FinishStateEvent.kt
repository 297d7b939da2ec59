/*
 * Gives both binder types one shared name that returns the event from their own finish().
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.common.ui.MutableLiveEvent

fun NormatecEliteServiceBinder.finishStateEvent(): MutableLiveEvent<Unit> =
    this.finish()

fun NormatecGoServiceBinder.finishStateEvent(): MutableLiveEvent<Unit> = finish()
