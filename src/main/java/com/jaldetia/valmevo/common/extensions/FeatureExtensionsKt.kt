/*
 * Picks a feature's button label resource by its type. HHA and PRO share the view-all text, and
 * any new FeatureType needs a branch in this when expression.
 */
package com.jaldetia.valmevo.common.extensions

import androidx.annotation.StringRes

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.Feature
import com.jaldetia.valmevo.data.model.FeatureType

@StringRes
fun Feature.buttonText() = when (type) {
    FeatureType.HHA -> R.string.Home__jump_back_in_view_all
    FeatureType.PRO -> R.string.Home__jump_back_in_view_all
    FeatureType.VIDEO -> R.string.Discover__watch
    FeatureType.WORKOUT -> R.string.discover_start_now
}
