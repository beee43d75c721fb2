/*
 * Tests how launch arguments travel through intents and fragments. pmaIntent and toPmaIntent put a
 * value into an activity's intent. getLaunchArgs reads it back or gives null, and
 * requireLaunchArgs throws when it is absent. It also checks StorageConfiguration's defaults.
 */
package com.calravel.pma

import android.content.ComponentName
import android.graphics.Point
import androidx.fragment.app.Fragment
import com.calravel.activity.InitialActivity
import com.lanranix.lightcompressorlibrary.config.StorageConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PmaTest {

    /**
     * get() only constructs the activity with its intent, with no lifecycle calls, which is enough
     * for reading launch arguments.
     */
    private fun started(intent: android.content.Intent) = Robolectric.buildActivity(InitialActivity::class.java, intent).get()

    @Test
    fun activityReadsItsLaunchArgs() {
        assertEquals(Point(1, 2), started(pmaIntent(InitialActivity::class, Point(1, 2))).getLaunchArgs<Point>())
        val without = started(pmaIntent(InitialActivity::class))
        assertNull(without.getLaunchArgs<Point>())
        assertThrows(IllegalStateException::class.java) { without.requireLaunchArgs<Point>() }
    }

    @Test
    fun fragmentLaunchArgs() {
        val fragment = Fragment()
        // A new Fragment has no arguments, so there is nothing to read.
        assertNull(fragment.getLaunchArgs())
        fragment.setLaunchArgs(Point(3, 4))
        assertEquals(Point(3, 4), fragment.getLaunchArgs())
    }

    @Test
    fun bundleToPmaIntentNamesTheAppsActivity() {
        val intent = bundleOfLaunchArgs(Point(5, 6)).toPmaIntent(InitialActivity::class)
        // The component pairs the application's package with InitialActivity's class name.
        assertEquals(ComponentName(RuntimeEnvironment.getApplication(), InitialActivity::class.java), intent.component)
        assertEquals(Point(5, 6), started(intent).requireLaunchArgs<Point>())
    }

    @Test
    fun storageConfigurationDefaults() = assertEquals(StorageConfiguration(null, null, true), StorageConfiguration())
}
