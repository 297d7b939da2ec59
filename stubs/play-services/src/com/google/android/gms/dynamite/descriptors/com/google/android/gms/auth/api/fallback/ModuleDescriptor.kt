package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback

/**
 * Host stand-in for Google Play services, which a run here lacks: it declares Google sign-in's
 * fallback module present, so play-services-auth takes its path for a phone without Play services.
 * Sign-in opens SignInHubActivity (the start command answers it) and sign-out forgets the
 * library's stored account on the phone instead of calling Play services.
 */
object ModuleDescriptor {
    const val MODULE_ID = "com.google.android.gms.auth.api.fallback"
    const val MODULE_VERSION = 1
}
