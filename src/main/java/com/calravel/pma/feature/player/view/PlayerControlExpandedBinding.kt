/*
 * Holds the buffer progress ring found once in the inflated player_control_expanded view, so
 * callers skip repeated lookups.
 */
package com.calravel.pma.feature.player.view

import android.view.View
import com.calravel.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/** View binding of player_control_expanded. */
class PlayerControlExpandedBinding(val root: View) {
    val holoCircularBufferProgress: CircularProgressBar = root.findViewById(R.id.holoCircularBufferProgress)
}
