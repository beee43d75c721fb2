/*
 * Loads canned staging server responses from the app's assets in place of network calls, behind
 * compile-time flags that are all false here. Each loader reads through App.ctx(), so the
 * application context must be set before any call, or the !! throws NullPointerException.
 */
package com.calravel.pma

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.calravel.App
import com.calravel.commons.serialization.SerDes
import com.calravel.rbm.api.StationGroupResponseConverter
import com.calravel.rbm.data.Schedule
import com.calravel.rbm.data.Station
import com.calravel.rbm.impl.SchedulesResponse
import java.io.IOException
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.xml.sax.InputSource

/** These options control debugging bootstrap tweaks. They should never take effect in release build. */
object DebugOptions {

    const val disableRegistration = false

    const val useStationGroupSnapshot = false
    const val useSchedulesSnapshot = false
    const val useRiverNprSnapshot = false

    @Throws(IOException::class)
    internal fun loadStationGroupSnapshot(): List<Station> {
        return loadFileFromAssets(App.ctx()!!, "debug/response/snapshot/station_group_586.staging.221207.xml")
            .let { raw -> StationGroupResponseConverter.deserializeXml(raw) }
    }

    @Throws(IOException::class)
    private fun loadFileFromAssets(context: Context, filePath: String): String {
        Log.d("Debug", "Load file from assets: $filePath")
        // Reads the whole asset into one string. use closes the reader even if reading fails, and
        // a missing file surfaces as IOException.
        return context
            .assets
            .open(filePath, AssetManager.ACCESS_BUFFER)
            .bufferedReader()
            .use { it.readText() }
    }

    // snapshot is for "now", so we cheat a bit by choosing something snapshot-ish depending on the requested date
    @Throws(IOException::class)
    internal fun loadScheduleSnapshot(date: LocalDate): List<Schedule> {
        // Example: if today in US/Eastern is day 100, a date on day 101 picks the tomorrow file,
        // and day 103 throws IllegalStateException. Only the day of year is compared, not the
        // year.
        val today = Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date.dayOfYear
        fun isYesterday() = date.dayOfYear == today - 1
        fun isToday() = date.dayOfYear == today
        fun isTomorrow() = date.dayOfYear == today + 1
        val dateRange = when {
            isYesterday() -> 20221206
            isToday() -> 20221207
            isTomorrow() -> 20221208
            else -> error("Unsupported range")
        }
        return loadFileFromAssets(
            App.ctx()!!,
            "debug/response/snapshot/schedules_14_${dateRange}.staging.221207.xml")
            .let { raw: String -> SerDes.XML.get().deserialize(raw, SchedulesResponse::class.java) }
            .schedules
    }

    @JvmStatic
    @Throws(IOException::class)
    fun loadRiverNprSnapshot(): InputSource = InputSource(
        App.ctx()!!.assets.open("debug/response/snapshot/river.npr.221129.xml", AssetManager.ACCESS_STREAMING)
    )
}
