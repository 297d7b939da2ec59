/*
 * Tracks when a request for each cache entry key last ran, as a millisecond timestamp in
 * SharedPreferences, so callers can decide whether to fetch again. Callers check isExpired, run
 * their request, then call touch to record the time. forget and forgetAll remove records, so the
 * next check reports expired. Backend update notifications clear the matching entry and, through
 * withBackendUpdates, restart that entry's request.
 */
package com.jaldetia.valmevo.data.repo

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import timber.log.Timber

/**
 * This repository makes use of shared preferences to cache the timestamp
 * of the last occurrence of a request with a specific key.
 */
class CacheService(
    private val sharedPreferences: SharedPreferences,
    backendDataService: BackendDataService,
    coroutineScope: CoroutineScope = GlobalScope,
) {

    /**
     * The backend updates are collected once and shared, and only while a withBackendUpdates flow
     * is being collected. forget runs before subscribers see the entry.
     */
    private val _expirations: SharedFlow<CacheEntry> = backendDataService.updates
        .onEach {
            Timber.v("Backend notifies to forget: $it")
            forget(it)
        }.shareIn(coroutineScope, SharingStarted.WhileSubscribed())

    // Runs the request once on start and again each time the backend expires the given entry.
    fun <T> withBackendUpdates(entry: CacheEntry, request: () -> Flow<T>): Flow<T> {
        // flatMapLatest cancels the running request flow when a matching expiration arrives. map
        // turns entries into Unit so they match the start signal.
        return _expirations.filter { it == entry }
            .map { }
            .onStart { emit(Unit) }
            .flatMapLatest { request() }
    }

    fun isExpired(entry: CacheEntry): Boolean {
        val key = entry.key
        if (!has(key)) {
            Timber.v("`$key` was not previously cached!")
            return true
        }

        val lastAccessTimestamp = sharedPreferences.getLong(key, -1L)
        if (lastAccessTimestamp == -1L) {
            Timber.v("`$key` is expired!")
            return true
        }

        // A null expiration never expires by age. With 300000 ms, a check at exactly 300000 ms
        // after touch is not expired, and at 300001 ms it is.
        if (entry.expiration != null &&
            timestampMillis() - lastAccessTimestamp > entry.expiration.inWholeMilliseconds) {
            Timber.v("`$key` is expired!")
            return true
        }

        return false
    }

    fun touch(entry: CacheEntry) {
        val key = entry.key
        with(sharedPreferences.edit()) {
            putLong(key, timestampMillis())
            apply()
            Timber.v("`$key` has been updated.")
        }
    }

    fun forget(entry: CacheEntry) {
        with(sharedPreferences.edit()) {
            remove(entry.key)
            apply()
            Timber.v("`${entry.key}` has been forgotten.")
        }
    }

    /**
     * This clears every key in these preferences, not only cache entries.
     */
    fun forgetAll() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
            Timber.v("All keys have been forgotten.")
        }
    }

    fun isEmpty(): Boolean {
        return sharedPreferences.all.isEmpty()
    }

    private fun has(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    private fun timestampMillis(): Long {
        return System.currentTimeMillis()
    }

}
