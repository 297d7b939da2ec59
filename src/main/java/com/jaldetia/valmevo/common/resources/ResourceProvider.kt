/*
 * Resolves strings, colors, pixel dimensions and android.resource URIs through the application
 * Context it is given, and keeps a companion cache of label arrays for vibration settings and
 * Normatec attachment zones. Each companion getter goes through initAndGet, which fills its
 * nullable backing field on the first call and returns that same array on every later call.
 * Because the cache is static, it is shared by all callers for the life of the process. Later
 * arguments are therefore ignored once a field is set.
 */
package com.jaldetia.valmevo.common.resources

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.jaldetia.valmevo.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.reflect.KMutableProperty0

class ResourceProvider(@ApplicationContext private val context: Context) {
	fun getString(@StringRes resId: Int): String {
		return context.getString(resId)
	}

	fun getString(@StringRes resId: Int, vararg args: Any): String {
		return context.getString(resId, *args)
	}

	@ColorInt
	fun getColor(@ColorRes resId: Int): Int {
		return ContextCompat.getColor(context, resId)
	}

	@Dimension
	fun getDimension(@DimenRes resId: Int): Int {
		// The dimension is converted to whole pixels, so a value such as 10.6px comes back as 11,
		// and a non-zero size never drops below 1.
		return context.resources.getDimensionPixelSize(resId)
	}

	fun getUri(@AnyRes resId: Int): Uri {
		val resources = context.resources
		return Uri.Builder()
			.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
			.authority(resources.getResourcePackageName(resId))
			.appendPath(resources.getResourceTypeName(resId))
			.appendPath(resources.getResourceEntryName(resId))
			.build()
	}

	companion object {

		/**
		 * Each field stays null until its getter first runs, and after that it holds the cached
		 * array.
		 */
		private var venomGoVibrationSettings: Array<String>? = null
		private var venom2VibrationSettings: Array<String>? = null
		private var normatecHipAttachments: Array<String>? = null
		private var normatecLegAttachments: Array<String>? = null
		private var normatecArmAttachments: Array<String>? = null

		fun getVenomGoVibrationSettings(context: Context): Array<String> {
			return ::venomGoVibrationSettings.initAndGet {
				arrayOf(
					context.getString(R.string.Venom_Go__steady),
					context.getString(R.string.Venom_Go__intermittent),
					context.getString(R.string.Venom_Go__pattern),
					context.getString(R.string.Venom_Go__off)
				)
			}
		}

		fun getVenom2VibrationSettings(context: Context): Array<String> {
			return ::venom2VibrationSettings.initAndGet {
				arrayOf(
					context.getString(R.string.Venom_2__steady),
					context.getString(R.string.Venom_2__intermittent),
					context.getString(R.string.Venom_2__pattern),
					context.getString(R.string.Venom_2__off)
				)
			}
		}

		/**
		 * The caller's array is stored as given, without a copy. After the first call, any new
		 * legAttachments argument is ignored.
		 */
		fun getNormatecLegAttachments(legAttachments: Array<String>): Array<String> {
			return ::normatecLegAttachments.initAndGet {
				legAttachments
			}
		}

		fun getNormatecArmAttachments(context: Context): Array<String> {
			return ::normatecArmAttachments.initAndGet {
				arrayOf(
					context.getString(R.string.Normatec__zone_1_hand),
					context.getString(R.string.Normatec__zone_2_forearm),
					context.getString(R.string.Normatec__zone_3_elbow),
					context.getString(R.string.Normatec__zone_4_bicep),
					context.getString(R.string.Normatec__zone_5_shoulder)
				)
			}
		}

		fun getNormatecHipAttachments(context: Context): Array<String> {
			return ::normatecHipAttachments.initAndGet {
				arrayOf(
					context.getString(R.string.Normatec__zone_1_hip),
					context.getString(R.string.Normatec__zone_2_lower_back),
				)
			}
		}

		// Returns the cached value, creating and storing it on first access.
		private fun <T : Any> KMutableProperty0<T?>.initAndGet(init: () -> T): T {
			// A null field runs init once and stores its result. Since T is non-null, a stored
			// value is never replaced.
			val value = get()
			return if (value != null) value else init().also { set(it) }
		}
	}
}
