/*
 * Holds what the Discover screen renders as one immutable snapshot.
 */
package com.jaldetia.valmevo.ui.main.discover

import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Each list defaults to an empty persistent list, so the first render shows empty pagers before
 * data arrives.
 */
data class DiscoverViewState(
    val isRefreshing: Boolean = false,
    val features: ImmutableList<FeatureItem> = persistentListOf(),
    val advisors: ImmutableList<HealthAdvisor> = persistentListOf(),
    val devices: ImmutableList<MyDeviceItem> = persistentListOf(),
)
