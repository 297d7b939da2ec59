/*
 * Holds full auth URLs for Strava, Garmin and Facebook, each made by appending a path to
 * Host.BASE_URL; each _DONE value is the matching callback URL.
 */
package com.jaldetia.valmevo.network

class Auth {
    companion object {
        public val STRAVA= Host.BASE_URL + "auth/strava"

        public val STRAVA_DONE = Host.BASE_URL + "auth/strava/callback"

        public val GARMIN= Host.BASE_URL + "auth/garmin"

        public val GARMIN_DONE = Host.BASE_URL + "auth/garmin/callback"

        public val FACEBOOK = Host.BASE_URL + "auth/facebook"

        public val FACEBOOK_DONE = Host.BASE_URL +  "auth/facebook/callback"
    }

}
