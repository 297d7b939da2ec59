/*
 * Holds a Feature together with two routine-availability flags, its optional device, group and
 * model ids, and a favorite flag.
 */
package com.jaldetia.valmevo.ui.main.home.model

import com.jaldetia.valmevo.data.model.Feature

data class FeatureItem(
    val feature: Feature,
    val hasNormatecRoutine: Boolean,
    val hasValmevoXRoutine: Boolean,
    val deviceId: Int?,
    val deviceGroupId: Int?,
    val deviceModelNumber: Int?,
    val isFavoriteRoutine: Boolean = false,
)
