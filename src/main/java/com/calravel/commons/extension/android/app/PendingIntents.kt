/*
 * Builds activity PendingIntents with request code 0, always adding FLAG_IMMUTABLE to the caller's
 * flags.
 */
package com.calravel.commons.extension.android.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntents {

    // Android 12+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
    fun getActivity(context: Context, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, 0, intent, flags or PendingIntent.FLAG_IMMUTABLE)
}
