/*
 * Clears stored recommendations from the local database and drops both the general and
 * user-specific recommendation cache entries.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.dao.RecommendationDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecommendationRepository @Inject constructor(
    private val recommendationDao: RecommendationDao,
    private val cacheService: CacheService
) {

    /**
     * The DAO is cleared before the cache entries are forgotten; each call suspends in turn.
     */
    suspend fun clear() {
        recommendationDao.clear()
        cacheService.forget(USER_SPECIFIC_CACHE_ENTRY)
        cacheService.forget(GENERAL_CACHE_ENTRY)
    }

    companion object {

        private val GENERAL_CACHE_ENTRY = CacheEntry.GENERAL_RECOMMENDATIONS

        private val USER_SPECIFIC_CACHE_ENTRY = CacheEntry.USER_SPECIFIC_RECOMMENDATIONS

    }

}
