/*
 * Keeps the signed-in user's profile in the local database in step with the backend and exposes it
 * as a flow of loading, success or failure states. getUser serves the stored row while the USER
 * cache entry is fresh; otherwise it fetches the user, saves it and touches the entry before
 * streaming the row. Each update call sends one request, logs it and turns the response into a
 * Try. On success, saveUserOnSuccess stores the returned user and refreshes analytics user data.
 * Sport and device changes then also clear and refetch recommendations, and clear drops both the
 * stored row and the cache entry.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.firebase.FirebaseAnalyticsService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.model.PhotoUpdate
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.user.DeleteUserToken
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.DeviceGroupSelectionRequest
import com.jaldetia.valmevo.network.models.DeviceSelectionRequest
import com.jaldetia.valmevo.network.models.SportSelectionRequest
import com.jaldetia.valmevo.network.models.UserNotificationsUpdate
import com.jaldetia.valmevo.network.models.UserOnboardingPassedUpdate
import com.jaldetia.valmevo.network.models.UserUpdate
import com.jaldetia.valmevo.network.models.UserUpdateLanguage
import com.jaldetia.valmevo.network.models.UserUpdateTimeZone
import com.jaldetia.valmevo.network.models.VerificationEmail
import com.jaldetia.valmevo.network.models.VerificationToken
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.skydoves.sandwich.ApiResponse
import io.sentry.IScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class UserRepository @Inject constructor(
    private val valmevoService: ValmevoService,
    private val userDao: UserDao,
    private val cacheService: CacheService,
    private val recommendationRepository: RecommendationRepository,
    private val recommendedRoutineRepository: RecommendedRoutineRepository,
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
    private val analytics: UserAnalytics
) {
    companion object {
        /**
         * Cache key whose timestamp decides whether getUser may skip the network; touched after
         * every successful save.
         */
        private val MY_CACHE_ENTRY = CacheEntry.USER
    }

    fun getUser(forceFetch: Boolean = false): Flow<Resource<User>> =
        cacheService.withBackendUpdates(CacheEntry.USER) {
            flow {
                emit(Resource.Loading())

                // Read once before the freshness check so that a stale row, or null if none is
                // stored, can ride along with the second Loading emission while the request runs.
                val localData = userDao.load().firstOrNull()

                // forceFetch true skips the freshness check, so the request is made even when the
                // stored row is fresh.
                if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
                    // filterNotNull means an empty table emits nothing rather than a success with
                    // null. The flow stays open and re-emits whenever the DAO reports a change.
                    emitAll(userDao.load().filterNotNull().map { Resource.Success(it) })
                    return@flow
                }

                emit(Resource.Loading(localData))
                when (val response = valmevoService.getUser()) {
                    is ApiResponse.Success -> {
                        val data = response.data!!
                        // The row is saved before the entry is touched, so the entry is marked
                        // fresh only after the data it vouches for is written.
                        userDao.save(data)
                        cacheService.touch(MY_CACHE_ENTRY)

                        firebaseAnalyticsService.setAllUserPropertiesForUser()

                        analytics.setUserData()

                        // Streams from the database rather than the response, so later saves by
                        // the update methods also reach this collector.
                        emitAll(userDao.load().filterNotNull().map { Resource.Success(it) })
                    }
                    is ApiResponse.Failure.Error -> {
                        // The cached localData is not re-sent with the failure; collectors keep
                        // only what the earlier Loading carried.
                        emit(Resource.Failure(response.asError()))
                    }
                    is ApiResponse.Failure.Exception -> {
                        // Handled the same way as an error response.
                        emit(Resource.Failure(response.asError()))
                    }
                }.also { /* exhaust */ }
            }
        }

    /**
     * Reads only the stored row, with no network call, and returns an empty list when no user is
     * saved.
     */
    suspend fun getUserDevices(): List<Int> = withContext(Dispatchers.IO) {
        val user = userDao.loadDirectly()
        return@withContext user?.let { it.deviceIds } ?: listOf()
    }

    /**
     * Same as getUserDevices but for group ids.
     */
    suspend fun getUserDeviceGroups(): List<Int> = withContext(Dispatchers.IO) {
        val user = userDao.loadDirectly()
        return@withContext user?.let { it.deviceGroupIds } ?: listOf()
    }

    suspend fun updateProfile(user: UserUpdate): Try<User> =
        valmevoService.updateUser(user)
            .log("UpdateUser")
            .asTry()
            .saveUserOnSuccess()

    suspend fun updateImage(photo: PhotoUpdate): Try<User> =
        valmevoService.updatePhoto(photo).log("UpdatePhoto")
            .asTry()
            .saveUserOnSuccess()

    /**
     * These delete calls return the Try without touching the stored user or the cache entry.
     */
    suspend fun requestUserDelete() =
        valmevoService.requestUserDelete().log("RequestUserDelete").asTry()

    suspend fun deleteUser(token: String) =
        valmevoService.deleteUser(DeleteUserToken(token)).log("DeleteUser").asTry()

    suspend fun updateNotificationsSettings(userNotificationsUpdate: UserNotificationsUpdate): Try<User> =
        valmevoService.updateNotificationSettings(userNotificationsUpdate).log("UpdateNotificationSettings")
            .asTry()
            .saveUserOnSuccess()

    /**
     * Always sends true; no request here can mark onboarding as not passed.
     */
    suspend fun updateOnboardingPassed() =
        valmevoService.updateOnboardingPassed(UserOnboardingPassedUpdate(true))
            .log("UpdateOnboardingPassed").asTry()
            .saveUserOnSuccess()

    /**
     * Recommendations are cleared only after the returned user is saved, and a failure skips both
     * steps.
     */
    suspend fun updateSports(sportIds: List<Int>) =
        valmevoService.selectSports(SportSelectionRequest(sportIds))
            .log("UpdateSports").asTry()
            .saveUserOnSuccess()
            .clearRecommendationsOnSuccess()

    suspend fun updateDevices(deviceIds: List<Int>) =
        valmevoService.selectDevices(DeviceSelectionRequest(deviceIds))
            .log("UpdateDevices")
            .asTry()
            .saveUserOnSuccess()
            .clearRecommendationsOnSuccess()

    suspend fun updateDeviceGroups(deviceGroupIds: List<Int>) =
        valmevoService.selectDeviceGroups(DeviceGroupSelectionRequest(deviceGroupIds))
            .log("UpdateDeviceGroups")
            .asTry()
            .saveUserOnSuccess()
            .clearRecommendationsOnSuccess()

    suspend fun updateTimeZone(userTimeZone: UserUpdateTimeZone): Try<User> =
        valmevoService.updateUserTimeZone(userTimeZone)
            .log("UserUpdateTimeZone")
            .asTry()
            .saveUserOnSuccess()

    suspend fun updateLanguage(userLanguage: UserUpdateLanguage): Try<User> =
        valmevoService.updateUserLanguage(userLanguage)
            .log("UserUpdateLanguage")
            .asTry()
            .saveUserOnSuccess()

    /**
     * Removes both the row and the cache timestamp.
     */
    suspend fun clear() {
        userDao.clear()
        cacheService.forget(CacheEntry.USER)
    }

    private fun clearScopeUser(it: IScope) {
        it.user = null
    }

    /**
     * Returns Try<Unit>, so nothing is saved locally even on success.
     */
    suspend fun emailVerification(token: String): Try<Unit> =
        valmevoService.verifyEmail(VerificationToken(token))
            .log("VerifyEmail")
            .asTry()

    suspend fun resendVerificationEmail(email: String): Try<Unit> {
        return valmevoService.resendVerificationEmail(VerificationEmail(email)).log("ResendVerificationEmail")
            .asTry()
    }

    /**
     * Returns the receiver unchanged so further steps can be chained. Failures pass through with
     * no side effects.
     */
    private suspend fun Try<User>.saveUserOnSuccess(): Try<User> {
        when (this) {
            is Try.Success<User> -> {
                this.data.let {
                    userDao.save(it)
                    cacheService.touch(MY_CACHE_ENTRY)

                    firebaseAnalyticsService.setAllUserPropertiesForUser()
                    analytics.setUserData()
                }
            }
            else -> {
            }
        }

        return this
    }

    /**
     * Generic so that it can follow any Try. The refetch is started only after both repositories
     * are cleared.
     */
    private suspend fun <T> Try<T>.clearRecommendationsOnSuccess(): Try<T> {
        when (this) {
            is Try.Success<T> -> {
                recommendationRepository.clear()
                recommendedRoutineRepository.clear()
                recommendedRoutineRepository.getRecommendationsAsync()
            }
            else -> {
            }
        }
        return this
    }
}
