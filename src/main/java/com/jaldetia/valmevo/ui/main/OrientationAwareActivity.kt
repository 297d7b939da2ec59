/*
 * Lets code read and set an implementing activity's screen orientation.
 */
package com.jaldetia.valmevo.ui.main

interface OrientationAwareActivity {
    var screenOrientation: Int
}
