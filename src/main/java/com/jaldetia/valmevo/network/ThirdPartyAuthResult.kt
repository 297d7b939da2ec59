package com.jaldetia.valmevo.network

/**
 * When authenticating using a third-party application, the service returns if a user was created
 * or was already in our DB.
 */
data class ThirdPartyAuthResult(val userExisted: Boolean)
