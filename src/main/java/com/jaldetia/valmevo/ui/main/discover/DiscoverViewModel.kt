/*
 * Builds the Discover screen state from features, routines, devices, favorite routines, the user
 * and health advisors, then turns them into feature cards, an advisor list and a device list. Each
 * source is wrapped with withRefresh and handleResourceErrors from the base class, and
 * pleaseRefresh is called to ask for a reload. The three derived flows are merged into a
 * DiscoverViewState that is shared while the screen is subscribed, starting from an empty default.
 * Favorite toggles call the repository and request a refresh on success. A lost network connection
 * fires a one-shot navigate-to-home event.
 */
package com.jaldetia.valmevo.ui.main.discover

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.extensions.isValmevoXRoutine
import com.jaldetia.valmevo.common.extensions.isNormatecRoutine
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.FeatureRepository
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val featureRepository: FeatureRepository,
    private val workoutRepository: WorkoutRepository,
    private val deviceRepository: DeviceRepository,
    private val healthAdvisorRepository: HealthAdvisorRepository,
    private val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    private val userRepository: UserRepository,
    private val analytics: UserAnalytics,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
) : BaseViewModel() {

    private val favoriteRoutines = withRefresh(favoriteRoutinesRepository::getAllFavorites).handleResourceErrors()

    private val allFeatures = withRefresh(featureRepository::getFeatures).handleResourceErrors()
    private val allRoutines = withRefresh(workoutRepository::getAllRoutines).handleResourceErrors()
    private val allDevices = withRefresh(deviceRepository::getAll).handleResourceErrors()
    private val sharedUser = withRefresh(userRepository::getUser).handleResourceErrors()

    /**
     * Hidden advisors are dropped and the rest are ordered by ascending order.
     */
    private val advisors = withRefresh(healthAdvisorRepository::getAllAdvisors).handleResourceErrors()
        .map {
            it
                .filter { advisor -> advisor.isVisible }
                .sortedBy { advisor -> advisor.order }
        }

    /**
     * Keeps only routines that some feature points to, using a hash set of routine ids for
     * membership. For example, features with routineIds 3, null and 7 give {3, 7}, so routines 1,
     * 3 and 7 reduce to 3 and 7.
     */
    private val sharedFeatureRoutines = combine(allRoutines, allFeatures) { routines, features ->
        val featureRoutinesIds = features.mapNotNull { feature -> feature.routineId }.toHashSet()
        routines.filter { routine -> routine.id in featureRoutinesIds }
    }

    private val _navigateToHome = MutableLiveEvent<Unit>()
    val navigateToHome: LiveEvent<Unit> = _navigateToHome

    /**
     * combine waits until all five sources have emitted once, then recomputes on any later
     * emission. A feature whose isVisible is null is treated like false, and only WORKOUT, VIDEO
     * and HHA types are kept.
     */
    private val features = combine(
        allFeatures,
        sharedFeatureRoutines,
        allDevices,
        favoriteRoutines,
        sharedUser,
    ) { features, routines, devices, favoriteRoutines, user ->
        val devicesMap = devices.associateBy(Device::id)
        val routinesMap = routines.associateBy(Workout::id)
        val favoriteRoutinesIds = favoriteRoutines.map { it.routineId }
        features
            .filter { feature ->
                feature.isVisible == true &&
                    (
                        feature.type == FeatureType.WORKOUT ||
                            feature.type == FeatureType.VIDEO ||
                            feature.type == FeatureType.HHA
                        )
            }
            .sortedBy { feature -> feature.order }
            .map { feature ->
                val relatedRoutine = feature.routineId?.let(routinesMap::get)
                // The favorite check is made against the resolved routine's id, so a feature whose
                // routineId has no matching routine gets a null id here.
                val isFavorite = favoriteRoutinesIds.contains(relatedRoutine?.id)
                // Prefer the user's own devices; otherwise take the lowest-ordered device of the routine
                val deviceWithGroupId = relatedRoutine?.deviceIds?.let { deviceIds ->
                    val userIntersection = deviceIds.intersect(user.deviceIds.toSet())
                    // If the routine lists devices [4, 9] and the user owns [9, 12], the
                    // candidates are {9}. If the user owns neither, both 4 and 9 remain
                    // candidates.
                    val potentialDeviceIds = userIntersection.ifEmpty { deviceIds }
                    // Ids with no matching device are dropped. If none resolve, the result is null
                    // and the device id, group id and model number below stay null.
                    val potentialDevices = potentialDeviceIds.mapNotNull { devicesMap[it] }
                    val ascDevices = potentialDevices.sortedBy { device -> device.order }
                    ascDevices.firstOrNull()
                }
                // A feature with no related routine gets false for both routine flags.
                FeatureItem(
                    feature = feature,
                    hasNormatecRoutine = relatedRoutine?.isNormatecRoutine(devicesMap) ?: false,
                    hasValmevoXRoutine = relatedRoutine?.isValmevoXRoutine(devicesMap) ?: false,
                    deviceId = deviceWithGroupId?.id,
                    deviceGroupId = deviceWithGroupId?.groupId,
                    deviceModelNumber = deviceWithGroupId?.modelNumber,
                    isFavoriteRoutine = isFavorite
                )
            }
    }

    /**
     * The first list holds visible devices outside the user's deviceIds, flagged true. The second
     * holds visible devices the user has, flagged false. In each list, distinctBy keeps the first
     * device per name in source order before sorting. Because duplicates are removed per list, the
     * same name can still appear in both lists.
     */
    private val deviceList = combine(allDevices, sharedUser) { devices, user ->
        val ownedDevices = devices
            .filter { device -> device.id !in user.deviceIds && device.isVisible }
            .distinctBy(Device::name)
            .sortedBy { device -> device.order }
            .map { device ->
                MyDeviceItem(
                    device.id,
                    device.name,
                    device.category,
                    device.imageUrl,
                    device.requiresConnection,
                    true,
                    device.shopUrl
                )
            }

        val myDevices = devices
            .filter { device -> device.id in user.deviceIds && device.isVisible }
            .distinctBy(Device::name)
            .sortedBy { device -> device.order }
            .map { device ->
                MyDeviceItem(
                    device.id,
                    device.name,
                    device.category,
                    device.imageUrl,
                    device.requiresConnection,
                    false,
                    device.shopUrl
                )
            }

        // Devices the user does not have come before the user's own devices.
        ownedDevices + myDevices
    }

    /**
     * WhileSubscribed(5000) keeps the upstream flows running for 5 seconds after the last
     * subscriber leaves, so a quick resubscription does not restart them.
     */
    val state = combine(features, advisors, deviceList) { features, advisors, devices ->
        DiscoverViewState(
            features = features.toPersistentList(),
            advisors = advisors.toPersistentList(),
            devices = devices.toPersistentList()
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        DiscoverViewState()
    )

    init {
        // Go back to home once the network connection is lost
        viewModelScope.launch {
            // distinctUntilChanged runs before the filter, so each disconnect that follows a
            // reconnect navigates again.
            networkConnectivityWatcher.networkConnectionStatus
                .distinctUntilChanged()
                .filter { status ->
                    status == NetworkConnectionStatus.Disconnected
                }
                .collectLatest {
                    _navigateToHome.trigger(Unit)
                }
        }
    }

    fun onRefresh() {
        pleaseRefresh()
    }

    /**
     * isFavorite is the routine's current state: false adds the routine to favorites and true
     * removes it. A successful change requests a refresh so the favorites flow and feature cards
     * reload. A failure is shown as an error message instead.
     */
    fun toggleFavoriteRoutine(routineId: Int, isFavorite: Boolean) {
        viewModelScope.launch {
            val result = if (!isFavorite) {
                favoriteRoutinesRepository.addToFavorite(routineId)
            } else {
                favoriteRoutinesRepository.deleteFromFavorites(routineId)
            }
            if (result is Try.Success) {
                pleaseRefresh()
            }
            if (result is Try.Failure) {
                showError(result.error.toMessage())
            }
        }
    }

    /**
     * Only reports the browsed device to analytics; no state changes.
     */
    fun onBrowseItem(item: MyDeviceItem) {
        analytics.browseProduct(item)
    }
}
