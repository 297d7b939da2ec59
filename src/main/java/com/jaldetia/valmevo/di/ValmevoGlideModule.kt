/*
 * Lets Glide's annotation processor find and generate the app-wide Glide API.
 */
package com.jaldetia.valmevo.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ValmevoGlideModule : AppGlideModule()
