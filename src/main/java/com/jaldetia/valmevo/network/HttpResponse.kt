/*
 * Turns a server error payload (a list of message strings, an error label and a status code) into
 * typed results the app can match on. Each message string is looked up in a fixed table of codes.
 * Strings that start with the "password: " prefix keep the text after it, and any other unmatched
 * string becomes Error. map then collapses the list. No messages means Success, and one distinct
 * result that is not Error is returned alone. Several distinct results, at least one of them
 * recognised, become a Composite. Only when every message maps to Error does the raw payload come
 * back as a GenericError.
 */
package com.jaldetia.valmevo.network

sealed interface HttpResponse {
    data object Success : HttpResponse

    data object UserSocialPasswordError : HttpResponse

    data object UserDatabaseMismatch : HttpResponse

    data object InvalidUserId : HttpResponse

    data object PasswordResetTokenExpired : HttpResponse

    data object Exception : HttpResponse

    data object EmailNotValid : HttpResponse

    data object FacebookAuthError : HttpResponse

    data object EmailTypeNotFound : HttpResponse

    data object InvalidDeviceTypeId : HttpResponse

    data object InvalidVerificationToken : HttpResponse

    data object ReddisError : HttpResponse

    data object Error : HttpResponse

    data object InvalidMuscleId : HttpResponse

    data object EmailConflict : HttpResponse

    data object ForbideenResource : HttpResponse

    data object EmailNotVerified : HttpResponse

    data object FacebookConflict : HttpResponse

    data object InvalidIntensityLevelId : HttpResponse

    data object InvalidProviderKey : HttpResponse

    data object InvalidDeviceId : HttpResponse

    data object InvalidHealthAdvisorId : HttpResponse

    data object InvalidProviderId : HttpResponse

    data object InvalidDeviceAttachmentId : HttpResponse

    data object InvalidRoutineTypeId : HttpResponse

    data object StravaConflict : HttpResponse

    data object GarminConflict : HttpResponse

    data object InvalidPasswordResetToken : HttpResponse

    data object NewsNotFound : HttpResponse

    data object InvalidTranslationId : HttpResponse

    data object InvalidMediaId : HttpResponse

    data object NetworkException : HttpResponse

    data object GoogleConflict : HttpResponse

    data object InvalidActivityTypeId : HttpResponse

    data object InvalidCredentials : HttpResponse

    data object InvalidMuscleGroupId : HttpResponse

    data object UnknownError : HttpResponse

    data object QueryFailedError : HttpResponse

    data object InvalidDevicePowerLevelId : HttpResponse

    data object InvalidChangeEmailToken : HttpResponse

    data object InvalidSportId : HttpResponse

    data object EmailNotFound : HttpResponse

    data object InvalidNewsId : HttpResponse

    data object EmailTemplateContentNotFound : HttpResponse

    data object InvalidJwt : HttpResponse

    data object InvalidEmail : HttpResponse

    data object InvalidUserRoleKey : HttpResponse

    data object AppleConflict : HttpResponse

    /**
     * Holds the text that follows the "password: " prefix. Two instances are equal only when their
     * messages match, so distinct in map drops only repeated identical texts.
     */
    data class OktaPasswordError(val message: String) : HttpResponse

    /**
     * map builds this only when no message was recognised. It keeps the original message strings
     * rather than the mapped values.
     */
    data class GenericError(
        val messages: List<String>,
        val error: String,
        val statusCode: Int
    ) : HttpResponse {

        /**
         * These flags read only the status code, so they give the same answer whatever the
         * messages contain.
         */
        val isInvalidRequestError: Boolean get() = statusCode == 400

        val isNotFoundError: Boolean get() = statusCode == 404

    }

    /**
     * Holds the distinct mapped results in order of first appearance. It can still contain Error
     * next to recognised values: ["ERROR", "INVALID_JWT"] gives Composite([Error, InvalidJwt]).
     */
    data class Composite(val responses: List<HttpResponse>) : HttpResponse

    companion object {

        fun map(messages: List<String>, error: String, statusCode: Int): HttpResponse {

            // distinct relies on the equality of data objects and data classes, so repeated codes
            // collapse: ["INVALID_JWT", "INVALID_JWT"] becomes [InvalidJwt].
            val responses = messages.map {
                HttpResponse.valueByName(it)
            }.distinct()

            // When every message maps to the plain Error, fall back to the raw server error
            return when {

                // Each message maps to exactly one value, so this list is empty only when messages
                // is empty. That case yields Success whatever statusCode holds.
                responses.isEmpty() -> {
                    HttpResponse.Success
                }

                // A single distinct value that is not Error is returned directly. A lone "SUCCESS"
                // message also ends here and gives Success.
                responses.any { it !is HttpResponse.Error } && responses.size == 1 -> {
                    responses.first()
                }

                // Reached only with two or more distinct values, at least one of which is not
                // Error.
                responses.any { it !is HttpResponse.Error } -> {
                    HttpResponse.Composite(responses)
                }

                else -> {
                    // Here every message mapped to Error, so after distinct the list is exactly
                    // [Error]. For example, ["ERROR", "bad input"] gives a GenericError carrying
                    // both original strings.
                    HttpResponse.GenericError(messages, error, statusCode)
                }
            }

        }

        /**
         * Matching is exact and case-sensitive on the whole string, with no trimming, so
         * "invalid_jwt" or " INVALID_JWT" falls through to the else branch.
         */
        private fun valueByName(name: String): HttpResponse = when (name) {
            "SUCCESS" -> HttpResponse.Success
            "ERROR" -> HttpResponse.Error
            "EXCEPTION" -> HttpResponse.Exception
            "INVALID_JWT" -> HttpResponse.InvalidJwt
            "EMAIL_CONFLICT" -> HttpResponse.EmailConflict
            "EMAIL_NOT_VERIFIED" -> HttpResponse.EmailNotVerified

            // Matched on a validation message rather than an error code
            "email must be an email" -> HttpResponse.EmailNotValid

            "EMAIL_TYPE_NOT_FOUND" -> HttpResponse.EmailTypeNotFound
            "FACEBOOK_AUTH_ERROR" -> HttpResponse.FacebookAuthError
            "FORBIDDEN_RESOURCE" -> HttpResponse.ForbideenResource
            "INVALID_ACTIVITY_TYPE_ID" -> HttpResponse.InvalidActivityTypeId
            "INVALID_CHANGE_EMAIL_TOKEN" -> HttpResponse.InvalidChangeEmailToken
            "INVALID_CREDENTIALS" -> HttpResponse.InvalidCredentials
            "INVALID_DEVICE_ATTACHMENT_ID" -> HttpResponse.InvalidDeviceAttachmentId
            "INVALID_DEVICE_ID" -> HttpResponse.InvalidDeviceId
            "INVALID_DEVICE_POWER_LEVEL_ID" -> HttpResponse.InvalidDevicePowerLevelId
            "INVALID_DEVICE_TYPE_ID" -> HttpResponse.InvalidDeviceTypeId
            "INVALID_EMAIL" -> HttpResponse.InvalidEmail
            "INVALID_HEALTH_ADVISOR_ID" -> HttpResponse.InvalidHealthAdvisorId
            "INVALID_INTENSITY_LEVEL_ID" -> HttpResponse.InvalidIntensityLevelId
            "INVALID_MEDIA_ID" -> HttpResponse.InvalidMediaId
            "INVALID_MUSCLE_GROUP_ID" -> HttpResponse.InvalidMuscleGroupId
            "INVALID_MUSCLE_ID" -> HttpResponse.InvalidMuscleId
            "INVALID_PASSWORD_RESET_TOKEN" -> HttpResponse.InvalidPasswordResetToken
            "INVALID_PROVIDER_ID" -> HttpResponse.InvalidProviderId
            "INVALID_ROUTINE_TYPE_ID" -> HttpResponse.InvalidRoutineTypeId
            "INVALID_SPORT_ID" -> HttpResponse.InvalidSportId
            "INVALID_TRANSLATION_ID" -> HttpResponse.InvalidTranslationId
            "INVALID_USER_ID" -> HttpResponse.InvalidUserId
            "INVALID_VERIFICATION_TOKEN" -> HttpResponse.InvalidVerificationToken
            "PASSWORD_RESET_TOKEN_EXPIRED" -> HttpResponse.PasswordResetTokenExpired
            "QUERY_FAILED_ERROR" -> HttpResponse.QueryFailedError
            "INVALID_NEWS_ID" -> HttpResponse.InvalidNewsId
            "NEWS_NOT_FOUND" -> HttpResponse.NewsNotFound
            "REDIS_ERROR" -> HttpResponse.ReddisError
            "STRAVA_CONFLICT" -> HttpResponse.StravaConflict
            "GARMIN_CONFLICT" -> HttpResponse.GarminConflict
            "UNKNOWN_ERROR" -> HttpResponse.UnknownError
            "EMAIL_NOT_FOUND" -> HttpResponse.EmailNotFound
            "FACEBOOK_CONFLICT" -> HttpResponse.FacebookConflict
            "GOOGLE_CONFLICT" -> HttpResponse.GoogleConflict
            "APPLE_CONFLICT" -> HttpResponse.AppleConflict
            "INVALID_USER_ROLE_KEY" -> HttpResponse.InvalidUserRoleKey
            "INVALID_PROVIDER_KEY" -> HttpResponse.InvalidProviderKey
            "EMAIL_TEMPLATE_CONTENT_NOT_FOUND" -> HttpResponse.EmailTemplateContentNotFound
            "USER_SOCIAL_PASSWORD_ERROR" -> HttpResponse.UserSocialPasswordError
            "USER_DATABASE_MISMATCH" -> HttpResponse.UserDatabaseMismatch
            else -> {
                // This prefix check runs only after every fixed key has failed. The prefix
                // includes the space: "password: Too short" gives OktaPasswordError("Too short"),
                // while "password:x" becomes Error.
                if (name.startsWith("password: ")) {
                    HttpResponse.OktaPasswordError(name.removePrefix("password: "))
                } else {
                    // Every other unmatched string becomes Error, which map treats as unrecognised
                    // when it decides between a typed result and GenericError.
                    HttpResponse.Error
                }
            }
        }

    }
}
