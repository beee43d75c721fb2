/*
 * Checks DebugOptions' bundled snapshots: a station group of two stations, and a schedule per day
 * that exists only for yesterday, today and tomorrow in US/Eastern. It also checks a
 * loadRiverNprSnapshot feed that parses as XML with two items.
 */
package com.calravel.pma

import com.calravel.rbm.data.Station
import javax.xml.parsers.SAXParserFactory
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

@RunWith(RobolectricTestRunner::class)
class DebugOptionsTest {

    @Test
    fun stationGroupSnapshot() =
        assertEquals(listOf(Station(14, "WAUS 90.7"), Station(15, "WAUS News")), DebugOptions.loadStationGroupSnapshot())

    @Test
    fun scheduleSnapshotOfYesterdayTodayOrTomorrowOnly() {
        val today = Clock.System.todayIn(TimeZone.of("US/Eastern"))
        // Days across a new year are left out: only the day of year is compared.
        mapOf(-1 to "Classical Mornings", 0 to "Jazz Tonight", 1 to "Folk Hour").forEach { (days, title) ->
            val date = today.plus(days, DateTimeUnit.DAY)
            // last() checks the final schedule entry of that day; for example, offset 0 must end
            // with Jazz Tonight.
            if (date.year == today.year) assertEquals(title, DebugOptions.loadScheduleSnapshot(date).last().title)
        }
        // Two days ahead is past the snapshots, so loading it must throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DebugOptions.loadScheduleSnapshot(today.plus(2, DateTimeUnit.DAY)) }
    }

    @Test
    fun riverNprSnapshotReadsThroughSax() {
        var items = 0
        SAXParserFactory.newInstance().newSAXParser().parse(DebugOptions.loadRiverNprSnapshot(), object : DefaultHandler() {
            override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes?) {
                // The parser is not namespace aware by default, so localName may be empty and
                // qName is compared instead.
                if (qName == "item") items++
            }
        })
        assertEquals(2, items)
    }
}
