/*
 * Flags the stored push registration as outdated when Firebase reports a new token, in the private
 * cloud_messaging preferences; apply() changes memory at once and writes to disk later.
 */
package com.calravel.messaging

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudMessaging @Inject constructor(@ApplicationContext private val context: Context) {

    /** Firebase issued a new token: the push registration made with the old one is out of date. */
    fun onFcmNewToken() {
        context.getSharedPreferences("cloud_messaging", Context.MODE_PRIVATE)
            .edit().putBoolean("registration_outdated", true).apply()
    }
}
