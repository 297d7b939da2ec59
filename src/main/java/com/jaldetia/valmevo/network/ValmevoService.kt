/*
 * Declares the HTTP API the app reaches through Retrofit. Each suspend method maps to one route
 * relative to the configured base URL, and Retrofit builds the request from the method's
 * annotations and arguments. Most methods return Sandwich ApiResponse, which hands success or
 * failure back as a value the caller must inspect. fetchPairedDevices and fetchPowerLevels instead
 * return the bare list, so a failed call surfaces as a thrown exception. @RequiresAuth tags most
 * methods; it adds nothing to the request by itself and only matters to code that reads it by
 * reflection.
 */
package com.jaldetia.valmevo.network

import com.jaldetia.valmevo.data.model.Activity
import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.data.model.AddFavoriteResponse
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.CalculationParameters
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.DevicePowerLevel
import com.jaldetia.valmevo.data.model.DeviceStatistics
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import com.jaldetia.valmevo.data.model.Feature
import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.data.model.Hygiene
import com.jaldetia.valmevo.data.model.MostUsedRoutine
import com.jaldetia.valmevo.data.model.PairedDevice
import com.jaldetia.valmevo.data.model.PhotoUpdate
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.Provider
import com.jaldetia.valmevo.data.model.RecommendedRoutine
import com.jaldetia.valmevo.data.model.RoutineDone
import com.jaldetia.valmevo.data.model.RoutineType
import com.jaldetia.valmevo.data.model.Sport
import com.jaldetia.valmevo.data.model.TopRatedRoutine
import com.jaldetia.valmevo.data.model.Upload
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.UserSport
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup
import com.jaldetia.valmevo.data.model.user.DeleteUserToken
import com.jaldetia.valmevo.network.models.AddFirebaseTokenRequest
import com.jaldetia.valmevo.network.models.AuthResponse
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.models.CompleteRoutineRequest
import com.jaldetia.valmevo.network.models.CompleteRoutineResponse
import com.jaldetia.valmevo.network.models.CreatePairedDeviceRequest
import com.jaldetia.valmevo.network.models.DeviceGroupSelectionRequest
import com.jaldetia.valmevo.network.models.DeviceSelectionRequest
import com.jaldetia.valmevo.network.models.Email
import com.jaldetia.valmevo.network.models.FacebookAuthToken
import com.jaldetia.valmevo.network.models.FirmwareUpdateRequest
import com.jaldetia.valmevo.network.models.FirmwareUpdateResponse
import com.jaldetia.valmevo.network.models.LoginRequest
import com.jaldetia.valmevo.network.models.ResetPassword
import com.jaldetia.valmevo.network.models.SignUpRequest
import com.jaldetia.valmevo.network.models.SportSelectionRequest
import com.jaldetia.valmevo.network.models.ThirdPartyAuthResponse
import com.jaldetia.valmevo.network.models.UpdatePassword
import com.jaldetia.valmevo.network.models.UserNotificationsUpdate
import com.jaldetia.valmevo.network.models.UserOnboardingPassedUpdate
import com.jaldetia.valmevo.network.models.UserUpdate
import com.jaldetia.valmevo.network.models.UserUpdateLanguage
import com.jaldetia.valmevo.network.models.UserUpdateTimeZone
import com.jaldetia.valmevo.network.models.VerificationEmail
import com.jaldetia.valmevo.network.models.VerificationToken
import com.skydoves.sandwich.ApiResponse
import kotlin.Unit
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation; no method has a body, so behaviour comes entirely from
 * the annotations, parameter and return types, and the configured converter.
 */
interface ValmevoService {

    // auth
    @POST("auth/signin")
    suspend fun signIn(@retrofit2.http.Body data: LoginRequest): ApiResponse<AuthResponse>

    @GET("auth/google/callback")
    suspend fun googleAuth(
        @Query("code") authCode: String,
        @Query("scope") scope: String,
        @Query("authuser") authUser: Int,
        @Query("prompt") prompt: String
    ): ApiResponse<ThirdPartyAuthResponse>

    /**
     * Posts the token in the body and, like googleAuth, answers with ThirdPartyAuthResponse rather
     * than the AuthResponse that signIn returns.
     */
    @POST("auth/facebook/token")
    suspend fun facebookAuth(@retrofit2.http.Body data: FacebookAuthToken): ApiResponse<ThirdPartyAuthResponse>

    /**
     * The result is Unit?, so the caller learns only whether the call succeeded, not any returned
     * data.
     */
    @RequiresAuth
    @GET("auth/strava/callback")
    suspend fun stravaAuth(
        @Query("code") authCode: String,
        @Query("scope") scope: String
    ): ApiResponse<Unit?>

    /**
     * Takes an OAuth token and verifier pair, sent as oauth_token and oauth_verifier; the
     * parameter named authCode carries the token.
     */
    @RequiresAuth
    @GET("auth/garmin/callback")
    suspend fun garminAuth(
        @Query("oauth_token") authCode: String,
        @Query("oauth_verifier") verifier: String
    ): ApiResponse<Unit?>

    /**
     * Returns Unit on success, so no AuthResponse comes back from sign-up; signIn is the call that
     * yields one.
     */
    @POST("auth/signup")
    suspend fun signUp(@retrofit2.http.Body data: SignUpRequest): ApiResponse<Unit>

    @POST("user/resend-verification-email")
    suspend fun resendVerificationEmail(@retrofit2.http.Body verificationEmail: VerificationEmail): ApiResponse<Unit>

    @RequiresAuth
    @POST("user/forgotten-password")
    suspend fun requestPasswordReset(@retrofit2.http.Body data: Email): ApiResponse<Unit>

    @RequiresAuth
    @POST("user/request-user-delete")
    suspend fun requestUserDelete(): ApiResponse<Unit>

    @PATCH("user/delete-user")
    suspend fun deleteUser(@Body token: DeleteUserToken): ApiResponse<Unit?>

    @RequiresAuth
    @PATCH("user/reset-password")
    suspend fun resetPassword(@retrofit2.http.Body data: ResetPassword): ApiResponse<Unit>

    @RequiresAuth
    @PATCH("user/update-password")
    suspend fun updatePassword(@retrofit2.http.Body data: UpdatePassword): ApiResponse<Unit>

    @RequiresAuth
    @PATCH("user/verify-email")
    suspend fun verifyEmail(@retrofit2.http.Body verificationToken: VerificationToken): ApiResponse<Unit>

    /**
     * Uses PATCH while the Garmin and Whoop deauthorize routes use POST, so changing the verb here
     * would send a different request.
     */
    @RequiresAuth
    @PATCH("user/deauthorize-strava")
    suspend fun deauthorizeStrava(): ApiResponse<Unit>

    @RequiresAuth
    @POST("user/deauthorize-garmin")
    suspend fun deauthorizeGarmin(): ApiResponse<Unit>

    @RequiresAuth
    @POST("user/deauthorize-whoop")
    suspend fun deauthorizeWhoop(): ApiResponse<Unit>

    // Firebase tokens
    @RequiresAuth
    @POST("firebase")
    suspend fun addFirebaseToken(@retrofit2.http.Body data: AddFirebaseTokenRequest): ApiResponse<Unit>

    /**
     * Firebase token routes take the token three ways: in the body when adding, as a path segment
     * here when removing, and as a query parameter on the bodiless PUT when updating.
     */
    @RequiresAuth
    @DELETE("firebase/{token}")
    suspend fun removeFirebaseToken(@Path("token") token: String): ApiResponse<Unit>

    @RequiresAuth
    @PUT("firebase")
    suspend fun updateFirebaseToken(@Query("token") token: String): ApiResponse<Unit>

    // user
    @RequiresAuth
    @GET("user")
    suspend fun getUser(): ApiResponse<User>

    /**
     * Nine methods share PUT user and differ only in their body type. The converter serializes
     * whichever body object is passed, so the fields of that type decide what the request carries,
     * and each method parses the reply as a User.
     */
    @RequiresAuth
    @PUT("user")
    suspend fun updatePhoto(@retrofit2.http.Body data: PhotoUpdate): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun updateNotificationSettings(@retrofit2.http.Body data: UserNotificationsUpdate): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun updateUser(@retrofit2.http.Body data: UserUpdate): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun updateOnboardingPassed(@retrofit2.http.Body data: UserOnboardingPassedUpdate): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun selectSports(@retrofit2.http.Body data: SportSelectionRequest): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun selectDeviceGroups(@retrofit2.http.Body data: DeviceGroupSelectionRequest): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun selectDevices(@retrofit2.http.Body data: DeviceSelectionRequest): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun updateUserLanguage(@retrofit2.http.Body data: UserUpdateLanguage): ApiResponse<User>

    @RequiresAuth
    @PUT("user")
    suspend fun updateUserTimeZone(@retrofit2.http.Body data: UserUpdateTimeZone): ApiResponse<User>

    // files
    @RequiresAuth
    @Multipart
    @POST("media")
    suspend fun uploadMedia(
        @Part filePart: MultipartBody.Part
    ): ApiResponse<Upload>

    // devices and reference data
    @RequiresAuth
    @GET("device")
    suspend fun fetchDevices(): ApiResponse<List<Device>>

    /**
     * The Int id is written into the path as decimal text, so 42 gives device/42; fetchDevices
     * returns the full list instead.
     */
    @RequiresAuth
    @GET("device/{deviceId}")
    suspend fun getDeviceById(@Path("deviceId") deviceId: Int): ApiResponse<Device>

    @RequiresAuth
    @GET("device-group")
    suspend fun fetchDeviceGroups(): ApiResponse<List<DeviceGroup>>

    @RequiresAuth
    @GET("routine-type")
    suspend fun fetchRoutineTypes(): ApiResponse<List<RoutineType>>

    @RequiresAuth
    @GET("activity-type")
    suspend fun fetchActivityTypes(): ApiResponse<List<ActivityType>>

    @RequiresAuth
    @GET("activity")
    suspend fun fetchActivities(): ApiResponse<List<Activity>>

    @RequiresAuth
    @GET("exercise")
    suspend fun fetchExercises(): ApiResponse<List<Exercise>>

    @RequiresAuth
    @GET("muscle-group")
    suspend fun fetchMuscleGroups(): ApiResponse<List<WorkoutMuscleGroup>>

    @RequiresAuth
    @GET("muscle")
    suspend fun fetchMuscles(): ApiResponse<List<WorkoutMuscle>>

    /**
     * Unlike the neighbouring reference fetchers, this returns a single CalculationParameters
     * object, not a list.
     */
    @RequiresAuth
    @GET("calculation-parameter")
    suspend fun fetchCalculationParameters(): ApiResponse<CalculationParameters>

    @RequiresAuth
    @GET("health-advisor")
    suspend fun fetchHealthAdvisor(): ApiResponse<List<HealthAdvisor>>

    @RequiresAuth
    @GET("sport")
    suspend fun fetchSports(): ApiResponse<List<Sport>>

    @RequiresAuth
    @GET("routine")
    suspend fun fetchRoutines(): ApiResponse<List<Workout>>

    @RequiresAuth
    @GET("routine/{id}")
    suspend fun fetchRoutineById(@Path("id") id: Int): ApiResponse<Workout>

    // routines
    @RequiresAuth
    @GET("routine-recommended")
    suspend fun fetchRecommendedRoutines(): ApiResponse<List<RecommendedRoutine>>

    /**
     * The most-used and top-rated lists each have their own element type rather than the Workout
     * used by fetchRoutines.
     */
    @RequiresAuth
    @GET("routine/most-used")
    suspend fun fetchMostUsedRoutines(): ApiResponse<List<MostUsedRoutine>>

    @RequiresAuth
    @GET("routine/top-rated")
    suspend fun fetchTopRatedRoutines(): ApiResponse<List<TopRatedRoutine>>

    @RequiresAuth
    @GET("routine-favorite")
    suspend fun fetchFavoriteRoutines(): ApiResponse<List<FavoriteRoutine>>

    /**
     * The map is handed to the converter as the whole body, so its keys become the body's field
     * names. A single entry routine_id to 7, for example, is sent as one field routine_id with
     * value 7.
     */
    @RequiresAuth
    @POST("routine-favorite")
    suspend fun addFavoriteRoutine(@retrofit2.http.Body routine_id: Map<String, Int>): ApiResponse<AddFavoriteResponse>

    /**
     * Removes by id in the path, unlike adding, which sends a map body.
     */
    @RequiresAuth
    @DELETE("routine-favorite/{id}")
    suspend fun deleteFavoriteRoutine(@Path("id") id: Int): ApiResponse<Unit>

    @RequiresAuth
    @POST("routine-done")
    suspend fun completeRoutine(@retrofit2.http.Body body: CompleteRoutineRequest): ApiResponse<CompleteRoutineResponse>

    /**
     * Posts to a separate route from completeRoutine and returns only Unit, whereas
     * completeRoutine yields a CompleteRoutineResponse.
     */
    @RequiresAuth
    @POST("custom-routine-done")
    suspend fun completeCustomRoutine(@retrofit2.http.Body body: CompleteCustomRoutineRequest): ApiResponse<Unit>

    /**
     * Reads the same routine-done path that completeRoutine posts to, returning a list of
     * RoutineDone.
     */
    @RequiresAuth
    @GET("routine-done")
    suspend fun fetchRoutinesDone(): ApiResponse<List<RoutineDone>>

    // statistics and content
    @RequiresAuth
    @GET("device-statistics")
    suspend fun fetchDeviceStatistics(): ApiResponse<List<DeviceStatistics>>

    @RequiresAuth
    @GET("featured-content")
    suspend fun fetchFeatures(): ApiResponse<List<Feature>>

    @RequiresAuth
    @GET("hygiene")
    suspend fun fetchHygieneScores(): ApiResponse<List<Hygiene>>

    // providers
    @RequiresAuth
    @GET("provider")
    suspend fun fetchProviders(): ApiResponse<List<Provider>>

    // paired device related endpoints
    @RequiresAuth
    @GET("paired-device")
    suspend fun fetchPairedDevice(): ApiResponse<List<PairedDevice>>

    /**
     * Uses the same GET as fetchPairedDevice, but the bare List return type bypasses ApiResponse.
     * Retrofit returns the parsed body on success and throws on an HTTP error status or a network
     * failure, so callers need their own try/catch.
     */
    @RequiresAuth
    @GET("paired-device")
    suspend fun fetchPairedDevices(): List<PairedDevice>

    /**
     * Posts a list so that several devices are added in one request; the reply is parsed as a list
     * of PairedDevice.
     */
    @RequiresAuth
    @POST("paired-device")
    suspend fun addPairedDevice(@retrofit2.http.Body body: List<CreatePairedDeviceRequest>): ApiResponse<List<PairedDevice>>

    /**
     * The mac value fills the final path segment and is URL-encoded by Retrofit before sending.
     */
    @RequiresAuth
    @DELETE("paired-device/{mac}")
    suspend fun removePairedDevice(@Path("mac") mac: String): ApiResponse<Unit>

    /**
     * Bare-list twin of fetchDevicePowerLevels on the same route; errors are thrown rather than
     * wrapped in ApiResponse.
     */
    @RequiresAuth
    @GET("device-power-level")
    suspend fun fetchPowerLevels(): List<DevicePowerLevel>

    @RequiresAuth
    @GET("device-power-level")
    suspend fun fetchDevicePowerLevels(): ApiResponse<List<DevicePowerLevel>>

    /**
     * Reads the same GET user route as getUser but parses the reply into UserSport instead of
     * User.
     */
    @RequiresAuth
    @GET("user")
    suspend fun fetchUserSports(): ApiResponse<UserSport>

    @RequiresAuth
    @GET("device-attachment")
    suspend fun fetchAttachments(): ApiResponse<List<Attachment>>

    @RequiresAuth
    @GET("routine-pro-type")
    suspend fun fetchPro(): ApiResponse<List<Pro>>

    /**
     * Sends a batch of FirmwareUpdateRequest values in one POST and receives a list of
     * FirmwareUpdateResponse.
     */
    @RequiresAuth
    @POST("firmware/update")
    suspend fun checkDeviceFirmware(@retrofit2.http.Body data: List<FirmwareUpdateRequest>): ApiResponse<List<FirmwareUpdateResponse>>

}
