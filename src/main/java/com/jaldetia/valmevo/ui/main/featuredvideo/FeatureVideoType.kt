/*
 * Two values naming the health and pro featured video variants.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

enum class FeatureVideoType {
    HEALTH,
    PRO,
}
