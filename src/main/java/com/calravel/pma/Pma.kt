/*
 * Builds explicit intents aimed at a fixed package and passes one Parcelable of launch arguments
 * under BUNDLE_KEY_LAUNCH_ARGS, with matching readers for activities and fragments.
 * getParcelableCompat uses the typed getter on API 33 and later and the deprecated untyped one
 * before that.
 */
package com.calravel.pma

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calravel.commons.extension.android.os.toIntent
import kotlin.reflect.KClass

const val BUNDLE_KEY_LAUNCH_ARGS = "com.publicmediaapps.waus.LAUNCH_ARGS"

fun Bundle.toPmaIntent(componentClass: KClass<out Activity>): Intent = toIntent(
    "com.publicmediaapps.waus", // package name
    componentClass.java.name)

fun pmaIntent(componentClass: KClass<out Activity>, launchArgs: Parcelable? = null): Intent =
    Intent()
        .setClassName("com.publicmediaapps.waus", componentClass.java.name)
        .let { intent ->
            launchArgs?.let { intent.putExtra(BUNDLE_KEY_LAUNCH_ARGS, it) } ?: intent
        }

inline fun <reified T : Parcelable> Activity.getLaunchArgs(): T? = intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)

/**
 * Throws IllegalStateException when the intent has no extras or the key holds no value.
 */
inline fun <reified T : Parcelable> Activity.requireLaunchArgs(): T =
    intent.extras?.getParcelableCompat<T>(BUNDLE_KEY_LAUNCH_ARGS)
        ?: error("Activity doesn't have any launching arguments")

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else                                                   -> @Suppress("DEPRECATION") getParcelable(key)
}

fun Fragment.getLaunchArgs(): Parcelable? {
    val args = this.arguments
    return if (args != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            args.getParcelable(BUNDLE_KEY_LAUNCH_ARGS, Parcelable::class.java)
        else
            args.getParcelable(BUNDLE_KEY_LAUNCH_ARGS)
    }
    else {
        null
    }
}
fun Fragment.setLaunchArgs(data: Parcelable?) {
    // Replaces the whole arguments bundle and drops any other keys; null data still stores the key
    // with a null value.
    arguments = bundleOfLaunchArgs(data)
}

fun bundleOfLaunchArgs(data: Parcelable?):Bundle =
    bundleOf(BUNDLE_KEY_LAUNCH_ARGS to data)
