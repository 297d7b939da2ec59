/*
 * Sends analytics events through the generated ampli object and adds device names and categories
 * from a cached device list to the device events. Every event method returns at once and does its
 * work in a coroutine on the injected scope with Dispatchers.IO, so events from separate calls may
 * reach ampli in any order. Device lookups go through getDevices, which loads the repository list,
 * waits a bounded time and falls back to an empty list. All methods share the cache and its loaded
 * flag. Callers set the source view and component values, and each exercise event reads them when
 * it is built.
 */
package com.jaldetia.valmevo.network.user_analytics

import android.content.Context
import android.icu.util.Calendar
import com.amplitude.ampli.Ampli
import com.amplitude.ampli.DeviceConnectionCompleted
import com.amplitude.ampli.ExerciseEnded
import com.amplitude.ampli.ExerciseStarted
import com.amplitude.ampli.ExerciseViewed
import com.amplitude.ampli.Identify
import com.amplitude.ampli.LoadOptions
import com.amplitude.ampli.SignedIn
import com.amplitude.ampli.ampli
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.common.extensions.toAnalyticsDate
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Sport
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.data.repo.SportRepository
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The scope defaults to GlobalScope, so event coroutines are not tied to any screen lifecycle, and
 * this class never cancels them.
 */
class UserAnalyticsImpl @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val userDao: UserDao,
    private val deviceRepository: DeviceRepository,
    private val sportRepository: SportRepository,
    val coroutineScope: CoroutineScope = GlobalScope
) : UserAnalytics {

    /**
     * Written only in loadDevices, always just before devicesLoaded becomes true. Readers check
     * the flag first, so the list is never read uninitialised.
     */
    @Volatile
    private lateinit var devices: List<Device>
    @Volatile
    private var devicesLoaded = false

    /**
     * Source view and component used by exercise events until the setters change them. HOME and
     * QUICK_START are the starting values.
     */
    private var currentSourceViewData = SourceViewData.HOME
    private var currentSourceComponentData = SourceComponentData.QUICK_START

    /**
     * Runs at construction, so the production environment is loaded before any event method of
     * this instance can send.
     */
    init {
        Timber.d("Amplitude init")
        initializeAnalytics(false)
    }

    /**
     * Collects the repository device flow until it completes or its job is cancelled. Only a
     * Success emission fills the cache. Loading and Failure emissions are just logged and leave
     * the cache and flag unchanged.
     */
    private suspend fun loadDevices() = deviceRepository.getAll(false)
        .onCompletion {
        }.collect {
            if (it is Resource.Success) {
                val devices = it.data
                Timber.d("Amplitude devices loaded")
                // The list must be stored before the flag is raised, because getDevices reads
                // devices as soon as it sees devicesLoaded true.
                this.devices = devices
                devicesLoaded = true
            }
            if (it is Resource.Loading) {
                val devices = it.data
                Timber.d("Amplitude devices LOADING")
            }
            if (it is Resource.Failure) {
                val error = it.error
                Timber.d("Amplitude devices ERROR " + error.message)
            }
        }

    // Waits up to ten 200 ms rounds for the device list before giving up
    private suspend fun getDevices(): List<Device> {
        // Once a load has succeeded, later calls return the cached list at once. Until then, each
        // caller that finds the flag false launches its own loader, so concurrent events can start
        // several loads.
        if (!devicesLoaded) {
            Timber.d("Amplitude loading devices")
            // The loader runs on coroutineScope, not as a child of the caller, so it has to be
            // cancelled explicitly below.
            val job = coroutineScope.launch { loadDevices() }
            var waitTime = 10
            // The flag is checked only after each delay, so even an instant load costs 200 ms, and
            // a complete miss costs about 2 s.
            while (waitTime > 0) {
                Timber.d("Amplitude waiting for devices")
                delay(200)
                if (devicesLoaded) break
                waitTime -= 1
            }
            // Stops collecting whether or not the list arrived, so later repository updates do not
            // refresh the cache.
            job.cancelAndJoin()
            if (!devicesLoaded) {
                Timber.d("Amplitude error loading devices")
                // On timeout, callers get an empty list, their lookups find no device, and names
                // fall back to empty strings. The next call tries loading again.
                return emptyList()
            }
        }
        return devices
    }

    /**
     * Chooses the development or production environment and loads ampli with the application
     * context. init calls this with false.
     */
    override fun initializeAnalytics(useDevelopmentProject: Boolean) {
        val options: LoadOptions = if (useDevelopmentProject) {
            LoadOptions(Ampli.Environment.DEVELOPMENT)
        } else {
            LoadOptions(Ampli.Environment.VALMEVO_PRODUCTION)
        }
        ampli.load(appContext, options)
        Timber.d("Amplitude initialized [development:$useDevelopmentProject]")
    }

    override fun setUserData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Stays empty when the user has no sport ids or the sports lookup yields nothing.
            var favoriteSports = ""
            val user = userDao.loadDirectly()
            // The sports flow is read until its first emission that is not Loading. If the flow
            // ends having emitted only Loading values, the result is null and favoriteSports stays
            // empty.
            user?.sportIds?.let { sportIds ->
                val sports = sportRepository.getById(sportIds, false)
                    .firstOrNull { it !is Resource.Loading }?.unwrap()
                sports?.let { favoriteSports = it.toAnalyticsString() ?: "" }
            }

            // Without a stored user, nothing is identified or sent.
            user ?: return@launch
            val isStravaLinked = !user.stravaId.isNullOrEmpty()
            val isAppleLinked = !user.appleId.isNullOrEmpty()
            // May suspend for about 2 s while the device cache loads.
            val devices = getDevices()
            // When no devices are available, the identify call carries only the three link flags,
            // without favoriteSports or numDevices, and no flush follows.
            if (devices.isEmpty()) {
                val identifyObj =
                    Identify(
                        isAppleLinked = isAppleLinked,
                        isGarminLinked = user.garminConnected,
                        isStravaLinked = isStravaLinked
                    )
                identifyObj.userId = user.id.toString()
                ampli.identify(identifyObj)

                Timber.d("Amplitude update user ${user.id} ${identifyObj.eventProperties} ")
                return@launch
            }
            // numDevices counts the user's deviceIds, not the loaded device list. For example, a
            // user with ids [3, 8] reports 2 however many devices the cache holds.
            val identifyObj =
                Identify(
                    isAppleLinked = isAppleLinked,
                    isGarminLinked = user.garminConnected,
                    isStravaLinked = isStravaLinked,
                    favoriteSports = favoriteSports,
                    numDevices = user.deviceIds.size
                )
            identifyObj.userId = user.id.toString()
            Timber.d("Amplitude update user  ${user.id} ${identifyObj.eventProperties} ")
            ampli.identify(identifyObj)
            // Only this branch makes ampli upload pending events right away.
            ampli.flush()
        }
    }

    /**
     * Fire and forget: returns before the event is sent and gives the caller no Job.
     */
    override fun accountCreated(user: User) {
        coroutineScope.launch(Dispatchers.IO) {
            accountCreatedAnalytics(user)
        }
    }

    override fun appLaunched() {
        coroutineScope.launch(Dispatchers.IO) {
            appLaunchedAnalytics()
        }
    }

    override fun browseProduct(item: MyDeviceItem) {
        coroutineScope.launch(Dispatchers.IO) {
            // Matches the item id against the cached devices. An unknown id or an empty cache
            // leaves name and family empty, and then the check below sends no event.
            val devices = getDevices()
            val device = devices.firstOrNull { device -> device.id == item.id }
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            if (deviceName.isNotEmpty() && deviceFamily.isNotEmpty()) {
                Timber.d("Amplitude BrowseProduct $deviceName $deviceFamily")
                ampli.browseProduct(
                    deviceCategory = deviceFamily,
                    deviceName = deviceName
                )
            }
        }
    }

    override fun deviceConnectionCompleted(
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        deviceMac: String?,
        workoutId: Int,
        deviceId: Int?
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices = getDevices()
            // A null deviceId skips the lookup, so the event goes out with an empty name and
            // category.
            var device = if (deviceId != null) {
                devices?.firstOrNull { device -> device.id == deviceId }
            } else null
            var deviceName = device?.name ?: ""
            var deviceFamily = device?.family ?: ""
            // The battery value goes through fixBatteryInfo here and in every event that sends a
            // battery level.
            val finalBatteryInfo = fixBatteryInfo(battery)
            // fixMacOrder runs only for a non-null MAC and receives the looked-up device, which
            // may be null. A null MAC is sent as the text "null".
            val finalDeviceMac = deviceMac?.let { fixMacOrder(device, deviceMac) }
            // These reserved workout ids mark remote-control sessions
            val controlFormat = when (workoutId) {
                -9998, -9999, -9997, -9996, -9995 -> DeviceConnectionCompleted.ControlFormat.REMOTE
                else -> DeviceConnectionCompleted.ControlFormat.ROUTINE
            }
            Timber.d("Amplitude DeviceConnectionCompleted [device id:${device?.id}, name:$deviceName, family:$deviceFamily, battery:" +
                    "$finalBatteryInfo, fw:$deviceFw, hw:$hwVersion, " +
                    " mac:$finalDeviceMac, controlFormat:$controlFormat]"
            )
            // Missing firmware, hardware and MAC values are sent as the literal string "null"
            // rather than left out.
            ampli.deviceConnectionCompleted(
                batteryLevel = finalBatteryInfo,
                controlFormat = controlFormat,
                deviceCategory = deviceFamily,
                deviceMacAddress = finalDeviceMac ?: "null",
                deviceName = deviceName,
                deviceFirmwareVersion = deviceFw ?: "null",
                deviceHwVersion = hwVersion ?: "null",
            )
        }
    }

    override fun deviceConnectionStarted(scannedDevice: BleScannedDevice) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            // The cache lookup runs only when the scan result carries a deviceId.
            val device = scannedDevice.deviceId?.let { deviceId ->
                devices.firstOrNull { device ->
                    device.id == deviceId
                }
            }
            val connectingDeviceName = scannedDevice.device.name
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            // fixMacOrder is called with the lookup result even when no cached device matched.
            val finalDeviceMac = fixMacOrder(device, scannedDevice.device.mac)
            Timber.d(
                "Amplitude DeviceConnectionStarted [device id:${device?.id}, name:$deviceName, family:$deviceFamily, mac:$finalDeviceMac, (connecting device $connectingDeviceName)]"
            )
            // The name sent is the scanned device's own name, and the cached name is only logged.
            // The category still comes from the cache.
            ampli.deviceConnectionStarted(
                deviceCategory = deviceFamily,
                deviceMacAddress = finalDeviceMac,
                deviceName = connectingDeviceName,
            )
        }
    }

    override fun deviceFound(discoveredBleDevice: BleScannedDevice) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            val device = discoveredBleDevice.deviceId?.let { deviceId ->
                devices.firstOrNull { device ->
                    device.id == deviceId
                }
            }
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            // Kept apart so the log shows the MAC both before and after fixMacOrder.
            val originalMac = discoveredBleDevice.device.mac
            val finalMac = fixMacOrder(device, originalMac)
            Timber.d("Amplitude DeviceFound [device id:${device?.id}, name:$deviceName, family" +
                    ":$deviceFamily, original:$originalMac -> $finalMac]"
            )
            // Unlike deviceConnectionStarted, this event sends the cached device name, which is
            // empty when the scan result has no matching deviceId.
            ampli.deviceFound(
                deviceCategory = deviceFamily,
                deviceMacAddress = finalMac,
                deviceName = deviceName,
            )
        }
    }

    override fun exerciseEnded(
        title: String,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?,
        percentsCompleted: Int,
        completedDuration: Int,
        fullDuration: Int,
        workoutId: Int,
        deviceMac: String?,
        deviceId: Int?
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            var device = if (deviceId != null) {
                devices.firstOrNull { device -> device.id == deviceId }
            } else null
            var deviceName = device?.name ?: ""
            var deviceFamily = device?.family ?: ""
            val finalBatteryInfo = fixBatteryInfo(battery)
            // -1 maps to CANCELLED and exactly 100 maps to COMPLETED. Every other value, such as
            // 0, 55 or 120, counts as ENDED_EARLY.
            val completion = when (percentsCompleted) {
                -1 -> ExerciseEnded.CompletionType.CANCELLED
                100 -> ExerciseEnded.CompletionType.COMPLETED
                else -> ExerciseEnded.CompletionType.ENDED_EARLY
            }
            val finalMacAddress = deviceMac?.let { fixMacOrder(device, deviceMac) }
            // These reserved workout ids mark remote-control sessions
            val controlFormat = when (workoutId) {
                -9998, -9999, -9997, -9996, -9995 -> ExerciseEnded.ControlFormat.REMOTE
                else -> ExerciseEnded.ControlFormat.ROUTINE
            }
            Timber.d(
                "Amplitude ExerciseEnded [title:$title, name:$deviceName, family:$deviceFamily," +
                        " battery:$finalBatteryInfo, fw:$deviceFw, hw:$hwVersion, serial:$serial, " +
                        "macAddress:$finalMacAddress, completion:$completion, " +
                        "percents:$percentsCompleted, completedDuration:$completedDuration, " +
                        "fullDuration:$fullDuration, controlFormat:${controlFormat.value}, " +
                        "sourceView:${getSourceData().toExerciseViewedSourceTab().value}, " +
                        "sourceComponent:${getSourceComponentData().toExerciseViewedSourceComponent().value}]"
            )
            // Source view and component are read when this coroutine runs. A setSourceData call
            // made after exerciseEnded but before the send therefore changes what is reported.
            ampli.exerciseEnded(
                ampatiCustomerExperience = title,
                batteryLevel = finalBatteryInfo,
                completedDuration = completedDuration,
                completion = completion,
                controlFormat = controlFormat,
                deviceCategory = deviceFamily,
                deviceMacAddress = finalMacAddress ?: "null",
                deviceSerialNumber = serial ?: "null",
                deviceName = deviceName,
                deviceFirmwareVersion = deviceFw ?: "null",
                fullDuration = fullDuration,
                deviceHwVersion = hwVersion ?: "null",
                sourceComponent = getSourceComponentData().toExerciseEndedSourceComponent(),
                sourceView = getSourceData().toExerciseEndedSourceTab()
            )
        }
    }

    override fun exerciseStarted(
        title: String,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?,
        workoutId: Int,
        deviceMac: String?,
        deviceId: Int?
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            var device = if (deviceId != null) {
                devices.firstOrNull { device -> device.id == deviceId }
            } else null
            var deviceName = device?.name ?: ""
            var deviceFamily = device?.family ?: ""
            val finalBatteryInfo = fixBatteryInfo(battery)
            val finalDeviceMac = deviceMac?.let { fixMacOrder(device, deviceMac) }
            // These reserved workout ids mark remote-control sessions
            val controlFormat = when (workoutId) {
                -9998, -9999, -9997, -9996, -9995 -> ExerciseStarted.ControlFormat.REMOTE
                else -> ExerciseStarted.ControlFormat.ROUTINE
            }
            Timber.d(
                "Amplitude ExerciseStarted [title:$title, name:$deviceName, family:$deviceFamily," +
                        " battery:$finalBatteryInfo, macAddress:$finalDeviceMac, fw:$deviceFw, " +
                        "hw:$hwVersion, serial:$serial, controlFormat:${controlFormat.value}, sourceView" +
                        ":${getSourceData().toExerciseViewedSourceTab().value}, " +
                        "sourceComponent:${getSourceComponentData().toExerciseViewedSourceComponent().value}]"
            )
            // Adds 1 to the "Exercises Completed" user property each time an exercise starts,
            // before the start event is sent. Nothing is added when the client is null.
            ampli.client?.identify(
                com.amplitude.core.events.Identify().add("Exercises Completed", 1)
            )
            ampli.exerciseStarted(
                ampatiCustomerExperience = title,
                batteryLevel = finalBatteryInfo,
                controlFormat = controlFormat,
                deviceCategory = deviceFamily,
                deviceMacAddress = finalDeviceMac ?: "null",
                deviceSerialNumber = serial ?: "null",
                deviceName = deviceName,
                deviceFirmwareVersion = deviceFw ?: "null",
                deviceHwVersion = hwVersion ?: "null",
                sourceComponent = getSourceComponentData().toExerciseStartedSourceComponent(),
                sourceView = getSourceData().toExerciseStartedSourceTab()
            )
        }
    }

    override fun exerciseViewed(title: String?, workoutId: Int, deviceId: Int?) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            val device = if (deviceId != null) {
                devices.firstOrNull { device -> device.id == deviceId }
            } else null
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            // These reserved workout ids mark remote-control sessions
            val controlFormat = when (workoutId) {
                -9998, -9999, -9997, -9996, -9995 -> ExerciseViewed.ControlFormat.REMOTE
                else -> ExerciseViewed.ControlFormat.ROUTINE
            }
            Timber.d(
                "Amplitude ExerciseViewed [title:$title, name:$deviceName, family:$deviceFamily, " +
                        "controlFormat:${controlFormat.value}, sourceView:${getSourceData().toExerciseViewedSourceTab().value}, " +
                        "sourceComponent:${getSourceComponentData().toExerciseViewedSourceComponent().value}]"
            )
            // A null title is sent as an empty string. This event carries no battery, firmware or
            // MAC data.
            ampli.exerciseViewed(
                ampatiCustomerExperience = title ?: "",
                controlFormat = controlFormat,
                deviceCategory = deviceFamily,
                sourceComponent = getSourceComponentData().toExerciseViewedSourceComponent(),
                sourceView = getSourceData().toExerciseViewedSourceTab()
            )
        }
    }

    override fun firmwareUpdateCompleted(
        deviceId: Int,
        hwVersion: String?,
        battery: Int?,
        serial: String?,
        newFwVersion: String?,
        oldFwVersion: String?,
        deviceMac: String,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            // deviceId is never null here, so the lookup always runs. A miss still sends the
            // event, with an empty name and category.
            val device = devices.firstOrNull { device -> device.id == deviceId }
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            val finalMacAddress = fixMacOrder(device, deviceMac)
            val finalBatteryInfo = fixBatteryInfo(battery)
            Timber.d(
                "Amplitude FirmwareUpdateCompleted [device id:${device?.id}, name:$deviceName, " +
                        "family:$deviceFamily, hw:$hwVersion, battery:$finalBatteryInfo, serial" +
                        ":$serial, newFw:$newFwVersion, oldFw:$oldFwVersion]"
            )
            // The old firmware version fills deviceFirmwareVersion and the new one fills
            // newDeviceFirmwareVersion. Null versions are sent as "null".
            ampli.firmwareUpdateCompleted(
                batteryLevel = finalBatteryInfo,
                deviceCategory = deviceFamily,
                deviceMacAddress = finalMacAddress,
                deviceSerialNumber = serial ?: "null",
                deviceName = deviceName,
                deviceFirmwareVersion = oldFwVersion ?: "null",
                deviceHwVersion = hwVersion ?: "null",
                newDeviceFirmwareVersion = newFwVersion ?: "null"
            )
        }
    }

    override fun firmwareUpdateStarted(
        deviceId: Int,
        hwVersion: String?,
        battery: Int?,
        serial: String?,
        newFwVersion: String?,
        oldFwVersion: String?,
        deviceMac: String
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            val device = devices.firstOrNull { device -> device.id == deviceId }
            val deviceName = device?.name ?: ""
            val deviceFamily = device?.family ?: ""
            val finalBatteryInfo = fixBatteryInfo(battery)
            val finalDeviceMac = fixMacOrder(device, deviceMac)
            Timber.d(
                "Amplitude FirmwareUpdateStarted [device id:${device?.id}, name:$deviceName, family" +
                        ":$deviceFamily, hw:$hwVersion, battery:$battery, serial:$serial, " +
                        "newFw:$newFwVersion, oldFw:$oldFwVersion]"
            )
            // Same field mapping as the completed event: the old firmware is sent as the device
            // version and the new firmware separately.
            ampli.firmwareUpdateStarted(
                batteryLevel = finalBatteryInfo,
                deviceCategory = deviceFamily,
                deviceMacAddress = finalDeviceMac,
                deviceSerialNumber = serial ?: "null",
                deviceName = deviceName,
                deviceFirmwareVersion = oldFwVersion ?: "null",
                deviceHwVersion = hwVersion ?: "null",
                newDeviceFirmwareVersion = newFwVersion ?: "null"
            )
        }
    }

    override fun firstDeviceConnected(
        bleDevice: BleDevice?,
        battery: Int?,
        deviceFw: String?,
        hwVersion: String?,
        serial: String?
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val devices: List<Device> = getDevices()
            // Matches by the device type derived from each cached model number, not by id, and
            // takes the first cached device of the connected device's type.
            val device = devices?.firstOrNull { device ->
                BleDeviceType.fromModelNumber(device.modelNumber) == bleDevice?.type
            }

            var deviceName = device?.name ?: ""
            var deviceFamily = device?.family ?: ""
            var finalBatteryInfo = fixBatteryInfo(battery)
            val now = Calendar.getInstance().time
            // setOnce writes a user property only if it has no value yet, so later calls keep the
            // first date, family and name. Each property is sent in its own identify call.
            ampli.client?.identify(com.amplitude.core.events.Identify().setOnce("First Device Connected Date", now.toAnalyticsDate()))
            ampli.client?.identify(com.amplitude.core.events.Identify().setOnce("First Device Family", deviceFamily))
            ampli.client?.identify(com.amplitude.core.events.Identify().setOnce("First Device Type", deviceName))
            Timber.d(
                "Amplitude FirstDeviceConnected [device id:${device?.id}, name:$deviceName, " +
                        "family:$deviceFamily, battery:$finalBatteryInfo, fw:$deviceFw, hw:$hwVersion," +
                        " serial:$serial]"
            )
            // Unlike the other device events, a null serial is passed on as null instead of
            // "null".
            ampli.firstDeviceConnected(
                batteryLevel = finalBatteryInfo,
                deviceCategory = deviceFamily,
                deviceSerialNumber = serial,
                deviceName = deviceName,
                deviceFirmwareVersion = deviceFw ?: "null",
                deviceHwVersion = hwVersion ?: "null",
            )
        }
    }

    /**
     * A plain field write with no checks. The value lasts until the next call and applies to every
     * exercise event built after it.
     */
    override fun setSourceData(sourceTab: SourceViewData) {
        currentSourceViewData = sourceTab
    }

    override fun getSourceData(): SourceViewData {
        return currentSourceViewData
    }

    override fun setSourceComponentData(sourceComponent: SourceComponentData) {
        currentSourceComponentData = sourceComponent
    }

    override fun getSourceComponentData(): SourceComponentData {
        return currentSourceComponentData
    }

    /**
     * Runs the reset and delayed flush in the background, so the caller does not wait out the 500
     * ms pause.
     */
    override fun resetOnLogout() {
        coroutineScope.launch(Dispatchers.IO) {
            resetOnLogoutAnalytics()
        }
    }

    /**
     * Returns the Job so the caller can wait for completion. When a user is stored, their id is
     * identified and flushed before the sign-in event is sent.
     */
    override fun signedIn(tag: String): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            val user = userDao.loadDirectly()
            if (user != null) {
                val identifyObj = Identify()
                identifyObj.userId = user.id.toString()
                ampli.identify(identifyObj)
                ampli.flush()
            }

            // Only "LogIn", "Facebook" and "Google" send an event, with LogIn mapped to EMAIL. Any
            // other tag sends nothing but is still logged.
            when (tag) {
                "LogIn" -> ampli.signedIn(SignedIn.MethodUsed.EMAIL)
                "Facebook" -> ampli.signedIn(SignedIn.MethodUsed.FACEBOOK)
                "Google" -> ampli.signedIn(SignedIn.MethodUsed.GOOGLE)
            }
            Timber.d("Amplitude signedIn  $tag, userId:${user?.id}")
        }
    }

    /**
     * Returns the Job so callers can wait until the event has been handed to ampli.
     */
    override fun watchedVideo(title: String, elapsedTime: Long): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            watchedVideoAnalytics(elapsedTime, title)
        }
    }
}

/**
 * Joins sport names with commas and removes the trailing comma. For example, [Run, Swim] gives
 * "Run,Swim", and an empty list gives an empty string.
 */
private fun List<Sport>.toAnalyticsString() = StringBuilder()
    .apply { this@toAnalyticsString.forEach { append(it.name).append(',') } }
    .toString()
    .removeSuffix(",")
