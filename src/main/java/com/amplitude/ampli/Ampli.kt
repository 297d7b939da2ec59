/*
 * Sends the app's analytics events to Amplitude through one shared Ampli object. load chooses an
 * environment, looks its key up in API_KEY and builds the client; until then client is null and
 * track, identify and flush return without doing anything. Every typed event method builds an
 * event object and passes it to track, renaming some arguments on the way, such as deviceCategory
 * to deviceFamily and deviceName to deviceType. identify copies an Identify's property map into
 * one Amplitude identify operation.
 */
package com.amplitude.ampli

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.events.BaseEvent
import com.amplitude.core.events.EventOptions
import com.amplitude.core.events.Plan

/**
 * The one Ampli instance the app tracks its events through.
 */
val ampli = Ampli()

/**
 * Each call builds a new Plan from the three fixed values.
 */
fun getDefaultObservePlan(): Plan = Plan(
    branch = "main",
    source = "valmevo-android",
    version = "1",
)

/**
 * Which Amplitude project to send to.
 */
class LoadOptions(
    val environment: Ampli.Environment? = null,
)

/**
 * User properties, sent through Ampli.identify. Optional ones are left out when null.
 */
class Identify(
    isAppleLinked: Boolean? = null,
    isGarminLinked: Boolean? = null,
    isStravaLinked: Boolean? = null,
    favoriteSports: String? = null,
    numDevices: Int? = null,
) : BaseEvent() {

    init {
        // The backslash stops Kotlin string templating, so the event type is the literal text
        // $identify rather than a variable's value.
        eventType = "\$identify"
        // Each null argument becomes a null pair that listOfNotNull drops, so only the properties
        // passed reach the map: Identify(isAppleLinked = true, numDevices = 2) yields
        // {isAppleLinked=true, numDevices=2}. A duplicate name would overwrite an earlier one in
        // toMap, but the five names here are distinct.
        eventProperties = listOfNotNull(
            isAppleLinked?.let { "isAppleLinked" to it },
            isGarminLinked?.let { "isGarminLinked" to it },
            isStravaLinked?.let { "isStravaLinked" to it },
            favoriteSports?.let { "favoriteSports" to it },
            numDevices?.let { "numDevices" to it },
        ).toMap().toMutableMap()
    }
}

/**
 * Wraps the Amplitude client with one method per event of the tracking plan. Until load is called
 * the client is null and every call does nothing.
 */
open class Ampli {

    /**
     * Selects which API_KEY entry load uses.
     */
    enum class Environment {
        DEVELOPMENT,
        VALMEVO_PRODUCTION,
    }

    /**
     * Only load assigns the client, so outside code can read it but cannot set it or clear it back
     * to null.
     */
    var client: Amplitude? = null
        private set

    /**
     * Turns true on the first load and never back to false, since nothing here sets the client to
     * null.
     */
    val isLoaded: Boolean get() = client != null

    /**
     * A later call replaces the client, e.g. to send to the other environment.
     */
    fun load(appContext: Context, options: LoadOptions? = null) {
        // A null options and a null environment both fall back to DEVELOPMENT, so load(context)
        // alone targets the development project.
        val environment = options?.environment ?: Environment.DEVELOPMENT
        // getValue throws NoSuchElementException for an environment without a key; both current
        // entries have one.
        val apiKey = API_KEY.getValue(environment)
        // Each call builds a new client and drops the reference to the old one without flushing it
        // first.
        client = Amplitude(DefaultConfiguration(apiKey, appContext).config)
    }

    fun track(event: BaseEvent) {
        // Before load the safe call drops the event silently; nothing is queued here.
        client?.track(event)
    }

    /**
     * Sets the user's properties as one identify call, under the event's userId.
     */
    fun identify(event: Identify) {
        // Returns early before load, like track.
        val amplitude = client ?: return
        // Fully qualified because this file's own Identify class, the argument type, shadows the
        // library's name.
        val identify = com.amplitude.core.events.Identify()
        // Each non-null property becomes one set operation; a null value, which the Identify
        // constructor never stores but could be put into the mutable map later, is skipped.
        event.eventProperties?.forEach { (name, value) -> if (value != null) identify.set(name, value) }
        // The userId comes from the event's BaseEvent field, so it stays null unless the caller
        // set it on the Identify; the event's $identify type and its other fields are not sent by
        // this path.
        amplitude.identify(identify, EventOptions().apply { userId = event.userId })
    }

    fun flush() {
        client?.flush()
    }

    /**
     * The required methodUsed has no default, so every AccountCreated event carries it.
     */
    fun accountCreated(methodUsed: AccountCreated.MethodUsed) = track(AccountCreated(methodUsed))

    fun appLaunched() = track(AppLaunched())

    /**
     * The public names differ from the event's fields: deviceCategory is stored as deviceFamily
     * and deviceName as deviceType, a mapping repeated by the device methods below.
     */
    fun browseProduct(deviceCategory: String? = null, deviceName: String? = null) =
        track(BrowseProduct(deviceFamily = deviceCategory, deviceType = deviceName))

    /**
     * deviceMacAddress becomes deviceMac, and deviceFirmwareVersion and deviceHwVersion become
     * firmwareVersion and hardwareVersion.
     */
    fun deviceConnectionCompleted(
        batteryLevel: Int? = null,
        controlFormat: DeviceConnectionCompleted.ControlFormat? = null,
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        deviceHwVersion: String? = null,
    ) = track(
        DeviceConnectionCompleted(
            batteryLevel = batteryLevel,
            controlFormat = controlFormat,
            deviceFamily = deviceCategory,
            deviceMac = deviceMacAddress,
            deviceType = deviceName,
            firmwareVersion = deviceFirmwareVersion,
            hardwareVersion = deviceHwVersion,
        )
    )

    fun deviceConnectionStarted(
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceName: String? = null,
    ) = track(DeviceConnectionStarted(deviceFamily = deviceCategory, deviceMac = deviceMacAddress, deviceType = deviceName))

    fun deviceFound(
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceName: String? = null,
    ) = track(DeviceFound(deviceFamily = deviceCategory, deviceMac = deviceMacAddress, deviceType = deviceName))

    /**
     * ampatiCustomerExperience is the only required argument and is passed as the event's title;
     * completion is renamed completionType.
     */
    fun exerciseEnded(
        ampatiCustomerExperience: String,
        batteryLevel: Int? = null,
        completedDuration: Int? = null,
        completion: ExerciseEnded.CompletionType? = null,
        controlFormat: ExerciseEnded.ControlFormat? = null,
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceSerialNumber: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        fullDuration: Int? = null,
        deviceHwVersion: String? = null,
        sourceComponent: ExerciseEnded.SourceComponent? = null,
        sourceView: ExerciseEnded.SourceView? = null,
    ) = track(
        ExerciseEnded(
            title = ampatiCustomerExperience,
            batteryLevel = batteryLevel,
            completedDuration = completedDuration,
            completionType = completion,
            controlFormat = controlFormat,
            deviceFamily = deviceCategory,
            deviceMac = deviceMacAddress,
            deviceSerialNumber = deviceSerialNumber,
            deviceType = deviceName,
            firmwareVersion = deviceFirmwareVersion,
            fullDuration = fullDuration,
            hardwareVersion = deviceHwVersion,
            sourceComponent = sourceComponent,
            sourceView = sourceView,
        )
    )

    fun exerciseStarted(
        ampatiCustomerExperience: String,
        batteryLevel: Int? = null,
        controlFormat: ExerciseStarted.ControlFormat? = null,
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceSerialNumber: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        deviceHwVersion: String? = null,
        sourceComponent: ExerciseStarted.SourceComponent? = null,
        sourceView: ExerciseStarted.SourceView? = null,
    ) = track(
        ExerciseStarted(
            title = ampatiCustomerExperience,
            batteryLevel = batteryLevel,
            controlFormat = controlFormat,
            deviceFamily = deviceCategory,
            deviceMac = deviceMacAddress,
            deviceSerialNumber = deviceSerialNumber,
            deviceType = deviceName,
            firmwareVersion = deviceFirmwareVersion,
            hardwareVersion = deviceHwVersion,
            sourceComponent = sourceComponent,
            sourceView = sourceView,
        )
    )

    fun exerciseViewed(
        ampatiCustomerExperience: String,
        controlFormat: ExerciseViewed.ControlFormat? = null,
        deviceCategory: String? = null,
        sourceComponent: ExerciseViewed.SourceComponent? = null,
        sourceView: ExerciseViewed.SourceView? = null,
    ) = track(
        ExerciseViewed(
            title = ampatiCustomerExperience,
            controlFormat = controlFormat,
            deviceFamily = deviceCategory,
            sourceComponent = sourceComponent,
            sourceView = sourceView,
        )
    )

    /**
     * Here the current firmware version is passed as fromVersion and newDeviceFirmwareVersion as
     * toVersion, so a call with 1.2 and 1.3 records an update from 1.2 to 1.3;
     * firmwareUpdateStarted maps them the same way.
     */
    fun firmwareUpdateCompleted(
        batteryLevel: Int? = null,
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceSerialNumber: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        deviceHwVersion: String? = null,
        newDeviceFirmwareVersion: String? = null,
    ) = track(
        FirmwareUpdateCompleted(
            batteryLevel = batteryLevel,
            deviceFamily = deviceCategory,
            deviceMac = deviceMacAddress,
            deviceSerialNumber = deviceSerialNumber,
            deviceType = deviceName,
            fromVersion = deviceFirmwareVersion,
            hardwareVersion = deviceHwVersion,
            toVersion = newDeviceFirmwareVersion,
        )
    )

    fun firmwareUpdateStarted(
        batteryLevel: Int? = null,
        deviceCategory: String? = null,
        deviceMacAddress: String? = null,
        deviceSerialNumber: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        deviceHwVersion: String? = null,
        newDeviceFirmwareVersion: String? = null,
    ) = track(
        FirmwareUpdateStarted(
            batteryLevel = batteryLevel,
            deviceFamily = deviceCategory,
            deviceMac = deviceMacAddress,
            deviceSerialNumber = deviceSerialNumber,
            deviceType = deviceName,
            fromVersion = deviceFirmwareVersion,
            hardwareVersion = deviceHwVersion,
            toVersion = newDeviceFirmwareVersion,
        )
    )

    fun firstDeviceConnected(
        batteryLevel: Int? = null,
        deviceCategory: String? = null,
        deviceSerialNumber: String? = null,
        deviceName: String? = null,
        deviceFirmwareVersion: String? = null,
        deviceHwVersion: String? = null,
    ) = track(
        FirstDeviceConnected(
            batteryLevel = batteryLevel,
            deviceFamily = deviceCategory,
            deviceSerialNumber = deviceSerialNumber,
            deviceType = deviceName,
            firmwareVersion = deviceFirmwareVersion,
            hardwareVersion = deviceHwVersion,
        )
    )

    fun signedIn(methodUsed: SignedIn.MethodUsed) = track(SignedIn(methodUsed))

    /**
     * Unlike the exercise methods, title is optional here and keeps its own name.
     */
    fun watchedVideo(engagementDuration: Int? = null, title: String? = null) =
        track(WatchedVideo(engagementDuration = engagementDuration, title = title))

    /**
     * API_KEY lives in the companion so load can read it without an instance, and every
     * Environment value needs an entry here.
     */
    companion object {
        /** The key of each Amplitude project. */
        val API_KEY: Map<Environment, String> = mapOf(
            Environment.DEVELOPMENT to "YOUR_AMPLITUDE_DEVELOPMENT_API_KEY",
            Environment.VALMEVO_PRODUCTION to "YOUR_AMPLITUDE_PRODUCTION_API_KEY",
        )
    }
}
