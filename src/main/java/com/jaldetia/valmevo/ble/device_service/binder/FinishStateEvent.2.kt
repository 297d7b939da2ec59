package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.common.ui.MutableLiveEvent

/**
 * Returns the binder's finish event to observe or post.
 */
fun NormatecGoServiceBinder.finishStateEvent(): MutableLiveEvent<Unit> = finish()
