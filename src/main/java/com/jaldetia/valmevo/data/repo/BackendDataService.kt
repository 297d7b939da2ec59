/*
 * Watches a Firebase Realtime Database node that holds a "lastChanged" timestamp per content
 * category, and emits the CacheEntry values whose category has changed since it last looked. While
 * the shared flow has subscribers, a listener turns each snapshot into a Timestamps set and
 * compares it field by field with the last known set. The new set then replaces the last known
 * one, both in memory and in SharedPreferences. The init block loads the last known set from
 * SharedPreferences, so comparisons carry across process restarts.
 */
package com.jaldetia.valmevo.data.repo

import android.content.SharedPreferences
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import timber.log.Timber

/**
 * Data service talking directly to Firebase back-end.
 */
class BackendDataService(
    private val sharedPreferences: SharedPreferences,
    coroutineScope: CoroutineScope = GlobalScope
) {
    /**
     * Updates from the back-end.
     *
     * Emits the cache entries whose back-end timestamps are newer than the last known ones; with no known
     * timestamps every entry present on the back-end is emitted.
     */
    val updates: SharedFlow<CacheEntry> = callbackFlow {
        // Each snapshot is turned into a list of entries here, and the entries are sent one by one
        // into the channel behind the shared flow.
        val firebaseListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val entries = getUpdatedEntries(snapshot)
                entries.forEach {
                    // trySendBlocking blocks the Firebase callback thread until the channel takes
                    // the entry. It returns a failure result, instead of throwing, when the
                    // channel is closed. A failed entry is only logged and is not retried.
                    val result = trySendBlocking(it)
                    if (result.isFailure) {
                        Timber.w("Update sending failed due: ${result.exceptionOrNull()}")
                    }
                }
            }

            // Cancelling the producer scope with the database error as cause ends this
            // callbackFlow. Its awaitClose block then runs and detaches the listener.
            override fun onCancelled(error: DatabaseError) {
                Timber.w("Failed to read Firebase database: $error")
                cancel(
                    CancellationException("Firebase error", error.toException())
                )
            }
        }

        val firebaseDb = Firebase.database
        // Each child of this node is keyed by a category name, and parseTimestamps reads that
        // child's "lastChanged" value.
        val backendRef = firebaseDb.getReference("functionalities/backendDataChanges")
        backendRef.addValueEventListener(firebaseListener)

        // Keeps the producer running until it is cancelled. With WhileSubscribed that happens when
        // the last subscriber leaves, and removing the listener here stops Firebase callbacks for
        // a flow nobody collects.
        awaitClose {
            backendRef.removeEventListener(firebaseListener)
        }
    }.shareIn(coroutineScope, SharingStarted.WhileSubscribed())

    /**
     * Holds timestamps of last updates.
     */
    private data class Timestamps(
        val news: Long?,
        val help: Long?,
        val featuredContent: Long?,
        val routines: Long?,
        val deviceAttachments: Long?,
        val healthAdvisors: Long?,
        val muscles: Long?,
        val privacyPolicy: Long?,
        val exercises: Long?,
        val devices: Long?,
        val sports: Long?,
        val deviceTypes: Long?,
        val devicePowerLevels: Long?,
        val activityTypes: Long?,
        val muscleGroups: Long?,
        val routineProTypes: Long?,
        val routineTypes: Long?,
        val deviceGroups: Long?
    )

    /**
     * The last known timestamps. Only init and getUpdatedEntries assign it, so after construction
     * it changes only from the listener callback.
     */
    private var timestamps: Timestamps

    init {
        timestamps = readTimestamps()
        Timber.v("Last known timestamps: $timestamps")
    }

    /**
     * Compares a fresh snapshot with the last known timestamps, collects the cache entries to
     * refresh, and then makes the snapshot's timestamps the new last known set. Calling it twice
     * with the same snapshot returns an empty list the second time.
     */
    private fun getUpdatedEntries(snapshot: DataSnapshot): List<CacheEntry> {
        Timber.d("Raw data from Firebase database: $snapshot")

        // This local val shadows the field. Inside addIfUpdated, "timestamps" is the fresh set and
        // "this.timestamps" is the last known set.
        val timestamps = parseTimestamps(snapshot)

        Timber.d("Parsed data from Firebase database: $timestamps")

        val entriesToUpdate = mutableListOf<CacheEntry>()

        fun addIfUpdated(
            timestampMapping: KProperty1<Timestamps, Long?>,
            cacheEntries: List<CacheEntry>
        ) {
            val lastKnownTimestamp = timestampMapping.get(this.timestamps)
            val currentTimestamp = timestampMapping.get(timestamps)
            // A category counts as updated only if the snapshot has a timestamp for it and that
            // value is unknown locally or strictly greater. For example, last 100 and current 150
            // adds the entries. Current 100 skips them. A current null, meaning the category is
            // missing from the snapshot, also skips them.
            if (currentTimestamp != null && (lastKnownTimestamp == null || currentTimestamp > lastKnownTimestamp)) {
                entriesToUpdate.addAll(cacheEntries)
            }
        }
        addIfUpdated(Timestamps::news, listOf(CacheEntry.NEWS))
        addIfUpdated(Timestamps::help, listOf(CacheEntry.HELP))
        addIfUpdated(Timestamps::featuredContent, listOf(CacheEntry.FEATURES))
        addIfUpdated(
            Timestamps::routines,
            listOf(
                CacheEntry.WORKOUTS,
                CacheEntry.RECOMMENDED_ROUTINES,
                CacheEntry.USER_SPECIFIC_RECOMMENDATIONS,
                CacheEntry.GENERAL_RECOMMENDATIONS
            )
        )
        addIfUpdated(Timestamps::deviceAttachments, listOf(CacheEntry.ATTACHMENTS))
        addIfUpdated(Timestamps::healthAdvisors, listOf(CacheEntry.HEALTH_ADVISORS))
        // Changes to muscles and to muscleGroups both add MUSCLES and MUSCLE_GROUPS, and devices
        // and deviceTypes both add DEVICES. When both categories change, the returned list holds
        // those entries twice, and each copy is sent separately.
        addIfUpdated(
            Timestamps::muscles,
            listOf(
                CacheEntry.MUSCLES,
                CacheEntry.MUSCLE_GROUPS
            )
        )
        addIfUpdated(Timestamps::privacyPolicy, listOf(CacheEntry.PRIVACY_POLICY))
        addIfUpdated(Timestamps::exercises, listOf(CacheEntry.EXERCISES))
        addIfUpdated(Timestamps::devices, listOf(CacheEntry.DEVICES))
        addIfUpdated(Timestamps::sports, listOf(CacheEntry.SPORTS))
        addIfUpdated(Timestamps::deviceTypes, listOf(CacheEntry.DEVICES))
        addIfUpdated(Timestamps::devicePowerLevels, listOf(CacheEntry.DEVICE_POWER_LEVELS))
        addIfUpdated(Timestamps::activityTypes, listOf(CacheEntry.ACTIVITY_TYPES))
        addIfUpdated(
            Timestamps::muscleGroups,
            listOf(
                CacheEntry.MUSCLE_GROUPS,
                CacheEntry.MUSCLES
            )
        )
        addIfUpdated(Timestamps::routineProTypes, listOf(CacheEntry.PROS))
        addIfUpdated(Timestamps::routineTypes, listOf(CacheEntry.ROUTINE_TYPES))
        addIfUpdated(Timestamps::deviceGroups, listOf(CacheEntry.DEVICE_GROUPS))

        // The in-memory set takes over every field, nulls included. writeTimestamps skips nulls,
        // though, so a category missing from this snapshot keeps its older stored value in
        // SharedPreferences.
        this.timestamps = timestamps
        writeTimestamps(timestamps)

        return entriesToUpdate
    }

    /**
     * Builds a Timestamps set by folding over the snapshot's children, starting from an all-null
     * set. A child with an unrecognised key leaves the set unchanged. A recognised child without a
     * "lastChanged" value sets its field to null.
     */
    private fun parseTimestamps(snapshot: DataSnapshot): Timestamps {
        fun parseTimestamp(snapshot: DataSnapshot): Long? {
            return snapshot
                .child("lastChanged")
                .getValue(object : GenericTypeIndicator<Long>() {})
        }

        // Snapshot keys are snake_case names, while SharedPreferences keys are the camelCase field
        // names. The two mappings are kept separately in this method and in
        // readTimestamps/writeTimestamps.
        return snapshot.children
            .fold(Timestamps(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)) { partialTimestamps, snapshotChild ->
                when (snapshotChild.key) {
                    "news" -> partialTimestamps.copy(news = parseTimestamp(snapshotChild))
                    "help" -> partialTimestamps.copy(help = parseTimestamp(snapshotChild))
                    "featured_content" -> partialTimestamps.copy(featuredContent = parseTimestamp(snapshotChild))
                    "routine" -> partialTimestamps.copy(routines = parseTimestamp(snapshotChild))
                    "device_attachment" -> partialTimestamps.copy(deviceAttachments = parseTimestamp(snapshotChild))
                    "health_advisor" -> partialTimestamps.copy(healthAdvisors = parseTimestamp(snapshotChild))
                    "muscle" -> partialTimestamps.copy(muscles = parseTimestamp(snapshotChild))
                    "privacy_policy" -> partialTimestamps.copy(privacyPolicy = parseTimestamp(snapshotChild))
                    "exercise" -> partialTimestamps.copy(exercises = parseTimestamp(snapshotChild))
                    "device" -> partialTimestamps.copy(devices = parseTimestamp(snapshotChild))
                    "sport" -> partialTimestamps.copy(sports = parseTimestamp(snapshotChild))
                    "device_type" -> partialTimestamps.copy(deviceTypes = parseTimestamp(snapshotChild))
                    "device_power_level" -> partialTimestamps.copy(devicePowerLevels = parseTimestamp(snapshotChild))
                    "activity_type" -> partialTimestamps.copy(activityTypes = parseTimestamp(snapshotChild))
                    "muscle_group" -> partialTimestamps.copy(muscleGroups = parseTimestamp(snapshotChild))
                    "routine_pro_type" -> partialTimestamps.copy(routineProTypes = parseTimestamp(snapshotChild))
                    "routine_type" -> partialTimestamps.copy(routineTypes = parseTimestamp(snapshotChild))
                    "device_group" -> partialTimestamps.copy(deviceGroups = parseTimestamp(snapshotChild))
                    else -> partialTimestamps
                }
            }
    }

    /**
     * Loads one stored value per field, using the same keys that writeTimestamps writes. A
     * category that has never been stored comes back as null, so its first non-null back-end
     * timestamp counts as an update.
     */
    private fun readTimestamps(): Timestamps {
        return Timestamps(
            news = readTimestamp("news"),
            help = readTimestamp("help"),
            featuredContent = readTimestamp("featuredContent"),
            routines = readTimestamp("routines"),
            deviceAttachments = readTimestamp("deviceAttachments"),
            healthAdvisors = readTimestamp("healthAdvisors"),
            muscles = readTimestamp("muscles"),
            privacyPolicy = readTimestamp("privacyPolicy"),
            exercises = readTimestamp("exercises"),
            devices = readTimestamp("devices"),
            sports = readTimestamp("sports"),
            deviceTypes = readTimestamp("deviceTypes"),
            devicePowerLevels = readTimestamp("devicePowerLevels"),
            activityTypes = readTimestamp("activityTypes"),
            muscleGroups = readTimestamp("muscleGroups"),
            routineProTypes = readTimestamp("routineProTypes"),
            routineTypes = readTimestamp("routineTypes"),
            deviceGroups = readTimestamp("deviceGroups")
        )
    }

    /**
     * Stores only the non-null fields. A null leaves any value already stored under that key as it
     * was.
     */
    private fun writeTimestamps(data: Timestamps) {
        data.news?.run { writeTimestamp("news", this) }
        data.help?.run { writeTimestamp("help", this) }
        data.featuredContent?.run { writeTimestamp("featuredContent", this) }
        data.routines?.run { writeTimestamp("routines", this) }
        data.deviceAttachments?.run { writeTimestamp("deviceAttachments", this) }
        data.healthAdvisors?.run { writeTimestamp("healthAdvisors", this) }
        data.muscles?.run { writeTimestamp("muscles", this) }
        data.privacyPolicy?.run { writeTimestamp("privacyPolicy", this) }
        data.exercises?.run { writeTimestamp("exercises", this) }
        data.devices?.run { writeTimestamp("devices", this) }
        data.sports?.run { writeTimestamp("sports", this) }
        data.deviceTypes?.run { writeTimestamp("deviceTypes", this) }
        data.devicePowerLevels?.run { writeTimestamp("devicePowerLevels", this) }
        data.activityTypes?.run { writeTimestamp("activityTypes", this) }
        data.muscleGroups?.run { writeTimestamp("muscleGroups", this) }
        data.routineProTypes?.run { writeTimestamp("routineProTypes", this) }
        data.routineTypes?.run { writeTimestamp("routineTypes", this) }
        data.deviceGroups?.run { writeTimestamp("deviceGroups", this) }
    }

    /**
     * The contains check lets a missing key come back as null. The -1 default is therefore never
     * returned for a key that is present.
     */
    private fun readTimestamp(key: String): Long? {
        return if (sharedPreferences.contains(key)) {
            sharedPreferences.getLong(key, -1L)
        } else {
            null
        }
    }

    /**
     * Each call opens its own editor and applies it. apply updates the in-memory preferences at
     * once and writes to disk asynchronously, so a full write makes one apply per non-null field.
     */
    private fun writeTimestamp(key: String, time: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, time)
        editor.apply()
    }
}
