// A stand-in for Firebase Realtime Database, which can't be had here (see FirebaseDatabase.kt).
package com.google.firebase.database

/** Subclassed anonymously to name the type a value is read as. */
abstract class GenericTypeIndicator<T>
